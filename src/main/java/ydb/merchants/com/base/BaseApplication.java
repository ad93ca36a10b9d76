/*
 * Application entry that enables multidex, keeps a static reference to itself and tracks
 * activities through lifecycle callbacks registered in onCreate. Each created activity is added to
 * ActivityUtil's manager and each destroyed one is passed to its finishActivity. A
 * started-minus-stopped counter answers whether any activity is visible, and ARouter is destroyed
 * in onTerminate.
 */
package ydb.merchants.com.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.alibaba.android.arouter.launcher.ARouter;

import ydb.merchants.com.util.ActivityUtil;

public class BaseApplication extends MultiDexApplication {
    /**
     * Set in onCreate, so getInstance returns null if it is called before the application has been
     * created.
     */
    private static BaseApplication mApp;
    private boolean isForeground = true;//判断app是否在前台
    /**
     * Goes up in onActivityStarted and down in onActivityStopped; e.g. A starts (1), B starts (2),
     * A stops (1), so the app still counts as visible.
     */
    private int mStartedCount = 0;//Activity可见的数量

    public static BaseApplication getInstance() {
        return mApp;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mApp = this;
        registerActivityLifecycleCallbacks(mActivityLifecycleCallbacks);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();

        ARouter.getInstance().destroy();
    }

    private Application.ActivityLifecycleCallbacks mActivityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            ActivityUtil.getManager().addActivity(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            mStartedCount++;
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
            isForeground = false;
        }

        @Override
        public void onActivityStopped(Activity activity) {
            mStartedCount--;
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            ActivityUtil.getManager().finishActivity(activity);
        }
    };

    /**
     * Android starts the incoming activity before stopping the outgoing one, so switching screens
     * does not drop the count to zero.
     */
    public boolean isRunningForeground() {
        return mStartedCount != 0;
    }
}
