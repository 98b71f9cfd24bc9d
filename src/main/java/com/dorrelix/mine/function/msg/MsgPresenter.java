/*
 * Loads a user's device messages from the network API and turns each into a display line, a type
 * label and a date header for a list view. `start` sets up the shared lists and fetches the newest
 * page. `loadMoreMsg` then pages backward, using the timestamp of the last loaded message as the
 * cursor. `refreshMsg` builds each page on a background thread and merges it into `msgList` and
 * `decorationList` on the main thread. The delete and mark-read calls only send the request and
 * report success or failure to the view; they leave the loaded lists untouched.
 */
package com.dorrelix.mine.function.msg;

import com.dorrelix.mine.R;
import com.dorrelix.mine.bean.Decoration;
import com.dorrelix.mine.bean.Msg;
import com.dorrelix.mine.bean.MsgBean;
import com.dorrelix.mine.retrofit.MineNetApi;
import com.dorrelix.mine.rxfamily.RxSubscriber;
import com.dorrelix.mine.utils.DateUtils;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.dao.UserInfo;
import com.lk.baselibrary.dao.gen.DeviceInfoDao;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.utils.LogUtil;
import com.lk.baselibrary.utils.QueryStringUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

final class MsgPresenter implements MsgContract.Presenter {

    private MineNetApi api;
    private MsgContract.View mView;
    private UserInfo userInfo;
    /**
     * Both lists stay null until `start` runs, and they are kept index-aligned: entry i of
     * `decorationList` is the date header for entry i of `msgList`.
     */
    List<Msg> msgList;
    List<Decoration> decorationList;

    @Inject
    MsgPresenter(MsgContract.View view, MineNetApi apiTmp, DataCache dataCache) {
        this.mView = view;
        this.api = apiTmp;
        // The user is fetched once, here, and its openid and access token are sent with every
        // request this presenter makes.
        this.userInfo = dataCache.getUser();
    }

    /**
     * Dagger calls this injected method after the constructor, so the view receives a fully built
     * presenter.
     */
    @Inject
    void setupListener() {
        mView.setPresenter(this);
    }

    @Override
    public void start() {
        // The lists are created only on the first `start`, so calling `start` again keeps the same
        // list objects and `refreshMsg` clears them in place.
        if (msgList == null) {
            msgList = new ArrayList<>();
            decorationList = new ArrayList<>(msgList.size());
        }
        // The current time is the paging cursor for the newest page, and `isRefresh` set to true
        // replaces whatever was loaded before.
        refreshMsg(System.currentTimeMillis(), true);
    }

    @Override
    public void refreshMsg(double lastID, final boolean isRefresh) {
        // These per-call buffers hold only this page, so a failed request never leaves half a page
        // in the shared lists.
        final List<Msg> pageMsgs = new ArrayList<>();
        final List<Decoration> pageDecorations = new ArrayList<>();
        //请求消息
        api.getMsg(userInfo.getOpenid(), userInfo.getOpenid(), userInfo.getAccesstoken(), 10, QueryStringUtil.getQueryIdTimestamp(lastID))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .timeout(10, TimeUnit.SECONDS)
                .retry(2)
                .doOnNext(new Consumer<MsgBean>() {
                    @Override
                    public void accept(MsgBean respond) throws Exception {
                        // Runs on a new thread because of the preceding `observeOn`; it fills only
                        // the local buffers, and the shared lists are touched later on the main
                        // thread.
                        List<MsgBean.Messages> messages = respond.getMessages();
                        for (int i = 0; i < messages.size(); i++) {
                            String sPetName;
                            String msg = "";
                            String type = "";
                            // The device name stored locally is preferred. If the lookup throws
                            // for any reason, including a null result making `getName` throw, the
                            // name sent by the server is used instead.
                            try {
                                DeviceInfo petInfo = GreenDaoManager.getInstance().getSession().getDeviceInfoDao().queryBuilder().where(DeviceInfoDao.Properties.Imei.eq(messages.get(i).getImei())).build().unique();
                                sPetName = petInfo.getName();
                            } catch (Exception e) {
                                sPetName = messages.get(i).getName();
                            }
                            // A null type would make this switch throw, sending the whole page to
                            // `onError`. Unmatched types still produce an entry, but with empty
                            // message and type text.
                            switch (messages.get(i).getType()) {
                                case "rail":
                                    if ("enter".equals(messages.get(i).getAction())) {
                                        msg = "【" + sPetName + "】设备进入安全区域【" + messages.get(i).getRailName() + "】";
                                    } else {
                                        msg = "【" + sPetName + "】设备离开安全区域【" + messages.get(i).getRailName() + "】";
                                    }
                                    type = "区域报警";
                                    break;
                                case "sms":
                                    msg = "【" + sPetName + "】设备收到短信【" + messages.get(i).getContent() + "】";
                                    type = "新短信";
                                    break;
                                case "sos":
                                    msg = "【" + sPetName + "】设备触发SOS！\n当前位置：" + messages.get(i).getAddress();
                                    type = "SOS报警";
                                    break;
                                case "lowBattery":
                                    msg = "【" + sPetName + "】设备当前电量" + messages.get(i).getBattery() + "%";
                                    type = "低电报警";
                                    break;
                                case "photograph":
                                    msg = "【" + sPetName + "】 上传图册";
                                    type = "图册上传";
                                    break;

                                // The heart-rate and temperature texts come from string resources
                                // that are filled with the device name and the reported data
                                // value.
                                case "abnormalHeartRate":  // 心率异常
                                    msg = MyApplication.getContext().getResources().getString(R.string.notice_center_heart_abnormal, sPetName, messages.get(i).getData());
                                    type = "心率异常报警";
                                    break;
                                case "abnormalBodyTemperature":    // 体温异常
                                    msg = MyApplication.getContext().getResources().getString(R.string.notice_center_temp_abnormal, sPetName, messages.get(i).getData());
                                    type = "体温异常报警";
                                    break;
                                default:
                                    break;
                            }
                            int read;
                            // A missing read flag is treated as 1.
                            if (null == messages.get(i).getRead()) {
                                read = 1;
                            } else {
                                read = messages.get(i).getRead();
                            }
                            // The timestamp parsed as a double becomes the item's stamp, and
                            // `loadMoreMsg` later reads it back as the paging cursor.
                            Msg fenceBean = new Msg(messages.get(i).getId(), msg, Double.valueOf(messages.get(i).getTimestamp()), type);
                            fenceBean.setRead(read);
                            pageMsgs.add(fenceBean);
                            // One decoration is added for every message, including unmatched
                            // types, which keeps both lists the same length.
                            Decoration bean = new Decoration(DateUtils.stamp2Date(messages.get(i).getTimestamp()));
                            pageDecorations.add(bean);
                        }

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<MsgBean>() {
                    @Override
                    public void onNormal(MsgBean msgBean) {
                        //刷新列表
                        if (isRefresh) {
                            msgList.clear();
                            decorationList.clear();
                        }
                        msgList.addAll(pageMsgs);
                        decorationList.addAll(pageDecorations);
                        // The merge into the lists happens before this null check, so the data is
                        // kept even when there is no view to show it.
                        if (mView == null) {
                            return;
                        }
                        mView.dismissLoading();
                        // Emptiness is judged on the merged list, not on the page. A load-more
                        // that returns nothing therefore still calls `updateMsgList` when earlier
                        // items exist.
                        if (msgList == null || msgList.size() == 0) {
                            if (mView.getStatusView() != null) {
                                // The status view is null-checked here but not in `onError`.
                                mView.getStatusView().show(9, false);
                            }
                            mView.noMsgData();
                            return;
                        }
                        mView.updateMsgList(msgList, decorationList, isRefresh);
                    }

                    @Override
                    public void onAbnormal(MsgBean baseResponse) {
                        super.onAbnormal(baseResponse);
                        mView.dismissLoading();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        mView.dismissLoading();
                        // A host-resolution failure shows a status page, while every other error
                        // is left to the base subscriber's handling.
                        if (throwable instanceof UnknownHostException) {
                            mView.getStatusView().show(8, false);
                        } else {
                            super.onError(throwable);
                        }
                    }
                });
    }

    @Override
    public void deleteMessage(String id) {  // 删除单个消息

        // This request is retried up to twice, and each attempt is cut off after 10 seconds.
        api.deleteMessage(userInfo.getOpenid(), userInfo.getOpenid(), userInfo.getAccesstoken(), id)
                .subscribeOn(Schedulers.newThread())
                .timeout(10, TimeUnit.SECONDS)
                .retry(2)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse>() {
                    @Override
                    public void onError(Throwable ex) {
                        LogUtil.i("deleteMessage", "onError:" + ex.getMessage());
                        if (mView != null) {
                            mView.deleteFail();
                        }
                    }

                    @Override
                    public void onNormal(BaseResponse baseResponse) {
                        LogUtil.i("deleteMessage", "onNormal:");
                        if (mView != null) {
                            mView.deleteSuc();
                        }
                    }
                });
    }

    @Override
    public void deleteMessage() {   // 删除多个消息

        // This request carries no message id, unlike the single-message overload.
        api.deleteMessage(userInfo.getOpenid(), userInfo.getOpenid(), userInfo.getAccesstoken())
                .subscribeOn(Schedulers.newThread())
                .timeout(10, TimeUnit.SECONDS)
                .retry(2)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse>() {
                    @Override
                    public void onError(Throwable ex) {
                        LogUtil.i("deleteMessage", "onError:" + ex.getMessage());
                        if (mView != null) {
                            mView.deleteFail();
                        }
                    }

                    @Override
                    public void onNormal(BaseResponse baseResponse) {
                        LogUtil.i("deleteMessage", "onNormal:");
                        if (mView != null) {
                            mView.deleteSuc();
                        }
                    }
                });
    }

    @Override
    public void updateMsg2Read(final Msg fenceBean, String msgId) {
        // The message's own id and `msgId` are sent together, and the same `fenceBean` is handed
        // back on success so the view can update that entry.
        api.updateMsgRead(userInfo.getOpenid(), fenceBean.getId(), msgId)
                .subscribeOn(Schedulers.newThread())
                .timeout(10, TimeUnit.SECONDS)
                .retry(2)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse>() {
                    @Override
                    public void onError(Throwable ex) {
                        LogUtil.i("deleteMessage", "onError:" + ex.getMessage());
                        if (mView != null) {
                            mView.updateMsgFail();
                        }
                    }

                    @Override
                    public void onNormal(BaseResponse baseResponse) {
                        LogUtil.i("deleteMessage", "onNormal:");
                        if (mView != null) {
                            mView.updateMsgSuc(fenceBean);
                        }
                    }
                });
    }

    @Override
    public void loadMoreMsg() {
        // Nothing is fetched before the first page has loaded; otherwise there would be no cursor.
        if (msgList == null || msgList.isEmpty()) {
            return;
        }
        // Example: if the last loaded item has stamp 5000.0, the next request asks for the page
        // after that cursor, and with `isRefresh` false the results are appended.
        refreshMsg(msgList.get(msgList.size() - 1).getStamp(), false);
    }
}
