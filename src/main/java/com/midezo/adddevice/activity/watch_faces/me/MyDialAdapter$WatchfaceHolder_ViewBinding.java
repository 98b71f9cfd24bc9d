/*
 * Looks up a watch-face card's image, title and button views by id in the item view, assigns them
 * to the holder's fields, and clears those fields on unbind.
 */
package com.midezo.adddevice.activity.watch_faces.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midezo.adddevice.R;

public class MyDialAdapter$WatchfaceHolder_ViewBinding implements Unbinder {
  private MyDialAdapter.WatchfaceHolder target;

  @UiThread
  public MyDialAdapter$WatchfaceHolder_ViewBinding(MyDialAdapter.WatchfaceHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, and
    // names the field in the message.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv, "field 'imageView'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.tv, "field 'textView'", TextView.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.btn, "field 'button'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDialAdapter.WatchfaceHolder target = this.target;
    // A second unbind throws. The target is nulled before its fields are cleared, so this binding
    // no longer refers to the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.textView = null;
    target.button = null;
  }
}
