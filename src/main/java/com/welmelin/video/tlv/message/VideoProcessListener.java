/*
 * Parses one message from its map of TLV keys to raw bytes.
 */
package com.welmelin.video.tlv.message;

import java.util.HashMap;

//按消息类型注册的处理类，需有公开的无参构造
public interface VideoProcessListener {
    void process(HashMap<Integer, byte[]> map);
}
