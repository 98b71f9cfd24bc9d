package com.lk.baselibrary.utils;

import android.app.ActivityManager;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * Small Activity helpers: adding a fragment to a container by view id, and checking whether the
 * given package owns the top activity of the frontmost task.
 */
public class ActivityUtils {

    public static void addFragmentToActivity(FragmentManager fragmentManager, Fragment fragment, int frameId) {
        // commit() schedules the transaction rather than running it at once, and throws if the
        // activity's state has already been saved.
        fragmentManager.beginTransaction().add(frameId, fragment).commit();
    }

    /**
     * 应用是否在前台（最上层任务的栈顶Activity属于packageName）
     */
    public static boolean isTopActivity(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks only for the frontmost task; on newer Android this returns just the caller's own
        // tasks.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        return tasks != null && !tasks.isEmpty() && tasks.get(0).topActivity != null
                && packageName.equals(tasks.get(0).topActivity.getPackageName());
    }
}
