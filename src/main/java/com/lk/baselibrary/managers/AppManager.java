/*
 * Keeps one static stack of activities in the order they were added, so any code can find the top
 * activity or finish them all. Activities must add and remove themselves, because nothing here
 * follows their lifecycle.
 */
package com.lk.baselibrary.managers;

import android.app.Activity;

import java.util.Stack;

/**
 * Activity栈管理
 */
public class AppManager {
    private static final Stack<Activity> activityStack = new Stack<>();

    public static void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 从栈中移除，不结束
     */
    public static void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 从栈中移除并结束
     */
    public static void pop(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public static Activity getLastActivity() {
        // Checks for emptiness first because Stack.lastElement throws on an empty stack, so
        // callers get null instead.
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /**
     * 栈顶Activity的类名是否为name
     */
    public static boolean isCurrentActivity(String name) {
        Activity last = getLastActivity();
        // Compares only the simple class name, so two classes with the same simple name in
        // different packages both match.
        return last != null && last.getClass().getSimpleName().equals(name);
    }

    public static void finishAllActivity() {
        // Loops over a copy, so removing an activity from the stack during the loop cannot disturb
        // the iteration.
        for (Activity activity : activityStack.toArray(new Activity[0])) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }
}
