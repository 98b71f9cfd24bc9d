/*
 * Not an @Entity, so no table stores it; it has setters only and no getters, so its path, type,
 * duration and message id can be read back only through reflection, such as Gson serialization.
 */
package com.lk.baselibrary.dao;

/**
 * 本地发出的一条语音或图片消息：文件路径、类型、时长和服务器返回的消息id。
 */
public class LocalMessage {
    private String file_path;
    private int type;
    private float duration;
    private String message_id;

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

    public void setMessage_id(String message_id) {
        this.message_id = message_id;
    }
}
