/*
 * Runs one-to-one audio and video calls over a chat signaling client: it logs in and reconnects,
 * places and receives invites, answers, hangs up, and sends out encoded media. Call progress lives
 * in currentStatus. It is moved forward by public methods such as startCalling, answer, refuse,
 * hangUp and cancel, and by signaling callbacks such as onInvite, onAnswer, onHangUp and onCancel.
 * Each change goes to the registered PhoneStatusListeners on the UI thread. Encoded video lands in
 * a one-slot queue through encodeData, and readAudio batches audio buffers, pairs each batch with
 * the newest video frame and hands the packet to SyncSendAVData. Static fields hold the per-call
 * media settings taken from the peer's room data, and reset restores them with audio routing,
 * timers and counters when a call ends; init must run before anything else.
 */
package com.welmelin.video;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import bolts.Task;

import com.valnovia.chat.common.chat.VideoMessageBody;
import com.valnovia.chat.sdk.ChatSdkClient;
import com.valnovia.chat.sdk.SdkConfig;
import com.valnovia.video.proto.VideoProtos;
import com.timoon.videolib.R;
import com.welmelin.video.avdata.FriendLiveCheck;
import com.welmelin.video.avdata.SyncSendAVData;
import com.welmelin.video.callback.ITCallBack;
import com.welmelin.video.callback.PhoneStatusListener;
import com.welmelin.video.callback.SimpleITCallBack;
import com.welmelin.video.callback.SimpleLogicCallBack;
import com.welmelin.video.encoder.EncoderListener;
import com.welmelin.video.encoder.RecordStreamListener;
import com.welmelin.video.http.RTCLogic;
import com.welmelin.video.socket.AbstractVideoClient;
import com.welmelin.video.socket.manager.IVideoAuthManager;
import com.welmelin.video.tlv.req.AVDataReq;
import com.welmelin.video.tlv.req.AudioDataReq;
import com.welmelin.video.tlv.resp.AuthDataResp;
import com.welmelin.video.utils.AMRUtil;
import com.welmelin.video.utils.ByteUtils;
import com.welmelin.video.utils.Crc32Util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;
import org.tmoonslf4j.Logger;
import org.tmoonslf4j.LoggerFactory;

/**
 * Receives raw audio batches through readAudio and encoded video frames through encodeData, and is
 * held as a lazily built singleton that destroy discards.
 */
public class PhoneManager implements RecordStreamListener , EncoderListener {

    private Logger logger = LoggerFactory.getLogger(getClass());

    /**
     * Created on the first getInstance call; destroy sets it back to null so the next getInstance
     * builds a new manager, while the static media fields keep whatever values they had.
     */
    private static PhoneManager phoneManager;
    private ChatSdkClient apiClient;
    private SdkConfig config;
    private String currentUid;
    IVideoAuthManager mAuthManager;
    public AbstractVideoClient videoClient;
    RTCLogic rtcLogic;
    private MoonVideoSDK.ChatSDKListener listener;
    /**
     * Set only through setSystemPhoneCalling; while true, incoming invites are rejected as busy
     * and startCalling fails at once with error code 3.
     */
    private boolean SystemPhoneCalling = false;
    //当前状态
    private int currentStatus = 0;
    //1：视频 2：语音
    private int phoneType = 1;

    /**
     * Peer uid. Set from the invite sender when ringing, or after the media connection succeeds
     * when calling out; reset clears it, and isCalling and isCallingSameUid treat null as having
     * no call.
     */
    public String touid ;
    AudioManager audioManager;

    private VideoProtos.RoomInfo roomInfo;
    private VideoMessageBody videoMessageBody;
    ITMediaPlayer mediaPlayer;
    private ArrayList<PhoneStatusListener> listeners = new ArrayList<>();

    /**
     * Offset added to System.currentTimeMillis() when stamping outgoing packets; this class never
     * changes it from 0.
     */
    public long servicetime = 0;
    public int videoCodec = 1;
    public int audioCodec = 1;
    private int seq = 0;
    /**
     * Sequence number of audio packets. It stays 0 until the first packet of a call goes out,
     * which is what makes readAudio prepend the header, and reset zeroes it again.
     */
    private int audioseq = 0;
    /**
     * Elapsed call seconds, advanced once per second by the call timer and pushed to listeners
     * through settime.
     */
    private int time = 0;
    /**
     * Capacity 1, so it only ever holds the newest encoded frame: encodeData drops the older one
     * and getVideoData takes what is there.
     */
    public ArrayBlockingQueue<byte[]> h264Queue = new ArrayBlockingQueue<>(1);
    private static int defaultSize = 240;

    private final static int defwidth = 192;
    private final static int defheight = 192;
    /**
     * Room heartbeat period in milliseconds; startroomHeart also waits this long before the first
     * beat.
     */
    private static final long heartTime = 20000L;

    /**
     * Capture size the peer asked for, copied from room data on ring or pickup and put back to 192
     * by reset.
     */
    public  static int localwidth = defwidth;
    public  static int localheight = defheight;

    /**
     * Size of the peer's own video, taken from the same room data and reset to 192.
     */
    public static int remotewidth = defwidth ;
    public static int remoteheight = defheight ;
    public static int RTATION = 0;
    public static AMRUtil.AMRType AMRTYPE = AMRUtil.AMRType.AMR475;
    public static int bitrate = 100000 ;

    public static int MinAudioFrame = 5;
    public static int MinddleAudioFrame = 10;
    public static int MaxAudioFrame = 20;

    /**
     * Number of encoder buffers readAudio packs into one packet. Starts at MinAudioFrame (5), is
     * replaced by the peer's value on ring or pickup, and when it equals MaxAudioFrame only every
     * other packet is written.
     */
    public static int AudioFrame = MinAudioFrame;
    public static int frameTime = 20 ;
    public static int delayTime = 3000 ;
    /**
     * Toggled by readAudio only while AudioFrame equals MaxAudioFrame, to alternate between
     * sending and skipping; reset does not touch it, so the alternation carries over between
     * calls.
     */
    public static boolean delatTag = true;
    /**
     * Set false when encodeData stores a frame and true whenever getVideoData is polled; reset
     * sets it false.
     */
    public static boolean allowEncoder = false;
    /**
     * 1 for an incoming call (startRing), 2 for an outgoing one (startCalling), read by isCallIn
     * and isCallOut; reset leaves it as is.
     */
    public int call_type = 0;

    //audio type
    public boolean soundType = false;
    /**
     * Main-thread handler that carries the autohanup timeout and is passed to the media player.
     */
    private Handler hHandler = new Handler(Looper.getMainLooper());
    /**
     * Compared by isMsgWaite; this class only ever sets it to null, in reset.
     */
    private String msgId = null;
    /**
     * While true, readAudio sends the fixed array {1,2,3,4} in place of the recorded audio; reset
     * turns it back off.
     */
    private boolean ismute = false;

    /**
     * Flips mute on each call, so two calls in a row restore the previous setting.
     */
    public void setMute(){

        if (ismute){
            ismute = false;
        }else {
            ismute = true;
        }
    }

    /**
     * Called once per audio packet, so at most one video frame rides with each packet and frames
     * arriving between two packets overwrite each other. Returns null when none is queued; in both
     * paths allowEncoder becomes true.
     */
    public byte[] getVideoData(){
        if (h264Queue.size() > 0){
            byte[] bytes = h264Queue.poll();
            h264Queue.clear();
            allowEncoder = true;
            return bytes;
        }
        allowEncoder = true;
        return null;
    }


    /**
     * Lazily creates the single instance with no locking, so the first call should come from one
     * thread.
     */
    public static PhoneManager getInstance(){
        if (phoneManager == null){
            phoneManager = new PhoneManager();
        }
        return phoneManager;
    }

    public SdkConfig getSDKConfig(){

        return this.config;
    }

    /**
     * Must run before login, calls or audio routing, since later methods use audioManager,
     * rtcLogic, config and mediaPlayer directly.
     */
    public void init(Context context, String appId,String appSecret){
        this.videoClient = SingletonManager.getInstance().getVideoServiceClient();
        //sdk data init
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.mAuthManager = SingletonManager.getInstance().getVideoAuthManager();
        this.rtcLogic = new RTCLogic(context);
        //api data init

        this.config = SdkConfig.getInstance();
        this.config.init(appId,appSecret);
        this.mediaPlayer = ITMediaPlayer.getInstance(hHandler);
    }

    public void setChatSDKListener(MoonVideoSDK.ChatSDKListener listener){
        this.listener = listener;
    }
    /**
     * Consecutive reconnect attempts; zeroed by loginChatSDK, by each successful connect and when
     * reconnect gives up.
     */
    private AtomicInteger retryTime = new AtomicInteger(0);
    private boolean isFirstConnect = false;
    /**
     * Set by loginOut so that the close event after disConnect reports a disconnect to the
     * listener instead of retrying.
     */
    private boolean isLoginOut = false;
    /**
     * Does nothing if no client was ever created; otherwise the resulting onClose goes through
     * reconnect's logout branch.
     */
    public void loginOut(){
        if (apiClient != null){
            isLoginOut = true;
            apiClient.disConnect();
        }
    }

    /**
     * True after onConnect; cleared by onClose and by reconnect when it reports a disconnect.
     */
    private boolean loginStatus = false;
    public boolean checkLogin(){
        return  this.loginStatus;
    }


    public boolean checkVideoConnect(){
        if (apiClient == null) return false;
        return apiClient.isConnected();
    }

    /**
     * Clears retry state, then connects on a background thread. The client and its event listener
     * are built only on the first call after init or destroy; later calls reuse both and just
     * connect again with the new uid in config.
     */
    public void loginChatSDK(String uid){
        retryTime.set(0);
        isFirstConnect = false;
        isLoginOut = false;
        //login with uid
        Task.callInBackground(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                config.setUid(uid);
                // destroy nulls apiClient, so the next login after destroy builds a fresh client
                // and listener.
                if (apiClient == null){
                    apiClient = ChatSdkClient.getInstance(config);
                    apiClient.setListener(new ChatSdkClient.EventListener() {
                        @Override
                        public void onInvite(VideoProtos.RoomInfo room) {
                            // A second invite during any call state, or during a system phone
                            // call, is rejected as busy for that room only, leaving the current
                            // call's state and roomInfo untouched.
                            if (currentStatus != 0 || SystemPhoneCalling) {
                                //提示 后台比较忙
                                hangUp_busy(room);
                            } else {
                                roomInfo = room;
                                videoMessageBody = new VideoMessageBody(roomInfo.getRoomId(), roomInfo.getRoomHost(),roomInfo.getKvList());
                                if (currentStatus == 1 && touid.equals(videoMessageBody.getFromUid())){
                                   logger.info("wlf"," 持续 收到同一个用户通话邀请 "+touid );
                                }else {
                                    startRing();
                                }

                            }
                        }

                        @Override
                        public void onAnswer(VideoProtos.RoomInfo room) {
                            // roomInfo and videoMessageBody are replaced before pickup() checks
                            // the state, so an answer that arrives outside state 3 still
                            // overwrites the stored room data even though the state stays the
                            // same.
                            roomInfo = room;
                            videoMessageBody = new VideoMessageBody(roomInfo.getRoomId(), roomInfo.getRoomHost(),roomInfo.getKvList());
                            pickup();
                        }

                        @Override
                        public void onHangUp(VideoProtos.RoomInfo room) {
                            // Takes the first "reason" entry; when there is none the empty string
                            // sends shutDown_rec into its state-based branch.
                            String reason = "";
                            for (VideoProtos.VKv item : room.getKvList()) {
                                if (item.getKey().equals("reason")) {
                                    reason = item.getVal();
                                    break;
                                }
                            }
                            shutDown_rec(reason);
                        }

                        @Override
                        public void onCancel(VideoProtos.RoomInfo room) {
                            // Cancels for any other room, or with no room stored, are ignored so a
                            // stale cancel cannot end the current call.
                            if (roomInfo != null && room.getRoomId().equals(roomInfo.getRoomId())) {
                                cancel();
                            }
                        }

                        @Override
                        public void onChangeType(VideoProtos.RoomInfo room) {
                            phoneTypeChage();
                        }

                        // Each close clears login status and goes through reconnect, which either
                        // tries again or tells the listener about the disconnect.
                        @Override
                        public void onClose() {
                            loginStatus = false;
                            logger.info("wlf", "reconnect:连接关闭 " + retryTime.get());
                            reconnect();

                        }

                        @Override
                        public void onConnect() {
                            retryTime.set(0);
                            logger.info("wlf", "reconnect:连接成功 " + retryTime.get());
                            // Every successful connect sets loginStatus. Only the first one after
                            // loginChatSDK, or after retries ran out, calls connect(). Later
                            // reconnects do not notify the listener again.
                            loginStatus = true;
                            if (!isFirstConnect) {
                                isFirstConnect = true;
                                listener.connect();
                            }

                        }
                    });


                }
                // currentUid is only updated if connect returns normally; a thrown connect goes
                // straight into the retry loop.
                try {
                    apiClient.connect();
                    currentUid = uid;
                }catch (Exception e){
                    e.printStackTrace();
                    reconnect();
                }
                return null;

            }
        });

    }

    /**
     * Worked example: a close with retryTime 0 makes it 1 and connects again. If connect throws,
     * the retry runs after 3 seconds with 2, then 3. The next pass reaches 4 and gives up, zeroing
     * the counter and isFirstConnect so the next successful connect fires listener.connect again.
     * So each cycle makes at most three connect attempts.
     */
    private void reconnect(){
            if (isLoginOut) {
                if (listener != null) {
                    loginStatus = false;
                    listener.disConnect();
                }
            }else {
                try {
                    retryTime.incrementAndGet();
                    if (retryTime.get() < 4) {
                        apiClient.connect();
                        logger.info("wlf", "reconnect:连接并登陆 " + retryTime.get());
                    }else {
                        retryTime.set(0);
                        isFirstConnect = false;
                        if (listener != null) {
                            loginStatus = false;
                            listener.disConnect();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (retryTime.get() < 4){
                        // The 3-second delayed retry runs only when connect throws; when connect
                        // returns normally, the next attempt waits for another onClose.
                        Task.delay(3000).continueWith(task -> {
                            reconnect();
                            return null;
                        });
                    }else {
                        retryTime.set(0);
                        isFirstConnect = false;
                        if (listener != null) {
                            loginStatus = false;
                            listener.disConnect();
                        }
                    }

                }
            }

    }


    /**
     * Values used here: 0 idle, 30 outgoing room setup, 3 invite delivered and waiting for the
     * peer, 1 incoming call ringing, 20 answering while the media servers connect, 2 in call.
     */
    public int getCurrentStatus() {
        return currentStatus;
    }

    /**
     * Writes the state directly, without any listener event or reset.
     */
    public void setCurrentStatus(int currentStatus) {
        this.currentStatus = currentStatus;
    }

    /**
     * With no peer set, outside outgoing call setup (30), this also runs reset(), so the query
     * changes audio routing and per-call state.
     */
    public boolean isCalling(){
        if (touid == null && this.currentStatus != 30) {
            this.reset();
            return false;
        }
        if (this.currentStatus != 0)   return true;
        return false;
    }
    /**
     * True while answering (20) or while an outgoing invite waits for the peer (3).
     */
    public boolean isPickupWating(){
        if (currentStatus == 20 || currentStatus == 3 ){
            return true;
        }
       return false;
    }

    /**
     * Unlike isCalling, this resets even during outgoing setup (30) when no peer is set yet; uid
     * must be non-null whenever a call is active.
     */
    public boolean isCallingSameUid(String uid){
        if (touid == null){
            reset();
            return false;
        }

        if    (this.currentStatus != 0 &&   uid.equals(touid))
            return true;
        return false;
    }

    /**
     * Covers the two waiting states, incoming ringing and outgoing invite, in which the autohanup
     * timeout still ends the call.
     */
    public boolean isreadyToPickup(){
        if (this.currentStatus == 3 || this.currentStatus == 1)   return true;
        return false;
    }
    public boolean videoPickup(){
       if (this.phoneType == 1 && this.currentStatus == 2)  return true;
       return false;
    }

    public boolean voicePickup(){
        if (this.phoneType == 2 && this.currentStatus == 2)  return true;
        return false;
    }
    /**
     * Duplicates are detected with equals and skipped, so each listener gets every event once.
     */
    public void addPhoneStatusListener(PhoneStatusListener listener){
        if (!listeners.contains(listener))
        listeners.add(listener);
    }

    public boolean isCallOut(){
        return this.call_type == 2;
    }
    public boolean isCallIn(){
        return this.call_type == 1  ;
    }
    public boolean pickupwaiteAsk(String msgId){
        return isPickUpWaite() && isMsgWaite(msgId);
    }
    public boolean isPickUpWaite(){
        return this.currentStatus == 20;
    }
    /**
     * Throws NullPointerException when given null, and is false while the stored msgId is null.
     */
    public boolean isMsgWaite(String msgId){
        return msgId.equals(this.msgId);
    }

    public void removePhoneStatusListener(PhoneStatusListener listener){
        listeners.remove(listener);
    }
    //定时器
    Timer timer;
    /**
     * Heartbeat timer for the current room; one exists per call between a delivered invite and
     * reset or destroy.
     */
    private Timer timeRoom = null;

    OkHttpClient mClient ;
    /**
     * Stops timers and the pending timeout, disconnects and clears the singleton. Afterwards the
     * instance must not be used, since reset and the routing methods rely on audioManager and
     * friendLiveCheck, which are now null.
     */
    public void destroy(){
        hHandler.removeCallbacks(autohanup);
        stoptimer();
        stopRoomHeart();
        if (apiClient != null) {
            apiClient.disConnect();
            apiClient = null;
        }

        if (friendLiveCheck != null){
            friendLiveCheck.setLiveCheckHangUpListner(null);
            friendLiveCheck  = null;
        }
        if (mClient != null){
            mClient = null;
        }
        audioManager = null;
        mAuthManager = null;
        rtcLogic = null;
        config = null;
        listeners.clear();
        phoneManager = null;

    }

    public int getPhoneType() {
        return phoneType;
    }

    public void setPhoneType(int phoneType) {
        this.phoneType = phoneType;
    }

    @Override
    public void recordVolume(int volume) {

    }
    public byte resultByte[] = new byte[0];
    public int bufferedAudioFrames = 0;
    @Override
    public void readAudio(byte[] buffer, long audioCodec) {

        // Audio goes out in batches of AudioFrame encoder buffers, and bufferedAudioFrames counts
        // the buffers already in resultByte. With AudioFrame = 5, calls with bufferedAudioFrames
        // = 0..3 collect buffers. The call with bufferedAudioFrames = 4 appends the fifth, sends
        // and resets bufferedAudioFrames, so one packet carries five buffers.
        if (bufferedAudioFrames == 0 ){
            // Outside state 2 each finished batch is dropped without advancing audioseq, so every
            // batch gets the header until the first one actually goes out.
            if (audioseq == 0){
                // "#!AMR\n" header
                byte[] data  = new byte[]{(byte) 0x23, (byte) 0x21, (byte) 0x41, (byte) 0x4D, (byte) 0x52, (byte) 0x0A};
                resultByte = ByteUtils.append(data,buffer);
            }else {
                resultByte = buffer;
            }
            bufferedAudioFrames ++;
        }else if (bufferedAudioFrames < AudioFrame-1  ){
            resultByte = ByteUtils.append(resultByte ,buffer);
            bufferedAudioFrames ++;
        }else if (bufferedAudioFrames >= AudioFrame-1){

            resultByte = ByteUtils.append(resultByte ,buffer);

            // Only an active call sends; in other states the batch is simply discarded when the
            // counter is reset below.
            if (currentStatus == 2){
                byte[]  videoData = getVideoData();
                // A video call without a new frame since the last packet sends an audio-only
                // packet instead; voice calls always do.
                if (phoneType != 2 && videoData != null){
                    // The CRC32 covers only the video bytes, and a muted call swaps the audio for
                    // four fixed bytes.
                    AVDataReq data =
                            new AVDataReq(currentUid,roomInfo.getRoomId(),audioseq,ismute ? new byte[]{1,2,3,4} : resultByte,videoData,System.currentTimeMillis()+servicetime,Crc32Util.getcrc32(videoData));
                    // Example with AudioFrame 20: delatTag true sends and flips to false, the next
                    // batch is skipped and flips back to true. audioseq still rises for skipped
                    // batches, so the sent sequence numbers step by 2.
                    if (AudioFrame == MaxAudioFrame){
                        if (delatTag){
                            delatTag = false;
                            SyncSendAVData.getInstance().writeAVData(data);
                        }else {
                            delatTag = true;
                        }
                    }else {
                        SyncSendAVData.getInstance().writeAVData(data);
                    }
                     logger.info("PhoneManager",  data.toString());
                }else {
                    AudioDataReq data ;
                    if (ismute){
                        data =
                                new AudioDataReq(currentUid,roomInfo.getRoomId(),audioseq,new byte[]{1,2,3,4},System.currentTimeMillis()+servicetime);
                    }else {
                        data =
                                new AudioDataReq(currentUid,roomInfo.getRoomId(),audioseq,resultByte,System.currentTimeMillis()+servicetime);
                    }

                    if (AudioFrame == MaxAudioFrame){
                        if (delatTag){
                            delatTag = false;
                            SyncSendAVData.getInstance().writeAudioData(data);
                        }else {
                            delatTag = true;
                        }
                    }else {
                        SyncSendAVData.getInstance().writeAudioData(data);
                    }
                }

                logger.error("PhoneManager"," ==========  writeAVData: " +audioseq+ "  serveiceTime: AudioFrame = " +AudioFrame);
                audioseq++;
                // Listeners get the elapsed time after every audio packet as well as on every
                // timer tick.
                updateCurrentTime();
                checkdelay();

            }

            bufferedAudioFrames = 0;

        }else {
            bufferedAudioFrames = 0;
        }
    }

    private void checkdelay(){
    }

    @Override
    public void encodeData(byte[] data) {
        // Frames outside an active call are discarded. Polling first keeps the capacity-1 queue
        // from making add throw IllegalStateException when a frame is already waiting.
        if (currentStatus == 2){
            if (h264Queue.size() >=1 ){
                h264Queue.poll();
            }
            h264Queue.add(data);
            allowEncoder = false;
        }

    }

    /**
     * Only zeroes seq and clears SyncSendAVData's video buffer; the one-slot h264Queue keeps its
     * frame.
     */
    public void resetVideoData(){
        seq = 0;
        SyncSendAVData.getInstance().clearVideoData();
    }


    /**
     * time is copied before posting, so each listener gets the value at the moment of the call
     * even if the timer advances before the UI thread runs the task.
     */
    private void updateCurrentTime(){
        final int currentTime = time;
        Task.call(()->{
            for (PhoneStatusListener listener:listeners) {
                if (listener != null){
                    listener.settime(currentTime);
                }
            }
            return null;
        }, Task.UI_THREAD_EXECUTOR);
    }
    /**
     * Ignored while ringing (1) or waiting for the peer (3), so the ring and call sounds keep
     * their routing; otherwise it stores the choice and applies it.
     */
    public void setSoundType(boolean _type){

        if (currentStatus == 1 || currentStatus == 3){
            return;
        }
        soundType = _type;

        if (soundType){

            speaker();
        }else {

            earphone();
        }

    }

    /**
     * Toggles routing and soundType in any call state, unlike setSoundType.
     */
    public void changeSoundType(){
        if (soundType){
           earphone();
            soundType = false;
        }else {
            speaker();
            soundType = true ;
        }
    }

    public void toHeadSet(){
        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioManager.setSpeakerphoneOn(false);
    }
    /**
     * Only acts in state 2: voice calls always go to the speaker, video calls follow the stored
     * soundType.
     */
    public void toLastSound(){

        if (voicePickup()){
            speaker();
        }else if (videoPickup()){
            if (soundType){
                speaker();
            }else {
                earphone();
            }
        }

    }

    /**
     * With a Bluetooth SCO, A2DP or wired headset active, routing is left alone and only logged.
     * Otherwise it switches to communication mode with the speaker off, so sound goes to the
     * earpiece.
     */
    private void earphone(){
        if (audioManager.isBluetoothScoOn()) {
            logger.info("speaker","isBluetoothScoOn");
        } else if (audioManager.isBluetoothA2dpOn()) {
            logger.info("speaker","isBluetoothA2dpOn");
        } else if (audioManager.isWiredHeadsetOn()) {
            logger.info("speaker","isWiredHeadsetOn");
        } else {
            logger.info("speaker","noting");
            // MODE_IN_COMMUNICATION exists from API 11, so older devices fall back to
            // MODE_IN_CALL.
            if (Build.VERSION.SDK_INT >= 11) {
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            } else {
                audioManager.setMode(AudioManager.MODE_IN_CALL);
            }
            audioManager.setSpeakerphoneOn(false);

        }
    }

    /**
     * Same headset checks in the same order as earphone; only with no headset does it turn the
     * speaker on.
     */
    private void speaker(){
        if (audioManager.isBluetoothScoOn()) {

            logger.info("speaker","isBluetoothScoOn");

        } else if (audioManager.isBluetoothA2dpOn()) {

            logger.info("speaker","isBluetoothA2dpOn");

        } else if (audioManager.isWiredHeadsetOn()) {
            logger.info("speaker","isWiredHeadsetOn");
        } else {
            logger.info("speaker","noting");

            if (Build.VERSION.SDK_INT >= 11) {
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            } else {
                audioManager.setMode(AudioManager.MODE_IN_CALL);
            }
            audioManager.setSpeakerphoneOn(true);

        }

    }

    public void changeToHeadset(){
        audioManager.setSpeakerphoneOn(false);
    }

    /**
     * Only turns the speaker back on; with soundType false it leaves routing unchanged.
     */
    public void changeToDefault(){
        if (soundType){
            audioManager.setSpeakerphoneOn(true);
        }

    }
    /**
     * Starts once, and only in an active call; the first tick runs immediately with time 0, then
     * time grows by one each second until stoptimer.
     */
    public void startTimer(){
        if (currentStatus == 2 && timer == null){
            timer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    updateCurrentTime();
                    time++;
                }
            };
            timer.schedule(task, 0, 1000);
        }
    }

    private void stoptimer(){
        if (timer != null){
            timer.cancel();
            timer = null;
        }
    }

    public void hangUp(ITCallBack call){
        hangUp(call,false);
    }

    /**
     * Sends an "endcall" reason first, even if a signaling error occurs, which includes having no
     * room; the error is only logged and the local call is still ended. The event code comes from
     * the state: 3 gives 21 for the timeout or 2 otherwise, 1 gives 6, any other state gives 1.
     */
    public void hangUp(ITCallBack callback, boolean autoHangUp){
        hHandler.removeCallbacks(autohanup);

        try {

            List<VideoProtos.VKv> list = new ArrayList<>();
            list.add(VideoProtos.VKv.newBuilder().setKey("reason").setVal("endcall").build());
            apiClient.hangUp(roomInfo.getRoomId(),list);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (currentStatus == 3){
            if (autoHangUp){
                hangUp(21);
            }else {
                hangUp(2);
            }
        }else if (currentStatus == 1){
            hangUp(6);
        }else {
            hangUp(1);
        }

    }

    /**
     * Posted 65 seconds after an incoming ring and 60 seconds after an outgoing invite. It only
     * hangs up if the call is still ringing or waiting, so a call answered in between is left
     * alone even if the post was not removed.
     */
    private Runnable autohanup = new Runnable() {
        @Override
        public void run() {
            if (isreadyToPickup()){
                hangUp(new  SimpleITCallBack(),true);
            }
        }
    };

    /**
     * Tells the server the room is cancelled and then ends the call locally with event code 2; a
     * signaling failure is only logged.
     */
    public void cancel(ITCallBack callBack){
        hHandler.removeCallbacks(autohanup);
        try {
            apiClient.cancel(roomInfo.getRoomId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        hangUp(2);
    }

    /**
     * Rejects the given room as busy without touching local state, which is how an invite during
     * another call is refused.
     */
    public void hangUp_busy(VideoProtos.RoomInfo room){
        try {

            List<VideoProtos.VKv> list = new ArrayList<>();
            list.add(VideoProtos.VKv.newBuilder().setKey("reason").setVal("busy").build());
            apiClient.hangUp(room.getRoomId(),list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rejects the stored roomInfo as busy and removes the pending timeout, again without changing
     * currentStatus.
     */
    public void hangUp_busy(){
        hHandler.removeCallbacks(autohanup);
        try {

            List<VideoProtos.VKv> list = new ArrayList<>();
            list.add(VideoProtos.VKv.newBuilder().setKey("reason").setVal("busy").build());
            apiClient.hangUp(roomInfo.getRoomId(),list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Sets the state to idle before the event is queued, so listeners see status 0 with the given
     * code, then reset clears routing, timers and media settings.
     */
    private void hangUp(int type) {
        this.currentStatus = 0;
        phonestatus_cb(this.currentStatus,type);
        this.reset();
    }

    /**
     * When called in a nonzero state it rejects the current room instead of ringing. Otherwise it
     * copies the peer's media settings into the static fields before checking them. If the
     * requested size is below 1, the state stays 0 and no ring event is sent, though the peer, the
     * settings and the 65-second timeout set above remain.
     */
    public void startRing() {
        if (this.currentStatus != 0) {
          hangUp_busy();
        } else {
            call_type = 1 ;
            hHandler.postDelayed(autohanup,65*1000);
            touid = videoMessageBody.getFromUid();
            remotewidth = videoMessageBody.getWidth();
            remoteheight = videoMessageBody.getHeight();
            localwidth = videoMessageBody.getReqWidth() ;
            localheight = videoMessageBody.getReqHeight();
            RTATION = videoMessageBody.getRtation();
            AMRTYPE = videoMessageBody.getAmrType() ;
            AudioFrame = videoMessageBody.getAudioFrame() ;
            bitrate  = videoMessageBody.getBitrate();
            if (localheight < 1 || localwidth < 1) return;

            this.currentStatus = 1;
            this.phoneType = this.videoMessageBody.getPhoneType();

            this.phonestatus_cb(this.currentStatus,7);

        }

    }

    /**
     * Signals "refuse" to the peer, then ends locally with event code 6.
     */
    public void refuse(ITCallBack callBack){
        hHandler.removeCallbacks(autohanup);
        try {

           List<VideoProtos.VKv> list = new ArrayList<>();
           list.add(VideoProtos.VKv.newBuilder().setKey("reason").setVal("refuse").build());
           apiClient.hangUp(roomInfo.getRoomId(),list);
       } catch (Exception e) {
           e.printStackTrace();
       }

       refuse();


    }

    /**
     * Local-only refusal with event code 6; it sends nothing to the server.
     */
    public void refuse(){
        currentStatus = 0;
        phonestatus_cb(this.currentStatus,6);
        reset();
    }
    /**
     * Used when the peer refused: local-only end with event code 5.
     */
    public void refuse_rec(){
        currentStatus = 0;
        phonestatus_cb(this.currentStatus,5);
        reset();
    }

    /**
     * Moves to state 20 and connects to the media servers before answering. On success pickup runs
     * with voiceChange true, so listeners also get phoneTypeChage with the state-2 event. On
     * failure the state is cleared and reqObj is cast to an int error code.
     */
    public void answer(ITCallBack callBack){
        hHandler.removeCallbacks(autohanup);
        // Without room data there is nothing to answer, so it goes through the normal hangUp path.
        if (roomInfo == null){
            hangUp(new SimpleITCallBack());
            return;
        }
        currentStatus = 20;
        phonestatus_cb(currentStatus,10,false);
        rtcLogic.connectVideoServices(this.videoMessageBody.getServers(), this.videoMessageBody.getPort(), currentUid, roomInfo.getRoomId(), new SimpleLogicCallBack<AuthDataResp>() {
            @Override
            public void onSuccess(AuthDataResp authDataResp) {
                pickup(callBack,true);
            }

            @Override
            public void onError(Object reqObj) {
                super.onError(reqObj);
                currentStatus = 0;
                reset();
                callBack.onError((int)reqObj,"接听失败");
            }
        });


    }

    /**
     * phoneType is set to voice before signaling, so it stays voice even when changeType throws.
     * With switchInChat it reconnects the media servers and answers as answer does; otherwise it
     * only notifies listeners on the calling thread.
     */
    public void changeVoice(ITCallBack callBack,boolean switchInChat){
        if(this.currentStatus == 0 ){
            return;
        }
        this.phoneType = 2;
        try {

            apiClient.changeType(roomInfo.getRoomId());

            if (switchInChat) {
                hHandler.removeCallbacks(autohanup);
                this.currentStatus = 20;
                this.phonestatus_cb(this.currentStatus,10,true);
                this.rtcLogic.connectVideoServices(this.videoMessageBody.getServers(), this.videoMessageBody.getPort(), currentUid, roomInfo.getRoomId(), new SimpleLogicCallBack<AuthDataResp>() {
                    @Override
                    public void onSuccess(AuthDataResp authDataResp) {
                        pickup(callBack,false);
                    }

                    @Override
                    public void onError(Object reqObj) {
                        super.onError(reqObj);
                        currentStatus = 0;
                        reset();
                        callBack.onError((int)reqObj,"接听失败");
                    }
                });


            } else {
                changetype_cb();
            }
        }catch (Exception e){
            e.printStackTrace();
            callBack.onError(-1,"切换失败，挂断");

        }


    }

    /**
     * Handles a type change started by the peer: no signaling, just the local type and a listener
     * notification, ignored when idle.
     */
    public void phoneTypeChage(){
        if(this.currentStatus == 0 ){
            return;
        }
        this.phoneType = 2;
        changetype_cb();
    }



    public void startCalling(int phoneType,String toChatUid,ITCallBack call ){
        startCalling(phoneType,toChatUid,null,call);
    }
    /**
     * Fails with code 3 during a system call or any other call state. Otherwise it enters state 30
     * and, in the background, creates a room, connects to the media servers and then invites the
     * peer. On success it waits in state 3 with a 60-second timeout and a room heartbeat.
     */
    public void startCalling(int phoneType,String toChatUid,String nickNmae,ITCallBack call ){
        if (this.isSystemPhoneCalling()){
            call.onError(3,"");
            return;
        }
        if (this.currentStatus != 0) {
            call.onError(3,"");
            return;
        }
        this.call_type = 2 ;
        this.currentStatus = 30;
        this.phoneType = phoneType;
        phonestatus_cb(this.currentStatus,8);

        Task.callInBackground(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                try {
                    // get() blocks this background thread until the room exists; any failure falls
                    // to the outer catch, which also starts reconnect.
                    roomInfo = apiClient.createRoom().get();
                    videoMessageBody = new VideoMessageBody(roomInfo.getRoomId(), roomInfo.getRoomHost(),roomInfo.getKvList());
                    rtcLogic.connectVideoServices(videoMessageBody.getServers(), videoMessageBody.getPort(), currentUid, roomInfo.getRoomId(), new SimpleLogicCallBack<AuthDataResp>() {
                        @Override
                        public void onSuccess(AuthDataResp authDataResp) {
                            ArrayList<String> toUsers = new ArrayList<>();
                            toUsers.add(toChatUid);
                            touid = toChatUid;

                            List<VideoProtos.VKv> kvList = new ArrayList<>();
                            kvList.add(VideoProtos.VKv.newBuilder().setKey("servers").setVal(roomInfo.getRoomHost()).build());
                            kvList.add(VideoProtos.VKv.newBuilder().setKey("roomId").setVal(roomInfo.getRoomId()).build());
                            kvList.add(VideoProtos.VKv.newBuilder().setKey("plat").setVal("smart").build());
                            if (!TextUtils.isEmpty(nickNmae)){
                                kvList.add(VideoProtos.VKv.newBuilder().setKey("nick").setVal(nickNmae).build());
                            }
                            if (phoneType == 2) {
                                kvList.add(VideoProtos.VKv.newBuilder().setKey("chattype").setVal("voice").build());
                            } else {
                                kvList.add(VideoProtos.VKv.newBuilder().setKey("chattype").setVal("video").build());
                            }

                            try {
                                // A hangUp or cancel during setup has already moved the state away
                                // from 30, so the invite is skipped.
                                if (currentStatus != 30){
                                  return;
                                }

                                roomInfo = apiClient.invite(roomInfo.getRoomId(), roomInfo.getRoomHost(), toUsers, kvList).get();

                                // An empty uid list means the invite reached nobody. A kv entry
                                // keyed by the target uid gives the reason: 7 and 8 are forwarded
                                // as those error codes, any other value hangs up the room and
                                // reports -1. A non-numeric value makes parseInt throw, which also
                                // ends in -1.
                                if (roomInfo.getUidsList().size() == 0) {
                                    currentStatus = 0;
                                    for (VideoProtos.VKv item : roomInfo.getKvList()) {
                                        if (item.getKey().equals(toChatUid)) {
                                            if (Integer.parseInt(item.getVal()) == 7) {
                                                call.onError(7, "对方正忙");
                                                return;
                                            } else if (Integer.parseInt(item.getVal()) == 8) {
                                                call.onError(8, "对方不在线");
                                                return;
                                            }
                                        }
                                    }
                                    apiClient.hangUp(roomInfo.getRoomId(), new ArrayList<VideoProtos.VKv>());
                                    call.onError(-1, "拨打失败");
                                } else {
                                    // If the state changed while the invite was in flight, the
                                    // delivered invite is cancelled on the server and nothing more
                                    // is done here.
                                    if (currentStatus != 30){
                                        try {
                                            apiClient.cancel(roomInfo.getRoomId());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        return;
                                    }
                                    currentStatus = 3;
                                    call.onSuccess();
                                    hHandler.postDelayed(autohanup,60000);
                                    startroomHeart();

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                currentStatus = 0;
                                call.onError(-1, "拨打失败");

                            }


                        }

                        @Override
                        public void onError(Object reqObj) {
                            currentStatus = 0;
                            call.onError(-1, "拨打失败");

                        }
                    });

                }catch (Exception e){
                    e.printStackTrace();
                    currentStatus = 0;
                    call.onError(-1, "拨打失败");
                    reconnect();

                }
                return null;

            }
        });

    }
    private void pickup(ITCallBack call){
        pickup(call,false);
    }

    /**
     * Sends the answer with the local capture size and call type. On success it enters state 2
     * with event code 10; a failed answer resets and reports -1.
     */
    private void pickup(ITCallBack call,boolean voiceChange){
        List<VideoProtos.VKv> kvList = new ArrayList<>();
        kvList.add(VideoProtos.VKv.newBuilder().setKey("yuvh").setVal(String.valueOf(localheight)).build());
        kvList.add(VideoProtos.VKv.newBuilder().setKey("yuvw").setVal(String.valueOf(localwidth)).build());
        kvList.add(VideoProtos.VKv.newBuilder().setKey("plat").setVal("smart").build());
        kvList.add(VideoProtos.VKv.newBuilder().setKey("roomId").setVal(roomInfo.getRoomId()).build());
        if (phoneType == 2) {
            kvList.add(VideoProtos.VKv.newBuilder().setKey("chattype").setVal("voice").build());
        } else {
            kvList.add(VideoProtos.VKv.newBuilder().setKey("chattype").setVal("video").build());
        }
        try {
            apiClient.answer(roomInfo.getRoomId(),kvList);
            currentStatus = 2;
            phonestatus_cb(currentStatus,10,voiceChange);
            call.onSuccess();
        } catch (Exception e) {
            e.printStackTrace();
            currentStatus = 0;
            reset();
            call.onError(-1, "拨打失败");
        }
    }

    /**
     * Handles the peer accepting our outgoing invite, so it only acts in state 3. It adopts the
     * media settings from the answer's room data and enters state 2 with event code 9, while the
     * room heartbeat started at invite time keeps running until reset.
     */
    public void pickup() {
        if (this.currentStatus != 3) return;
        remotewidth = this.videoMessageBody.getWidth();
        remoteheight = this.videoMessageBody.getHeight();
        localwidth = this.videoMessageBody.getReqWidth();
        localheight = this.videoMessageBody.getReqHeight();
        RTATION = this.videoMessageBody.getRtation();
        AMRTYPE = this.videoMessageBody.getAmrType() ;
        AudioFrame = this.videoMessageBody.getAudioFrame();
        bitrate  = this.videoMessageBody.getBitrate();

        currentStatus = 2;
        phonestatus_cb(currentStatus,9);

    }

    /**
     * Ignored when idle. A "busy" reason gives code 4, and "refuse" goes through refuse_rec with
     * code 5. Any other reason depends on the state: 3 gives 5, 1 gives 3, and anything else gives
     * 0. Every branch ends in reset.
     */
    public void shutDown_rec(String reason) {
        if (this.currentStatus == 0) return;
        hHandler.removeCallbacks(autohanup);
        if ("busy".equals(reason)) {
            this.currentStatus = 0;
            this.phonestatus_cb(this.currentStatus,4);
            //对方正在通话中
        } else  if ("refuse".equals(reason)){
            refuse_rec();
        } else {
            if (this.currentStatus == 3) {
                this.currentStatus = 0;
                this.phonestatus_cb(this.currentStatus,5);
            } else if (this.currentStatus == 1) {
                this.currentStatus = 0;
                this.phonestatus_cb(this.currentStatus,3);
                //取消通话
            } else  {
                this.currentStatus = 0;
                this.phonestatus_cb(this.currentStatus,0);
            }
        }
        this.reset();
    }

    /**
     * Peer cancelled a ringing or active call: ignored when idle, otherwise ends locally with
     * event code 3.
     */
    public void cancel() {
        if (this.currentStatus == 0) return;
        hHandler.removeCallbacks(autohanup);
        this.currentStatus = 0;
        this.phonestatus_cb(this.currentStatus,3);

        this.reset();
    }

    /**
     * At most one heartbeat timer per call; a failed beat is only logged, so the timer keeps
     * firing until stopRoomHeart.
     */
    private void startroomHeart(){
        if (timeRoom == null){
            timeRoom = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    try {
                        apiClient.heart(roomInfo.getRoomId());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            timeRoom.schedule(task, heartTime, heartTime);
        }
    }

    private void stopRoomHeart(){
        if (timeRoom != null){
            timeRoom.cancel();
            timeRoom = null;
        }
    }

    private void phonestatus_cb(int status, int  type){
        phonestatus_cb(status,type,false);
    }
    /**
     * Runs on the UI thread over a copy of the list, so listeners may add or remove themselves
     * while being notified. The try wraps the whole loop, so an exception from one listener skips
     * the ones after it for that event.
     */
    private void phonestatus_cb(int status, int  type,boolean phoneChangeType){
        Task.call(()->{
                 try {
                    ArrayList<PhoneStatusListener> templist = new ArrayList<PhoneStatusListener>(listeners);
                    for (PhoneStatusListener listener:templist) {
                        listener.PhoneStatusChanged(status,type,touid);
                        if (phoneChangeType) listener.phoneTypeChage();
                    }
                    templist.clear();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Unlike phonestatus_cb this runs on the caller's thread, which for onChangeType is the
     * signaling client's callback thread.
     */
    private void changetype_cb(){
        try {
            ArrayList<PhoneStatusListener> templist = new ArrayList<PhoneStatusListener>(listeners);
            for (PhoneStatusListener listener:templist) {
                listener.phoneTypeChage();
            }
            templist.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * False until room data has arrived; after that it returns the flag carried in
     * videoMessageBody.
     */
    public  boolean remoteisFucPhone(){
        if (this.videoMessageBody != null){
            return  this.videoMessageBody.isfucPhone();
        }
        return false;

    }

    /**
     * Restores audio routing, timers, counters and the static media settings to their defaults and
     * clears the peer and mute. currentStatus is left to the callers, which set it first, and
     * call_type, delatTag, roomInfo and videoMessageBody keep their values until the next call.
     */
    private void reset() {
        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioManager.setSpeakerphoneOn(false);
        this.soundType = false;
        this.stoptimer();
        this.stopRoomHeart();
        this.h264Queue.clear();
        this.touid = null;
        bufferedAudioFrames = 0;
        seq = 0;
        audioseq = 0;
        allowEncoder = false;

        this.time = 0;
        localwidth = defwidth ;
        localheight = defheight;
        remotewidth = defwidth;
        remoteheight = defheight;
        RTATION = 0;
        AMRTYPE = AMRUtil.AMRType.AMR475;
        AudioFrame = MinAudioFrame;
        bitrate = 100000;

        friendLiveCheck.remove();
        msgId = null;
        ismute = false;

    }


    /**
     * Field initializers run before the constructor body, so this is already set when the
     * constructor registers its listener.
     */
    private FriendLiveCheck friendLiveCheck = FriendLiveCheck.getInstance();

    /**
     * Registers a hangup for when the live check reports the peer offline, and builds the HTTP
     * client with 20-second connect and read timeouts that userLogin uses.
     */
    private PhoneManager() {
        friendLiveCheck.setLiveCheckHangUpListner(new FriendLiveCheck.LiveCheckHangUpListner() {
            @Override
            public void frinedoffline() {
                logger.info("wlf","frinedoffline: 5 min off");
                hangUp(new SimpleITCallBack());
            }
        });

        mClient = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build();

    }

    /**
     * Queries the server about the given uid and reports online only when the JSON "code" is 200.
     * Network failures, other codes and bodies that are not JSON all report false, and the
     * callback runs on OkHttp's background thread, not the UI thread.
     */
    public void userLogin(String uid, MoonVideoSDK.UserOnlineListener onlineListener){

        String URL = com.lk.baselibrary.base.BaseUrl.getVideoApiUrl() + "channel/api/search/" + this.config.getAppid()+"/"+uid;
        Request request = new Request.Builder()
                .url(URL).build();
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onlineListener.userOnline(false);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body; an IOException here propagates to OkHttp, and the
                // listener is not called.
                String string = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    int code = jsonObject.getInt("code");
                    if (code == 200){
                        onlineListener.userOnline(true);
                    }else {
                        onlineListener.userOnline(false);
                    }
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                    onlineListener.userOnline(false);
                }

            }
        });
    }

    /**
     * Plays the incoming ring on the speaker, or on an active headset, since speaker() leaves
     * headset routing alone.
     */
    public void startRingMp3(Context context){
        speaker();
        mediaPlayer.startRawPlay(context,R.raw.ring_music,true);
    }

    /**
     * Video calls ring back on the speaker; voice calls use the earpiece and record soundType as
     * off so later routing matches.
     */
    public void startcallMp3(Context context){
        if (phoneType == 1){
            speaker();
        }else {
            earphone();
            soundType = false;
        }
        mediaPlayer.startRawPlay(context,R.raw.call_music,true);
    }

    public void stopRingmp3(){
        mediaPlayer.stopPlayer();
    }
    public boolean isSystemPhoneCalling() {
        return  SystemPhoneCalling;
    }

    public void setSystemPhoneCalling(boolean systemPhoneCalling) {
        SystemPhoneCalling = systemPhoneCalling;
    }

    public void callRing(Context context){
       mediaPlayer.startRawPlay(context,R.raw.message,false);
    }


}
