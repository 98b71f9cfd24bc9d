/*
 * Connects a LocationFragment to its inflated layout. The constructor looks up each view by id in
 * source, stores it in the matching fragment field, attaches click listeners that call the
 * fragment's handler methods, and reads one string resource. Views that have handlers are also
 * kept in this object's fields so unbind can detach their listeners. unbind clears everything
 * once, and a second call throws.
 */
package com.dorrelix.location.function.location;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrelix.location.R;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.IndicatorView;

public class LocationFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled first in unbind; a null value marks the bindings as
     * already cleared.
     */
    private LocationFragment target;

    /**
     * These views carry click listeners and are held here so unbind can remove them; two of them
     * have no matching fragment field.
     */
    private View view10cb;
    private View view10d3;
    private View view10da;
    private View view10e6;
    private View view10e2;
    private View view10dd;
    private View view10de;
    private View view10e0;
    private View view10e7;
    private View view10d2;
    private View view10e4;

    /**
     * Runs on the UI thread. Any missing or mistyped view stops binding with an exception, and the
     * quoted text passed with each lookup names the field or method that needed the view.
     */
    @UiThread
    public LocationFragment_ViewBinding(LocationFragment target, View source) {
        this.target = target;

        // balnk_v is bound as a plain View, so any view type at view_fragment is accepted.
        target.balnk_v = Utils.findRequiredView(source, R.id.view_fragment, "field 'balnk_v'");
        // findRequiredViewAsType checks the view against the given class, so changing a widget
        // type in the layout requires the matching class here.
        target.ivLocationType = Utils.findRequiredViewAsType(source, R.id.iv_location_type, "field 'ivLocationType'", ImageView.class);
        target.tvLocationProblem = Utils.findRequiredViewAsType(source, R.id.tv_location_problem, "field 'tvLocationProblem'", TextView.class);
        target.tvLoactionMsg = Utils.findRequiredViewAsType(source, R.id.tv_loaction_msg, "field 'tvLoactionMsg'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_wait, "field 'progressBar'", ProgressBar.class);
        target.tvLocationType = Utils.findRequiredViewAsType(source, R.id.tv_location_type, "field 'tvLocationType'", TextView.class);
        target.tvLocationTime = Utils.findRequiredViewAsType(source, R.id.tv_location_time, "field 'tvLocationTime'", TextView.class);
        target.tvLocationBattery = Utils.findRequiredViewAsType(source, R.id.tv_location_battery, "field 'tvLocationBattery'", TextView.class);
        target.ivLocationBattery = Utils.findRequiredViewAsType(source, R.id.iv_location_battery, "field 'ivLocationBattery'", ImageView.class);
        target.rlLocationData = Utils.findRequiredViewAsType(source, R.id.rl_location_data, "field 'rlLocationData'", RelativeLayout.class);
        target.llLocationTime = Utils.findRequiredViewAsType(source, R.id.ll_location_time, "field 'llLocationTime'", LinearLayout.class);
        target.llLocationBattery = Utils.findRequiredViewAsType(source, R.id.ll_location_battery, "field 'llLocationBattery'", LinearLayout.class);
        target.rlLocationMsg = Utils.findRequiredViewAsType(source, R.id.rl_location_msg, "field 'rlLocationMsg'", RelativeLayout.class);
        target.rlLocationTint = Utils.findRequiredViewAsType(source, R.id.rl_location_tint, "field 'rlLocationTint'", RelativeLayout.class);
        target.ivLocRefresh = Utils.findRequiredViewAsType(source, R.id.iv_location_refresh, "field 'ivLocRefresh'", ImageView.class);
        // A view that is both a field and a click target is fetched once, cast for the field,
        // remembered for unbind, and then given its listener.
        View view = Utils.findRequiredView(source, R.id.iv_location, "field 'ivLocation' and method 'resetLocation'");
        target.ivLocation = Utils.castView(view, R.id.iv_location, "field 'ivLocation'", ImageView.class);
        view10cb = view;
        // DebouncingOnClickListener drops a click that arrives before the main thread has run its
        // queued re-enable after the previous click. The flag is shared by all these listeners, so
        // near-simultaneous taps on two views run only the first handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.resetLocation();
            }
        });
        target.tvLocationDevice = Utils.findRequiredViewAsType(source, R.id.tv_location_device, "field 'tvLocationDevice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_location_grade_add, "field 'ivLocationAdd' and method 'setLocationGradeAdd'");
        target.ivLocationAdd = Utils.castView(view, R.id.iv_location_grade_add, "field 'ivLocationAdd'", ImageView.class);
        view10d3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setLocationGradeAdd();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_location_grade_reduction, "field 'ivLocationSubtract' and method 'setLocationGradeReduction'");
        target.ivLocationSubtract = Utils.castView(view, R.id.iv_location_grade_reduction, "field 'ivLocationSubtract'", ImageView.class);
        view10da = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setLocationGradeReduction();
            }
        });
        target.rlRootLocation = Utils.findRequiredViewAsType(source, R.id.rl_root_location, "field 'rlRootLocation'", RelativeLayout.class);
        // llCardLocation is cast to CardView while the other cards are LinearLayouts, so the
        // element types in the layout must match these casts.
        view = Utils.findRequiredView(source, R.id.ll_card_location, "field 'llCardLocation' and method 'getUserLocation'");
        target.llCardLocation = Utils.castView(view, R.id.ll_card_location, "field 'llCardLocation'", CardView.class);
        view10e6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.getUserLocation();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_card_locus, "field 'llCardLocus' and method 'jump2LocusList'");
        target.llCardLocus = Utils.castView(view, R.id.ll_card_locus, "field 'llCardLocus'", LinearLayout.class);
        view10e2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.jump2LocusList();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_card_rails, "field 'llCardRails' and method 'jump2RailsList'");
        target.llCardRails = Utils.castView(view, R.id.ll_card_rails, "field 'llCardRails'", LinearLayout.class);
        view10dd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.jump2RailsList();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_card_shuoming, "field 'llShuoming' and method 'jump2ShuomingList'");
        target.llShuoming = Utils.castView(view, R.id.ll_card_shuoming, "field 'llShuoming'", LinearLayout.class);
        view10de = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.jump2ShuomingList();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_map_nav, "field 'llMapNav' and method 'jump2MapNav'");
        target.llMapNav = Utils.castView(view, R.id.ll_map_nav, "field 'llMapNav'", LinearLayout.class);
        view10e0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.jump2MapNav();
            }
        });
        // The banner and its indicator are only bound, with no click handler, so they are not
        // tracked for unbind.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'mViewPager'", BannerViewPager.class);
        target.indicatorView = Utils.findRequiredViewAsType(source, R.id.indicator_view, "field 'indicatorView'", IndicatorView.class);
        view = Utils.findRequiredView(source, R.id.tv_offline, "field 'tvOffline' and method 'jump2Offline'");
        target.tvOffline = Utils.castView(view, R.id.tv_offline, "field 'tvOffline'", TextView.class);
        view10e7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.jump2Offline();
            }
        });
        // ll_card_correct and ll_card_refresh get handlers but no fragment field, so their
        // descriptions name only the method, and the views are reachable only through this object.
        view = Utils.findRequiredView(source, R.id.ll_card_correct, "method 'jump2MapConnect'");
        view10d2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.jump2MapConnect();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_card_refresh, "method 'getChildLocation'");
        view10e4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.getChildLocation();
            }
        });

        // The loading string is read through the source view's context, so it follows that
        // context's locale and configuration at bind time.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.mStrLoadingLocation = res.getString(R.string.module_location_loading);
    }

    @CallSuper
    @Override
    public void unbind() {
        LocationFragment target = this.target;
        // Copying target into a local and nulling the field before clearing makes a second call
        // fail here rather than clear a fragment twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the view fields lets the old view hierarchy be released while the fragment
        // object stays alive. mStrLoadingLocation is left set because it holds a string, not a
        // view.
        target.balnk_v = null;
        target.ivLocationType = null;
        target.tvLocationProblem = null;
        target.tvLoactionMsg = null;
        target.progressBar = null;
        target.tvLocationType = null;
        target.tvLocationTime = null;
        target.tvLocationBattery = null;
        target.ivLocationBattery = null;
        target.rlLocationData = null;
        target.llLocationTime = null;
        target.llLocationBattery = null;
        target.rlLocationMsg = null;
        target.rlLocationTint = null;
        target.ivLocRefresh = null;
        target.ivLocation = null;
        target.tvLocationDevice = null;
        target.ivLocationAdd = null;
        target.ivLocationSubtract = null;
        target.rlRootLocation = null;
        target.llCardLocation = null;
        target.llCardLocus = null;
        target.llCardRails = null;
        target.llShuoming = null;
        target.llMapNav = null;
        target.mViewPager = null;
        target.indicatorView = null;
        target.tvOffline = null;

        // Each remembered view loses its listener, so a later click cannot reach the fragment, and
        // then the reference is dropped.
        view10cb.setOnClickListener(null);
        view10cb = null;
        view10d3.setOnClickListener(null);
        view10d3 = null;
        view10da.setOnClickListener(null);
        view10da = null;
        view10e6.setOnClickListener(null);
        view10e6 = null;
        view10e2.setOnClickListener(null);
        view10e2 = null;
        view10dd.setOnClickListener(null);
        view10dd = null;
        view10de.setOnClickListener(null);
        view10de = null;
        view10e0.setOnClickListener(null);
        view10e0 = null;
        view10e7.setOnClickListener(null);
        view10e7 = null;
        view10d2.setOnClickListener(null);
        view10d2 = null;
        // Every view tracked in the constructor needs a matching pair of lines here; otherwise it
        // keeps its listener after unbind.
        view10e4.setOnClickListener(null);
        view10e4 = null;
    }
}
