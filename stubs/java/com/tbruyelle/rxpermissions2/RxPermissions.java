package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import io.reactivex.Observable;

/**
 * Stand-in for RxPermissions (com.github.tbruyelle:rxpermissions, not served). It shows no system
 * prompt: each request answers with what the platform reports as granted now.
 */
public class RxPermissions {
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public Observable<Boolean> request(String... permissions) {
        boolean all = true;
        for (String permission : permissions) {
            all &= isGranted(permission);
        }
        return Observable.just(all);
    }

    public Observable<Permission> requestEach(String... permissions) {
        Permission[] each = new Permission[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            each[i] = new Permission(permissions[i], isGranted(permissions[i]), false);
        }
        return Observable.fromArray(each);
    }
}
