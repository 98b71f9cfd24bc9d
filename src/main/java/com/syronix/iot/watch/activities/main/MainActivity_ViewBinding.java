/*
 * Binds MainActivity's view pager, radio group, radio buttons and call button to the views with
 * the matching ids, and sends clicks on the call button to showCall(). unbind() reverses this by
 * nulling each field, removing the click listener and dropping the saved view. unbind() may run
 * only once.
 */
package com.syronix.iot.watch.activities.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syronix.iot.watch.R;
import com.syronix.iot.watch.customview.MyViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View rbCallView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.main_viewpager, "field 'viewPager'", MyViewPager.class);
    target.rd_group = Utils.findRequiredViewAsType(source, R.id.main_rd_group, "field 'rd_group'", RadioGroup.class);
    target.rdHome = Utils.findRequiredViewAsType(source, R.id.rd_menu_home, "field 'rdHome'", RadioButton.class);
    target.rdActive = Utils.findRequiredViewAsType(source, R.id.rd_menu_loc, "field 'rdActive'", RadioButton.class);
    target.rdMine = Utils.findRequiredViewAsType(source, R.id.rd_menu_mine, "field 'rdMine'", RadioButton.class);
    // The call button is first looked up as a plain View, so the same reference can carry the
    // listener and be kept in rbCallView for unbind; castView then checks that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.rd_menu_call, "field 'rbCall' and method 'showCall'");
    target.rbCall = Utils.castView(view, R.id.rd_menu_call, "field 'rbCall'", ImageView.class);
    rbCallView = view;
    // Clicks go through ButterKnife's debouncing listener before reaching showCall().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showCall();
      }
    });
    target.rbChat = Utils.findRequiredViewAsType(source, R.id.rd_menu_chat, "field 'rbChat'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Throws on a second call because target is set to null first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.rd_group = null;
    target.rdHome = null;
    target.rdActive = null;
    target.rdMine = null;
    target.rbCall = null;
    target.rbChat = null;

    // The listener is cleared through the stored view, because rbCall itself has already been set
    // to null above.
    rbCallView.setOnClickListener(null);
    rbCallView = null;
  }
}
