/*
 * Butter Knife binding for DrawPathActivity. The constructor finds the stop card, its icon, the
 * curve view and the fab, stores them in the activity's fields, and routes clicks on the card to
 * onClick. Those fields are written directly, so they cannot be private. unbind must be called
 * once to null the fields and detach the listener.
 */
package com.dorrelix.location.function.draw_path;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrelix.location.R;
import com.dorrelix.location.function.locus.BezierView;

public class DrawPathActivity_ViewBinding implements Unbinder {
  private DrawPathActivity target;

  private View view7f0b00a8;

  @UiThread
  public DrawPathActivity_ViewBinding(DrawPathActivity target) {
    // With one argument the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrawPathActivity_ViewBinding(final DrawPathActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the message names the field and the method for
    // that error.
    view = Utils.findRequiredView(source, R.id.card_history_stop, "field 'cardHistoryStop' and method 'onClick'");
    target.cardHistoryStop = Utils.castView(view, R.id.card_history_stop, "field 'cardHistoryStop'", CardView.class);
    // Kept so unbind can remove the click listener later.
    view7f0b00a8 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivHistoryStop = Utils.findRequiredViewAsType(source, R.id.iv_history_stop, "field 'ivHistoryStop'", ImageView.class);
    target.mBezierView = Utils.findRequiredViewAsType(source, R.id.vieww, "field 'mBezierView'", BezierView.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrawPathActivity target = this.target;
    // A second unbind fails here, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardHistoryStop = null;
    target.ivHistoryStop = null;
    target.mBezierView = null;
    target.fab = null;

    view7f0b00a8.setOnClickListener(null);
    view7f0b00a8 = null;
  }
}
