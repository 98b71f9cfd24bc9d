package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for XXPermissions (com.hjq.permissions, not served): with(..).permission(..).request(cb).
 * The asking is handed to the RxPermissions stand-in.
 */
public class XXPermissions {
    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(Fragment fragment) {
        return new XXPermissions(fragment.getActivity());
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions((Activity) context);
    }

    public XXPermissions permission(String... permission) {
        permissions.addAll(Arrays.asList(permission));
        return this;
    }

    /**
     * Unlike XXPermissions, the answer is all or nothing: the whole asked list goes to onGranted
     * or onDenied, and doNotAskAgain is always false.
     */
    public void request(OnPermissionCallback callback) {
        final List<String> asked = new ArrayList<>(permissions);
        new RxPermissions(activity).request(asked.toArray(new String[0])).subscribe(granted -> {
            if (granted) {
                callback.onGranted(asked, true);
            } else {
                callback.onDenied(asked, false);
            }
        });
    }
}
