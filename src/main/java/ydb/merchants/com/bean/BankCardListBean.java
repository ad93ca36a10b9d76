/*
 * Holds a paged list of bank-card records as nested plain data: a wrapper with an integer code, a
 * message and a Data payload. Data carries total, totalPage, pageNum, pageSize and the list of
 * Bean entries. Each Bean describes one card with identifiers, holder name, application status and
 * times, plus an isShow flag. There is no logic beyond getters and setters, so every value is
 * exactly as set.
 */
package ydb.merchants.com.bean;

import java.util.List;

public class BankCardListBean {

    /**
     * Response status as given; nothing in this class interprets the value.
     */
    private int code;
    private String message;
    /**
     * Null until set, so callers of getData must check it before reading the page.
     */
    private Data data;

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

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Data is a non-static inner class, so code outside that creates one needs an enclosing
     * instance, as in outer.new Data(); Bean works the same way.
     */
    public class Data {

        /**
         * Paging counters are stored as given and nothing ties them together; e.g. total 25 with
         * pageSize 10 implies 3 pages, but totalPage is never computed or checked.
         */
        private int total;
        private int totalPage;
        private int pageNum;
        private int pageSize;
        /**
         * Null unless set, so loops over getList need a null check first.
         */
        private List<Bean> list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public List<Bean> getList() {
            return list;
        }

        public void setList(List<Bean> list) {
            this.list = list;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public class Bean {

        private int id;
        private String memberGuid;
        private String umpayUserId;
        private String umpayTradeNo;
        private String bankCardAccountName;
        private String bankCardId;
        private String applyOrderId;
        /**
         * Kept as a raw int with no meaning defined in this class; umpayUserType and deleteStatus
         * are handled the same way.
         */
        private int applyStatus;
        /**
         * Times are plain strings with no parsing or format check; createTime is treated the same
         * way.
         */
        private String applyPassTime;
        private String createTime;
        private int umpayUserType;
        private String systemGuid;
        private String gateId;
        private String pagreementId;
        /**
         * Stored apart from bankCardId; nothing here derives one from the other, so both must be
         * set to stay consistent.
         */
        private String lastFourCardid;
        private String bankMobilePhone;
        private int deleteStatus;
        private String guid;
        /**
         * The accessors isShow and setShow name a JavaBean property called show, not isShow, which
         * matters to tools that bind by property name rather than by field.
         */
        private boolean isShow;

        public boolean isShow() {
            return isShow;
        }

        public void setShow(boolean show) {
            isShow = show;
        }

        public String getPagreementId() {
            return pagreementId;
        }

        public void setPagreementId(String pagreementId) {
            this.pagreementId = pagreementId;
        }

        public String getBankMobilePhone() {
            return bankMobilePhone;
        }

        public void setBankMobilePhone(String bankMobilePhone) {
            this.bankMobilePhone = bankMobilePhone;
        }

        public String getMemberGuid() {
            return memberGuid;
        }

        public void setMemberGuid(String memberGuid) {
            this.memberGuid = memberGuid;
        }

        public String getApplyOrderId() {
            return applyOrderId;
        }

        public void setApplyOrderId(String applyOrderId) {
            this.applyOrderId = applyOrderId;
        }

        public int getUmpayUserType() {
            return umpayUserType;
        }

        public void setUmpayUserType(int umpayUserType) {
            this.umpayUserType = umpayUserType;
        }

        public String getBankCardId() {
            return bankCardId;
        }

        public void setBankCardId(String bankCardId) {
            this.bankCardId = bankCardId;
        }

        public String getLastFourCardid() {
            return lastFourCardid;
        }

        public void setLastFourCardid(String lastFourCardid) {
            this.lastFourCardid = lastFourCardid;
        }

        public String getSystemGuid() {
            return systemGuid;
        }

        public void setSystemGuid(String systemGuid) {
            this.systemGuid = systemGuid;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getGateId() {
            return gateId;
        }

        public void setGateId(String gateId) {
            this.gateId = gateId;
        }

        public int getDeleteStatus() {
            return deleteStatus;
        }

        public void setDeleteStatus(int deleteStatus) {
            this.deleteStatus = deleteStatus;
        }

        public String getApplyPassTime() {
            return applyPassTime;
        }

        public void setApplyPassTime(String applyPassTime) {
            this.applyPassTime = applyPassTime;
        }

        public String getGuid() {
            return guid;
        }

        public void setGuid(String guid) {
            this.guid = guid;
        }

        public String getUmpayUserId() {
            return umpayUserId;
        }

        public void setUmpayUserId(String umpayUserId) {
            this.umpayUserId = umpayUserId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getBankCardAccountName() {
            return bankCardAccountName;
        }

        public void setBankCardAccountName(String bankCardAccountName) {
            this.bankCardAccountName = bankCardAccountName;
        }

        public int getApplyStatus() {
            return applyStatus;
        }

        public void setApplyStatus(int applyStatus) {
            this.applyStatus = applyStatus;
        }

        public String getUmpayTradeNo() {
            return umpayTradeNo;
        }

        public void setUmpayTradeNo(String umpayTradeNo) {
            this.umpayTradeNo = umpayTradeNo;
        }
    }
}
