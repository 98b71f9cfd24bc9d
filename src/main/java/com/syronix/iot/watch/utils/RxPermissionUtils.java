/*
 * Requests Android runtime permissions through RxPermissions on API 23 and above, and shows
 * dialogs that send the user to the app's system settings page. The request methods differ in how
 * they handle the result. One shows the settings dialog on denial, one passes the combined result
 * to a callback, and one checks each permission separately and reuses a single cached dialog. The
 * single-permission helpers all route to the callback variant.
 */
package com.syronix.iot.watch.utils;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.KeyEvent;

import androidx.appcompat.app.AlertDialog;

import com.lk.baselibrary.MyApplication;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.syronix.iot.watch.R;

import io.reactivex.functions.Consumer;

/**
 * 请求权限的工具类
 */

public class RxPermissionUtils {
    /**
     * Cached dialog reused by showDialog; it belongs to one owner activity and is cleared when
     * dismissed.
     */
    private static AlertDialog mDialog;
    /**
     * API 23 is where runtime permissions begin; below it the request methods do nothing at all.
     */
    private static boolean IsBiggerAndroidM()
    {
        return (Build.VERSION.SDK_INT >= 23);
    }

    /**
     * 请求权限
     * @param activity
     */
    public static void requestPermissions(final Activity activity, final DialogInterface.OnClickListener listener, String... permissions){
        // The result arrives asynchronously and granted is true only if every requested permission
        // was granted, so a single denial shows the settings dialog.
        if (IsBiggerAndroidM()){
            RxPermissions rxPermissions = new RxPermissions(activity);
            rxPermissions
                    //可传递同样一个权限组
                    .request(permissions)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) throws Exception {
                            if (!granted) {
                                showInfoDialog(activity,listener);
                            }
                        }
                    });
        }
    }

    /**
     * Passes the combined result straight to the listener, so onPermissionReject receives true
     * when everything was granted and false otherwise. Below API 23 the listener is never called.
     */
    public static void requestPermissions(final Activity activity, final OnPermisstionRejectListener listener, String... permissions){
        if (IsBiggerAndroidM()){
            RxPermissions rxPermissions = new RxPermissions(activity);
            rxPermissions
                    //可传递同样一个权限组
                    .request(permissions)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) throws Exception {
                            listener.onPermissionReject(granted);
                        }
                    });
        }
    }

    /**
     * requestEach emits one Permission per requested permission, so the callback runs once for
     * each, and showDialog keeps repeated denials from stacking several dialogs.
     */
    public static void requestEachPermissions(final Activity activity, final DialogInterface.OnClickListener listener,String... permissions){
        if (IsBiggerAndroidM()){
            RxPermissions rxPermissions = new RxPermissions(activity);
            rxPermissions
                    //可传递同样一个权限组
                    .requestEach(permissions)
                    .subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) throws Exception {
                            if (!permission.granted) {
                                //权限被拒绝时显示提示弹窗
                                showDialog(activity,listener);
                            }
                        }
                    });
        }
    }

    /**
     * 请求相机权限
     * @param activity
     */
    public static void requestCameraPermission(Activity activity, OnPermisstionRejectListener listener){
        // Each single-permission helper below wraps the callback form of requestPermissions with
        // one manifest permission.
        requestPermissions(activity,listener,Manifest.permission.CAMERA);
    }

    /**
     * 请求写入SD卡权限
     * @param activity
     */
    public static void requestWriteStoragePermission(Activity activity, OnPermisstionRejectListener listener){
        requestPermissions(activity,listener,Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * 请求从SD卡读取权限
     * @param activity
     */
    public static void requestReadStoragePermission(Activity activity, OnPermisstionRejectListener listener){
        requestPermissions(activity,listener,Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * 读取联系人
     * @param activity
     */
    public static void requestReadContactsPermission(Activity activity, OnPermisstionRejectListener listener){
        requestPermissions(activity,listener,Manifest.permission.READ_CONTACTS);
    }

    /**
     * 写入联系人
     * @param activity
     */
    public static void requestWriteContactsPermission(Activity activity, OnPermisstionRejectListener listener){
        requestPermissions(activity,listener,Manifest.permission.WRITE_CONTACTS);
    }

    public static void requestReocrdPermission(Activity activity, OnPermisstionRejectListener listener){
        requestPermissions(activity,listener,Manifest.permission.RECORD_AUDIO);
    }

    /**
     *   显示一个弹窗,Activity销毁时需要取消此弹窗
     * @param activity
     * @param listener
     */
    private static void showDialog(Activity activity,DialogInterface.OnClickListener listener) {
        // The first call builds and caches one static dialog, and later calls from the same
        // activity re-show that instance while it is open instead of stacking new ones. The cache
        // is cleared on dismiss. Callers must dismiss it when the activity is destroyed.
        if (mDialog==null || mDialog.getOwnerActivity()!=activity){
            // showInfoDialog has already shown the dialog, so the new instance is on screen before
            // it is cached and given an owner.
            mDialog = showInfoDialog(activity,listener);
            mDialog.setOwnerActivity(activity);
            mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Clearing only when the dismissed dialog is still the cached one stops an
                    // older dialog's dismissal from dropping a newer cache entry.
                    if (mDialog == dialog) {
                        mDialog = null;
                    }
                }
            });
        } else
            mDialog.show();
    }

    /**
     * 提示打开所需权限,取消时关闭当前页面
     */
    public static void showWarmingDialog(Activity activity) {
        // Builds a fresh dialog on each call. Confirming opens this app's system details settings
        // page, while cancelling ends the activity with RESULT_CANCELED.
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("操作需要权限，请点击“设置”-“权限”-打开所需权限。")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.parse("package:" + activity.getPackageName()));
                        activity.startActivity(intent);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                activity.setResult(Activity.RESULT_CANCELED);
                activity.finish();
            }
        }).setCancelable(false)
                .setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Consuming BACK, together with setCancelable(false), leaves the two
                        // buttons as the only way to close the dialog.
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            return true;
                        }
                        return false;
                    }
                })
                .show();
    }

    /**
     * 显示相机权限被拒绝的提示弹窗
     * @param activity
     * @param listener
     * @return
     */
    public static AlertDialog showInfoDialog(final Activity activity, DialogInterface.OnClickListener listener) {
        // Built and shown in one chain; this local variable shadows the static cache, which only
        // showDialog updates. The cancel button runs the caller's listener, and either button also
        // closes the dialog, as AlertDialog buttons do.
        AlertDialog mDialog = new AlertDialog.Builder(activity).setTitle("提示")
                .setMessage("您拒绝了系统授权摄像头权限，请到设置-应用-。"+MyApplication.getContext().getResources().getString(R.string.app_name2)+"-权限-相机，开启相机权限")
                .setPositiveButton("确定",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.parse("package:" + activity.getPackageName()));
                        activity.startActivity(intent);
                    }
                }).setNegativeButton("取消", listener)
                .setCancelable(false)
                .setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            return true;
                        }
                        return false;
                    }
                })
                .show();
        // Returns the dialog that is already on screen so showDialog can cache it.
        return mDialog;
    }

    /**
     * Callback for requestPermissions; its argument is true only when every requested permission
     * was granted.
     */
    public interface OnPermisstionRejectListener{
        //是否全部权限都允许
        void onPermissionReject(boolean isAllAllow);
    }

}
