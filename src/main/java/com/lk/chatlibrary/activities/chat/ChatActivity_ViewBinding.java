/*
 * Wires ChatActivity's view fields to views found by id under a root view, and clears them again
 * on unbind. The one-argument constructor uses the activity window's decor view as that root. Each
 * binding may be unbound only once.
 */
package com.lk.chatlibrary.activities.chat;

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

public class ChatActivity_ViewBinding implements Unbinder {
  private ChatActivity target;

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under the root. The typed lookups also throw if the
    // view has another class, so a layout change must keep every id here, chatBottonView included,
    // and its view type.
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
    ChatActivity target = this.target;
    // A second unbind call finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field leaves the activity holding no references to the bound views after
    // unbind.
    target.container = null;
    target.chatBottomView = null;
    target.chat_swipe = null;
    target.chat_recy = null;
    target.viewTalk = null;
    target.micImage = null;
    target.recordingHint = null;
  }
}
