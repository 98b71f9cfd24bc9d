/*
 * Heartbeat contract: set up once, start and stop sending, and send a single beat on demand.
 */
package com.welmelin.video.socket.manager;

public interface IVideoHeartBeatManager {
    void init();

    void startHeartBeat();

    void stopHeartBeat();

    void sendHeartBeat();

    void setloginInfo(String uid);
}
