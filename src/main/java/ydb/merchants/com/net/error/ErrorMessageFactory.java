/*
 * Resolves the text shown to the user for an error code, using app string resources;
 * RxErrorHandler calls it after classifying a throwable.
 */
package ydb.merchants.com.net.error;

import android.content.Context;
import android.text.TextUtils;

import ydb.merchants.com.R;

/**
 * 错误信息工厂类
 */

public class ErrorMessageFactory {

    /**
     * 通过错误码创建提示信息
     */
    public static String create(Context context, int code, String displayMessage) {
        // Recognized codes replace whatever message came in: 500 is an HTTP status, 1001 and 1002
        // are the codes RxErrorHandler assigns for network failures, and 40002 gives the
        // token-invalid text.
        switch (code) {
            case 500:
                displayMessage = context.getResources().getString(R.string.error_http_500);
                break;
            case 1002: //网络不可用
                displayMessage = context.getString(R.string.net_unavailable);
                break;
            case 1001: //连接服务器超时
                displayMessage = context.getResources().getString(R.string.http_time_out);
                break;
            case 40002: //登录错误,需重新登录
                displayMessage = context.getResources().getString(R.string.token_invalid);
                break;
            default:
                // Any other code keeps the caller's message, e.g. code 10003 with a server text
                // keeps it; a null or empty message becomes the generic unknown-error string.
                if (TextUtils.isEmpty(displayMessage))
                    displayMessage = context.getString(R.string.error_unkown);
                break;
        }
        return displayMessage;
    }

}
