/*
 * Lists notices with pull-to-refresh, load-more, multi-select delete and mark-as-read.
 * NoticePresenter delivers data through updateMsgList, which groups messages by day to set each
 * row's layout type and feeds the day headers drawn by DateDecoration. The adapter shares
 * mMsgList, so every change is made in place and followed by a notify call. The selection is kept
 * twice, in each Msg's select flag and in msgIds, which deleteMessage sends as one comma-joined
 * string; deleteSuc clears it and reloads. The host activity is cast to MsgActivity to update its
 * buttons and selection mode.
 */
package com.dorrelix.mine.function.msg.notice;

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
import com.dorrelix.mine.function.msg.MsgActivity;
import com.dorrelix.mine.function.msg.MsgContract;
import com.dorrelix.mine.utils.DateUtils;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseFragment;
import com.lk.baselibrary.customview.StatusView;
import com.lk.baselibrary.mqtt.event.MsgEvent;
import com.lk.baselibrary.utils.LogUtil;
import com.lk.baselibrary.utils.ScreenUtil;
import com.lk.baselibrary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NoticeFragment extends BaseFragment implements MsgContract.NView {

    @BindView(R2.id.status_view)
    StatusView statusView;
    @BindView(R2.id.refresh_layout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R2.id.rv_content)
    RecyclerView mRecyclerView;
    @Inject
    NoticePresenter mPresenter;

    private List<Msg> mMsgList;
    private List<Decoration> mDecorationList;
    private NoticeAdapter mMsgListAdapter;
    /**
     * Ids of the selected messages, kept in step with each Msg's select flag.
     */
    private List<String> msgIds;
    /**
     * When true, tapping a row toggles its selection as well as marking it read.
     */
    private boolean mIsShowDot = false;
    /**
     * Created on the first data update so it gets the decoration list; later updates only swap its
     * list.
     */
    private DateDecoration mDateDecoration;


    public static NoticeFragment newInstance() {
        Bundle args = new Bundle();
        NoticeFragment fragment = new NoticeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection has to finish here because init, run from onViewCreated, calls mPresenter.
        super.onCreate(savedInstanceState);
        //注入
        DaggerNoticeComponent.builder()
                .appComponent(MyApplication.getAppComponent())
                .noticeModule(new NoticeModule(this, this)).build().inject(this);
        // Matched by unregister in onDestroy, so events can arrive while the view is destroyed.
        EventBus.getDefault().register(this);
    }


    @Nullable
    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.module_mine_frag_notice, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    @Override
    public void setPresenter(@NonNull NoticePresenter presenter) {

    }

    private void init() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        msgIds = new ArrayList<>();
        mMsgList = new ArrayList<>();
        mMsgListAdapter = new NoticeAdapter(getContext(), mMsgList);
        mMsgListAdapter.setOnItemClickListener(listener);
        mDecorationList = new ArrayList<>();
        mPresenter.start();
        mRecyclerView.setAdapter(mMsgListAdapter);


        mRefreshLayout.setBottomView(new LoadingMoreView(getContext()));
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // After a refresh or a load-more starts, the activity's selection mode is reset as
                // well.
                mPresenter.refreshMsg(System.currentTimeMillis(), true);
                ((MsgActivity) context).initSeleteMode();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                mPresenter.loadMoreMsg();
                ((MsgActivity) context).initSeleteMode();
            }
        });
    }

    public void refreshLayout() {
        // Skips the call when the refresh layout is not bound.
        if (mRefreshLayout != null) {
            mRefreshLayout.startRefresh();
        }
    }

    public void showDeleteDot(boolean isShow) {
        mIsShowDot = isShow;
        if (mMsgListAdapter != null) {
            mMsgListAdapter.showDeleteDot(isShow);
        }
        // Leaving delete mode clears both the ids and the flags, so the next selection starts
        // empty.
        if (!isShow) {
            msgIds.clear();
            for (int i = 0; i < mMsgList.size(); i++) {
                mMsgList.get(i).setSelect(false);
            }
        }
    }

    /**
     * Dots are always shown; false clears the selection, true keeps it as it is.
     */
    public void showDeleteChoice(boolean isSelectAll) {
        mIsShowDot = true;
        mMsgListAdapter.showDeleteDot(true);
        if (!isSelectAll) {
            msgIds.clear();
            for (int i = 0; i < mMsgList.size(); i++) {
                mMsgList.get(i).setSelect(false);
            }
        }
    }

    /**
     * True selects every message and rebuilds msgIds from empty, so no id is added twice; false
     * only hides the dots and leaves the flags and ids unchanged.
     */
    public void showDeleteAll(boolean isSelectAll) {
        mIsShowDot = isSelectAll;
        if (isSelectAll) {
            msgIds.clear();
            for (int i = 0; i < mMsgList.size(); i++) {
                mMsgList.get(i).setSelect(true);
                msgIds.add(mMsgList.get(i).getId());
            }
        }
        mMsgListAdapter.showDeleteDot(isSelectAll);
    }


    public void deleteMessage() {
        ToastUtil.toastShort(getContext(), "正在删除...");
        // The ids are joined with commas, for example "a", "b" gives "a,b".
        mPresenter.deleteMessage(android.text.TextUtils.join(",", msgIds));
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
    }

    @Override
    public void updateMsgList(List<Msg> msgList, List<Decoration> decorationList, boolean isRefresh) {

        // Sets ltType on the incoming Msg objects before they are copied in; the adapter reads it
        // as the view type.
        handlerData(msgList, decorationList);
        msgIds.clear();
        // The lists are cleared and refilled, not replaced, because the adapter and the decoration
        // hold these same list objects.
        mMsgList.clear();
        mDecorationList.clear();
        mMsgList.addAll(msgList);
        mDecorationList.addAll(decorationList);
        //是否显示右侧全选编辑按钮
        ((MsgActivity) context).showRightBtn(mMsgList.size() == 0);
        if (mDateDecoration == null) {
            mDateDecoration = new DateDecoration(getContext(), mDecorationList, R.color.c_F8F7F7, ScreenUtil.dp2px(context, 40), R.color.c_666666, ScreenUtil.sp2px(context, 12));
            if (mRecyclerView != null) {
                mRecyclerView.addItemDecoration(mDateDecoration);
            }
        } else {
            // The new list is passed again, since this is the same list object the decoration
            // already received.
            mDateDecoration.setDecorationList(mDecorationList);
        }

        //刷新会重新构建数据，需要对选择数据库重新赋值
        for (int i = 0; i < mMsgList.size(); i++) {
            if (msgIds.contains(mMsgList.get(i).getId())) {
                mMsgList.get(i).setSelect(true);
            }
        }
        if (mMsgList.size() == 0) {
            ((MsgActivity) getActivity()).hideBottomLayout();
        }
        // A full rebind, because the whole list has been replaced.
        mMsgListAdapter.notifyDataSetChanged();
    }

    /**
     * Groups messages under the decoration whose title equals the message's date text, then gives
     * each message its place in its group. A TreeMap needs Decoration to be Comparable and visits
     * groups in that order. Each message is checked against every title; a message whose date
     * matches no title keeps its earlier ltType.
     */
    private void handlerData(List<Msg> msgList, List<Decoration> decorationList) {
        Map<Decoration, List<Msg>> map = new TreeMap<>();
        for (Decoration decoration : decorationList) {

            List<Msg> msgList2 = new ArrayList<>();
            map.put(decoration, msgList2);

            for (Msg msg : msgList) {
                if (DateUtils.stamp2Date(msg.getStamp()).equals(decoration.getTitle())) {
                    msgList2.add(msg);
                }
            }
        }

        // view types: 0 = only item of a day, 1 = first, 2 = middle, 3 = last
        Iterator iterator = map.keySet().iterator();
        while (iterator.hasNext()) {
            // These log lines only trace the grouping.
            LogUtil.e("==================================");
            Decoration decoration = (Decoration) iterator.next();
            LogUtil.e("key=" + decoration.getTitle());

            List<Msg> msgTempList = map.get(decoration);
            // Example: one message in a day gets 0; two get 1 and 3; four get 1, 2, 2, 3. An empty
            // group changes nothing.
            if (msgTempList.size() == 1) {
                Msg msg = msgTempList.get(0);
                msg.ltType = 0;
            } else if (msgTempList.size() == 2) {
                msgTempList.get(0).ltType = 1;
                msgTempList.get(1).ltType = 3;
            } else {
                for (int i = 0; i < msgTempList.size(); i++) {
                    Msg m = msgTempList.get(i);
                    if (i == 0) {
                        m.ltType = 1;
                    } else if (i == (msgTempList.size() - 1)) {
                        m.ltType = 3;
                    } else {
                        m.ltType = 2;
                    }
                }
            }

            for (Msg msg : msgTempList) {
                LogUtil.e("value=" + msg.toString());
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

    @Override
    public void dismissLoading() {
        // Both refresh and load-more are finished because either one may be running.
        if (mRefreshLayout == null) {
            return;
        }
        mRefreshLayout.finishRefreshing();
        mRefreshLayout.finishLoadmore();
    }

    @Override
    public void deleteSuc() {
        msgIds.clear();
        // Hides the dots and clears every select flag, then reloads the list from the presenter.
        showDeleteDot(false);
        ToastUtil.toastShort(getContext(), "删除成功");
        refreshLayout();
    }

    @Override
    public void deleteFail() {
        ToastUtil.toastShort(getContext(), "删除失败，请重试");
    }

    @Override
    public void noMsgData() {
        // Only the message list is cleared; the day headers keep their last list.
        mMsgList.clear();
        mMsgListAdapter.notifyDataSetChanged();
        ((MsgActivity) getActivity()).hideBottomLayout();
    }

    @Override
    public void updateMsgSuc(Msg msg) {
        // Marks this object read and rebinds all rows; a row's unread mark hides only if this is
        // the same object held in mMsgList.
        msg.setRead(1);
        mMsgListAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateMsgFail() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        msgIds.clear();
        mMsgList.clear();
        mDecorationList.clear();
        // Dropped so the next updateMsgList builds a new decoration and adds it to the new
        // RecyclerView.
        mDateDecoration = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshNotice(MsgEvent event) {
        // Only these two event types reload the list; every other type is ignored.
        switch (event.getType()) {
            case "identityTransfered":
            case "systemUpdate":
                refreshLayout();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Handles taps from the adapter. In delete mode it toggles the message's flag and id, then
     * tells the activity whether every message is now selected. In any mode, an unread message is
     * sent to the presenter to be marked read.
     */
    private NoticeAdapter.OnItemClickListener listener = new NoticeAdapter.OnItemClickListener() {
        @Override
        public void onClick(View itemView, int position) {

            // Negative positions and positions past the end are ignored, for example a click that
            // lands after the list was cleared.
            if (position < 0 || position >= (mMsgList.size())) {
                return;
            }
            Msg msg = mMsgList.get(position);
            if (mIsShowDot) {//选择删除信息
                if (msg.isSelect()) {
                    msg.setSelect(false);
                    msgIds.remove(msg.getId());
                } else {
                    msg.setSelect(true);
                    msgIds.add(msg.getId());
                }
                // Counts are compared, for example the third selection out of three messages gives
                // true; this holds because an id is added only when its message was not already
                // selected.
                if (msgIds.size() == mMsgList.size()) {
                    ((MsgActivity) context).setChoiceText(true);
                } else {
                    ((MsgActivity) context).setChoiceText(false);
                }
                // Only the tapped row is rebound to update its checkbox.
                mMsgListAdapter.notifyItemChanged(position);
            }

            if (msg.getRead() == 0) {
                mPresenter.updateMsg2Read(msg, "notification");
            }

        }
    };
}
