/*
 * Shows a watch's stored balance and data-usage query results and lets the user start a new query
 * or clear the history. onCreate resolves the target IMEI, builds its own JokeNetApi from the
 * app's Retrofit builder, wires the two query buttons and the title bar's clear button, then loads
 * the history. Each request reads openid and access token from DataCache at call time. Each one
 * also runs through a locally created RxHelper, with this activity passed as the lifecycle source.
 */
package com.midezo.deviceinfo.activity.check_traffic;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.base.BaseUrl;
import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.adpter.TrafficAdapter;
import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.mvp.BaseActivity;
import com.midezo.deviceinfo.bean.TrafficResponse;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.midezo.deviceinfo.rxretrofit.ResponseSubscriber;
import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * 话费流量查询：向手表发查询（type 1 话费，2 流量），手表回短信后 MQTT 推 CostFlow，列表显示历史查询结果
 */
public class CheckTrafficActivity extends BaseActivity {
    private JokeNetApi api;
    private final RxHelper<ActivityEvent> rxHelper = new RxHelper<>();
    private DataCache dataCache;
    /**
     * Chosen once in onCreate and used by every request, so it does not follow later changes to
     * the current device.
     */
    private String imei;
    private TrafficAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_traffic);
        dataCache = MyApplication.getAppComponent().getDataCache();
        // The base URL is applied each time the page is created, using whatever BaseUrl.getUrl()
        // returns at that moment.
        api = MyApplication.getAppComponent().provideRetrofit().baseUrl(BaseUrl.getUrl()).build().create(JokeNetApi.class);
        // 从推送进入时带 currentImei，从设置页进入时是当前手表
        imei = getIntent().getStringExtra("currentImei");
        if (TextUtils.isEmpty(imei)) {
            imei = dataCache.getDevice().getImei();
        }
        RecyclerView list = findViewById(R.id.rv_traffic);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TrafficAdapter(null, this);
        list.setAdapter(adapter);
        findViewById(R.id.fb_query_fee).setOnClickListener(v -> query(1));
        findViewById(R.id.fb_query_traffic).setOnClickListener(v -> query(2));
        titlebarView.setRightBtnText(true, R.string.traffic_clear);
        titlebarView.setBtnRightClickListener(v -> clear());
        loadHistory();
    }

    private void query(int type) {
        // Success only means the query request was accepted. No result comes back in this
        // response, so the list is not touched here.
        rxHelper.getFlowable(api.getTraffic(imei, dataCache.getUser().getOpenid(), dataCache.getUser().getAccesstoken(), type), this)
                .subscribe(new ResponseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        showShortToast(getString(R.string.traffic_query_sent));
                    }
                });
    }

    /**
     * Called from onCreate and again from every onResume, so the list is refetched whenever the
     * page becomes visible.
     */
    private void loadHistory() {
        rxHelper.getFlowable(api.getHistoryTraffices(imei, dataCache.getUser().getOpenid(), dataCache.getUser().getAccesstoken()), this)
                .subscribe(new ResponseSubscriber<TrafficResponse>() {
                    @Override
                    public void onSuccess(TrafficResponse response) {
                        adapter.refresh(response.getData());
                    }
                });
    }

    /**
     * The server clears the history for this IMEI. Only after that succeeds is the local list
     * emptied, by passing null, the same value the adapter was created with.
     */
    private void clear() {
        rxHelper.getFlowable(api.deleteHistoryTraffices(imei, dataCache.getUser().getOpenid(), dataCache.getUser().getAccesstoken()), this)
                .subscribe(new ResponseSubscriber<TrafficResponse>() {
                    @Override
                    public void onSuccess(TrafficResponse response) {
                        adapter.refresh(null);
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 手表回复后（CostFlow 推送）回到本页时刷新
        loadHistory();
    }

    @Override
    public int getTitleText() {
        return R.string.traffic_title;
    }
}
