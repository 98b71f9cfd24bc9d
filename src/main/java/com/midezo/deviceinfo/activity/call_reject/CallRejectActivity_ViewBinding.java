/*
 * Connects CallRejectActivity's image and text views to the layout and routes clicks on the text
 * view to setRejectCall; unbind undoes both and may run only once.
 */
package com.midezo.deviceinfo.activity.call_reject;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midezo.deviceinfo.R;

public class CallRejectActivity_ViewBinding implements Unbinder {
  private CallRejectActivity target;

  private View tvSetRejectCallView;

  @UiThread
  public CallRejectActivity_ViewBinding(CallRejectActivity target) {
    // Uses the window's decor view as the root, so the ids are searched in the whole content set
    // by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CallRejectActivity_ViewBinding(final CallRejectActivity target, View source) {
    this.target = target;

    View view;
    target.ivRejectCallBg = Utils.findRequiredViewAsType(source, R.id.iv_reject_call_bg, "field 'ivRejectCallBg'", ImageView.class);
    // One lookup serves both the field and the click handler; a missing view throws with this
    // description.
    view = Utils.findRequiredView(source, R.id.tv_set_reject_call, "field 'tvSetRejectCall' and method 'setRejectCall'");
    target.tvSetRejectCall = Utils.castView(view, R.id.tv_set_reject_call, "field 'tvSetRejectCall'", TextView.class);
    tvSetRejectCallView = view;
    // The debouncing listener drops clicks that arrive too close together, which limits duplicate
    // toggle requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setRejectCall();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CallRejectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRejectCallBg = null;
    target.tvSetRejectCall = null;

    tvSetRejectCallView.setOnClickListener(null);
    tvSetRejectCallView = null;
  }
}
