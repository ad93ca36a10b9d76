/*
 * Models a settings reply: code and message, plus one DataBean holding rule text and a long end
 * time. Setters store values unchanged and getters return them; nothing is parsed or checked.
 */
package ydb.merchants.com.bean;

/**
 * Subsidy settings reply with the rule text and the rebate end time.
 */
public class SubsidySetBean {

    private int code;
    private String message;
    /**
     * Null until setData runs, so getData().getRuleDesc() on an unset reply throws
     * NullPointerException.
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Rule text and rebate end time in epoch milliseconds.
     */
    public static class DataBean {

        private String ruleDesc;
        /**
         * A long that reads 0 when never set.
         */
        private long rebateEndTime;

        public String getRuleDesc() {
            return ruleDesc;
        }

        public void setRuleDesc(String ruleDesc) {
            this.ruleDesc = ruleDesc;
        }

        public long getRebateEndTime() {
            return rebateEndTime;
        }

        public void setRebateEndTime(long rebateEndTime) {
            this.rebateEndTime = rebateEndTime;
        }
    }
}
