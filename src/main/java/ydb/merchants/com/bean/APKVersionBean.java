/*
 * Holds the latest app version's code, name, download path and message as plain fields with
 * getters and setters; each field is 0 or null until it is set.
 */
package ydb.merchants.com.bean;

/**
 * Latest app version info, read from JSON with Gson.
 */
public class APKVersionBean {

    /**
     * Stored as a long, so version codes beyond the int range still fit.
     */
    private long versionCode;
    private String versionName;
    private String pathUrl;
    private String message;

    public long getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(long versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getPathUrl() {
        return pathUrl;
    }

    public void setPathUrl(String pathUrl) {
        this.pathUrl = pathUrl;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
