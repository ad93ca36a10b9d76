/*
 * A checked exception that carries a numeric code and a user-facing message. It keeps both in its
 * own fields and does not pass either to Exception.
 */
package ydb.merchants.com.net.error;

/**
 * An error with a code and the text shown for it; the code stays 0 until set.
 */
public class BaseException extends Exception {

    private int code;

    /**
     * Held apart from the Exception message, which is never set here, so getMessage() returns null
     * and callers must read getDisplayMessage().
     */
    private String displayMessage;

    public BaseException() {
    }

    public BaseException(int code, String displayMessage) {
        this.code = code;
        this.displayMessage = displayMessage;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }

    public void setDisplayMessage(String displayMessage) {
        this.displayMessage = displayMessage;
    }
}
