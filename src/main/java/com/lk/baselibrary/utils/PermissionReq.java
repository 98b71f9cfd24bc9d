/*
 * Builds one permission request per call and checks which permissions are not yet granted. It
 * either reports success at once or asks the system for only the missing ones. Each system request
 * gets a new code from a static counter, and its callback waits in a static list until the static
 * onRequestPermissionsResult receives that code. A result counts as granted only if every returned
 * entry is granted.
 */
package com.lk.baselibrary.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请：PermissionReq.with(activity).permissions(...).result(...).request()。
 * 都已授权时直接回调 onGranted；否则申请，结果要由 Activity 的 onRequestPermissionsResult 转交给
 * {@link #onRequestPermissionsResult}。
 */
public class PermissionReq {
    /**
     * Shared across all activities. An entry stays until a matching result arrives, so its
     * callback and anything it captures stay referenced until then.
     */
    private static final List<Pending> pendings = new ArrayList<>();
    /**
     * Incremented on each real system request and never reset.
     */
    private static int nextCode = 0x5000;

    private final Activity activity;
    /**
     * Empty by default, so request() with no permissions goes straight to onGranted.
     */
    private String[] permissions = new String[0];
    private Result result;

    public interface Result {
        void onGranted();

        void onDenied();
    }

    private static class Pending {
        final int requestCode;
        final Result result;

        Pending(int requestCode, Result result) {
            this.requestCode = requestCode;
            this.result = result;
        }
    }

    private PermissionReq(Activity activity) {
        this.activity = activity;
    }

    public static PermissionReq with(Activity activity) {
        return new PermissionReq(activity);
    }

    public PermissionReq permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public PermissionReq result(Result result) {
        this.result = result;
        return this;
    }

    public void request() {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            // A null result is allowed; the request then completes without a callback.
            if (result != null) {
                result.onGranted();
            }
            return;
        }
        // Codes are unique within a process run, so separate requests do not pick up each other's
        // results.
        int requestCode = nextCode++;
        pendings.add(new Pending(requestCode, result));
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (Pending pending : pendings) {
            if (pending.requestCode != requestCode) {
                continue;
            }
            // Removing inside the for-each does not disturb iteration, because every path after
            // this returns before the loop advances.
            pendings.remove(pending);
            if (pending.result == null) {
                return;
            }
            // An empty grant array, as when the request is interrupted, counts as denied.
            if (grantResults.length == 0) {
                pending.result.onDenied();
                return;
            }
            // One denied entry is enough for onDenied, e.g. [GRANTED, DENIED] is denied.
            for (int grant : grantResults) {
                if (grant != PackageManager.PERMISSION_GRANTED) {
                    pending.result.onDenied();
                    return;
                }
            }
            pending.result.onGranted();
            return;
        }
    }
}
