/*
 * Opens the system ringtone picker for the phone ringtone type, with the silent choice hidden,
 * under a fixed request code.
 */
package com.lk.baselibrary.utils;

import android.app.Activity;
import android.content.Intent;
import android.media.RingtoneManager;

/**
 * 系统设置页跳转。goToSetting 打开系统的铃声设置（选择铃声），以 startActivityForResult 打开，
 * 选中的铃声 Uri 由调用方在 onActivityResult 中按 RingtoneManager.EXTRA_RINGTONE_PICKED_URI 读取。
 */
public class PermissionPageManagement {
    /**
     * Callers match this code in onActivityResult. It must differ from other request codes in the
     * same activity, including PermissionReq's, which count up from 0x5000.
     */
    public static final int REQUEST_CODE_SETTING = 0x6001;

    public static void goToSetting(Activity activity) {
        Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_RINGTONE);
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, false);
        activity.startActivityForResult(intent, REQUEST_CODE_SETTING);
    }
}
