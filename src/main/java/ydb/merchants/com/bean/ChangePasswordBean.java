/*
 * Holds only the status code and message of a password change reply; there is no data field, so
 * any data in the reply is dropped when parsed.
 */
package ydb.merchants.com.bean;

/**
 * Reply to a password change, with code and message only.
 */
public class ChangePasswordBean {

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
