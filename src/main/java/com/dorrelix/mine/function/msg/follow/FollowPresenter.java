/*
 * Loads follow requests from MineNetApi, 10 per request. Each request becomes a Msg, and a date
 * Decoration is added in step with it. start() must run first, because it creates the two lists
 * that refreshMsg() and loadMoreMsg() append to. A refresh empties the lists, while a load-more
 * keeps them and pages from the stamp of the last item. attention(), deleteMessage() and
 * updateMsg2Read() each send a single request built from the user's DataCache entry and report the
 * outcome through the view.
 */
package com.dorrelix.mine.function.msg.follow;

import android.view.View;

import com.dorrelix.mine.bean.Decoration;
import com.dorrelix.mine.bean.FollowBean;
import com.dorrelix.mine.bean.Msg;
import com.dorrelix.mine.function.msg.MsgContract;
import com.dorrelix.mine.function.msg.base.MsgBasePresent;
import com.dorrelix.mine.function.msg.base.MsgRxHelper;
import com.dorrelix.mine.retrofit.MineNetApi;
import com.dorrelix.mine.rxfamily.RxSubscriber;
import com.dorrelix.mine.utils.DateUtils;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.dao.UserInfo;
import com.lk.baselibrary.utils.QueryStringUtil;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 关注申请列表：分页读取，同意/拒绝，标为已读，删除。与 NoticePresenter 同样累积 msgList 和 decorationList。
 */
public class FollowPresenter extends MsgBasePresent<MsgContract.IView, FragmentEvent> implements MsgContract.IPresenter {

    /**
     * Taken from DataCache when the presenter is built; every request reads the openid, and most
     * read the access token, from this object.
     */
    private final UserInfo userInfo;
    private final MineNetApi api;
    /**
     * Created in start(). Both lists are appended together and cleared together, so the Msg at
     * index i always pairs with the Decoration at index i.
     */
    List<Msg> msgList;
    List<Decoration> decorationList;

    @Inject
    public FollowPresenter(MsgContract.IView view, LifecycleProvider<FragmentEvent> lifecycleProvider,
                           MineNetApi api, DataCache dataCache, MsgRxHelper<FragmentEvent> msgRxHelper) {
        super(view, lifecycleProvider, msgRxHelper);
        this.userInfo = dataCache.getUser();
        this.api = api;
    }

    @Override
    public void start() {
        // The lists are created only the first time, so a later start() keeps the same list
        // objects and just refreshes them.
        if (msgList == null) {
            msgList = new ArrayList<>();
            decorationList = new ArrayList<>();
        }
        // Starts paging from the current time in milliseconds and refreshes, which empties both
        // lists.
        refreshMsg(System.currentTimeMillis(), true);
    }

    @Override
    public void refreshMsg(double lastStamp, final boolean isRefresh) {
        // The lists are emptied when the request is sent, not when it returns. Calling this before
        // start() throws, because msgList is still null.
        if (isRefresh) {
            msgList.clear();
            decorationList.clear();
        }
        // The openid is passed twice, the page size is fixed at 10, and QueryStringUtil turns the
        // stamp into the query value.
        mMsgRxHelper.getFlowable(api.getFollowMsg(userInfo.getOpenid(), userInfo.getOpenid(),
                userInfo.getAccesstoken(), 10, QueryStringUtil.getQueryIdTimestamp(lastStamp)), lifecycleProvider)
                .subscribe(new RxSubscriber<FollowBean>() {
                    @Override
                    public void onNormal(FollowBean bean) {
                        for (FollowBean.FollowMessage m : bean.getMessages()) {
                            Msg msg = new Msg(m.getId(), "用户(" + m.getPhone() + ")申请关注手表【" + m.getName() + "】",
                                    m.getTimestamp(), "关注申请");
                            msg.setImei(m.getImei());
                            msg.setName(m.getPhone());
                            msg.setAttention(m.getAttention());
                            // Maps the attention code to a label: 1 gives 待审核, 2 gives 已同意, and
                            // any other value, such as 0 or 3, falls through to 已拒绝.
                            msg.setmMsg2(m.getAttention() == 1 ? "待审核" : m.getAttention() == 2 ? "已同意" : "已拒绝");
                            // A missing read flag is stored as 1.
                            msg.setRead(m.getRead() == null ? 1 : m.getRead());
                            msgList.add(msg);
                            // One Decoration is added for each Msg, from the same timestamp, so
                            // the two lists stay the same length.
                            decorationList.add(new Decoration(DateUtils.stamp2Date(m.getTimestamp())));
                        }
                        view.dismissLoading();
                        // This tests the accumulated list, not the page just received. A load-more
                        // that returns nothing while older items exist still calls updateMsgList.
                        if (msgList.isEmpty()) {
                            if (view.getStatusView() != null) {
                                // The status view is updated only if the view supplies one;
                                // noMsgData() is called either way.
                                view.getStatusView().show(3, false);
                            }
                            view.noMsgData();
                            return;
                        }
                        // Sends the whole accumulated lists, not only the new page, along with
                        // isRefresh.
                        view.updateMsgList(msgList, decorationList, isRefresh);
                    }

                    @Override
                    public void onAbnormal(FollowBean response) {
                        // On both failure paths, the base handling runs first and loading is
                        // dismissed after it.
                        super.onAbnormal(response);
                        view.dismissLoading();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        view.dismissLoading();
                    }
                });
    }

    @Override
    public void loadMoreMsg() {
        // With no items there is no stamp to page from, so no request is sent. This also covers a
        // call made before start().
        if (msgList == null || msgList.isEmpty()) {
            return;
        }
        // Example: if 10 items are shown and the last has stamp 5000, the next request starts at
        // 5000 and its results are added after those 10.
        refreshMsg(msgList.get(msgList.size() - 1).getStamp(), false);
    }

    @Override
    public void attention(String imei, String id, int agree, final View agreeView, final View refuseView) {
        mMsgRxHelper.getFlowable(api.attention(userInfo.getOpenid(), userInfo.getOpenid(),
                userInfo.getAccesstoken(), imei, id, agree), lifecycleProvider)
                .subscribe(new RxSubscriber<BaseResponse>() {
                    @Override
                    public void onNormal(BaseResponse response) {
                        view.attentionSuc(agreeView, refuseView);
                    }

                    // An abnormal response and an error both end in attentionFail(); the abnormal
                    // path also runs the base handling first.
                    @Override
                    public void onAbnormal(BaseResponse response) {
                        super.onAbnormal(response);
                        view.attentionFail();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        view.attentionFail();
                    }
                });
    }

    @Override
    public void deleteMessage(String msgIds) {
        deleted(api.deleteFollowMsg(userInfo.getOpenid(), userInfo.getOpenid(), userInfo.getAccesstoken(), msgIds));
    }

    @Override
    public void deleteMessage() {
        // This overload sends no ids and uses the API call that takes only the user fields.
        deleted(api.deleteFollowMsg(userInfo.getOpenid(), userInfo.getOpenid(), userInfo.getAccesstoken()));
    }

    /**
     * Used by both delete overloads. onAbnormal is not overridden, so abnormal responses are left
     * to RxSubscriber's own handling.
     */
    private void deleted(io.reactivex.Flowable<BaseResponse> request) {
        mMsgRxHelper.getFlowable(request, lifecycleProvider)
                .subscribe(new RxSubscriber<BaseResponse>() {
                    @Override
                    public void onNormal(BaseResponse response) {
                        view.deleteSuc();
                    }

                    @Override
                    public void onError(Throwable t) {
                        view.deleteFail();
                    }
                });
    }

    @Override
    public void updateMsg2Read(final Msg msg, String type) {
        mMsgRxHelper.getFlowable(api.updateMsgRead(userInfo.getOpenid(), msg.getId(), type), lifecycleProvider)
                .subscribe(new RxSubscriber<BaseResponse>() {
                    @Override
                    public void onNormal(BaseResponse response) {
                        view.updateMsgSuc(msg);
                    }

                    @Override
                    public void onError(Throwable t) {
                        view.updateMsgFail();
                    }
                });
    }
}
