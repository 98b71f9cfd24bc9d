/*
 * Shows a paged, pull-to-refresh list of stories with audio playback, swipe-to-delete and an
 * on/off story switch. onCreate injects the presenter and then initView wires refresh and
 * load-more to getStoryData using currentPage and pageSize. The presenter answers through the
 * IView callbacks, which merge each page into mData; the adapter renders that same list. Playback
 * state lives in lastPlayDs and in each item's playing and selected flags, and player completion
 * is posted back through mHandler. onDestroy drops queued messages and releases the shared
 * MediaPlayerManager.
 */
package com.midezo.deviceinfo.activity.device_story;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.adpter.DeviceStoryAdapter;
import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.midezo.deviceinfo.base.mvp.BasePresenterActivity;
import com.midezo.deviceinfo.bean.DeviceStory;
import com.midezo.deviceinfo.customview.ProgressToggleButton;
import com.midezo.deviceinfo.manager.MediaPlayerManager;
import com.midezo.deviceinfo.rxretrofit.response.StoryDataResponse;
import com.midezo.deviceinfo.rxretrofit.response.StorySwitchResponse;
import com.midezo.deviceinfo.utils.DisplayUtil;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseResponse;
import com.yanzhenjie.recyclerview.swipe.Closeable;
import com.yanzhenjie.recyclerview.swipe.OnSwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class DeviceStoryActivity extends BasePresenterActivity<DeviceStoryPresenter> implements DeviceStoryContract.IView, OnSwipeMenuItemClickListener {

    @BindView(R.id.iv_story_switch)
    ImageView ivStorySwitch;
    @BindView(R.id.rv_story_dream)
    SwipeMenuRecyclerView mRecyclerView;
    @BindView(R.id.fl_story_dream)
    FrameLayout mEmptyView;
    @BindView(R.id.story_twinkling_refresh_layout)
    TwinklingRefreshLayout mRefreshLayout;

    private List<StoryDataResponse.Data> mData;
    private DeviceStoryAdapter mDeviceStoryAdapter;

    /**
     * Story switch state: 1 shows the on icon and 0 the off icon. It is flipped before the server
     * request and flipped back if the request fails.
     */
    private int optionStatus = 0;
    /**
     * Tells the response callbacks whether to close the refresh spinner or the load-more spinner.
     */
    private boolean isRefresh;
    /**
     * Zero-based page index. It is advanced before a load-more request and rolled back in
     * onDataFailure.
     */
    private int currentPage = 0;
    private int pageSize = 10;
    /**
     * True while the last page came back full. When false, load-more makes no request.
     */
    private boolean haveMore = true;

    private StoryDataResponse.Data lastPlayDs;
    private int lastPosition;
    /**
     * Rows whose delete request is in flight. Entries are only appended, so an index handed to the
     * presenter keeps pointing at the same row.
     */
    private final List<StoryDataResponse.Data> mPendingDel = new ArrayList<>();

    /**
     * Bound to the main looper so that player callbacks update the adapter on the UI thread.
     * Message 200 means playback finished: the last item's playing flag is cleared and only its
     * row is redrawn, if it is still in the list. Message 201 redraws every row.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 200) {
                lastPlayDs.setPlaying(false);
                int index = mData.indexOf(lastPlayDs);
                if (index >= 0) mDeviceStoryAdapter.notifyItemChanged(index);
            } else if (msg.what == 201) {
                mDeviceStoryAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_story);
        // Injection has to finish before initView, which calls mPresenter straight away.
        DaggerDeviceStoryComponent.builder().activityModule(new ActivityModule(DeviceStoryActivity.this, this))
                .appComponent(MyApplication.getAppComponent())
                .baseModule(new BaseModule())
                .build().inject(this);
        initData();
        initView();
    }

    private void initData() {
        mData = new ArrayList<>();
    }

    @SuppressLint("NotifyDataSetChanged")
    private void initView() {
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // A refresh always restarts from page 0.
                currentPage = 0;
                isRefresh = true;
                mPresenter.getStoryData(currentPage, pageSize);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                isRefresh = false;
                if (haveMore) {
                    // The page is advanced before the request. For example, page 2 becomes 3, and
                    // a failure brings it back to 2.
                    currentPage++;
                    mPresenter.getStoryData(currentPage, pageSize);
                } else {
                    // The last page was short, so the spinner is closed without asking for more
                    // data.
                    mRefreshLayout.finishLoadmore();
                }
            }
        });
        //adapter
        mDeviceStoryAdapter = new DeviceStoryAdapter(mData, this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setSwipeMenuCreator(mSwipeMenuCreator);
        mRecyclerView.setSwipeMenuItemClickListener(this);
        mRecyclerView.setAdapter(mDeviceStoryAdapter);
        mDeviceStoryAdapter.setOnItemClickListener(new DeviceStoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }

            @Override
            public void onPlayCheckChange(ProgressToggleButton progress, int position, boolean isChecked) {
                StoryDataResponse.Data ds = mData.get(position);
                // Tapping a different story clears the old item's playing and selected flags.
                // Tapping the same story keeps its flags so it can toggle between pause and
                // resume.
                if (lastPlayDs != null && !lastPlayDs.getId().equals(ds.getId())) {
                    lastPlayDs.setPlaying(false);
                    lastPlayDs.setSelected(false);
                }

                lastPlayDs = ds;
                lastPosition = position;
                lastPlayDs.setSelected(true);

                MediaPlayerManager.getInstance().startPlay(ds.getVoice(), DeviceStoryActivity.this, new MediaPlayerManager.OnAudioListener() {
                    @Override
                    public void onComplete(MediaPlayer player) {
                        mHandler.sendEmptyMessage(200);
                    }

                    @Override
                    public void onProgress(int position, int duration) {
                    }

                    @Override
                    public void onError(MediaPlayer player, int what, int extra) {
                    }

                }, progress);

                // After startPlay, isPause reports whether that tap paused playback, so the item
                // is marked playing only if it did not. Message 201 redraws every row, so the
                // previous item's cleared flags show too.
                boolean pause = MediaPlayerManager.getInstance().isPause();
                mData.get(position).setPlaying(!pause);
                mHandler.sendEmptyMessage(201);
            }
        });
        // Triggers the refresh listener above, so the first page loads with isRefresh set to true.
        mRefreshLayout.startRefresh();
        mPresenter.getStorySwitch();
    }

    @OnClick(R.id.iv_story_switch)
    void onStorySwitchClick(View v) {
        // Flips the switch optimistically and sends the new value. The icon changes only in
        // onSetSwitchSuccess, and onSetSwitchFailure flips the value back.
        optionStatus = optionStatus == 1 ? 0 : 1;
        mPresenter.setStorySwitch(String.valueOf(optionStatus));
    }

    @Override
    public int getTitleText() {
        return R.string.story_stream;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onDataSuccess(StoryDataResponse data) {
        if (isRefresh) {
            mRefreshLayout.finishRefreshing();
        } else {
            mRefreshLayout.finishLoadmore();
        }
        List<StoryDataResponse.Data> datas = data.getDatas();
        // An empty first page shows the empty view and stops load-more. An empty load-more page
        // falls through, and the size check below disables further loading.
        if (datas.isEmpty() && isRefresh) {
            //refresh data
            mEmptyView.setVisibility(View.VISIBLE);
            haveMore = false;
            return;
        } else {
            mEmptyView.setVisibility(View.GONE);
        }
        // With pageSize 10, a page of 10 rows keeps load-more enabled. A page of 7 rows sets
        // haveMore to false and disables it.
        haveMore = datas.size() == pageSize;
        mRefreshLayout.setEnableLoadmore(haveMore);
        // mData is not cleared on refresh. Rows whose id is already present are skipped, and new
        // rows are appended at the end.
        if (mData.isEmpty()) {
            mData.addAll(datas);
        } else {
            //check new data
            addNewData(datas);
        }
        mDeviceStoryAdapter.notifyDataSetChanged();
    }

    private void addNewData(List<StoryDataResponse.Data> datas) {
        for (StoryDataResponse.Data data : datas) {
            if (!isInList(data)) mData.add(data);
        }
    }

    /**
     * Linear scan that matches rows by id, not by object equality.
     */
    private boolean isInList(StoryDataResponse.Data data) {
        for (StoryDataResponse.Data d : mData) {
            if (d.getId().equals(data.getId()))
                return true;
        }
        return false;
    }


    @Override
    public void onDataFailure() {
        // roll back the page requested by a failed load-more
        if (!isRefresh && currentPage > 0) currentPage--;
        if (isRefresh) {
            mRefreshLayout.finishRefreshing();
        } else {
            mRefreshLayout.finishLoadmore();
        }
        // The empty view appears only if nothing has been loaded so far.
        if (mData.isEmpty()) mEmptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSetSwitchSuccess(BaseResponse data) {
        if (ivStorySwitch != null)
            ivStorySwitch.setImageResource(optionStatus == 1 ? R.mipmap.ic_toggle_on : R.mipmap.ic_toggle_off);
    }

    @Override
    public void onSetSwitchFailure() {
        // Undoes the optimistic flip made in onStorySwitchClick.
        optionStatus = optionStatus == 1 ? 0 : 1;
    }

    @Override
    public void onSwitchSuccess(StorySwitchResponse data) {
        // Seeds optionStatus from the server so that the next click flips from the real state.
        optionStatus = data.getSswitch();
        if (ivStorySwitch != null)
            ivStorySwitch.setImageResource(data.getSswitch() == 1 ? R.mipmap.ic_toggle_on : R.mipmap.ic_toggle_off);
    }

    @Override
    public void onSwitchFailure() {
    }

    private SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            // Each row, whatever its view type, gets one right-side delete item that is 80dp wide,
            // converted to pixels.
            int width = DisplayUtil.dip2px(DeviceStoryActivity.this, 80);
            SwipeMenuItem rightDelItem = new SwipeMenuItem(DeviceStoryActivity.this)
                    .setBackgroundDrawable(R.drawable.selector_delete_btn).setText("删除")
                    .setTextColor(Color.WHITE)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT).setWidth(width);
            rightMenu.addMenuItem(rightDelItem);
        }
    };

    @Override
    public void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction) {
        closeable.smoothCloseMenu();
        // Rows are not removed here. The index of the recorded row is echoed back instead of the
        // position, and onDelSuccess drops that row wherever it is now.
        StoryDataResponse.Data data = mData.get(adapterPosition);
        mPendingDel.add(data);
        // size() - 1 is the index of the row just appended to mPendingDel.
        mPresenter.delStoryData(mPendingDel.size() - 1, data.getId());
    }

    private void doShare(DeviceStory story) {
    }

    @Override
    public void onDelSuccess(int position) {
        // Looks up the recorded row by equality in the current list. If the row is no longer
        // there, the index is -1 and nothing is deleted.
        int index = mData.indexOf(mPendingDel.get(position));
        if (index >= 0) mDeviceStoryAdapter.delete(index);
        if (mData.size() == 0) mEmptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDelFailure() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending 200 and 201 messages so they cannot reach the adapter after the activity
        // is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        MediaPlayerManager.getInstance().release();
    }
}
