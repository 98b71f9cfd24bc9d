/*
 * Sends chat messages of several kinds, loads and deletes history, files reports and requests a
 * video call account through ChatNetApi, and reports each outcome to the ChatContract.View. Every
 * request is composed with the activity lifecycle binding and ChatRxHelper.io_main() before
 * subscribing. Success callbacks build a ChatMessage from the server response. The openid and
 * access token come from the UserInfo read once at construction, except in deleteMessage and
 * requestVideoAccount, which read the cache on each call. Dagger builds the presenter and then
 * calls setupListener, which hands it to the view.
 */
package com.lk.chatlibrary.activities.chat;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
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
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class ChatPresenter extends ChatBasePresent<ChatContract.View, ActivityEvent> implements ChatContract.Presenter {


    /**
     * Snapshot of the cached user taken in the constructor; methods that read this field do not
     * see a later change of the cached user.
     */
    private UserInfo userInfo;


    @Inject
    ChatPresenter(ChatContract.View baseView, LifecycleProvider<ActivityEvent> provider, ChatNetApi
            petNetApi, DataCache cache, GreenDaoManager greenDaoManager) {
        super(baseView, provider, petNetApi, cache, greenDaoManager);
        this.userInfo = cache.getUser();

    }

    /**
     * Dagger runs this injected method after the constructor finishes, so the view receives a
     * fully built presenter rather than one passed out from inside the constructor.
     */
    @Inject
    void setupListener() {
        view.setPresenter(this);
    }


    @Override
    public void sendSoundMessage(AllChatInfoResponse.GroupInfo groupInfo, final String path,
                                 final float mDuration,final double sendTime) {
        File file = new File(path);

        // The file at path becomes the multipart part content, with file name chat and type
        // audio/amr; the file is read when the request body is written, so it must still exist
        // then.
        MultipartBody.Part data = MultipartBody.Part.createFormData("content", "chat",
                RequestBody.create(MediaType.parse("audio/amr"), file));
        final LocalMessage m = new LocalMessage();
        m.setFile_path(path);
        m.setType(3);
        m.setDuration(mDuration);
        // Alongside the file, the openid, access token, type code 3 and duration are sent as
        // plain-text parts; String.valueOf turns a duration of 4.5f into the text 4.5.
        api.SendAudioPic(groupInfo.getGroupid(), RequestBody.create(null, userInfo.getOpenid()),
                RequestBody.create(null, userInfo.getAccesstoken()), RequestBody.create(null, "3"),
                RequestBody.create(null, String.valueOf(mDuration)), data).compose(lifecycleProvider.
                bindToLifecycle()).compose(ChatRxHelper.io_main()).subscribe(new RxSubscriber<SendMessageResponse>() {
            @Override
            public void onNormal(SendMessageResponse response) {
                m.setMessage_id(response.getId());
                // The message takes the server id and the returned content with every backslash
                // removed, so a\/b.amr becomes a/b.amr. The sender flag is "1", and the caller's
                // sendTime is kept in the send-time slot.
                ChatMessage chatMessage=new ChatMessage(null,groupInfo.getGroupid(),
                        response.getId(),userInfo.getOpenid(),"1",3,
                        response.getContent().replace("\\",""),mDuration,TimestampUtil.getTimeStamp(),0,sendTime,0);
                view.sendMessageSuccess(chatMessage,sendTime);
            }

            // An upload failure first goes through RxSubscriber's own handling, then the view is
            // told which send failed by its sendTime.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.sendMessageFail(sendTime);
            }
        });

    }

    @SuppressLint("CheckResult")
    @Override
    public void sendPicMessage(final AllChatInfoResponse.GroupInfo groupInfo, final String path,final double sendTime) {
        // Decoding and compressing run on an io thread inside map; only the resulting Uri is
        // observed on the main thread, where the upload starts.
        Flowable.just(path).subscribeOn(Schedulers.io()).map(new Function<String, Uri>() {
            @Override
            public Uri apply(String s) throws Exception {
                Uri uri = Uri.fromFile(new File(s));
                File file = new File(uri.getPath());
                Bitmap map = BitmapFactory.decodeFile(file.getPath());
                // compressBitmap receives the decoded bitmap and 100 and returns a Uri for the
                // compressed image, whose path is read back as bytes below.
                Uri result = BitmapUtils.compressBitmap(map, 100);
                return result;
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Uri>() {
                    @Override
                    public void accept(final Uri uri) throws Exception {
                        // If compression yields null, nothing is uploaded and the view gets
                        // the failure callback.
                        if (uri != null) {
                            // Only a non-null Uri reaches this upload; a null result ends the
                            // chain without calling either sendMessageSuccess or sendMessageFail.
                            final LocalMessage m = new LocalMessage();
                            m.setFile_path(path);
                            m.setType(2);
                            m.setDuration(1.684316E07F);
                            byte[] byteData = BitmapUtils.getByteArrayFromBitmap(uri.getPath());
                            MultipartBody.Part data = MultipartBody.Part.createFormData("content", "chat",
                                    RequestBody.create(MediaType.parse("image/*"), byteData));

                            api.SendAudioPic(groupInfo.getGroupid(), RequestBody.create(null,
                                    userInfo.getOpenid()),
                                    RequestBody.create(null, userInfo.getAccesstoken())
                                    , RequestBody.create(null, "2"), RequestBody.create(null, "0"),
                                    data).compose(lifecycleProvider.bindToLifecycle()).
                                    compose(ChatRxHelper.io_main())
                                    .subscribe(new RxSubscriber<SendMessageResponse>() {
                                        @Override
                                        public void onNormal(SendMessageResponse response) {
                                            m.setMessage_id(response.getId());
                                            // As with sound, backslashes are stripped from the
                                            // returned content. The duration slot gets the same
                                            // float literal that the text and emoji paths use.
                                            ChatMessage chatMessage=new ChatMessage(null,
                                                    groupInfo.getGroupid(),
                                                    response.getId(),userInfo.getOpenid(),"1",2,
                                                    response.getContent().replace("\\",""),
                                                    1.684316E07F,TimestampUtil.getTimeStamp(),0,sendTime,0);
                                            view.sendMessageSuccess(chatMessage,sendTime);
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            super.onError(e);
                                            view.sendMessageFail(sendTime);
                                        }
                                    });


                        }
                    }
                }, new Consumer<Throwable>() {
                    // Exceptions thrown while decoding or compressing land here, so the view hears
                    // of failures that happen before any upload begins.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.sendMessageFail(sendTime);
                    }
                });
    }

    @Override
    public void sendTextMessage(final AllChatInfoResponse.GroupInfo groupInfo, final String content, final double sendTime) {
        // Text goes in a SendTextBody with type code 1 instead of a multipart upload.
        SendTextBody body = new SendTextBody();
        body.setOpenid(userInfo.getOpenid());
        body.setAccesstoken(userInfo.getAccesstoken());
        body.setContent(content);
        body.setType(1);

        api.SendText(groupInfo.getGroupid(), body).compose(lifecycleProvider.bindToLifecycle())
                .compose(ChatRxHelper.io_main()).subscribe(new RxSubscriber<SendMessageResponse>() {
            @Override
            public void onNormal(final SendMessageResponse response) {
                // Unlike the sound and picture paths, the send-time slot gets the current
                // timestamp and the content is used exactly as returned. The view is still keyed
                // by the caller's sendTime.
                ChatMessage chatMessage=new ChatMessage(null,groupInfo.getGroupid(),response.getId(),userInfo.getOpenid(),
                        "1",1,response.getContent(),1.684316E07F,TimestampUtil.getTimeStamp(),0, TimestampUtil.getTimeStamp(),0);
                view.sendMessageSuccess(chatMessage,sendTime);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.sendMessageFail(sendTime);
            }
        });


    }

    /**
     * Sends the same request as sendTextMessage but with type code 4. The method is not declared
     * in ChatContract.Presenter, so callers need the concrete ChatPresenter.
     */
    public void sendEmojiMessage(final AllChatInfoResponse.GroupInfo groupInfo, String content,
                                 final double sendTime) {
        SendTextBody body = new SendTextBody();
        body.setOpenid(userInfo.getOpenid());
        body.setAccesstoken(userInfo.getAccesstoken());
        body.setContent(content);
        body.setType(4);

        api.SendText(groupInfo.getGroupid(), body).compose(lifecycleProvider.bindToLifecycle())
                .compose(ChatRxHelper.io_main()).subscribe(new RxSubscriber<SendMessageResponse>() {
            @Override
            public void onNormal(final SendMessageResponse response) {
                ChatMessage chatMessage=new ChatMessage(null,groupInfo.getGroupid(),response.getId(),userInfo.getOpenid(),
                        "1",4,response.getContent(),1.684316E07F,TimestampUtil.getTimeStamp(),0, TimestampUtil.getTimeStamp(),0);
                view.sendMessageSuccess(chatMessage,sendTime);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.sendMessageFail(sendTime);
            }

        });

    }

    @Override
    public void getChatHistory(final AllChatInfoResponse.GroupInfo info, ChatMessage message,
                               final int queryType) {
        // Builds the id filter from the reference message. Case 0 asks for larger ids, or sends no
        // filter when message is null. Case 1 asks for smaller ids and needs a non-null message.
        // Any other type sends null.
        String query = null;
        switch (queryType) {
            case 0:
                if (message != null) {
                    query = QueryStringUtil.getQueryIdGT(message.getMessage_id());
                }
                break;
            case 1:
                query = QueryStringUtil.getQueryIdLT(message.getMessage_id());
                break;
            default:
                break;
        }
        api.GetChatHistory(info.getGroupid(), userInfo.getOpenid(), userInfo.getAccesstoken(),
                -1, 0, 20, query).compose(lifecycleProvider.bindToLifecycle())
                .compose(ChatRxHelper.io_main()).subscribe(new RxSubscriber<GetChatResponse>() {

            @Override
            public void onNormal(GetChatResponse response) {
                // A GetCharNumber event is posted on both success and error, so subscribers hear
                // of every history request that finishes.
                EventBus.getDefault().post(new GetCharNumber());
                List<ChatMessage> datas = response.getMessages();
                for (ChatMessage chatMessage : datas) {
                }
                // The list is reversed in place before delivery, so the view gets the response's
                // messages in the opposite order; for example, ids 9, 8, 7 arrive as 7, 8, 9.
                Collections.reverse(datas);

                // Type 0 results go to getNewMessageSuccess, and types 1 and 2 go to
                // getHistorySuccess. Any other type delivers nothing, even though the request
                // still ran.
                switch (queryType) {
                    case 0:
                        view.getNewMessageSuccess(datas);
                        break;
                    case 2:
                    case 1:
                        view.getHistorySuccess(datas);
                        break;
                    default:
                        break;
                }


            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                EventBus.getDefault().post(new GetCharNumber());
                view.getHistoryError();
            }
        });

    }


    @SuppressLint("CheckResult")
    @Override
    public void deleteMessage(AllChatInfoResponse.GroupInfo groupInfo, List<ChatMessage> data) {
        // Only the id of the last element in data is sent, so data must be non-empty. The time
        // argument is in whole seconds: 12,345,678 ms becomes 12345.
        api.deleteMsg(groupInfo.getGroupid(), dataCache.getUser().getOpenid(), dataCache.getUser().getAccesstoken(),
                "" + data.get(data.size() - 1).getMessage_id(), new Date().getTime() / 1000)
                .compose(lifecycleProvider.bindToLifecycle()).compose(ChatRxHelper.io_main()).doOnNext(new Consumer<BaseResponse>() {
            @Override
            public void accept(BaseResponse whoReadAfter) {

            }
        }).subscribeWith(new RxSubscriber<BaseResponse>() {
            @Override
            public void onNormal(BaseResponse whoReadAfter) {
                // The view callback carries no data, and no failure path is wired beyond
                // RxSubscriber's default handling.
                view.deleteMessage();
            }
        });
    }

    @Override
    public void reportChat(ChatMessage chatMessage, String report) {
        // Reports the message by its server id with the caller's report text. Success shows a
        // short toast; errors get only RxSubscriber's default handling, with no view callback.
        api.postReport(userInfo.getOpenid(),report,chatMessage.getMessage_id(),userInfo.getAccesstoken())
                .compose(lifecycleProvider.bindToLifecycle()).compose(ChatRxHelper.io_main())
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

    @SuppressLint("CheckResult")
    public void requestVideoAccount(int callType, String talkId) {
        // Requests call credentials for talkId, sending this device's id and callType and reading
        // the user from the cache at call time. Only a success reaches the view, through
        // requestVideoSuccess.
        api.getJuPhoonVideoCallAccount(talkId,dataCache.getUser().getAccesstoken(),dataCache.getUser().getOpenid(),
                DeviceUtils.getDeviceId(MyApplication.getContext()),callType)
                .compose(lifecycleProvider.bindToLifecycle()).compose(ChatRxHelper.io_main()).subscribe(new RxSubscriber<VideoCallResponse>() {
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
