/*
 * Tells whether the caller runs on the main thread by comparing its Looper with the main Looper.
 */
package ydb.merchants.com.util;

import android.os.Looper;

/**
 * 线程工具类
 */
public class ThreadUtil {
    public static final String TAG = "ThreadUtils";

    public static boolean isInMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
