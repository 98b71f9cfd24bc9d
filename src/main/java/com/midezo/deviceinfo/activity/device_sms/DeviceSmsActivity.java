/*
 * Lists the SMS messages received by the current watch, with swipe-to-delete. onCreate injects the
 * presenter, sets up the adapter, the swipe menu and row clicks, then requests the list, which
 * comes back through onSmsList. Delete confirmations come back through onDelSuccess. Opening a row
 * whose flag is "0" asks the server to mark it read, and onResume redraws the list so the flag the
 * presenter changes becomes visible.
 */
package com.midezo.deviceinfo.activity.device_sms;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.activity.device_sms_detail.DeviceSmsDetailActivity;
import com.midezo.deviceinfo.adpter.DeviceSmsAdapter;
import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.midezo.deviceinfo.base.mvp.BasePresenterActivity;
import com.midezo.deviceinfo.rxretrofit.response.SmsResponse;
import com.midezo.deviceinfo.utils.DisplayUtil;
import com.lk.baselibrary.MyApplication;
import com.yanzhenjie.recyclerview.swipe.Closeable;
import com.yanzhenjie.recyclerview.swipe.OnSwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 手表收到的短信：列表（未读有标记），点一条打开详情并标为已读，侧滑删除。
 */
public class DeviceSmsActivity extends BasePresenterActivity<DeviceSmsPresenter> implements DeviceSmsContract.IView, OnSwipeMenuItemClickListener {

    private SwipeMenuRecyclerView mRecyclerView;
    private TextView mEmptyView;
    /**
     * Filled in place by onSmsList (cleared, then refilled) and given to the adapter when it is
     * created in onCreate.
     */
    private final List<SmsResponse.SMS> mData = new ArrayList<>();
    /**
     * Rows whose delete request has been sent. Entries are only ever appended, so an index handed
     * to the presenter stays valid until its reply arrives.
     */
    private final List<SmsResponse.SMS> mPendingDel = new ArrayList<>();
    private DeviceSmsAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_sms);
        // This must run before mPresenter is used below, since injection is what sets it.
        DaggerDeviceSmsComponent.builder()
                .appComponent(MyApplication.getAppComponent())
                .activityModule(new ActivityModule(this, this))
                .baseModule(new BaseModule())
                .build().inject(this);
        mRecyclerView = findViewById(R.id.rv_device_sms);
        mEmptyView = findViewById(R.id.tv_device_sms_empty);
        mAdapter = new DeviceSmsAdapter(mData, this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setSwipeMenuCreator((leftMenu, rightMenu, viewType) -> rightMenu.addMenuItem(
                new SwipeMenuItem(this).setBackgroundDrawable(R.drawable.selector_delete_btn).setText("删除")
                        .setTextColor(Color.WHITE).setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                        .setWidth(DisplayUtil.dip2px(this, 80))));
        mRecyclerView.setSwipeMenuItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
        // 点一行：打开这条短信
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                view.setOnClickListener(v -> openSms(mRecyclerView.getChildAdapterPosition(v)));
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                view.setOnClickListener(null);
            }
        });
        mPresenter.getDeviceSms();
    }

    @Override
    public int getTitleText() {
        return R.string.device_sms;
    }

    private void openSms(int position) {
        // getChildAdapterPosition returns -1 (NO_POSITION) for a row being removed; this guard
        // drops that and any stale index.
        if (position < 0 || position >= mData.size()) {
            return;
        }
        SmsResponse.SMS sms = mData.get(position);
        // Only an unread "0" triggers the request; "1", any other value, or null skips it. The
        // detail screen opens without waiting for the reply.
        if ("0".equals(sms.getRead())) {
            mPresenter.readSms(sms);
        }
        Intent intent = new Intent(this, DeviceSmsDetailActivity.class);
        intent.putExtra("sms", sms);
        jump2activity(intent);
    }

    @Override
    public void onSmsList(List<SmsResponse.SMS> list) {
        mData.clear();
        mData.addAll(list);
        mAdapter.notifyDataSetChanged();
        mEmptyView.setVisibility(mData.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction) {
        closeable.smoothCloseMenu();
        // The index of the recorded row is echoed back, so onDelSuccess drops that row wherever it
        // is now.
        mPendingDel.add(mData.get(adapterPosition));
        // Example: deleting the row at 3 sends index 0, then deleting the row at 5 sends index 1.
        // If the second reply arrives first, onDelSuccess(1) still finds that row with indexOf.
        mPresenter.delDeviceSms(mPendingDel.size() - 1, mData.get(adapterPosition).getId());
    }

    @Override
    public void onDelSuccess(int position) {
        // indexOf compares entries with SMS.equals. A result of -1 means the row is no longer in
        // the list, for example after a reload, and then only the empty view is refreshed.
        int index = mData.indexOf(mPendingDel.get(position));
        if (index >= 0) mAdapter.delete(index);
        mEmptyView.setVisibility(mData.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从详情回来时已读标记随之更新
        mAdapter.notifyDataSetChanged();
    }
}
