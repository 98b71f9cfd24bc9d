/*
 * Runs one video call, outgoing or incoming, on an Agora RtcEngine. onCreate reads the call
 * details from the intent, injects the presenter and builds the UI, then asks for camera and
 * microphone access. Once both are granted it creates the engine, sets up encoding and starts the
 * local preview; an outgoing call joins the channel at once, while an incoming call waits for the
 * accept button. Engine callbacks, a Handler that drives the duration ticks and hang-up polling,
 * presenter results and an EventBus reject event move the call between ringing, connected and
 * finished. If the intent carries no video id, call details are first fetched through the
 * presenter and then applied in preSetupConfig.
 */
package com.midezo.deviceinfo.activity.video_call.agora;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.midezo.deviceinfo.base.mvp.BasePresenterActivity;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.brvideo.core.BaseMethod;
import com.lk.baselibrary.constants.Constants;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.mqtt.event.RejectEvent;
import com.lk.baselibrary.utils.LogUtil;
import com.lk.baselibrary.utils.PermissionReq;
import com.lk.baselibrary.utils.SpHelper;
import com.lk.baselibrary.utils.ToastUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import io.agora.rtc2.IRtcEngineEventHandler;
import io.agora.rtc2.RtcEngine;
import io.agora.rtc2.video.VideoCanvas;
import io.agora.rtc2.video.VideoEncoderConfiguration;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen for one call; the presenter reports missed-call lookups, hang-up results and hang-up
 * status back through the IView callbacks below.
 */
public class VideoChatViewActivity extends BasePresenterActivity<AgoraVideoPresenter> implements AgoraVideoContract.IView {

    private static final String TAG = VideoChatViewActivity.class.getSimpleName();

    /**
     * Full set requested at once by checkSelfPermission whenever any single permission is missing.
     */
    private static final String[] REQUESTED_PERMISSIONS = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA
    };

    /**
     * What codes for mHandler: the time update repeats every 1000 ms and the hang-up check every
     * 3000 ms, each one re-posting itself until removed.
     */
    private static final int MSG_TIME_UPDATE = 0X01;
    private static final int MSG_CHECK_HANGUP = 0X02;

    private static final int PERMISSION_REQ_ID = 22;

    private RtcEngine mRtcEngine;
    /**
     * Flipped by onLocalAudioMuteClicked; true means the local audio stream is muted.
     */
    private boolean mMuted;
    /**
     * Set by onCallClicked; onDestroy skips leaveChannel when it is true, since the user already
     * hung up with the call button.
     */
    private boolean mCallEnd;
    private boolean mCameraOpen = true;
    /**
     * Set on the UI thread once the remote user joins; endCall reads it to choose the hang-up
     * code, 2 for a connected call and 1 otherwise.
     */
    private volatile boolean inCall;
    private FrameLayout mLocalContainer;
    private FrameLayout mTitleView;
    private RelativeLayout mRemoteContainer;
    private VideoCanvas mLocalVideo;
    private VideoCanvas mRemoteVideo;
    private View mControlPanel;
    private View mControlCallInPanel;
    private View viewDeviceInfo;
    private TextView mMuteBtn;
    private TextView mCallBtn;
    private TextView mCameraBtn;
    private ImageView mSwitchCameraBtn;
    private TextView mDurationTv;
    private TextView mMsgTv;
    private TextView tvCallTitle;
    private RoundedImageView ivHeader;
    private TextView tvName;
    private TextView tvStatus;

    /**
     * Defaults to CALL_IN when the extra is missing; it picks the ring tone, the bottom panel and
     * whether the channel is joined at once.
     */
    private int direction;
    /**
     * Together with height, picks the encoder profile: only 160x128 selects the small landscape
     * profile, and any other pair gets 240x240.
     */
    private int width;
    private int height;
    private int paltform;
    private String videoId;

    /**
     * Post-incremented by each time tick, so the first label shows 0 seconds and then 1, 2, 3.
     */
    private int videoCallSeconds = 0;

    private Handler mHandler;
    /**
     * Replaced in initData by the "br_video_id" preference, or 0 if that preference is absent.
     */
    private int localUid = 123456;
    private SpHelper sp;
    /**
     * Always the same value as videoId; empty means the intent held no call and the details must
     * be fetched.
     */
    private String channelId = "";
    private DeviceInfo deviceInfo;
    private MediaPlayer player;

    /**
     * Posted 30 seconds after engine setup and removed when the remote user joins, so it ends only
     * calls that were never answered; only the outgoing side shows the busy toast.
     */
    private Runnable callTimeout = () -> {
        endCall(); //通话超时
        if (direction == Constants.CALL_OUT) {
            ToastUtil.toastLimit("对方忙暂时无法接听");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter must be injected before initData, which calls it, and tvName must be
        // looked up before any presenter callback writes to it.
        super.onCreate(savedInstanceState);

        setNotImmersionBar();
        setNotitlbar();
        ImmersionBar.with(this).statusBarDarkFont(true).init();

        setContentView(R.layout.activity_video_chat_view);

        //全屏并保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //点亮屏幕
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

        //清除视频通话通知
        MyApplication.clearNotify(10010);
        DaggerAgoraVideoComponent.builder().
                appComponent(MyApplication.getAppComponent()).
                activityModule(new ActivityModule(VideoChatViewActivity.this, this)).
                baseModule(new BaseModule()).build().inject(this);
        initHandler();
        tvName = findViewById(R.id.name_tv);
        initData();
        initUI();

        grantPermission();
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * The engine starts only when both permissions are granted; partial grant or denial closes the
     * screen with a toast.
     */
    private void grantPermission() {     //  申请权限
        XXPermissions.with(this)
                .permission(Manifest.permission.CAMERA)
                .permission(Manifest.permission.RECORD_AUDIO)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean all) {
                        if (all) initEngineAndJoinChannel();
                        else {
                            showLongToast("视频通话需要摄像头和录音权限,请先授权.");
                            finish();
                        }
                    }

                    @Override
                    public void onDenied(@NonNull List<String> permissions, boolean never) {
                        showLongToast("视频通话需要摄像头和录音权限,请先授权.");
                        finish();
                    }
                });
    }

    @Override
    public int getTitleText() {
        return R.string.video_call_title;
    }

    @SuppressLint("HandlerLeak")
    private void initHandler() {
        // Built on the main thread with the default constructor, so it binds to the main Looper
        // and handleMessage may touch views.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case MSG_TIME_UPDATE:
                        // Shows the current count, then increments it; the label advances once per
                        // second while the call lasts.
                        mDurationTv.setText(BaseMethod.getTimeShowString(videoCallSeconds++));
                        sendEmptyMessageDelayed(MSG_TIME_UPDATE, 1000);
                        break;
                    case MSG_CHECK_HANGUP:
                        // Polls the server until onUserJoined or onDestroy removes this message;
                        // answers arrive in onGetHungUpFail or onGetHungUpSuccess.
                        mPresenter.getCallIsHungUp(videoId);
                        sendEmptyMessageDelayed(MSG_CHECK_HANGUP, 3000);
                        break;
                }
            }
        };
    }

    /**
     * Reads the intent extras (240x240 when no size is given) and loads the device record by its
     * IMEI key.
     */
    private void initData() {
        if (getIntent() != null) {
            direction = getIntent().getIntExtra("direction", Constants.CALL_IN);
            videoId = getIntent().getStringExtra("video_id");
            channelId = videoId;
            width = getIntent().getIntExtra("dis_width", 240);
            height = getIntent().getIntExtra("dis_height", 240);
            String imei = getIntent().getStringExtra("video_imei");
            if (!TextUtils.isEmpty(imei)) {
                deviceInfo = GreenDaoManager.getInstance().getNewSession().getDeviceInfoDao().load(imei);
            }
        }
        tvStatus = findViewById(R.id.call_status);

        sp = SpHelper.init(this);
        localUid = sp.getInt("br_video_id", 0);
        // No channel means the call must be looked up by openid; the ring then starts in
        // preSetupConfig rather than here.
        if (TextUtils.isEmpty(channelId)) {  //被叫状态
            mPresenter.getMissedCall(sp.getString("openid", ""));
        } else {//呼叫 来电状态
            if (deviceInfo == null) {
                mPresenter.getMissedCallNick(sp.getString("openid", ""));
            }
            startRing(direction);
        }
    }

    private void startRing(int direction) {
        // Outgoing calls play basic_tones, incoming calls basic_ring; an existing player is
        // reused, keeping whichever tone it was built with.
        int res = direction == Constants.CALL_OUT ? R.raw.basic_tones : R.raw.basic_ring;
        if (player == null)
            player = MediaPlayer.create(this, res);
        player.setLooping(true);
        player.start();
        tvStatus.setText("正在呼叫中...");
    }

    /**
     * Releases and nulls the player so a later startRing builds a new one; it is safe to call
     * twice.
     */
    private void stopRing() {
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }
            player.release();
            player = null;
        }
    }

    /**
     * The engine calls these methods off the UI thread, so each one posts its view work with
     * runOnUiThread.
     */
    private final IRtcEngineEventHandler mRtcEventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onJoinChannelSuccess(String channel, final int uid, int elapsed) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }

        @Override
        public void onUserOffline(final int uid, int reason) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onRemoteUserLeft(uid);
                    endCall();
                    ToastUtil.toastLimit("对方已挂断");
                }
            });
        }

        @Override
        public void onUserJoined(final int uid, int elapsed) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mHandler.removeCallbacks(callTimeout);// 取消超时操作
                    setupRemoteVideo(uid);
                    stopRing();
                    switchToControlPanel();
                    showButtons(true);
                    inCall = true;
                    mHandler.removeMessages(MSG_CHECK_HANGUP);
                    viewDeviceInfo.setVisibility(View.GONE);
                    tvCallTitle.setVisibility(View.VISIBLE);
                    mHandler.sendEmptyMessageDelayed(MSG_TIME_UPDATE, 1000);
                }
            });
        }
    };

    /**
     * Puts the remote view in whichever container the local view is not in, then swaps both views.
     * Trace: after setupLocalVideo the local view sits in mRemoteContainer, so the remote view
     * goes into mLocalContainer; the swap then leaves remote full-size and local small.
     */
    private void setupRemoteVideo(int uid) {
        ViewGroup parent = mRemoteContainer;
        if (parent.indexOfChild(mLocalVideo.view) > -1) {
            parent = mLocalContainer;
        }

        // Only one remote video view is available.
        if (mRemoteVideo != null) {
            return;
        }

        SurfaceView view = RtcEngine.CreateRendererView(getBaseContext());
        // Only the small local container needs overlay Z-order, so its SurfaceView draws above the
        // full-size one.
        view.setZOrderMediaOverlay(parent == mLocalContainer);
        parent.addView(view);
        mRemoteVideo = new VideoCanvas(view, VideoCanvas.RENDER_MODE_FIT, uid);
        mRtcEngine.setupRemoteVideo(mRemoteVideo);
        // Sets this remote user's playback volume to 99.
        mRtcEngine.adjustUserPlaybackSignalVolume(uid, 99);
        onLocalContainerClick(null);
        mLocalContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Outgoing calls show the control panel with its buttons hidden until the answer comes;
     * incoming calls show the accept and reject panel.
     */
    private void initUI() {
        mTitleView = findViewById(R.id.fl_call_title);
        tvCallTitle = findViewById(R.id.tv_call_title);
        viewDeviceInfo = findViewById(R.id.ll_center_caller);
        ivHeader = findViewById(R.id.from_icon);
        mControlPanel = findViewById(R.id.control_panel);
        mControlCallInPanel = findViewById(R.id.call_in_control_panel);
        mMsgTv = findViewById(R.id.tv_msg);
        mLocalContainer = findViewById(R.id.local_video_view_container);
        mRemoteContainer = findViewById(R.id.remote_video_view_container);
        mCallBtn = findViewById(R.id.btn_call);
        mMuteBtn = findViewById(R.id.btn_mute);
        mCameraBtn = findViewById(R.id.btn_open_camera);
        mSwitchCameraBtn = findViewById(R.id.btn_switch_camera);
        mDurationTv = findViewById(R.id.tv_call_duration);

        showSampleLogs();
        if (direction == Constants.CALL_OUT) {
            //按钮不可点
            showButtons(false);
            //切换底部弹框
            switchToControlPanel();
        } else {
            //接收
            switchToCallInPanel();
        }

        // Without a local device record, the default head image and name are shown; a nickname
        // fetched later may replace the name.
        if (deviceInfo == null) {
            ivHeader.setImageResource(R.drawable.ic_kid_head);
            tvName.setText("宝贝");
        } else {
            tvName.setText(deviceInfo.getName());
            tvCallTitle.setText("与" + deviceInfo.getName() + "的对话");
            // The title stays hidden until onUserJoined shows it.
            tvCallTitle.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(deviceInfo.getAvator())) {

                Picasso.with(this)
                        .load(deviceInfo.getAvator())
                        .placeholder(R.drawable.ic_kid_head)
                        .error(R.drawable.ic_kid_head)
                        .fit()
                        .into(ivHeader);
            } else {
                ivHeader.setImageResource(R.drawable.ic_kid_head);
            }
        }
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) mTitleView.getLayoutParams();
        // Pushes the title bar below the status bar, since the window is full-screen.
        param.topMargin = getStatusBarHeight();
    }

    /**
     * Uses the system status_bar_height dimension when it is positive, otherwise density times 24
     * dp (API 23 and above) or 25 dp, rounded up: density 2.75 gives 66 px, and 1.5 on an older
     * API gives 37.5, so 38.
     */
    private int getStatusBarHeight() {
        Resources resources = getResources();
        int size = resources.getDimensionPixelSize(resources.getIdentifier("status_bar_height", "dimen", "android"));
        if (size > 0) {
            return size;
        }
        float value = resources.getDisplayMetrics().density * (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? 24 : 25);
        return (int) Math.ceil(value);
    }

    @Override
    public void onBackPressed() {
        //啥都不干
    }

    private void switchToControlPanel() {
        mControlPanel.setVisibility(View.VISIBLE);
        mControlCallInPanel.setVisibility(View.INVISIBLE);
    }

    private void switchToCallInPanel() {
        mControlPanel.setVisibility(View.INVISIBLE);
        mControlCallInPanel.setVisibility(View.VISIBLE);
    }

    /**
     * Returns true when the permission is already held; otherwise requests the whole
     * REQUESTED_PERMISSIONS set and returns false, with the result arriving in
     * onRequestPermissionsResult.
     */
    private boolean checkSelfPermission(String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(this,
                permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    REQUESTED_PERMISSIONS,
                    requestCode);
            return false;
        }

        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        PermissionReq.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * The engine must exist before encoding setup and local video, which both call it. The 30 000
     * ms timeout applies in both directions, so an incoming call that is never accepted also ends.
     */
    private void initEngineAndJoinChannel() {
        initializeEngine();
        setupVideoConfig();
        setupLocalVideo();
        // 如果是呼出，直接发起通话流程
        if (direction == Constants.CALL_OUT) {
            joinChannel();
        }
        //启动通话超时控制
        mHandler.postDelayed(callTimeout, 1000 * 30);
    }

    private void initializeEngine() {
        try {
            // Broadcaster role in the live-broadcasting profile lets both ends send audio and
            // video; the engine log goes to lksh/agora.log under external storage.
            mRtcEngine = RtcEngine.create(getBaseContext(), "YOUR_AGORA_APP_ID", mRtcEventHandler);
            mRtcEngine.setChannelProfile(io.agora.rtc2.Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
            mRtcEngine.setClientRole(io.agora.rtc2.Constants.CLIENT_ROLE_BROADCASTER);
            mRtcEngine.setLogLevel(io.agora.rtc2.Constants.LOG_LEVEL_INFO);
            String mFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/lksh/agora.log";
            mRtcEngine.setLogFile(mFilePath);

        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));

            // Any setup failure is rethrown unchecked, so the activity crashes instead of running
            // without an engine.
            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
        }
    }

    /**
     * The two branches differ only in size and orientation, 160x128 fixed landscape versus 240x240
     * fixed portrait; both use 5 fps and bitrate 1000 with the same raw engine parameters.
     */
    private void setupVideoConfig() {
        VideoEncoderConfiguration configuration = new VideoEncoderConfiguration();
        if (width == 160 && height == 128) {

            mRtcEngine.setParameters("{\"che.audio.acm_ptime\":60}");
            mRtcEngine.setParameters("{\"engine.video.codec_type\": \"20\"}");

            VideoEncoderConfiguration.VideoDimensions videoDimensions = new VideoEncoderConfiguration.VideoDimensions();
            videoDimensions.height = 128;
            videoDimensions.width = 160;
            mRtcEngine.setParameters("{\"che.audio.custom_payload_type\":9}");
            configuration.frameRate = 5;
            configuration.dimensions = videoDimensions;
            configuration.bitrate = 1000;
            configuration.orientationMode = VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_LANDSCAPE;

            LogUtil.e("===============160x128==================");

        } else {

            mRtcEngine.setParameters("{\"che.audio.acm_ptime\":60}");
            mRtcEngine.setParameters("{\"engine.video.codec_type\": \"20\"}");

            VideoEncoderConfiguration.VideoDimensions videoDimensions = new VideoEncoderConfiguration.VideoDimensions();
            videoDimensions.height = 240;
            videoDimensions.width = 240;
            mRtcEngine.setParameters("{\"che.audio.custom_payload_type\":9}");
            configuration.frameRate = 5;
            configuration.dimensions = videoDimensions;
            configuration.bitrate = 1000;
            configuration.orientationMode = VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT;
            LogUtil.e("===============240x240==================");
        }

        // The configuration is applied before enableVideo turns video on.
        mRtcEngine.setVideoEncoderConfiguration(configuration);
        mRtcEngine.enableVideo();
    }

    /**
     * Creates the local view in the small container with render mode hidden, starts the preview,
     * then swaps it into the full-size container; the small container stays invisible until
     * setupRemoteVideo shows it.
     */
    private void setupLocalVideo() {
        SurfaceView view = RtcEngine.CreateRendererView(getBaseContext());
        view.setZOrderMediaOverlay(true);
        view.setZOrderOnTop(true);
        mLocalContainer.addView(view);
        mLocalVideo = new VideoCanvas(view, VideoCanvas.RENDER_MODE_HIDDEN, localUid);
        mRtcEngine.setupLocalVideo(mLocalVideo);
        mRtcEngine.startPreview();
        onLocalContainerClick(null);
        mLocalContainer.setVisibility(View.INVISIBLE);
    }

    private void joinChannel() {
        // Passed as null when empty; the join uses channelId as the channel name and localUid as
        // this user's id.
        String accessToken = "";
        String token = TextUtils.isEmpty(accessToken) ? null : accessToken;

        int code = mRtcEngine.joinChannel(token, channelId,
                "Extra Optional Data", localUid);
        Log.e("TAG", "channelId=" + channelId + ",localUid=" + localUid + ",code=" + code);
        Log.e("TAG", "Agora Config Token=" + accessToken);
    }

    @Override
    protected void onDestroy() {
        // Cleans up in this order: leave the channel unless the user already hung up, unregister
        // from EventBus, clear every pending message and callback (including callTimeout), stop
        // the ring, stop the preview and destroy the engine.
        super.onDestroy();

        if (!mCallEnd) {
            leaveChannel();
        }
        EventBus.getDefault().unregister(this);
        mHandler.removeCallbacksAndMessages(null);
        //关掉铃声
        stopRing();

        if (mRtcEngine != null) {
            mRtcEngine.stopPreview();
        }
        RtcEngine.destroy();
    }

    private void leaveChannel() {
        if (mRtcEngine != null)
            mRtcEngine.leaveChannel();
    }

    /**
     * Flips the mute flag, applies it to the local audio stream and updates the icon and label to
     * match.
     */
    public void onLocalAudioMuteClicked(View view) {
        mMuted = !mMuted;
        mRtcEngine.muteLocalAudioStream(mMuted);
        int res = mMuted ? R.mipmap.icon_call_mute : R.mipmap.icon_call_unmute;
        Drawable top = ContextCompat.getDrawable(this, res);
        mMuteBtn.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);
        mMuteBtn.setText(mMuted ? "麦克风已关" : "麦克风已开");
    }

    /**
     * Turning the camera off stops the preview, hides the local view and mutes the local video
     * stream, so the remote side stops getting frames; turning it on reverses all three.
     */
    public void onOpenSwitchCamera(View view) {
        mCameraOpen = !mCameraOpen;
        if (!mCameraOpen) {
            mRtcEngine.stopPreview();
        } else {
            mRtcEngine.startPreview();
        }
        mLocalContainer.setVisibility(mCameraOpen ? View.VISIBLE : View.INVISIBLE);
        mRtcEngine.muteLocalVideoStream(!mCameraOpen);
        int res = mCameraOpen ? R.mipmap.icon_call_camera_on : R.mipmap.icon_call_camera_off;
        Drawable top = ContextCompat.getDrawable(this, res);
        mCameraBtn.setText(mCameraOpen ? "摄像头已开" : "摄像头已关");
        mCameraBtn.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);
    }

    public void onSwitchCameraClicked(View view) {
        mRtcEngine.switchCamera();
    }

    /**
     * Toggles between hanging up and calling again; calling again rebuilds the local view and
     * rejoins the channel, and the extra buttons are shown only while a call is active.
     */
    public void onCallClicked(View view) {
        if (mCallEnd) {
            startCall();
            mCallEnd = false;
            mCallBtn.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.mipmap.icon_video_hangup), null, null);
        } else {
            endCall();
            mCallEnd = true;
        }
        showButtons(!mCallEnd);
    }

    private void startCall() {
        setupLocalVideo();
        joinChannel();
    }

    /**
     * Detaches and drops both canvases, leaves the channel, then reports the hang-up with the
     * connected or unconnected code; onHungupCompleted then closes the screen.
     */
    private void endCall() {
        removeFromParent(mLocalVideo);
        mLocalVideo = null;
        removeFromParent(mRemoteVideo);
        mRemoteVideo = null;
        leaveChannel();
        if (inCall) mPresenter.hungupVideoCall(videoId, 2);
        else
            mPresenter.hungupVideoCall(videoId, 1);
    }

    private void showButtons(boolean show) {
        int visibility = show ? View.VISIBLE : View.GONE;
        mMuteBtn.setVisibility(visibility);
        mSwitchCameraBtn.setVisibility(visibility);
        mCameraBtn.setVisibility(visibility);
    }

    /**
     * Returns the container the view was removed from so switchView knows which way to move it;
     * returns null when the canvas is null or its view is already detached.
     */
    private ViewGroup removeFromParent(VideoCanvas canvas) {
        if (canvas != null) {
            ViewParent parent = canvas.view.getParent();
            if (parent != null) {
                ViewGroup group = (ViewGroup) parent;
                group.removeView(canvas.view);
                return group;
            }
        }
        return null;
    }

    /**
     * Moves a view to the other container and gives it overlay Z-order only when it lands in the
     * small local container; a null or detached canvas matches neither branch, so nothing happens.
     */
    private void switchView(VideoCanvas canvas) {
        ViewGroup parent = removeFromParent(canvas);
        if (parent == mLocalContainer) {
            if (canvas.view instanceof SurfaceView) {
                ((SurfaceView) canvas.view).setZOrderMediaOverlay(false);
            }
            mRemoteContainer.addView(canvas.view);
        } else if (parent == mRemoteContainer) {
            if (canvas.view instanceof SurfaceView) {
                ((SurfaceView) canvas.view).setZOrderMediaOverlay(true);
            }
            mLocalContainer.addView(canvas.view);
        }
    }

    /**
     * Swaps the local and remote views between the full-size and small containers; internal
     * callers pass null.
     */
    public void onLocalContainerClick(View view) {
        switchView(mLocalVideo);
        switchView(mRemoteVideo);
    }

    /**
     * Drops the remote view only when the departing uid matches the current remote canvas.
     */
    private void onRemoteUserLeft(int uid) {
        if (mRemoteVideo != null && mRemoteVideo.uid == uid) {
            removeFromParent(mRemoteVideo);
            // Release memory
            mRemoteVideo = null;
        }
    }

    public void onRejectCall(View view) {
        endCall();
    }

    /**
     * Joining lets the caller's presence fire onUserJoined, which switches to the connected state.
     */
    public void onAcceptCall(View view) {
        joinChannel();
    }


    @Override
    public void onGetMissedCallSuccess(String name, String acc, String videoId, int height, int width) {

        if (!TextUtils.isEmpty(acc)) {
            this.videoId = videoId;
            this.channelId = videoId;
            this.height = height;
            this.width = width;
            if (!TextUtils.isEmpty(name))
                tvName.setText(name);
            preSetupConfig();//预先配置初始化
        } else
            finish();
    }

    @Override
    public void onGetMissedCallNickSuccess(String nickname) {
        if (!TextUtils.isEmpty(nickname))
            tvName.setText(nickname);
    }

    /**
     * On full grant it applies the encoder profile for the fetched size and starts ringing;
     * incoming calls also begin polling for a hang-up after 3 seconds.
     */
    private void preSetupConfig() {
        XXPermissions.with(this)
                .permission(Manifest.permission.CAMERA)
                .permission(Manifest.permission.RECORD_AUDIO)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean all) {
                        if (all) {
                            setupVideoConfig();
                            startRing(direction);
                            if (direction == Constants.CALL_IN)
                                mHandler.sendEmptyMessageDelayed(MSG_CHECK_HANGUP, 3000);
                        } else {
                            showLongToast("视频通话需要摄像头和录音权限,请先授权.");
                            finish();
                        }

                    }

                    @Override
                    public void onDenied(@NonNull List<String> permissions, boolean never) {
                        showLongToast("视频通话需要摄像头和录音权限,请先授权.");
                        finish();
                    }
                });
    }

    @Override
    public void onGetMissedCallFail() {
        finish();
    }

    /**
     * Opens the main screen by its class name inside this package, in a new task.
     */
    private void gotoMainActivity() {
        Intent intent = new Intent();
        intent.setClassName(getPackageName(), getPackageName() + ".activities.main.MainActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        startActivity(intent);
    }

    @Override
    public void onHungupCompleted() {
        finish();
    }

    @Override
    public void onGetHungUpFail(String msg) {

        if (!isFinishing()) {
            ToastUtil.toastLimit(TextUtils.isEmpty(msg) ? "对方已挂断" : msg);
            finish();
        }
    }

    @Override
    public void onGetHungUpSuccess() {
        //已挂断
    }

    private void showSampleLogs() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRejectEvent(RejectEvent o) {
        ToastUtil.toastLimit("对方已挂断");
        finish();
    }
}
