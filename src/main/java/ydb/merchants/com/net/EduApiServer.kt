/*
 * Declares the merchant app's endpoints for Retrofit, which generates the implementation from
 * these annotations; EduApiServerKt builds that proxy once against ApiUrl.BASE_URL. Each method
 * returns a cold Observable, so no request goes out until something subscribes, and failures
 * arrive through onError, where BaseSubscriber handles HttpException. Every argument is sent as a
 * URL query parameter, even on POST, apart from the header on the statement export. Most calls
 * also pass a requestUri chosen by the caller. Some methods share one endpoint but read its
 * response into different bean types.
 */
package ydb.merchants.com.net

import io.reactivex.Observable

import java.math.BigDecimal

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

import ydb.merchants.com.bean.BankCardListBean
import ydb.merchants.com.bean.BaseBean
import ydb.merchants.com.bean.BreakDownBean
import ydb.merchants.com.bean.ChangePasswordBean
import ydb.merchants.com.bean.ChartBean
import ydb.merchants.com.bean.CollectionRecordBean
import ydb.merchants.com.bean.EffectiveCustomerBean
import ydb.merchants.com.bean.HomeDataBean
import ydb.merchants.com.bean.HomeDataBean2
import ydb.merchants.com.bean.IncomeBreakdownBean
import ydb.merchants.com.bean.IncomeRankingBean
import ydb.merchants.com.bean.LoginBean
import ydb.merchants.com.bean.MoneyListBean
import ydb.merchants.com.bean.MoneyManagerBean
import ydb.merchants.com.bean.ScanUserBean
import ydb.merchants.com.bean.SettingPayPassword
import ydb.merchants.com.bean.StatementBean
import ydb.merchants.com.bean.SubsidyBean
import ydb.merchants.com.bean.SubsidySetBean
import ydb.merchants.com.bean.UnbindWxchat
import ydb.merchants.com.bean.UserInfo
import ydb.merchants.com.bean.UserTransactionBean
import ydb.merchants.com.bean.WxToken

/**
 * Retrofit resolves paths as follows: a path without a leading slash is appended to the base URL's
 * path, while one starting with a slash replaces that path and keeps only the host, which is why
 * those paths spell out the merchantApp segment themselves. getHomeData and getHomeData2 call the
 * same endpoint with different result types, as do getIncomeDetailList and
 * getIncomeDetailListCheck, which also take identical parameters.
 */
interface EduApiServer {
    /**
     * Query parameters follow declaration order and are URL-encoded, so the arguments a, b&c and d
     * produce ?username=a&password=b%26c&requestUri=d. No form fields go in the body.
     */
    @POST("user/login/accountPassword")
    fun loginAccountPassword(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("requestUri") requestUri: String
    ): Observable<LoginBean>

    /**
     * Returns the same UserInfo type as getLoginMchInfo, although the two read different
     * endpoints.
     */
    @GET("user/getUserInfo")
    fun getUserInfo(@Query("requestUri") requestUri: String): Observable<UserInfo>

    /**
     * The leading slash makes this path absolute from the host. Parameters run pageNum then
     * pageSize, the reverse of getScanCodeUserList and getMchBalanceChangeRecord, so positional
     * callers must watch the order.
     */
    @GET("/merchantApp/mchMgr/getBankList")
    fun getBankList(@Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int): Observable<BankCardListBean>

    /**
     * 获取微信的验证码
     */
    @GET("user/getUnBindWxOrAliSmsCode")
    fun getUnBindWxOrAliSmsCode(
        @Query("codeType") codeType: Int,
        @Query("requestUri") requestUri: String
    ): Observable<UnbindWxchat>

    /**
     * 重置密码旧密码
     */
    @POST("user/resetPassword")
    fun resetPassword(
        @Query("oldPassword") oldPassword: String,
        @Query("newPassword") newPassword: String,
        @Query("requestUri") requestUri: String
    ): Observable<ChangePasswordBean>

    /**
     * 获取支付密码验证码
     */
    @GET("user/getUpUserPaymentPasswordSmsCode")
    fun getUpUserPaymentPasswordSmsCode(@Query("requestUri") requestUri: String): Observable<SettingPayPassword>

    /**
     * 设置支付密码
     */
    @POST("user/upUserPaymentPassword")
    fun upUserPaymentPassword(
        @Query("paymentPassword") paymentPassword: String,
        @Query("authCode") authCode: String,
        @Query("requestUri") requestUri: String
    ): Observable<SettingPayPassword>

    /**
     * 获取access_token
     */
    @POST("user/getOpenAccessTokenAndOpenIdAndSave")
    fun getAccessToken(@Query("code") code: String, @Query("requestUri") requestUri: String): Observable<WxToken>

    /**
     * 发送短信
     */
    @POST("user/sendForgetPasswordSmsCode")
    fun sendForgetPasswordSmsCode(
        @Query("mobilePhone") mobilePhone: String,
        @Query("requestUri") requestUri: String
    ): Observable<SettingPayPassword>

    /**
     * 修改密码
     */
    @POST("user/forgetPassword")
    fun forgetPassword(
        @Query("mobilePhone") mobilePhone: String, @Query("authCode") authCode: String,
        @Query("newPassword") newPassword: String, @Query("requestUri") requestUri: String
    ): Observable<SettingPayPassword>

    /**
     * 请求数据主页
     */
    @GET("mchMgr/getHomeData")
    fun getHomeData(@Query("requestUri") requestUri: String): Observable<HomeDataBean>

    /**
     * 请求数据主页
     */
    @GET("mchMgr/getHomeData")
    fun getHomeData2(@Query("requestUri") requestUri: String): Observable<HomeDataBean2>

    /**
     * 获取图表数据
     */
    @GET("mchMgr/getHomeLineChart")
    fun getHomeLineChart(
        @Query("dateType") dateType: Int, @Query("dateTime") dateTime: String,
        @Query("requestUri") requestUri: String
    ): Observable<ChartBean>

    /**
     * 获取用户交易信息
     */
    @GET("mchMgr/getUserPayInfo")
    fun getUserPayInfo(
        @Query("userAccount") userAccount: String,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
        @Query("requestUri") requestUri: String
    ): Observable<UserTransactionBean>

    /**
     * 扫码收益统计
     */
    @GET("mchMgr/getEffectiveCustomerList")
    fun getEffectiveCustomerList(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): Observable<EffectiveCustomerBean>

    /**
     * The days window goes to the server unchanged alongside the page arguments; like
     * getEffectiveCustomerList, this call sends no requestUri.
     */
    @GET("mchMgr/getIncomeRankingList")
    fun getIncomeRankingList(
        @Query("days") days: Int,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): Observable<IncomeRankingBean>

    /**
     * 获取用户ID列表
     */
    @GET("mchMgr/getScanCodeUserList")
    fun getScanCodeUserList(
        @Query("pageSize") pageSize: Int,
        @Query("pageNum") pageNum: Int
    ): Observable<ScanUserBean>

    /**
     * 添加支付宝账户
     */
    @POST("user/bindAliPay")
    fun bindAliPay(
        @Query("aliPayName") aliPayName: String,
        @Query("aliPayIdentity") aliPayIdentity: String,
        @Query("requestUri") requestUri: String
    ): Observable<SettingPayPassword>

    /**
     * 获取收益列表
     */
    @GET("mchMgr/getMchBalanceChangeRecord")
    fun getMchBalanceChangeRecord(
        @Query("pageSize") pageSize: Int,
        @Query("pageNum") pageNum: Int
    ): Observable<MoneyListBean>

    /**
     * 解绑支付宝账号
     */
    @POST("user/unbindAliPay")
    fun unbindAliPay(@Query("smsCode") smsCode: String, @Query("requestUri") requestUri: String): Observable<UnbindWxchat>

    /**
     * 获取提现记录列表
     */
    @GET("mchMgr/getWithdrawalRecord")
    fun getWithdrawalRecord(
        @Query("dateTime") dateTime: String,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
        @Query("requestUri") requestUri: String
    ): Observable<MoneyManagerBean>

    /**
     * 获取收益明细
     */
    @GET("mchMgr/getIncomeDetailList")
    fun getIncomeDetailList(
        @Query("beginTime") beginTime: String, @Query("endTime") endTime: String,
        @Query("status") status: Int, @Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int,
        @Query("requestUri") requestUri: String
    ): Observable<BreakDownBean>

    /**
     * 获取收益明细的状态列表
     */
    @GET("mchMgr/getIncomeDetailList")
    fun getIncomeDetailListCheck(
        @Query("beginTime") beginTime: String, @Query("endTime") endTime: String,
        @Query("status") status: Int, @Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int,
        @Query("requestUri") requestUri: String
    ): Observable<BreakDownBean>

    /**
     * 获取推荐奖励的list列表
     */
    @GET("mchMgr/getMchRebateRecordList")
    fun getMchRebateRecordList(
        @Query("status") status: Int, @Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int,
        @Query("requestUri") requestUri: String
    ): Observable<SubsidyBean>

    /**
     * 获取收益统计页面
     */
    @GET("mchMgr/getSubsidySetInfo")
    fun getSubsidySetInfo(@Query("requestUri") requestUri: String): Observable<SubsidySetBean>

    /**
     * 获取收款记录列表
     */
    @GET("mchMgr/getScanQrCodeDetails")
    fun getScanQrCodeDetails(
        @Query("beginTime") beginTime: String, @Query("endTime") endTime: String,
        @Query("payType") payType: Int, @Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int,
        @Query("requestUri") requestUri: String
    ): Observable<CollectionRecordBean>

    /**
     * 获取流水列表
     */
    @GET("mchMgr/getRevenueDetails")
    fun getRevenueDetails(
        @Query("beginTime") beginTime: String, @Query("endTime") endTime: String,
        @Query("payType") payType: Int, @Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int,
        @Query("requestUri") requestUri: String
    ): Observable<IncomeBreakdownBean>

    /**
     *获取商户登录信息
     */
    @GET("mchMgr/getLoginMchInfo")
    fun getLoginMchInfo(@Query("requestUri") requestUri: String): Observable<UserInfo>

    /**
     * Both the registration ID and the platform type are plain strings passed through as query
     * parameters, with no conversion on the client.
     */
    @POST("user/upJPushRegistrationAndPlatform")
    fun upJPushRegistrationAndPlatform(
        @Query("jPushRegistrationId") jPushRegistrationId: String,
        @Query("jPushPlatformType") jPushPlatformType: String,
        @Query("requestUri") requestUri: String
    ): Observable<UnbindWxchat>

    /**
     * 提现
     */
    @POST("mchMgr/withdrawal")
    fun withdrawal(
        @Query("paymentPassword") paymentPassword: String, @Query("amount") amount: Double,
        @Query("withdrawalType") withdrawalType: Int, @Query("desc") desc: String,
        @Query("requestUri") requestUri: String
    ): Observable<SettingPayPassword>

    /**
     * Returns UnbindWxchat, the same result type as unbindAliPay and the SMS-code request; only
     * smsCode and requestUri are sent.
     */
    @POST("user/unbindWXOpenId")
    fun unbindWXOpenId(@Query("smsCode") smsCode: String, @Query("requestUri") requestUri: String): Observable<UnbindWxchat>

    /**
     * Retrofit turns non-String query values into text with toString, so a BigDecimal amount of
     * 12.50 is sent as 12.50, whereas withdrawal's Double 12.50 goes out as 12.5. bankGuid names
     * the target card, the same kind of value that unBindPersonalMchBank takes.
     */
    @POST("/merchantApp/mchMgr/withdrawalV2")
    fun withdrawalV2(@Query("paymentPassword")paymentPassword: String,@Query("amount")amount: BigDecimal,
                     @Query("bankGuid")bankGuid: String): Observable<BaseBean>

    /**
     * Paired by name with bindPersonalBankConfirm, which takes a tradeNo and a verifyCode instead
     * of card details; both return a generic BaseBean.
     */
    @POST("/merchantApp/mchMgr/bindPersonalBankApply")
    fun bindPersonalBankApply(@Query("userIdCard")userIdCard:String,
                              @Query("bankCardNo")bankCardNo:String,
                              @Query("bankAccountName")bankAccountName:String): Observable<BaseBean>

    /**
     * Both arguments are strings, so a verifyCode such as 004521 keeps its leading zeros.
     */
    @POST("/merchantApp/mchMgr/bindPersonalBankConfirm")
    fun bindPersonalBankConfirm(@Query("tradeNo")tradeNo:String,
                              @Query("verifyCode")verifyCode:String): Observable<BaseBean>

    /**
     * Sends only bankGuid; no password or SMS code goes with this request.
     */
    @POST("/merchantApp/mchMgr/unBindPersonalMchBank")
    fun unBindPersonalMchBank(@Query("bankGuid")bankGuid:String):Observable<BaseBean>

    /**
     * 获取账单明细
     */
    @GET("/merchantApp/mchMgr/getMchAppUBPR")
    fun getStatementList(@Query("dateType") dateType: Int, @Query("dateTime") dateTime: String): Observable<StatementBean>

    /**
     * 获取明细下载
     */
    @GET("/merchantApp/mchMgr/exportMchUBPRByApp")
    fun getStatementDetail(@Header("payPwd") password:String,@Query("startTime") startTime: String, @Query("endTime") endTime: String,
                     @Query("payType") payType: Int): Observable<BaseBean>

    /**
     * Takes no arguments, so the request carries no query parameters and no body of its own; the
     * result is a generic BaseBean.
     */
    @POST("/merchantApp/user/cancelAccount")
    fun postCancelAccount(): Observable<BaseBean>

}
