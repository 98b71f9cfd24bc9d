/*
 * Binds HeartDeticalActivity's view fields to views looked up by id using ButterKnife helpers, and
 * routes clicks on five of them to the activity's setSwitch method. The constructor finds each
 * required view under the source view and casts it to the field's type. For each clickable view it
 * keeps a reference so unbind can later detach the listener. unbind clears every field and
 * listener once; a second call throws. A missing id or a wrong view type makes the required lookup
 * throw during construction.
 */
package com.midezo.deviceinfo.activity.heart_breat;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.midezo.deviceinfo.R;

public class HeartDeticalActivity_ViewBinding implements Unbinder {
  private HeartDeticalActivity target;

  /**
   * Views that were given click listeners are kept here, apart from the target's fields. This lets
   * unbind remove those listeners after the target fields are nulled.
   */
  private View boundBtnGetLastHeart;

  private View boundIvHeartOption;

  private View boundTvHeartFre;

  private View boundLlLastDay;

  private View boundLlNextDay;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set.
   */
  @UiThread
  public HeartDeticalActivity_ViewBinding(HeartDeticalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HeartDeticalActivity_ViewBinding(final HeartDeticalActivity target, View source) {
    this.target = target;

    target.tvLastHeart = Utils.findRequiredViewAsType(source, R.id.tv_last_heart_value, "field 'tvLastHeart'", TextView.class);
    View view;
    // If the id is absent, the lookup reports this description, which names both the field and the
    // click method bound to it.
    view = Utils.findRequiredView(source, R.id.btn_get_last_heart, "field 'btnGetLastHeart' and method 'setSwitch'");
    target.btnGetLastHeart = Utils.castView(view, R.id.btn_get_last_heart, "field 'btnGetLastHeart'", LinearLayout.class);
    boundBtnGetLastHeart = view;
    // ButterKnife's debouncing listener shares one enabled flag among all its instances. A second
    // click on any bound view is ignored until the main looper runs again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views call the same setSwitch, so the activity must tell them apart
        // by the view it is passed.
        target.setSwitch(p0);
      }
    });
    target.tvBtnDetical = Utils.findRequiredViewAsType(source, R.id.tv_btn_detical_heart, "field 'tvBtnDetical'", TextView.class);
    target.llHeartChart = Utils.findRequiredViewAsType(source, R.id.ll_heart_chart, "field 'llHeartChart'", LinearLayout.class);
    target.tvLastUpTime = Utils.findRequiredViewAsType(source, R.id.tv_last_up_time, "field 'tvLastUpTime'", TextView.class);
    target.llHeartChartRoot = Utils.findRequiredViewAsType(source, R.id.ll_heart_chart_container, "field 'llHeartChartRoot'", LinearLayout.class);
    target.heartChart = Utils.findRequiredViewAsType(source, R.id.chart_heart_list, "field 'heartChart'", LineChart.class);
    view = Utils.findRequiredView(source, R.id.iv_heart_option, "field 'ivHeartOption' and method 'setSwitch'");
    target.ivHeartOption = Utils.castView(view, R.id.iv_heart_option, "field 'ivHeartOption'", ImageView.class);
    boundIvHeartOption = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setSwitch(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_heart_fre, "field 'tvHeartFre' and method 'setSwitch'");
    target.tvHeartFre = Utils.castView(view, R.id.tv_heart_fre, "field 'tvHeartFre'", TextView.class);
    boundTvHeartFre = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setSwitch(p0);
      }
    });
    target.clChooseDay = Utils.findRequiredViewAsType(source, R.id.rl_heart_chooseday, "field 'clChooseDay'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_lastday, "field 'llLastDay' and method 'setSwitch'");
    target.llLastDay = Utils.castView(view, R.id.ll_lastday, "field 'llLastDay'", LinearLayout.class);
    boundLlLastDay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setSwitch(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nextday, "field 'llNextDay' and method 'setSwitch'");
    target.llNextDay = Utils.castView(view, R.id.ll_nextday, "field 'llNextDay'", LinearLayout.class);
    boundLlNextDay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setSwitch(p0);
      }
    });
    target.tvToady = Utils.findRequiredViewAsType(source, R.id.tv_today, "field 'tvToady'", TextView.class);
    target.tvNextDay = Utils.findRequiredViewAsType(source, R.id.tv_next_day, "field 'tvNextDay'", TextView.class);
    target.tvLastDay = Utils.findRequiredViewAsType(source, R.id.tv_lastday, "field 'tvLastDay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeartDeticalActivity target = this.target;
    // The target is cleared before anything else, so a repeated unbind fails at this check instead
    // of touching fields that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLastHeart = null;
    target.btnGetLastHeart = null;
    target.tvBtnDetical = null;
    target.llHeartChart = null;
    target.tvLastUpTime = null;
    target.llHeartChartRoot = null;
    target.heartChart = null;
    target.ivHeartOption = null;
    target.tvHeartFre = null;
    target.clChooseDay = null;
    target.llLastDay = null;
    target.llNextDay = null;
    target.tvToady = null;
    target.tvNextDay = null;
    target.tvLastDay = null;

    // Each anonymous listener captured the target, so removing it from the kept views drops those
    // views' reference back to the activity.
    boundBtnGetLastHeart.setOnClickListener(null);
    boundBtnGetLastHeart = null;
    boundIvHeartOption.setOnClickListener(null);
    boundIvHeartOption = null;
    boundTvHeartFre.setOnClickListener(null);
    boundTvHeartFre = null;
    boundLlLastDay.setOnClickListener(null);
    boundLlLastDay = null;
    boundLlNextDay.setOnClickListener(null);
    boundLlNextDay = null;
  }
}
