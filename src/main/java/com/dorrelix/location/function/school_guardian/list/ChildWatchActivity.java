/*
 * Lists the safe areas stored locally for one device. It reads them synchronously from the Rails
 * table, filtered by the IMEI passed in the intent. Each row becomes a plain text label, and when
 * no row matches, the layout's empty view is shown instead.
 */
package com.dorrelix.location.function.school_guardian.list;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.dorrelix.location.R;
import com.dorrelix.location.bean.Rails;
import com.dorrelix.location.dao.DaoManager;
import com.dorrelix.location.dao.gen.RailsDao;
import com.lk.baselibrary.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 安全区域列表：定位页打开时已把该设备的安全区域存入本地数据库
 */
public class ChildWatchActivity extends BaseActivity {
    public static final String INTENT_IMEI = "INTENT_IMEI";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_location_act_rails);
        titlebarView.setTitle("安全区域");
        titlebarSetLeftFinish();

        String imei = getIntent().getStringExtra(INTENT_IMEI);
        List<String> names = new ArrayList<>();
        for (Rails rails : DaoManager.getInstance().getDaoSession().getRailsDao().queryBuilder()
                .where(RailsDao.Properties.Device_id.eq(imei)).list()) {
            // The label combines name and radius: a name of 学校 with a radius of 200 gives
            // 学校（半径200米）.
            names.add(rails.getName() + "（半径" + rails.getRadius() + "米）");
        }
        ListView listView = findViewById(R.id.lv_rails);
        listView.setEmptyView(findViewById(R.id.tv_rails_empty));
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }
}
