/*
 * Single holder for the media channel's client and its login manager, both created once with the
 * holder; the phone state machine is fetched from PhoneManager's own singleton on every call.
 */
package com.welmelin.video;

import com.welmelin.video.socket.AbstractVideoClient;
import com.welmelin.video.socket.VideoServiceClient;
import com.welmelin.video.socket.manager.IVideoAuthManager;
import com.welmelin.video.socket.manager.impl.VideoAuthManager;

/**
 * 视频库的单例：通话状态机、媒体通道客户端和媒体通道的登录管理。
 */
public class SingletonManager {
    private static SingletonManager instance;
    private final VideoServiceClient videoServiceClient = new VideoServiceClient();
    private final IVideoAuthManager videoAuthManager = new VideoAuthManager();

    public static synchronized SingletonManager getInstance() {
        if (instance == null) {
            instance = new SingletonManager();
        }
        return instance;
    }

    public PhoneManager getPhoneManager() {
        return PhoneManager.getInstance();
    }

    /**
     * The client is exposed only through its AbstractVideoClient type.
     */
    public AbstractVideoClient getVideoServiceClient() {
        return videoServiceClient;
    }

    public IVideoAuthManager getVideoAuthManager() {
        return videoAuthManager;
    }
}
