/*
 * Shows toasts centered vertically. The toastLong and toastShort overloads build a new toast from
 * the given context on every call, so rapid calls queue separate toasts. The show methods share
 * one static toast built from the application context: the first call fixes its duration and
 * gravity, and later calls only replace its text and show it again.
 */
package com.midezo.deviceinfo.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.lk.baselibrary.MyApplication;

public class ToastUtil {
    public static void toastLong(Context context , String content)
    {
        Toast toast = Toast.makeText(context , content , Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER_VERTICAL,0,0);
        toast.show();
    }

    public static void toastShort(Context context , String content)
    {
        Toast toast = Toast.makeText(context , content , Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER_VERTICAL,0,0);
        toast.show();
    }
    public static void toastLong(Context context, int content) {
        Toast toast = Toast.makeText(context, content, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.show();
    }

    public static void toastShort(Context context, int content) {
        Toast toast = Toast.makeText(context, content, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.show();
    }
    /**
     * Created by whichever show method runs first; if that is showShortToast(String), the toast
     * has no centering gravity.
     */
    private static Toast mToast;

    public static void showShortToast(String string) {
        if (mToast == null) {
            mToast = Toast.makeText(MyApplication.getContext(), string, Toast.LENGTH_SHORT);
        }else {
            // Reusing the toast replaces the text of the one already on screen instead of queuing
            // another.
            mToast.setText(string);
        }
        mToast.show();
    }

    public static void showShortToast(int stringId){
        if (mToast == null){
            mToast = Toast.makeText(MyApplication.getContext(),stringId, Toast.LENGTH_SHORT);
            mToast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        }else {
            mToast.setText(stringId);
        }
        mToast.show();
    }

    public static void showLongToast(String string){
        if (mToast == null){
            mToast = Toast.makeText(MyApplication.getContext(),string, Toast.LENGTH_LONG);
            mToast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        }else {
            mToast.setText(string);
        }
        mToast.show();
    }

    public static void showLongToast(int stringId){
        if (mToast == null){
            mToast = Toast.makeText(MyApplication.getContext(),stringId, Toast.LENGTH_LONG);
            mToast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        }else {
            mToast.setText(stringId);
        }
        mToast.show();
    }
}
