/*
 * Models a login reply in three levels: code and message, one DataBean with three token strings,
 * and two nested objects, MchInfoBean for the merchant and UserDtoBean for the user. Each setter
 * stores the value or object reference unchanged and each getter returns it. A MchInfoBean or
 * UserDtoBean read through getData() is therefore the same object that was set, and changing it
 * changes what later reads see. Nothing is derived or checked: all text fields start null and code
 * starts at 0.
 */
package ydb.merchants.com.bean;

/**
 * Login reply: the tokens, the merchant info and the user's account details.
 */
public class LoginBean {

    private int code;
    private String message;
    /**
     * Null until setData runs, so getData().getToken() on an unset reply throws
     * NullPointerException.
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
     * Tokens plus the merchant and user objects.
     */
    public static class DataBean {

        /**
         * The three token strings are held separately; this class never combines them.
         */
        private String token;
        private String tokenHead;
        private String tokenHeader;
        /**
         * Both nested objects start null and are set independently, so either can be present
         * without the other.
         */
        private MchInfoBean mchInfo;
        private UserDtoBean userDto;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getTokenHead() {
            return tokenHead;
        }

        public void setTokenHead(String tokenHead) {
            this.tokenHead = tokenHead;
        }

        public String getTokenHeader() {
            return tokenHeader;
        }

        public void setTokenHeader(String tokenHeader) {
            this.tokenHeader = tokenHeader;
        }

        public MchInfoBean getMchInfo() {
            return mchInfo;
        }

        public void setMchInfo(MchInfoBean mchInfo) {
            this.mchInfo = mchInfo;
        }

        public UserDtoBean getUserDto() {
            return userDto;
        }

        public void setUserDto(UserDtoBean userDto) {
            this.userDto = userDto;
        }

        /**
         * Merchant name, pay QR code, logo and id.
         */
        public static class MchInfoBean {

            private String name;
            private String payQrCode;
            private String logo;
            /**
             * The id is text, so leading zeros or non-digit characters in it are kept exactly as
             * given.
             */
            private String mchId;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPayQrCode() {
                return payQrCode;
            }

            public void setPayQrCode(String payQrCode) {
                this.payQrCode = payQrCode;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public String getMchId() {
                return mchId;
            }

            public void setMchId(String mchId) {
                this.mchId = mchId;
            }
        }

        /**
         * User balance, phone and Alipay binding; both Alipay fields null means unbound.
         */
        public static class UserDtoBean {

            /**
             * The balance is text and is not parsed here, so "0.50" and "0.5" stay distinct
             * strings.
             */
            private String balance;
            private String phone;
            private String alipayName;
            private String alipayIdentity;

            public String getBalance() {
                return balance;
            }

            public void setBalance(String balance) {
                this.balance = balance;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getAlipayName() {
                return alipayName;
            }

            public void setAlipayName(String alipayName) {
                this.alipayName = alipayName;
            }

            public String getAlipayIdentity() {
                return alipayIdentity;
            }

            public void setAlipayIdentity(String alipayIdentity) {
                this.alipayIdentity = alipayIdentity;
            }
        }
    }
}
