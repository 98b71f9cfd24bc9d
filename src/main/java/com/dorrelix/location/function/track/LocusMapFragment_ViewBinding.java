/*
 * Binds a LocusMapFragment to its inflated layout. The constructor looks up each required child
 * view by id and stores it in the fragment's fields. It attaches debounced click listeners that
 * call onPlayClick, setLocationGradeAdd and setLocationGradeReduction, and reads one string
 * resource into the fragment. unbind undoes this once: it nulls the view fields, detaches the
 * three listeners, and throws if called again. The three private View fields are kept only so
 * unbind can reach the clicked views.
 */
package com.dorrelix.location.function.track;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrelix.location.R;
import com.dorrelix.location.function.locus.BezierView;

public class LocusMapFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null value marks the bindings as already cleared.
   */
  private LocusMapFragment target;

  private View view7f0b00a7;

  private View view7f0b016c;

  private View view7f0b016d;

  @UiThread
  public LocusMapFragment_ViewBinding(final LocusMapFragment target, View source) {
    this.target = target;

    // Reused for each clickable view. The play card needs both a typed field and a listener, so it
    // is held here between the lookup and the cast.
    View view;
    target.tvPointLocalMsg = Utils.findRequiredViewAsType(source, R.id.tv_point_loca_msg, "field 'tvPointLocalMsg'", TextView.class);
    target.ivPointLocalType = Utils.findRequiredViewAsType(source, R.id.iv_point_local_type, "field 'ivPointLocalType'", ImageView.class);
    target.locusBezierView = Utils.findRequiredViewAsType(source, R.id.locus_bezier, "field 'locusBezierView'", BezierView.class);
    target.rlLocusMessage = Utils.findRequiredViewAsType(source, R.id.rl_locus_message, "field 'rlLocusMessage'", RelativeLayout.class);
    // The card is found once as a plain View and then cast. The same object becomes the fragment
    // field, the listener host and the reference saved for unbind.
    view = Utils.findRequiredView(source, R.id.card_play_history, "field 'cardPlayHistory' and method 'onPlayClick'");
    target.cardPlayHistory = Utils.castView(view, R.id.card_play_history, "field 'cardPlayHistory'", CardView.class);
    view7f0b00a7 = view;
    // The debouncing listener ignores a click that comes while an earlier debounced click is still
    // being handled, so a rapid double tap reaches onPlayClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayClick(p0);
      }
    });
    target.ivHistoryPlay = Utils.findRequiredViewAsType(source, R.id.iv_history_play, "field 'ivHistoryPlay'", ImageView.class);
    target.tvLocus = Utils.findRequiredViewAsType(source, R.id.tv_locus_type, "field 'tvLocus'", TextView.class);
    // The grade buttons get no field on the fragment. Only their click handlers are bound, and the
    // reference is kept here so unbind can detach them.
    view = Utils.findRequiredView(source, R.id.iv_locus_grade_add, "method 'setLocationGradeAdd'");
    view7f0b016c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setLocationGradeAdd();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_locus_grade_subtract, "method 'setLocationGradeReduction'");
    view7f0b016d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setLocationGradeReduction();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // The string is read through the source view's context, so it follows that context's
    // resources.
    target.mStrLoadingLocation = res.getString(R.string.module_location_loading);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocusMapFragment target = this.target;
    // Reading target and nulling it first makes a second unbind call throw at once instead of
    // touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPointLocalMsg = null;
    target.ivPointLocalType = null;
    target.locusBezierView = null;
    target.rlLocusMessage = null;
    target.cardPlayHistory = null;
    target.ivHistoryPlay = null;
    target.tvLocus = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which capture
    // the fragment.
    view7f0b00a7.setOnClickListener(null);
    view7f0b00a7 = null;
    view7f0b016c.setOnClickListener(null);
    view7f0b016c = null;
    view7f0b016d.setOnClickListener(null);
    view7f0b016d = null;
  }
}
