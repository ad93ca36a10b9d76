/*
 * Holds just a numeric code and a message text for a reply, through plain getters and setters;
 * unset, code is 0 and message null.
 */
package ydb.merchants.com.bean;

/**
 * Reply to the unbind and push registration calls, with code and message only.
 */
public class UnbindWxchat {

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
