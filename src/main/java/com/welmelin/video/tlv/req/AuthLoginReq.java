/*
 * Login request for the media channel. Its type is set both in Type and under key 1.
 */
package com.welmelin.video.tlv.req;

import com.valnovia.chat.common.video.tlv.TlvData;

//媒体通道登录：键 1 类型，2 uid，3 房间号
public class AuthLoginReq extends TlvData {
    public static final int TYPE = 1;

    public AuthLoginReq(String uid, String roomId) {
        Type = TYPE;
        map.put(1, TYPE);
        map.put(2, uid);
        map.put(3, roomId);
    }
}
