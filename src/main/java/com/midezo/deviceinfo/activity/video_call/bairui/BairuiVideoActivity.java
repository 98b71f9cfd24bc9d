/*
 * onCreate reads the call parameters from the intent, places an outgoing call or waits on an
 * incoming one, and starts a one-second ticker on the main looper. The ticker, engine events, the
 * hang-up button and the back key all end in endCall, which the `ended` flag limits to a single
 * run. endCall either asks the presenter to upload the durations and closes in uploadSuccess or
 * uploadFailed, or closes at once. onDestroy finishes the engine call if endCall never ran.
 */
package com.midezo.deviceinfo.activity.video_call.bairui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.brvideo.core.BaseMethod;
import com.lk.baselibrary.brvideo.core.BussinessCenter;
import com.lk.baselibrary.brvideo.event.OnAnyChatVideoCallEvent;
import com.lk.baselibrary.constants.Constants;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.activity.video_call.juphoon.DaggerJuPhoonVideoComponent;
import com.midezo.deviceinfo.activity.video_call.juphoon.JuPhoonVideoContract;
import com.midezo.deviceinfo.activity.video_call.juphoon.JuPhoonViewPresenter;
import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.midezo.deviceinfo.base.mvp.BasePresenterActivity;
import com.midezo.deviceinfo.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * AnyChat(百锐)视频/语音通话界面：拨出时呼叫手表并等待接听，来电时响铃、可接听；接通后显示通话时长，
 * 到最长通话时间(limit_time)自动挂断，拨出未在等待时间(wait_time)内接听也挂断；结束后上报通话时长。
 * 呼叫、接听、挂断交给 BussinessCenter，引擎的回复(2)、开始(3)、结束(4)以 OnAnyChatVideoCallEvent 到达。
 */
public class BairuiVideoActivity extends BasePresenterActivity<JuPhoonViewPresenter> implements JuPhoonVideoContract.IView {

    /**
     * Main-looper handler, so the ticker can update views directly.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TextView tvTitle;
    private TextView tvCallTime;
    private View ivPickUp;

    private int callDirection;
    private int callType;
    /**
     * Seconds; 0 (the default) turns off the unanswered-call timeout.
     */
    private int maxWaitTime;
    /**
     * Seconds; 0 (the default) turns off the call-length limit.
     */
    private int maxCallTime;
    private String videoImei;
    private String videoId;
    /**
     * AnyChat user id of the watch; events for any other user are ignored.
     */
    private int peerId;
    private String name;
    /**
     * Set when the engine reports a reply or start; it switches the ticker from counting wait time
     * to counting call time.
     */
    private boolean talking = false;
    /**
     * Once set, engine events are ignored and further endCall calls do nothing.
     */
    private boolean ended = false;
    private int seconds = 0;//通话时长
    private int waitSeconds = 0;//接通前的等待时长

    /**
     * Ticks once per second. With limit_time 60, the 60th talking tick hangs up. With wait_time 30
     * on an outgoing call, the 30th unanswered tick hangs up. Incoming calls never time out here.
     */
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (talking) {
                // Pre-increment, so the first display after one second reads 1 second.
                tvCallTime.setText(BaseMethod.getTimeShowString(++seconds));
                if (maxCallTime > 0 && seconds >= maxCallTime) {
                    ToastUtil.showShortToast("通话时间已到");
                    hangUp();
                    return;
                }
            } else if (++waitSeconds >= maxWaitTime && maxWaitTime > 0 && callDirection == Constants.CALL_OUT) {
                ToastUtil.showShortToast(name + "未接听...");
                hangUp();
                return;
            }
            // Reschedules only while the call goes on; both hang-up branches return first.
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNotitlbar();
        setContentView(R.layout.activity_bairui_video);
        DaggerJuPhoonVideoComponent.builder()
                .appComponent(MyApplication.getAppComponent())
                .activityModule(new ActivityModule(this, this))
                .baseModule(new BaseModule())
                .build()
                .inject(this);
        tvTitle = findViewById(R.id.tv_title_in);
        tvCallTime = findViewById(R.id.chronometer);
        ivPickUp = findViewById(R.id.iv_pick_up);
        // Missing extras default to an outgoing video call.
        callDirection = getIntent().getIntExtra("call_direction", Constants.CALL_OUT);
        callType = getIntent().getIntExtra("call_type", Constants.VIDEO_CALL);
        maxWaitTime = getIntent().getIntExtra("wait_time", 0);
        maxCallTime = getIntent().getIntExtra("limit_time", 0);
        videoImei = getIntent().getStringExtra("video_imei");
        videoId = getIntent().getStringExtra("video_id");
        // Integer.parseInt throws NumberFormatException if "device_account" is missing or not a
        // number.
        peerId = Integer.parseInt(getIntent().getStringExtra("device_account"));
        // The name comes from the local device table; an unknown or missing imei shows "未知".
        DeviceInfo deviceInfo = videoImei == null ? null : GreenDaoManager.getInstance().getNewSession().getDeviceInfoDao().load(videoImei);
        name = deviceInfo == null ? "未知" : deviceInfo.getName();
        // Registered before the call request is sent so the first reply event is not missed.
        EventBus.getDefault().register(this);
        // Global in-call flag, cleared by endCall or onDestroy.
        MyApplication.getInstance().setCallIng(true);
        findViewById(R.id.iv_hand_down).setOnClickListener(v -> hangUp());
        // Pick-up only sends an accept; the screen switches to talking when the engine's reply or
        // start event arrives.
        ivPickUp.setOnClickListener(v -> BussinessCenter.getBussinessCenter().videoCallReply(peerId, true));
        if (callDirection == Constants.CALL_IN) {
            tvTitle.setText(name + (callType == Constants.VIDEO_CALL ? " 邀请你视频通话..." : " 邀请你语音通话..."));
        } else {
            ivPickUp.setVisibility(View.GONE);
            tvTitle.setText("正在等待 " + name + " 接听...");
            BussinessCenter.getBussinessCenter().videoCallRequest(peerId, callType == Constants.VIDEO_CALL ? "video" : "voice");
        }
        // The first tick comes one second after the screen opens.
        handler.postDelayed(ticker, 1000);
    }

    @Override
    public int getTitleText() {
        return R.string.video_call_title;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallEvent(OnAnyChatVideoCallEvent event) {
        // Events for other users, or those arriving after the call ended, are dropped.
        if (event.getDwUserId() != peerId || ended) return;
        // A reply with a nonzero code means the call failed: ERROR_OFFLINE gets its own message
        // and any other code is shown as a refusal.
        if (event.getDwEventType() == BussinessCenter.EVENT_REPLY && event.getDwErrorCode() != 0) {
            ToastUtil.showShortToast(event.getDwErrorCode() == BussinessCenter.ERROR_OFFLINE ? "视频服务未登录" : name + "拒绝了通话");
            endCall();
        } else if (event.getDwEventType() == BussinessCenter.EVENT_REPLY || event.getDwEventType() == BussinessCenter.EVENT_START) {
            talking = true;
            ivPickUp.setVisibility(View.GONE);
            tvTitle.setText("与" + name + "通话中");
            tvCallTime.setText(BaseMethod.getTimeShowString(seconds));
        } else if (event.getDwEventType() == BussinessCenter.EVENT_FINISH) {
            ToastUtil.showShortToast("对方已挂断");
            endCall();
        }
    }

    /**
     * Tells the engine to finish the call, then closes locally; endCall alone is for calls the
     * peer has already ended.
     */
    private void hangUp() {
        BussinessCenter.getBussinessCenter().videoCallFinish(peerId);
        endCall();
    }

    /** 结束通话：拨出的或接通过的通话上报时长与等待时长，上报完成后关闭 */
    private void endCall() {
        if (ended) return;
        ended = true;
        handler.removeCallbacks(ticker);
        MyApplication.getInstance().setCallIng(false);
        // Outgoing calls, and incoming calls that lasted at least one second, are uploaded; an
        // incoming call rejected before answering just closes.
        if (callDirection == Constants.CALL_OUT || seconds > 0) {
            mPresenter.submitTotalDuration(videoImei, seconds, videoId, waitSeconds);
        } else {
            finish();
        }
    }

    /**
     * Upload callbacks close the screen once the durations are sent.
     */
    @Override
    public void uploadSuccess() {
        finish();
    }

    /**
     * A failed upload is not retried; the screen closes either way.
     */
    @Override
    public void uploadFailed(boolean isNormalFinish) {
        finish();
    }

    /**
     * Back hangs up instead of closing directly, so the engine is told and the durations are
     * uploaded first.
     */
    @Override
    public void onBackPressed() {
        hangUp();
    }

    @Override
    protected void onDestroy() {
        // Removes any pending ticker post so it cannot run after destruction.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        // If the screen is destroyed before endCall runs, the engine call is still finished and
        // the flag cleared, but no durations are uploaded.
        if (!ended) {
            BussinessCenter.getBussinessCenter().videoCallFinish(peerId);
            MyApplication.getInstance().setCallIng(false);
        }
        super.onDestroy();
    }
}
