/*
 * Connects an AddWatchActivity to its layout. The constructor finds each required view by id,
 * casts it to the field's type and stores it on the activity. Eleven clickable views also get a
 * debounced listener that forwards the tap to optionClick, and one more forwards to
 * gotoDeviceQrcode. The clicked views are also kept in this object so unbind() can clear the
 * activity's fields and then remove every listener. The activity stays the target until unbind()
 * nulls it.
 */
package com.midezo.deviceinfo.activity.equipment_data;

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
import com.lk.baselibrary.customview.FilletButton;
import com.lk.baselibrary.customview.KeyValueView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.midezo.deviceinfo.R;

/**
 * Binds AddWatchActivity's views and click handlers. unbind() may run only once.
 */
public class AddWatchActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind(), which is how a second unbind() is detected.
   */
  private AddWatchActivity target;

  /**
   * The twelve fields from here on hold the clickable views themselves, apart from the activity's
   * fields, so their listeners can still be removed after those fields are nulled.
   */
  private View ivReturnView;

  private View llWatchMsgReturnView;

  private View fbWatchUnbindView;

  private View llEditView;

  private View llQrcodeView;

  private View mineMsgRivHeadView;

  private View rlWatchRelationView;

  private View llSaveView;

  private View llAddWatchView;

  private View llFinishDataView;

  private View llChildHeadView;

  private View tvAddOkView;

  /**
   * Searches from the window's decor view, so each id below may sit anywhere in the activity's
   * window.
   */
  @UiThread
  public AddWatchActivity_ViewBinding(AddWatchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id or a view of another class throws here, and the quoted
   * text names the field or method for the message.
   */
  @UiThread
  public AddWatchActivity_ViewBinding(final AddWatchActivity target, View source) {
    // The listeners below capture the final parameter, not this field, so they would keep calling
    // the activity after unbind() cleared it; that is why unbind() removes them.
    this.target = target;

    // Scratch variable reused for each view that needs both a field and a listener.
    View view;
    // One lookup serves both the field and the handler. optionClick receives the tapped view as
    // its argument, and that argument is all that tells the eleven views routed to it apart.
    view = Utils.findRequiredView(source, R.id.mine_msg_riv_head, "field 'childHeader' and method 'optionClick'");
    target.childHeader = Utils.castView(view, R.id.mine_msg_riv_head, "field 'childHeader'", RoundedImageView.class);
    mineMsgRivHeadView = view;
    // A click that arrives before the previous debounced click has been released on the main
    // thread is ignored, and this hold is shared by all such listeners, so a quick double tap runs
    // the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.optionClick(p0);
      }
    });
    // Views without a listener are found and cast in a single call.
    target.rlToolWatch = Utils.findRequiredViewAsType(source, R.id.rl_tool_watch, "field 'rlToolWatch'", RelativeLayout.class);
    // Field ivDevicePhoto is bound to the id iv_click; the id, not the field name, decides which
    // view is found.
    target.ivDevicePhoto = Utils.findRequiredViewAsType(source, R.id.iv_click, "field 'ivDevicePhoto'", ImageView.class);
    target.llWatchMsg = Utils.findRequiredViewAsType(source, R.id.ll_watch_msg, "field 'llWatchMsg'", LinearLayout.class);
    target.llChildMsg = Utils.findRequiredViewAsType(source, R.id.ll_child_msg, "field 'llChildMsg'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_add_watch, "field 'llAddWatch' and method 'optionClick'");
    target.llAddWatch = Utils.castView(view, R.id.ll_add_watch, "field 'llAddWatch'", LinearLayout.class);
    llAddWatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.optionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_child_head, "field 'llChildHeader' and method 'optionClick'");
    target.llChildHeader = Utils.castView(view, R.id.ll_child_head, "field 'llChildHeader'", LinearLayout.class);
    llChildHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.optionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fb_watch_unbind, "field 'fbWatchUnbind' and method 'optionClick'");
    target.fbWatchUnbind = Utils.castView(view, R.id.fb_watch_unbind, "field 'fbWatchUnbind'", FilletButton.class);
    fbWatchUnbindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.optionClick(p0);
      }
    });
    target.kvWatchName = Utils.findRequiredViewAsType(source, R.id.kv_watch_name, "field 'kvWatchName'", KeyValueView.class);
    target.kvWatchSeX = Utils.findRequiredViewAsType(source, R.id.kv_watch_sex, "field 'kvWatchSeX'", KeyValueView.class);
    target.kvWatchPhoneNumber = Utils.findRequiredViewAsType(source, R.id.kv_watch_phone_num, "field 'kvWatchPhoneNumber'", KeyValueView.class);
    target.kvWatchBirthday = Utils.findRequiredViewAsType(source, R.id.kv_watch_birthday, "field 'kvWatchBirthday'", KeyValueView.class);
    target.kvWatchHeight = Utils.findRequiredViewAsType(source, R.id.kv_watch_height, "field 'kvWatchHeight'", KeyValueView.class);
    target.kvWatchWeight = Utils.findRequiredViewAsType(source, R.id.kv_watch_weight, "field 'kvWatchWeight'", KeyValueView.class);
    target.tvRightControl = Utils.findRequiredViewAsType(source, R.id.tv_right_control, "field 'tvRightControl'", TextView.class);
    target.watchDataTitle = Utils.findRequiredViewAsType(source, R.id.watch_data_title, "field 'watchDataTitle'", TextView.class);
    target.llBottonControl = Utils.findRequiredViewAsType(source, R.id.ll_bottom_control, "field 'llBottonControl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_finish_data, "field 'llFinishData' and method 'optionClick'");
    target.llFinishData = Utils.castView(view, R.id.ll_finish_data, "field 'llFinishData'", LinearLayout.class);
    llFinishDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.optionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_edit, "field 'llEdit' and method 'optionClick'");
    target.llEdit = Utils.castView(view, R.id.ll_edit, "field 'llEdit'", LinearLayout.class);
    llEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.optionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_save, "field 'llSave' and method 'optionClick'");
    target.llSave = Utils.castView(view, R.id.ll_save, "field 'llSave'", LinearLayout.class);
    llSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.optionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qrcode, "field 'llQrCode' and method 'optionClick'");
    target.llQrCode = Utils.castView(view, R.id.ll_qrcode, "field 'llQrCode'", LinearLayout.class);
    llQrcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.optionClick(p0);
      }
    });
    target.ivSave = Utils.findRequiredViewAsType(source, R.id.iv_save, "field 'ivSave'", ImageView.class);
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_watch_msg_return, "field 'llWatchMsgReturn' and method 'optionClick'");
    target.llWatchMsgReturn = Utils.castView(view, R.id.ll_watch_msg_return, "field 'llWatchMsgReturn'", LinearLayout.class);
    llWatchMsgReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.optionClick(p0);
      }
    });
    target.llRightControl = Utils.findRequiredViewAsType(source, R.id.ll_right_control, "field 'llRightControl'", LinearLayout.class);
    target.relationNickTv = Utils.findRequiredViewAsType(source, R.id.tv_relation_nick, "field 'relationNickTv'", TextView.class);
    target.rivWatchRelation = Utils.findRequiredViewAsType(source, R.id.riv_watch_relation, "field 'rivWatchRelation'", RoundedImageView.class);
    target.rivChildHeader = Utils.findRequiredViewAsType(source, R.id.riv_child_header, "field 'rivChildHeader'", RoundedImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_watch_relation, "field 'rlWatchRelation' and method 'optionClick'");
    target.rlWatchRelation = Utils.castView(view, R.id.rl_watch_relation, "field 'rlWatchRelation'", RelativeLayout.class);
    rlWatchRelationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.optionClick(p0);
      }
    });
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrCode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'optionClick'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    ivReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.optionClick(p0);
      }
    });
    // tv_add_ok is bound only for its click, with no activity field, and goes to gotoDeviceQrcode
    // instead of optionClick.
    view = Utils.findRequiredView(source, R.id.tv_add_ok, "method 'gotoDeviceQrcode'");
    tvAddOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoDeviceQrcode(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Target is read and cleared first, so a second call finds null and throws before changing
    // anything.
    AddWatchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor set on the activity is nulled, and the activity must not read
    // them after this point.
    target.childHeader = null;
    target.rlToolWatch = null;
    target.ivDevicePhoto = null;
    target.llWatchMsg = null;
    target.llChildMsg = null;
    target.llAddWatch = null;
    target.llChildHeader = null;
    target.fbWatchUnbind = null;
    target.kvWatchName = null;
    target.kvWatchSeX = null;
    target.kvWatchPhoneNumber = null;
    target.kvWatchBirthday = null;
    target.kvWatchHeight = null;
    target.kvWatchWeight = null;
    target.tvRightControl = null;
    target.watchDataTitle = null;
    target.llBottonControl = null;
    target.llFinishData = null;
    target.llEdit = null;
    target.llSave = null;
    target.llQrCode = null;
    target.ivSave = null;
    target.ivEdit = null;
    target.llWatchMsgReturn = null;
    target.llRightControl = null;
    target.relationNickTv = null;
    target.rivWatchRelation = null;
    target.rivChildHeader = null;
    target.rlWatchRelation = null;
    target.ivQrCode = null;
    target.ivReturn = null;

    // Listeners are removed through the stored views because the activity's fields are already
    // null and tv_add_ok never had one. Removing them also drops each listener's reference to the
    // activity.
    ivReturnView.setOnClickListener(null);
    ivReturnView = null;
    llWatchMsgReturnView.setOnClickListener(null);
    llWatchMsgReturnView = null;
    fbWatchUnbindView.setOnClickListener(null);
    fbWatchUnbindView = null;
    llEditView.setOnClickListener(null);
    llEditView = null;
    llQrcodeView.setOnClickListener(null);
    llQrcodeView = null;
    mineMsgRivHeadView.setOnClickListener(null);
    mineMsgRivHeadView = null;
    rlWatchRelationView.setOnClickListener(null);
    rlWatchRelationView = null;
    llSaveView.setOnClickListener(null);
    llSaveView = null;
    llAddWatchView.setOnClickListener(null);
    llAddWatchView = null;
    llFinishDataView.setOnClickListener(null);
    llFinishDataView = null;
    llChildHeadView.setOnClickListener(null);
    llChildHeadView = null;
    tvAddOkView.setOnClickListener(null);
    tvAddOkView = null;
  }
}
