/*
 * Holds the base address and the endpoint paths as compile-time constants, which can sit inside
 * annotations and are inlined wherever they are used. The paths are not all in one form: most
 * start with a slash, several also carry the merchantApp segment themselves, and two have no
 * leading slash at all.
 */
package ydb.merchants.com.net

object ApiUrl {
    /**
     * Base address that EduApiServerKt hands to HttpClient; annotation paths in EduApiServer
     * without a leading slash are appended under its path.
     */
    const val BASE_URL = "https://pay.merchant-api.example:3020/merchantApp/"

    const val USER_GETUSER_INFO = "/user/getUserInfo"

    const val UNBIND_WECHAT = "/user/unbindWXOpenId"

    const val MCHMGR_GETSCANQR_CODE_DETAILS = "/mchMgr/getScanQrCodeDetails"

    const val MCHMGR_GETREVENUE_DETAILS = "/mchMgr/getRevenueDetails"

    /**
     * One of the two entries without a leading slash; the other is USER_MONEY_LIST.
     */
    const val MAHMGR_GET_SCAN_CODE_USER_LIST = "mchMgr/getScanCodeUserList"

    const val USER_BIND_ALIPAY = "/user/bindAliPay"

    const val MCHMGR_GETMCHREBAT_RECORD_LIST = "/mchMgr/getMchRebateRecordList"

    const val MCHMGR_GETSUBSIDY_SETINFO = "/mchMgr/getSubsidySetInfo"

    const val USER_UNBIND_ALIPAY = "/user/unbindAliPay"

    const val MCHMGR_GETWITH_DEAWAL_RECORD = "/mchMgr/getWithdrawalRecord"


    const val MAHMGR_GET_HOME_LINE_CHART = "/mchMgr/getHomeLineChart"
    const val MAHMGR_GET_USERPAY_INFO = "/mchMgr/getUserPayInfo"
    const val MAHMGR_GET_HOME_DATA = "/mchMgr/getHomeData"
    const val MAHMGR_GET_EFFECTIVE_CUSTOMER_LIST = "/mchMgr/getEffectiveCustomerList"

    const val INCOME_RANKING = "/mchMgr/getIncomeRankingList"
    const val MAHMGR_GET_INCOME_DETAIL_LIST = "/mchMgr/getIncomeDetailList"

    const val UPJPUSH_REGISTRATION_ID = "/user/upJPushRegistrationAndPlatform"
    const val MCHGR_WITHRAWAL = "/mchMgr/withdrawal"

    const val USER_UPUSER_PAYMENT_PASSWORD = "/user/upUserPaymentPassword"
    /**
     * This entry, the bank entries and the statement and V2 withdrawal entries include the
     * merchantApp segment, just as the same endpoints do in EduApiServer's annotations.
     */
    const val USER_CANCEL_ACCOUNT = "/merchantApp/user/cancelAccount"
    const val USER_GETUSER_LOGIN_INFO = "/mchMgr/getLoginMchInfo"
    const val USER_FORGET_PASS = "/user/forgetPassword"

    //绑定卡列表
    const val GET_BANK_LIST = "/merchantApp/mchMgr/getBankList"
    const val BIND_PERSONAL_BANK_APPLY = "/merchantApp/mchMgr/bindPersonalBankApply"
    const val BIND_PERSONAL_BANK_CONFIRM = "/merchantApp/mchMgr/bindPersonalBankConfirm"
    const val UNBIND_PERSONAL_BANK_APPLY = "/merchantApp/mchMgr/unBindPersonalMchBank"

    const val USER_SMS_CODE = "/user/sendForgetPasswordSmsCode"
    const val USER_MONEY_LIST = "mchMgr/getMchBalanceChangeRecord"
    const val LOGIN_PASSWORD = "/user/login/accountPassword"
    const val USER_RESET_PASSWORD = "/user/resetPassword"
    const val SNS_OATUTH_ACCESS_TOKEN_SAVE = "/user/getOpenAccessTokenAndOpenIdAndSave"
    const val USER_GET_UPUSER_PAYMENT_SMSCODE = "/user/getUpUserPaymentPasswordSmsCode"
    const val MERCHANT_APP_USER_SMS_CODE = "/user/getUnBindWxOrAliSmsCode"

    //首页对账单
    const val STATEMENT_DATA = "/merchantApp/mchMgr/getMchAppUBPR"
    const val STEMENT_DATA_DETAIL = "/merchantApp/mchMgr/exportMchUBPRByApp"

    /**
     * Kept apart from MCHGR_WITHRAWAL; EduApiServer sends this one with a bank GUID and a
     * BigDecimal amount.
     */
    const val WITHDRAWALV2 = "/merchantApp/mchMgr/withdrawalV2"
}
