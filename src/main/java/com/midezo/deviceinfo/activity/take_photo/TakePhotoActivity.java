/*
 * Remote photo screen for one watch. It asks the presenter for that watch's photos when it is
 * created and again whenever a matching MQTT event arrives, and the button sends a take-photo
 * command. The chosen imei comes from the intent or, failing that, from the cached device, and it
 * feeds every presenter call and the event filter. Results come back through showPhotos, which
 * regroups the flat list into one PhotoInfo per day inside the list handed to PhotoAdapter, then
 * refreshes it. The EventBus registration made in onCreate is undone in onDestroy.
 */
package com.midezo.deviceinfo.activity.take_photo;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.adpter.PhotoAdapter;
import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.midezo.deviceinfo.base.mvp.BasePresenterActivity;
import com.midezo.deviceinfo.bean.PhotoInfo;
import com.midezo.deviceinfo.rxretrofit.response.PhotoResponse;
import com.midezo.deviceinfo.utils.DateUtils;
import com.midezo.deviceinfo.utils.ToastUtil;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.mqtt.event.MsgEvent;
import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * 远程拍照：下发拍照指令，手表拍好后经 MQTT（photograph）通知，照片按天分组显示。
 * 从通知进入时 extra "currentImei" 指定手表。
 */
public class TakePhotoActivity extends BasePresenterActivity<TakePhotoPresenter> implements TakePhotoContract.IView {

    @Inject
    Picasso picasso;
    @Inject
    DataCache dataCache;

    private TextView tvChoice;
    private View mEmptyView;
    /**
     * Refilled in place by showPhotos and never reassigned, because this instance is the one
     * passed to PhotoAdapter in onCreate.
     */
    private List<PhotoInfo> mData = new ArrayList<>();
    private PhotoAdapter mAdapter;
    private String imei;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_photo);
        // Injection must come before the dataCache read below and before anything that uses
        // mPresenter, which is the click listener and the first getPhotos call.
        DaggerTakePhotoComponent.builder()
                .appComponent(MyApplication.getAppComponent())
                .baseModule(new BaseModule())
                .activityModule(new ActivityModule(this, this))
                .build().inject(this);
        // A notification may name a watch other than the cached current device; without the extra,
        // the cached device's imei is used.
        imei = getIntent().getStringExtra("currentImei");
        if (imei == null) {
            imei = dataCache.getDevice().getImei();
        }
        tvChoice = findViewById(R.id.tv_choice);
        mEmptyView = findViewById(R.id.tv_photo_empty);
        RecyclerView rvPhoto = findViewById(R.id.rv_photo);
        rvPhoto.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new PhotoAdapter(this, mData, picasso);
        rvPhoto.setAdapter(mAdapter);
        findViewById(R.id.btn_take_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.takePhoto(imei);
            }
        });
        EventBus.getDefault().register(this);
        mPresenter.getPhotos(imei);
    }

    @Override
    protected void onDestroy() {
        // Without this the bus keeps a reference to the destroyed activity and still delivers
        // events to it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** 手表上传了照片 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPhotoEvent(MsgEvent event) {
        // The constant comes first, so a null event type gives false instead of a
        // NullPointerException; events of another type or for another watch are ignored, and a
        // match reloads the whole list.
        if ("photograph".equals(event.getType()) && imei.equals(event.getImei())) {
            mPresenter.getPhotos(imei);
        }
    }

    /**
     * PhotoAdapter: true when every photo is selected.
     */
    public void setChoiceText(boolean isAll) {
        // The label offers the opposite action: when everything is selected it offers to deselect
        // all, otherwise it offers to select all.
        tvChoice.setText(isAll ? R.string.photo_choice_none : R.string.photo_choice_all);
    }

    @Override
    public void showPhotos(List<PhotoResponse.PhotoData> photos) {
        // A LinkedHashMap keeps days in the order of their first photo in the response, so photos
        // on days A, B, A become group A (first and third photo) followed by group B.
        Map<String, List<PhotoResponse.PhotoData>> days = new LinkedHashMap<>();
        for (PhotoResponse.PhotoData photo : photos) {
            String day = DateUtils.forMat(photo.getTimestamp());
            if (!days.containsKey(day)) {
                days.put(day, new ArrayList<PhotoResponse.PhotoData>());
            }
            days.get(day).add(photo);
        }
        // Cleared only after grouping is done, so the list is rebuilt in one step just before the
        // notify below.
        mData.clear();
        for (Map.Entry<String, List<PhotoResponse.PhotoData>> day : days.entrySet()) {
            mData.add(new PhotoInfo(day.getKey(), day.getValue()));
        }
        // Passes the total number of photos, not the number of days; for example, 5 photos split 3
        // and 2 over two days give 5.
        mAdapter.setSelectSize(photos.size());
        mAdapter.notifyDataSetChanged();
        // An empty list, including a null list that the presenter turned into an empty one, shows
        // the empty view.
        mEmptyView.setVisibility(photos.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void takePhotoSuccess() {
        // This only confirms that the command was sent; the new photo appears later, when
        // onPhotoEvent reloads the list.
        ToastUtil.showShortToast(R.string.take_photo_send_success);
    }

    @Override
    public int getTitleText() {
        return R.string.title_take_photo;
    }
}
