/*
 * Wraps RxPermissions to request Android runtime permissions and to send the user to the app's
 * settings page when a permission is refused. There are three request styles. One aggregates the
 * result and shows a settings dialog on refusal. One checks grants synchronously and reports the
 * later outcome to a listener. The third handles each permission separately through a dialog
 * shared in static fields. The single-permission helpers all go through the listener-based
 * overload, and every settings dialog's positive button opens this package's application details
 * screen.
 */
package com.midezo.deviceinfo.utils;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import java.lang.ref.WeakReference;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public class RxPermissionUtils {
    /**
     * True on API 23 and above, where permissions are granted at run time.
     */
    private static boolean IsBiggerAndroidM() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * Does nothing below API 23. The request emits one Boolean that is true only when every
     * permission is granted. On false, an info dialog showing message appears, and its negative
     * button runs l.
     */
    public static void requestPermissions(final Activity activity, final DialogInterface.OnClickListener l, final String message,
                                          String... permissions) {
        if (!IsBiggerAndroidM())
            return;
        RxPermissions rxPermissions = new RxPermissions(activity);
        rxPermissions.request(permissions).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean isok) throws Exception {
                if (!isok)
                    showInfoDialog(activity, message, l);
            }
        });
    }

    /**
     * 请求权限
     *
     * @return true 表明拥有对应权限，否则表明没有权限，但又回调
     */
    public static boolean requestPermissions(final Activity activity, final OnPermisstionRejectListener listener,
                                             String... permissions) {
        // Unlike the other request methods, this one has no API check. If every permission is
        // already granted it returns true without prompting, and an empty list also returns true.
        // At the first missing permission it requests the whole list and returns false at once.
        // The aggregated grant result, true or false, reaches the listener later.
        RxPermissions rxPermissions = new RxPermissions(activity);
        for (String per : permissions) {
            if (!rxPermissions.isGranted(per)) {
                rxPermissions.request(permissions).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isok) throws Exception {
                        listener.onPermissionReject(isok);
                    }
                });
                return false;
            }
        }
        return true;
    }


    /**
     * Here message comes before the listener, the reverse of the first overload. requestEach emits
     * one Permission per name, and each refused one goes to showDialog, so several refusals share
     * one dialog rather than stacking.
     */
    public static void requestEachPermissions(final Activity activity, final String message,
                                              final DialogInterface.OnClickListener l, String... permissions) {
        if (!IsBiggerAndroidM())
            return;
        RxPermissions rxPermissions = new RxPermissions(activity);
        rxPermissions.requestEach(permissions).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) throws Exception {
                if (!permission.granted) {
                    showDialog(activity, message, l);
                }
            }
        });
    }

    /**
     * Each single-permission helper discards the boolean result. When the permission is missing,
     * the caller learns the outcome only through the listener; when it is already held, nothing is
     * reported.
     */
    public static void requestCameraPermission(final Activity activity, OnPermisstionRejectListener listener) {
        requestPermissions(activity, listener, Manifest.permission.CAMERA);
    }

    public static void requestWriteStoragePermission(final Activity activity, OnPermisstionRejectListener listener) {
        requestPermissions(activity, listener, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static void requestReadStoragePermission(final Activity activity, OnPermisstionRejectListener listener) {
        requestPermissions(activity, listener, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public static void requestReadContactsPermission(final Activity activity, OnPermisstionRejectListener listener) {
        requestPermissions(activity, listener, Manifest.permission.READ_CONTACTS);
    }


    public static void requestWriteContactsPermission(final Activity activity, OnPermisstionRejectListener listener) {
        requestPermissions(activity, listener, Manifest.permission.WRITE_CONTACTS);
    }

    /**
     * 申请录音权限
     */
    public static void requestReocrdPermission(final Activity activity, OnPermisstionRejectListener listener) {
        requestPermissions(activity, listener, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * Shared across calls from the same activity until dismissed, so repeated showDialog calls
     * reshow that dialog with its original message and listener.
     */
    private static AlertDialog mDialog;
    /**
     * Kept as a weak reference so the static field does not hold the activity strongly. Once the
     * activity is collected, get returns null and the next call builds a new dialog.
     */
    private static WeakReference<Activity> mDialogActivity;

    private static void showDialog(final Activity activity, String message, DialogInterface.OnClickListener listener) {
        Activity owner = mDialogActivity == null ? null : mDialogActivity.get();
        // A new dialog is built when none is stored or the stored one belongs to another activity;
        // otherwise the stored one is shown again.
        if (mDialog == null || owner != activity) {
            final AlertDialog dialog = showInfoDialog(activity, message, listener);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    // Clears the shared fields only if they still point at this dialog, so
                    // dismissing an older dialog cannot drop a newer one.
                    if (mDialog == dialog) {
                        mDialog = null;
                        mDialogActivity = null;
                    }
                }
            });
            mDialog = dialog;
            mDialogActivity = new WeakReference<>(activity);
        } else {
            mDialog.show();
        }
    }

    /**
     * 警告动态权限
     */
    public static void showWarmingDialog(final Activity activity) {
        // The positive button opens the app's settings page. The negative button sets
        // RESULT_CANCELED and finishes the activity, so refusing here closes the calling screen.
        new AlertDialog.Builder(activity).setTitle("提示").setMessage("操作需要权限，请点击“设置”-“权限”-打开所需权限。")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.parse("package:" + activity.getPackageName());
                        intent.setData(uri);
                        activity.startActivity(intent);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                activity.setResult(Activity.RESULT_CANCELED);
                activity.finish();
            }
        }).show();
    }

    /**
     * Builds the dialog, shows it and returns it; showDialog uses the returned dialog to store it
     * and show it again later. The negative button runs the caller's listener.
     */
    public static AlertDialog showInfoDialog(final Activity activity, String message, DialogInterface.OnClickListener l) {
        return new AlertDialog.Builder(activity).setTitle("提示").setMessage(message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // "package:" plus the package name forms the URI that
                        // ACTION_APPLICATION_DETAILS_SETTINGS uses to open this app's page.
                        Uri uri = Uri.parse("package:" + activity.getPackageName());
                        intent.setData(uri);
                        activity.startActivity(intent);
                    }
                }).setNegativeButton("取消", l).show();
    }

    public interface OnPermisstionRejectListener {
        /**
         * Despite the method name, this receives the aggregated grant result: true means all
         * requested permissions were granted.
         */
        void onPermissionReject(boolean granted);
    }
}
