/*
 * Loads the video-call log page by page for the fragment, turns each server entry into a Msg plus
 * a date Decoration, and handles deletion and read marking. msgList and decorationList accumulate
 * across load-more calls and are cleared only on refresh, so each delivery hands the view the full
 * set so far. page is the shared cursor: refresh resets it to 1, load-more bumps it before the
 * request, and a failed load-more steps it back. start must be called before refreshMsg or
 * loadMoreMsg, because start allocates the lists.
 */
package com.dorrelix.mine.function.msg.videolog;

import com.dorrelix.mine.bean.Decoration;
import com.dorrelix.mine.bean.Msg;
import com.dorrelix.mine.bean.VideologBean;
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
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class VideologPresenter extends MsgBasePresent<MsgContract.VideoView,FragmentEvent> implements MsgContract.VPresenter {
    /**
     * Page to request next; starts at 1.
     */
    private int page = 1;
    /**
     * Read once in the constructor; every request uses its openid and access token.
     */
    private UserInfo userInfo;
    List<Decoration> decorationList;
    List<Msg>  msgList;
    private MineNetApi api;
    private DataCache dataCache;

    @Inject
    public VideologPresenter(MsgContract.VideoView view, LifecycleProvider<FragmentEvent> lifecycleProvider, MineNetApi api, DataCache dataCache, MsgRxHelper<FragmentEvent> msgRxHelper) {
        super(view, lifecycleProvider, msgRxHelper);
        userInfo = dataCache.getUser();
        this.api = api;
        this.dataCache = dataCache;
    }

    @Override
    public void start() {
        if (msgList==null){
            msgList=new ArrayList<>();
            decorationList = new ArrayList<>(msgList.size());
        }
        // Each call to start triggers a fresh page-1 load.
        refreshMsg(System.currentTimeMillis(), true);
    }

    @Override
    public void refreshMsg(double stamp, final boolean isRefresh) {

            // A refresh starts over from page 1; without isRefresh, new entries are appended to
            // the existing lists.
            if (isRefresh) {
                page = 1;
                msgList.clear();
                decorationList.clear();
            }


        // Messages are converted on the main thread before delivery. The view only
        // copies the lists on the main thread.
        mMsgRxHelper.getFlowable(api.getVideolog(userInfo.getOpenid(),userInfo.getAccesstoken(),page), lifecycleProvider).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnNext(new Consumer<VideologBean>() {

            @Override
            public void accept(VideologBean videologBean) throws Exception {
                // Each entry yields one Msg and one Decoration, so decorationList has one item per
                // message and repeats a day title for every message on that day; for example,
                // three calls on one day add three headers with the same title.
                List<VideologBean.VideologMessage> messages = videologBean.getMessages();
                for (int i=0; i<messages.size();i++){
                    String name = messages.get(i).getName();
                    String imei = messages.get(i).getImei();
                    Double time =  messages.get(i).getTime();
                    // Row text is the caller name with the device IMEI in parentheses, followed by
                    // fixed call text.
                    String content = name +"("+imei+")"+"给你拨打了视频通话";
                    Msg msg = new Msg(messages.get(i).getId(),content,messages.get(i).getTime(),"视频通话记录");
                    msgList.add(msg);
                    decorationList.add(new Decoration(DateUtils.stamp2Date(messages.get(i).getTime().doubleValue())));
                }
            }

        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxSubscriber<VideologBean>() {
            @Override
            public void onNormal(VideologBean videologBean) {
                // If the view is gone, there is nothing to update.
                if (view == null) {
                    return;
                }
                view.dismissLoading();

                // Tests the accumulated list, so an empty later page still sends the earlier rows
                // to the view instead of the empty state.
                if (msgList == null || msgList.size() == 0) {
                    if (view.getStatusView() != null) {//防止statusView为空
                        view.getStatusView().show(15, false);

                    }
                    view.noMsgData();
                } else {
                    view.updateMsgList(msgList, decorationList,isRefresh);
                }
            }

            @Override
            public void onAbnormal(VideologBean videologBean) {
                super.onAbnormal(videologBean);
                // A failed load-more rolls page back, e.g. page 3 fails and returns to 2, so the
                // next load-more asks for page 3 again.
                if (!isRefresh && page > 1) {
                    page--;
                }

                view.dismissLoading();
            }

            @Override
            public void onError(Throwable e) {
                if (!isRefresh && page > 1) {
                    page--;
                }
                view.dismissLoading();

                // A failed host lookup shows the status view; other errors fall back to the
                // RxSubscriber default handling.
                if (e instanceof UnknownHostException) {
                    if (view.getStatusView() != null) {
                        view.getStatusView().show(8, false);
                    }

                } else {
                    super.onError(e);
                }
            }
        });
    }

    @Override
    public void loadMoreMsg() {
            // Does nothing until at least one message has loaded, so a load-more on an empty list
            // never advances page.
            if (msgList != null && !msgList.isEmpty()) {
                page++;
                refreshMsg(msgList.get(msgList.size() - 1).getStamp(), false);
            }
    }

    @Override
    public void deleteMessage(String msgId) {
        mMsgRxHelper.getFlowable(api.deleteVideolog(userInfo.getOpenid(),userInfo.getAccesstoken(),msgId),lifecycleProvider).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxSubscriber<BaseResponse>() {
            @Override
            public void onError(Throwable e) {
                if(view!=null){
                    view.deleteFail();
                }
            }

            @Override
            public void onNormal(BaseResponse baseResponse) {
                if(view!=null){
                    view.deleteSuc();
                }
            }
        });
    }

    @Override
    public void deleteMessage() {
        mMsgRxHelper.getFlowable(api.deleteVideolog(userInfo.getOpenid(),userInfo.getAccesstoken()),lifecycleProvider).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxSubscriber<BaseResponse>() {
            @Override
            public void onError(Throwable e) {
                if(view!=null){
                    view.deleteFail();
                }
            }

            @Override
            public void onNormal(BaseResponse baseResponse) {
                if(view!=null){
                    view.deleteSuc();
                }
            }
        });
    }

    @Override
    public void updateMsg2Read(final Msg msg, String msgType) {
        // On success the view receives the same Msg instance, so it can set its read flag in
        // place.
        api.updateMsgRead(userInfo.getOpenid(),msg.getId(),msgType).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxSubscriber<BaseResponse>() {
            @Override
            public void onError(Throwable e) {
                LogUtil.i("deleteMessage","onError:"+e.getMessage());
                if(view!=null){
                    view.updateMsgFail();
                }
            }

            @Override
            public void onNormal(BaseResponse baseResponse) {
                LogUtil.i("deleteMessage","onNormal:");
                if(view!=null){
                    view.updateMsgSuc(msg);
                }
            }
        });
    }
}
