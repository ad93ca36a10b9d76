/*
 * Holds a reply's numeric code and message text through plain getters and setters; with nothing
 * set, code reads 0 and message null.
 */
package ydb.merchants.com.bean;

/**
 * Home data reply read only for its code and message; the data object is ignored.
 */
public class HomeDataBean2 {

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
