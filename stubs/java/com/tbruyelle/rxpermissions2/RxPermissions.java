package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import io.reactivex.Observable;

/**
 * Stand-in for RxPermissions 2 (com.github.tbruyelle:rxpermissions, not served): request() emits
 * whether every permission is granted now; for those that are not, it asks the system, so the
 * answer shows on the next request.
 */
public class RxPermissions {
    private static final int REQUEST_CODE = 42;
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(String... permissions) {
        return Observable.fromCallable(() -> {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
                    return false;
                }
            }
            return true;
        });
    }

    /** One Permission per name, granted or not now; the ungranted ones are asked of the system. */
    public Observable<Permission> requestEach(String... permissions) {
        return Observable.fromArray(permissions).map(permission -> {
            boolean granted = ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
            if (!granted) ActivityCompat.requestPermissions(activity, new String[]{permission}, REQUEST_CODE);
            return new Permission(permission, granted);
        });
    }
}
