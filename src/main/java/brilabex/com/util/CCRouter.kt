/*
 * Wraps ARouter in a singleton: init must run first to set up ARouter and keep the application
 * context. Every navigate overload fills defaults and ends in the five-argument one, which builds
 * a Postcard from a path or URI, adds the map entries as typed extras, applies any flag and
 * navigates.
 */
package brilabex.com.util

import android.app.Activity
import android.app.Application
import android.content.Context
import android.net.Uri
import android.os.Parcelable
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import java.io.Serializable

object CCRouter {
    /**
     * Set to true and not reassigned here, so init opens ARouter logging and debug mode on every
     * call.
     */
    private var isDebug = true
    private lateinit var context: Context

    fun init(context: Context) {
        if (isDebug) {
            ARouter.openLog()
            ARouter.openDebug()
        }
        // Keeps the application context rather than the one passed in, so the singleton does not
        // hold on to an Activity.
        this.context = context.applicationContext
        ARouter.init(context.applicationContext as Application)
    }

    fun inject(any: Any) {
        ARouter.getInstance().inject(any)
    }

    fun navigate(router: String) {
        navigate(router, emptyMap())
    }

    fun navigate(router: String, params: Map<String, Any>) {
        navigate(router, params, -1)
    }

    fun navigate(router: String, flag: Int) {
        navigate(router, emptyMap(), flag)
    }

    /**
     * Overloads without a caller pass a null activity and -1 as request code; -1 also stands for
     * no flag.
     */
    fun navigate(router: String, params: Map<String, Any>, flag: Int) {
        navigate(router, params, null, -1, flag)
    }

    fun navigate(router: String, params: Map<String, Any>, activity: Activity?, requestCode: Int) {
        navigate(router, params, activity, requestCode, -1)
    }

    fun navigate(
        router: String,
        params: Map<String, Any>,
        activity: Activity?,
        requestCode: Int,
        flag: Int
    ) {
        // Any router containing "://" is parsed as a Uri: a full URI as it is, a path (say with a
        // URL in its query) appended to the fixed arouter host; anything else is built as a path.
        val postcard: Postcard = if (isStringAURI(router)) {
            var uri = Uri.parse(if (router.startsWith("/")) "arouter://m.aliyun.com" + router else router)
            ARouter.getInstance().build(uri)
        } else {
            ARouter.getInstance().build(router)
        }
        withParams(postcard, params)

        // Only a flag other than -1 is applied, so the default leaves the Postcard's flags as
        // built.
        if (flag != -1) {
            postcard.withFlags(flag)
        }
        postcard.navigation(activity, requestCode)
    }

    private fun withParams(postcard: Postcard?, params: Map<String, Any>) {
        if (params.isEmpty()) {
            return
        }

        val iterator = params.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            val key = next.key
            val value = next.value
            // First match wins: a String or Int is also Serializable, so they are tested before
            // that branch; unmatched values go through withObject.
            if (value is String) {
                postcard?.withString(key, value)
            } else if (value is Int) {
                postcard?.withInt(key, value)
            } else if (value is Boolean) {
                postcard?.withBoolean(key, value)
            } else if (value is Long) {
                postcard?.withLong(key, value)
            } else if (value is Parcelable) {
                postcard?.withParcelable(key, value)
            } else if (value is Serializable) {
                postcard?.withSerializable(key, value)
            } else {
                postcard?.withObject(key, value)
            }
        }
    }

    private fun isStringAURI(str: String): Boolean {
        return str.contains("://")
    }

}
