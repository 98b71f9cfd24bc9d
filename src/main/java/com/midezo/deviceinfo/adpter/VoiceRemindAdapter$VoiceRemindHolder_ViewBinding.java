/*
 * Binds the four views of a voice-reminder row to the fields of
 * VoiceRemindAdapter.VoiceRemindHolder, and clears them again. The constructor looks up each view
 * by id in the given source view and fails if a view is missing or has the wrong type. unbind
 * nulls the fields, so each binding can be released only once.
 */
package com.midezo.deviceinfo.adpter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midezo.deviceinfo.R;

public class VoiceRemindAdapter$VoiceRemindHolder_ViewBinding implements Unbinder {

    private VoiceRemindAdapter.VoiceRemindHolder target;

    @UiThread
    public VoiceRemindAdapter$VoiceRemindHolder_ViewBinding(VoiceRemindAdapter.VoiceRemindHolder target, View source) {
        this.target = target;
        target.scSwitch = Utils.findRequiredViewAsType(source, R.id.voice_remind_sc_switch, "field 'scSwitch'", ImageView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.voice_remind_tv_time, "field 'tvTime'", AppCompatTextView.class);
        target.tvRepetition = Utils.findRequiredViewAsType(source, R.id.voice_remind_tv_repetition, "field 'tvRepetition'", AppCompatTextView.class);
        target.tvFlag = Utils.findRequiredViewAsType(source, R.id.voice_remind_tv_flag, "field 'tvFlag'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VoiceRemindAdapter.VoiceRemindHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields means a second unbind call hits the exception above
        // instead of touching the holder again.
        this.target = null;

        target.scSwitch = null;
        target.tvTime = null;
        target.tvRepetition = null;
        target.tvFlag = null;
    }
}
