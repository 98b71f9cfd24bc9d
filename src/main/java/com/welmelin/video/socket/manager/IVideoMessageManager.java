/*
 * Dispatches incoming messages. init receives a registry that fills the type-to-class map, as
 * RTCLogic does for its login and media messages.
 */
package com.welmelin.video.socket.manager;

import com.welmelin.video.tlv.message.VideoProcessListener;

import java.util.Map;

public interface IVideoMessageManager {

    //消息类型 -> 处理类
    interface VideoProcessorRegistry {
        void register(Map<Integer, Class<? extends VideoProcessListener>> map);
    }

    void init(VideoProcessorRegistry registry);

    void process(Object msg);
}
