/*
 * Holds a home dashboard response: an integer code, a message and a DataBean of daily figures.
 * DataBean keeps every count and amount as a String, covering QR payment totals and their Wx and
 * Ali splits, today's income, revenue, turnover and customer counts, and received, not-received
 * and cancelled income. There is no logic beyond getters and setters, so values are exactly as
 * set.
 */
package ydb.merchants.com.bean;

public class HomeDataBean {

    /**
     * Response status as given; nothing in this class interprets it.
     */
    private int code;
    private String message;
    /**
     * Null unless set, so callers of getData need a null check before reading any figure.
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
     * Static nested, so it can be created without a HomeDataBean instance, unlike the inner
     * classes in BankCardListBean.
     */
    public static class DataBean {

        /**
         * Counts are strings too; e.g. "12" must go through Integer.parseInt before any
         * arithmetic, and a null field makes that call throw NumberFormatException.
         */
        private String scanUserCount;
        /**
         * mchNum has a getter but no setter, so it can only be filled by field-level access such
         * as reflection.
         */
        private String mchNum;
        private String receiveIncome;
        private String todayQrAliNum;
        /**
         * Nothing here checks the total against the Wx and Ali figures, so "30" next to "10" and
         * "15" is stored as is; parsing with BigDecimal keeps a value like "0.10" exact, which
         * float cannot.
         */
        private String todayQrTotalMoney;
        private String todayIncomeCount;
        private String todayIncome;
        private String cancelIncome;
        private String todayCustomerCount;
        private String todayRevenue;
        private String todayQrWxNum;
        private String effectiveCustomerCount;
        private String todayQrTotalNum;
        private String todayQrAliMoney;
        private String todayQrCusNum;
        /**
         * receiveIncome, notReceiveIncome and cancelIncome are three separate strings; no sum or
         * relation between them is computed here.
         */
        private String notReceiveIncome;
        private String todayQrWxMoney;
        private String todayTurnover;

        public String getMchNum() {
            return mchNum;
        }

        public String getTodayQrTotalMoney() {
            return todayQrTotalMoney;
        }

        public void setTodayQrTotalMoney(String todayQrTotalMoney) {
            this.todayQrTotalMoney = todayQrTotalMoney;
        }

        public String getTodayQrTotalNum() {
            return todayQrTotalNum;
        }

        public void setTodayQrTotalNum(String todayQrTotalNum) {
            this.todayQrTotalNum = todayQrTotalNum;
        }

        public String getTodayQrCusNum() {
            return todayQrCusNum;
        }

        public void setTodayQrCusNum(String todayQrCusNum) {
            this.todayQrCusNum = todayQrCusNum;
        }

        public String getTodayQrWxNum() {
            return todayQrWxNum;
        }

        public void setTodayQrWxNum(String todayQrWxNum) {
            this.todayQrWxNum = todayQrWxNum;
        }

        public String getTodayQrWxMoney() {
            return todayQrWxMoney;
        }

        public void setTodayQrWxMoney(String todayQrWxMoney) {
            this.todayQrWxMoney = todayQrWxMoney;
        }

        public String getTodayQrAliNum() {
            return todayQrAliNum;
        }

        public void setTodayQrAliNum(String todayQrAliNum) {
            this.todayQrAliNum = todayQrAliNum;
        }

        public String getTodayQrAliMoney() {
            return todayQrAliMoney;
        }

        public void setTodayQrAliMoney(String todayQrAliMoney) {
            this.todayQrAliMoney = todayQrAliMoney;
        }

        public String getTodayRevenue() {
            return todayRevenue;
        }

        public void setTodayRevenue(String todayRevenue) {
            this.todayRevenue = todayRevenue;
        }

        public String getTodayTurnover() {
            return todayTurnover;
        }

        public void setTodayTurnover(String todayTurnover) {
            this.todayTurnover = todayTurnover;
        }

        public String getTodayIncome() {
            return todayIncome;
        }

        public void setTodayIncome(String todayIncome) {
            this.todayIncome = todayIncome;
        }

        public String getTodayIncomeCount() {
            return todayIncomeCount;
        }

        public void setTodayIncomeCount(String todayIncomeCount) {
            this.todayIncomeCount = todayIncomeCount;
        }

        public String getTodayCustomerCount() {
            return todayCustomerCount;
        }

        public void setTodayCustomerCount(String todayCustomerCount) {
            this.todayCustomerCount = todayCustomerCount;
        }

        public String getScanUserCount() {
            return scanUserCount;
        }

        public void setScanUserCount(String scanUserCount) {
            this.scanUserCount = scanUserCount;
        }

        public String getEffectiveCustomerCount() {
            return effectiveCustomerCount;
        }

        public void setEffectiveCustomerCount(String effectiveCustomerCount) {
            this.effectiveCustomerCount = effectiveCustomerCount;
        }

        public String getReceiveIncome() {
            return receiveIncome;
        }

        public void setReceiveIncome(String receiveIncome) {
            this.receiveIncome = receiveIncome;
        }

        public String getNotReceiveIncome() {
            return notReceiveIncome;
        }

        public void setNotReceiveIncome(String notReceiveIncome) {
            this.notReceiveIncome = notReceiveIncome;
        }

        public String getCancelIncome() {
            return cancelIncome;
        }

        public void setCancelIncome(String cancelIncome) {
            this.cancelIncome = cancelIncome;
        }
    }
}
