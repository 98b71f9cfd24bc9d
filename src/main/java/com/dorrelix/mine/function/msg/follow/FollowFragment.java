package com.dorrelix.mine.function.msg.follow;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dorrelix.mine.R;
import com.dorrelix.mine.bean.Decoration;
import com.dorrelix.mine.bean.Msg;
import com.dorrelix.mine.customview.DateDecoration;
import com.dorrelix.mine.customview.LoadingMoreView;
import com.dorrelix.mine.function.msg.MsgActivity;
import com.dorrelix.mine.function.msg.MsgContract;
import com.dorrelix.mine.utils.DateUtils;
import com.dorrelix.mine.utils.DialogUtils;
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
import java.util.TreeMap;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FollowFragment extends BaseFragment implements MsgContract.IView {
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.statusView)
    StatusView statusView;
    @Inject
    FollowPresenter mPresenter;
    @BindView(R.id.rv_msg)
    RecyclerView mRecyclerView;
    private FollowAdapter mMsgListAdapter;
    private List<Msg> mMsgList;
    private List<Decoration> mDecorationList;
    private boolean mIsShowDot;
    private DateDecoration mDateDecoration;
    private List<String> msgIds;

    public static FollowFragment newInstance() {
        Bundle args = new Bundle();
        FollowFragment fragment = new FollowFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public FollowFragment() {
        mIsShowDot = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DaggerFollowComponent.builder()
                .appComponent(MyApplication.getAppComponent())
                .followModule(new FollowModule(this, this))
                .build()
                .inject(this);
        //注册接收信息的type类型
        EventBus.getDefault().register(this);
    }

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.module_mine_frag_follow, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    private void init() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        msgIds = new ArrayList<>();
        mMsgList = new ArrayList<>();
        mMsgListAdapter = new FollowAdapter(getContext(), mMsgList);
        mMsgListAdapter.setOnItemClickListener(clickListener);
        mDecorationList = new ArrayList<>();
        mPresenter.start();
        mRecyclerView.setAdapter(mMsgListAdapter);
        mRefreshLayout.setBottomView(new LoadingMoreView(getContext()));
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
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

    FollowAdapter.OnItemClickListener clickListener = new FollowAdapter.OnItemClickListener() {
        @Override
        public void onClick(View v, final int position) {
            // A tap can arrive for a position the list no longer has after a refresh, so it is
            // ignored.
            if (position < 0 || position >= mMsgList.size()) {
                return;
            }
            Msg msg = mMsgList.get(position);
            //点击 不换界面
            if (mIsShowDot) {
                if (msg.isSelect()) {
                    msg.setSelect(false);
                    msgIds.remove(msg.getId());
                } else {
                    msg.setSelect(true);
                    msgIds.add(msg.getId());
                }
                //全部选中时更新全选按钮文字
                if (msgIds.size() == mMsgList.size()) {
                    ((MsgActivity) context).setChoiceText(true);
                } else {
                    ((MsgActivity) context).setChoiceText(false);
                }
                //刷新适配器
                mMsgListAdapter.notifyItemChanged(position);
            }
            /**
             * 更改信息状态
             * read - 0 变成 1
             */
            if (msg.getRead() == 0) {
                mPresenter.updateMsg2Read(msg, "attention");
            }
        }

        @Override
        public void onConfirm(final View agree, final View refuse, final int position) {
            if (position < 0) {
                return;
            }
            // The imei and id are read now, so the dialog callback acts on the tapped item even if
            // the list is replaced while the dialog is open.
            final String imei = mMsgList.get(position).getImei();
            final String id = mMsgList.get(position).getId();
            String content = "确认同意用户关注【" + mMsgList.get(position).getName() + "】？";
            DialogUtils.showNormalDialog(context, "提示", content, new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    // The third argument is 1 to agree and 0 to refuse. The two button views are
                    // passed along so the success callback can hide them.
                    mPresenter.attention(imei, id, 1, agree, refuse);
                }
            }, null);
            /**
             * 更改信息状态
             * read - 0 变成 1
             */
            if (mMsgList.get(position).getRead() == 0) {
                mPresenter.updateMsg2Read(mMsgList.get(position), "attention");
            }
        }

        @Override
        public void onCancel(final View agree, final View refuse, final int position) {
            if (position < 0) {
                return;
            }
            final String imei = mMsgList.get(position).getImei();
            final String id = mMsgList.get(position).getId();
            String content = "确认拒绝用户关注【" + mMsgList.get(position).getName() + "】？";
            DialogUtils.showNormalDialog(context, "提示", content, new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    mPresenter.attention(imei, id, 0, agree, refuse);
                }
            }, null);
            /**
             * 更改信息状态
             * read - 0 变成 1
             */
            if (mMsgList.get(position).getRead() == 0) {
                mPresenter.updateMsg2Read(mMsgList.get(position), "attention");
            }
        }
    };

    public void refreshLayout() {
        // The view may not be bound yet, or may already be gone. Events are received from onCreate
        // to onDestroy, which is wider than the view's lifetime.
        if (mRefreshLayout != null)
            mRefreshLayout.startRefresh();
    }


    public void showDeleteDot(boolean isShow) {
        mIsShowDot = isShow;
        mMsgListAdapter.showDeleteDot(isShow);
        // Leaving select mode drops every selection, so no hidden item stays marked for deletion.
        if (!isShow) {
            msgIds.clear();
            for (int i = 0; i < mMsgList.size(); i++) {
                mMsgList.get(i).setSelect(false);
            }
        }
    }

    public void showDeleteChoice(boolean isChoice) {
        // Unlike showDeleteDot, this always keeps select mode on and clears selections only when
        // isChoice is false.
        mIsShowDot = true;
        mMsgListAdapter.showDeleteDot(true);
        if (!isChoice) {
            msgIds.clear();
            for (int i = 0; i < mMsgList.size(); i++) {
                mMsgList.get(i).setSelect(false);
            }
        }
    }

    public void showDeleteAll(boolean isChoice) {
        mIsShowDot = isChoice;
        if (isChoice) {
            // The ids are rebuilt from empty so that selecting all twice does not add duplicates.
            // With false, existing selections and ids are left as they are.
            msgIds.clear();
            for (int i = 0; i < mMsgList.size(); i++) {
                mMsgList.get(i).setSelect(true);
                msgIds.add(mMsgList.get(i).getId());
            }
        }
        mMsgListAdapter.showDeleteDot(isChoice);
    }

    /**
     * 批量删除消息
     */
    public void deleteMessage() {
        ToastUtil.toastShort(getContext(), "正在删除...");
        mPresenter.deleteMessage(android.text.TextUtils.join(",", msgIds));
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
    }

    @Override
    public void updateMsgList(List<Msg> msgList, List<Decoration> decorationList, boolean isPullRefresh) {
        //处理数据，将1,2,3这些数据加上标记
        handlerData(msgList, decorationList);
        msgIds.clear();
        mMsgList.clear();
        mDecorationList.clear();
        mMsgList.addAll(msgList);
        mDecorationList.addAll(decorationList);
        ((MsgActivity) context).showRightBtn(mMsgList.size() == 0);
        // The decoration is created only once and removed before it is added, since every added
        // ItemDecoration draws again. Later updates swap in the new list instead.
        if (mDateDecoration == null) {
            mDateDecoration = new DateDecoration(getContext(), mDecorationList, R.color.c_F8F7F7,
                    ScreenUtil.dp2px(context, 40), R.color.c_666666, ScreenUtil.sp2px(context, 12));
        } else {
            mDateDecoration.setDecorationList(mDecorationList);
        }
        if (mRecyclerView != null) {
            mRecyclerView.removeItemDecoration(mDateDecoration);
            mRecyclerView.addItemDecoration(mDateDecoration);
        }
        //刷新界面的时候就要确认已经被设置select的具体情况
        for (int i = 0; i < mMsgList.size(); i++) {
            if (msgIds.contains(mMsgList.get(i).getId())) {
                mMsgList.get(i).setSelect(true);
            }
        }
        if(mMsgList.size() == 0){
            ((MsgActivity) getActivity()).hideBottomLayout();
        }
        mMsgListAdapter.notifyDataSetChanged();
    }

    /**
     * 使用TreeMap，自动过滤重复key，而且有自然排序，不用自己手动排序
     */
    private void handlerData(List<Msg> message, List<Decoration> decorationlist) {
        // Groups are ordered by Decoration's own ordering in the TreeMap, and keys it treats as
        // equal collapse into one. Messages keep their input order inside each group.
        TreeMap<Decoration, List<Msg>> treeMap = new TreeMap<>();
        for (Decoration decoration : decorationlist) {
            List list = new ArrayList();
            treeMap.put(decoration, list);
            for (Msg msg : message) {
                String decorationTitle = DateUtils.stamp2Date(msg.getStamp());
                String keyTitle = decoration.getTitle();
                // A message joins a group only when its stamp, formatted as a date, equals that
                // decoration's title. A message matching no title keeps whatever ltType it already
                // had.
                if (decorationTitle.equals(keyTitle)) {
                    list.add(msg);
                }
            }
        }

        Iterator iterator = treeMap.keySet().iterator();
        while (iterator.hasNext()) {
            LogUtil.e("==================================");
            Decoration key = (Decoration) iterator.next();
            LogUtil.e("key=" + key.getTitle());
            List<Msg> value = treeMap.get(key);
            // Each date group is tagged by position: a lone message gets 0, the first gets 1, the
            // last gets 3 and any between get 2. A group of four becomes 1, 2, 2, 3. An empty
            // group falls through to the loop and tags nothing.
            if (value.size() == 1) {
                value.get(0).ltType = 0;
            } else if (value.size() == 2) {
                value.get(0).ltType = 1;
                value.get(1).ltType = 3;
            } else {
                for (int i = 0; i < value.size(); i++) {
                    Msg msg = value.get(i);
                    if (i == 0) {
                        msg.ltType = 1;
                    } else if (i == value.size() - 1) {
                        msg.ltType = 3;
                    } else {
                        msg.ltType = 2;
                    }
                }
            }
            for (Msg msg : value) {
                LogUtil.e("value=" + msg.toString());
            }
            LogUtil.e("==================================");
        }
    }

    @Override
    public void setPresenter(@NonNull FollowPresenter presenter) {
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
        if (mRefreshLayout == null) {
            return;
        }
        // Both are finished because either a pull refresh or a load-more may be the one in
        // progress.
        mRefreshLayout.finishRefreshing();
        mRefreshLayout.finishLoadmore();
    }

    @Override
    public void deleteSuc() {
        // The selection is cleared before refreshing, so deleted ids are not carried into the new
        // list.
        msgIds.clear();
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
        mMsgList.clear();
        mMsgListAdapter.notifyDataSetChanged();
        ((MsgActivity) getActivity()).hideBottomLayout();
    }

    @Override
    public void attentionSuc(View agree, View refuse) {
        ToastUtil.toastShort(getContext(), "操作成功");
        // The buttons are hidden at once, and then a refresh reloads the item's real state.
        agree.setVisibility(View.GONE);
        refuse.setVisibility(View.GONE);
        refreshLayout();
    }

    @Override
    public void attentionFail() {
        refreshLayout();
        ToastUtil.toastShort(getContext(), "操作失败");
    }

    @Override
    public void updateMsgSuc(Msg msg) {
        // This changes the Msg object that was handed to the presenter. A full notify is used
        // because its position is not known here.
        msg.setRead(1);
        mMsgListAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateMsgFail() {

    }

    /**
     * It is delivered on the main thread because refreshing touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshFllow(MsgEvent Event) {
        // Only these three event types reload the list. Any other type is ignored.
        switch (Event.getType()) {
            case "applicationRrecord":
            case "applicationOvertime":
            case "checkedResults":
                refreshLayout();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the register call in onCreate, so events stop when the fragment is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
