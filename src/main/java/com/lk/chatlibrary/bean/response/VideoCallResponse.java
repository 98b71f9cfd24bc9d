package com.lk.chatlibrary.bean.response;

/**
 * 视频通话账号，与 deviceinfo 的同一应答（video_type 1 声网，6 体护）。
 */
public class VideoCallResponse extends com.midezo.deviceinfo.bean.VideoCallResponse {
}
