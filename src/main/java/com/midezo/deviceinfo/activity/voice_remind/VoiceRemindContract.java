package com.midezo.deviceinfo.activity.voice_remind;

import com.midezo.deviceinfo.base.mvp.IBasePresenter;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.lk.baselibrary.dao.VoiceRemindInfo;

import java.util.List;

/**
 * Contract of the watch's alarm list.
 */
public interface VoiceRemindContract {
    interface IView extends IBaseView {
        void showVoiceRemindList(List<VoiceRemindInfo> list);
    }

    interface IPresenter extends IBasePresenter {
        void queryVoiceRemindList();

        /** id null adds a new alarm, otherwise the alarm is changed. week is 7 bits, Sunday first. */
        void saveVoiceRemind(String id, String text, String week, String time);

        void switchVoiceRemind(VoiceRemindInfo info, boolean isOpen);

        void deleteVoiceRemind(VoiceRemindInfo info);
    }
}
