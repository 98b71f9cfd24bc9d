/*
 * Stores one chat message as a greenDAO row and also serves as the Gson shape for messages from
 * the server. Every field except id carries @Expose, so a Gson built with
 * excludeFieldsWithoutExposeAnnotation reads and writes all message fields but skips the local row
 * id. timestamp is in seconds while timestamp_d is in milliseconds.
 */
package com.lk.baselibrary.dao;

import com.google.gson.annotations.Expose;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 一条聊天消息，表 CHAT_MESSAGE，主键 id 自增。服务器返回和推送的消息也解析到这里。
 */
@Entity
public class ChatMessage {

    /**
     * A Long rather than a long so that it can be null; with autoincrement, a row inserted with a
     * null id gets its key from the database.
     */
    @Id(autoincrement = true)
    private Long id;
    @Expose
    private String groupid;// 群组号码，单聊为null
    @Expose
    private String message_id;// 服务器的消息id
    @Expose
    private String senderID;// 发送者的openid
    @Expose
    private String senderType;// 发送者类型，App发出的为"1"
    @Expose
    private int type;// 1文字 2图片 3语音 4表情
    @Expose
    private String content;// 文字、表情id或文件地址
    /**
     * A float, so voice lengths can hold fractions of a second.
     */
    @Expose
    private float duration;// 语音时长，单位秒
    @Expose
    private double timestamp;// 时间戳，单位秒
    @Expose
    private int status;
    /**
     * Kept as a double: whole milliseconds stay exact, because a double holds every integer up to
     * 2^53.
     */
    @Expose
    private double timestamp_d;// 时间戳，单位毫秒，发送中的消息用它对应回调
    @Expose
    private int sendState;// 发送状态 1.发送  2，失败

    /**
     * Fills all twelve columns in declaration order; the empty constructor leaves id and the
     * strings null and the numbers 0.
     */
    public ChatMessage(Long id, String groupid, String message_id, String senderID,
            String senderType, int type, String content, float duration, double timestamp,
            int status, double timestamp_d, int sendState) {
        this.id = id;
        this.groupid = groupid;
        this.message_id = message_id;
        this.senderID = senderID;
        this.senderType = senderType;
        this.type = type;
        this.content = content;
        this.duration = duration;
        this.timestamp = timestamp;
        this.status = status;
        this.timestamp_d = timestamp_d;
        this.sendState = sendState;
    }

    public ChatMessage() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGroupid() {
        return this.groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public String getMessage_id() {
        return this.message_id;
    }

    public void setMessage_id(String message_id) {
        this.message_id = message_id;
    }

    public String getSenderID() {
        return this.senderID;
    }

    public void setSenderID(String senderID) {
        this.senderID = senderID;
    }

    public String getSenderType() {
        return this.senderType;
    }

    public void setSenderType(String senderType) {
        this.senderType = senderType;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public float getDuration() {
        return this.duration;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

    public double getTimestamp() {
        return this.timestamp;
    }

    public void setTimestamp(double timestamp) {
        this.timestamp = timestamp;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public double getTimestamp_d() {
        return this.timestamp_d;
    }

    public void setTimestamp_d(double timestamp_d) {
        this.timestamp_d = timestamp_d;
    }

    public int getSendState() {
        return this.sendState;
    }

    public void setSendState(int sendState) {
        this.sendState = sendState;
    }
}
