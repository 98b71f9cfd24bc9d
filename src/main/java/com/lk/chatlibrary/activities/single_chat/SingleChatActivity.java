/*
 * Shows one one-to-one chat conversation. It keeps a single in-memory message list that the
 * RecyclerView adapter, the presenter callbacks and the EventBus handlers all read and change.
 * Outgoing messages are added to that list at once as pending rows keyed by their millisecond
 * timestamp, then swapped for the returned message or flagged failed when the presenter reports
 * back. History is loaded through the presenter when the screen opens, when the user pulls to
 * refresh and when it pauses. Incoming pushes arrive on the main thread and are appended only when
 * they belong to this chat's device. onCreate must build the list in recyInit before messageInit
 * reads it, and the EventBus registration made there is undone in onDestroy.
 */
package com.lk.chatlibrary.activities.single_chat;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.agoraevent.AgoraCallEvent;
import com.lk.baselibrary.base.RxBaseActivity;
import com.lk.baselibrary.bean.AllChatInfoResponse;
import com.lk.baselibrary.constants.Constants;
import com.lk.baselibrary.dao.ChatMessage;
import com.lk.baselibrary.dao.ChatUnplay;
import com.lk.baselibrary.dao.gen.ChatMessageDao;
import com.lk.baselibrary.managers.AppManager;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.mqtt.event.ChatSingleEvent;
import com.lk.baselibrary.mqtt.event.SystemPushChatEvent;
import com.lk.baselibrary.utils.ApkUtils;
import com.lk.baselibrary.utils.BadgeCountUtils;
import com.lk.baselibrary.utils.DisplayUtil;
import com.lk.baselibrary.utils.LogUtil;
import com.lk.baselibrary.utils.NetWorkUtil;
import com.lk.baselibrary.utils.PermissionReq;
import com.lk.baselibrary.utils.TimestampUtil;
import com.lk.baselibrary.utils.ToastUtil;
import com.lk.baselibrary.utils.ZYBDialogUtil;
import com.lk.baselibrary.utils.dialog.DialogUtils;
import com.lk.chatlibrary.R;
import com.lk.chatlibrary.adapter.ResendCallBack;
import com.lk.chatlibrary.adapter.SingleChatAdapter;
import com.lk.chatlibrary.bean.Emoji;
import com.lk.chatlibrary.bean.response.VideoCallResponse;
import com.lk.chatlibrary.customview.ChatBottomView;
import com.lk.chatlibrary.customview.WrapContentLinearLayoutManager;
import com.lk.chatlibrary.listener.SoftKeyBoardListener;
import com.lk.chatlibrary.managers.MediaManager;
import com.squareup.picasso.Picasso;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.iwf.photopicker.PhotoPicker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the chat contract's view side; the presenter calls the get/send/delete callbacks
 * below, and each of them edits the shared list and notifies the adapter.
 */
public class SingleChatActivity extends RxBaseActivity implements SingleChatContract.View {

    @BindView(R.id.chat_recy)
    public RecyclerView chat_recy;

    @BindView(R.id.chat_bottom)
    ChatBottomView chatBottomView;
    @BindView(R.id.chat_swipe)
    SwipeRefreshLayout chat_swipe;

    /**
     * Built in recyInit over the same messages list object, so every list change here must be
     * followed by an adapter notify call.
     */
    private SingleChatAdapter adapter;

    @Inject
    DataCache dataCache;

    @Inject
    Picasso picasso;

    @Inject
    GreenDaoManager greenDaoManager;
    @Inject
    SingleChatPresenter presenter;

    private ChatMessageDao chatMessageDao;
    /**
     * Ordered oldest first: history is inserted at index 0, while sent and pushed messages are
     * appended at the end.
     */
    private List<ChatMessage> messages;
    /**
     * Rows loaded from the ChatUnplay table in onCreate; only their audio URLs are kept, in
     * chatContents.
     */
    private List<ChatUnplay> chatUnplays;
    /**
     * Audio URLs taken from chatUnplays and handed to the adapter at construction, so it must be
     * filled before recyInit runs.
     */
    private List<String> chatContents = new ArrayList<>();

    /**
     * Conversation read from the launching intent; its IMEI filters push events and is the callee
     * of video calls.
     */
    private AllChatInfoResponse.SingleChatInfo mCurChatInfo;
    private int page_num = 12;

    private WrapContentLinearLayoutManager linearLayoutManager = null;
    @BindView(R.id.mic_image)
    ImageView micImage;
    private AnimationDrawable animationDrawable;
    @BindView(R.id.container)
    View container;
    @BindView(R.id.recording_hint)
    TextView recordingHint;
    @BindView(R.id.layout_talk)
    LinearLayout viewTalk;
    /**
     * Used by sendMessage to post the duration toast to the main thread; onDestroy clears it to
     * null.
     */
    Handler mHandler = new Handler();

    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        // Loads every ChatUnplay row synchronously on the main thread before the adapter is
        // created.
        chatUnplays = greenDaoManager.getSession().getChatUnplayDao().loadAll();
        for (ChatUnplay chatUnplay : chatUnplays) {
            chatContents.add(chatUnplay.getAudio_url());
        }
        // Must run before messageInit and setChat_swipe, because it creates the messages list they
        // read.
        recyInit();
        // The cast requires the mic image background to be an AnimationDrawable; with any other
        // drawable it throws ClassCastException. Looping is switched on so the recording animation
        // repeats until onInputSoundUp stops it.
        animationDrawable = (AnimationDrawable) micImage.getBackground();
        animationDrawable.setOneShot(false);

        chatMessageDao = greenDaoManager.getSession().getChatMessageDao();
        // Read from the "single_chat_info" parcelable extra; messageInit returns early when it is
        // null.
        mCurChatInfo = (AllChatInfoResponse.SingleChatInfo) getIntent().getParcelableExtra("single_chat_info");
        // Falls back to the fixed title string when the conversation name is empty or null.
        titlebarView.setTitle(TextUtils.isEmpty(mCurChatInfo.getName())?"微聊":mCurChatInfo.getName());
        chatBottomViewInit();
        setChat_swipe();
        //         获取消息
        messageInit();
        // Registered last; the three @Subscribe handlers receive events only from here until
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    /**
     * Asks the presenter for history with flag 0. When the first row has a server message id it
     * passes the last row as the anchor, otherwise null. With no connection it shows the
     * no-network dialog and requests nothing. After a request it clears the launcher icon badge.
     */
    private void messageInit() {
        if (mCurChatInfo == null)
            return;
        if (!NetWorkUtil.isNetConnected(this)) {
            showNotNetWork();
            return;

        }
        //历史消息
        if (messages.size() > 0 && !TextUtils.isEmpty(messages.get(0).getMessage_id()))
            presenter.getChatHistory(mCurChatInfo, messages.get(messages.size() - 1), 0);
        else {
            presenter.getChatHistory(mCurChatInfo, null, 0);
        }
        //请求消息，移除 icon左上角的角标
        BadgeCountUtils.removeBadge(this);
    }

    /**
     * Creates the message list, the adapter and its resend and long-press callbacks, the layout
     * manager and the soft-keyboard listener that scrolls the container.
     */
    private void recyInit() {
        messages = new ArrayList<>();
        messages.clear();
        // The adapter gets the live messages list, not a copy, so inserts done later in this
        // activity appear once notified.
        adapter = new SingleChatAdapter(context, SingleChatActivity.this, picasso, messages, chatContents, dataCache,greenDaoManager);
        // Resending reuses the failed row's own timestamp_d, so sendMessageSuccess and
        // sendMessageFail find and update the same row instead of adding a new one.
        adapter.setResendCallback(new ResendCallBack() {
            @Override
            public void send(ChatMessage message) {
                // Same type codes as sendMessage: 1 text, 2 picture, 3 voice (with duration), 4
                // emoji; any other type is ignored.
                switch (message.getType()){
                    case 1:
                        presenter.sendTextMessage(mCurChatInfo, message.getContent(), message.getTimestamp_d());
                        break;
                    case 2:
                        presenter.sendPicMessage(mCurChatInfo,message.getContent(), message.getTimestamp_d());
                        break;
                    case 3:
                        presenter.sendSoundMessage(mCurChatInfo,message.getContent(),message.getDuration(), message.getTimestamp_d());
                        break;
                    case 4:
                        presenter.sendEmojiMessage(mCurChatInfo,message.getContent(), message.getTimestamp_d());
                        break;
                }
            }
        });
        linearLayoutManager = new WrapContentLinearLayoutManager(this);
        chat_recy.setLayoutManager(linearLayoutManager);
        final SingleChatActivity activity = SingleChatActivity.this;

        adapter.setOnItemlongClickListener(new onItemLongClickListener() {
            @Override
            public void onItemLongClick(RecyclerView parent, View view, final int position) {
                // The position is read when the report dialog is confirmed, and the message at
                // that index is reported along with the entered text.
                ZYBDialogUtil.showZybReportDialog(activity, text -> presenter.reportChat(messages.get(position), text));

            }
        });

        chat_recy.setAdapter(adapter);

        // Scrolls the whole container so the input bar stays above the keyboard, and scrolls it
        // back to zero when the keyboard hides.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                Rect rect = new Rect();
                activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                // Overlap is the keyboard height minus the space below the bottom view. Example:
                // keyboard 800, decor view 2000, bottom view ending at 1500 gives 800 - 500 = 300,
                // so the container scrolls by 300 plus 66dp converted to pixels.
                int cha = height - (activity.getWindow().getDecorView().getHeight() - chatBottomView.getBottom());

                // When the keyboard does not reach the input bar the overlap is zero or negative
                // and nothing scrolls.
                if (cha > 0) {
                    container.scrollTo(0, cha + DisplayUtil.dip2px(context, 66));
                }
            }

            @Override
            public void keyBoardHide(int height) {
                container.scrollTo(0, 0);
            }
        });

    }

    /**
     * Pull-to-refresh loads older history using the first (oldest) row as the anchor and flag 1.
     */
    private void setChat_swipe() {
        chat_swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (messages.size() > 0) {
                    // The loop only checks whether any row has a server message id; the request
                    // itself always anchors on index 0. If no row has one, for example when all
                    // rows are unsent, the spinner is stopped and nothing is requested.
                    for (int i = messages.size() - 1; i >= 0; i--) {
                        if (!TextUtils.isEmpty(messages.get(i).getMessage_id())) {
                            presenter.getChatHistory(mCurChatInfo, messages.get(0), 1);
                            return;
                        }
                    }
                    // Spinner has to be stopped here because getHistorySuccess/getHistoryError
                    // will not be called when no request is made.
                    chat_swipe.setRefreshing(false);
                } else {
                    chat_swipe.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void daggerInit() {
        DaggerSingleChatComponent.builder()
                .appComponent(MyApplication.getAppComponent())
                .singleChatModule(new SingleChatModule(this, this))
                .build()
                .inject(this);
    }

    /**
     * Left button and back key both lead to back2Main; the right button opens the delete-all
     * dialog.
     */
    @Override
    public void titleInit() {
        titlebarView.setBtnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back2Main();
            }
        });

        titlebarView.setRightBtnImage(R.mipmap.icon_toolbar_del);
        titlebarView.setBtnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no messages a toast is shown and the dialog is skipped.
                if (messages.size() == 0) {
                    Toast.makeText(context, "没有聊天记录", Toast.LENGTH_SHORT).show();
                    return;
                }
                showDeleteDialog();

            }
        });
    }

    /**
     * On confirmation the presenter deletes the whole current list for this conversation; the UI
     * is cleared only later, in deleteMessage.
     */
    private void showDeleteDialog() {
        ZYBDialogUtil.showZybDialog(context, "删除", "是否删除所有聊天记录", new ZYBDialogUtil.OnDialogOkBottomClickListener() {
            @Override
            public void onOkBottomClick(String text) {
                presenter.deleteMessage(mCurChatInfo,messages);
            }
        });
    }

    /**
     * Connects the bottom input bar to sending and to the recording overlay (viewTalk, mic
     * animation, hint text and timer).
     */
    private void chatBottomViewInit() {

        // The timer view is looked up once and captured by the callbacks; it is reset to 00:00
        // here and at the start of every recording.
        final TextView tvTime = (TextView) viewTalk.findViewById(R.id.mic_time);
        tvTime.setText("00:00");
        chatBottomView.setActivity(this);
        // Type codes given to sendMessage: 1 text, 4 emoji id, 3 voice file path with its
        // duration, and 2 picture (sent from onActivityResult).
        chatBottomView.setCallBack(new ChatBottomView.ChatViewCallBack() {
            @Override
            public void onSendText(String s) {
                sendMessage(1, s, 0);
            }

            @Override
            public void onSendEmoji(Emoji emoji) {
                LogUtil.e("send emoji =" + emoji.getName());
                sendMessage(4, emoji.getId(), 0);
            }

            @SuppressLint("CheckResult")
            @Override
            public void onSelectPic() {
                // Storage and camera permissions are requested together; the picker opens only
                // when the combined result is true, limited to one photo with camera and preview
                // enabled.
                RxPermissions rxPermissions = new RxPermissions(activity);
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    PhotoPicker.builder()
                                            .setPhotoCount(1)
                                            .setShowCamera(true)
                                            .setPreviewEnabled(true)
                                            .start(SingleChatActivity.this);
                                }
                            }
                        });
            }

            @Override
            public void onInputSoundMoveToCancle() {
                recordingHint.setText(getString(R.string.release_to_cancel));
                viewTalk.setVisibility(View.VISIBLE);
            }

            // Touching the record button stops any voice message that is playing, so it does not
            // mix with the recording.
            @Override
            public void onInputSoundTounch() {
                if (MediaManager.getInstance().isPlayNow()) {
                    MediaManager.getInstance().release();
                }
            }

            // Releasing the button stops the mic animation and hides the overlay; the recording
            // itself is delivered through onSendRecord.
            @Override
            public void onInputSoundUp() {
                if (animationDrawable.isRunning())
                    animationDrawable.stop();

                viewTalk.setVisibility(View.GONE);
            }

            @Override
            public void onInputSoundMoveToGone() {
                LogUtil.d("RecordIng", "录音动画已显示" + System.currentTimeMillis());
                recordingHint.setText(getString(R.string.move_up_to_cancel));
                recordingHint.setBackgroundColor(Color.TRANSPARENT);
                viewTalk.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSendRecord(String path, float time) {
                sendMessage(3, path, time);
            }

            @Override
            public void onRecordIng() {
                tvTime.setText("00:00");
                animationDrawable.start();
                viewTalk.setVisibility(View.VISIBLE);
                recordingHint.setText(getString(R.string.move_up_to_cancel));
                recordingHint.setBackgroundColor(Color.TRANSPARENT);
                LogUtil.d("RecordIng", "录音动画开始====>" + System.currentTimeMillis());
            }


            @Override
            public void onRecordTime(int time) {
                // Posted to the view because the time may be reported off the main thread.
                tvTime.post(()-> tvTime.setText(TimestampUtil.getFmtRecordTime(time)));
            }

            @Override
            public void onVideoCall() {
                doAgoraVideoCall();
            }
        });
        // Sets the bar's default (audio) input mode once all callbacks are in place.
        chatBottomView.defaultAudio();
    }

    /**
     * Requests camera, microphone and phone-state permissions, then starts the video screen by
     * explicit class name, with the chat IMEI as remote uid and direction 1.
     */
    private void doTHVideoCall() {
        PermissionReq.with(this)
                .permissions(
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.READ_PHONE_STATE)
                .result(new PermissionReq.Result() {
                    @Override
                    public void onGranted() {
                        Intent intent = new Intent();
                        intent.setClassName(SingleChatActivity.this.getPackageName(), "com.midezo.deviceinfo.activity.video_call.tihu.VideoActivity");
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.putExtra("remoteUid", mCurChatInfo.getImei());
                        intent.putExtra("direction", 1);
                        startActivity(intent);
                        Log.e("TIHU", "onSuccess1: jdoe0727");
                    }

                    @Override
                    public void onDenied() {
                        showLongToast("使用视频通话,请先授权");
                    }
                })
                .request();
    }

    /**
     * Forwards permission results to PermissionReq so its onGranted/onDenied callbacks in the two
     * video-call methods fire.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionReq.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * After permissions are granted, asks the presenter for a video account for the chat IMEI; its
     * reply arrives in requestVideoSuccess.
     */
    private void doAgoraVideoCall() {
        PermissionReq.with(this)
                .permissions(
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.READ_PHONE_STATE)
                .result(new PermissionReq.Result() {
                    @Override
                    public void onGranted() {
                        presenter.requestVideoAccount(0, mCurChatInfo.getImei());
                    }

                    @Override
                    public void onDenied() {
                        showLongToast("使用视频通话,请先授权");
                    }
                })
                .request();
    }


    /**
     * Chooses the call path from the server's video type. Type 1 opens the channel video activity
     * with the channel, video id, resolution and IMEI from the response. Type 6 goes through
     * doTHVideoCall. Any other type does nothing.
     */
    @Override
    public void requestVideoSuccess(VideoCallResponse response) {
        if (response.getVideo_type() == 1) {
            Intent intent_channel = new Intent();
            intent_channel.setClassName(ApkUtils.getAppInfo(MyApplication.getContext()).getPkName(), "com.midezo.deviceinfo.activity.video_call.agora.VideoChatViewActivity");
            intent_channel.putExtra("direction", Constants.CALL_OUT);
            intent_channel.putExtra("channel_id", response.getChannelID());
            intent_channel.putExtra("video_id", response.getVideo_id());
            intent_channel.putExtra("dis_width", response.getDistinguishability_width());
            intent_channel.putExtra("dis_height", response.getDistinguishability_heiger());
            intent_channel.putExtra("video_imei", response.getImei());
            startActivity(intent_channel);
            Log.e("TAG", "=========声网视频发起成功==========");
        }

        if (response.getVideo_type() == 6) {
            doTHVideoCall();
        }

    }

    /**
     * 发送消息
     */
    private void sendMessage(int type, String content, float time) {

        // Durations of 15 or more only show a toast; the message is still built and sent.
        if (time >= 15) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.toastShort("语音最长15秒，文字最多15个");
                }
            });

        }
        // The millisecond time is the row's key: it goes into timestamp_d and is passed to the
        // presenter, which echoes it back to sendMessageSuccess/sendMessageFail.
        double timestamp = System.currentTimeMillis();
        LogUtil.i("aaa", "send:" + timestamp + "duration" + time);
        // Seconds version for display. Example: 5000 ms gives 5.0.
        double timestamp_ = timestamp / 1000;

        final ChatMessage message = new ChatMessage();
        message.setSenderID(dataCache.getUser().getOpenid());
        message.setType(type);
        message.setContent(content);
        message.setDuration(time);
        message.setTimestamp(timestamp_);
        message.setTimestamp_d(timestamp);
        // Send state 1 marks the pending row; sendMessageFail changes it to 2.
        message.setSendState(1);

        // List changes and notifies are done on the UI thread, since record callbacks may come
        // from elsewhere.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                viewTalk.setVisibility(View.GONE);
                // Appends at the end. Example: with 5 rows the message goes to index 5, size
                // becomes 6, and notify inserts at 6 - 1 = 5.
                messages.add(messages.size(), message);
                adapter.notifyItemRangeInserted(messages.size() - 1, 1);
                chat_recy.smoothScrollToPosition(messages.size());
            }
        });

        // Type codes not in 1 to 4 add the row but send nothing.
        switch (type) {
            case 1:
                presenter.sendTextMessage(mCurChatInfo, content, timestamp);
                break;
            case 2:
                presenter.sendPicMessage(mCurChatInfo, content, timestamp);
                break;
            case 3:
                presenter.sendSoundMessage(mCurChatInfo,content,time,timestamp);
                break;
            case 4:
                presenter.sendEmojiMessage(mCurChatInfo, content, timestamp);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts results from the photo picker request code or 666, and only with RESULT_OK and
        // data present.
        if (data != null && resultCode == RESULT_OK
                && (requestCode == PhotoPicker.REQUEST_CODE || requestCode == 666)) {
            // Each selected path is sent as a separate type-2 message, in the order the picker
            // returns them.
            List<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            if (photos != null) {
                for (int i = 0; i < photos.size(); i++) {
                    sendMessage(2, photos.get(i), 0);
                }
            }
        }
    }

    /**
     * Replaces the injected presenter with the one passed in.
     */
    @Override
    public void setPresenter(SingleChatPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Older history arrives here. It is inserted at the front, and the list is scrolled so the
     * newest of the inserted rows stays in view.
     */
    @Override
    public void getHistorySuccess(final List<ChatMessage> historyMessages) {
        if (chat_swipe.isRefreshing()) {
            chat_swipe.setRefreshing(false);
        }
        // An empty result only shows the no-more-messages toast; the spinner was already stopped
        // above.
        if (historyMessages.size() == 0) {
            ToastUtil.toastShort(R.string.no_more_chatmessage);
            return;
        }
        // Prepending keeps the list oldest first. Example: 10 rows loaded onto 20 become indices 0
        // to 9, and the old rows move to 10 to 29.
        messages.addAll(0, historyMessages);

        adapter.notifyItemRangeInserted(0,historyMessages.size());
        adapter.notifyDataSetChanged();
        if (chat_recy != null) {
            // Scrolling waits for the next layout so it runs after the inserted rows are measured;
            // the listener removes itself so it runs only once.
            chat_recy.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    chat_recy.scrollToPosition(historyMessages.size() - 1);
                    chat_recy.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }
        // Also scrolls right away to the first row that was there before the insert, index
        // historyMessages.size().
        if (linearLayoutManager != null) {
            linearLayoutManager.scrollToPosition(historyMessages.size());
        }
        for (int i = 0; i < messages.size(); i++) {
        }
    }

    @Override
    public void getHistoryError() {
        if (chat_swipe.isRefreshing()) {
            chat_swipe.setRefreshing(false);
        }
    }

    /**
     * Called by the presenter after deletion; it always shows the success toast and clears the
     * list only when it has rows.
     */
    @Override
    public void deleteMessage() {
        ToastUtil.toastShort("清除聊天消息成功");
        if (messages.size() != 0) {
            messages.clear();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showNotNetWork() {
        DialogUtils.showTextDialog(this,"当前网络不可用");
    }

    /**
     * Newer messages are appended after the current rows, and the list then scrolls to the last
     * row after the next layout.
     */
    @Override
    public void getNewMessageSuccess(List<ChatMessage> msgList) {
        int newCount = msgList.size();
        messages.addAll(messages.size(), msgList);
        adapter.notifyItemRangeInserted(messages.size(),newCount);
        adapter.notifyDataSetChanged();
        if (chat_recy != null) {
            chat_recy.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    chat_recy.scrollToPosition(messages.size() - 1);
                    chat_recy.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }
        if (linearLayoutManager != null) {
            linearLayoutManager.scrollToPosition(messages.size());
        }

        for (int i = 0; i < messages.size(); i++) {
        }

    }

    /**
     * Finds the pending row by its timestamp_d and replaces it with the message from the
     * presenter; only the first match is updated.
     */
    @Override
    public void sendMessageSuccess(ChatMessage message, double timestamp) {
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getTimestamp_d() == timestamp) {
                messages.set(i, message);
                adapter.notifyItemChanged(i);
                return;
            }
        }
    }

    /**
     * Marks the first row with a matching timestamp_d as failed (state 2); the adapter's resend
     * callback can then send it again.
     */
    @Override
    public void sendMessageFail(double timestamp) {
        for (int i = 0; i < messages.size(); i++) {
            ChatMessage message = messages.get(i);
            if (message.getTimestamp_d() == timestamp) {
                message.setSendState(2);
                messages.set(i, message);
                adapter.notifyItemChanged(i);
                return;
            }
        }
    }

    /**
     * Clears the handler, releases the bottom bar, empties the list and unregisters from EventBus.
     */
    @Override
    protected void onDestroy() {
        mHandler = null;
        super.onDestroy();
        chatBottomView.onDestroy();
        messages.clear();
        EventBus.getDefault().unregister(this);
    }

    /**
     * On every pause the activity is removed from AppManager, each row's content is logged,
     * history is requested with the last row as the anchor when the first row has a message id,
     * and the media player is released.
     */
    @Override
    protected void onPause() {
        super.onPause();
        AppManager.removeActivity(this);
        for (ChatMessage msg : messages) {
            LogUtil.d("ChatActivityNEW", msg.getContent());
        }
        if (messages.size() > 0 && !TextUtils.isEmpty(messages.get(0).getMessage_id()))
            presenter.getChatHistory(mCurChatInfo, messages.get(messages.size() - 1), 0);

        MediaManager.getInstance().release();
    }

    /**
     * Runs on the main thread; messages whose sender ID is not this chat's IMEI are dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatSingleMessageEvent(ChatSingleEvent event) {
        ChatMessage message = event.getMessage();
        if (!message.getSenderID().equals(mCurChatInfo.getImei())) {
            return;
        }
        // Appended like a sent message and scrolled to the end, through both the layout manager
        // and a smooth scroll.
        messages.add(messages.size(), message);
        adapter.notifyItemRangeInserted(messages.size() - 1,1);
        linearLayoutManager.scrollToPosition(messages.size());
        chat_recy.smoothScrollToPosition(messages.size());
    }
    /**
     * Runs on the main thread and accepts only events whose IMEI matches the current chat; the
     * group id is read but not used.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSystemPushEvent(SystemPushChatEvent event) {
        event.getGroupid();
        String imei = event.getImei();
        if (!mCurChatInfo.getImei().equals(imei)) {
            return;
        }
        messages.add(messages.size(), event.getMessage());
        adapter.notifyItemRangeInserted(messages.size() - 1,1);
        linearLayoutManager.scrollToPosition(messages.size());
        chat_recy.smoothScrollToPosition(messages.size());
        Log.e("CHAT", "===========收到聊天消息===============");
    }


    /**
     * Any video-call event interrupts a recording in progress in the bottom bar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoCallEvent(AgoraCallEvent event) {
        chatBottomView.breakRecord();
    }

    /**
     * Back key goes through back2Main instead of the default back action; returning true consumes
     * the key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back2Main();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Opens the main activity by explicit class name in this app's package, then finishes this
     * screen.
     */
    private void back2Main() {
        Intent intent = new Intent();
        intent.setClassName(ApkUtils.getAppInfo(this).getPkName(), "com.syronix.iot.watch.activities.main.MainActivity");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        startActivityNormal(intent);
        this.finish();

    }

    /**
     * Long-press callback type set on the adapter in recyInit; it gives the position of the
     * pressed row.
     */
    public interface onItemLongClickListener {
        void onItemLongClick(RecyclerView parent, View view, int position);
    }

}
