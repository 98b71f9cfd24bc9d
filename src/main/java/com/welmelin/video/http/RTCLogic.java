/*
 * Opens media-server sessions for a call. The first instance registers the message parsers and the
 * auth and heartbeat managers for the whole process. Each connectVideoServices call then sets the
 * login info and attaches a one-shot auth listener. It opens the socket on a new thread, so the
 * caller returns at once. The listener turns the first auth outcome into the caller's callback and
 * then detaches itself.
 */
package com.welmelin.video.http;

import android.content.Context;

import com.welmelin.video.SingletonManager;
import com.welmelin.video.callback.SimpleLogicCallBack;
import com.welmelin.video.socket.VideoServiceClient;
import com.welmelin.video.socket.manager.IVideoAuthManager;
import com.welmelin.video.socket.manager.VideoAuthListener;
import com.welmelin.video.socket.manager.impl.VideoHeartBeatManager;
import com.welmelin.video.socket.manager.impl.VideoMessageManager;
import com.welmelin.video.tlv.message.AVData;
import com.welmelin.video.tlv.message.AudioData;
import com.welmelin.video.tlv.message.VideoData;
import com.welmelin.video.tlv.resp.AVDataResp;
import com.welmelin.video.tlv.resp.AudioDataResp;
import com.welmelin.video.tlv.resp.AuthDataResp;
import com.welmelin.video.tlv.resp.VideoDataResp;

/**
 * 连接媒体服务器：连上后由 VideoAuthManager 以 uid 和房间号登录，登录结果回调一次。
 * 错误码：-2 连接或登录失败，-3 被踢下线。
 */
public class RTCLogic {
    private static final long CONNECT_TIMEOUT = 10000;
    /**
     * This flag is static, so the registration in initManagers runs once per process however many
     * RTCLogic objects are created.
     */
    private static boolean managersReady = false;
    private final Context context;

    public RTCLogic(Context context) {
        // The application context is stored instead of the one passed in, so an Activity given
        // here is not what gets kept.
        this.context = context.getApplicationContext();
        initManagers(this.context);
    }

    //各管理器只注册一次推送监听
    private static synchronized void initManagers(Context context) {
        if (managersReady) {
            return;
        }
        managersReady = true;
        // Maps each incoming message type to the class that parses it: type 2 to the login reply,
        // and types 3, 4 and 5 to the audio, video and combined response classes.
        new VideoMessageManager().init(map -> {
            map.put(AuthDataResp.TYPE, AuthDataResp.class);
            map.put(AudioData.TYPE, AudioDataResp.class);
            map.put(VideoData.TYPE, VideoDataResp.class);
            map.put(AVData.TYPE, AVDataResp.class);
        });
        SingletonManager.getInstance().getVideoAuthManager().init();
        new VideoHeartBeatManager(context).init();
    }

    public void connectVideoServices(String servers, int port, String uid, String roomId, SimpleLogicCallBack<AuthDataResp> callBack) {
        IVideoAuthManager authManager = SingletonManager.getInstance().getVideoAuthManager();
        // The login info is set before the socket opens, so it is already in place for the login
        // that follows the connect.
        authManager.setloginInfo(uid, roomId);
        VideoAuthListener listener = new VideoAuthListener() {
            // done lets only the first outcome through. A connect failure plus an auth event, or
            // an error after a success, can each reach finish, and only the earliest one calls the
            // callback.
            private boolean done = false;

            // It is synchronized because auth events and the connect thread's failure can arrive
            // on different threads.
            private synchronized boolean finish() {
                if (done) {
                    return false;
                }
                done = true;
                // The listener detaches itself, so later auth events on the shared manager no
                // longer reach this callback.
                authManager.removeAuthListener(this);
                return true;
            }

            @Override
            public void onAuthSuccess(AuthDataResp resp) {
                if (finish()) callBack.onSuccess(resp);
            }

            @Override
            public void onAuthError() {
                if (finish()) callBack.onError(-2);
            }

            @Override
            public void onKickOut() {
                if (finish()) callBack.onError(-3);
            }
        };
        // The listener is added before the connect thread starts, so an auth reply that arrives
        // right after connecting is not missed.
        authManager.addAuthListener(listener);
        VideoServiceClient client = (VideoServiceClient) SingletonManager.getInstance().getVideoServiceClient();
        // The connect runs on its own named thread and the caller returns at once. The 10000 ms
        // CONNECT_TIMEOUT is handed to the socket connect.
        new Thread(() -> {
            try {
                client.connect(servers, port, CONNECT_TIMEOUT);
            } catch (Exception e) {
                e.printStackTrace();
                // A failed connect goes through the same listener. The caller therefore gets
                // onError(-2) once, unless an auth outcome has already finished the attempt.
                listener.onAuthError();
            }
        }, "RTCLogic-connect").start();
    }

    //结束通话时断开媒体服务器
    public void disconnectVideoServices() {
        ((VideoServiceClient) SingletonManager.getInstance().getVideoServiceClient()).close();
    }
}
