/*
 * Holds a payment collection reply in three levels: the envelope, a summary block with date
 * groups, and the single payments inside each group. The summary puts an int total next to string
 * figures for the overall sum and count, and for the same two figures split between the wx and ali
 * channels. Each group carries its own count and sum, its payments, and two UI fields for
 * expansion and selected tab. Those two start at false and 0 after parsing.
 */
package ydb.merchants.com.bean;

import java.util.List;

/**
 * Payment collection records reply, grouped by date.
 */
public class CollectionRecordBean {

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
     * Total, summary figures as numeric strings, and the date groups.
     */
    public static class DataBean {

        /**
         * The only summary figure typed as a number; the others are strings and must be parsed
         * before any arithmetic.
         */
        private int total;
        /**
         * Overall sum and count, both as strings.
         */
        private String sumTotal;
        private String sumCount;
        /**
         * The wx and ali fields give total and count per channel; nothing here checks that they
         * add up to sumTotal and sumCount.
         */
        private String wxAllTotal;
        private String wxAllCount;
        private String aliAllTotal;
        private String aliAllCount;
        /**
         * The date groups; null if the key is missing.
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

        public List<ReturnListBean> getReturnList() {
            return returnList;
        }

        public void setReturnList(List<ReturnListBean> returnList) {
            this.returnList = returnList;
        }

        /**
         * One date group with its count, sum and payments.
         */
        public static class ReturnListBean {

            private String dateTime;
            /**
             * Count and sum of this date's payments, as strings.
             */
            private String scanCodeCount;
            private String scanCodeSum;
            /**
             * Payments of this date; null if the key is missing.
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

            public String getScanCodeCount() {
                return scanCodeCount;
            }

            public void setScanCodeCount(String scanCodeCount) {
                this.scanCodeCount = scanCodeCount;
            }

            public String getScanCodeSum() {
                return scanCodeSum;
            }

            public void setScanCodeSum(String scanCodeSum) {
                this.scanCodeSum = scanCodeSum;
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
             * One payment: amount in fen, status as a numeric string, channel ALIPAY_XCX or WX_XCX.
             */
            public static class DataListBean {

                private String param1;
                /**
                 * Kept as a long, as sent; it is 0 when absent.
                 */
                private long createTime;
                /**
                 * Amount in fen as text: "1250" is 1250 fen, which is 12.50 yuan after parsing and
                 * dividing by 100.
                 */
                private String amount;
                /**
                 * Because it is a String, compare it with equals, as in "1".equals(status); ==
                 * would compare references.
                 */
                private String status;
                /**
                 * Compared by string value; a channel not named above is stored as received.
                 */
                private String channelId;

                public String getParam1() {
                    return param1;
                }

                public void setParam1(String param1) {
                    this.param1 = param1;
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

                public String getStatus() {
                    return status;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                public String getChannelId() {
                    return channelId;
                }

                public void setChannelId(String channelId) {
                    this.channelId = channelId;
                }
            }
        }
    }
}
