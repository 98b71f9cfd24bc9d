/*
 * Loads notification messages a page at a time from the network API, turns each into a display
 * `Msg` plus a date `Decoration`, and hands both lists to the view. `start` must run before
 * `refreshMsg` or `loadMoreMsg`, because it creates the shared `msgList` and `decorationList` that
 * those methods clear and extend. `loadMoreMsg` passes the stamp of the last loaded message back
 * into `refreshMsg` as the paging cursor. The delete and read-state calls are separate requests
 * that only report success or failure to the view.
 */
package com.dorrelix.mine.function.msg.notice;

import com.dorrelix.mine.bean.Decoration;
import com.dorrelix.mine.bean.Msg;
import com.dorrelix.mine.bean.NoticeBean;
import com.dorrelix.mine.function.msg.MsgContract;
import com.dorrelix.mine.function.msg.base.MsgBasePresent;
import com.dorrelix.mine.function.msg.base.MsgRxHelper;
import com.dorrelix.mine.retrofit.MineNetApi;
import com.dorrelix.mine.rxfamily.RxSubscriber;
import com.dorrelix.mine.utils.DateUtils;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.dao.UserInfo;
import com.lk.baselibrary.utils.LogUtil;
import com.lk.baselibrary.utils.QueryStringUtil;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class NoticePresenter extends MsgBasePresent<MsgContract.NView, FragmentEvent> implements MsgContract.NPresenter {

    /**
     * Taken from the cache once, in the constructor; every request reads the openid and access
     * token from this object.
     */
    private UserInfo userInfo;

    private MineNetApi api;

    private DataCache dataCache;

    @Inject
    public NoticePresenter(MsgContract.NView view, LifecycleProvider<FragmentEvent> lifecycleProvider,
                           MineNetApi api, DataCache dataCache, MsgRxHelper<FragmentEvent> msgRxHelper) {
        super(view, lifecycleProvider, msgRxHelper);
        userInfo = dataCache.getUser();
        this.api = api;
        this.dataCache = dataCache;
    }

    /**
     * Grows across pages: the view receives the whole accumulated list each time, not just the
     * newest page.
     */
    List<Msg> msgList;

    /**
     * Kept index-aligned with `msgList`: one date decoration is added for each message, in the
     * same loop step.
     */
    List<Decoration> decorationList;

    @Override
    public void start() {
        // The lists are created only on the first `start`; later calls reuse them, and the refresh
        // below empties them.
        if (msgList == null) {
            msgList = new ArrayList<>();
            decorationList = new ArrayList<>(msgList.size());
        }
        // Uses the current time as the cursor with `isRefresh` true, which requests the newest
        // page.
        refreshMsg(System.currentTimeMillis(), true);
    }

    /**
     * `fromId` is a timestamp cursor that `QueryStringUtil` converts into the query value; each
     * request asks for 10 messages.
     */
    @Override
    public void refreshMsg(double fromId, final boolean isRefresh) {

        // The clearing happens before the request, so a refresh replaces the old contents, while a
        // load-more appends to them.
        if (isRefresh) {
            msgList.clear();
            decorationList.clear();
        }

        mMsgRxHelper.getFlowable(api.getNotifMsg(userInfo.getOpenid(),
                userInfo.getOpenid(), userInfo.getAccesstoken(), 10, QueryStringUtil.getQueryIdTimestamp(fromId)), lifecycleProvider)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<NoticeBean>() {
                    @Override
                    public void accept(NoticeBean bean) throws Exception {

                        // Runs before the subscriber's `onNormal`, so the lists are already filled
                        // when the view is updated.
                        List<NoticeBean.NoticeMessage> messages = bean.getMessages();

                        for (int i = 0; i < messages.size(); i++) {

                            String msg = "";

                            String name = "";
                            name = messages.get(i).getName();

                            name = "";
                            String type = messages.get(i).getType();

                            // A type not matched below leaves both `msg` and `name` as empty
                            // strings, and the message is still added.
                            switch (type) {
                                case "systemUpdate":

                                    msg = messages.get(i).getContent();
                                    name = "系统通知";

                                    break;

                                case "identityTransfered":
                                    // Builds the text from the device name, the IMEI in
                                    // parentheses and the phone, with a fixed title label.
                                    msg = messages.get(i).getName() + " (" +
                                            messages.get(i).getImei() + ") 的管理员 (" +
                                            messages.get(i).getPhone() + ") " + "把管理员转让给你";
                                    name = "管理员转让记录";
                                    break;

                                case "identityTransfer":
                                    msg = "您将 " + messages.get(i).getName() + " (" +
                                            messages.get(i).getImei() + ") 的管理员转让给用户 (" +
                                            messages.get(i).getPhone() + ")";

                                    name = "管理员转让记录";
                                    break;

                                case "unbind":
                                    msg = messages.get(i).getName() + " (" +
                                            messages.get(i).getImei() + ") 的管理员将您对 (" +
                                            messages.get(i).getName() + ")的关注删除了";
                                    name = "系统通知";
                                    break;
                            }

                            // Defaults to 1 when the server sends no read flag.
                            int read = 1;

                            if (messages.get(i).getRead() != null) {
                                read = messages.get(i).getRead();
                            }

                            Msg msgBean = new Msg(messages.get(i).getId(), msg,
                                    messages.get(i).getTimestamp(), name);

                            msgBean.setRead(read);

                            msgList.add(msgBean);
                            // Uses the same timestamp as the message, so each decoration's date
                            // matches the `Msg` at the same index.
                            decorationList.add(new Decoration(DateUtils.stamp2Date(messages.get(i).getTimestamp().doubleValue())));
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<NoticeBean>() {
                    @Override
                    public void onNormal(NoticeBean respones) {
                        if (view == null) {
                            return;
                        }

                        view.dismissLoading();

                        // On a load-more, earlier pages are still in `msgList`, so an empty page
                        // reaches `updateMsgList` with `isRefresh` false instead of showing the
                        // empty state.
                        if (msgList == null || msgList.size() == 0) {

                            if (view.getStatusView() != null) {
                                // empty-list status
                                view.getStatusView().show(11, false);
                            }
                            view.noMsgData();
                            return;
                        }

                        view.updateMsgList(msgList, decorationList, isRefresh);
                    }

                    @Override
                    public void onAbnormal(NoticeBean response) {
                        super.onAbnormal(response);
                        view.dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.dismissLoading();
                        // A host-lookup failure gets its own status screen; every other error
                        // falls back to the default handling in `RxSubscriber`.
                        if (e instanceof UnknownHostException) {
                            // no-network status
                            view.getStatusView().show(8, false);
                        } else {
                            super.onError(e);
                        }
                    }
                });
    }


    @Override
    public void loadMoreMsg() {
        // With nothing loaded there is no last stamp to page from.
        if (msgList == null || msgList.isEmpty()) {
            return;
        }
        // Example: if the last loaded message has stamp S, the next request uses S as its cursor
        // and appends the results.
        refreshMsg(msgList.get(msgList.size() - 1).getStamp(), false);
    }

    @Override
    public void deleteMessage(String msgID) {

        mMsgRxHelper.getFlowable(api.deleteNotifMsg(userInfo.getOpenid(),
                userInfo.getOpenid(), userInfo.getAccesstoken(), msgID), lifecycleProvider)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.deleteFail();
                        }
                    }

                    @Override
                    public void onNormal(BaseResponse response) {
                        if (view != null) {
                            view.deleteSuc();
                        }
                    }
                });
    }

    @Override
    public void deleteMessage() {
        mMsgRxHelper.getFlowable(api.deleteNotifMsg(userInfo.getOpenid(),
                userInfo.getOpenid(), userInfo.getAccesstoken()), lifecycleProvider)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.deleteFail();
                        }
                    }

                    @Override
                    public void onNormal(BaseResponse response) {
                        if (view != null) {
                            view.deleteSuc();
                        }
                    }
                });
    }

    @Override
    public void updateMsg2Read(final Msg msg, String readState) {

        api.updateMsgRead(userInfo.getOpenid(), msg.getId(), readState)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i("deleteMessage", "onError:" + e.getMessage());
                        if (view != null) {
                            view.updateMsgFail();
                        }
                    }

                    @Override
                    public void onNormal(BaseResponse response) {
                        LogUtil.i("deleteMessage", "onNormal:");
                        if (view != null) {
                            view.updateMsgSuc(msg);
                        }
                    }
                });
    }
}
