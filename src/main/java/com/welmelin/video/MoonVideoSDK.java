/*
 * Front end of the video-call library: calls, answers, hang-ups, mute and speaker are forwarded to
 * the PhoneManager singleton, and results of calling, answering and voice pick-up are posted to
 * the main thread. At login the SDK registers itself as a phone status listener. Status 2 builds
 * the media pipeline: timer, AMR playback and recording, and for video calls an H264 encoder fed
 * by the camera plus playback into videoDevice. Status 0 tears the pipeline down, and a switch to
 * voice stops only the video parts. mediaRunning and the instance lock keep start and stop from
 * running twice or at the same time.
 */
package com.welmelin.video;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import com.welmelin.video.callback.ITCallBack;
import com.welmelin.video.callback.PhoneStatusListener;
import com.welmelin.video.callback.SimpleITCallBack;
import com.welmelin.video.camera.VideoCamera;
import com.welmelin.video.decoder.h264.AVPlayBack;
import com.welmelin.video.decoder.h264.VideoDevice;
import com.welmelin.video.decoder.opencoreamr.OpenCoreAudioDecoder;
import com.welmelin.video.encoder.h264.H264Encoder;
import com.welmelin.video.encoder.opencoreamr.OpenCoreAudioEncoder;

/**
 * 视频通话SDK的对外接口：登录信令、拨打/接听/挂断等交给 PhoneManager；
 * 进入通话（状态2）后开启摄像头、H264编码、录音AMR编码以及对方音视频的解码播放，回到空闲（状态0）时全部停止。
 */
public class MoonVideoSDK implements PhoneStatusListener {
    private static MoonVideoSDK instance;

    public interface ChatSDKListener {
        void connect();

        void disConnect();
    }

    public interface UserOnlineListener {
        void userOnline(boolean online);
    }

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final VideoDevice videoDevice = new VideoDevice();
    private final VideoCamera camera = new VideoCamera();
    /**
     * Whether the camera should run once a video call is active; stopCamera clears it, and
     * stopMedia sets it back to true for the next call.
     */
    private boolean cameraOpen = true;
    private boolean mediaRunning = false;
    private OpenCoreAudioEncoder audioEncoder;
    private OpenCoreAudioDecoder audioDecoder;
    private H264Encoder videoEncoder;
    private AVPlayBack playBack;

    private MoonVideoSDK(Context context) {
        // The application context is kept, so the singleton does not hold on to whatever activity
        // first asked for it.
        this.context = context.getApplicationContext();
    }

    public static synchronized MoonVideoSDK getInstance(Context context) {
        if (instance == null) {
            instance = new MoonVideoSDK(context);
        }
        return instance;
    }

    private PhoneManager phone() {
        return PhoneManager.getInstance();
    }

    //初始化并以 uid 登录信令服务器
    public void login(String appId, String appSecret, String uid, ChatSDKListener listener) {
        // PhoneManager is initialised only while it has no SDK config, so later logins reuse the
        // first appId and appSecret.
        if (phone().getSDKConfig() == null) {
            phone().init(context, appId, appSecret);
        }
        phone().addPhoneStatusListener(this);
        phone().setChatSDKListener(listener);
        phone().loginChatSDK(uid);
    }

    public boolean isLogin() {
        return phone().getSDKConfig() != null && phone().checkLogin();
    }

    public void addPhoneStatusListener(PhoneStatusListener listener) {
        phone().addPhoneStatusListener(listener);
    }

    public void removePhoneStatusListener(PhoneStatusListener listener) {
        phone().removePhoneStatusListener(listener);
    }

    //type 1 视频 2 语音
    public void startCalling(String uid, int type, ITCallBack callBack) {
        phone().startCalling(type, uid, onUiThread(callBack));
    }

    //结果与状态回调一样在UI线程交给调用方
    private ITCallBack onUiThread(ITCallBack callBack) {
        // Each result is posted to the main looper, so the caller's callback runs on the main
        // thread whichever thread PhoneManager reports from.
        return new ITCallBack() {
            @Override
            public void onSuccess() {
                mainHandler.post(callBack::onSuccess);
            }

            @Override
            public void onError(int code, String msg) {
                mainHandler.post(() -> callBack.onError(code, msg));
            }
        };
    }

    public void checkUserOnline(String uid, UserOnlineListener listener) {
        phone().userLogin(uid, listener);
    }

    public void answer(ITCallBack callBack) {
        phone().answer(onUiThread(callBack));
    }

    public void refuse() {
        // Refuse, cancel and hang-up pass a SimpleITCallBack, so the caller gets no result back.
        phone().refuse(new SimpleITCallBack());
    }

    public void cancel() {
        phone().cancel(new SimpleITCallBack());
    }

    public void hanup() {
        phone().hangUp(new SimpleITCallBack());
    }

    //通话中切换为语音
    public void changetoVoice() {
        // The second argument is false here and true in changetoVoicePickUp; that is the only
        // difference between the two calls.
        phone().changeVoice(new SimpleITCallBack(), false);
    }

    //来电时以语音接听
    public void changetoVoicePickUp(ITCallBack callBack) {
        phone().changeVoice(onUiThread(callBack), true);
    }

    public void changeCamera() {
        camera.switchCamera();
    }

    public void openCamera() {
        // The flag is set even when there is no encoder; startMedia then opens the camera once the
        // encoder exists. Frames go straight to the encoder at the local size from PhoneManager.
        cameraOpen = true;
        if (videoEncoder != null) {
            camera.start(PhoneManager.localwidth, PhoneManager.localheight, videoEncoder::putData);
        }
    }

    public void stopCamera() {
        // Clearing the flag also keeps startMedia from reopening the camera until a running call
        // ends.
        cameraOpen = false;
        camera.stop();
    }

    public void setMute() {
        phone().setMute();
    }

    public void setSoundType(boolean speaker) {
        phone().setSoundType(speaker);
    }

    public void changeSoundType() {
        phone().changeSoundType();
    }

    public int getPhoneType() {
        return phone().getPhoneType();
    }

    public int getCurrentStatus() {
        return phone().getCurrentStatus();
    }

    public boolean isCallOut() {
        return phone().isCallOut();
    }

    public boolean isCallIn() {
        return phone().isCallIn();
    }

    //对方画面的显示
    public VideoDevice getVideoDevice() {
        return videoDevice;
    }

    @Override
    public void PhoneStatusChanged(int status, int type, String touid) {
        if (status == 2) {
            startMedia();
        } else if (status == 0) {
            stopMedia();
        }
    }

    @Override
    public void phoneTypeChage() {
        // Switching to voice during a call stops the camera, encoder and playback but keeps audio;
        // a later switch back to video does not restart them here.
        if (mediaRunning && phone().getPhoneType() == 2) {
            stopVideo();
        }
    }

    @Override
    public void settime(int time) {
    }

    /**
     * Repeated status 2 reports are ignored while media runs. Audio playback and recording start
     * for every call, and both the recorder and the H264 encoder are handed the PhoneManager.
     */
    private synchronized void startMedia() {
        if (mediaRunning) {
            return;
        }
        mediaRunning = true;
        phone().startTimer();
        audioDecoder = new OpenCoreAudioDecoder();
        audioDecoder.createTrack();
        audioDecoder.startTrack();
        audioEncoder = new OpenCoreAudioEncoder();
        audioEncoder.createDefaultAudio(MediaRecorder.AudioSource.VOICE_COMMUNICATION);
        audioEncoder.startRecord(phone());
        if (phone().getPhoneType() == 1) {
            videoEncoder = new H264Encoder();
            // The encoder is sized and started before openCamera, which starts the camera only
            // when videoEncoder is set.
            videoEncoder.resetSize(PhoneManager.localwidth, PhoneManager.localheight, PhoneManager.bitrate);
            videoEncoder.startEncoder(phone());
            if (cameraOpen) {
                openCamera();
            }
            playBack = new AVPlayBack(videoDevice);
            playBack.start();
        }
    }

    private synchronized void stopVideo() {
        // The camera stops first so no frame reaches a stopped encoder; nulling the encoder makes
        // a later openCamera leave the camera off.
        camera.stop();
        if (videoEncoder != null) {
            videoEncoder.stopEncoder();
            videoEncoder = null;
        }
        if (playBack != null) {
            playBack.stop();
            playBack = null;
        }
    }

    private synchronized void stopMedia() {
        if (!mediaRunning) {
            return;
        }
        mediaRunning = false;
        stopVideo();
        // audioEncoder and audioDecoder are set here, because mediaRunning only became true after
        // startMedia created them.
        audioEncoder.stopRecord();
        audioDecoder.stopTrack();
        if (phone().rtcLogic != null) {
            phone().rtcLogic.disconnectVideoServices();
        }
        cameraOpen = true;
    }
}
