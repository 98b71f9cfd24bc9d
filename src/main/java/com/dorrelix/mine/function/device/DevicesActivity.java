package com.dorrelix.mine.function.device;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dorrelix.mine.R;
import com.dorrelix.mine.retrofit.MineNetModule;
import com.dorrelix.mine.retrofit.response.RelatedDevicesResponse;
import com.dorrelix.mine.rxfamily.RxHelper;
import com.dorrelix.mine.rxfamily.RxSubscriber;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.RxBaseActivity;
import com.lk.baselibrary.dao.ChatGroupDevicesInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的手表：账号绑定的手表
 */
public class DevicesActivity extends RxBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_mine_activity_devices);
        ListView listView = findViewById(R.id.lv_devices);
        DataCache dataCache = MyApplication.getAppComponent().getDataCache();
        new MineNetModule().providesMineNetApi(MyApplication.getAppComponent().provideRetrofit())
                .queryRelatedDevices(dataCache.getUser().getOpenid(), dataCache.getUser().getAccesstoken())
                .compose(this.bindToLifecycle())
                .compose(RxHelper.io_main())
                .subscribe(new RxSubscriber<RelatedDevicesResponse>() {
                    @Override
                    public void onNormal(RelatedDevicesResponse response) {
                        List<String> names = new ArrayList<>();
                        if (response.getOwnedDevicesInfos() != null) {
                            for (ChatGroupDevicesInfo device : response.getOwnedDevicesInfos()) {
                                names.add(device.getName() + "（" + device.getImei() + "）");
                            }
                        }
                        listView.setAdapter(new ArrayAdapter<>(DevicesActivity.this, android.R.layout.simple_list_item_1, names));
                    }
                });
    }

    @Override
    public void daggerInit() {
    }

    @Override
    public void titleInit() {
        titlebarSetLeftFinish();
        titlebarView.setTitle("我的手表");
    }
}
