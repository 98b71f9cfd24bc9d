/*
 * Shows the message list in a pull-to-refresh RecyclerView and acts as the view of an MVP contract
 * whose presenter loads messages, marks them read and deletes them. Presenter callbacks such as
 * updateMsgList refill the shared lists in place, tag each message with its place inside its date
 * group, and refresh both the adapter and the date header decoration. The host MsgActivity drives
 * delete mode through the showDelete methods, while item clicks keep msgIds in step with each
 * message's select flag for deleteMessage. A successful delete, or an EventBus event of certain
 * types, starts a new refresh.
 */
package com.dorrelix.mine.function.msg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorrelix.mine.R;
import com.dorrelix.mine.R2;
import com.dorrelix.mine.bean.Decoration;
import com.dorrelix.mine.bean.Msg;
import com.dorrelix.mine.customview.DateDecoration;
import com.dorrelix.mine.customview.LoadingMoreView;
import com.dorrelix.mine.utils.DateUtils;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lk.baselibrary.base.BaseFragment;
import com.lk.baselibrary.customview.StatusView;
import com.lk.baselibrary.customview.TitlebarView;
import com.lk.baselibrary.mqtt.event.MsgEvent;
import com.lk.baselibrary.utils.LogUtil;
import com.lk.baselibrary.utils.ScreenUtil;
import com.lk.baselibrary.utils.ToastUtil;

import dagger.internal.Preconditions;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Several methods cast the context or activity to MsgActivity, so this fragment only works when
 * that activity hosts it.
 */
public class MsgFragment extends BaseFragment implements MsgContract.View {

    /**
     * Set through setPresenter; init starts it only when present, but the refresh callbacks and
     * item clicks call it without a check.
     */
    MsgContract.Presenter mPresenter;
    @BindView(R2.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R2.id.tk_refresh_layout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R2.id.status_view)
    StatusView statusView;
    /**
     * True while delete mode is on; item clicks toggle selection only in this state.
     */
    private boolean mIsShowDot = false;
    /**
     * Ids of the selected messages, kept in step with each Msg's select flag and joined by
     * deleteMessage.
     */
    private List<String> msgIds;

    /**
     * The adapter holds this same list object, so it is only cleared and refilled, never
     * reassigned.
     */
    private List<Msg> mMsgList;
    /**
     * Date groups, passed by reference to DateDecoration for the section headers.
     */
    private List<Decoration> mDecorationList;

    private MsgListAdapter mMsgListAdapter;
    private DateDecoration mDateDecoration;
    private TitlebarView titlebarView;

    public MsgFragment() {
    }

    public static MsgFragment newInstance() {
        Bundle bundle = new Bundle();
        MsgFragment homeFragment = new MsgFragment();
        homeFragment.setArguments(bundle);
        return homeFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so refreshMessage can be called for as long as
        // the fragment exists, not only while its view does.
        EventBus.getDefault().register(this);
    }

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.module_mine_frag_msg, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        init();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
    }

    /**
     * 初始化
     */
    private void init() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The lists and the adapter are built before the presenter starts, so any callback from
        // start already finds them.
        msgIds = new ArrayList<>();
        mMsgList = new ArrayList<>();
        mMsgListAdapter = new MsgListAdapter(getContext(), mMsgList);
        mMsgListAdapter.setOnItemClickListener(listener);
        mDecorationList = new ArrayList<>();

        if (mPresenter != null)
            mPresenter.start();
        mRecyclerView.setAdapter(mMsgListAdapter);

        mRefreshLayout.setBottomView(new LoadingMoreView(getContext()));
        // Pull-down reloads from the current time in milliseconds and pull-up asks the presenter
        // for more; both also call the activity's initSeleteMode.
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                //刷新
                mPresenter.refreshMsg(System.currentTimeMillis(), true);
                ((MsgActivity)context).initSeleteMode();;
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                //加载更多
                mPresenter.loadMoreMsg();
                ((MsgActivity)context).initSeleteMode();;
            }
        });
    }

    /**
     * 刷新
     */
    public void refreshLayout() {
        // Null check for calls that arrive before the view is bound, such as an EventBus event.
        if (mRefreshLayout != null) {
            mRefreshLayout.startRefresh();
        }
    }

    /**
     * 单个删除
     *
     * @param isShow
     */
    public void showDeleteDot(boolean isShow) {
        mIsShowDot = isShow;
        mMsgListAdapter.showDeleteDot(isShow);
        // Leaving delete mode clears every selection, so the next time delete mode is entered it
        // starts with nothing selected.
        if (!isShow) {
            msgIds.clear();
            for (int i = 0; i < mMsgList.size(); i++) {
                mMsgList.get(i).setSelect(false);
            }
        }
    }

    /**
     * 全选
     *
     * @param isChoice
     */
    public void showDeleteChoice(boolean isChoice) {
        // Dots stay visible either way; true changes nothing else, while false deselects every
        // message.
        mIsShowDot = true;
        mMsgListAdapter.showDeleteDot(true);
        if (!isChoice) {
            msgIds.clear();
            for (int i = 0; i < mMsgList.size(); i++) {
                mMsgList.get(i).setSelect(false);
            }
        }
    }

    /**
     * 清空所有
     *
     * @param isShow
     */
    public void showDeleteAll(boolean isShow) {
        mIsShowDot = isShow;
        // True rebuilds msgIds from scratch with each message's id, so no id is listed twice;
        // false hides the dots but keeps the existing selections and ids.
        if (isShow) {
            msgIds.clear();
            for (int i = 0; i < mMsgList.size(); i++) {
                mMsgList.get(i).setSelect(true);
                msgIds.add(mMsgList.get(i).getId());
            }
        }
        mMsgListAdapter.showDeleteDot(isShow);
    }

    private MsgListAdapter.OnItemClickListener listener = new MsgListAdapter.OnItemClickListener() {
        @Override
        public void onClick(View view, int position) {
            // getAdapterPosition can return RecyclerView.NO_POSITION (-1) for a row that is not
            // laid out, so out-of-range positions are ignored.
            if (position < 0 || position >= mMsgList.size()) return;
            Msg msg = mMsgList.get(position);
            if (mIsShowDot) {
                if (msg.isSelect()) {
                    msg.setSelect(false);
                    msgIds.remove(msg.getId());
                } else {
                    msg.setSelect(true);
                    msgIds.add(msg.getId());
                }
                // With 3 messages, selecting the third gives 3 == 3 and setChoiceText(true);
                // deselecting one gives 2 and false.
                if (msgIds.size() == mMsgList.size())
                    ((MsgActivity) context).setChoiceText(true);
                else
                    ((MsgActivity) context).setChoiceText(false);
                mMsgListAdapter.notifyItemChanged(position);
            }
            // Unread messages are marked read on every click, whether or not delete mode is on.
            if (msg.getRead() == 0)
                mPresenter.updateMsg2Read(msg, "message");
        }
    };

    @Override
    public void updateMsgSuc(Msg msg) {
        // This is the same Msg object that sits in mMsgList, so the unread dot goes away on the
        // next rebind.
        msg.setRead(1);
        mMsgListAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateMsgFail() {
    }

    public void deleteMessage() {
        // Ids "7" and "9" are sent as "7,9".
        mPresenter.deleteMessage(android.text.TextUtils.join(",", msgIds));
    }


    @Override
    public void updateMsgList(List<Msg> msgDataList, List<Decoration> decoList, boolean isAppear) {
        // handlerData runs first and sets ltType on the incoming objects, which getItemViewType
        // reads once the adapter is notified.
        handlerData(msgDataList, decoList);
        msgIds.clear();
        // Cleared and refilled in place because the adapter and DateDecoration hold these same
        // list objects.
        mMsgList.clear();
        mDecorationList.clear();
        mMsgList.addAll(msgDataList);
        mDecorationList.addAll(decoList);
        ((MsgActivity) context).showRightBtn(mMsgList.size() == 0 ? true : false);
        // The decoration is created and attached only once; later calls swap in the new list, and
        // onDestroyView nulls it so a recreated view gets a fresh one.
        if (mDateDecoration == null) {
            mDateDecoration = new DateDecoration(getContext(), mDecorationList, R.color.c_F8F7F7,
                    ScreenUtil.dp2px(context, 40), R.color.c_666666, ScreenUtil.sp2px(context, 12));
            if (mRecyclerView != null) {
                mRecyclerView.addItemDecoration(mDateDecoration);
            }
        } else {
            mDateDecoration.setDecorationList(mDecorationList);
        }
        for (int i = 0; i < mMsgList.size(); i++) {
            if (msgIds.contains(mMsgList.get(i).getId())) {
                mMsgList.get(i).setSelect(true);
            }
        }
        // An empty result hides the activity's bottom layout; getActivity returns null once the
        // fragment is detached.
        if (mMsgList.size() == 0) {
            MsgActivity activity = (MsgActivity) getActivity();
            if (null != activity) {
                activity.hideBottomLayout();
            }
        }
        mMsgListAdapter.notifyDataSetChanged();
    }

    /**
     * 对data中的数据进行分组
     */
    private void handlerData(List<Msg> msgDataList, List<Decoration> decoList) {
        // Groups go into a TreeMap keyed by Decoration, so the tagging pass visits them in
        // Decoration's natural order; a message whose stamp2Date text matches no group title keeps
        // its old ltType.
        int i, j;
        //将分组与数据对应，按key排序
        Map<Decoration, List<Msg>> hashMap = new TreeMap<>();
        for (i = 0; i < decoList.size(); i++) {
            Decoration dateStamp = decoList.get(i);
            List<Msg> ltList = new ArrayList<>();//以日期为key,以该日期的数据为value进行存储
            hashMap.put(dateStamp, ltList);
            // Scans every message for every group, and each message whose date text equals the
            // group title joins that group.
            for (j = 0; j < msgDataList.size(); j++) {
                Msg msg = msgDataList.get(j);
                String msgTime = DateUtils.stamp2Date(msg.getStamp());
                if (msgTime.equals(dateStamp.getTitle())) {
                    ltList.add(msg);
                }
            }
        }

        for (Decoration dateStamp : hashMap.keySet()) {
            LogUtil.e("==================================");
            LogUtil.e("key=" + dateStamp.getTitle());
            List<Msg> ltList = hashMap.get(dateStamp);
            // ltType marks a row's place in its group, which the adapter maps to a layout: a group
            // of 1 gets 0, a group of 2 gets 1,3, and a group of 4 gets 1,2,2,3; an empty group is
            // left untouched.
            if (ltList.size() == 1) {
                ltList.get(0).ltType = 0;
            } else if (ltList.size() == 2) {
                ltList.get(0).ltType = 1;
                ltList.get(1).ltType = 3;
            } else {
                for (i = 0; i < ltList.size(); i++) {
                    Msg msg = ltList.get(i);
                    if (i == 0) {
                        msg.ltType = 1;
                    } else if (i == ltList.size() - 1) {
                        msg.ltType = 3;
                    } else {
                        msg.ltType = 2;
                    }
                }
            }

            for (Msg value : ltList) {
                LogUtil.e("value=" + value.toString());
            }
            LogUtil.e("==================================");
        }
    }

    public int getDataListSize() {
        return mMsgList.size();
    }

    @Override
    public StatusView getStatusView() {
        return statusView;
    }

    @Override//停止刷新效果
    public void dismissLoading() {
        // Ends both animations, because either a refresh or a load-more may be running.
        if (mRefreshLayout == null) return;
        mRefreshLayout.finishRefreshing();
        mRefreshLayout.finishLoadmore();
    }

    @Override
    public void setMsgList(List<Msg> msgDataList, List<Decoration> decoList, boolean isAppear) {
    }


    @Override
    public void deleteSuc() {
        // After the selection is cleared and delete mode is left, startRefresh runs the onRefresh
        // listener set in init, which reloads the list.
        msgIds.clear();
        showDeleteDot(false);//删除成功
        ToastUtil.toastShort(getContext(), "删除成功");
        refreshLayout();
    }

    @Override
    public void deleteFail() {
        ToastUtil.toastShort(getContext(), "删除失败，请重试");
    }

    @Override
    public void noMsgData() {
        // Clears only the messages; the decoration list and msgIds are left as they are.
        mMsgList.clear();
        mMsgListAdapter.notifyDataSetChanged();
        MsgActivity activity = (MsgActivity) getActivity();
        if (null != activity) {
            activity.hideBottomLayout();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Empties the shared lists and drops the decoration, which belongs to the RecyclerView
        // being destroyed.
        msgIds.clear();
        mMsgList.clear();
        mDecorationList.clear();
        mDateDecoration = null;
    }

    @Override
    public void setPresenter(@NonNull MsgContract.Presenter presenter) {
        // checkNotNull throws a NullPointerException for a null presenter.
        mPresenter = Preconditions.checkNotNull(presenter);
    }

    public void setTitlebarView(TitlebarView titlebarView) {
        this.titlebarView = titlebarView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMessage(MsgEvent msgEvent) {
        String type = msgEvent.getType();
        // Only these three event types refresh the list; every other type is ignored.
        switch (type) {
            case "rail":
            case "photograph":
            case "lowBattery":
                refreshLayout();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
