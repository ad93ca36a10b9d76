/*
 * Models an income ranking reply: code and message, plus one DataBean whose list holds ListBean
 * entries. Setters store references as given and getters return them, so entries keep whatever
 * order they were set in; nothing here sorts them.
 */
package ydb.merchants.com.bean;

import java.util.List;

/**
 * Income ranking reply.
 */
public class IncomeRankingBean {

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
     * The ranked merchants, best first.
     */
    public static class DataBean {

        /**
         * Null until setList is called; an unset list and an empty one are different cases for a
         * reader.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One merchant: income, name and icon URL.
         */
        public static class ListBean {

            /**
             * The income figure is text kept as set; comparing two entries by it as strings would
             * order "9" after "10".
             */
            private String scanCodeIncomeMoney;
            private String mchName;
            private String mchIcon;

            public String getScanCodeIncomeMoney() {
                return scanCodeIncomeMoney;
            }

            public void setScanCodeIncomeMoney(String scanCodeIncomeMoney) {
                this.scanCodeIncomeMoney = scanCodeIncomeMoney;
            }

            public String getMchName() {
                return mchName;
            }

            public void setMchName(String mchName) {
                this.mchName = mchName;
            }

            public String getMchIcon() {
                return mchIcon;
            }

            public void setMchIcon(String mchIcon) {
                this.mchIcon = mchIcon;
            }
        }
    }
}
