package com.midezo.deviceinfo.activity.video_call.tihu;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.gyf.immersionbar.ImmersionBar;
import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.databinding.ActivityVideoBinding;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.squareup.picasso.Picasso;
import com.welmelin.video.MoonVideoSDK;
import com.welmelin.video.callback.ITCallBack;
import com.welmelin.video.callback.PhoneStatusListener;

public class VideoActivity extends AppCompatActivity implements PhoneStatusListener, ITCallBack {
    public static final String TAG = "VideoActivity";

    private ActivityVideoBinding mBinding;
    private Handler mHandler;
    private String remoteUid;
    private Boolean isOnline = false;
    private int reCallTimes = 0;
    private Runnable reCallRunnable;
    //1 主动拨打，其余为来电
    private int direction = -1;
    private boolean isCameraOpen = true;
    private  boolean isMute = false;
    private MediaPlayer player;
    private MoonVideoSDK moonVideoSDK ;
    private  DeviceInfo deviceInfo;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate: ......");
        // Window features must be requested before setContentView below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        // The SDK must be set before initListener, which registers this activity and wires buttons
        // to it.
        moonVideoSDK=MoonVideoSDK.getInstance(VideoActivity.this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        MyApplication.clearNotify(10010);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_video);
        initListener();
        // The handler has to exist before lunchCall posts the re-call runnable.
        mHandler = new Handler();
        Intent mIntent = getIntent();
        remoteUid = mIntent.getStringExtra("remoteUid");
        // May load null for an unknown id; onResume then shows the default head and "未知".
        deviceInfo = GreenDaoManager.getInstance().getNewSession().getDeviceInfoDao().load(remoteUid);
        Log.e(TAG, "[deviceInfo]=" + deviceInfo);
        direction = mIntent.getIntExtra("direction", -1);
        if (direction == 1) {
            lunchCall();
            startRing(true);
        } else {
            // Non-outgoing launches still pick the tone from the SDK's own call direction.
            startRing(moonVideoSDK.isCallOut());
        }
    }

    private void lunchCall() {
        // remoteUid must not be null here. An empty id returns without calling or setting the
        // calling UI.
        if (remoteUid.isEmpty()) {
            return;
        }
        // The runnable re-posts itself through the same field, so it has to be assigned before the
        // first postDelayed below.
        reCallRunnable = () -> {
            checkUserOnline(remoteUid);
            if (isOnline) {
                requestCall();
            } else if (reCallTimes++ < 5) {
                mHandler.postDelayed(reCallRunnable, 3000);
            } else {
                requestCall();
            }
            Log.d("TIHU", "===============》查询设备在线状态:" + reCallTimes + "," + isOnline + ",rid=" + remoteUid);
        };
        checkUserOnline(remoteUid);
        if (isOnline) {
            requestCall();
        } else {
            mHandler.postDelayed(reCallRunnable, 3000);
        }
        mBinding.setPhoneType(1);
        mBinding.setPhoneStatus(3);
        mBinding.callStatus.setText("正在呼叫中...");
    }

    public void checkUserOnline(String rid) {
        // The field is set only from the callback, so isOnline holds whatever the latest answer
        // was, not necessarily the answer to this call.
        moonVideoSDK.checkUserOnline(rid, online -> isOnline = online);
    }

    private void requestCall() {
        moonVideoSDK.startCalling(remoteUid, 1,VideoActivity.this);
        mBinding.setPhoneType(moonVideoSDK.getPhoneType());
        mBinding.setPhoneStatus(moonVideoSDK.getCurrentStatus());
    }

    private void startRing(boolean isOutGoing) {
        int ring;
        if (isOutGoing) {
            ring = R.raw.basic_tones;
        } else {
            ring = R.raw.basic_ring;
        }
        // An existing player is reused, so the tone chosen by isOutGoing applies only when no
        // player exists yet.
        if (player == null) {
            player = MediaPlayer.create(this, ring);
        }
        player.setLooping(true);
        player.start();
    }

    private void stopRing() {
        // The player is released and dropped. Nulling it makes the next startRing create a fresh
        // one with the right tone.
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }
            player.release();
            player = null;
        }
    }

    @Override
    public void onSuccess() {
        mBinding.setPhoneType(moonVideoSDK.getPhoneType());
        mBinding.setPhoneStatus(moonVideoSDK.getCurrentStatus());
        Log.e("TIHU", "===================Call success");
    }

    @Override
    public void onError(int code, String msg) {
        // 7 对方正忙、8 对方不在线：显示引擎给出的原因
        showToast(code == 7 || code == 8 ? msg : "视频拨打失败");
        Log.e("TIHU", "code = " + code + ",msg=" + msg);
        finish();
    }

    final void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so incoming calls get the status text reset each time the screen
        // returns.
        if (direction != 1) {
            mBinding.setPhoneType(moonVideoSDK.getPhoneType());
            mBinding.setPhoneStatus(moonVideoSDK.getCurrentStatus());
            mBinding.callStatus.setText("来电中...");
        }
        if (deviceInfo == null) {
            mBinding.fromIcon.setImageResource(R.drawable.icon_head_boy);
            mBinding.nameTv.setText("未知");
        } else {
            mBinding.nameTv.setText(deviceInfo.getName());
            mBinding.tvCallTitle.setText("与" + deviceInfo.getName() + "的对话");
            mBinding.tvCallTitle.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(deviceInfo.getAvator())) {
                Picasso.with(this).load(deviceInfo.getAvator()).placeholder(R.drawable.icon_head_boy).error(R.drawable.icon_head_boy).fit().into(mBinding.fromIcon);
            } else {
                mBinding.fromIcon.setImageResource(R.drawable.icon_head_boy);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Queued re-call runnables are dropped before the handler is nulled, so none can run on a
        // destroyed activity.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        reCallTimes = 0;
        // Undoes the addPhoneStatusListener in initListener.
        moonVideoSDK.removePhoneStatusListener(this);
        stopRing();
    }

    private void initListener() {
        // The local preview is drawn on top of the decode surface through the two z-order calls.
        mBinding.surfaceView.setCodeStatus(1);
        mBinding.surfaceView.setTopshow(true);
        mBinding.surfaceView.setZOrderOnTop(true);
        mBinding.surfaceView.setZOrderMediaOverlay(true);
        mBinding.decodeSurfaceView.setCodeStatus(0);
        initCallListener();
        initCallVideoListener();
        initRingVideoListener();
        initVoiceListener();
        initRingVoiceListener();
        moonVideoSDK.addPhoneStatusListener(this);
    }

    public void initCallVideoListener() {
        mBinding.callVideo.cancel.setOnClickListener(v -> moonVideoSDK.cancel());
        mBinding.callVideo.toVoice.setOnClickListener(v -> moonVideoSDK.changetoVoice());
    }

    public void initRingVideoListener() {
        mBinding.ringVideo.pickup.setOnClickListener(v -> moonVideoSDK.answer(new ITCallBack() {
            @Override
            public void onSuccess() {
                Log.d("TIHU", "Answer success");
            }

            @Override
            public void onError(int error, String msg) {
                showToast("应答出错");
                Log.d("TIHU", "error = " + error + ",msg = " + msg);
                finish();
            }
        }));
        mBinding.ringVideo.refuse.setOnClickListener(v -> moonVideoSDK.refuse());
        mBinding.ringVideo.toVoice.setOnClickListener(v -> moonVideoSDK.changetoVoicePickUp(new ITCallBack() {
            @Override
            public void onSuccess() {
                Log.d("TIHU", "回复文字成功");
            }

            @Override
            public void onError(int errorCode, String reason) {
                showToast("回复文字失败");
            }
        }));

    }

    /*ringVoice*/
    public void initRingVoiceListener() {
        mBinding.ringVoice.pickup.setOnClickListener(v -> moonVideoSDK.answer(new ITCallBack() {
            @Override
            public void onSuccess() {
                Log.d("TIHU", "Answer success");
            }

            @Override
            public void onError(int error, String msg) {
                showToast("应答出错");
                Log.d("TIHU", "error = " + error + ",msg = " + msg);
                finish();
            }
        }));
        mBinding.ringVoice.refuse.setOnClickListener(v -> moonVideoSDK.refuse());
    }


    /*video*/
    public void initCallListener() {
        mBinding.pickupVideo.selectCamera.setOnClickListener(v -> moonVideoSDK.changeCamera());
        mBinding.ivSwitchCamera.setOnClickListener(v -> moonVideoSDK.changeCamera());
        mBinding.pickupVideo.switchVideo.setOnClickListener(v -> {
            // isCameraOpen starts true, so the first tap turns the camera off.
            if (isCameraOpen) {
                isCameraOpen = false;
                moonVideoSDK.stopCamera();
                mBinding.pickupVideo.switchVideo.setIconView(R.mipmap.icon_call_camera_off);
                mBinding.pickupVideo.switchVideo.setVideo_title("摄像头已关");

            } else {
                isCameraOpen = true;
                moonVideoSDK.openCamera();
                mBinding.pickupVideo.switchVideo.setIconView(R.mipmap.icon_call_camera_on);
                mBinding.pickupVideo.switchVideo.setVideo_title("摄像头已开");
            }
        });
        mBinding.pickupVideo.shudown.setOnClickListener(v -> moonVideoSDK.hanup());    //挂断
        mBinding.pickupVideo.toVoice.setOnClickListener(v -> moonVideoSDK.changetoVoice());
        mBinding.pickupVideo.muteVoice.setOnClickListener(v -> {
            // setMute is called in both branches, so the local flag only picks the label and icon.
            if (!isMute) {
                isMute = true;
                moonVideoSDK.setMute();
                mBinding.pickupVideo.muteVoice.setVideo_title("麦克风已关");
                mBinding.pickupVideo.muteVoice.setIconView(R.mipmap.icon_call_mute);
            } else {
                isMute = false;
                moonVideoSDK.setMute();
                mBinding.pickupVideo.muteVoice.setVideo_title("麦克风已开");
                mBinding.pickupVideo.muteVoice.setIconView(R.mipmap.icon_call_unmute);
            }
        });
    }

    private void openSpeaker() {
        try {
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            audioManager.setMode(AudioManager.MODE_IN_CALL);
            // Stream 0 is the voice-call stream. Its volume goes to the maximum only when the
            // speaker was off.
            audioManager.getStreamVolume(0);
            if (!audioManager.isSpeakerphoneOn()) {
                audioManager.setMode(AudioManager.MODE_IN_CALL);
                audioManager.setSpeakerphoneOn(true);
                audioManager.setStreamVolume(0, audioManager.getStreamMaxVolume(0), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isSpeakerphoneOn() {
        AudioManager audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        return audioManager.isSpeakerphoneOn();
    }

    /*voice*/
    public void initVoiceListener() {
        mBinding.voiceContainer.silence.setOnClickListener(v -> {
            moonVideoSDK.setMute();
            mBinding.voiceContainer.silence.toggle();
        });
        mBinding.voiceContainer.cancel.setOnClickListener(v -> {
            // Status 2 hangs up. Otherwise an outgoing call is cancelled and an incoming one
            // refused.
            if (moonVideoSDK.getCurrentStatus() == 2) {
                moonVideoSDK.hanup();
            } else if (moonVideoSDK.isCallOut()) {
                moonVideoSDK.cancel();
            } else {
                moonVideoSDK.refuse();
            }
        });
        mBinding.voiceContainer.handFree.setOnClickListener(v -> {
            moonVideoSDK.changeSoundType();
            mBinding.voiceContainer.handFree.toggle();
        });
    }

    private void setCallButtonsEnabled(boolean enabled) {
        mBinding.voiceContainer.silence.setEnabled(enabled);
        mBinding.voiceContainer.cancel.setEnabled(enabled);
        mBinding.voiceContainer.handFree.setEnabled(enabled);
        mBinding.pickupVideo.shudown.setEnabled(enabled);
        mBinding.pickupVideo.toVoice.setEnabled(enabled);
        mBinding.pickupVideo.selectCamera.setEnabled(enabled);
        mBinding.ringVoice.pickup.setEnabled(enabled);
        mBinding.ringVoice.refuse.setEnabled(enabled);
        mBinding.ringVideo.toVoice.setEnabled(enabled);
        mBinding.ringVideo.refuse.setEnabled(enabled);
        mBinding.ringVideo.pickup.setEnabled(enabled);

    }

    /*call and answer Status*/
    @Override
    public void PhoneStatusChanged(int phoneStatus,int phoneType,String msg) {
        switch (phoneStatus) {
            // Any status other than 1, 2, 3, 20 or 30 closes the screen; a busy watch (status 0,
            // type 4) says so first.
            default:
                if (phoneStatus == 0 && phoneType == 4) {
                    showToast("对方正忙");
                }
                finish();
                break;
            // Status 2 is the state in which the voice cancel button hangs up, so the ring stops
            // here. Type 2 takes its sound type from the hands-free toggle. Other types show the
            // video title and camera switch, and pass true only for type 1.
            case 2:
                stopRing();
                mBinding.setPhoneStatus(2);
                if (moonVideoSDK.getPhoneType() == 2) {
                    moonVideoSDK.setSoundType(mBinding.voiceContainer.handFree.isSelect());
                } else {
                    mBinding.tvCallTitle.setVisibility(View.VISIBLE);
                    mBinding.centerLl.setVisibility(View.GONE);
                    mBinding.ivSwitchCamera.setVisibility(View.VISIBLE);
                    moonVideoSDK.setSoundType(moonVideoSDK.getPhoneType() == 1);
                }
                break;
            case 20:
                mBinding.callStatus.setText("通话连接中...");
                break;
            case 1:
            case 3:
            case 30:
                mBinding.setPhoneType(moonVideoSDK.getPhoneType());
                mBinding.setPhoneStatus(moonVideoSDK.getCurrentStatus());
                break;
        }
        Log.e("TIHU", "phoneStatus=" + phoneStatus + ",dir=" + moonVideoSDK.isCallIn());
    }

    @Override
    public void phoneTypeChage() {
        //通知类型转化，同时根据类型更改功放。
        mBinding.setPhoneType(moonVideoSDK.getPhoneType());
        // Same rule as status 2 in PhoneStatusChanged, applied again whenever the call type
        // changes.
        if (moonVideoSDK.getPhoneType() == 2) {
            moonVideoSDK.setSoundType(mBinding.voiceContainer.handFree.isSelect());
        } else {
            moonVideoSDK.setSoundType(moonVideoSDK.getPhoneType() == 1);
        }
    }

    @Override
    public void settime(int time) {
        // Called on every timer tick, so buttons are re-enabled each second the timer reports.
        setCallButtonsEnabled(true);
        mBinding.timeTv.setText(getConvertTime(time));
    }

    /**
     * Hours appear only above 3600 seconds. 3725 gives "01:02:05" and 125 gives "02:05".
     */
    public static String getConvertTime(long time) {
        String resultTime = "";
        if (time > 3600) {
            resultTime = formatTime(getHour(time)) + ":" + formatTime(getMin(time)) + ":" + formatTime(getSec(time));
        } else {
            resultTime = formatTime(getMin(time)) + ":" + formatTime(getSec(time));
        }
        return resultTime;
    }

    public static String formatTime(long time) {
        StringBuilder sb = new StringBuilder(2);
        // Only 0 to 9 get a leading zero. Negative values and values of 100 or more are printed as
        // they are.
        if (0 <= time && time <= 9) {
            sb.append("0");
        }
        sb.append(time);
        return sb.toString();
    }

    public static long getHour(long seconds) {
        return seconds / 3600;
    }

    //得到分钟数
    public static long getMin(long seconds) {
        return seconds % 3600 / 60;
    }

    //得到秒数
    public static long getSec(long seconds) {
        return seconds % 60;
    }
}
