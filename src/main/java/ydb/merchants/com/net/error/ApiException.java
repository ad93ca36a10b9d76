/*
 * Exception type the server layer raises with an integer error code and a display message, plus
 * named code constants for user, password and WeChat QR-binding results.
 */
package ydb.merchants.com.net.error;

/**
 * 服务器定制异常
 */
public class ApiException extends BaseException {

    /**
     * 用户未注册
     */
    public static final int API_USER_UN_EXIST = 10001;

    /**
     * 未设置密码
     */
    public static final int API_UN_SET_PWD = 10002;

    /**
     * 帐号或密码错误
     */
    public static final int API_LOGIN_PWD_ERROR = 10003;

    /**
     * 原密码为空
     */
    public static final int API_OLD_PWD_EMPTY = 10004;

    /**
     * 原密码不正确
     */
    public static final int API_OLD_PWD_ERROR = 10005;

    /**
     * 二维码不存在
     */
    public static final int API_QR_INVALID = 20002;

    /**
     * 等待扫微信二维码
     */
    public static final int API_WAIT_SCAN_QR = 20001;

    /**
     * 没有绑定微信帐号
     */
    public static final int API_UN_BIND_WX = 20003;

    /**
     * 该微信帐号已被使用
     */
    public static final int API_EXIST_BIND_WX = 20004;

    public static final int ERROR_WX_QR_CODE_ERROR = 80000;

    /**
     * Passes both values to BaseException; RxErrorHandler.handlerError later copies the code and
     * keeps the message only when it is non-empty.
     */
    public ApiException(int code, String displayMessage) {
        super(code, displayMessage);
    }

}
