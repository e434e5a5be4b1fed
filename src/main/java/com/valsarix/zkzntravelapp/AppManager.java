/*
 * Keeps a process-wide stack of open activities so screens can be closed from anywhere;
 * BaseActivity adds each activity in onCreate and removes it in onDestroy.
 */
package com.valsarix.zkzntravelapp;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * 管理打开的Activity
 */
public class AppManager {
    private static final Stack<Activity> activityStack = new Stack<>();
    private static final AppManager instance = new AppManager();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        // The contains check keeps one entry per activity even if it is added twice.
        if (!activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            activity.finish();
        }
    }

    /**
     * 关闭除首页外的所有Activity
     */
    public void finishAllActivityButMain() {
        // Iterates over a copy because finishActivity removes entries from the stack, which would
        // break iteration over the stack itself.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (!(activity instanceof MainActivity)) {
                finishActivity(activity);
            }
        }
    }
}
