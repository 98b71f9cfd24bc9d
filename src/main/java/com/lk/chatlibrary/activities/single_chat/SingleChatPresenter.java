/*
 * Presents one-to-one chat with a device identified by its IMEI: it uploads voice, picture, text
 * and emoji messages, pages chat history, deletes messages, files reports and asks for a
 * video-call account, then passes each outcome to the contract view. Every network call is wrapped
 * with the lifecycle binding from the injected provider and the ChatRxHelper io_main transformer
 * before subscribing. Most requests carry the openid and access token of the user read at
 * construction, while deleteMessage and requestVideoAccount read the user from the data cache
 * again on each call. After construction, dependency injection calls setupListener, which
 * registers this presenter with its view.
 */
package com.lk.chatlibrary.activities.single_chat;

import android.annotation.SuppressLint;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.bean.AllChatInfoResponse;
import com.lk.baselibrary.bean.GetCharNumber;
import com.lk.baselibrary.dao.ChatMessage;
import com.lk.baselibrary.dao.LocalMessage;
import com.lk.baselibrary.dao.UserInfo;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.utils.DeviceUtils;
import com.lk.baselibrary.utils.QueryStringUtil;
import com.lk.baselibrary.utils.TimestampUtil;
import com.lk.baselibrary.utils.ToastUtil;
import com.lk.chatlibrary.base.ChatBasePresent;
import com.lk.chatlibrary.bean.body.SendTextBody;
import com.lk.chatlibrary.bean.response.GetChatResponse;
import com.lk.chatlibrary.bean.response.SendMessageResponse;
import com.lk.chatlibrary.bean.response.VideoCallResponse;
import com.lk.chatlibrary.retrofit.ChatNetApi;
import com.lk.chatlibrary.utils.BitmapUtils;
import com.lk.chatlibrary.utils.ChatRxHelper;
import com.dorrelix.mine.rxfamily.RxSubscriber;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class SingleChatPresenter extends ChatBasePresent<SingleChatContract.View, ActivityEvent> implements SingleChatContract.Presenter {


    private boolean noMore;
    /**
     * Read once from DataCache in the constructor and used for the openid and access token of
     * sends, history queries and reports.
     */
    private UserInfo userInfo;

    @Inject
    void setupListener() {
        view.setPresenter(this);
    }


    /**
     * Dagger supplies all five dependencies and the base class keeps them; the user is read here
     * so userInfo is set before any request method can run.
     */
    @Inject
    SingleChatPresenter(SingleChatContract.View view,
                        LifecycleProvider<ActivityEvent> lifecycleProvider,
                        ChatNetApi api,
                        DataCache dataCache, GreenDaoManager greenDaoManager) {
        super(view, lifecycleProvider, api, dataCache, greenDaoManager);
        userInfo = dataCache.getUser();
    }


    /**
     * Uploads the audio file at path as message type 3 with the duration sent as text, e.g. 2.5f
     * is sent as "2.5". On success the view gets a type 3 ChatMessage built from the server's id
     * and content, and on failure it gets sendMessageFail; both calls carry the caller's
     * timestamp.
     */
    @Override
    public void sendSoundMessage(AllChatInfoResponse.SingleChatInfo deviceInfo, String path, float duration, double timestamp) {


        File file = new File(path);
        // The whole file at path becomes the body with media type audio/amr, and the form part is
        // named content with file name chat.
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("audio/amr"), file);

        MultipartBody.Part body =
                MultipartBody.Part.createFormData("content", "chat", requestFile);

        LocalMessage localMessage = new LocalMessage();
        localMessage.setFile_path(path);
        localMessage.setType(3);
        localMessage.setDuration(duration);

        // The text fields are sent with a null media type, in the order openid, access token,
        // type, duration, and then the file part.
        api.singleSendAudioPic(deviceInfo.getImei(),
                RequestBody.create(null, userInfo.getOpenid()),
                RequestBody.create(null, userInfo.getAccesstoken()),
                RequestBody.create(null, String.valueOf(3)),
                RequestBody.create(null, String.valueOf(duration)),
                body)
                .compose(lifecycleProvider.<SendMessageResponse>bindToLifecycle())
                .compose(ChatRxHelper.<SendMessageResponse>io_main())
                .subscribe(new RxSubscriber<SendMessageResponse>() {
                    @Override
                    public void onNormal(SendMessageResponse response) {
                        localMessage.setMessage_id(response.getId());
                        // Every backslash is stripped from the returned content, so an escaped
                        // value such as a\/b reaches the view as a/b.
                        ChatMessage chatMessage = new ChatMessage(
                                null,
                                null,
                                response.getId(),
                                userInfo.getOpenid(),
                                "1",
                                3,
                                response.getContent().replace("\\", ""),
                                duration,
                                TimestampUtil.getTimeStamp(),
                                0,
                                timestamp
                                , 0);


                        view.sendMessageSuccess(chatMessage, timestamp);
                    }

                    // super.onError runs the subscriber's shared error handling first, and then
                    // the view receives the caller's timestamp with the failure.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.sendMessageFail(timestamp);
                    }
                });

    }


    /**
     * CheckResult is suppressed because the Disposable returned by subscribe is dropped; only the
     * inner upload is bound to the lifecycle, not the compression stage.
     */
    @SuppressLint("CheckResult")
    @Override
    public void sendPicMessage(AllChatInfoResponse.SingleChatInfo deviceInfo, String path, double timestamp) {


        // Decoding and compression run on an io thread, and observeOn delivers the compressed Uri
        // on the main thread.
        Flowable.just(path).subscribeOn(Schedulers.io())
                .map(new Function<String, Uri>() {
                    @Override
                    public Uri apply(String filePath) throws Exception {
                        Uri tempUri = Uri.fromFile(new File(filePath));
                        // BitmapFactory.decodeFile returns null for a file it cannot decode; the
                        // Uri of the compressed result, not the original path, is what gets
                        // uploaded.
                        Uri PicUri = BitmapUtils.compressBitmap(BitmapFactory.decodeFile(tempUri.getPath()), 100);
                        return PicUri;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Uri>() {
                    @Override
                    public void accept(final Uri picUri) throws Exception {
                        // A null from compression fails the mapping and is reported
                        // through sendMessageFail, so nothing is uploaded.
                        if (picUri != null) {

                            LocalMessage localMessage = new LocalMessage();
                            localMessage.setFile_path(path);
                            localMessage.setType(2);
                            localMessage.setDuration(1.684316E07F);

                            byte[] picByte = BitmapUtils.getByteArrayFromBitmap(picUri.getPath());
                            RequestBody requestFile =
                                    RequestBody.create(MediaType.parse("image/*"), picByte);

                            MultipartBody.Part body =
                                    MultipartBody.Part.createFormData("content", "chat", requestFile);


                            api.singleSendAudioPic(deviceInfo.getImei(),
                                    RequestBody.create(null, userInfo.getOpenid()),
                                    RequestBody.create(null, userInfo.getAccesstoken()),
                                    RequestBody.create(null, String.valueOf(2)),
                                    RequestBody.create(null, String.valueOf(0)),
                                    body).compose(lifecycleProvider.<SendMessageResponse>bindToLifecycle())
                                    .compose(ChatRxHelper.<SendMessageResponse>io_main())
                                    .subscribe(new RxSubscriber<SendMessageResponse>() {
                                        @Override
                                        public void onNormal(SendMessageResponse response) {

                                            localMessage.setMessage_id(response.getId());
                                            // The content gets the same backslash stripping as
                                            // audio, and like audio the message carries the
                                            // caller's timestamp, whereas text and emoji messages
                                            // use the current time there.
                                            ChatMessage chatMessage = new ChatMessage(null,
                                                    null,
                                                    response.getId(),
                                                    userInfo.getOpenid(),
                                                    "1",
                                                    2,
                                                    response.getContent().replace("\\", ""),
                                                    1.684316E07F,
                                                    TimestampUtil.getTimeStamp(),
                                                    0,
                                                    timestamp
                                                    , 0);


                                            view.sendMessageSuccess(chatMessage, timestamp);
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            super.onError(e);
                                            view.sendMessageFail(timestamp);
                                        }
                                    });
                        }

                    }
                }, new Consumer<Throwable>() {
                    // Reached when the mapping throws or yields null, so the view is still told
                    // that the send failed.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.sendMessageFail(timestamp);
                    }
                });


    }

    /**
     * Sends the text in a SendTextBody of type 1 rather than as multipart, and the response
     * content is used unchanged. The ChatMessage gets the current time in both time arguments,
     * while the view is still handed the caller's timestamp.
     */
    @Override
    public void sendTextMessage(final AllChatInfoResponse.SingleChatInfo deviceInfo, String text, final double timestamp) {

        SendTextBody textBody = new SendTextBody();

        textBody.setOpenid(userInfo.getOpenid());
        textBody.setAccesstoken(userInfo.getAccesstoken());
        textBody.setContent(text);
        textBody.setType(1);

        api.singleSendText(deviceInfo.getImei(), textBody).compose(lifecycleProvider.<SendMessageResponse>bindToLifecycle())
                .compose(ChatRxHelper.<SendMessageResponse>io_main())
                .subscribe(new RxSubscriber<SendMessageResponse>() {
                    @Override
                    public void onNormal(SendMessageResponse response) {
                        ChatMessage chatMessage = new ChatMessage(
                                null,
                                null,
                                response.getId(),
                                userInfo.getOpenid(),
                                "1",
                                1,
                                response.getContent(),
                                1.684316E07F,
                                TimestampUtil.getTimeStamp(),
                                0,
                                TimestampUtil.getTimeStamp()
                                , 0);


                        view.sendMessageSuccess(chatMessage, timestamp);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.sendMessageFail(timestamp);
                    }
                });
    }

    /**
     * Makes the same request as sendTextMessage but with type 4 and the emoji id as content, and
     * the returned content is passed on unchanged.
     */
    public void sendEmojiMessage(final AllChatInfoResponse.SingleChatInfo deviceInfo, String id, final double timestamp) {
        SendTextBody textBody = new SendTextBody();

        textBody.setOpenid(userInfo.getOpenid());
        textBody.setAccesstoken(userInfo.getAccesstoken());
        textBody.setContent(id);
        textBody.setType(4);

        api.singleSendText(deviceInfo.getImei(), textBody).compose(lifecycleProvider.<SendMessageResponse>bindToLifecycle())
                .compose(ChatRxHelper.<SendMessageResponse>io_main())
                .subscribe(new RxSubscriber<SendMessageResponse>() {
                    @Override
                    public void onNormal(SendMessageResponse response) {
                        ChatMessage chatMessage = new ChatMessage(
                                null,
                                null,
                                response.getId(),
                                userInfo.getOpenid(),
                                "1",
                                4,
                                response.getContent(),
                                1.684316E07F,
                                TimestampUtil.getTimeStamp(),
                                0,
                                TimestampUtil.getTimeStamp()
                                , 0);


                        view.sendMessageSuccess(chatMessage, timestamp);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.sendMessageFail(timestamp);
                    }
                });
    }


    /**
     * Fetches history filtered by a query id built from firstMessage's message id, reverses the
     * result and routes it by queryType: 0 goes to getNewMessageSuccess and 1 or 2 go to
     * getHistorySuccess. Any other value still sends the request but gets no view callback.
     */
    @Override
    public void getChatHistory(final AllChatInfoResponse.SingleChatInfo chatInfo, ChatMessage firstMessage, final int queryType) {
        String queryId = null;

        // 0: newer than the given message, 1: older than it, otherwise no bound
        switch (queryType) {
            case 0:
                // With no anchor message, a type 0 query sends no bound and queryId stays null.
                if (firstMessage != null) {
                    queryId = QueryStringUtil.getQueryIdGT(firstMessage.getMessage_id());
                }

                break;
            case 1:
                queryId = QueryStringUtil.getQueryIdLT(firstMessage.getMessage_id());
                break;
            default:
                break;
        }


        api.singleGetChatHistory(
                chatInfo.getImei(),
                userInfo.getOpenid(),
                userInfo.getAccesstoken()
                , -1, 0,
                20,
                queryId)
                .compose(lifecycleProvider.<GetChatResponse>bindToLifecycle())
                .compose(ChatRxHelper.<GetChatResponse>io_main())
                .subscribe(new RxSubscriber<GetChatResponse>() {
                    @Override
                    public void onNormal(GetChatResponse response) {
                        // GetCharNumber is posted on success and on error alike, so listeners hear
                        // about every history request that finishes.
                        EventBus.getDefault().post(new GetCharNumber());
                        List<ChatMessage> resultList = response.getMessages();

                        for (ChatMessage message : resultList) {
                        }


                        // The list is reversed in place before delivery, e.g. [m3, m2, m1] reaches
                        // the view as [m1, m2, m3].
                        Collections.reverse(resultList);

                        switch (queryType) {
                            case 0:
                                view.getNewMessageSuccess(resultList);
                                break;
                            case 1:
                            case 2:
                                view.getHistorySuccess(resultList);
                                break;
                        }


                    }

                    // New-message queries and history queries both report failure through
                    // getHistoryError.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        EventBus.getDefault().post(new GetCharNumber());
                        view.getHistoryError();
                    }
                });
    }


    /**
     * Asks the server to delete messages for this device and the current user, reading credentials
     * from DataCache at call time. Only success reaches the view, through deleteMessage(), and
     * failures get just RxSubscriber's default handling.
     */
    @SuppressLint("CheckResult")
    @Override
    public void deleteMessage(AllChatInfoResponse.SingleChatInfo deviceInfo, List<ChatMessage> deleteList) {
        api.singleDeleteMsg(deviceInfo.getImei(), dataCache.getUser().getOpenid(), dataCache
                .getUser().getAccesstoken())
                .compose(lifecycleProvider.<BaseResponse>bindToLifecycle())
                .compose(ChatRxHelper.<BaseResponse>io_main())
                .doOnNext(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse baseResponse) {
                    }
                })
                .subscribeWith(new RxSubscriber<BaseResponse>() {
                    @Override
                    public void onNormal(BaseResponse response) {
                        view.deleteMessage();
                    }


                });
    }

    /**
     * Sends the report text with the message id and the cached user's credentials; success shows a
     * short toast and failure gets only RxSubscriber's default handling.
     */
    @Override
    public void reportChat(ChatMessage chatMessage, String report) {
        api.postReport(userInfo.getOpenid(), report, chatMessage.getMessage_id(), userInfo.getAccesstoken())
                .compose(lifecycleProvider.<BaseResponse>bindToLifecycle())
                .compose(ChatRxHelper.<BaseResponse>io_main())
                .subscribe(new RxSubscriber<BaseResponse>() {
                    @Override
                    public void onNormal(BaseResponse response) {
                        ToastUtil.toastShort("举报成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }

                });
    }

    /**
     * Requests a call account for the given IMEI and call type, passing the access token before
     * the openid and adding this phone's device id. Only success is forwarded, through
     * requestVideoSuccess, and failure gets just the default handling.
     */
    @SuppressLint("CheckResult")
    public void requestVideoAccount(int callType, String mImei) {
        api.getJuPhoonVideoCallAccount(mImei, dataCache.getUser().getAccesstoken(), dataCache.getUser()
                .getOpenid(), DeviceUtils.getDeviceId(MyApplication.getContext()), callType)
                .compose(lifecycleProvider.<VideoCallResponse>bindToLifecycle())
                .compose(ChatRxHelper.<VideoCallResponse>io_main())
                .subscribe(new RxSubscriber<VideoCallResponse>() {
                    @Override
                    public void onNormal(VideoCallResponse response) {
                        view.requestVideoSuccess(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

}
