/*
 * Holds a statement response: a code, a message and a DataBean with monthly comparison figures and
 * two trend series of Chart points. The classes only store values and print them through toString;
 * DataBean has getters only, while the outer class and Chart also have setters.
 */
package ydb.merchants.com.bean;

import java.util.List;

public class StatementBean {

    private int code;
    private String message;
    private DataBean data;

    @Override
    public String toString() {
        // Prints data through DataBean.toString, which in turn prints each Chart, so one call
        // dumps the whole tree; a null data prints as null.
        return "StatementBean{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * No setters, so its fields can only be filled by field-level access such as reflection.
     */
    public static class DataBean {

        private String cusContrast;//与上月对比
        private String cusNum;//新增客户
        /**
         * Stored as a string like the other figures; nothing here computes it from incomeChart.
         */
        private String incomeContrast;
        private String mchId;
        private String qrTotalMoney;//营业额 单位元 二维码类全部
        private String qrTotalNum;//营业笔数 二维码类全部
        /**
         * Both lists are null unless filled; each Chart pairs a key with a last and a now value.
         */
        private List<Chart> cusChart;//趋势图
        private List<Chart> incomeChart;//趋势图

        public String getCusNum() {
            return cusNum;
        }

        public String getCusContrast() {
            return cusContrast;
        }

        public String getIncomeContrast() {
            return incomeContrast;
        }

        public String getMchId() {
            return mchId;
        }

        public String getQrTotalMoney() {
            return qrTotalMoney;
        }

        public String getQrTotalNum() {
            return qrTotalNum;
        }

        public List<Chart> getCusChart() {
            return cusChart;
        }

        public List<Chart> getIncomeChart() {
            return incomeChart;
        }

        @Override
        public String toString() {
            // Only mchId is quoted, so cusNum=5 and mchId='5' look different in logs even though
            // both fields are strings.
            return "DataBean{" +
                    "cusContrast=" + cusContrast +
                    ", cusNum=" + cusNum +
                    ", incomeContrast=" + incomeContrast +
                    ", mchId='" + mchId + '\'' +
                    ", qrTotalMoney=" + qrTotalMoney +
                    ", qrTotalNum=" + qrTotalNum +
                    ", cusChart=" + cusChart +
                    ", incomeChart=" + incomeChart +
                    '}';
        }

        public static class Chart {

            /**
             * float holds about 7 significant digits; e.g. 16777217 is stored as 16777216, so
             * large values lose precision.
             */
            private float lastValue;
            private float nowValue;
            private String key;

            public void setLastValue(float lastValue) {
                this.lastValue = lastValue;
            }

            public void setNowValue(float nowValue) {
                this.nowValue = nowValue;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public float getLastValue() {
                return lastValue;
            }

            public float getNowValue() {
                return nowValue;
            }

            public String getKey() {
                return key;
            }

            @Override
            public String toString() {
                return "Chart{" +
                        "lastValue=" + lastValue +
                        ", nowValue=" + nowValue +
                        ", key='" + key + '\'' +
                        '}';
            }
        }
    }
}
