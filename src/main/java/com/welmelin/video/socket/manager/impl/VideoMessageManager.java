/*
 * Routes each incoming push message to a processor class chosen by its TLV message type. init()
 * lets the registry fill a map from type to class and then subscribes to the shared client. Every
 * received message goes to process(), which creates a fresh instance of the registered class and
 * hands it the message's field map. init must run before messages arrive, because mMap is null
 * until then.
 */
package com.welmelin.video.socket.manager.impl;

import com.welmelin.video.SingletonManager;
import com.welmelin.video.socket.AbstractVideoClient;
import com.welmelin.video.socket.InterfaceNotRegisterException;
import com.welmelin.video.socket.PushListener;
import com.welmelin.video.socket.manager.IVideoMessageManager;
import com.welmelin.video.tlv.TlvData;
import com.welmelin.video.tlv.message.VideoProcessListener;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class VideoMessageManager implements IVideoMessageManager {
    private Map<Integer, Class<? extends VideoProcessListener>> mMap;
    private AbstractVideoClient mVideoClient;

    public VideoMessageManager() {
        mVideoClient = SingletonManager.getInstance().getVideoServiceClient();
    }

    @Override
    public void init(VideoProcessorRegistry registry) {
        // A ConcurrentHashMap accepts no null keys or values, so the registry cannot register a
        // null class.
        mMap = new ConcurrentHashMap<>();
        registry.register(mMap);
        mVideoClient.addPushListener(new VideoManagerListener());
    }

    @Override
    public void process(Object msg) {
        TlvData tlvData = (TlvData) msg;
        // getType returns -1 when field 1 is missing or empty, and the lookup below then finds
        // nothing unless -1 is registered.
        int msgType = tlvData.getType();
        VideoProcessListener listener = null;

        Class<? extends VideoProcessListener> clazz = mMap.get(msgType);
        if (clazz != null) {
            try {
                // A new instance is created per message, so the class needs an accessible
                // no-argument constructor and keeps no state between messages.
                listener = clazz.newInstance();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }
        // An unregistered type and a failed instantiation both end here, and the exception
        // propagates out of the onReceive callback.
        if (null == listener) {
            throw new InterfaceNotRegisterException("Not register msgType = " + msgType);
        }

        // TlvData.map is a LinkedHashMap, a subclass of HashMap, so this cast succeeds. The values
        // are treated as byte arrays.
        listener.process((HashMap<Integer, byte[]>) tlvData.map);
    }

    private class VideoManagerListener implements PushListener {
        @Override
        public void onReceive(Object msg) {
            process(msg);
        }

        @Override
        public void onConnected() {

        }

        @Override
        public void onClosed() {

        }

        @Override
        public void onException(Throwable cause) {

        }
    }
}
