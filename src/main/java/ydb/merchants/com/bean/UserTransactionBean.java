/*
 * Models a reply listing one user's order incomes: code and message, plus one DataBean holding a
 * list of IncomeDetailsRecordsBean entries. Each entry pairs the order's paid amount with the
 * income amount, a long creation time and an int status. Setters keep references as given and
 * getters return them, so the list is shared rather than copied.
 */
package ydb.merchants.com.bean;

import java.util.List;

/**
 * Reply with one user's order incomes.
 */
public class UserTransactionBean {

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
     * The user's income records.
     */
    public static class DataBean {

        /**
         * Null until setIncomeDetailsRecords runs; entries keep the order they were set in.
         */
        private List<IncomeDetailsRecordsBean> incomeDetailsRecords;

        public List<IncomeDetailsRecordsBean> getIncomeDetailsRecords() {
            return incomeDetailsRecords;
        }

        public void setIncomeDetailsRecords(List<IncomeDetailsRecordsBean> incomeDetailsRecords) {
            this.incomeDetailsRecords = incomeDetailsRecords;
        }

        /**
         * One order income; status 0 not arrived, 1 arrived, 2 cancelled.
         */
        public static class IncomeDetailsRecordsBean {

            /**
             * Both amounts are text as given, and this class never relates the income amount to
             * the order's paid amount.
             */
            private String mallOrderPayAmount;
            private long createTime;
            private String amount;
            /**
             * Defaults to 0 when never set, the same reading as an explicit 0.
             */
            private int status;

            public String getMallOrderPayAmount() {
                return mallOrderPayAmount;
            }

            public void setMallOrderPayAmount(String mallOrderPayAmount) {
                this.mallOrderPayAmount = mallOrderPayAmount;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
