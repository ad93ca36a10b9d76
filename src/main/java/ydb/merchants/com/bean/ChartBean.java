/*
 * Holds a chart reply whose data is a plain list of date and income points, kept in the order
 * received.
 */
package ydb.merchants.com.bean;

import java.util.List;

/**
 * Line chart reply: one income point per date.
 */
public class ChartBean {

    private int code;
    private String message;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One point: a yyyy-MM-dd date and its income.
     */
    public static class DataBean {

        /**
         * Kept as a string; nothing here parses or checks its format.
         */
        private String date;
        /**
         * Stored as a double, so sums can carry binary error: 0.1 + 0.2 gives 0.30000000000000004.
         */
        private double income;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public double getIncome() {
            return income;
        }

        public void setIncome(double income) {
            this.income = income;
        }
    }
}
