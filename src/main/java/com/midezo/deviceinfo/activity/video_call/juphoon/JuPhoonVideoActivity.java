/*
 * Runs a single video or voice call with one device through the JCManager call SDK, from ringing
 * or dialing through talking to hang-up, then reports the call's duration. onCreate reads the
 * intent extras and checks permissions, and initCall then sets media parameters, shows the
 * incoming or outgoing panel and starts a looping ring. On an outgoing call the device's online
 * status is queried first, and the call is placed only when an EventBus status event says the
 * device is online. An answer event switches to the connected layout and starts a one-second timer
 * that counts talk seconds and copies seconds, wait time and video id into the device's database
 * row. The ways a call can end, such as a local hang-up, a remote finish, the time limit, a phone
 * call going off-hook or a refused permission, lead to submitCallTime. It either reports through
 * the presenter or calls uploadSuccess, which resets the row and closes the screen.
 */
package com.midezo.deviceinfo.activity.video_call.juphoon;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.juphoon.cloud.JCCallItem;
import com.juphoon.cloud.JCMediaDevice;
import com.juphoon.cloud.JCMediaDeviceVideoCanvas;
import com.justalk.cloud.lemon.MtcCallDb;
import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.midezo.deviceinfo.base.mvp.BasePresenterActivity;
import com.midezo.deviceinfo.customview.MyDragFrameLayout;
import com.midezo.deviceinfo.utils.DisplayUtil;
import com.midezo.deviceinfo.utils.ToastUtil;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.WindowDialogActivity;
import com.lk.baselibrary.constants.Constants;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.jcevent.JCallAnswterEvent;
import com.lk.baselibrary.jcevent.JCallRemoteUserStatusEvent;
import com.lk.baselibrary.jcevent.JRemoteFinishEvent;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.managers.JCManager;
import com.lk.baselibrary.managers.PhoneStateManager;
import com.lk.baselibrary.mqtt.event.MsgEvent;
import com.lk.baselibrary.utils.ApkUtils;
import com.lk.baselibrary.utils.JCCallUtils;
import com.lk.baselibrary.utils.LogUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 视频/语音通话界面
 */
public class JuPhoonVideoActivity extends BasePresenterActivity<JuPhoonViewPresenter> implements JuPhoonVideoContract.IView, PhoneStateManager.PhoneStateCallback {

    private static final String LOG_TAG = JuPhoonVideoActivity.class.getSimpleName();
    private static final String TAG = JuPhoonVideoActivity.class.getSimpleName();
    /**
     * Once both local and remote video exist, the remote video view is moved in here; voice calls
     * show it with the voice background colour instead.
     */
    @BindView(R.id.fl_large_window)
    FrameLayout largeWindow;

    /**
     * Draggable holder for the local camera view after a video call connects; hidden for voice
     * calls.
     */
    @BindView(R.id.fragment_container_small_window)
    MyDragFrameLayout smallWindow;

    /**
     * First parent of the remote video view (inserted at index 0); tapping it brings the controls
     * back through showControl.
     */
    @BindView(R.id.rl_videos)
    RelativeLayout rlVideos;

    /**
     * Connected-call panel, shown by dealVideoCanvans and dealVoice; it is also the RelativeLayout
     * parent that showToastText adds the time-limit warning to.
     */
    @BindView(R.id.rl_call_connecting)
    RelativeLayout callConnectingLayout;

    /**
     * Hidden by controlTimer ten seconds after it is shown, and on each call-timer tick while
     * hideControl is true.
     */
    @BindView(R.id.ll_option)
    LinearLayout llControlOption;


    /**
     * Shows calctime(seconds); both the wait timer and the call timer write to it every second.
     */
    @BindView(R.id.chronometer)
    TextView timeChronometer;
    /**
     * Injected by Dagger in onCreate, so anything that loads rows, including getIntentData, must
     * run after the inject call.
     */
    @Inject
    GreenDaoManager greenDaoManager;
    //呼入
    @BindView(R.id.rl_video_in)
    RelativeLayout callInLayout;
    @BindView(R.id.riv_call_in_header)
    RoundedImageView rivCallInHeader;
    @BindView(R.id.tv_title_in)
    TextView tvCallInTitle;
    @BindView(R.id.iv_pick_up)
    ImageView ivCallInPickUp;
    @BindView(R.id.iv_hand_up)
    ImageView ivCallInHandUp;
    //呼出
    @BindView(R.id.rl_video_out)
    RelativeLayout callOutLayout;
    @BindView(R.id.riv_call_out_header)
    RoundedImageView rivCallOutHeader;
    @BindView(R.id.tv_title_out)
    TextView tvCallOutTitle;
    @BindView(R.id.iv_hand_down)
    ImageView ivHandDown;
    //语音
    @BindView(R.id.tv_voice_name)
    TextView tvVoiceName;
    @BindView(R.id.riv_header_voice)
    RoundedImageView rivVoiceHeader;

    //通用
    @BindView(R.id.iv_mute_audio)
    ImageView ivMuteAudio;
    @BindView(R.id.iv_switch_camera)
    ImageView ivSwitvhCamera;
    @BindView(R.id.tv_switch_camera)
    TextView tvSwitchCamera;
    @BindView(R.id.iv_end_call_out)
    ImageView ivCallOutHandUp;

    /**
     * Local camera preview canvas; it sits in the in/out panel while ringing and moves to
     * smallWindow once both canvases exist.
     */
    private JCMediaDeviceVideoCanvas mLocalCanvas;
    /**
     * Remote video canvas, created in dealVideoCanvans only when the remote side uploads video.
     */
    private JCMediaDeviceVideoCanvas mRemoteCanvas;
    /**
     * callingTimer counts talk seconds, waitTimer counts outgoing-video dial seconds,
     * tintToastTimer removes the limit warning, and controlTimer hides the controls.
     */
    private Disposable callingTimer, waitTimer, tintToastTimer, controlTimer;

    /**
     * Set just before this side terminates a call, so onVideoFinish logs instead of showing a
     * "hung up" or "refused" toast for an end this side caused.
     */
    private boolean finishByMe = false;

    /**
     * Listener for system phone-call states; onCallStateChanged ends this call when a phone call
     * goes off-hook.
     */
    private PhoneStateManager phoneStateManager;
    private TelephonyManager telephonyManager;
    private TextView timeFinishTint;
    @Inject
    DataCache mDataCache;
    /**
     * Dial-timeout task and status re-query task, both posted on handler.
     */
    private Runnable callOutTImeRunnable, reCallRunnable;
    /**
     * Created only in setVoiceOutInitUi, that is, only on the outgoing path.
     */
    private Handler handler;
    /**
     * A width or height of 0 means the extra was absent; initCall then uses 640 x 480 for both.
     */
    private int disWidth = 0;
    private int disHeight = 0;
    /**
     * Talk-time counter incremented by callingTimer and reported as the video time.
     */
    int seconds = 0;//上报总数
    /**
     * Dial counter incremented by waitTimer and reset to 0 by stopCallOutWaitTimer.
     */
    int waitTimeSeconds = 0;//上报等待数
    /**
     * In seconds; setVoiceOutInitUi converts it to milliseconds, e.g. 60 becomes a 60000 ms
     * timeout.
     */
    private int maxWaitTime = 0;//最大等待时间
    /**
     * In seconds; with the default 0, the first call-timer tick already meets seconds >=
     * maxCallTime.
     */
    private int maxCallTime = 0;//最大通话时间
    private boolean hideControl = false;//隐藏操作区域
    private String videoTargetImei;//被通话设备的IMEI
    private String account;
    private DeviceInfo deviceInfo;
    private boolean change;
    /**
     * The warning fires when seconds equals maxCallTime - 30, e.g. a limit of 300 warns at 270;
     * with a limit under 31 that value is never reached.
     */
    private int leaveTintTime = 30;//离最大通话时间提前30s提醒
    /**
     * Becomes true only in dealVideoCanvans or dealVoice; it decides which hang-up and back
     * actions apply and whether talk time is stored.
     */
    private boolean isInCalling = false;//是否已经进入通话状态
    private String targetCallId;
    /**
     * Defaults to -1 when the extra is missing, in which case initCall neither builds an in nor an
     * out panel nor picks the incoming ringtone.
     */
    private int callDirection = 0;
    private MediaPlayer player;
    private int callType = Constants.VIDEO_CALL;
    private boolean isMuteState;
    /**
     * Seconds spent dialing before an outgoing call connects; stored and reported as the wait
     * duration.
     */
    private int waitTime = 0;//拨出后的连接时时长
    private String videoId = null;
    /**
     * Turned false by uploadFailed(false); after that, the time-limit tick and the connected
     * hang-up close the screen directly instead of relying on another report.
     */
    private boolean isNormalFinish = true;//当前页面是否正常关闭不需要在子线程完成请求直接关闭,


    @SuppressLint("SourceLockedOrientationActivity")
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a target IMEI nothing can be loaded, so the screen finishes and opens a fixed
        // external main activity in a new task instead; finish only schedules the close, so
        // startActivity still runs.
        if (getIntent().getStringExtra("video_imei") == null) {
            finish();
            Log.d(TAG, "initCall: tester062521");
            Intent intent = new Intent();//设置跳转的activity对应的包名和类路径，即可实现跳转
            intent.setComponent(new ComponentName("com.syronix.iot.watch", "com.syronix.iot.watch.activities.main.MainActivity"));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            return;
        }
        setContentView(R.layout.activity_ju_phoon_video);
        EventBus.getDefault().register(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().getDecorView().setSystemUiVisibility(8);
        // 锁屏时也能显示并点亮屏幕
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Views are bound before injection and before any layout visibility is set, because the
        // lines below touch bound views.
        ButterKnife.bind(this);
        DaggerJuPhoonVideoComponent.builder().
                appComponent(MyApplication.getAppComponent()).
                activityModule(new ActivityModule(this, this)).
                baseModule(new BaseModule()).
                build().inject(this);
        MyApplication.clearNotify(10010);
        titlebarView.setVisibility(View.GONE);
        callConnectingLayout.setVisibility(View.GONE);
        callInLayout.setVisibility(View.GONE);
        callOutLayout.setVisibility(View.GONE);
        // Must follow the Dagger injection, because it loads deviceInfo through greenDaoManager.
        getIntentData();
        // Posted by setVoiceOutInitUi; if no answer arrives within maxWaitTime it shows a "not
        // answered" toast, terminates the active call, marks the end as local and reports.
        // dealVideoCanvans, dealVoice and onDestroy remove it.
        callOutTImeRunnable = new Runnable() {
            @Override
            public void run() {
                JuPhoonVideoActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.d("JCCLIENTLOG", "===============》++++++++++++++设置拨号等待60s超时回调");
                        ToastUtil.showShortToast(deviceInfo.getName() + "未接听...");
                        JCManager.getInstance().call.term(JCCallUtils.getActiveCall(), 0, null);
                        LogUtil.d("JCCLIENTLOG", "===============》++++++++++++++" + deviceInfo.getName() + "未接听...");
                        finishByMe = true;
                        submitCallTime();
                    }
                });
            }
        };

        // One status query for the target account; onQueryRemoteUserStatus reposts it every two
        // seconds while the device is offline, which makes a polling loop until an online event or
        // an answer removes it.
        reCallRunnable = new Runnable() {
            @Override
            public void run() {
                if (targetCallId != null && !targetCallId.isEmpty()) {
                    List<String> list = new ArrayList<>();
                    list.add(targetCallId);
                    if (JCManager.getInstance().account != null) {
                        JCManager.getInstance().account.queryUserStatus(list);
                    }
                }
                LogUtil.d("JCCLIENTLOG", "=====》+++++查询设备[" + targetCallId + "]在线状态");

            }
        };
        // Registers for call-state changes so a phone call taken during this call ends it.
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        phoneStateManager = new PhoneStateManager(this);
        telephonyManager.listen(phoneStateManager, PhoneStateListener.LISTEN_CALL_STATE);
        phoneStateManager.addStateCallback(this);
        // Video calls need microphone and camera, voice calls only the microphone. When a check
        // returns false, a request is already pending, and initCall then runs from
        // onRequestPermissionsResult instead of here; the && stops at the first missing
        // permission.
        if (callType == Constants.VIDEO_CALL) {
            if (checkSelfPermission(REQUESTED_PERMISSIONS[0], PERMISSION_REQ_ID) &&
                    checkSelfPermission(REQUESTED_PERMISSIONS[1], PERMISSION_REQ_ID)) {
                initCall();
            }
        } else if (callType == Constants.VOICE_CALL) {
            if (checkSelfPermission(REQUESTED_PERMISSIONS[0], PERMISSION_REQ_ID)) {
                initCall();
            }
        }


    }

    private static final int PERMISSION_REQ_ID = 22;
    private static final String[] REQUESTED_PERMISSIONS = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA
    };

    /**
     * Marks the app as in a call; submitCallTime clears the flag again.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void initCall() {
        MyApplication.getInstance().setCallIng(true);
        JCMediaDevice mediaDevice = JCManager.getInstance().mediaDevice;
        if (mediaDevice != null) {
            LogUtil.d("JCCLIENTLOG", "===============》++++++++++++++camera:" + JCManager.getInstance().mediaDevice.isCameraOpen());
            //扬声器默认打开
            JCManager.getInstance().mediaDevice.enableSpeaker(true);
            JCManager.getInstance().mediaDevice.isSpeakerOn();
        }
        Log.d(TAG, "initCall: tester06241");
        // Falls back to the girl avatar when no device row was loaded; otherwise only the exact
        // value "girl" keeps it and anything else picks the boy avatar.
        int drawable = R.drawable.icon_girl_head_portrait;
        if (deviceInfo != null) {
            if (deviceInfo.getSex().equals("girl")) {
                drawable = R.drawable.icon_girl_head_portrait;
            } else {
                drawable = R.drawable.icon_boy_head_portrait;
            }
        }
        if (Constants.VIDEO_CALL == callType) {
            if (mediaDevice != null) {
                JCManager.getInstance().mediaDevice.setlVideoAngle(0);
            }
            // Example: with both extras missing, 0 x 0 becomes 640 x 480 before it is passed to
            // setScreenCaptureProperty.
            if (disWidth == 0 || disHeight == 0) {
                disWidth = 640;
                disHeight = 480;
            }

            if (mediaDevice != null) {
                JCManager.getInstance().mediaDevice.setScreenCaptureProperty(disWidth, disHeight, 10);
            }
            Log.d("JCCLIENTLOG", "===============》++++++++++++++设置分辨率：" + disWidth + " * " + disHeight);

            if (callDirection == Constants.CALL_OUT) {
                setVideoOutInitUi(drawable);
            } else if (callDirection == Constants.CALL_IN) {
                setVideoInInitUi(drawable);
            }
        } else if (Constants.VOICE_CALL == callType) {
            // Voice calls reuse the camera-switch button as a speaker toggle with its own icon and
            // label.
            ivSwitvhCamera.setImageResource(R.drawable.icon_video_put_outside);
            tvSwitchCamera.setText("免提");
            if (callDirection == Constants.CALL_OUT) {
                setVoiceOutInitUi(drawable);
            } else if (callDirection == Constants.CALL_IN) {
                ivCallInPickUp.setImageResource(R.drawable.icon_video_pickup);
                setVoiceInInitUi(drawable);
            }
        }
        // The MtcCallDb parameters are pushed only when a media device exists, and before the call
        // is placed or answered.
        if (mediaDevice != null) {
            savePower();
        }

        // Ringing starts last, after the panel is visible; stopRing in the answer, hang-up and
        // destroy paths ends it.
        startRing(callDirection);
    }

    /**
     * Used for incoming voice calls and, through setVideoInInitUi, incoming video calls; only
     * voice gets the voice background, and the title inserts the word for video or voice from
     * callType.
     */
    private void setVoiceInInitUi(@DrawableRes int drawable) {
        callInLayout.setVisibility(View.VISIBLE);
        callOutLayout.setVisibility(View.GONE);
        callConnectingLayout.setVisibility(View.GONE);
        if (callType == Constants.VOICE_CALL) {
            callInLayout.setBackgroundColor(getResources().getColor(R.color.color_voice_call_bg));
        }
        tvCallInTitle.setText(String.format("%s 邀请你" + (callType == Constants.VIDEO_CALL ? "视频" : "语音") + "通话...", deviceInfo.getName()));
        // An empty avatar path is turned into null, so Picasso shows the placeholder drawable
        // instead of trying to load an empty string.
        Picasso.with(this).load(TextUtils.isEmpty(deviceInfo.getAvator()) ? null : deviceInfo.getAvator()).placeholder(drawable).error(drawable).fit().into(rivCallInHeader);
    }

    /**
     * Does not place the call itself: it queries the target's online status, and the resulting
     * JCallRemoteUserStatusEvent places it. The handler and the no-answer timeout are set up here.
     */
    private void setVoiceOutInitUi(@DrawableRes int drawable) {
        List<String> list = new ArrayList<>();
        list.add(targetCallId);
        JCManager.getInstance().account.queryUserStatus(list);
        callInLayout.setVisibility(View.GONE);
        callOutLayout.setVisibility(View.VISIBLE);
        callConnectingLayout.setVisibility(View.GONE);
        if (callType == Constants.VOICE_CALL) {
            callOutLayout.setBackgroundColor(getResources().getColor(R.color.color_voice_call_bg));
        }
        Picasso.with(this).load(TextUtils.isEmpty(deviceInfo.getAvator()) ? null : deviceInfo.getAvator()).placeholder(drawable).error(drawable).fit().into(rivCallOutHeader);
        tvCallOutTitle.setText("正在发起通话请求...");
        handler = new Handler(context.getMainLooper());
        // The timeout runs on the main looper; maxWaitTime 0 makes it run on the next loop pass.
        handler.postDelayed(callOutTImeRunnable, maxWaitTime * 1000);
    }

    /**
     * Only the outgoing video path starts waitTimer, so only there does waitTime grow before
     * connection.
     */
    private void setVideoOutInitUi(@DrawableRes int drawable) {
        startCallOutWaitTimer();
        mLocalCanvas = JCManager.getInstance().mediaDevice.startCameraVideo(0);
        if (mLocalCanvas != null) {
            // The camera preview is inserted at index 0, behind the panel's other children, and
            // marked as a media overlay so it draws above other video surfaces.
            mLocalCanvas.getVideoView().setZOrderMediaOverlay(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // View.generateViewId exists only from API 17, hence the version check.
                mLocalCanvas.getVideoView().setId(View.generateViewId());
            }
            callOutLayout.addView(mLocalCanvas.getVideoView(), 0);
            change = true;
        }
        setVoiceOutInitUi(drawable);
    }

    private void setVideoInInitUi(@DrawableRes int drawable) {
        mLocalCanvas = JCManager.getInstance().mediaDevice.startCameraVideo(0);
        if (mLocalCanvas != null) {
            mLocalCanvas.getVideoView().setZOrderMediaOverlay(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                mLocalCanvas.getVideoView().setId(View.generateViewId());
            }
            callInLayout.addView(mLocalCanvas.getVideoView(), 0);
            change = true;
        }
        setVoiceInInitUi(drawable);
    }

    /**
     * Configures the call database before the call. Audio is limited to AMR, which also gets top
     * priority; VP8 video is on, the send frame rate is 10, and adaptive rate is on. The receive
     * resolution is set twice, and the later call uses screen height then width.
     */
    private void savePower() {
        //关闭默认配置
        MtcCallDb.Mtc_CallDbSetAnUsePresetVideoParams(false);

        MtcCallDb.Mtc_CallDbSetAudioCodecEnable("PCMU", false);
        MtcCallDb.Mtc_CallDbSetAudioCodecEnable("G722", false);
        MtcCallDb.Mtc_CallDbSetAudioCodecEnable("AMR-WB", false);
        MtcCallDb.Mtc_CallDbSetAudioCodecEnable("PCMA", false);
        MtcCallDb.Mtc_CallDbSetAudioCodecEnable("iLBC", false);
        MtcCallDb.Mtc_CallDbSetAudioCodecEnable("opus", false);
        MtcCallDb.Mtc_CallDbSetAudioCodecEnable("AMR", true);
        MtcCallDb.Mtc_CallDbSetAudioCodecEnable("G729", false);

        // 设置AMR最高优先级
        MtcCallDb.Mtc_CallDbSetAudioCodecByPriority("AMR", (short) 0);

        // 开启VP8
        MtcCallDb.Mtc_CallDbSetVideoCodecEnable("VP8", true);


        //开启ARS
        MtcCallDb.Mtc_CallDbSetArsEnable(true);

        MtcCallDb.Mtc_CallDbSetRxAnrEnable(false);


        //设置SRTP加密类型,0 none; 1 SDES; 2 DTLS
        MtcCallDb.Mtc_CallDbSetSrtpCryptoType(0);

        //回声消除模式,类型：MtcAudioCallAecModeType
        MtcCallDb.Mtc_CallDbSetAecMode((short) 4);
        //关闭分辨率控制
        MtcCallDb.Mtc_CallDbSetResolutionControl(false);

        //视频分辨率自适应
        MtcCallDb.Mtc_CallDbSetVideoArs(true);

        //视频发送帧率控制
        MtcCallDb.Mtc_CallDbSetAnVideoSendFramerate(10);

        //视频RED_FEC 开关
        MtcCallDb.Mtc_CallDbSetVideoRedFec(false);
        MtcCallDb.Mtc_CallDbSetVideoFramerate(10);

        MtcCallDb.Mtc_CallDbSetAnVideoRecvResolution(352, 288);
        //设置动态分辨率调节参数
        MtcCallDb.Mtc_CallDbSetVideoArsParm(80000, 10000, 0, 0);

        //设置动态码率调节参数
        MtcCallDb.Mtc_CallDbSetVideoArsFixBitrate(50);

        //设置JCall 视频宽高
        MtcCallDb.Mtc_CallDbSetAnVideoRecvResolution(MyApplication.getScreenHeight(), MyApplication.getScreenWidth());
        MtcCallDb.Mtc_CallDbSetFullScreen(false);
    }

    /**
     * The outgoing or unknown direction plays basic_tones and the incoming direction plays
     * basic_ring. A player that already exists is reused with its first ringtone; only after
     * stopRing nulls it does the next call create a new one.
     */
    private void startRing(int direction) {
        int ringtone = R.raw.basic_tones;
        if (direction == Constants.CALL_OUT) {
            ringtone = R.raw.basic_tones;
        } else if (direction == Constants.CALL_IN) {
            ringtone = R.raw.basic_ring;
        }
        if (player == null) {
            player = MediaPlayer.create(this, ringtone);
        }
        player.setLooping(true);
        player.start();
    }

    /**
     * Called from several paths; the null check turns repeat calls into no-ops, and release plus
     * null means the next startRing builds a new player.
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

    @Override
    public int getTitleText() {
        return R.string.video_call_title;
    }

    /**
     * Reads every extra with its default: direction -1, type video, sizes and times 0. deviceInfo
     * stays null when no row matches the IMEI.
     */
    private void getIntentData() {
        callDirection = getIntent().getIntExtra("call_direction", -1);
        callType = getIntent().getIntExtra("call_type", Constants.VIDEO_CALL);
        disWidth = getIntent().getIntExtra("dis_width", 0);
        disHeight = getIntent().getIntExtra("dis_height", 0);
        maxWaitTime = getIntent().getIntExtra("wait_time", 0);
        maxCallTime = getIntent().getIntExtra("limit_time", 0);
        videoTargetImei = getIntent().getStringExtra("video_imei");
        account = getIntent().getStringExtra("user_account");
        deviceInfo = greenDaoManager.getNewSession().getDeviceInfoDao().load(videoTargetImei);
        targetCallId = getIntent().getStringExtra("device_account");
        videoId = getIntent().getStringExtra("video_id");
        // Parameter logging only happens in debuggable builds.
        if (ApkUtils.isApkInDebug(context)) {
            LogUtil.d("JCCLIENTLOG", "===============》++++++++++++++通话类型：" + (callDirection == Constants.CALL_OUT ? "手机——》设备" : "设备——》手机"));
            LogUtil.d("JCCLIENTLOG", "===============》++++++++++++++分辨率width：" + disWidth);
            LogUtil.d("JCCLIENTLOG", "===============》++++++++++++++分辨率height：" + disHeight);
            LogUtil.d("JCCLIENTLOG", "===============》++++++++++++++等待时长：" + maxWaitTime);
            LogUtil.d("JCCLIENTLOG", "===============》++++++++++++++最长通话时间：" + maxCallTime);
            LogUtil.d("JCCLIENTLOG", "===============》++++++++++++++通话对象：" + videoTargetImei);
            LogUtil.d("JCCLIENTLOG", "===============》++++++++++++++通话对象Id：" + targetCallId);

        }
    }

    /**
     * Asks for the whole REQUESTED_PERMISSIONS array rather than only the permission checked, so a
     * voice call also asks for the camera; the result handler ignores a camera refusal for voice
     * calls.
     */
    public boolean checkSelfPermission(String permission, int requestCode) {
        LogUtil.i(LOG_TAG, "checkSelfPermission " + permission + " " + requestCode);
        if (ContextCompat.checkSelfPermission(this,
                permission)
                != PackageManager.PERMISSION_GRANTED) {
            LogUtil.i(LOG_TAG, "request " + permission + " " + requestCode);
            ActivityCompat.requestPermissions(this,
                    REQUESTED_PERMISSIONS,
                    requestCode);
            return false;
        }
        return true;
    }

    private List<String> resfusePerrsions = new ArrayList<>();

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        LogUtil.i(LOG_TAG, "onRequestPermissionsResult " + Arrays.toString(grantResults) + " " + requestCode);
        StringBuilder content = new StringBuilder();
        if (requestCode == PERMISSION_REQ_ID) {
            resfusePerrsions.clear();
            for (int i = 0; i < grantResults.length; i++) {
                // A refused camera does not count for voice calls; every other refused entry is
                // collected.
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED
                        && !(callType == Constants.VOICE_CALL && Manifest.permission.CAMERA.equals(permissions[i]))) {
                    //拒绝
                    resfusePerrsions.add(permissions[i]);

                }
            }
            // An interrupted request hands back no results; it counts as a refused microphone.
            if (grantResults.length == 0) {
                resfusePerrsions.add(Manifest.permission.RECORD_AUDIO);
            }
            // With any refusal, the call is ended locally and the user sees a dialog naming the
            // refused permissions.
            if (resfusePerrsions.size() != 0) {
                finishByMe = true;
                content.append("无法正常进行通话,因您拒绝了");
                Bundle bundle = new Bundle();
                if (callType == Constants.VIDEO_CALL) {
                    content.append("视频通话所需的");
                } else {
                    content.append("语音通话所需的");
                }
                for (String p : resfusePerrsions) {
                    if (p.equals(Manifest.permission.RECORD_AUDIO)) {
                        content.append("录音权限、");
                    } else if (p.equals(Manifest.permission.CAMERA)) {
                        content.append("摄像头权限、");
                    }
                }
                // Example: "…所需的录音权限、摄像头权限、" has its last "、" cut and "!" appended; the list is
                // non-empty here, so at least one "、" exists.
                String result = content.toString();
                int index = result.lastIndexOf("、");
                result = result.substring(0, index) + "!";
                bundle.putString("tint", result);
                WindowDialogActivity.openWindowActivity(MyApplication.getContext(), "callRefuse", bundle, null, null);
                JCManager.getInstance().call.term(JCCallUtils.getActiveCall(), 0, null);
                if (callDirection == Constants.CALL_IN) {
                    submitCallTime();
                } else {
                    submitCallTime();
                }
                return;
            }
            // With every needed permission granted, setup resumes where onCreate stopped.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                initCall();
            }
        }
    }

    /**
     * Acts only before connection: it stops the ring, terminates and reports; once connected, the
     * hand-down button handles ending the call.
     */
    @OnClick(R.id.iv_end_call_out)
    public void onAppHandUp() {
        if (!isInCalling) {
            stopRing();
            JCManager.getInstance().call.term(JCCallUtils.getActiveCall(), 0, null);
            LogUtil.d("JCCLIENTLOG", "===============》++++++++++++++term=====>主呼未接听挂断");
            finishByMe = true;
            isInCalling = false;
            submitCallTime();
        }
    }


    /**
     * The button's selected state drives the icon and isMuteState; both branches make the same
     * call.mute call, and only the first is wrapped in a try.
     */
    @OnClick(R.id.iv_mute_audio)
    public void onLocalAudioMuteClicked(View view) {
        ImageView iv = (ImageView) view;
        if (iv.isSelected()) {
            iv.setSelected(false);
            iv.setImageResource(R.drawable.icon_video_mute);
            try {
                JCManager.getInstance().call.mute(JCCallUtils.getActiveCall());
            } catch (Exception e) {
                e.printStackTrace();
            }
            isMuteState = false;
        } else {
            iv.setSelected(true);
            iv.setImageResource(R.drawable.icon_video_mute_1);
            JCManager.getInstance().call.mute(JCCallUtils.getActiveCall());
            isMuteState = true;
        }
    }

    /**
     * Video calls flip the camera. Voice calls flip the speaker, then read the state back to
     * choose the icon, so the icon follows the device's actual state.
     */
    @OnClick(R.id.iv_switch_camera)
    public void onSwitchCameraClicked(View view) {

        if (callType == Constants.VIDEO_CALL) {
            JCManager.getInstance().mediaDevice.switchCamera();
            LogUtil.d("JCCLIENTLOG", "===============》++++++++++++++=====>切换摄像头");
        } else {
            //语音通话免提结果
            JCManager.getInstance().mediaDevice.enableSpeaker(!JCManager.getInstance().mediaDevice.isSpeakerOn());
            ivSwitvhCamera.setImageResource(JCManager.getInstance().mediaDevice.isSpeakerOn() ? R.drawable.icon_video_put_outside_1 : R.drawable.icon_video_put_outside);
        }

    }

    /**
     * Works only while connected. After reporting, if an earlier report failed without a normal
     * finish and the limit has passed, the screen closes here directly.
     */
    @OnClick(R.id.iv_hand_down)
    public void onEncCallClicked(View view) {
        if (isInCalling) {
            JCManager.getInstance().call.term(JCCallUtils.getActiveCall(), 0, null);
            LogUtil.d("JCCLIENTLOG", "===============》++++++++++++++term=====>接听状态主动挂断");
            isInCalling = false;
            finishByMe = true;
            submitCallTime();
            if (!isNormalFinish && seconds > maxCallTime) {
                stopTimer();
                setResult(RESULT_OK);
                isInCalling = false;
                finishSelf();
            }
        }
    }

    /**
     * Rejects an incoming call; the remote finish event that follows sees finishByMe and stays
     * silent.
     */
    @OnClick(R.id.iv_hand_up)
    public void onCallInHandUp() {
        JCManager.getInstance().call.term(JCCallUtils.getActiveCall(), 0, null);
        LogUtil.d("JCCLIENTLOG", "===============》++++++++++++++term=====>呼入拒听");
        isInCalling = false;
        finishByMe = true;
        submitCallTime();
    }

    /**
     * Only stops the ring and answers; the connected layout appears later, when JCallAnswterEvent
     * reaches onAnswer.
     */
    @OnClick(R.id.iv_pick_up)
    public void onCallInPickUp() {
        stopRing();

        JCManager.getInstance().call.answer(JCCallUtils.getActiveCall(), true);
        LogUtil.d("JCCLIENTLOG", "===============》++++++++++++++term=====>呼入接听");

    }

    /**
     * Video only: it cancels any pending hide, shows the controls when connected and restarts the
     * ten-second hide timer.
     */
    @OnClick(R.id.rl_videos)
    public void showControl() {
        if (callType == Constants.VIDEO_CALL) {
            if (controlTimer != null) controlTimer.dispose();
            if (isInCalling) {
                llControlOption.setVisibility(View.VISIBLE);
                timeChronometer.setVisibility(View.VISIBLE);
            }
            LogUtil.d("JCCLIENTLOG", "===============》++++++++++++++=====>控制通话状态控件显示的计时器");
            initControlTimer();
            hideControl = false;
        }
    }

    @Override
    public void onBackPressed() {
        // An unanswered incoming call is rejected and reported. Unanswered outgoing and connected
        // calls send the user to the home screen and keep the call and this screen alive. Any
        // other state, such as direction -1, just reports.
        if (callDirection == Constants.CALL_IN && !isInCalling) {
            LogUtil.d("JCCLIENTLOG", "===============》onBackPressed++++当前类型为呼入并且未接通时++++++++++=====>呼入未接听");
            JCManager.getInstance().call.term(JCCallUtils.getActiveCall(), 0, null);
            finishByMe = true;
            submitCallTime();
        } else if (callDirection == Constants.CALL_OUT && !isInCalling) {
            LogUtil.d("JCCLIENTLOG", "===============》onBackPressed+++++++当前类型为呼出且未接通+++++++=====>返回桌面");
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
        } else if (isInCalling) {
            LogUtil.d("JCCLIENTLOG", "===============》onBackPressed++++++通话状态++++++++=====>返回桌面");
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
        } else {
            LogUtil.d("JCCLIENTLOG", "===============》onBackPressed+++++++其他+++++++=====>返回桌面");
            submitCallTime();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Ticks each second on the main thread. While an outgoing call is unconnected it copies the
     * count into waitTime and keeps the controls hidden. It writes the device row every tick, so
     * the stored values lag by at most a second.
     */
    private void startCallOutWaitTimer() {
        if (waitTimer != null) {
            waitTimer.dispose();
        }
        waitTimer = Observable.interval(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                waitTimeSeconds++;
                if (callDirection == Constants.CALL_OUT && !isInCalling) {
                    waitTime = waitTimeSeconds;
                    hideControl = true;
                }
                // Shows calctime(seconds), which stays "00:00" while dialing, since seconds does
                // not grow here.
                timeChronometer.setText(calctime(seconds));
                LogUtil.d("JCCLIENTLOG", "===============》++++++++++++++有效接听前的等待时间：" + waitTime + "  有效视频通话时间：" + seconds + "总时长：" + seconds);
                // Dereferences deviceInfo, so this timer assumes the device row was found in
                // getIntentData.
                DeviceInfo info = greenDaoManager.getSession().getDeviceInfoDao().load(deviceInfo.getImei());
                if (info != null) {
                    if (info.getSupportVideoCall() != 0) {

                        if (isInCalling) {
                            info.setVideoTime(seconds);
                        }
                        info.setVideoId(videoId);
                        info.setWaitDuration(waitTime);
                        greenDaoManager.getSession().update(info);
                        LogUtil.d("JCCLIENTLOG", "===============》++++++++++++++selectDevice:" + info.getSupportVideoCall() + " 记录通话时间：" + info.getVideoTime());
                    }
                }
            }
        });
    }

    /**
     * Resetting the counter makes a later start count again from 0.
     */
    private void stopCallOutWaitTimer() {
        if (waitTimer != null) waitTimer.dispose();
        waitTimeSeconds = 0;
    }

    /**
     * Counts talk seconds. It posts the limit warning once, ends the call at the limit, applies
     * hideControl to the controls and writes seconds, video id and wait time to the device row.
     */
    private void startCallTimer() {
        if (callingTimer != null) {
            callingTimer.dispose();
        }
        callingTimer = Observable.interval(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                seconds++;
                if (callDirection == Constants.CALL_OUT && !isInCalling) {
                    waitTime = seconds;
                    LogUtil.d("WaitTime", "===============》++++++++++++++=====>当前等待时间：" + waitTime);
                    hideControl = true;
                }
                timeChronometer.setText(calctime(seconds));
                LogUtil.d("CallTime", "通话秒数===============》++++++++++++++=====>：" + calctime(seconds));
                // Runs on the tick that equals the limit minus leaveTintTime, e.g. 270 for a limit
                // of 300; the warning then disappears after twenty seconds.
                if (seconds == (maxCallTime - leaveTintTime)) {
                    JuPhoonVideoActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callConnectingLayout != null) {
                                timeFinishTint = showToastText("为防止设备温度过高，即将结束" + (callType == Constants.VIDEO_CALL ? "视频" : "语音") + "通话，稍后可正常使用", callConnectingLayout);
                                setHideToast(timeFinishTint);
                            }
                        }
                    });
                }
                // A normal end terminates and reports. After a failed report it only closes, since
                // the report was already tried.
                if (seconds >= maxCallTime) {
                    if (isNormalFinish) {
                        JCManager.getInstance().call.term(JCCallUtils.getActiveCall(), 0, null);
                        LogUtil.d("JCCLIENTLOG", "===============》++++++++++++++=====>通话时间大于最长通话时间");
                        finishByMe = true;
                        submitCallTime();
                    } else {
                        setResult(RESULT_OK);
                        isInCalling = false;
                        stopTimer();
                        LogUtil.d("JCCLIENTLOG", "===============》++++++++++++++视频时长上报失败");
                        finishSelf();
                        LogUtil.d("JCCLIENTLOG", "===============》++++++++++++++结束视频通话界面");
                    }
                }
                if (hideControl) {
                    timeChronometer.setVisibility(View.GONE);
                    llControlOption.setVisibility(View.GONE);
                    LogUtil.d("JCCLIENTLOG", "===============》++++++++++++++=====>隐藏计时控件");
                } else {
                    timeChronometer.setVisibility(View.VISIBLE);
                    llControlOption.setVisibility(View.VISIBLE);
                    LogUtil.d("JCCLIENTLOG", "===============》++++++++++++++=====>显示计时控件");
                }
                LogUtil.d("JCCLIENTLOG", "有效接听前的等待时间：" + waitTime + "  有效视频通话时间：" + seconds + "总时长：" + seconds);
                DeviceInfo info = greenDaoManager.getSession().getDeviceInfoDao().load(deviceInfo.getImei());
                if (info != null) {
                    if (info.getSupportVideoCall() != 0) {

                        if (isInCalling) {
                            info.setVideoTime(seconds);
                        }
                        info.setVideoId(videoId);
                        info.setWaitDuration(waitTime);
                        greenDaoManager.getSession().update(info);
                        LogUtil.d("selectDevice", "selectDevice:" + info.getSupportVideoCall() + " 记录通话时间：" + info.getVideoTime());
                    }
                }
            }
        });
    }

    /**
     * Only the talk timer is stopped here; the wait timer is stopped by stopCallOutWaitTimer and
     * onDestroy.
     */
    public void stopTimer() {

        if (callingTimer != null) {
            callingTimer.dispose();
        }
        LogUtil.d("JCCLIENTLOG", "+=============++++++++++++停止计时");
    }

    /**
     * Formats a count of seconds, using hours only when there are any. Examples: 5 gives "00:05",
     * 75 gives "01:15", 3725 gives "01:02:05" and 36000 gives "10:00:00". With hours present,
     * minute and second are recomputed from the remainder after whole hours.
     */
    private String calctime(int secondS) {
        int hour = secondS / 3600;
        int minute = secondS / 60;
        int second = secondS % 60;
        if (hour > 0) {
            minute = (secondS % 3600) / 60;
            second = (secondS % 3600) % 60;
        }
        Log.d("timeCalc", "secondS: " + secondS + " hour：" + hour + " minute:" + minute + " second：" + second);
        return hour < 10 ? (hour <= 0 ? (minute < 10 ? (minute == 0 ? (second < 10 ? "00:0" + second : "00:" + second) : (second < 10 ? "0" + minute + ":0" + second : "0" + minute + ":" + second)) : (second < 10 ? minute + ":0" + second : minute + ":" + second)) : (
                minute < 10 ? (second < 10 ? "0" + hour + ":0" + minute + ":0" + second : "0" + hour + ":0" + minute + ":" + second) : (second < 10 ? "0" + hour + ":" + minute + ":0" + second : "0" + hour + ":" + minute + ":" + second))
        ) : (
                minute < 10 ? (second < 10 ? hour + ":0" + minute + ":0" + second : hour + ":0" + minute + ":" + second) : (second < 10 ? hour + ":" + minute + ":0" + second : hour + ":" + minute + ":" + second)
        );
    }

    /**
     * 隐藏提示弹框
     *
     * @param tv
     */
    private void setHideToast(TextView tv) {
        // A new warning cancels a pending removal; twenty seconds later the view is faded, hidden
        // and removed from callConnectingLayout.
        if (tintToastTimer != null) tintToastTimer.dispose();
        tintToastTimer = Observable.timer(20, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                if (tv != null) {
                    tv.startAnimation(new AlphaAnimation(1.0f, 0.0f));
                    tv.setVisibility(View.GONE);
                    callConnectingLayout.removeView(tv);
                }
            }
        });
    }

    /**
     * Hides the controls ten seconds after each (re)start and sets hideControl, so call-timer
     * ticks keep them hidden until showControl.
     */
    private void initControlTimer() {
        if (controlTimer != null) controlTimer.dispose();
        controlTimer = Observable.timer(10, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                llControlOption.setVisibility(View.GONE);
                timeChronometer.setVisibility(View.GONE);
                hideControl = true;
            }
        });
    }

    /**
     * Builds the warning text view at the bottom centre with 40 dp side and bottom margins; the
     * layout params are RelativeLayout ones, so parentView must be a RelativeLayout.
     */
    public TextView showToastText(String text, ViewGroup parentView) {
        TextView textView = new TextView(this);
        textView.setText(text);
        textView.setBackground(getResources().getDrawable(R.drawable.shape_toast_bg));
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(getResources().getColor(R.color.white));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = 40;
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.bottomMargin = DisplayUtil.dip2px(this, (float) margin);
        layoutParams.leftMargin = DisplayUtil.dip2px(this, (float) margin);
        layoutParams.rightMargin = DisplayUtil.dip2px(this, (float) margin);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        parentView.addView(textView, layoutParams);//向布局上添加该提示文本
        textView.setVisibility(View.VISIBLE);
        //设置textView的动画效果
        AlphaAnimation aa = new AlphaAnimation(0.0f, 1.0f);
        textView.startAnimation(aa);
        return textView;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopRing();
        if (controlTimer != null) controlTimer.dispose();
        if (callingTimer != null) callingTimer.dispose();
        if (tintToastTimer != null) tintToastTimer.dispose();
        if (handler != null && callOutTImeRunnable != null) handler.removeCallbacks(callOutTImeRunnable);
        stopCallOutWaitTimer();
        EventBus.getDefault().unregister(this);
        if (JCManager.getInstance().mediaDevice != null) {
            JCManager.getInstance().mediaDevice.stopCamera();
        }
        if (phoneStateManager != null) phoneStateManager.removeStateCallback(this);
    }

    /**
     * An online status places the call, with video chosen by callType, and stops further polling;
     * an offline status re-queries in two seconds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQueryRemoteUserStatus(JCallRemoteUserStatusEvent event) {
        if (event.isUserOnLine()) {
            JCManager.getInstance().call.call(targetCallId, callType == Constants.VIDEO_CALL, "");
            tvCallOutTitle.setText(String.format("正在等待 %s 接听...", deviceInfo.getName()));
            handler.removeCallbacks(reCallRunnable);
        } else {
            handler.postDelayed(reCallRunnable, 2 * 1000);
        }
        LogUtil.d("JCCLIENTLOG", "===============》++++++++++++++查询设备在线状态:" + event.isUserOnLine());
    }

    /**
     * Stops status polling for outgoing calls. The !isInCalling guard ignores answer events after
     * the call is already connected; the item's video flag picks the video or voice setup.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnswer(JCallAnswterEvent event) {
        if (callDirection == Constants.CALL_OUT) {
            handler.removeCallbacks(reCallRunnable);
        }
        JCCallItem jcCallItem = event.getJcCallItem();
        Log.d("IsSpearkerOn", "AudioManager是否打开扬声器" + isSpeakerphoneOn());
        if (jcCallItem != null && !isInCalling) {
            if (jcCallItem.getVideo()) {
                dealVideoCanvans(jcCallItem);
            } else {
                dealVoice(jcCallItem);
            }
        }
    }

    /**
     * Switches to the connected video layout. It moves the local preview out of the in/out panel,
     * cancels the dial timeout for outgoing calls, then adds or removes the remote canvas based on
     * whether the remote side uploads video.
     */
    private void dealVideoCanvans(JCCallItem jcCallItem) {
        stopRing();
        LogUtil.d("JCCLIENTLOG", "停止响铃===============》++++++++++++++=====>开始通话");
        isInCalling = true;
        if (callDirection == Constants.CALL_OUT) {
            callOutLayout.removeView(mLocalCanvas.getVideoView());
            handler.removeCallbacks(callOutTImeRunnable);
        } else if (callDirection == Constants.CALL_IN) {
            callInLayout.removeView(mLocalCanvas.getVideoView());
        }
        callOutLayout.setVisibility(View.GONE);
        callInLayout.setVisibility(View.GONE);
        callConnectingLayout.setVisibility(View.VISIBLE);


        if (jcCallItem.getState() == JCCallItem.STATE_TALKING) {
            // A remote canvas is created only while talking and while the other side uploads
            // video; if that upload stops, the existing remote canvas is stopped and removed.
            if (mRemoteCanvas == null && jcCallItem.getUploadVideoStreamOther()) {
                mRemoteCanvas = JCManager.getInstance().mediaDevice.startVideo(jcCallItem.getRenderId(), 1);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    mRemoteCanvas.getVideoView().setId(View.generateViewId());
                }
                rlVideos.addView(mRemoteCanvas.getVideoView(), 0);
                change = true;
            } else if (mRemoteCanvas != null && !jcCallItem.getUploadVideoStreamOther()) {
                JCManager.getInstance().mediaDevice.stopVideo(mRemoteCanvas);
                rlVideos.removeView(mRemoteCanvas.getVideoView());
                mRemoteCanvas = null;
                change = true;
            }
        }
        // With both canvases present, the remote view goes full size into largeWindow and the
        // local view into the draggable smallWindow, keeping its media-overlay order.
        if (change && mLocalCanvas != null && mRemoteCanvas != null) {
            smallWindow.setVisibility(View.VISIBLE);
            largeWindow.setVisibility(View.VISIBLE);
            rlVideos.removeView(mLocalCanvas.getVideoView());
            rlVideos.removeView(mRemoteCanvas.getVideoView());
            largeWindow.addView(mRemoteCanvas.getVideoView());
            mLocalCanvas.getVideoView().setZOrderMediaOverlay(true);
            smallWindow.addView(mLocalCanvas.getVideoView());
        }
        // For outgoing calls the dial timer stops and seconds restarts at 0, so dialing time is
        // not counted as talk time. The speaker is then turned on and the talk and control-hide
        // timers start.
        if (isInCalling) {
            if (callDirection == Constants.CALL_OUT) {
                stopCallOutWaitTimer();
                seconds = 0;
                hideControl = false;
            }
            JCManager.getInstance().mediaDevice.enableSpeaker(true);
            startCallTimer();
            initControlTimer();
        }
    }

    /**
     * Stops and drops both canvases if present, then stops the camera; called only once no call
     * items remain.
     */
    private void removeCanvas() {
        if (mLocalCanvas != null) {
            rlVideos.removeView(mLocalCanvas.getVideoView());
            JCManager.getInstance().mediaDevice.stopVideo(mLocalCanvas);
            mLocalCanvas = null;
        }
        if (mRemoteCanvas != null) {
            rlVideos.removeView(mRemoteCanvas.getVideoView());
            JCManager.getInstance().mediaDevice.stopVideo(mRemoteCanvas);
            mRemoteCanvas = null;
        }
        JCManager.getInstance().mediaDevice.stopCamera();
        LogUtil.d("JCCLIENTLOG", "===============》++++++++++++++=====>停止视频采集");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoFinish(JRemoteFinishEvent event) {
        JCCallItem jcCallItem = event.getJcCallItem();
        // A connected call shows a "hung up" toast only when the remote side ended it.
        if (event.isCalling()) {//接通后挂断，此时不主动挂断
            if (!finishByMe)
                ToastUtil.showShortToast(String.format("%s 已挂断...", deviceInfo.getName()));
            else
                LogUtil.d("JCCLIENTLOG", "对方挂断===========================>" + String.format("%s 已挂断...", deviceInfo.getName()));
        } else {
            // An unconnected call's toast depends on the item's direction value. With 1 it shows
            // busy or refused, and the refusal toast is skipped when finishByMe is set. With 0 it
            // shows "hung up" unless finishByMe is set.
            if (jcCallItem.getDirection() == 1) {
                if (event.isBusy()) {
                    ToastUtil.showShortToast(String.format("%s 正在通话中...", deviceInfo.getName()));
                    LogUtil.d("JCCLIENTLOG", "未接听拒接===========================>" + String.format("%s 正在通话中...", deviceInfo.getName()));
                } else {
                    if (!finishByMe) {
                        ToastUtil.showLongToast(String.format("%s 已拒绝通话！", deviceInfo.getName()));
                        LogUtil.d("JCCLIENTLOG", "未接听拒接===========================>" + String.format("%s 已拒绝视频通话！", deviceInfo.getName()));
                    } else {
                        LogUtil.d("JCCLIENTLOG", "未接听拒接===========================>本地挂断");
                    }
                }
            } else if (jcCallItem.getDirection() == 0) {
                if (!finishByMe)
                    ToastUtil.showShortToast(String.format("%s 已挂断...", deviceInfo.getName()));
                else {
                    LogUtil.d("JCCLIENTLOG", String.format("%s 已挂断...", deviceInfo.getName()));
                }
            }
        }
        // Video resources are released only when the SDK holds no more call items.
        if (JCManager.getInstance().call.getCallItems().size() == 0) {
            removeCanvas();
        }
        // Every remote finish reports, even when a local end path already called submitCallTime.
        submitCallTime();

    }

    /**
     * Sets up the connected voice layout with the device's avatar and name, and keeps smallWindow
     * hidden. Unlike video it turns the speaker off and starts no hide timer, so the controls stay
     * visible while hideControl is false.
     */
    private void dealVoice(JCCallItem jcCallItem) {
        stopRing();
        LogUtil.d("JCCLIENTLOG", "停止响铃===============》++++++++++++++=====>开始通话");

        isInCalling = true;
        if (callDirection == Constants.CALL_OUT) {
            handler.removeCallbacks(callOutTImeRunnable);
        }
        callOutLayout.setVisibility(View.GONE);
        callInLayout.setVisibility(View.GONE);
        callConnectingLayout.setVisibility(View.VISIBLE);
        rivVoiceHeader.setVisibility(View.VISIBLE);
        tvVoiceName.setVisibility(View.VISIBLE);
        smallWindow.setVisibility(View.GONE);
        largeWindow.setVisibility(View.VISIBLE);
        largeWindow.setBackgroundColor(getResources().getColor(R.color.color_voice_call_bg));
        if (jcCallItem.getState() == JCCallItem.STATE_TALKING) {
            int drawable = R.drawable.icon_girl_head_portrait;
            if (deviceInfo.getSex().equals("girl")) {
                drawable = R.drawable.icon_girl_head_portrait;
            } else {
                drawable = R.drawable.icon_boy_head_portrait;
            }
            Picasso.with(this).load(TextUtils.isEmpty(deviceInfo.getAvator()) ? null : deviceInfo.getAvator()).placeholder(drawable).error(drawable).fit().into(rivVoiceHeader);
            tvVoiceName.setText(deviceInfo.getName());
        }
        if (isInCalling) {
            if (callDirection == Constants.CALL_OUT) {
                stopCallOutWaitTimer();
                seconds = 0;
                hideControl = false;
            }
            JCManager.getInstance().mediaDevice.enableSpeaker(false);
            startCallTimer();

        }
    }

    /**
     * Clears the in-call flag. For rows whose support value is 1 or 4 it stores talk time
     * (incoming always, outgoing only when connected), video id and wait time. It then chooses
     * between a presenter report and uploadSuccess.
     */
    public void submitCallTime() {
        MyApplication.getInstance().setCallIng(false);
        if (deviceInfo != null) {
            LogUtil.d("JCCLIENTLOG", deviceInfo.getImei() + "===============》++++++++++++++开始上报通话，提交计时");
        }
        DeviceInfo info = deviceInfo == null ? null : greenDaoManager.getSession().getDeviceInfoDao().load(deviceInfo.getImei());
        if (info != null) {
            if (info.getSupportVideoCall() == 1 || info.getSupportVideoCall() == 4) {
                if (callDirection == Constants.CALL_IN) {
                    info.setVideoTime(seconds);
                } else if (callDirection == Constants.CALL_OUT) {
                    if (isInCalling) {
                        info.setVideoTime(seconds);
                    }
                }
                info.setVideoId(videoId);
                info.setWaitDuration(waitTime);
                greenDaoManager.getSession().update(info);
                LogUtil.d("JCCLIENTLOG", deviceInfo.getImei() + "===============》++++++++++++++未上报前的时间:" + info.getVideoId() + " " + info.getSupportVideoCall() + " 记录通话时间：" + info.getVideoTime());
            }
        }

        // Without a device row there is nothing to report, so the screen closes at once.
        if (info == null) {
            uploadSuccess();
            return;
        }
        // An outgoing call is reported when it has talk time or dial time. An outgoing call with
        // neither closes without a report.
        if (callDirection == Constants.CALL_OUT) {
            if (info.getVideoTime() != 0) {
                LogUtil.d("JCCLIENTLOG", deviceInfo.getImei() + "===============》++++++++++++++拨出 " + " 接通了--->开始上报时长:" + info.getVideoId() + " " + info.getSupportVideoCall() + " 记录通话时间：" + info.getVideoTime() + "等待时长：" + info.getWaitDuration());
                mPresenter.submitTotalDuration(deviceInfo.getImei(), info.getVideoTime(), info.getVideoId(), info.getWaitDuration());
            } else if (info.getWaitDuration() != 0) {
                LogUtil.d("JCCLIENTLOG", deviceInfo.getImei() + "===============》++++++++++++++拨出 未接听--->开始上报时长:" + info.getVideoId() + " " + info.getSupportVideoCall() + " 记录通话时间：" + info.getVideoTime() + "等待时长：" + info.getWaitDuration());
                mPresenter.submitTotalDuration(deviceInfo.getImei(), info.getVideoTime(), info.getVideoId(), info.getWaitDuration());
            } else {
                LogUtil.d("JCCLIENTLOG", deviceInfo.getImei() + "===============》++++++++++++++拨入 未接听--->不上报:" + info.getVideoId() + " " + info.getSupportVideoCall() + " 记录通话时间：" + info.getVideoTime() + "等待时长：" + info.getWaitDuration());
                uploadSuccess();
            }
        } else if (callDirection == Constants.CALL_IN) {
            if (info.getVideoTime() != 0) {
                LogUtil.d("JCCLIENTLOG", deviceInfo.getName() + "===============》++++++++++++++拨入 接通了--->开始上报时长:" + info.getVideoId() + " " + info.getSupportVideoCall() + " 记录通话时间：" + info.getVideoTime() + "等待时长：" + info.getWaitDuration());
                mPresenter.submitTotalDuration(deviceInfo.getImei(), info.getVideoTime(), info.getVideoId(), info.getWaitDuration());
            } else {
                LogUtil.d("JCCLIENTLOG", deviceInfo.getImei() + "===============》++++++++++++++拨入 未接听--->不上报:" + info.getVideoId() + " " + info.getSupportVideoCall() + " 记录通话时间：" + info.getVideoTime() + "等待时长：" + info.getWaitDuration());
                uploadSuccess();
            }
        }
    }

    /**
     * For rows with support value 1 or 4 and a stored video id, it clears id, talk time and wait
     * time, so the next call starts from empty values. It then closes the screen with RESULT_OK.
     */
    @Override
    public void uploadSuccess() {
        stopTimer();
        DeviceInfo info = deviceInfo == null ? null : greenDaoManager.getSession().getDeviceInfoDao().load(deviceInfo.getImei());
        if (info != null) {
            LogUtil.d("JCCLIENTLOG", info.getImei() + "===============》++++++++++++++未接听不上报/时长上报完成:" + "共上报时长：" + info.getVideoTime() + "等待时长：" + info.getWaitDuration());
            if (info.getSupportVideoCall() == 1 || info.getSupportVideoCall() == 4) {
                if (!TextUtils.isEmpty(info.getVideoId())) {
                    info.setVideoId(null);
                    info.setVideoTime(0);
                    info.setWaitDuration(0);
                    greenDaoManager.getSession().insertOrReplace(info);
                }
                LogUtil.d("JCCLIENTLOG", info.getImei() + "===============》++++++++++++++本次视频存储信息重置");
            }
        }
        stopTimer();
        setResult(RESULT_OK);
        isInCalling = false;
        finishSelf();
    }

    /**
     * A normal finish closes the screen. Otherwise the flag is kept and the screen stays open, and
     * the time-limit tick and hang-up later close it without reporting again.
     */
    @Override
    public void uploadFailed(boolean isNormalFinish) {
        if (isNormalFinish) {
            setResult(RESULT_OK);
            isInCalling = false;
            stopTimer();
            LogUtil.d("JCCLIENTLOG", "===============》++++++++++++++视频时长上报失败");
            finishSelf();
            LogUtil.d("JCCLIENTLOG", "===============》++++++++++++++结束视频通话界面");
        } else {
            this.isNormalFinish = isNormalFinish;
        }

    }


    @Override
    public void onCallStateChanged(int state, String incomingNumber) {

        // Only an off-hook phone call acts: it ends this call locally and reports. The idle and
        // ringing states are only logged.
        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE:
                LogUtil.d("JCCLIENTLOG", "===============》++++++++++++++=====>通话空闲。。。");
                break;
            //响铃
            case TelephonyManager.CALL_STATE_RINGING:
                LogUtil.d("JCCLIENTLOG", "===============》++++++++++++++来电。。。");
                break;
            //接听
            case TelephonyManager.CALL_STATE_OFFHOOK:
                LogUtil.d("JCCLIENTLOG", "===============》++++++++++++++接听电话结束通话。。。");
                JCManager.getInstance().call.term(JCCallUtils.getActiveCall(), 0, null);
                LogUtil.d("JCCLIENTLOG", "===============》++++++++++++++=====>接听电话结束通话。。。");
                isInCalling = false;
                finishByMe = true;
                submitCallTime();
                break;
        }


    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWatchLowPower(MsgEvent event) {

        String imei = event.getImei();
        DeviceInfo info = GreenDaoManager.getInstance().getNewSession().getDeviceInfoDao().load(imei);
    }

    //保持开扬声器直接用Audiomanager
    private void openSpeaker() {
        try {
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            //将音频设备 设置为MODE_IN_CALL模式
            audioManager.setMode(AudioManager.MODE_IN_CALL);
            //立即获取当前音量
            int currVolume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
            if (!audioManager.isSpeakerphoneOn()) {
                //将音频设备 设置为MODE_IN_CALL模式
                audioManager.setMode(AudioManager.MODE_IN_CALL);
                //打开扬声器
                audioManager.setSpeakerphoneOn(true);
                audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL,
                        audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL),
                        0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Reads the system speakerphone state; used only for the log line in onAnswer.
     */
    public boolean isSpeakerphoneOn() {
        AudioManager audioManager =  ((AudioManager) getSystemService(Context.AUDIO_SERVICE));
        return audioManager.isSpeakerphoneOn();
    }

}
