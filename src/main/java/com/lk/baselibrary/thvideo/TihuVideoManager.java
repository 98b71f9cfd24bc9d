/*
 * Wraps the video SDK instance: login signs in with fixed app credentials and the given account,
 * tracks the connection in isDisconnected, and registers this object for call status. A status of
 * 1 with type 7 becomes an OnTihuVideoCallEvent on the default EventBus, with the remote uid used
 * as both remoteUid and videoImei.
 */
package com.lk.baselibrary.thvideo;

import android.content.Context;

import com.lk.baselibrary.constants.Constants;
import com.welmelin.video.MoonVideoSDK;
import com.welmelin.video.callback.PhoneStatusListener;

import org.greenrobot.eventbus.EventBus;

/**
 * 自有视频引擎（MoonVideoSDK）的登录和来电：以用户的 openid 登录信令服务器；
 * 手表来电（状态1、类型7）时发出 OnTihuVideoCallEvent，由 Application 查视频配置后打开通话界面。
 */
public class TihuVideoManager implements PhoneStatusListener {
    private static final String APP_ID = "YOUR_TIHU_APP_ID";
    private static final String APP_SECRET = "YOUR_TIHU_APP_SECRET";
    /**
     * Created on the first getInstance call; later calls ignore their context argument.
     */
    private static TihuVideoManager instance;

    private final MoonVideoSDK moonVideoSDK;
    /**
     * Stays true until the login listener reports connect, and disConnect sets it back.
     */
    public boolean isDisconnected = true;

    private TihuVideoManager(Context context) {
        moonVideoSDK = MoonVideoSDK.getInstance(context);
    }

    public static synchronized TihuVideoManager getInstance(Context context) {
        if (instance == null) {
            instance = new TihuVideoManager(context);
        }
        return instance;
    }

    public void login(String account) {
        moonVideoSDK.login(APP_ID, APP_SECRET, account, new MoonVideoSDK.ChatSDKListener() {
            @Override
            public void connect() {
                isDisconnected = false;
            }

            @Override
            public void disConnect() {
                isDisconnected = true;
            }
        });
        // Registered on each login call, so call status reaches PhoneStatusChanged only after
        // login has run at least once.
        moonVideoSDK.addPhoneStatusListener(this);
    }

    @Override
    public void PhoneStatusChanged(int status, int type, String touid) {
        if (status == 1 && type == 7) {
            OnTihuVideoCallEvent event = new OnTihuVideoCallEvent();
            event.remoteUid = touid;
            event.videoImei = touid;
            event.direction = 0;
            // An SDK phone type of 2 maps to a voice call; any other value is treated as video.
            event.callType = moonVideoSDK.getPhoneType() == 2 ? Constants.VOICE_CALL : Constants.VIDEO_CALL;
            EventBus.getDefault().post(event);
        }
    }

    @Override
    public void phoneTypeChage() {
    }

    @Override
    public void settime(int time) {
    }
}
