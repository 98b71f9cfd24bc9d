/*
 * Tracks whether the video socket session is authenticated and tells registered listeners when
 * that changes. init() takes the shared video client and subscribes an inner push listener to it.
 * Each time the client reports a connection, login() runs on a new thread, resets the status to
 * UnAuth and sends a login request built from the uid and room id stored by setloginInfo. Results
 * arrive through setStatus, which updates the atomic status and then notifies each listener.
 * setloginInfo should be called before a connection triggers login; otherwise the request is built
 * from null fields.
 */
package com.welmelin.video.socket.manager.impl;

import android.util.Log;

import com.welmelin.video.SingletonManager;
import com.welmelin.video.socket.AbstractVideoClient;
import com.welmelin.video.socket.PushListener;
import com.welmelin.video.socket.manager.IVideoAuthManager;
import com.welmelin.video.socket.manager.VideoAuthListener;
import com.welmelin.video.tlv.req.AuthLoginReq;
import com.welmelin.video.tlv.resp.AuthDataResp;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import org.tmoonslf4j.Logger;
import org.tmoonslf4j.LoggerFactory;

public class VideoAuthManager implements IVideoAuthManager {
    private Logger logger = LoggerFactory.getLogger(getClass());
    private String roomId;
    private String uid;
    private AbstractVideoClient mVideoClient;
    /**
     * Starts at UnAuth. It is an AtomicReference because it is read and written from the login
     * thread and from client callback threads.
     */
    private AtomicReference<Status> mStatus = new AtomicReference<Status>(Status.UnAuth);
    /**
     * Each notification loop walks a snapshot of this list, so listeners can be added or removed
     * while a notification is running.
     */
    private List<VideoAuthListener> mList = new CopyOnWriteArrayList<>();

    @Override
    public Status getStatus() {
        return mStatus.get();
    }

    @Override
    public void setStatus(Status status,AuthDataResp resp) {
        // AuthUnLogin is reported as AuthError and skips the duplicate check below, so listeners
        // hear onAuthError even when the status is already AuthError.
        if(Status.AuthUnLogin.equals(status)){
            onAuthError();
            return;
        }
        // A status equal to the current one notifies no one; for example, AuthSuccess while
        // already AuthSuccess returns here. Any other status, such as UnAuth when the current
        // status differs, reaches the throw.
        if (mStatus.get().equals(status)) {
            return;
        } else if (Status.AuthSuccess.equals(status)) {
            onAuthSuccess(resp);
        } else if (Status.AuthError.equals(status)) {
            onAuthError();
        } else if (Status.KickOut.equals(status)) {
            onKickOut();
        } else {
            throw new UnsupportedOperationException("Unsupported");
        }
    }

    @Override
    public void init() {
        // login() uses mVideoClient, so init must run first.
        mVideoClient = SingletonManager.getInstance().getVideoServiceClient();
        mVideoClient.addPushListener(new AuthManagerListener());
    }

    @Override
    public void setloginInfo(String uid, String roomId) {
        this.roomId = roomId;
        this.uid = uid;
    }

    @Override
    public void login() {
        // The reset comes first so that the server's next AuthSuccess or AuthError differs from
        // the current status and is not dropped by setStatus.
        mStatus.set(Status.UnAuth);
        AuthLoginReq loginReq = new AuthLoginReq(uid,roomId);
        mVideoClient.sendMessage(loginReq);
        logger.info("wlf","login: uid ="+uid+"  roomId = "+roomId);
        Log.d("wlf", "login: uid ="+uid+"  roomId = "+roomId);
    }

    @Override
    public void logout() {

    }


    @Override
    public void addAuthListener(VideoAuthListener listener) {
        mList.add(listener);
    }

    @Override
    public void removeAuthListener(VideoAuthListener listener) {
        mList.remove(listener);
    }

    @Override
    public void clear() {
        mList.clear();
    }

    private void onAuthSuccess(AuthDataResp data) {
        // The status is set before the loop, so a listener that calls getStatus already sees
        // AuthSuccess.
        mStatus.set(Status.AuthSuccess);
        for (VideoAuthListener listener : mList) {
            listener.onAuthSuccess(data);
        }
    }

    private void onAuthError() {
        mStatus.set(Status.AuthError);
        for (VideoAuthListener listener : mList) {
            listener.onAuthError();
        }
    }

    private void onKickOut() {
        mStatus.set(Status.KickOut);
        for (VideoAuthListener listener : mList) {
            listener.onKickOut();
        }
    }

      private class AuthManagerListener implements PushListener {
        @Override
        public void onReceive(Object msg) {}

        @Override
        public void onConnected() {
            // Logging in on a separate thread lets the connect callback return without waiting for
            // sendMessage.
            new Thread(() -> login()).start();
        }

        @Override
        public void onClosed() {
            // Closing resets only the status; no listener is notified.
            mStatus.set(Status.UnAuth);
        }

          @Override
          public void onException(Throwable cause) {
              logger.info("wlf","onException: "+cause.toString());
              // Listeners receive onAuthError, but mStatus keeps its current value.
              for (VideoAuthListener listener : mList) {
                  listener.onAuthError();
              }
          }
      }
}
