/*
 * Table row for one unheard incoming voice message, holding only its audio address under a numeric
 * key.
 */
package com.lk.baselibrary.dao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 未播放的语音，表 CHAT_UNPLAY：对方发来、还没听过的语音消息的地址。
 */
@Entity
public class ChatUnplay {

    /**
     * Left null on a new object so the insert takes the next auto-increment value.
     */
    @Id(autoincrement = true)
    private Long id;
    private String audio_url;// 语音文件地址

    public ChatUnplay(Long id, String audio_url) {
        this.id = id;
        this.audio_url = audio_url;
    }

    public ChatUnplay() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAudio_url() {
        return this.audio_url;
    }

    public void setAudio_url(String audio_url) {
        this.audio_url = audio_url;
    }
}
