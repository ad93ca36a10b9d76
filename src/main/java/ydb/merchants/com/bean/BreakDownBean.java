/*
 * Holds an income details reply in three levels: the envelope with code, message and data, then a
 * list of date groups, then the single incomes inside each group. Each group also carries two UI
 * fields, expansion and selected tab, which screens change through the setters. Gson leaves those
 * two at false and 0 when it builds the objects.
 */
package ydb.merchants.com.bean;

import java.util.List;

/**
 * Income details reply, grouped by date.
 */
public class BreakDownBean {

    /**
     * Status code of the reply; it is 0 if the JSON has none.
     */
    private int code;
    private String message;
    /**
     * null when the reply has no data object, so callers must check it before calling
     * getData().getReturnList().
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
     * The date groups.
     */
    public static class DataBean {

        /**
         * null if the key is missing, and an empty list if the server sends an empty array.
         */
        private List<ReturnListBean> returnList;

        public List<ReturnListBean> getReturnList() {
            return returnList;
        }

        public void setReturnList(List<ReturnListBean> returnList) {
            this.returnList = returnList;
        }

        /**
         * One date group with its count, sum and incomes.
         */
        public static class ReturnListBean {

            private String dateTime;
            /**
             * Count and sum arrive as strings, exactly as sent, so any arithmetic needs them
             * parsed first.
             */
            private String incomeCount;
            private String incomeSum;
            /**
             * The incomes of this date; null if the key is missing.
             */
            private List<DataListBean> dataList;
            /**
             * UI state: whether the group is expanded. Not part of the JSON.
             */
            private boolean visibility;
            /**
             * UI state: the selected filter tab, 0 for all. Not part of the JSON.
             */
            private int state;

            public String getDateTime() {
                return dateTime;
            }

            public void setDateTime(String dateTime) {
                this.dateTime = dateTime;
            }

            public String getIncomeCount() {
                return incomeCount;
            }

            public void setIncomeCount(String incomeCount) {
                this.incomeCount = incomeCount;
            }

            public String getIncomeSum() {
                return incomeSum;
            }

            public void setIncomeSum(String incomeSum) {
                this.incomeSum = incomeSum;
            }

            public List<DataListBean> getDataList() {
                return dataList;
            }

            public void setDataList(List<DataListBean> dataList) {
                this.dataList = dataList;
            }

            public boolean isVisibility() {
                return visibility;
            }

            public void setVisibility(boolean visibility) {
                this.visibility = visibility;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            /**
             * One income; status 0 not arrived, 1 arrived, 2 refunded.
             */
            public static class DataListBean {

                /**
                 * Any value other than the three listed is stored as received, without a check.
                 */
                private int status;
                private String userAccount;
                /**
                 * Kept as a long, as sent; it is 0 when absent.
                 */
                private long createTime;
                /**
                 * Kept as text, so the server's formatting, for example trailing zeros as in
                 * "12.50", is preserved.
                 */
                private String amount;

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public String getUserAccount() {
                    return userAccount;
                }

                public void setUserAccount(String userAccount) {
                    this.userAccount = userAccount;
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
            }
        }
    }
}
