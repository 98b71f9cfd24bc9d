/*
 * Wraps the RxPermissions library to ask for Android runtime permissions. When a permission is
 * refused, it shows an AlertDialog whose confirm button opens this app's system settings page. On
 * devices below Android M, every request method does nothing, and the boolean variant returns
 * true. The request variants differ in how they report a refusal. One shows a dialog after a
 * combined result, one reports that result to a listener, and one shows a dialog for each refused
 * permission. The last uses the shared static mDialog.
 */
package com.lk.chatlibrary.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public class RxPermissionUtils {
    /**
     * Used only by showDialog, and because it is static it keeps the last dialog, and the activity
     * it was built with, alive across calls.
     */
    private static AlertDialog mDialog;

    /**
     * Runtime permission prompts exist only from API 23 (M), while earlier versions grant
     * permissions at install time.
     */
    private static boolean IsBiggerAndroidM() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * 一次性获取权限列表中的所有权限
     */

    public static void requestPermissions(final Activity activity, final DialogInterface.OnClickListener listener,
                                          final String message, String... permissions) {
        if (IsBiggerAndroidM()) {
            RxPermissions rpm = new RxPermissions(activity);

            // request emits one Boolean, which is true only when every listed permission is
            // granted.
            rpm.request(permissions).subscribe(new Consumer<Boolean>() {

                @Override
                public void accept(Boolean granted) throws Exception {
                    if (!granted) {
                        // Calls showInfoDialog directly rather than showDialog, so each refusal
                        // builds a new dialog and leaves mDialog untouched.
                        showInfoDialog(activity, message, listener);
                    }
                }
            });
        }
    }


    /**
     * 单个请求所有的授权
     */
    public static boolean requestPermissions(final Activity activity, final OnPermisstionRejectListener
            listener, String... permissions) {
        if (IsBiggerAndroidM()) {
            RxPermissions rpm = new RxPermissions(activity);

            // As soon as one permission is missing, it starts a request for the whole list and
            // returns false at once, and the answer arrives later through the listener.
            for (String p : permissions) {
                if (!rpm.isGranted(p)) {
                    rpm.request(permissions).subscribe(new Consumer<Boolean>() {

                        @Override
                        public void accept(Boolean granted) throws Exception {
                            // Runs on both outcomes with the combined result, so granted is true
                            // only when all the requested permissions were allowed.
                            listener.onPermissionReject(granted);
                        }
                    });
                    return false;
                }
            }
            // Every permission is already held, so no request is made and the listener is never
            // called.
            return true;
        }
        return true;

    }

    /**
     * 一个接着一个的获得权限
     */

    public static void requestEachPermissions(final Activity activity,
                                              final String message,
                                              final DialogInterface.OnClickListener
                                                      listener, String... permission) {
        if (IsBiggerAndroidM()) {
            // requestEach emits one Permission per name in the order given, so every refused
            // permission triggers its own showDialog call.
            new RxPermissions(activity).requestEach(permission).subscribe(new Consumer<Permission>() {
                @Override
                public void accept(Permission permission) throws Exception {
                    if (permission.granted) {
                        return;
                    } else {
                        showDialog(activity, message, listener);
                    }

                }
            });
        }
    }

    /**
     * 请求相机的权限.
     */
    public static void requestCameraPermission(final Activity activity, final OnPermisstionRejectListener
            listener) {
        // These helpers pass a single permission and drop the boolean, so callers learn the
        // outcome only through the listener.
        requestPermissions(activity, listener, Manifest.permission.CAMERA);
    }

    /**
     * 请求外部存储的权限.
     */
    public static void requestWriteStoragePermission(final Activity activity, final OnPermisstionRejectListener
            listener) {
        requestPermissions(activity, listener, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * 请求外部存储的权限.
     */
    public static void requestReadStoragePermission(final Activity activity, final OnPermisstionRejectListener
            listener) {
        requestPermissions(activity, listener, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * 请求通讯录读取的权限.
     */
    public static void requestReadContactsPermission(final Activity activity, final OnPermisstionRejectListener
            listener) {
        requestPermissions(activity, listener, Manifest.permission.READ_CONTACTS);
    }

    /**
     * 请求通讯录写入的权限.
     */
    public static void requestWriteContactsPermission(final Activity activity, final OnPermisstionRejectListener
            listener) {
        requestPermissions(activity, listener, Manifest.permission.WRITE_CONTACTS);
    }

    public static void requestReocrdPermission(final Activity activity, final OnPermisstionRejectListener
            listener) {
        requestPermissions(activity, listener, Manifest.permission.RECORD_AUDIO);
    }

    public interface OnPermisstionRejectListener {

        /**
         * <p>
         * 一个权限被拒绝,其余的权限不再申请
         *
         * @param granted true表示获取到权限,false表示未获得的权限
         */
        void onPermissionReject(final boolean granted);
    }

    private static void showDialog(Activity activity, String message, DialogInterface.OnClickListener
            listener) {
        // mDialog is static and built once per activity. Later calls from the same activity only
        // reshow it, keeping its message and listener.
        if (mDialog == null || !isOwnedBy(mDialog, activity)) {
            mDialog = showInfoDialog(activity, message, listener);
        } else {
            mDialog.show();
        }

    }

    /**
     * The context of a dialog is usually a theme wrapper around its activity, so the loop unwraps
     * the ContextWrapper chain until it reaches the activity or a context that is not a wrapper.
     */
    private static boolean isOwnedBy(AlertDialog dialog, Activity activity) {
        Context context = dialog.getContext();
        while (context instanceof ContextWrapper) {
            if (context == activity) {
                return true;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return false;
    }

    /**
     * Its cancel button finishes the activity with RESULT_CANCELED, while the confirm button
     * leaves the activity running and opens settings.
     */
    static public void showWarmingDialog(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("操作需要权限，请点击“设置”-“权限”-打开所需权限。")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(
                            DialogInterface dialog,
                            int which) {
                        Intent intent = new Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The "package:" URI with this app's package name makes the details screen
                        // open for this app rather than a generic list.
                        intent.setData(Uri.parse("package:" + activity.getPackageName()));
                        activity.startActivity(intent);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(
                            DialogInterface dialog,
                            int which) {
                        activity.setResult(Activity.RESULT_CANCELED);
                        activity.finish();
                    }
                })
                .show();
    }

    /**
     * Returns a dialog that is already shown, and its cancel button runs the caller's listener.
     */
    static public AlertDialog showInfoDialog(final Activity activity, String message, final
    DialogInterface.OnClickListener listener) {
        return new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage(message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(
                            DialogInterface dialog,
                            int which) {
                        Intent intent = new Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.parse("package:" + activity.getPackageName()));
                        activity.startActivity(intent);
                    }
                })
                .setNegativeButton("取消", listener).show();
    }


}
