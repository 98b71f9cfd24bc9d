/*
 * Edits the use periods of one app and saves them to the server. initData parses the AppInfo
 * passed under "app_info" into AppUseTime rows. The add icon and row clicks open
 * AddControlTimeActivity with request code 200, and onActivityResult appends or overwrites a row
 * depending on the returned "is_add" flag, using editPosition for edits. The title bar's right
 * button joins the rows into one string with getAppUseTime, posts it through api.controlApp, and
 * finishes with RESULT_OK on success so the calling list reloads.
 */
package com.midezo.deviceinfo.activity.app_control;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.activity.equipment_data.DaggerAddWatchComponent;
import com.midezo.deviceinfo.adpter.AppUseTimeAdapter;
import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.midezo.deviceinfo.base.mvp.BaseActivity;
import com.midezo.deviceinfo.bean.AppInfo;
import com.midezo.deviceinfo.bean.AppUseTime;
import com.midezo.deviceinfo.customview.LineDecoration;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.midezo.deviceinfo.utils.EditNoDisturbUtils;
import com.midezo.deviceinfo.utils.ToastUtil;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.customview.TitlebarView;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.lk.baselibrary.utils.LogUtil;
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
 * @desc 管理-使用时段编辑
 * ======================================
 */
public class ControlTimeActivity extends BaseActivity implements View.OnClickListener, TitlebarView.BtnClickListener,
        AppUseTimeAdapter.OnItemClickListener {
    private ImageView mAddIv;
    private View mEmptyView;
    private RecyclerView mRecyclerView;
    /**
     * Read from the starting intent in initData; its package and id identify the app when saving.
     */
    private AppInfo mAppInfo;
    private List<AppUseTime> mData;
    private AppUseTimeAdapter mAppUseTimeAdapter;
    /**
     * Index of the row last opened for editing; set in onItemClick and read back in
     * onActivityResult when the result is an edit.
     */
    private int editPosition;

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
        setContentView(R.layout.activity_control_time);
        DaggerAddWatchComponent.builder()
                .activityModule(new ActivityModule(this, this))
                .baseModule(new BaseModule())
                .appComponent(MyApplication.getAppComponent())
                .build()
                .inject(this);
        // Created before initView because the adapter is built around this list.
        mData = new ArrayList<>();
        // initView must come first, since initData sets mEmptyView's visibility.
        initView();
        initData();
    }

    private void initData() {
        // Requires the starting intent to carry an AppInfo under "app_info", as
        // AppControlListActivity.onItemClick supplies.
        mAppInfo = (AppInfo) getIntent().getSerializableExtra("app_info");
        if (!TextUtils.isEmpty(mAppInfo.getUseTime())) {
            // Format: "start-end-weekBinary" entries joined by "&"
            String[] useTimes = mAppInfo.getUseTime().split("&");
            for (String useTime : useTimes) {
                // Example: the entry "08:00-10:00-W" splits into "08:00", "10:00" and "W", giving
                // time "08:00-10:00" and the week decoded from "W" by
                // EditNoDisturbUtils.binaryToWeek. With fewer than two parts the row is added
                // without a time, and with exactly two it has no week.
                String[] times = useTime.split("-");
                AppUseTime mAppUseTime = new AppUseTime();
                if (times.length >= 2) {
                    mAppUseTime.setTime(times[0] + "-" + times[1]);
                }
                if (times.length >= 3) {
                    mAppUseTime.setWeek(EditNoDisturbUtils.binaryToWeek(times[2]));
                }
                mData.add(mAppUseTime);
            }
        }
        mEmptyView.setVisibility(mData.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void initView() {
        titlebarView.setRightBtnText(true, R.string.device_data_save);
        titlebarView.setTitleBarClickListener(this);
        mAddIv = findViewById(R.id.iv_add_use_time);
        mEmptyView = findViewById(R.id.tv_no_use_time);
        mRecyclerView = findViewById(R.id.rv_app_use_time);
        mAppUseTimeAdapter = new AppUseTimeAdapter(mData);
        mAppUseTimeAdapter.setOnItemClickListener(this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        LineDecoration decoration = new LineDecoration(this,
                ContextCompat.getColor(this, R.color.line_color), 1);
        decoration.needFinalLine(true);
        mRecyclerView.addItemDecoration(decoration);
        mRecyclerView.setAdapter(mAppUseTimeAdapter);
        mAddIv.setOnClickListener(this);
    }

    @Override
    public int getTitleText() {
        return R.string.app_use_time;
    }

    @Override
    public void onClick(View v) {
        // Adding sends is_add true and no existing values; the flag in the returned intent decides
        // how the result is applied.
        Intent intent = new Intent(this, AddControlTimeActivity.class);
        intent.putExtra("is_add", true);
        startActivityForResult(intent, 200);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 200) {
            // The period comes back as a Serializable under "app_use_time", so data must be
            // present whenever RESULT_OK is returned.
            AppUseTime useTime = (AppUseTime) data.getSerializableExtra("app_use_time");
            boolean isAdd = data.getBooleanExtra("is_add", false);
            if (isAdd) {
                mData.add(useTime);
            } else {
                // Overwrites the existing object in place, keeping the row at the same position in
                // mData.
                AppUseTime editUseTime = mData.get(editPosition);
                editUseTime.setTime(useTime.getTime());
                editUseTime.setWeek(useTime.getWeek());
            }
            mAppUseTimeAdapter.notifyDataSetChanged();
            mEmptyView.setVisibility(mData.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void leftClick() {

    }

    @Override
    public void rightClick() {
        // An empty list is refused before any request is sent, so getAppUseTime's empty-string
        // branch is never reached from here.
        if (mData.isEmpty()) {
            ToastUtil.showLongToast("请先添加时间段");
            return;
        }
        String eid = mDataCache.getDevice().getImei();
        String accessToken = mDataCache.getUser().getAccesstoken();
        LogUtil.e("==========" + getAppUseTime());
        // The status is always sent as "1" here, so saving periods also switches the app on; the
        // joined periods go as the use-time value.
        mRxHelper.getFlowable(api.controlApp(eid, "1", accessToken, getAppUseTime(),
                mAppInfo.getAppPackage(), mAppInfo.getId()), mLifecycleProvider)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ResourceSubscriber<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if (baseResponse.getCode() == 0) {
                            ToastUtil.showLongToast("使用时段保存成功");
                            // RESULT_OK makes AppControlListActivity fetch its list again.
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            ToastUtil.showLongToast(baseResponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // On an error only a fixed failure message is shown; the screen stays open
                        // with the edits kept.
                        ToastUtil.showLongToast("使用时段保存失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Builds the string that initData parses: each row becomes its time, "-", then its week as
     * encoded by EditNoDisturbUtils.weekToBinary, with rows joined by "&". Each row is prefixed
     * with "&" and the first character dropped at the end; rows "08:00-10:00"/W1 and
     * "14:00-15:00"/W2 give "&08:00-10:00-weekToBinary(W1)&14:00-15:00-weekToBinary(W2)", returned
     * without the leading "&".
     */
    private String getAppUseTime() {
        if (mData.isEmpty()) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (AppUseTime useTime : mData) {
            builder.append("&");
            builder.append(useTime.getTime());
            builder.append("-");
            builder.append(EditNoDisturbUtils.weekToBinary(useTime.getWeek()));
        }
        return builder.toString().substring(1);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Remembered so onActivityResult knows which row to overwrite; the current time and week
        // are passed so the editor starts from them.
        editPosition = position;
        AppUseTime useTime = mData.get(editPosition);
        Intent intent = new Intent(this, AddControlTimeActivity.class);
        intent.putExtra("is_add", false);
        intent.putExtra("use_time", useTime.getTime());
        intent.putExtra("week", useTime.getWeek());
        startActivityForResult(intent, 200);
    }
}
