/*
 * Shows a device's video-call log as a pull-to-refresh list grouped under date headers, and lets
 * the host MsgActivity switch the list into a selection mode for deletion. The presenter injected
 * in onCreate fetches pages and calls back updateMsgList. updateMsgList tags each message with its
 * place in its day group, copies the presenter's lists into the adapter's backing list, and feeds
 * the date headers to a DateDecoration. Selection state is held twice and kept in step: as the
 * select flag on each Msg and as the msgIds list that deleteMessage sends. The host activity must
 * be a MsgActivity, because several paths cast to it.
 */
package com.dorrelix.mine.function.msg.videolog;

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

public class VideologFragment  extends BaseFragment implements MsgContract.VideoView{
    @BindView(R2.id.refresh_layout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R2.id.rv_content)
    RecyclerView mRecyclerView;
    @BindView(R2.id.status_view)
    StatusView statusView;

    private VideologAdapter mMsgListAdapter;

    private DateDecoration mDateDecoration;
    /**
     * Ids of the selected messages in click order; deleteMessage joins them with commas, and the
     * click listener keeps them matching the Msg select flags.
     */
    private List<String> msgIds;
    /**
     * Backing list handed to the adapter in init; it is cleared and refilled in place so the
     * adapter built on it sees each update.
     */
    private List<Msg> mMsgList;
    /**
     * Date header entries, passed by reference to DateDecoration, so refilling this list changes
     * what the decoration draws.
     */
    private List<Decoration> mDecorationList;
    /**
     * True while selection mode is on; row clicks then toggle selection.
     */
    private boolean mIsShowDot=false;

    @Inject
    VideologPresenter mPresenter;
    public static VideologFragment newInstance() {
        Bundle args = new Bundle();
        VideologFragment fragment = new VideologFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before init, because init calls mPresenter.start.
        DaggerVideologComponent.builder().appComponent(MyApplication.getAppComponent()).videologModule(new VideologModule(this,this)).build().inject(this);
        // Paired with unregister in onDestroy, so events are received for the fragment's whole
        // life, not only while its view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.module_mine_frag_notice, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    /**
     * The lists and adapter are created before mPresenter.start, since start issues the first
     * request whose callback writes into them.
     */
    private void init(){
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);
        msgIds=new ArrayList<>();
        mMsgList=new ArrayList<>();
        mMsgListAdapter=new VideologAdapter(getContext(),mMsgList);
        mMsgListAdapter.setOnItemClickListener(listener);
        mDecorationList = new ArrayList<>();
        mPresenter.start();
        mRecyclerView.setAdapter(mMsgListAdapter);
        LoadingMoreView loadingMoreView = new LoadingMoreView(getContext());
        mRefreshLayout.setBottomView(loadingMoreView);
        // Both gestures also call the host's initSeleteMode, so the host must be a MsgActivity.
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // 下拉刷新
                mPresenter.refreshMsg(System.currentTimeMillis(), true);
                ((MsgActivity) context).initSeleteMode();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // 上拉加载
                mPresenter.loadMoreMsg();
                ((MsgActivity) context).initSeleteMode();
            }
        });

    }

    /**
     * Used after a delete and on matching events to reload the list through the refresh layout;
     * skipped when the layout isn't bound.
     */
    public void refreshLayout() {
        if (mRefreshLayout != null) {
            mRefreshLayout.startRefresh();
        }
    }

    /**
     * Turning selection mode off also clears every selection, both msgIds and each Msg flag;
     * turning it on keeps existing selections.
     */
    public void showDeleteDot(boolean isShow){
        mIsShowDot=isShow;
        if(mMsgListAdapter!=null){
            mMsgListAdapter.showDeleteDot(isShow);
        }
        if(!isShow){
            msgIds.clear();
            for(int i = 0; i < mMsgList.size(); i++){
                mMsgList.get(i).setSelect(false);
            }
        }
    }


    /**
     * Always switches selection mode on; with isChoice false it also drops every current
     * selection.
     */
    public void showDeleteChoice(boolean isChoice) {
        mIsShowDot = true;
        mMsgListAdapter.showDeleteDot(true);
        if (!isChoice){
            msgIds.clear();
            for (int i = 0; i < mMsgList.size(); i++){
                mMsgList.get(i).setSelect(false);
            }
        }
    }
    /**
     * With isAll true, msgIds is rebuilt from scratch so each id appears once; for example, three
     * rows give three ids even if some were already selected.
     */
    public void showDeleteAll(boolean isAll){
        mIsShowDot=isAll;

        if (mIsShowDot) {
            msgIds.clear();
            for (int i = 0; i < mMsgList.size(); i++) {
                mMsgList.get(i).setSelect(true);
                msgIds.add(mMsgList.get(i).getId());
            }
        }

        mMsgListAdapter.showDeleteDot(isAll);
    }

    public void deleteMessage(){
        ToastUtil.toastShort(getContext(),"正在删除...");
        // Example: selected ids a and b are sent as "a,b"; the result comes back through deleteSuc
        // or deleteFail.
        mPresenter.deleteMessage(android.text.TextUtils.join(",", msgIds));
    }


    private VideologAdapter.OnItemClickListener listener=new VideologAdapter.OnItemClickListener() {
        @Override
        public void onClick(View view, int position) {
            if(position<0||position>=mMsgList.size()){//header/footer部分不处理
                return;
            }
            Msg bean=mMsgList.get(position);
            // In selection mode a click flips this row's selection and adds or removes its id, so
            // msgIds keeps matching the flags.
            if(mIsShowDot){

                if(bean.isSelect()){
                    bean.setSelect(false);
                    msgIds.remove(bean.getId());
                }else{
                    bean.setSelect(true);
                    msgIds.add(bean.getId());
                }

                // Passes true to setChoiceText only when the selected count equals the row count:
                // 5 of 5 gives true, 4 of 5 gives false.
                if (msgIds.size() == mMsgList.size()) {
                    ((MsgActivity) context).setChoiceText(true);
                } else {
                    ((MsgActivity) context).setChoiceText(false);
                }
                mMsgListAdapter.notifyItemChanged(position);
            }
            // Independently of selection mode, an unread row (read 0) is marked read on the
            // server, and updateMsgSuc then sets the local flag.
            if(bean.getRead()==0){
                mPresenter.updateMsg2Read(bean,"notification");
            }
        }
    };

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
    }

    @Override
    public void setPresenter(@NonNull VideologPresenter presenter) {



    }

    /**
     * Receives the presenter's accumulated lists, so after a load-more the view is refilled with
     * every page so far, not just the new one. handlerData runs first because it sets ltType on
     * the same Msg objects that are then copied in.
     */
    @Override
    public void updateMsgList(List<Msg> msgs, List<Decoration> decorations,boolean isRefresh) {
        handlerData(msgs, decorations);
        msgIds.clear();
        mMsgList.clear();
        mDecorationList.clear();
        mMsgList.addAll(msgs);
        mDecorationList.addAll(decorations);
        ((MsgActivity)context).showRightBtn(mMsgList.size()==0);
        // The decoration is created and attached once per view, and later updates only swap its
        // list, so decorations don't stack on the RecyclerView; onDestroyView nulls it so that a
        // new view gets its own.
        if (mDateDecoration == null) {
            mDateDecoration = new DateDecoration(
                    getContext(), mDecorationList, R.color.c_F8F7F7, ScreenUtil.dp2px(context, 40),
                    R.color.c_666666, ScreenUtil.sp2px(context, 12));
            if (mRecyclerView != null) {
                mRecyclerView.addItemDecoration(mDateDecoration);
            }
        } else {
            mDateDecoration.setDecorationList(mDecorationList);
        }

        for(int i = 0; i < mMsgList.size(); i++){
            if(msgIds.contains(mMsgList.get(i).getId())){
                mMsgList.get(i).setSelect(true);
            }
        }

        // With no rows, the host's bottom layout is hidden.
        if (mMsgList.size()==0){
            ((MsgActivity) getActivity()).hideBottomLayout();
        }
        mMsgListAdapter.notifyDataSetChanged();

    }

    /**
     * Groups messages by day: each Decoration key collects the messages whose stamp formats to its
     * title, and the TreeMap orders the keys by Decoration's natural ordering. Each group's
     * messages then get an ltType for their position: a group of 4 gets 1, 2, 2, 3, a group of 2
     * gets 1, 3 and a group of 1 gets 0. Because the Msg objects are shared, the tags carry into
     * mMsgList and the adapter.
     */
    private void handlerData(List<Msg> newFormateTime, List<Decoration> decorations){
        Map<Decoration, List<Msg>> map = new TreeMap<>();
        for (Decoration decoration : decorations){
            List<Msg> msgList = new ArrayList<>();
            map.put(decoration,msgList);
            for (Msg msg : newFormateTime){
                if (DateUtils.stamp2Date(msg.getStamp()).equals(decoration.getTitle())){
                    msgList.add(msg);
                }
            }
        }
        Iterator<Decoration> iterator = map.keySet().iterator();
        while (iterator.hasNext()){
            LogUtil.e("==================================");
            Decoration decoration = iterator.next();
            LogUtil.e("key="+decoration.getTitle());
            List<Msg> msgList = map.get(decoration);
            if (msgList.size()==1){
                msgList.get(0).ltType=0;//0代表单独
            }else if (msgList.size()==2){
                msgList.get(0).ltType=1;//1代表开始
                msgList.get(1).ltType=3;//3代表结束
            }else {
                // Handles groups of three or more; an empty group also lands here and the loop
                // does nothing.
                for (int i = 0; i < msgList.size(); i++) {
                    Msg msg = msgList.get(i);
                    if (i==0){
                        msg.ltType = 1;
                    }else if (i==(msgList.size()-1)){
                        msg.ltType = 3;
                    }else {
                        msg.ltType = 2;
                    }
                }
            }

            Iterator<Msg> iterator1 = msgList.iterator();
            while (iterator1.hasNext()){
                LogUtil.e("value="+iterator1.next().toString());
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
        // Returns early when the view is not bound, for example when a response arrives after the
        // view is gone.
        if (mRefreshLayout == null){
            return;
        }
        // Ends both the pull-down and the load-more indicator, since the caller doesn't say which
        // one was running.
        mRefreshLayout.finishRefreshing();
        mRefreshLayout.finishLoadmore();

    }

    @Override
    public void deleteSuc(){
        // Clears the selection and leaves selection mode before reloading, so ids of deleted rows
        // are not kept.
        msgIds.clear();
        showDeleteDot(false);
        ToastUtil.toastShort(getContext(),"删除成功");
        refreshLayout();
    }

    @Override
    public void deleteFail() {
        ToastUtil.toastShort(getContext(),"删除失败，请重试");
    }

    @Override
    public void noMsgData() {
        // Sent by the presenter when its accumulated list is empty; only the rows are cleared, not
        // msgIds or the date headers.
        mMsgList.clear();
        mMsgListAdapter.notifyDataSetChanged();
        ((MsgActivity) getActivity()).hideBottomLayout();
    }

    @Override
    public void updateMsgSuc(Msg msg) {
        // Changes the same Msg instance held in mMsgList, so a full redraw is enough to show it as
        // read.
        msg.setRead(1);
        mMsgListAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateMsgFail() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops list state and the decoration reference; the next onViewCreated builds fresh lists
        // and a fresh adapter, and the next update attaches a new decoration.
        msgIds.clear();
        mMsgList.clear();
        mDecorationList.clear();
        mDateDecoration = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshNotice(MsgEvent msgEvent) {
        // Only these two event types reload the list; any other type is ignored.
        switch (msgEvent.getType()){
            case "identityTransfered":
            case "systemUpdate":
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
