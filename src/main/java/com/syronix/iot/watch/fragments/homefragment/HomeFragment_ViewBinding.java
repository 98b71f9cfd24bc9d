/*
 * Binds the views of a HomeFragment's layout to its fields and sends their clicks to its
 * clickEvent method, using ButterKnife. The constructor looks up each view by id under the given
 * root and casts it where the field has a concrete type. It attaches a debouncing click listener
 * to thirteen views, and every listener calls target.clickEvent with the clicked view. Each view
 * that gets a listener is also kept in one of this class's View fields, so that unbind can detach
 * its listener. unbind also nulls the fragment's eight view fields and may run only once.
 */
package com.syronix.iot.watch.fragments.homefragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lk.baselibrary.customview.CircleImageView;
import com.syronix.iot.watch.R;
import com.syronix.iot.watch.customview.FancyCoverFlow.FancyCoverFlow;
import com.syronix.iot.watch.customview.HomeItemView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value means the bindings are already
   * released.
   */
  private HomeFragment target;

  /**
   * Keeps the tv_frg_home_addwatch view so unbind can remove its listener. Each View field below
   * does the same for one other clickable id.
   */
  private View view2131296282;

  private View view2131296497;

  private View view2131296419;

  private View view2131296277;

  private View view2131296429;

  private View view2131296403;

  private View view2131296423;

  private View view2131296431;

  private View view2131296427;

  private View view2131296425;

  private View view2131296401;

  private View view2131296411;

  private View view2131296395;

  /**
   * source is the root the ids are searched under. The required lookups fail with an exception if
   * an id is missing or has the wrong type, so the layout must contain every id used here.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType looks up and casts in one step. The quoted string names the field in
    // the error message if the lookup fails.
    target.mView = Utils.findRequiredViewAsType(source, R.id.rv_portitar, "field 'mView'", RecyclerView.class);
    target.fancy = Utils.findRequiredViewAsType(source, R.id.fancy_fragment_home, "field 'fancy'", FancyCoverFlow.class);
    target.show_view = Utils.findRequiredView(source, R.id.show_view, "field 'show_view'");
    // Reused for each view that needs both a field and a listener, or only a listener.
    View view;
    // The description names both the field and the handler because this one view serves both.
    view = Utils.findRequiredView(source, R.id.tv_frg_home_addwatch, "field 'tvFrgHomeAddwatch' and method 'clickEvent'");
    // castView checks the found view against TextView for the fragment's typed field. The untyped
    // view is kept separately below so its listener can be removed later.
    target.tvFrgHomeAddwatch = Utils.castView(view, R.id.tv_frg_home_addwatch, "field 'tvFrgHomeAddwatch'", TextView.class);
    view2131296282 = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that comes right after another
    // debounced click, so a fast double tap reaches clickEvent once. Because all thirteen
    // listeners call the same method, clickEvent must tell views apart by the id of v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.hv_fragment_home_chat, "field 'hvFragmentHomeChat' and method 'clickEvent'");
    target.hvFragmentHomeChat = Utils.castView(view, R.id.hv_fragment_home_chat, "field 'hvFragmentHomeChat'", HomeItemView.class);
    view2131296497 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    // These views get fields but no listener, so no View field keeps them for unbind.
    target.placegolder = Utils.findRequiredViewAsType(source, R.id.iv_child_placeholder, "field 'placegolder'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.hv_fragment_home_address_location, "field 'location' and method 'clickEvent'");
    target.location = Utils.castView(view, R.id.hv_fragment_home_address_location, "field 'location'", HomeItemView.class);
    view2131296419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    // From here on, views get only a listener and no fragment field. The saved View field is this
    // class's only reference to each of them.
    view = Utils.findRequiredView(source, R.id.tv_frg_home_settingwatch, "method 'clickEvent'");
    view2131296277 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.hv_fragment_home_call, "method 'clickEvent'");
    view2131296429 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.hv_fragment_home_address_book, "method 'clickEvent'");
    view2131296403 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.hv_fragment_home_audio_remind, "method 'clickEvent'");
    view2131296423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.hv_fragment_home_no_isturb, "method 'clickEvent'");
    view2131296431 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.hv_fragment_home_step, "method 'clickEvent'");
    view2131296427 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.hv_fragment_home_sos_number, "method 'clickEvent'");
    view2131296425 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.hv_fragment_home_monitor, "method 'clickEvent'");
    view2131296401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.hv_fragment_home_pedometer, "method 'clickEvent'");
    view2131296411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.hv_fragment_home_atlas, "method 'clickEvent'");
    view2131296395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second call fails here instead of calling setOnClickListener on View fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views are released, so this binding counts as released from this point
    // on.
    this.target = null;

    // Nulling the fragment's fields drops its references to the views, while the fragment object
    // itself can stay alive.
    target.mView = null;
    target.fancy = null;
    target.show_view = null;
    target.tvFrgHomeAddwatch = null;
    target.hvFragmentHomeChat = null;
    target.placegolder = null;
    target.tvName = null;
    target.location = null;

    // Each listener is removed before its reference is dropped. The anonymous listeners capture
    // the fragment, so leaving them attached would keep the views pointing at it.
    view2131296282.setOnClickListener(null);
    view2131296282 = null;
    view2131296497.setOnClickListener(null);
    view2131296497 = null;
    view2131296419.setOnClickListener(null);
    view2131296419 = null;
    view2131296277.setOnClickListener(null);
    view2131296277 = null;
    view2131296429.setOnClickListener(null);
    view2131296429 = null;
    view2131296403.setOnClickListener(null);
    view2131296403 = null;
    view2131296423.setOnClickListener(null);
    view2131296423 = null;
    view2131296431.setOnClickListener(null);
    view2131296431 = null;
    view2131296427.setOnClickListener(null);
    view2131296427 = null;
    view2131296425.setOnClickListener(null);
    view2131296425 = null;
    view2131296401.setOnClickListener(null);
    view2131296401 = null;
    view2131296411.setOnClickListener(null);
    view2131296411 = null;
    view2131296395.setOnClickListener(null);
    view2131296395 = null;
  }
}
