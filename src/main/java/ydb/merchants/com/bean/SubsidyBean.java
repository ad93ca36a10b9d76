/*
 * Models a rebate-history reply in three levels: code and message, one DataBean with an int total
 * and a list of ReturnListBean date groups, and each group with its own list of DataListBean
 * rebates. Every setter stores its argument as is and every getter returns the same reference, so
 * lists are shared and keep the order they were set in. Counts and sums are held as text, and
 * nothing here derives one figure from another.
 */
package ydb.merchants.com.bean;

import java.util.List;

/**
 * Rebate records reply, grouped by date.
 */
public class SubsidyBean {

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
     * Total and the date groups.
     */
    public static class DataBean {

        /**
         * The total is set on its own and not derived from returnList.size(), so three groups can
         * arrive alongside a total of 40.
         */
        private int total;
        private List<ReturnListBean> returnList;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<ReturnListBean> getReturnList() {
            return returnList;
        }

        public void setReturnList(List<ReturnListBean> returnList) {
            this.returnList = returnList;
        }

        /**
         * One date group with its count, sum and rebates.
         */
        public static class ReturnListBean {

            private String dateTime;
            /**
             * Count and sum are text and are not computed from dataList, so a group's figures stay
             * what was set.
             */
            private String rebateCount;
            private String rebateSum;
            private List<DataListBean> dataList;

            public String getDateTime() {
                return dateTime;
            }

            public void setDateTime(String dateTime) {
                this.dateTime = dateTime;
            }

            public String getRebateCount() {
                return rebateCount;
            }

            public void setRebateCount(String rebateCount) {
                this.rebateCount = rebateCount;
            }

            public String getRebateSum() {
                return rebateSum;
            }

            public void setRebateSum(String rebateSum) {
                this.rebateSum = rebateSum;
            }

            public List<DataListBean> getDataList() {
                return dataList;
            }

            public void setDataList(List<DataListBean> dataList) {
                this.dataList = dataList;
            }

            /**
             * One rebate; status 0 not arrived, 1 arrived, 2 expired.
             */
            public static class DataListBean {

                private String userAccount;
                private long createTime;
                /**
                 * The amount is kept as the given text, sign and decimals included.
                 */
                private String changeAmount;
                /**
                 * Defaults to 0 when never set, so an entry without a status reads like one set to
                 * 0.
                 */
                private int status;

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

                public String getChangeAmount() {
                    return changeAmount;
                }

                public void setChangeAmount(String changeAmount) {
                    this.changeAmount = changeAmount;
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
}
