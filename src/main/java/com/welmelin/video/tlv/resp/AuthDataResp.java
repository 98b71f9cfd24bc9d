/*
 * Parses the login reply and reports it to the auth manager as AuthSuccess or AuthError, passing
 * itself along.
 */
package com.welmelin.video.tlv.resp;

import com.welmelin.video.SingletonManager;
import com.welmelin.video.socket.manager.IVideoAuthManager;
import com.welmelin.video.tlv.message.VideoProcessListener;
import com.welmelin.video.utils.ByteUtils;

import java.util.HashMap;

/**
 * 媒体通道登录的应答：键 4 结果（0 成功），10 服务器时间。成功时记下与服务器的时间差。
 */
public class AuthDataResp implements VideoProcessListener {
    public static final int TYPE = 2;
    /**
     * Starts at -1, so a reply without key 4 counts as a failure.
     */
    public int code = -1;
    public long serviceTime;

    @Override
    public void process(HashMap<Integer, byte[]> map) {
        if (map.get(4) != null) {
            code = ByteUtils.bytesArrayToInt(map.get(4));
        }
        if (map.get(10) != null) {
            serviceTime = ByteUtils.bytesArrayToLong(map.get(10));
        }
        if (code == 0) {
            // The offset of the server clock over the local clock in ms. For example, server
            // 1,000,500 at local 1,000,000 gives 500.
            SingletonManager.getInstance().getPhoneManager().servicetime = serviceTime - System.currentTimeMillis();
            SingletonManager.getInstance().getVideoAuthManager().setStatus(IVideoAuthManager.Status.AuthSuccess, this);
        } else {
            SingletonManager.getInstance().getVideoAuthManager().setStatus(IVideoAuthManager.Status.AuthError, this);
        }
    }
}
