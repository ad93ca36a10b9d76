/*
 * Models an account reply: code and message, plus one DataBean holding a balance and a rebate
 * amount, both as text. Setters store values as given and getters return them unchanged.
 */
package ydb.merchants.com.bean;

/**
 * Merchant account reply with the balance and the rebate amount.
 */
public class UserInfo {

    private int code;
    private String message;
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
     * Balance and rebate amount as numeric strings; rebateAmount may be null.
     */
    public static class DataBean {

        /**
         * Both figures stay text, so they must be parsed before any arithmetic; new
         * BigDecimal("12.50") keeps the exact value.
         */
        private String balance;
        private String rebateAmount;

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getRebateAmount() {
            return rebateAmount;
        }

        public void setRebateAmount(String rebateAmount) {
            this.rebateAmount = rebateAmount;
        }
    }
}
