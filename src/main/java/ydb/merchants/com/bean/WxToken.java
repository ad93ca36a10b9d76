/*
 * Holds only a numeric code and a message for a reply; no token value is stored, and unset fields
 * read 0 and null.
 */
package ydb.merchants.com.bean;

/**
 * Reply to the WeChat access token call, with code and message only.
 */
public class WxToken {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
