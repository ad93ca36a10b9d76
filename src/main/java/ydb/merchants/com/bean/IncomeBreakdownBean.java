/*
 * Models a revenue reply as three nested levels: the reply carries code, message and one DataBean,
 * DataBean carries summary figures and a list of ReturnListBean groups, and each group carries a
 * list of DataListBean entries. Every setter stores the given value or list reference as is, and
 * every getter hands that same reference back. A list read through a getter is therefore the one
 * that was set, and changes to it show on both sides. Fields never set stay at their Java
 * defaults: 0 for numbers, null for text and lists.
 */
package ydb.merchants.com.bean;

import java.util.List;

/**
 * Revenue details reply, grouped by date.
 */
public class IncomeBreakdownBean {

    private int code;
    private String message;
    /**
     * Null until setData is called, so any read of the figures below has to check it first.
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
     * Total, summary figures, income totals and the date groups.
     */
    public static class DataBean {

        /**
         * An int, so a count above 2147483647 can't be held; the string figures that follow are
         * kept as the given text and are never parsed here.
         */
        private int total;
        private String sumTotal;
        private String sumCount;
        private String wxAllTotal;
        private String wxAllCount;
        private String aliAllTotal;
        private String aliAllCount;
        /**
         * The one summary figure held as a float rather than text. A float keeps about seven
         * significant digits, so 12345678.9 is stored as 12345679.
         */
        private float incomeTotal;
        private String incomeCount;
        /**
         * Groups stay in the order they were set; null when never set, which a reader must treat
         * apart from an empty list.
         */
        private List<ReturnListBean> returnList;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public String getSumTotal() {
            return sumTotal;
        }

        public void setSumTotal(String sumTotal) {
            this.sumTotal = sumTotal;
        }

        public String getSumCount() {
            return sumCount;
        }

        public void setSumCount(String sumCount) {
            this.sumCount = sumCount;
        }

        public String getWxAllTotal() {
            return wxAllTotal;
        }

        public void setWxAllTotal(String wxAllTotal) {
            this.wxAllTotal = wxAllTotal;
        }

        public String getWxAllCount() {
            return wxAllCount;
        }

        public void setWxAllCount(String wxAllCount) {
            this.wxAllCount = wxAllCount;
        }

        public String getAliAllTotal() {
            return aliAllTotal;
        }

        public void setAliAllTotal(String aliAllTotal) {
            this.aliAllTotal = aliAllTotal;
        }

        public String getAliAllCount() {
            return aliAllCount;
        }

        public void setAliAllCount(String aliAllCount) {
            this.aliAllCount = aliAllCount;
        }

        public float getIncomeTotal() {
            return incomeTotal;
        }

        public void setIncomeTotal(float incomeTotal) {
            this.incomeTotal = incomeTotal;
        }

        public String getIncomeCount() {
            return incomeCount;
        }

        public void setIncomeCount(String incomeCount) {
            this.incomeCount = incomeCount;
        }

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
            private String revenueCount;
            private String revenueSum;
            /**
             * Each group keeps its own list reference, separate from the other groups' lists.
             */
            private List<DataListBean> dataList;

            public String getDateTime() {
                return dateTime;
            }

            public void setDateTime(String dateTime) {
                this.dateTime = dateTime;
            }

            public String getRevenueCount() {
                return revenueCount;
            }

            public void setRevenueCount(String revenueCount) {
                this.revenueCount = revenueCount;
            }

            public String getRevenueSum() {
                return revenueSum;
            }

            public void setRevenueSum(String revenueSum) {
                this.revenueSum = revenueSum;
            }

            public List<DataListBean> getDataList() {
                return dataList;
            }

            public void setDataList(List<DataListBean> dataList) {
                this.dataList = dataList;
            }

            /**
             * One income; incomeType is scanQRCode or mchBonus, channelName may be null.
             */
            public static class DataListBean {

                private String userAccount;
                /**
                 * A long, so it holds values past the int range; it reads 0 when never set.
                 */
                private long createTime;
                private String amount;
                private String incomeType;
                /**
                 * Defaults to 0 when never set, so an unset status can't be told apart from a
                 * status set to 0.
                 */
                private int status;
                private String channelName;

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

                public String getIncomeType() {
                    return incomeType;
                }

                public void setIncomeType(String incomeType) {
                    this.incomeType = incomeType;
                }

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public String getChannelName() {
                    return channelName;
                }

                public void setChannelName(String channelName) {
                    this.channelName = channelName;
                }
            }
        }
    }
}
