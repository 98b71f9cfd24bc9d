/*
 * Told how a media-channel login ended: success with its reply, failure, or kick-out.
 */
package com.welmelin.video.socket.manager;

import com.welmelin.video.tlv.resp.AuthDataResp;

public interface VideoAuthListener {
    void onAuthSuccess(AuthDataResp resp);

    void onAuthError();

    void onKickOut();
}
