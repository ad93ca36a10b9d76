/*
 * Models a reply listing users: code and message, plus one DataBean whose list holds ListBean
 * entries, each an account string and a long time. Setters store references as given and getters
 * return them, so the list is shared rather than copied.
 */
package ydb.merchants.com.bean;

import java.util.List;

/**
 * Reply listing the users who scanned the merchant's code.
 */
public class ScanUserBean {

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
     * The scanning users.
     */
    public static class DataBean {

        /**
         * Null until setList runs; entries keep the order they were set in.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One user: account and scan time in epoch milliseconds.
         */
        public static class ListBean {

            private String userAccount;
            /**
             * A long that reads 0 when never set; an int could not hold values above 2147483647.
             */
            private long time;

            public String getUserAccount() {
                return userAccount;
            }

            public void setUserAccount(String userAccount) {
                this.userAccount = userAccount;
            }

            public long getTime() {
                return time;
            }

            public void setTime(long time) {
                this.time = time;
            }
        }
    }
}
