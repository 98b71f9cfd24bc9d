package com.valnovia.chat.common.video.tlv;

/**
 * 媒体通道上发出的TLV消息。与 com.welmelin.video.tlv.TlvData 是同一种数据（类型 + 键值表），
 * 这里只是它在发送端的名字：解码器收到的消息以 com.welmelin.video.tlv.TlvData 交给上层。
 */
public class TlvData<T> extends com.welmelin.video.tlv.TlvData<T> {
}
