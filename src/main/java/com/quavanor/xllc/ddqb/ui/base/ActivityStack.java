/*
 * Process-wide registry of open activities. BaseActivity2 pushes each activity in onCreate and
 * removes it through finishActivity in onDestroy. The static stack is created on the first push. A
 * separately set current activity lets finishCurrentActivity close the top entry only when the top
 * entry is that same activity.
 */
package com.quavanor.xllc.ddqb.ui.base;

import android.app.Activity;
import android.util.Log;

import java.util.Stack;

/**
 * 为了能够灵活地进行Activity的退出管理，ActivityStack类我们采用全局单例模式
 * 这样我们可以在应用程序的任一Activity中得到同一个管理器，并对所有在运行中的Activity进行管理。
 * 也就是为了实现在程序中控制activity的开关
 */
public class ActivityStack {
    /**
     * Static and shared by the single instance; it stays null until pushActivity first runs.
     */
    private static Stack<Activity> activityStack;
    private static ActivityStack instance;
    private Activity currentActivity;

    /**
     * 构造函数私有化
     */
    private ActivityStack() {
    }

    /**
     * 单例模式 创建类的唯一实例
     *
     * @return ActivityStack
     */
    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    /**
     * 关闭指定的activity
     */
    public void finishActivity(Activity activity) {
        Log.e("pop", activity + "");
        if (activity != null) {
            activity.finish();
            // finish() is called first, then the activity is dropped from the stack; removing an
            // activity that is not in the stack leaves the stack unchanged.
            activityStack.remove(activity);
        }
    }

    public Activity getTopActivity() {
        // The top entry is the most recently pushed activity that has not been removed yet.
        return activityStack.size() > 0 ? activityStack.lastElement() : null;
    }

    /**
     * push进一个activity到堆栈
     */
    public void pushActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }
        activityStack.add(activity);
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void setCurrentActivity(Activity currentActivity) {
        this.currentActivity = currentActivity;
    }

    public void finishCurrentActivity() {
        if (getTopActivity() == null) {
            return;
        }
        // This is a reference comparison: nothing is finished when the top entry is a different
        // activity from the current one.
        if (getTopActivity() == getCurrentActivity()) {
            finishActivity(currentActivity);
        }
    }
}
