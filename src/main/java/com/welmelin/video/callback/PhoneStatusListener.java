package com.welmelin.video.callback;

/**
 * 通话状态回调，在UI线程调用。status：0 空闲 1 来电响铃 2 通话中 3 等待对方接听 20 接听连接中 30 创建房间中。
 */
public interface PhoneStatusListener {
    void PhoneStatusChanged(int status, int type, String touid);

    void phoneTypeChage();

    void settime(int time);
}
