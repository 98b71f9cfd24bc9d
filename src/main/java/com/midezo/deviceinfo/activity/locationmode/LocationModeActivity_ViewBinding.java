/*
 * Binds twelve views of the location-mode screen to the activity's fields. It routes the toggle
 * image's clicks to closeGps and the GPS card's clicks to gotoGpsSwitchActivity. unbind clears
 * every bound field and detaches both listeners, and calling it twice throws
 * IllegalStateException.
 */
package com.midezo.deviceinfo.activity.locationmode;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.customview.XRadioGroup;

public class LocationModeActivity_ViewBinding implements Unbinder {
  private LocationModeActivity target;

  /**
   * Kept only so unbind can detach the toggle image's click listener.
   */
  private View viewGpsSwitch;

  /**
   * The GPS card has no field of its own, so this reference is the only handle unbind has to
   * remove its listener.
   */
  private View viewGpsSwitchCard;

  @UiThread
  public LocationModeActivity_ViewBinding(LocationModeActivity target) {
    // The single-argument form searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationModeActivity_ViewBinding(final LocationModeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type. The quoted
    // description names the field in that error.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.rg_location_mode, "field 'radioGroup'", XRadioGroup.class);
    target.rb_high = Utils.findRequiredViewAsType(source, R.id.rb_high, "field 'rb_high'", RadioButton.class);
    target.rb_simple = Utils.findRequiredViewAsType(source, R.id.rb_simple, "field 'rb_simple'", RadioButton.class);
    target.rb_saving = Utils.findRequiredViewAsType(source, R.id.rb_saving, "field 'rb_saving'", RadioButton.class);
    target.tv_high = Utils.findRequiredViewAsType(source, R.id.tv_high, "field 'tv_high'", TextView.class);
    target.tv_simple = Utils.findRequiredViewAsType(source, R.id.tv_simple, "field 'tv_simple'", TextView.class);
    target.tv_saving = Utils.findRequiredViewAsType(source, R.id.tv_saving, "field 'tv_saving'", TextView.class);
    target.fr_saving = Utils.findRequiredViewAsType(source, R.id.fr_saving, "field 'fr_saving'", FrameLayout.class);
    target.fr_simple = Utils.findRequiredViewAsType(source, R.id.fr_simple, "field 'fr_simple'", FrameLayout.class);
    target.fr_high = Utils.findRequiredViewAsType(source, R.id.fr_high, "field 'fr_high'", FrameLayout.class);
    // A single lookup serves both the ivGpsSwitch field and the closeGps click handler. The cast
    // below adds the type check.
    view = Utils.findRequiredView(source, R.id.iv_gps_switch, "field 'ivGpsSwitch' and method 'closeGps'");
    target.ivGpsSwitch = Utils.castView(view, R.id.iv_gps_switch, "field 'ivGpsSwitch'", ImageView.class);
    viewGpsSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeGps(p0);
      }
    });
    target.cardLocationMode = Utils.findRequiredViewAsType(source, R.id.card_location_mode, "field 'cardLocationMode'", CardView.class);
    // Only a click handler is bound here, because the activity declares no field for
    // card_gps_switch.
    view = Utils.findRequiredView(source, R.id.card_gps_switch, "method 'gotoGpsSwitchActivity'");
    viewGpsSwitchCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoGpsSwitchActivity(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationModeActivity target = this.target;
    // Guards against unbinding twice. The target is cleared before the fields are reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;
    target.rb_high = null;
    target.rb_simple = null;
    target.rb_saving = null;
    target.tv_high = null;
    target.tv_simple = null;
    target.tv_saving = null;
    target.fr_saving = null;
    target.fr_simple = null;
    target.fr_high = null;
    target.ivGpsSwitch = null;
    target.cardLocationMode = null;

    // Detaching the listeners stops clicks from reaching an activity that is no longer bound.
    viewGpsSwitch.setOnClickListener(null);
    viewGpsSwitch = null;
    viewGpsSwitchCard.setOnClickListener(null);
    viewGpsSwitchCard = null;
  }
}
