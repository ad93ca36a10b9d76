/*
 * Models a withdrawal-history reply in nested levels: code and message, one DataBean with a list
 * of ReturnListBean date groups, and each group with a list of DataListBean withdrawals. Each
 * setter stores its argument unchanged and each getter returns it, so lists are shared by
 * reference and keep the order they were set in. Unlike the other grouped replies, DataBean
 * carries no total count.
 */
package ydb.merchants.com.bean;

import java.util.List;

/**
 * Withdrawal records reply, grouped by date.
 */
public class MoneyManagerBean {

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
     * The date groups.
     */
    public static class DataBean {

        /**
         * Null until setReturnList runs; code looping over it has to check for null first.
         */
        private List<ReturnListBean> returnList;

        public List<ReturnListBean> getReturnList() {
            return returnList;
        }

        public void setReturnList(List<ReturnListBean> returnList) {
            this.returnList = returnList;
        }

        /**
         * One date group with its sum and withdrawals.
         */
        public static class ReturnListBean {

            private String dateTime;
            /**
             * The sum is text and is not recomputed from dataList, so it stays whatever was set
             * even if the entries change.
             */
            private String moneySum;
            private List<DataListBean> dataList;

            public String getDateTime() {
                return dateTime;
            }

            public void setDateTime(String dateTime) {
                this.dateTime = dateTime;
            }

            public String getMoneySum() {
                return moneySum;
            }

            public void setMoneySum(String moneySum) {
                this.moneySum = moneySum;
            }

            public List<DataListBean> getDataList() {
                return dataList;
            }

            public void setDataList(List<DataListBean> dataList) {
                this.dataList = dataList;
            }

            /**
             * One withdrawal: description, payment time in epoch milliseconds and amount.
             */
            public static class DataListBean {

                private String description;
                /**
                 * A long defaulting to 0, so an entry with no time set reads as 0.
                 */
                private long paymentTime;
                private String amount;

                public String getDescription() {
                    return description;
                }

                public void setDescription(String description) {
                    this.description = description;
                }

                public long getPaymentTime() {
                    return paymentTime;
                }

                public void setPaymentTime(long paymentTime) {
                    this.paymentTime = paymentTime;
                }

                public String getAmount() {
                    return amount;
                }

                public void setAmount(String amount) {
                    this.amount = amount;
                }
            }
        }
    }
}
