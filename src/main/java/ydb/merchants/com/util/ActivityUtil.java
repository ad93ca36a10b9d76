/*
 * Keeps one shared register of open activities as a stack, with the newest on top, and finishes
 * them one at a time, by class, all but one class, or all at once. Activities enter only through
 * addActivity, which creates the stack on first use. Each finishing path both finishes an activity
 * and removes it from the register.
 */
package ydb.merchants.com.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import java.util.Stack;

public class ActivityUtil {

    private static ActivityUtil instance;
    private Stack<Activity> mActivityStacks;

    private ActivityUtil(){}

    /**
     * Created on the first call; later calls return the same instance.
     */
    public static ActivityUtil getManager(){
        if(instance == null){
            instance = new ActivityUtil();
        }
        return instance;
    }

    public void addActivity(Activity activity){
        if(mActivityStacks == null){
            mActivityStacks = new Stack<Activity>();
        }
        mActivityStacks.add(activity);
    }

    public Activity currentActivity() {
        if (mActivityStacks == null)return null;
        if (mActivityStacks.size() == 0)return null;
        return mActivityStacks.lastElement();
    }

    public Stack<Activity> getActivityStack(){
        // Returns the live stack itself, or null before the first add.
        return mActivityStacks;
    }

    public void finishActivity() {
        try {
            // An empty or never-created stack makes this fail, and the catch turns that into doing
            // nothing.
            Activity activity = mActivityStacks.lastElement();
            finishActivity(activity);
        } catch (Exception e) {
        }
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            mActivityStacks.remove(activity);
            activity.finish();
        }
    }

    public void finishActivity(Class<?> cls) {
        // Searches from the oldest entry and finishes only the first exact-class match; breaking
        // right after the removal keeps the loop from going on over the changed stack.
        for (Activity activity : mActivityStacks) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
                break;
            }
        }
    }

    private void finishAllActivity() {
        int size = mActivityStacks.size();
        for (int i = 0; i < size; i++) {
            if (mActivityStacks.get(i) != null) {
                mActivityStacks.get(i).finish();
            }
        }
        // Cleared only after the loop, so the indexes stay valid while finishing.
        mActivityStacks.clear();
    }

    public void finishNotSpecifiedActivity(Class<?> cls){
        int size = mActivityStacks.size();
        for (int i = 0; i < size; i++) {
            // Compares exact classes, so a subclass of cls is finished too.
            if (mActivityStacks.get(i) != null && mActivityStacks.get(i).getClass() != cls) {
                mActivityStacks.get(i).finish();
            }
        }
        // Only the finished activities leave the register; the kept ones stay in it.
        for (int i = mActivityStacks.size() - 1; i >= 0; i--) {
            // Walks backwards so that removing an entry does not shift the entries still to be
            // checked.
            if (mActivityStacks.get(i) == null || mActivityStacks.get(i).getClass() != cls) {
                mActivityStacks.remove(i);
            }
        }
    }

    public void exit(Context context) {
        try {
            // Clears the register, calls restartPackage with this package's name, then ends the
            // process with status 0; any exception skips the remaining steps without notice.
            finishAllActivity();
            ActivityManager activityMgr = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            if (activityMgr != null){
                activityMgr.restartPackage(context.getPackageName());
            }
            System.exit(0);
        } catch (Exception e) {
        }
    }

    /**
     * 是否包含
     */
    public boolean isContainStack(Class<?> cls){
        boolean isContain = false;
        for(int i=0;i<mActivityStacks.size();i++){
            if(mActivityStacks.get(i).getClass().equals(cls)){
                isContain = true;
                break;
            }
        }
        return isContain;
    }


    /**
     * 判断 activity  是否销毁
     * @return  true  销毁 false  未销毁
     */

    public static boolean isDestroy(Activity activity) {
        // A null activity also counts as destroyed, as does one that is already finishing.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return true;
        } else {
            return false;
        }
    }

}
