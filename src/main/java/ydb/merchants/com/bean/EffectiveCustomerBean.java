/*
 * Holds a bound customer list reply: the envelope, then a total count and a list of customers,
 * each with account, income and the start and end of the binding. All fields are set through plain
 * setters with no checks.
 */
package ydb.merchants.com.bean;

import java.util.List;

/**
 * Bound customer list reply.
 */
public class EffectiveCustomerBean {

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
     * Total count and the customers.
     */
    public static class DataBean {

        /**
         * Sent separately from list, and nothing here ties it to list.size(), so the two can
         * differ.
         */
        private int total;
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One customer: account, income and binding period in epoch milliseconds.
         */
        public static class ListBean {

            private String userAccount;
            /**
             * Income as text, not a number.
             */
            private String income;
            /**
             * Epoch milliseconds as a long, so 1000 is one second after the epoch. A missing value
             * reads as 0, which is the epoch itself.
             */
            private long bindBeginTime;
            private long bindEndTime;

            public String getUserAccount() {
                return userAccount;
            }

            public void setUserAccount(String userAccount) {
                this.userAccount = userAccount;
            }

            public String getIncome() {
                return income;
            }

            public void setIncome(String income) {
                this.income = income;
            }

            public long getBindBeginTime() {
                return bindBeginTime;
            }

            public void setBindBeginTime(long bindBeginTime) {
                this.bindBeginTime = bindBeginTime;
            }

            public long getBindEndTime() {
                return bindEndTime;
            }

            public void setBindEndTime(long bindEndTime) {
                this.bindEndTime = bindEndTime;
            }
        }
    }
}
