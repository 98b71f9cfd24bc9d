/*
 * A ButterKnife binding for ChatBottomView. The constructor finds each widget by id inside a
 * source view and stores it in the matching package-private field of the target. unbind nulls
 * those fields and drops the target, so the view's own field names and types must stay in step
 * with the ids and classes listed here.
 */
package com.lk.chatlibrary.customview;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lk.chatlibrary.R;

public class ChatBottomView_ViewBinding implements Unbinder {
    private ChatBottomView target;

    @UiThread
    public ChatBottomView_ViewBinding(ChatBottomView target) {
        // Uses the view itself as the search root, because ChatBottomView inflates its layout into
        // itself.
        this(target, target);
    }

    @UiThread
    public ChatBottomView_ViewBinding(ChatBottomView target, View source) {
        this.target = target;

        // Each lookup fails with an exception that names the field when the id is missing from the
        // inflated layout, and the typed variant also checks that the widget has the declared
        // class.
        target.chat_input_lin = Utils.findRequiredViewAsType(source, R.id.chat_input_lin, "field 'chat_input_lin'", LinearLayout.class);
        target.chat_audio_lin = Utils.findRequiredViewAsType(source, R.id.chat_audio_lin, "field 'chat_audio_lin'", LinearLayout.class);
        target.chat_input_et = Utils.findRequiredViewAsType(source, R.id.et_input_txt, "field 'chat_input_et'", EditText.class);
        target.add_more_iv = Utils.findRequiredViewAsType(source, R.id.add_more_iv, "field 'add_more_iv'", ImageView.class);
        target.add_more_iv2 = Utils.findRequiredViewAsType(source, R.id.add_more_iv2, "field 'add_more_iv2'", ImageView.class);
        target.send = Utils.findRequiredViewAsType(source, R.id.btn_send_txt, "field 'send'", Button.class);
        target.btn_input_sound = Utils.findRequiredViewAsType(source, R.id.btn_input_sound, "field 'btn_input_sound'", TextView.class);
        target.chat_sound_iv = Utils.findRequiredViewAsType(source, R.id.chat_sound_iv, "field 'chat_sound_iv'", ImageView.class);
        target.chat_text_iv = Utils.findRequiredViewAsType(source, R.id.chat_text_iv, "field 'chat_text_iv'", ImageView.class);
        target.all_rel = Utils.findRequiredViewAsType(source, R.id.id_chat_all, "field 'all_rel'", RelativeLayout.class);
        target.onlyRecord_tv = Utils.findRequiredViewAsType(source, R.id.chat_only_record, "field 'onlyRecord_tv'", TextView.class);
        target.chat_call_video = Utils.findRequiredViewAsType(source, R.id.call_video_iv, "field 'chat_call_video'", ImageView.class);
        target.chat_call_video2 = Utils.findRequiredViewAsType(source, R.id.call_video_iv2, "field 'chat_call_video2'", ImageView.class);
        // view_emoji is declared as a plain View, so no cast is needed and the untyped lookup is
        // used.
        target.view_emoji = Utils.findRequiredView(source, R.id.view_emoji, "field 'view_emoji'");
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_emoji, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatBottomView target = this.target;
        // A second unbind call throws, because the target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.chat_input_lin = null;
        target.chat_audio_lin = null;
        target.chat_input_et = null;
        target.add_more_iv = null;
        target.add_more_iv2 = null;
        target.send = null;
        target.btn_input_sound = null;
        target.chat_sound_iv = null;
        target.chat_text_iv = null;
        target.all_rel = null;
        target.onlyRecord_tv = null;
        target.chat_call_video = null;
        target.chat_call_video2 = null;
        target.view_emoji = null;
        target.recyclerView = null;
    }
}
