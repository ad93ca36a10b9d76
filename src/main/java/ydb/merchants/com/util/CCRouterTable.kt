/*
 * Holds the path strings that name each screen of the app, grouped by area such as login,
 * settings, privacy pages, bank cards, wallet balance and income reports. Each value is a
 * compile-time constant, so every caller that registers or opens a route through one of these
 * names shares one spelling, and changing a value here changes it for all users of the constant at
 * once. Paths are slash-separated with a leading slash and two or three segments, and several
 * share a first segment such as /user or /privacy.
 */
package ydb.merchants.com.util

/**
 * All values currently differ from one another; a new entry should keep that, because a string
 * shared by two constants would make those two routes interchangeable.
 */
object CCRouterTable {
    //主页
    const val HOME_INDEX = "/home/index"

    //我的->隐私政策
    const val PRIVACY_POLICY = "/privacy/home"
    //我的->个人信息收集清
    const val PERSONAL_INFORMATION = "/privacy/personalInformation"
    //我的->第三方信息共享清单
    const val TRIPARTITE_INFORMATION = "/privacy/tripartiteInformation"
    //我的->关于我们
    const val COLLECTION_ABOUT = "/about/us"

    //扫码添加用户
    const val SCAN_USER = "/scan/user"

    //启动页
    const val START_APP = "/start/app"

    //app登录
    const val LOGIN_HOME = "/login/home"
    //忘记密码
    const val FORGET_PASS = "/user/forget/pass"

    //设置主页
    const val SETTING_HOME = "/setting/home"

    //第一次设置支付密码 / 忘记密码
    const val SETTING_PAY_PASSWORD = "/setting/pay/password"
    //修改支付密码
    const val SETTING_PASSWORD = "/setting/password"

    //反馈意见
    const val FEED_BACK = "/feed/back"

    // 补贴
    const val SUBSIDY_HOME = "/subsidy/home"

    // 收益明细 首页
    const val INCOME_BREAKDOWN_HOME = "/income/breakdown/home"

    //零钱包提现
    const val WITHDRAW_HOME = "/withdraw/home"



    // 【我的】页面 ==================================

    // 银行卡首页
    const val BANK_CARD = "/user/bankCard"

    // 添加银行卡书页
    const val BANK_CARD_ADD = "/user/bankCardAdd"
    //银行卡卡号信息
    const val BANK_CARD_ADD2 = "/user/bankCardAdd2"
    //银行添加成功
    const val BANK_CARD_ADD_SUCCESSFUL = "/user/bankCardAddSuccessful"

    // 快速提现 银行卡选择页
    const val BANK_CARD_LIST_SELECT = "/user/bankCardListSelect"

   // 银行卡快速提现页面
    const val BANK_CARD_WITHDRAW = "/user/bankCardWithdraw"

   // 银行卡快速提现页面
    const val BANK_CARD_WITHDRAW_RESULT = "/user/bankCardWithdrawResult"

    // 余额首页
    const val MONEY_MANAGEMENT = "/money/management"

    // 钱包余额页(分佣钱包,主收益 )
    const val MONEY_LIST = "/user/money"

    // 交易明细
    const val USER_TRANSACTION_DETAILS = "/user/transaction/details"


    // 用户协议政策
    const val USER_POLICY = "/user/policy"

    // 服務协议
    const val OPERATING_AGREEMENT = "/operating/agreement"

    // 开通资金运营管理方支付服务协议
    const val COLLECTION_CODE = "/collection/code"


    // 开通收款记录页
    const val COLLECTION_RECORD_HOME = "/collection/record/home"


    // Payiz激活有效客户数
    const val EFFECTIVE_CUSTOMER = "/effective/customer"

    // 收益日报 竖版
    const val INCOME_STATEMENT = "/income/statement"
    // 收益日报 横版
    const val INCOME_STATEMENT_DETAIL = "/income/statement/detail"

    // 收益分解
    const val BREAK_DOWN = "/break/down"

    // 收款排行榜
    const val INCOME_RANKING = "/income/ranking"

}
