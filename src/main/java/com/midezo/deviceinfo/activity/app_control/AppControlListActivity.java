/*
 * Shows the apps of the current device, lets each one be switched on or off, and opens
 * ControlTimeActivity to edit an app's use periods. onCreate injects the dependencies, creates
 * mData, wires the views and adapter in initView, then initData fetches the list through
 * api.getAppList using the device IMEI and user access token from mDataCache. Toggles and row
 * clicks come back from AppListAdapter through the two listener interfaces. A toggle posts
 * api.controlApp and updates that item's status. A row click starts ControlTimeActivity with
 * request code 200, and a RESULT_OK return from it runs initData again.
 */
package com.midezo.deviceinfo.activity.app_control;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.activity.equipment_data.DaggerAddWatchComponent;
import com.midezo.deviceinfo.adpter.AppListAdapter;
import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.midezo.deviceinfo.base.mvp.BaseActivity;
import com.midezo.deviceinfo.bean.AppInfo;
import com.midezo.deviceinfo.customview.LineDecoration;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.midezo.deviceinfo.rxretrofit.response.AppListResponse;
import com.midezo.deviceinfo.utils.ToastUtil;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * ======================================
 *
 * @desc App管控列表
 * ======================================
 */
public class AppControlListActivity extends BaseActivity implements AppListAdapter.OnSwitchChangedListener,
        AppListAdapter.OnItemClickListener {
    /**
     * Header row and empty-state text are kept in opposite visibility: the header shows when the
     * list has items, the empty text when it has none.
     */
    private View mHeaderView;
    private View mEmptyView;
    private RecyclerView mRecyclerView;
    /**
     * App rows shown by mAppListAdapter; this same list object is handed to the adapter in
     * initView, so it is cleared and refilled rather than reassigned.
     */
    private List<AppInfo> mData;
    private AppListAdapter mAppListAdapter;

    /**
     * Set by the inject(this) call in onCreate and null until then.
     */
    @Inject
    JokeNetApi api;
    @Inject
    RxHelper<ActivityEvent> mRxHelper;
    @Inject
    DataCache mDataCache;
    @Inject
    LifecycleProvider<ActivityEvent> mLifecycleProvider;
    @Inject
    DaoSession mDaoSession;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_control_list);
        // Injection must run before initData, which reads mDataCache and api.
        DaggerAddWatchComponent.builder()
                .activityModule(new ActivityModule(this, this))
                .baseModule(new BaseModule())
                .appComponent(MyApplication.getAppComponent())
                .build()
                .inject(this);
        // Created before initView because the adapter is built around this list.
        mData = new ArrayList<>();
        initView();
        initData();
    }

    private void initData() {
        String eid = mDataCache.getDevice().getImei();
        String accessToken = mDataCache.getUser().getAccesstoken();
        // Subscribed on the io scheduler with results delivered on the main thread, so the
        // callbacks below can touch views directly.
        mRxHelper.getFlowable(api.getAppList(eid, accessToken), mLifecycleProvider)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ResourceSubscriber<AppListResponse>() {
                    @Override
                    public void onNext(AppListResponse appListResponse) {
                        doRefreshData(appListResponse);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The empty state is shown on failure only when nothing has been loaded
                        // yet; after a failed reload the previous rows stay visible.
                        if (mData.isEmpty()) {
                            mHeaderView.setVisibility(View.GONE);
                            mEmptyView.setVisibility(View.VISIBLE);
                        }
                        if (t.getMessage() != null) {
                            ToastUtil.showLongToast(t.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void doRefreshData(AppListResponse appListResponse) {
        List<AppInfo> infos = appListResponse.getAppList();
        // A null or empty list hides the header and shows the empty text, but leaves mData and the
        // adapter as they were.
        if (infos != null && !infos.isEmpty()) {
            mData.clear();
            mData.addAll(appListResponse.getAppList());
            mAppListAdapter.notifyDataSetChanged();
            mHeaderView.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
        } else {
            mHeaderView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        mHeaderView = findViewById(R.id.rl_holder_title);
        mEmptyView = findViewById(R.id.tv_no_app);
        mRecyclerView = findViewById(R.id.rv_app_control_list);
        mAppListAdapter = new AppListAdapter(mData, this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        LineDecoration decoration = new LineDecoration(this,
                ContextCompat.getColor(this, R.color.line_color), 1);
        decoration.needFinalLine(true);
        mRecyclerView.addItemDecoration(decoration);
        mRecyclerView.setAdapter(mAppListAdapter);
        mAppListAdapter.setOnSwitchChangedListener(this);
        mAppListAdapter.setOnItemClickListener(this);
    }

    @Override
    public int getTitleText() {
        return R.string.app_control;
    }

    @Override
    public void onSwitchChanged(int position, boolean checked) {
        // position indexes mData directly, so it must be a position within the current list.
        AppInfo appInfo = mData.get(position);
        String eid = mDataCache.getDevice().getImei();
        String accessToken = mDataCache.getUser().getAccesstoken();
        // checked becomes "1" and unchecked "0"; the app's existing use time, package and id are
        // sent along unchanged.
        mRxHelper.getFlowable(api.controlApp(eid, checked ? "1" : "0", accessToken, appInfo.getUseTime(),
                appInfo.getAppPackage(), appInfo.getId()), mLifecycleProvider)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ResourceSubscriber<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        // The local status changes only when the server answers code 0; any other
                        // code shows its message and keeps the old status.
                        if (baseResponse.getCode() == 0) {
                            appInfo.setStatus(checked ? 1 : 0);
                        } else {
                            ToastUtil.showLongToast(baseResponse.getMsg());
                        }
                        // Rows are redrawn from mData on both success and error, so a switch whose
                        // change was not applied is drawn again from the stored status.
                        mAppListAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable t) {
                        mAppListAdapter.notifyDataSetChanged();
                        if (t.getMessage() != null) {
                            ToastUtil.showLongToast(t.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onItemClick(View view, int position) {
        AppInfo appInfo = mData.get(position);
        Intent intent = new Intent(this, ControlTimeActivity.class);
        // AppInfo travels as a Serializable extra under "app_info", the key ControlTimeActivity
        // reads.
        intent.putExtra("app_info", appInfo);
        startActivityForResult(intent, 200);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ControlTimeActivity returns RESULT_OK only after a successful save, so the list is
        // fetched again only when periods were stored.
        if (resultCode == RESULT_OK && requestCode == 200) {
            initData();
        }
    }
}
