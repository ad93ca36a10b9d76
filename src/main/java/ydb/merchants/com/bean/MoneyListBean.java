/*
 * Models a balance-history reply: code and message, one DataBean holding a total and a list of
 * MoneyData date groups, and each group holding a list of MoneyDetail entries. Unlike the other
 * date-grouped replies, MoneyData and MoneyDetail sit directly inside MoneyListBean rather than
 * inside DataBean, so they are named MoneyListBean.MoneyData and MoneyListBean.MoneyDetail.
 * Setters keep references as given and getters return them; unset fields stay null or 0.
 */
package ydb.merchants.com.bean;

import java.math.BigDecimal;
import java.util.List;

/**
 * Balance change records reply, grouped by date.
 */
public class MoneyListBean {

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

        private int total;
        /**
         * Groups stay in set order. The total is a separate int and is not computed from this
         * list, so the two can disagree.
         */
        private List<MoneyData> returnList;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<MoneyData> getReturnList() {
            return returnList;
        }

        public void setReturnList(List<MoneyData> returnList) {
            this.returnList = returnList;
        }
    }

    /**
     * One date group with its income and pay sums and its changes.
     */
    public static class MoneyData {

        private String dateTime;
        /**
         * The group sums are BigDecimal, so decimal amounts are held exactly (0.10 plus 0.20 is
         * 0.30), while the per-entry amounts below are plain text.
         */
        private BigDecimal incomeSum;
        private BigDecimal paySum;
        private List<MoneyDetail> dataList;

        public String getDateTime() {
            return dateTime;
        }

        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }

        public BigDecimal getIncomeSum() {
            return incomeSum;
        }

        public void setIncomeSum(BigDecimal incomeSum) {
            this.incomeSum = incomeSum;
        }

        public BigDecimal getPaySum() {
            return paySum;
        }

        public void setPaySum(BigDecimal paySum) {
            this.paySum = paySum;
        }

        public List<MoneyDetail> getDataList() {
            return dataList;
        }

        public void setDataList(List<MoneyDetail> dataList) {
            this.dataList = dataList;
        }
    }

    /**
     * One balance change; changeType 0 is money in, anything else money out.
     */
    public static class MoneyDetail {

        private String sourceDesc;
        private long createTime;
        /**
         * Defaults to 0 when never set, so an entry without a change type can't be told from one
         * set to 0.
         */
        private int changeType;
        /**
         * Both amounts are text as given; neither is parsed nor checked against the other here.
         */
        private String changeAmount;
        private String remainingAmount;

        public String getSourceDesc() {
            return sourceDesc;
        }

        public void setSourceDesc(String sourceDesc) {
            this.sourceDesc = sourceDesc;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public int getChangeType() {
            return changeType;
        }

        public void setChangeType(int changeType) {
            this.changeType = changeType;
        }

        public String getChangeAmount() {
            return changeAmount;
        }

        public void setChangeAmount(String changeAmount) {
            this.changeAmount = changeAmount;
        }

        public String getRemainingAmount() {
            return remainingAmount;
        }

        public void setRemainingAmount(String remainingAmount) {
            this.remainingAmount = remainingAmount;
        }
    }
}
