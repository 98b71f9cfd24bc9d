/*
 * Runs a group chat screen: it reads the group and optional device from the launching intent,
 * shows messages in a RecyclerView backed by the shared `messages` list, and passes sends, history
 * loads, deletes, reports and video-call requests to the injected presenter. Outgoing messages are
 * appended at once with send state 1 and keyed by their millisecond timestamp, and the presenter's
 * success or failure callbacks find the row by that timestamp to replace it or mark it failed.
 * Incoming messages arrive through EventBus subscriptions and are appended only when their group
 * id matches the open group. recyInit must run before messageInit and the swipe handler, because
 * it creates `messages` and the adapter they use. EventBus registration happens last in onCreate
 * and is undone in onDestroy.
 */
package com.lk.chatlibrary.activities.chat;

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
import com.lk.baselibrary.mqtt.event.ChatBaseEvent;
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
import com.lk.chatlibrary.adapter.ChatAdapter;
import com.lk.chatlibrary.adapter.ResendCallBack;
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

public class ChatActivity extends RxBaseActivity implements ChatContract.View {

    // 消息类型
    private static final int CHAT_TEXT = 1;
    private static final int CHAT_PIC = 2;
    private static final int CHAT_SOUND = 3;
    private static final int CHAT_EMOJI = 4;

    @BindView(R.id.chat_recy)
    public RecyclerView chat_recy;
    @BindView(R.id.chat_swipe)
    SwipeRefreshLayout chat_swipe;
    @BindView(R.id.container)
    View container;


    @Inject
    ChatPresenter presenter;

    @Inject
    DataCache dataCache;

    @Inject
    Picasso picasso;

    @Inject
    GreenDaoManager greenDaoManager;

    private List<ChatMessage> messages;
    private ChatAdapter adapter;
    /**
     * Audio URLs of all stored ChatUnplay rows; the adapter receives this same list instance in
     * recyInit.
     */
    private List<String> chatContents = new ArrayList<>();

    private int page_num = 12;

    // 录音有关
    @BindView(R.id.viewTalk)
    LinearLayout viewTalk; //显示假的录画布局说话的窗口
    @BindView(R.id.recording_hint)
    TextView recordingHint;//显示上滑取消
    @BindView(R.id.recording_mic_image)
    ImageView micImage;//录音键上的图片
    @BindView(R.id.chat_bottom_view)
    ChatBottomView chatBottomView;

    private AnimationDrawable animationDrawable;//显示录音动画的widget

    /**
     * 聊天相关
     */
    private AllChatInfoResponse.GroupInfo mCurGroupInfo;//当前聊天群信息
    private AllChatInfoResponse.GroupChatDevice mChatDevice;
    private ChatMessageDao chatMessageDao;

    private WrapContentLinearLayoutManager linearLayoutManager = null;

    private List<ChatUnplay> chatUnplays;

    @Override
    @SuppressLint("CheckResult")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);

        // Fills chatContents before recyInit builds the adapter, so the adapter starts with every
        // stored unplayed audio URL.
        chatUnplays = greenDaoManager.getSession().getChatUnplayDao().loadAll();
        for (ChatUnplay chatUnplay : chatUnplays) {
            chatContents.add(chatUnplay.getAudio_url());
        }

        recyInit();

        // The mic image's background must be an AnimationDrawable or this cast throws;
        // setOneShot(false) makes it loop for as long as a recording runs.
        animationDrawable = (AnimationDrawable) micImage.getBackground();
        animationDrawable.setOneShot(false);

        chatMessageDao = greenDaoManager.getSession().getChatMessageDao();

        // Both extras are read from the launching intent. The chat notification passes only
        // "groupId", from which the group is made; a missing "group_chat_device" only disables
        // video calls.
        mCurGroupInfo = getIntent().getParcelableExtra("group_chat_info");
        if (mCurGroupInfo == null) mCurGroupInfo = new AllChatInfoResponse.GroupInfo(getIntent().getStringExtra("groupId"));
        mChatDevice = getIntent().getParcelableExtra("group_chat_device");
        titlebarView.setTitle(TextUtils.isEmpty(mCurGroupInfo.getName()) ? "家庭群聊" : mCurGroupInfo.getName());

        chatBottomViewInit();
        setChat_swipe();

        messageInit();

        EventBus.getDefault().register(ChatActivity.this);
    }

    /**
     * 聊天消息初始化
     */
    private void messageInit() {
        // When the cached device has no group id, no history is requested and the badge is left in
        // place.
        if (TextUtils.isEmpty(dataCache.getDevice().getGroupid())) {
            return;
        }
        if (NetWorkUtil.isNetConnected(this)) {//网络正常
            // When the list already holds a message with a server id, the last message is passed
            // as the reference with mode 0; otherwise null asks for history from the start. On
            // first creation the list is always empty here, so the null branch runs.
            if (messages.size() > 0 && !TextUtils.isEmpty(messages.get(0).getMessage_id())) {
                presenter.getChatHistory(mCurGroupInfo, messages.get(messages.size() - 1), 0);
            } else {
                presenter.getChatHistory(mCurGroupInfo, null, 0);
            }
            BadgeCountUtils.removeBadge(this);
        } else {
            showNotNetWork();
        }
    }

    private void recyInit() {
        messages = new ArrayList<>();
        messages.clear();
        adapter = new ChatAdapter(context, this, picasso, messages, chatContents, dataCache, greenDaoManager);

        // Resending reuses the message's original timestamp_d, so the later sendMessageSuccess or
        // sendMessageFail call matches the existing row instead of adding a new one.
        adapter.setResendCallback(new ResendCallBack() {
            @Override
            public void send(ChatMessage message) {
                switch (message.getType()) {
                    case CHAT_TEXT:
                        presenter.sendTextMessage(mCurGroupInfo, message.getContent(), message.getTimestamp_d());
                        break;
                    case CHAT_SOUND:
                        presenter.sendSoundMessage(mCurGroupInfo, message.getContent(), message.getDuration(), message
                                .getTimestamp_d());
                        break;
                    case CHAT_PIC:
                        presenter.sendPicMessage(mCurGroupInfo, message.getContent(), message.getTimestamp_d());
                        break;
                    case CHAT_EMOJI:
                        presenter.sendEmojiMessage(mCurGroupInfo, message.getContent(), message.getTimestamp_d());
                        break;
                }
            }
        });

        linearLayoutManager = new WrapContentLinearLayoutManager(this);
        chat_recy.setLayoutManager(linearLayoutManager);
        // 增加自定义item长按事件
        final ChatActivity activity = ChatActivity.this;
        // A long press opens the report dialog, and its result string is passed to reportChat
        // together with the message at the pressed position.
        adapter.setOnItemlongClickListener((parent, view, position) -> {
            ZYBDialogUtil.showZybReportDialog(activity, s -> {
                activity.presenter.reportChat(activity.messages.get(position), s);
            });
        });
        chat_recy.setAdapter(adapter);
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int keyBoardHeight) {

                // The rect filled here is not read; the shift is worked out from the decor view
                // height and the bottom edge of the input view.
                Rect rect = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                int screenHeight = getWindow().getDecorView().getHeight();
                // Space below the input view is subtracted from the keyboard height, and the
                // container is scrolled up by the rest plus 66dp. Example: decor height 2000 px,
                // input bottom 1900 px, keyboard 800 px gives 100 px and then 700 px, so the
                // scroll is 700 px plus 66dp in pixels. A result of 0 or less leaves the container
                // where it is.
                int dis = screenHeight - chatBottomView.getBottom();
                int keyboardHeight = keyBoardHeight - dis;
                if (keyboardHeight > 0) {
                    container.scrollTo(0, keyboardHeight + DisplayUtil.dip2px(context, 66.0F));
                }
            }

            @Override
            public void keyBoardHide(int keyBoardHeight) {
                // Hiding the keyboard always resets the container scroll to the top.
                container.scrollTo(0, 0);
            }
        });

    }

    private void setChat_swipe() {
        chat_swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Scans from the newest message back for any message that has a server id. If one
                // is found, older history is requested with the first (oldest) message as the
                // reference and mode 1. If no message has an id, the spinner stops when the scan
                // reaches index 0, and it also stops at once for an empty list.
                if (messages.size() > 0) {
                    for (int i = messages.size() - 1; i >= 0; i--) {
                        if (!TextUtils.isEmpty(messages.get(i).getMessage_id())) {
                            presenter.getChatHistory(mCurGroupInfo, messages.get(0), 1);
                            break;
                        }
                        if (i == 0) chat_swipe.setRefreshing(false);
                    }
                } else {
                    chat_swipe.setRefreshing(false);
                }
            }
        });
    }


    @Override
    public void daggerInit() {
        // Fills the @Inject fields (presenter, dataCache, picasso, greenDaoManager); onCreate
        // reads greenDaoManager before recyInit, so injection must already have run by then.
        DaggerChatComponent.builder()
                .appComponent(MyApplication.getAppComponent())
                .chatModule(new ChatModule(this, this))
                .build()
                .inject(this);
    }

    @Override
    public void titleInit() {
        titlebarView.setBtnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back2Main();
            }
        });
        titlebarView.setRightBtnImage(R.mipmap.icon_toolbar_del);
        titlebarView.setBtnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty list only a toast is shown, so the delete dialog and the presenter
                // delete call never run.
                if (messages.size() == 0) {
                    Toast.makeText(context, "没有聊天记录", Toast.LENGTH_SHORT).show();
                    return;
                }
                showDeleteDialog();
            }
        });
    }

    /**
     * 显示是否清除所有聊天消息Dialog
     */
    private void showDeleteDialog() {
        ZYBDialogUtil.showZybDialog(context, "删除", "是否删除所有聊天记录", new ZYBDialogUtil
                .OnDialogOkBottomClickListener() {
            @Override
            public void onOkBottomClick(String content) {
                // The presenter gets the live list; the UI list is cleared only later, when
                // deleteMessage() is called back.
                presenter.deleteMessage(mCurGroupInfo, messages);
            }
        });
    }

    /*
     初始化聊天底部弹窗View
     */
    private void chatBottomViewInit() {
        // The timer text lives inside viewTalk and is reset to 00:00 both here and at the start of
        // each recording.
        final TextView tvTime = (TextView) viewTalk.findViewById(R.id.mic_time);
        tvTime.setText("00:00");

        chatBottomView.setActivity(this);
        chatBottomView.setCallBack(new ChatBottomView.ChatViewCallBack() {
            @Override
            public void onSendText(String content) {
                sendMessage(CHAT_TEXT, content, 0);
            }

            @Override
            public void onSendEmoji(Emoji emoji) {
                LogUtil.e("send emoji =" + emoji.getName());
                sendMessage(CHAT_EMOJI, emoji.getId(), 0);
            }

            @SuppressLint("CheckResult")
            @Override
            public void onSelectPic() {
                // The picker opens only when both storage and camera are granted; a denial does
                // nothing and shows nothing. Chosen photos come back through onActivityResult.
                new RxPermissions(activity)
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) throws Exception {
                                if (granted) {
                                    PhotoPicker.builder()
                                            .setPhotoCount(1)
                                            .setShowCamera(true)
                                            .setPreviewEnabled(true)
                                            .start(ChatActivity.this);
                                }
                            }
                        });
            }

            @Override
            public void onInputSoundMoveToCancle() {
                recordingHint.setText(getString(R.string.release_to_cancel));
                viewTalk.setVisibility(View.VISIBLE);
            }

            @Override
            public void onInputSoundTounch() {
                // Touching the record button stops any audio that is playing, so playback does not
                // overlap the new recording.
                if (MediaManager.getInstance().isPlayNow()) {
                    MediaManager.getInstance().release();
                }
            }

            @Override
            public void onInputSoundUp() {
                // Releasing the button stops the mic animation and hides the recording overlay.
                // onInputSoundMoveToCancle shows the overlay again with the release-to-cancel
                // hint.
                if (animationDrawable.isRunning()) {
                    animationDrawable.stop();
                }
                viewTalk.setVisibility(View.GONE);
            }

            @Override
            public void onInputSoundMoveToGone() {
                LogUtil.d("RecordIng", "录音动画已显示" + "" + System.currentTimeMillis());
                recordingHint.setText(getString(R.string.move_up_to_cancel));
                recordingHint.setBackgroundColor(Color.TRANSPARENT);
                viewTalk.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSendRecord(String file_path, float audioLength) {
                sendMessage(CHAT_SOUND, file_path, audioLength);
            }

            @Override
            public void onRecordIng() {
                tvTime.setText("00:00");
                animationDrawable.start();
                viewTalk.setVisibility(View.VISIBLE);
                recordingHint.setText(getString(R.string.move_up_to_cancel));
                recordingHint.setBackgroundColor(Color.TRANSPARENT);
                LogUtil.d("RecordIng", "录音动画开始" + "====>" + System.currentTimeMillis());
            }

            @Override
            public void onRecordTime(int second) {
                // Posting through the view runs the text update on the UI thread, whichever thread
                // reports the seconds.
                tvTime.post(() -> tvTime.setText(TimestampUtil.getFmtRecordTime(second)));
            }

            @Override
            public void onVideoCall() {
                doAgoraVideoCall();
            }
        });

        // Set after the callback is attached; defaultAudio() is called last, once the view knows
        // it is in group mode.
        chatBottomView.setGroupChat(true);
        chatBottomView.defaultAudio();
    }

    /**
     * 跳转到体护视频通话界面
     */
    private void doTHVideoCall() {
        // Without a device there is no IMEI to call, so the method returns without requesting any
        // permission.
        if (mChatDevice == null) {

            return;
        }
        final String imei = mChatDevice.getImei();

        // Camera, microphone and phone-state permissions are all requested; the video screen
        // starts only in onGranted, with the device IMEI as "remoteUid" and direction 1.
        PermissionReq.with(this)
                .permissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission
                        .READ_PHONE_STATE)
                .result(new PermissionReq.Result() {
                    @Override
                    public void onGranted() {
                        Intent intent = new Intent();
                        intent.setClassName(getPackageName(),
                                "com.midezo.deviceinfo.activity.video_call.tihu.VideoActivity");
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.putExtra("remoteUid", imei);
                        intent.putExtra("direction", 1);
                        startActivity(intent);

                        android.util.Log.e("TIHU", "onSuccess1: devuser0727");
                    }

                    @Override
                    public void onDenied() {
                        showLongToast("使用视频通话,请先授权");
                    }
                })
                .request();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull final String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes results on to PermissionReq, which calls the onGranted or onDenied of the
        // video-call requests above; without this those callbacks would never run.
        PermissionReq.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void doAgoraVideoCall() {

        if (mChatDevice == null) {

            return;
        }
        // The presenter answers through requestVideoSuccess, which chooses the call path by the
        // response's video type.
        presenter.requestVideoAccount(0, mChatDevice.getImei());

    }

    @Override
    public void requestVideoSuccess(final VideoCallResponse response) {
        // Video type 1 launches the call screen by class name, with the channel, video id,
        // resolution and IMEI from the response, after the same three permissions are granted.
        // Type 6 hands over to doTHVideoCall. Any other type does nothing.
        if (response.getVideo_type() == 1) {
            PermissionReq.with(this)
                    .permissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission
                            .READ_PHONE_STATE)
                    .result(new PermissionReq.Result() {
                        @Override
                        public void onGranted() {
                            Intent intent = new Intent();
                            intent.setClassName(ApkUtils.getAppInfo(MyApplication.getContext()).getPkName(),
                                    "com.midezo.deviceinfo.activity.video_call.agora.VideoChatViewActivity");
                            intent.putExtra("direction", Constants.CALL_OUT);
                            intent.putExtra("channel_id", response.getChannelID());
                            intent.putExtra("video_id", response.getVideo_id());
                            intent.putExtra("dis_width", response.getDistinguishability_width());
                            intent.putExtra("dis_height", response.getDistinguishability_heiger());
                            intent.putExtra("video_imei", response.getImei());
                            startActivity(intent);
                            android.util.Log.e("TAG", "=========声网视频发起成功==========");
                        }

                        @Override
                        public void onDenied() {
                            showLongToast("使用视频通话,请先授权");
                        }
                    })
                    .request();


        }
        if (response.getVideo_type() == 6) {
            doTHVideoCall();
        }

    }

    /**
     * Used only to post the duration toast in sendMessage; onDestroy sets it to null.
     */
    Handler mHandler = new Handler();

    /**
     * 发送消息
     *
     * @param type         消息类型
     * @param content      如内容为pic或sound，则为文件路径
     * @param audioMessage 语音时长
     */
    private void sendMessage(int type, String content, float audioMessage) {
        // For a recording of 15 seconds or more, the toast only informs the user; the message is
        // still built and sent below.
        if (audioMessage >= 15) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.toastShort("语音最长15秒，文字最多15个");
                }
            });

        }
        // One millisecond value serves as both timestamps and as the key for matching presenter
        // callbacks. Example: 123456 ms is stored as timestamp 123.456 seconds and timestamp_d
        // 123456. Because the same double goes to the presenter, exact == comparison in the
        // callbacks can match it.
        double timestamp = System.currentTimeMillis();
        LogUtil.i("aaa", "send:" + timestamp + "duration" + audioMessage);
        //组装chatMessage对象
        final ChatMessage message = new ChatMessage();
        message.setSenderID(dataCache.getUser().getOpenid());
        message.setType(type);
        message.setContent(content);
        message.setDuration(audioMessage);//语音时长，单位秒
        // 时间戳 单位秒
        message.setTimestamp(timestamp / 1000);
        // 时间戳 单位毫秒
        message.setTimestamp_d(timestamp);
        // 发送状态 1.发送  2，失败
        message.setSendState(1);

        // List and adapter changes run on the UI thread, whichever thread calls sendMessage. The
        // new row goes at the end, so the inserted index is size - 1.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                viewTalk.setVisibility(View.GONE);
                messages.add(messages.size(), message);
                adapter.notifyItemRangeInserted(messages.size() - 1, 1);
                chat_recy.smoothScrollToPosition(messages.size() - 1);
            }
        });

        switch (type) {
            case CHAT_TEXT:
                presenter.sendTextMessage(mCurGroupInfo, content, timestamp);
                break;
            case CHAT_SOUND:
                presenter.sendSoundMessage(mCurGroupInfo, content, audioMessage, timestamp);
                break;
            case CHAT_PIC:
                presenter.sendPicMessage(mCurGroupInfo, content, timestamp);
                break;
            case CHAT_EMOJI:
                presenter.sendEmojiMessage(mCurGroupInfo, content, timestamp);
                break;
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each returned photo path becomes its own CHAT_PIC message, in the order listed. Results
        // without data or not RESULT_OK are ignored, as are request codes other than these two.
        if (data != null && resultCode == RESULT_OK) {
            // 选图或预览返回
            if (requestCode == PhotoPicker.REQUEST_CODE
                    || requestCode == 666) {
                List<String> photos =
                        data.getStringArrayListExtra("SELECTED_PHOTOS");
                if (photos != null) {
                    for (int i = 0; i < photos.size(); i++) {
                        sendMessage(CHAT_PIC, photos.get(i), 0);

                    }
                }
            }
        }
    }

    @Override
    public void setPresenter(ChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getHistorySuccess(List<ChatMessage> historyMessages) {
        // The spinner is stopped first, so it ends whether or not any history came back.
        if (chat_swipe.isRefreshing()) {
            chat_swipe.setRefreshing(false);
        }
        if (historyMessages.size() == 0) {
            ToastUtil.toastShort(R.string.no_more_chatmessage);
        } else {
            // History is placed at the front. Example: with 10 rows loaded, the list scrolls to
            // index 9 after the next layout, the last of the new block, so the earlier top message
            // sits just below it. The listener removes itself, so it runs only once.
            messages.addAll(0, historyMessages);
            adapter.notifyItemRangeInserted(0, historyMessages.size());
            adapter.notifyDataSetChanged();
            if (chat_recy != null) {
                chat_recy.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver
                        .OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        chat_recy.scrollToPosition(historyMessages.size() - 1);
                        chat_recy.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
            }
            if (linearLayoutManager != null) {
                linearLayoutManager.scrollToPosition(historyMessages.size());
            }
        }
    }

    @Override
    public void getHistoryError() {
        if (chat_swipe.isRefreshing()) {
            chat_swipe.setRefreshing(false);
        }
    }


    @Override
    public void deleteMessage() {
        ToastUtil.toastShort("清除聊天消息成功");
        // The toast shows even when the list is already empty; the adapter is refreshed only when
        // rows were actually removed.
        if (messages.size() == 0) {
            return;
        }
        messages.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showNotNetWork() {
        DialogUtils.showTextDialog(this, "当前网络不可用");
    }

    @Override
    public void getNewMessageSuccess(List<ChatMessage> temp) {
        // New messages are appended at the end, and after the next layout the list scrolls to the
        // last row once.
        messages.addAll(messages.size(), temp);
        adapter.notifyItemRangeInserted(messages.size(), temp.size());
        adapter.notifyDataSetChanged();
        if (chat_recy != null) {
            chat_recy.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver
                    .OnGlobalLayoutListener() {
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
    }

    @Override
    public void sendMessageSuccess(ChatMessage message, double timestamp) {
        // Only the first row whose timestamp_d equals the given value is replaced with the
        // server's message; if nothing matches, the list is left as it is.
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getTimestamp_d() == timestamp) {
                messages.set(i, message);
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Receives the list, the pressed item view and that item's adapter position.
     */
    public interface onItemLongClickListener {
        void onItemLongClick(RecyclerView parent, View view, int position);
    }


    @Override
    public void sendMessageFail(double timestamp) {
        for (int i = 0; i < messages.size(); i++) {
            ChatMessage message = messages.get(i);
            if (message.getTimestamp_d() == timestamp) {
                // State 2 marks the row as failed; the row keeps its timestamp_d, so a resend
                // through ResendCallBack still matches it.
                message.setSendState(2);
                messages.set(i, message);
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        mHandler = null;
        super.onDestroy();
        // Clearing the list after super.onDestroy() drops the rows that the adapter still
        // references.
        chatBottomView.onDestroy();
        messages.clear();
        EventBus.getDefault().unregister(ChatActivity.this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppManager.removeActivity(this);
        for (ChatMessage message : messages) {
            if (message.getContent() != null) {
                LogUtil.d("ChatActivityNEW", message.getContent());
            } else {
                LogUtil.d("ChatActivityNEW", "getContent is null");
            }
        }

        // Leaving the screen requests history again with the last message as the reference and
        // mode 0, but only when the first row has a server id. The MediaManager release below
        // stops any audio still playing.
        if (messages.size() > 0 && !TextUtils.isEmpty(messages.get(0).getMessage_id())) {
            presenter.getChatHistory(mCurGroupInfo, messages.get(messages.size() - 1), 0);
        }

        MediaManager.getInstance().release();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(ChatMessage message) {
        // All three message subscribers append to the end and scroll to it, and only for the open
        // group. This handler and onChatBaseEvent compare starting from the message's group id,
        // while onSystemPushEvent compares starting from the open group's id.
        if (message.getGroupid().equals(mCurGroupInfo.getGroupid())) {
            messages.add(messages.size(), message);
            adapter.notifyItemRangeInserted(messages.size() - 1, 1);
            linearLayoutManager.scrollToPosition(messages.size() - 1);
            chat_recy.smoothScrollToPosition(messages.size() - 1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatBaseEvent(ChatBaseEvent event) {
        ChatMessage message = event.getMessage();
        if (!message.getGroupid().equals(mCurGroupInfo.getGroupid())) {//表示不是该群的消息
            return;
        }
        messages.add(messages.size(), message);
        adapter.notifyItemRangeInserted(messages.size() - 1, 1);
        linearLayoutManager.scrollToPosition(messages.size() - 1);
        chat_recy.smoothScrollToPosition(messages.size() - 1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSystemPushEvent(SystemPushChatEvent event) {
        String groupid = event.getGroupid();
        if (!mCurGroupInfo.getGroupid().equals(groupid)) {//判断群id是否一致
            return;
        }
        messages.add(messages.size(), event.getMessage());
        adapter.notifyItemRangeInserted(messages.size() - 1, 1);
        linearLayoutManager.scrollToPosition(messages.size() - 1);
        chat_recy.smoothScrollToPosition(messages.size() - 1);

        Log.e("CHAT", "===========收到聊天消息===============");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoCallEvent(AgoraCallEvent event) {
        // An incoming video call event interrupts any recording in progress.
        chatBottomView.breakRecord();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and sends the user to the main screen instead of only closing this
        // one.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back2Main();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void back2Main() {
        Intent intent = new Intent();
        // The main activity is started by class name inside this app's own package, and then this
        // screen finishes.
        intent.setClassName(ApkUtils.getAppInfo(this).getPkName(), "com.syronix.iot.watch.activities.main" +
                ".MainActivity");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        startActivityNormal(intent);
        ChatActivity.this.finish();
    }
}
