/*
 * Global application Context set in App.onCreate; reading it earlier throws
 * UninitializedPropertyAccessException.
 */
package ydb.merchants.com.net

import android.content.Context

object ContextHolder {
    lateinit var mAppContext: Context
}
