/*
 * Tells whether code runs in the app's main process by comparing the package name with the name of
 * the running process whose pid equals the current pid.
 */
package ydb.merchants.com.util;

import android.app.ActivityManager;
import android.content.Context;

import ydb.merchants.com.net.ContextHolder;

public class AppUtils {
    public static boolean isMainProcess() {
        return ContextHolder.mAppContext.getApplicationContext().getPackageName().equals(getCurrentProcessName());
    }


    private static String getCurrentProcessName() {
        String processName = "";
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) ContextHolder.mAppContext.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                // There is no break, so if several entries match, the last one wins.
                processName = appProcess.processName;
            }
        }
        return processName;
    }
}
