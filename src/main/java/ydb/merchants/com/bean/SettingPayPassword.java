/*
 * Holds only a numeric code and a message for a reply; code reads 0 and message null until their
 * setters run.
 */
package ydb.merchants.com.bean;

/**
 * Reply to the pay password, SMS code, withdrawal and Alipay calls: code and message only.
 */
public class SettingPayPassword {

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
