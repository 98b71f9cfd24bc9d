package com.midezo.deviceinfo.activity.video_call.bairui;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.managers.GreenDaoManager;

/**
 * AnyChat(百锐)视频通话界面：显示来电手表；视频引擎由BRManager/BussinessCenter提供
 */
public class BairuiVideoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String imei = getIntent().getStringExtra("video_imei");
        DeviceInfo deviceInfo = imei == null ? null : GreenDaoManager.getInstance().getNewSession().getDeviceInfoDao().load(imei);
        TextView name = new TextView(this);
        name.setGravity(Gravity.CENTER);
        name.setText(deviceInfo == null ? "未知" : deviceInfo.getName());
        setContentView(name);
    }
}
