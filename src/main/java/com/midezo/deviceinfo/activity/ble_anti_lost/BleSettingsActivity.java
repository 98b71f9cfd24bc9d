/*
 * Per-device settings screen for a tag, identified by the MAC passed in the "BLUETOOTH_DEVICE_MAC"
 * extra. The link-loss alarm switch is stored under MAC + "_ST" and sent to the tag. A ringtone
 * URI returned to onActivityResult is stored under MAC + "_URI" and used by play.
 */
package com.midezo.deviceinfo.activity.ble_anti_lost;

import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.activity.ble_anti_lost.ble.BleProfileManager;
import com.midezo.deviceinfo.activity.ble_anti_lost.tool.SPUtils;
import com.midezo.deviceinfo.base.mvp.BaseActivity;
import com.midezo.deviceinfo.utils.ToastUtil;
import com.lk.baselibrary.utils.PermissionPageManagement;

/**
 * 蓝牙防丢失/通知栏设置
 */
public class BleSettingsActivity extends BaseActivity implements View.OnClickListener {


    private String devMac;
    private TextView mSoundSelectTv;
    private ImageView mNotifySwitchIv;
    /**
     * Both preference keys begin with devMac, so each device keeps its own settings. A missing
     * extra makes the prefix the string "null".
     */
    private String uriKey;
    private String myUriStr;
    private MediaPlayer mMediaPlayer;
    /**
     * The link-loss alarm defaults to on when nothing has been stored for this device.
     */
    private boolean linkLossAlarmOn ;
    private String stKey;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ble_settings);
        devMac = getIntent().getStringExtra("BLUETOOTH_DEVICE_MAC");

        mSoundSelectTv = findViewById(R.id.tv_ble_notify_sound_select);
        mNotifySwitchIv = findViewById(R.id.iv_ble_notify_switch);
        mSoundSelectTv.setOnClickListener(this);
        mNotifySwitchIv.setOnClickListener(this);

        stKey = devMac + "_ST";
        uriKey = devMac + "_URI";
        linkLossAlarmOn = (boolean)SPUtils.get(this, stKey, true);
        mNotifySwitchIv.setImageResource(linkLossAlarmOn?R.mipmap.ic_toggle_on:R.mipmap.ic_toggle_off);
    }

    @Override
    public int getTitleText() {
        return R.string.anti_lost_settings;
    }

    /**
     * The sound entry opens a settings page through PermissionPageManagement. Tapping the switch
     * flips the alarm, saves it and sends it to the tag.
     */
    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.tv_ble_notify_sound_select){
            PermissionPageManagement.goToSetting(this);
        }
        if(v.getId() == R.id.iv_ble_notify_switch){
            // When no device is connected, this only shows a toast. The toggle still flips, is
            // saved and is passed to sendLinkLossDev.
            if (!BleProfileManager.getInstance().isConnected()) {
                ToastUtil.showLongToast("请先连接设备");
            }
            linkLossAlarmOn =!linkLossAlarmOn;
            mNotifySwitchIv.setImageResource(linkLossAlarmOn?R.mipmap.ic_toggle_on:R.mipmap.ic_toggle_off);
            SPUtils.put(this, stKey,linkLossAlarmOn);
            // On sends the single byte 1, off sends 0xff.
            if(linkLossAlarmOn){
                byte[] value = new byte[1];
                value[0] = (byte)1;
                BleProfileManager.getInstance().sendLinkLossDev(value);
            }else{
                byte[] value = new byte[1];
                value[0] = (byte)0xff;
                BleProfileManager.getInstance().sendLinkLossDev(value);
            }
        }
    }

    /**
     * A missing Intent or missing picked URI throws inside the try, so the stored URI stays
     * unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //映射获得的uri字符串到RingtoneManager的uri对象
        try {
            Uri pickedUri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
            myUriStr = pickedUri.toString();
            SPUtils.put(this, uriKey, myUriStr);
            Log.e("TAG","key="+uriKey+",uri="+myUriStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Releases any earlier player first so only one plays at a time. myUriStr is set only in
     * onActivityResult and is never loaded from preferences, so before a pick the system default
     * ringtone plays.
     */
    public void play(View view) {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        // If even the default ringtone cannot be loaded, the method returns silently. A picked URI
        // that fails to load shows a toast asking the user to choose again.
        if (myUriStr == null) {
            mMediaPlayer = MediaPlayer.create(this, getSystemDefaultRingtoneUri());//创建默认的
            if (mMediaPlayer == null) {
                return;
            }
        } else {
            mMediaPlayer = MediaPlayer.create(this, Uri.parse(myUriStr));//创建一个指定的
            if (mMediaPlayer==null) {
                Toast.makeText(this, "该铃声不存在，请重新选择", Toast.LENGTH_LONG).show();
                return;
            }
        }
        mMediaPlayer.setLooping(false);
        // MediaPlayer.create already returns a prepared player
        mMediaPlayer.start();
    }

    /**
     * The player is released before super.onDestroy so the native player does not outlive the
     * activity.
     */
    @Override
    protected void onDestroy() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        super.onDestroy();
    }

    private Uri getSystemDefaultRingtoneUri() {
        return RingtoneManager.getActualDefaultRingtoneUri(this,
                RingtoneManager.TYPE_RINGTONE);
    }


}
