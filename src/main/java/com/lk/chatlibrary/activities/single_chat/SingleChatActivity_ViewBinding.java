/*
 * Looks up the seven views SingleChatActivity uses and assigns them to the activity's fields, and
 * unbind clears them again. The views are the root container, the bottom input bar, the swipe
 * refresh layout, the message list, and the recording overlay with its microphone image and hint.
 * The one-argument constructor searches the window's decor view, so it must run after the content
 * view is set. Every lookup is required: a missing id or a wrong type throws, with the field name
 * in the message.
 */
package com.lk.chatlibrary.activities.single_chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lk.chatlibrary.R;
import com.lk.chatlibrary.customview.ChatBottomView;

public class SingleChatActivity_ViewBinding implements Unbinder {
  private SingleChatActivity target;

  @UiThread
  public SingleChatActivity_ViewBinding(SingleChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SingleChatActivity_ViewBinding(SingleChatActivity target, View source) {
    this.target = target;

    // container is taken as a plain View with no cast; the other six are checked against their
    // expected types.
    target.container = Utils.findRequiredView(source, R.id.activity_chat, "field 'container'");
    target.chatBottomView = Utils.findRequiredViewAsType(source, R.id.chatBottonView, "field 'chatBottomView'", ChatBottomView.class);
    target.chat_swipe = Utils.findRequiredViewAsType(source, R.id.chat_swipe, "field 'chat_swipe'", SwipeRefreshLayout.class);
    target.chat_recy = Utils.findRequiredViewAsType(source, R.id.chat_recy, "field 'chat_recy'", RecyclerView.class);
    target.viewTalk = Utils.findRequiredViewAsType(source, R.id.view_talk, "field 'viewTalk'", LinearLayout.class);
    target.micImage = Utils.findRequiredViewAsType(source, R.id.mic_image, "field 'micImage'", ImageView.class);
    target.recordingHint = Utils.findRequiredViewAsType(source, R.id.recording_hint, "field 'recordingHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleChatActivity target = this.target;
    // target is nulled first, so a repeat unbind throws IllegalStateException instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.chatBottomView = null;
    target.chat_swipe = null;
    target.chat_recy = null;
    target.viewTalk = null;
    target.micImage = null;
    target.recordingHint = null;
  }
}
