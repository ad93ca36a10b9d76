/*
 * Startup sets ContextHolder in every process; only the main process then initializes MMKVHelper
 * and CCRouter and writes isShowVideo as false, so that flag resets on each launch.
 */
package ydb.merchants.com

import ydb.merchants.com.base.BaseApplication
import ydb.merchants.com.net.ContextHolder
import ydb.merchants.com.util.AppUtils
import ydb.merchants.com.util.MMKVHelper

import brilabex.com.util.CCRouter

class App : BaseApplication() {

    override fun onCreate() {
        super.onCreate()
        ContextHolder.mAppContext = this
        if (AppUtils.isMainProcess()) {
            MMKVHelper.init(this)
            CCRouter.init(this)
            MMKVHelper.putData("isShowVideo", false)
        }
    }

    companion object {
        const val TAG = "BaseApplication-"
    }
}
