/*
 * Shows and edits the current watch's settings. onCreate injects the presenter and caches through
 * a Dagger component that is built with this fragment as both view and lifecycle. onViewCreated
 * binds the rows, the grid and the buttons, and each user action is passed to the presenter. The
 * presenter answers through the IView callbacks below, which update labels, toggles and progress
 * dialogs, or navigate. The volume and location-mode dialogs read the presenter's JuHuoDeviceInfo
 * and do nothing while it is null. mProgress holds the progress dialog that is currently tracked,
 * and all the show and hide callbacks share it.
 */
package com.syronix.iot.watch.fragments.more;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.customview.KeyValueView;
import com.lk.baselibrary.dao.JuHuoDeviceInfo;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.utils.ApkUtils;
import com.midezo.deviceinfo.activity.invite_member.InvitedMemActivity;
import com.midezo.deviceinfo.activity.show_code.ShowCodeActivity;
import com.midezo.deviceinfo.activity.wx_notify_set.WxNotifySetActivity;
import com.midezo.deviceinfo.utils.DialogUtils;
import com.syronix.iot.watch.R;
import com.syronix.iot.watch.activities.lesson.LessonActivity;
import com.syronix.iot.watch.activities.main.MainActivity;
import com.syronix.iot.watch.adapters.WatchManagerAdapter;
import com.syronix.iot.watch.bean.ManaerEntity;
import com.syronix.iot.watch.fragments.more.base.BasePresenterFragment;
import com.syronix.iot.watch.fragments.more.base.MyBaseModule;

import java.util.Arrays;

import javax.inject.Inject;

/**
 * 旧版设置页：当前手表的头像、名称、号码、电量，拒接陌生来电、音量、定位模式，
 * 打电话、监听、远程关机、恢复出厂、解绑/解散。数据和操作都在 HomeMorePresenter。
 */
public class HomeMoreFragment extends BasePresenterFragment<HomeMorePresenter> implements HomeMoreContract.IView, View.OnClickListener {

    /**
     * Supplies the current device's and user's phone numbers for the call and monitor grid items.
     */
    @Inject
    DataCache cache;
    @Inject
    GreenDaoManager greenDaoManager;

    private ImageView ivAvatar, ivRefuseCall;
    private TextView tvName, tvNumber, tvVoltage;
    private KeyValueView kvvVolume, kvvLocation, kvvCode;
    private View btnUnbind, llAdminBtns;
    /**
     * Progress dialog last shown through the callbacks; hideProgress dismisses it and clears the
     * reference.
     */
    private MaterialDialog mProgress;

    public static HomeMoreFragment newInstance() {
        return new HomeMoreFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs right after super.onCreate so that mPresenter, cache and greenDaoManager are set
        // before onViewCreated and onStart use them; HomeMoreModule receives this fragment twice,
        // once as the view the presenter calls back and once as its lifecycle provider.
        DaggerHomeMoreComponent.builder().appComponent(MyApplication.getAppComponent()).myBaseModule(new MyBaseModule())
                .homeMoreModule(new HomeMoreModule(this, this)).build().inject(this);
    }

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_more, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ivAvatar = view.findViewById(R.id.iv_home_more_avatar);
        tvName = view.findViewById(R.id.tv_home_more_name);
        tvNumber = view.findViewById(R.id.tv_home_more_number);
        tvVoltage = view.findViewById(R.id.tv_home_more_voltage);
        ivRefuseCall = view.findViewById(R.id.iv_home_more_refuse_call);
        kvvVolume = view.findViewById(R.id.kvv_home_more_volume);
        kvvLocation = view.findViewById(R.id.kvv_home_more_location);
        kvvCode = view.findViewById(R.id.kvv_home_more_code);
        btnUnbind = view.findViewById(R.id.btn_home_more_unbind);
        llAdminBtns = view.findViewById(R.id.ll_home_more_admin_btns);
        // Each KeyValueView gets its label here; its value side is filled in later by presenter
        // callbacks such as setVolume and setLocationMode.
        kvvVolume.setKey(R.string.device_msg_voice_setting);
        kvvLocation.setKey(R.string.device_msg_location_mode);
        kvvCode.setKey(R.string.home_more_code);
        kvvVolume.setOnValueClickListener(kvv -> showVolumeDialog());
        kvvLocation.setOnValueClickListener(kvv -> showLocationModeDialog());
        // The code row only opens ShowCodeActivity; whether it is shown at all is decided by
        // setKvvCodeVisible.
        kvvCode.setOnValueClickListener(kvv -> Jump2Activity(ShowCodeActivity.class));
        // 手表二维码旁：邀请家庭成员、公众号消息、学堂
        bindRow(view, R.id.kvv_home_more_invite, R.string.title_invited_mem, InvitedMemActivity.class);
        bindRow(view, R.id.kvv_home_more_wx_notify, R.string.title_message_set, WxNotifySetActivity.class);
        bindRow(view, R.id.kvv_home_more_lesson, R.string.home_more_lesson, LessonActivity.class);
        // 手表管理：打电话、远程监听
        GridView manager = view.findViewById(R.id.gv_home_more);
        manager.setAdapter(new WatchManagerAdapter(activity, Arrays.asList(
                new ManaerEntity(R.drawable.icon_homeitem_call, getString(R.string.home_more_call)),
                new ManaerEntity(R.drawable.icon_homeitem_monitor, getString(R.string.home_more_monitor)))));
        // Positions follow the list above: 0 dials the watch's own number, and any other position
        // starts monitoring with the signed-in user's number, so reordering the list means
        // changing this check too.
        manager.setOnItemClickListener((parent, item, position, itemId) -> {
            if (position == 0) {
                mPresenter.call(activity, cache.getDevice().getPhone());
            } else {
                mPresenter.monitorDevice(cache.getUser().getPhone());
            }
        });
        // The four views share this fragment as their listener, and onClick tells them apart by
        // id.
        for (int id : new int[]{R.id.ll_home_more_refuse_call, R.id.btn_home_more_shutdown, R.id.btn_home_more_reset, R.id.btn_home_more_unbind}) {
            view.findViewById(id).setOnClickListener(this);
        }
    }

    /**
     * Labels one row and makes its value side open target; it is used for rows that only navigate.
     */
    private void bindRow(View view, int id, int key, Class<?> target) {
        KeyValueView row = view.findViewById(id);
        row.setKey(key);
        row.setOnValueClickListener(kvv -> Jump2Activity(target));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_home_more_refuse_call) {
            JuHuoDeviceInfo info = mPresenter.getJuHuoDeviceInfo();
            if (info != null) {
                // Sends the opposite of the stored flag: 1 sends 0 and any other value sends 1.
                // Nothing is sent while the device record is not loaded, and the toggle image
                // changes only when the presenter calls setRejectStrangerCall.
                mPresenter.setRejectStrangerCall(info.getOpRejectStrangeCall() == 1 ? 0 : 1);
            }
        } else if (id == R.id.btn_home_more_shutdown) {
            // Shutdown and reset both wait for confirmation in a dialog before calling the
            // presenter.
            DialogUtils.showNormalDialog(activity, R.string.device_msg_remote_shutdown, R.string.remote_shutdown_tip,
                    (dialog, which) -> mPresenter.shutDownRemoteDevice(), null);
        } else if (id == R.id.btn_home_more_reset) {
            DialogUtils.showNormalDialog(activity, R.string.device_msg_reset, R.string.device_msg_is_remote_reset,
                    (dialog, which) -> mPresenter.resetWatch(activity), null);
        } else if (id == R.id.btn_home_more_unbind) {
            // Unbind asks for no confirmation here; showDeleteWarningDialog and showDissolveDialog
            // are the callbacks through which the presenter can ask for one.
            mPresenter.unbindDevice();
        }
    }

    private void showVolumeDialog() {
        JuHuoDeviceInfo info = mPresenter.getJuHuoDeviceInfo();
        if (info == null) {
            return;
        }
        new MaterialDialog.Builder(activity)
                .title(R.string.device_msg_voice_setting)
                .items(R.array.volume_grade)
                .itemsCallbackSingleChoice(info.getOpSettingVolume() - 1, (dialog, itemView, which, text) -> {
                    mPresenter.setVolumeSetting(Integer.valueOf(text.toString()));
                    // No buttons are set on this dialog, so it is closed by hand once the choice
                    // has been sent.
                    dialog.dismiss();
                    return false;
                }).show();
    }

    /**
     * 三个定位模式（名称 location_model1..3，间隔 location_interval1..3）来自手表记录
     */
    private void showLocationModeDialog() {
        JuHuoDeviceInfo info = mPresenter.getJuHuoDeviceInfo();
        if (info == null) {
            return;
        }
        // Kept in the same order as the item names so that the chosen index maps to its interval;
        // the presenter receives the interval value, not the name.
        int[] intervals = {info.getLocation_interval1(), info.getLocation_interval2(), info.getLocation_interval3()};
        new MaterialDialog.Builder(activity)
                .title(R.string.device_msg_location_mode)
                .items(info.getLocation_model1(), info.getLocation_model2(), info.getLocation_model3())
                .itemsCallbackSingleChoice(-1, (dialog, itemView, which, text) -> {
                    mPresenter.setLocationMode(intervals[which]);
                    dialog.dismiss();
                    return false;
                }).show();
    }

    @Override
    public void setKvvCodeVisible(int visible) {
        kvvCode.setVisibility(visible);
    }

    @Override
    public void setName(String name) {
        tvName.setText(name);
    }

    @Override
    public void setDeviceNumber(String number) {
        tvNumber.setText(number);
    }

    @Override
    public void setAvator(String url) {
        // A null or empty URL leaves whatever image is already shown.
        if (!TextUtils.isEmpty(url)) {
            MyApplication.getAppComponent().getPicasso().load(url).into(ivAvatar);
        }
    }

    @Override
    public void setBtnVisible(int visible) {
        // Takes a View visibility constant such as View.GONE and applies it to the whole
        // ll_home_more_admin_btns block.
        llAdminBtns.setVisibility(visible);
    }

    @Override
    public void showDeleteWarningDialog() {
        DialogUtils.showNormalDialog(activity, R.string.device_msg_delete_device, R.string.device_smg_final_device,
                (dialog, which) -> {
                    // The loading dialog goes up before the delete request, so the presenter can
                    // close it through dismissLoadingDialog or hideProgress when the request ends.
                    showLoading(R.string.device_msg_delete_device_ing);
                    mPresenter.deleteDevice();
                }, null);
    }

    @Override
    public void showDissolveDialog() {
        DialogUtils.showNormalDialog(activity, R.string.device_msg_delete_device, R.string.home_more_dissolve_tip,
                (dialog, which) -> mPresenter.dissolveGroup(), null);
    }

    @Override
    public void finishSelf() {
        activity.finish();
    }

    @Override
    public void Go2First() {
        // 和 TxMoreFragment 一样：密码登录（LOGIN_TYPE 3）回到登录选择并清空任务栈，否则回主界面
        if (PreferenceManager.getDefaultSharedPreferences(context).getInt("LOGIN_TYPE", -1) == 3) {
            Intent intent = new Intent();
            // Targets the login screen by class-name string under the app's own package, so
            // renaming that class breaks this jump without a compile error.
            intent.setComponent(new ComponentName(ApkUtils.getAppInfo(activity).getPkName(), "com.syronix.iot.watch.wxapi.ChooseLoginActivity"));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            // Finishes the host activity after starting the cleared task; the MainActivity branch
            // leaves it open.
            finishSelf();
        } else {
            startActivity(new Intent(activity, MainActivity.class));
        }
    }

    @Override
    public void setVolume(int volume) {
        kvvVolume.setValue(String.valueOf(volume));
    }

    @Override
    public void setVoltage(String voltage) {
        tvVoltage.setText(voltage);
    }

    @Override
    public void setLocationMode(int mode) {
        JuHuoDeviceInfo info = mPresenter.getJuHuoDeviceInfo();
        if (info == null) {
            return;
        }
        // Maps an interval back to its name: interval1 is checked first, then interval3, and any
        // other value shows model2. With intervals 60, 300 and 600, mode 600 shows model3 while
        // 120 falls back to model2; if two intervals are equal, the earlier check wins.
        String label = mode == info.getLocation_interval1() ? info.getLocation_model1()
                : mode == info.getLocation_interval3() ? info.getLocation_model3() : info.getLocation_model2();
        kvvLocation.setValue(label);
    }

    @Override
    public void setRejectStrangerCall(int ret) {
        // Only 1 shows the "on" image; any other value shows "off".
        ivRefuseCall.setImageResource(ret == 1 ? R.mipmap.ic_toggle_on : R.mipmap.ic_toggle_off);
    }

    @Override
    public void showShuttingDownDialog() {
        mProgress = DialogUtils.showCircleProgress(activity, R.string.device_msg_delete_device_ing);
    }

    @Override
    public void showLoadingProgress() {
        mProgress = DialogUtils.showCircleProgress(activity, R.string.device_msg_loading_data);
    }

    @Override
    public void hideProgress() {
        // Works when nothing is shown: it dismisses only a visible dialog and clears the field in
        // every case.
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
        mProgress = null;
    }

    @Override
    public void showLoading(int stringId) {
        // Closes any current dialog first, so at most one progress dialog is tracked.
        hideProgress();
        mProgress = DialogUtils.showCircleProgress(activity, stringId);
    }

    @Override
    public void dismissLoadingDialog() {
        hideProgress();
    }

    @Override
    public void dismissLoadingDialog(boolean quick) {
        // The quick flag is ignored; both forms just call hideProgress.
        hideProgress();
    }

    @Override
    public void showShortToast(String msg) {
        com.midezo.deviceinfo.utils.ToastUtil.showShortToast(msg);
    }

    @Override
    public void showLongToast(String msg) {
        com.midezo.deviceinfo.utils.ToastUtil.showLongToast(msg);
    }

    @Override
    public void jump2activity(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void jump2activityWithData(String key, Parcelable value, Class targetActivity) {
        // Puts value under key as a Parcelable extra for targetActivity.
        startActivity(new Intent(activity, targetActivity).putExtra(key, value));
    }

    @Override
    public void jump2activity(Class targetActivity) {
        // Delegates to the base fragment's Jump2Activity, as the navigation rows and the code row
        // do.
        Jump2Activity(targetActivity);
    }
}
