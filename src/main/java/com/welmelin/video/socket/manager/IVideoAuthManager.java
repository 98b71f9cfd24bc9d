/*
 * Contract for the media-channel login. It holds the login info and a status, runs login and
 * logout, and notifies VideoAuthListeners. RTCLogic calls init once, then calls setloginInfo and
 * adds and removes a listener for each connect.
 */
package com.welmelin.video.socket.manager;

import com.welmelin.video.tlv.resp.AuthDataResp;

public interface IVideoAuthManager {
    enum Status {
        UnAuth, AuthSuccess, AuthError, KickOut, AuthUnLogin
    }

    Status getStatus();

    void setStatus(Status status, AuthDataResp resp);

    void init();

    void setloginInfo(String uid, String roomId);

    void login();

    void logout();

    void addAuthListener(VideoAuthListener listener);

    void removeAuthListener(VideoAuthListener listener);

    void clear();
}
