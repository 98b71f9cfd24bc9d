/*
 * Shows the "more" settings screen for the watch currently held in the data cache. It reads that
 * watch's DeviceInfo row from the greenDAO table by IMEI and turns the row's capability flags into
 * a four-column grid of function tiles. It also shows toggle rows for stranger-call rejection, GPS
 * and the dial switch. Taps on rows, tiles and key-value views either open another activity or ask
 * the presenter to send a change. The presenter reports results back through the
 * TxMoreContract.IView methods, which redraw icons and labels. Calls must run in lifecycle order:
 * onAttach stores the activity, onCreate injects the presenter and stores, and only then may
 * onViewCreated and onResume query the database.
 */
package com.syronix.iot.watch.fragments.new_more;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.midezo.adddevice.activity.watch_faces.DialActivity;
import com.midezo.deviceinfo.activity.app_control.AppControlListActivity;
import com.midezo.deviceinfo.activity.ble_anti_lost.BleAntiLostActivity;
import com.midezo.deviceinfo.activity.blood_oxygen.BloodOxygenActivity;
import com.midezo.deviceinfo.activity.blood_pressure.BloodPressureActivity;
import com.midezo.deviceinfo.activity.check_traffic.CheckTrafficActivity;
import com.midezo.deviceinfo.activity.contact.DeviceContactActivity;
import com.midezo.deviceinfo.activity.contact.HomeContactActivity;
import com.midezo.deviceinfo.activity.contact.WhiteContactsActivity;
import com.midezo.deviceinfo.activity.equipment_data.AddWatchActivity;
import com.midezo.deviceinfo.activity.health_code.HealthCodeActivity;
import com.midezo.deviceinfo.activity.hesuan_code.HesuanActivity;
import com.midezo.deviceinfo.activity.hht_service.HHTVipServiceActivity;
import com.midezo.deviceinfo.activity.locationmode.LocationModeActivity;
import com.midezo.deviceinfo.activity.love_reward.LoveRewardActivity;
import com.midezo.deviceinfo.activity.moc_pacerborad.MocBoradContract;
import com.midezo.deviceinfo.activity.monitor_watch.MonitorActivity;
import com.midezo.deviceinfo.activity.no_disturb.NoDisturbActivity;
import com.midezo.deviceinfo.activity.sos_number.SosNumberActivity;
import com.midezo.deviceinfo.activity.step.StepActivity;
import com.midezo.deviceinfo.activity.student_course.CourseActivity;
import com.midezo.deviceinfo.activity.student_data.StudentDataActivity;
import com.midezo.deviceinfo.activity.take_photo.TakePhotoActivity;
import com.midezo.deviceinfo.activity.timing_shutdown.TimeShutDownActivity;
import com.midezo.deviceinfo.activity.topup_center.TopUpActivity;
import com.midezo.deviceinfo.activity.video_call.VideoCallActivity;
import com.midezo.deviceinfo.activity.voice_remind.VoiceRemindActivity;
import com.midezo.deviceinfo.activity.watch_wifi.WatchWifiSettingActivity;
import com.midezo.deviceinfo.utils.DialogUtils;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.customview.FilletButton;
import com.lk.baselibrary.customview.KeyValueView;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.dao.JuHuoDeviceInfo;
import com.lk.baselibrary.dao.gen.DeviceInfoDao;
import com.lk.baselibrary.dao.gen.JuHuoDeviceInfoDao;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.utils.ApkUtils;
import com.lk.baselibrary.utils.dialog.SimpleDialog;
import com.syronix.iot.watch.R;
import com.syronix.iot.watch.activities.main.MainActivity;
import com.syronix.iot.watch.adapters.WatchRecyManagerAdapter;
import com.syronix.iot.watch.base.WatchType;
import com.syronix.iot.watch.customview.GridDecoration;
import com.syronix.iot.watch.devicefunctions.DeviceFunctionAdapter;
import com.syronix.iot.watch.devicefunctions.FunctionBean;
import com.syronix.iot.watch.fragments.more.base.BasePresenterFragment;
import com.syronix.iot.watch.fragments.more.base.MyBaseModule;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the presenter's view and as the single click target for plain views, key-value rows
 * and grid tiles, so every user action on this screen arrives at one of its handler methods.
 */
public class TxMoreFragment extends BasePresenterFragment<TxMorePresenter>
        implements TxMoreContract.IView, MocBoradContract.IPrestener, View.OnClickListener, KeyValueView.OnValueClickListener, WatchRecyManagerAdapter.OnFunctionItemClickListener{
    /**
     * The RelativeLayout rows take the taps, while the ImageViews below show each setting's on or
     * off state as a toggle icon.
     */
    private RelativeLayout rvRefuseCall;
    private RelativeLayout rvGpsSwitch;
    private RelativeLayout rvDialSwitch;
    private ImageView ivRefuseType;
    private ImageView ivGpsSwitch;
    private ImageView ivDialWaitch;
    private FilletButton filletButton;
    private FilletButton btnRest;
    /**
     * Filled by the Dagger injection in onCreate and null before it; every DeviceInfo and
     * JuHuoDeviceInfo lookup here goes through its session.
     */
    @Inject
    GreenDaoManager greenDaoManager;
    /**
     * Holds the currently selected device. Methods such as jumpVideoCall, J2Setting and
     * setLocationMode call getDevice() without a null check, so they assume a device is selected.
     */
    @Inject
    DataCache cache;
    private KeyValueView keyVLocation;
    private KeyValueView keyVoiceControl;
    private SimpleDialog dialog;
    /**
     * Host activity stored in onAttach; it serves as the Context for intents, dialogs, the adapter
     * and the grid layout.
     */
    private Activity activity;

    /**
     * circleProgress is set by showShuttingDownDialog and mProgress by showLoadingProgress;
     * hideProgress dismisses whichever of the two is showing.
     */
    private MaterialDialog circleProgress;
    private MaterialDialog mProgress;
    /**
     * Dividers that are shown or hidden together with the dial switch row.
     */
    private View line4, line5;
    /**
     * Database row for the cached device's IMEI, reloaded in onViewCreated and onResume. If a
     * later query finds no row, the previous value stays in place rather than being cleared.
     */
    private DeviceInfo selectDeviceInfo;

    @BindView(R.id.rv_setting)RecyclerView rvMoreFunction;
    private WatchRecyManagerAdapter watchRecyManagerAdapter;
    /**
     * Tile list for the grid; checkModelVersion replaces it with a new list, which is then handed
     * to the adapter's refresh.
     */
    private List<FunctionBean> manaerEntities = new ArrayList<>();
    private WatchType watchType = WatchType.WITH_OUT_VIDEOCALL;
    ArrayList<DeviceInfo> deviceInfos = null;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept before onCreate runs, so it is available to every later lifecycle step.
        this.activity = activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds the Dagger component from the application component and injects mPresenter,
        // greenDaoManager and cache. The module receives this fragment for both of its arguments.
        // Nothing that reads those fields may run before this line.
        DaggerTxMoreCompoment.builder().appComponent(MyApplication.getAppComponent()).myBaseModule(new MyBaseModule())
                .txMoreModule(new TxMoreModule(this, this)).build().inject(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The confirm callback places a call only when selectDeviceInfo has a non-empty phone, yet
        // it dials the cached device's phone; selectDeviceInfo must be non-null by the time the
        // user confirms. cancel dismisses only for button 1.
        dialog = new SimpleDialog(getActivity());
        dialog.setmCallback(new SimpleDialog.Callback() {
            @Override
            public void sure() {
                if (!TextUtils.isEmpty(selectDeviceInfo.getPhone())) {
                    mPresenter.call(getActivity(), cache.getDevice().getPhone());
                }
            }

            @Override
            public void cancel(int button) {
                if (button == 1) {
                    dialog.dismiss();
                }
            }
        });
    }


    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated without attaching it to the container, because the fragment
        // framework adds it.
        return inflater.inflate(R.layout.fragment_more_service, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        filletButton = view.findViewById(R.id.device_msg_btn_unbind_device);
        btnRest = view.findViewById(R.id.btn_reset);
        keyVLocation = view.findViewById(R.id.device_msg_kvv_location_mode);
        keyVoiceControl = view.findViewById(R.id.device_msg_kvv_voice_setting);
        rvRefuseCall = view.findViewById(R.id.ll_refuse_call_watch);
        rvGpsSwitch = view.findViewById(R.id.ll_gps_watch);
        rvDialSwitch = view.findViewById(R.id.ll_refuse_dial_switch);
        ivRefuseType = view.findViewById(R.id.device_msg_kvv_reject_call);
        ivGpsSwitch = view.findViewById(R.id.device_cb_gps_switch);
        ivDialWaitch = view.findViewById(R.id.device_msg_kvv_dial_switch);
        line4 = view.findViewById(R.id.line4);
        line5 = view.findViewById(R.id.line5);
        // Every plain clickable view goes to onClick, which dispatches on the view id; the two
        // key-value rows go to onValueClick instead.
        filletButton.setOnClickListener(this);
        btnRest.setOnClickListener(this);
        rvRefuseCall.setOnClickListener(this);
        rvGpsSwitch.setOnClickListener(this);
        rvDialSwitch.setOnClickListener(this);
        keyVLocation.setOnValueClickListener(this);
        keyVoiceControl.setOnValueClickListener(this);
        // The adapter is created with an empty list so the grid exists before any device data is
        // read; the tiles appear once refresh is called below.
        manaerEntities = new ArrayList<>();
        watchRecyManagerAdapter = new WatchRecyManagerAdapter(activity,manaerEntities);
        // Four tiles per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity,4);
        rvMoreFunction.setLayoutManager(gridLayoutManager);
        rvMoreFunction.setAdapter(watchRecyManagerAdapter);
        rvMoreFunction.addItemDecoration(new GridDecoration(activity, R.color.line_color,1));
        watchRecyManagerAdapter.setOnFunctionItemClickListener(this);

        // Without a cached device, the grid stays empty and the dial row keeps its layout default.
        if (cache.getDevice() != null){
            // When several rows share the IMEI, the first one returned is used.
            List<DeviceInfo> list = greenDaoManager.getSession().getDeviceInfoDao().queryBuilder().where(DeviceInfoDao.Properties.Imei.eq(cache.getDevice().getImei())).list();
            if (list != null && list.size() != 0){
                selectDeviceInfo=list.get(0);
            }
            if (selectDeviceInfo != null) {
                    manaerEntities = checkModelVersion(selectDeviceInfo);
                    if(watchRecyManagerAdapter != null){
                        watchRecyManagerAdapter.refresh(manaerEntities);
                    }
                // A supportCallPhone of exactly 1 shows the dial row and both dividers; any other
                // value hides all three. The toggle icon is on only when opDialSwitch is 1.
                if (selectDeviceInfo.getSupportCallPhone() == 1) {
                    line4.setVisibility(View.VISIBLE);
                    line5.setVisibility(View.VISIBLE);
                    rvDialSwitch.setVisibility(View.VISIBLE);
                    if (selectDeviceInfo.getOpDialSwitch() == 1) {
                        ivDialWaitch.setImageResource(R.mipmap.ic_toggle_on);
                    } else {
                        ivDialWaitch.setImageResource(R.mipmap.ic_toggle_off);
                    }
                } else {
                    line4.setVisibility(View.GONE);
                    line5.setVisibility(View.GONE);
                    rvDialSwitch.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Creates a fragment with no arguments; all of its state comes from the injected cache and the
     * database.
     */
    public static TxMoreFragment newInstance() {
        return new TxMoreFragment();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.device_msg_btn_unbind_device:
                showDeleteWarningDialog();
                break;
            case R.id.btn_reset:
                resetWatch();
                break;
            case R.id.ll_refuse_call_watch:
                // Nothing happens while the presenter has no JuHuo device info. When the setting
                // is currently 0, a confirmation dialog appears before it is turned on; any
                // non-zero value turns it off at once, without asking.
                if (mPresenter.getJuHuoDeviceInfo() != null) {
                    if (mPresenter.getJuHuoDeviceInfo().getOpRejectStrangeCall() == 0) {
                        showRefuseDialog();
                    } else {
                        mPresenter.setRejectStrangerCall(0);
                    }
                }
                break;
            case R.id.ll_gps_watch:
                // Only 0 counts as off: 0 sends 1, while 1 or any other value such as 2 sends 0.
                // The icon changes only when the presenter calls setGpsSwitch back.
                if (mPresenter.getGpsOnOff() == 0) {
                    mPresenter.setGpsSwitch(1);
                } else {
                    mPresenter.setGpsSwitch(0);
                }
                break;
            case R.id.ll_refuse_dial_switch:
                // With no selectDeviceInfo, the tap always sends 1. The stored value changes only
                // when the presenter calls setDialSwitch back.
                if (selectDeviceInfo != null && selectDeviceInfo.getOpDialSwitch() == 1) {
                    mPresenter.setDialSwitch(0);
                } else {
                    mPresenter.setDialSwitch(1);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Opens a single-choice list of volume grades. The preselected index is the stored volume
     * minus 1, so volume 1 highlights the first item, and a stored 0 gives -1, which selects
     * nothing. The chosen item's text is parsed with Integer.valueOf, so every entry in
     * volume_grade must be a plain number.
     */
    private void showVolumeSingleChoiceDialog() {
        if ((mPresenter == null) || (mPresenter.getJuHuoDeviceInfo() == null)) {
            return;
        }
        new MaterialDialog.Builder(getActivity())
                .title(R.string.device_msg_voice_setting)
                .items(R.array.volume_grade)
                .itemsCallbackSingleChoice(mPresenter.getJuHuoDeviceInfo().getOpSettingVolume() - 1, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        //选中
                        mPresenter.setVolumeSetting(Integer.valueOf(text.toString()));
                        dialog.dismiss();
                        // The dialog is dismissed explicitly above, so the false return value has
                        // no visible effect.
                        return false;
                    }
                }).show();
    }

    public void shutDownRemoteDevice() {//远程关机
        // The negative button gets a null callback, so cancelling only closes the dialog; the
        // dialog is dismissed before the shutdown request is sent.
        DialogUtils.showNormalDialog(getActivity(), R.string.device_msg_remote_shutdown,R.string.remote_shutdown_tip,
                new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        mPresenter.shutDownRemoteDevice();
                    }
                }, null);
    }

    private void resetWatch() {     //远程恢复出厂设置
        // Unlike the shutdown dialog, this callback sends the request first and dismisses
        // afterwards, and it hands the activity to the presenter.
        DialogUtils.showNormalDialog(getActivity(), R.string.device_msg_reset,R.string.device_msg_is_remote_reset,
            new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                mPresenter.resetWatch(getActivity());
                dialog.dismiss();
            }
        }, null);
    }

    @Override
    public void onValueClick(KeyValueView keyValueView) {
        // The location row opens its own screen, while the volume row shows a dialog in place.
        switch (keyValueView.getId()) {
            case R.id.device_msg_kvv_location_mode:
                Jump2Activity(LocationModeActivity.class);
                break;
            case R.id.device_msg_kvv_voice_setting:
                showVolumeSingleChoiceDialog();
                break;
            default:
                break;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void setRejectStrangerCall(int status) {
        // The null check covers presenter callbacks that arrive before onViewCreated has found the
        // icon. Status 1 shows on; any other value shows off.
        if (ivRefuseType != null) {
            if (status == 1) {
                ivRefuseType.setImageResource(R.mipmap.ic_toggle_on);
            } else {
                ivRefuseType.setImageResource(R.mipmap.ic_toggle_off);
            }
        }
    }

    @Override
    public void setGpsSwitch(int status) {
        if (ivGpsSwitch != null) {
            if (status == 1) {
                ivGpsSwitch.setImageResource(R.mipmap.ic_toggle_on);
            } else {
                ivGpsSwitch.setImageResource(R.mipmap.ic_toggle_off);
            }
        }
    }

    @Override
    public void setDialSwitch(int status) {
        // Writes the new value into both the local row and the cached device, so the next tap in
        // onClick sees it. Only these in-memory objects change here, and onResume replaces
        // selectDeviceInfo with the table's copy.
        if (selectDeviceInfo != null) {
            selectDeviceInfo.setOpDialSwitch(status);
        }
        if (cache.getDevice() != null) {
            cache.getDevice().setOpDialSwitch(status);
        }
        if (ivDialWaitch != null) {
            if (status == 1) {
                ivDialWaitch.setImageResource(R.mipmap.ic_toggle_on);
            } else {
                ivDialWaitch.setImageResource(R.mipmap.ic_toggle_off);
            }
        }
    }

    @Override
    public void setVolume(int opSettingVolume) {
        if (keyVoiceControl != null) {
            // The volume number is shown as plain text, for example 3 becomes "3".
            keyVoiceControl.setValue(String.valueOf(opSettingVolume));
        }
    }

    @Override
    public void finishSelf() {
        // Finishes the whole host activity, not just this fragment.
        activity.finish();
    }

    @Override
    public void setLocationMode(int interval) {
        // Each of the six lookups expects exactly one JuHuoDeviceInfo row for the IMEI: unique()
        // throws when there are several, and a missing row makes the getter call fail.
        int interval1 = greenDaoManager.getSession().getJuHuoDeviceInfoDao().queryBuilder().where(JuHuoDeviceInfoDao.Properties.Imei.eq(cache.getDevice().getImei())).build().unique().getLocation_interval1();
        int interval2 = greenDaoManager.getSession().getJuHuoDeviceInfoDao().queryBuilder().where(JuHuoDeviceInfoDao.Properties.Imei.eq(cache.getDevice().getImei())).build().unique().getLocation_interval2();
        int interval3 = greenDaoManager.getSession().getJuHuoDeviceInfoDao().queryBuilder().where(JuHuoDeviceInfoDao.Properties.Imei.eq(cache.getDevice().getImei())).build().unique().getLocation_interval3();
        String model1Label = greenDaoManager.getSession().getJuHuoDeviceInfoDao().queryBuilder().where(JuHuoDeviceInfoDao.Properties.Imei.eq(cache.getDevice().getImei())).build().unique().getLocation_model1();
        String model2Label = greenDaoManager.getSession().getJuHuoDeviceInfoDao().queryBuilder().where(JuHuoDeviceInfoDao.Properties.Imei.eq(cache.getDevice().getImei())).build().unique().getLocation_model2();
        String model3Label = greenDaoManager.getSession().getJuHuoDeviceInfoDao().queryBuilder().where(JuHuoDeviceInfoDao.Properties.Imei.eq(cache.getDevice().getImei())).build().unique().getLocation_model3();
        if (keyVLocation != null) {
            // The intervals are compared in order and the first equal one wins. For example, with
            // intervals 60, 300 and 600, an interval of 300 shows the second label, and 120
            // matches none and also falls back to the second label.
            if (interval == interval1) {
                keyVLocation.setValue(model1Label);
            } else if (interval == interval2) {
                keyVLocation.setValue(model2Label);
            } else if (interval == interval3) {
                keyVLocation.setValue(model3Label);
            } else {
                keyVLocation.setValue(model2Label);
            }
        }
    }

    @Override
    public void showLoading(int messageId) {

    }

    @Override
    public void showLoadingProgress() {
        // The handle is kept so hideProgress can dismiss this dialog later.
        mProgress = DialogUtils.showCircleProgress(getActivity(), R.string.device_msg_loading_data);
    }

    @Override
    public void dismissLoadingDialog() {
    }

    @Override
    public void dismissLoadingDialog(boolean isBindSuccess) {

    }

    @Override
    public void showShortToast(String text) {

    }

    @Override
    public void showLongToast(String text) {

    }

    @Override
    public void hideProgress() {
        // A dialog that exists but is not showing keeps its reference; only a dismissed one is
        // cleared.
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
            mProgress = null;
        }
        if (circleProgress != null && circleProgress.isShowing()) {
            circleProgress.dismiss();
            circleProgress = null;
        }
    }

    @Override
    public void setBtnVisible(int visible) {

    }

    @Override
    public void setName(String name) {

    }

    @Override
    public void setKvvCodeVisible(int visible) {

    }

    @Override
    public void Go2First() {
        // LOGIN_TYPE is read from default shared preferences, and -1 means it was never stored.
        int type = PreferenceManager.getDefaultSharedPreferences(context).getInt("LOGIN_TYPE", -1);
        if (type == 3) {
            Intent intent = new Intent();
            // The login screen is addressed by class name inside this app's package. The NEW_TASK
            // plus CLEAR_TASK flags wipe the existing back stack before the host activity is
            // finished.
            ComponentName componentName = new ComponentName(ApkUtils.getAppInfo(activity).getPkName(), "com.syronix.iot.watch.wxapi.ChooseLoginActivity");
            intent.setComponent(componentName);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            startActivity(intent);
            finishSelf();
        } else {
            // For every other login type, the main screen is started and the host activity stays
            // open.
            startActivity(new Intent(activity, MainActivity.class));
        }
    }

    @Override
    public void showShuttingDownDialog() {
        // Stored in circleProgress so that hideProgress can close it once the presenter reports
        // back.
        circleProgress = DialogUtils.showCircleProgress(getActivity(), R.string.device_msg_delete_device_ing);
    }

    @Override
    public void jumpContract() {
        Jump2Activity(DeviceContactActivity.class);
    }
    @Override
    public void jump2activity(Intent intent) {

    }

    @Override
    public void jump2activity(Class mAcitity) {

    }

    @Override
    public void jump2activityWithData(String shareKey, Parcelable data, Class pClass) {

    }
    @Override
    public void jumpMonitor() {
        Jump2Activity(MonitorActivity.class);
    }
    @Override
    public void jumpAlarm() {
        Jump2Activity(VoiceRemindActivity.class);
    }
    @Override
    public void jumpClassDisable() {
        Jump2Activity(NoDisturbActivity.class);
    }
    @Override
    public void jumpPhoto() {
        Intent intent   = new Intent(activity,TakePhotoActivity.class);
        // The receiving activity reads the "fromMore" extra to know it was opened from this
        // screen.
        intent.putExtra("fromMore",true);
        startActivity(intent);
    }

    @Override
    public void jumpSOs() {
        Jump2Activity(SosNumberActivity.class);
    }

    @Override
    public void jumpStep() {
        Jump2Activity(StepActivity.class);
    }

    @Override
    public void jumpVideoCall() {
        Intent intent   = new Intent(activity,VideoCallActivity.class);
        // The IMEI extra needs a selected device; with none, this call fails.
        intent.putExtra("imei",cache.getDevice().getImei());
        startActivity(intent);
    }

    @Override
    public void jumpWatchData() {
        // The watch data tile opens the add-watch screen in edit mode, through J2Setting.
        J2Setting();
    }

    @Override
    public void jumpCheckTraffic() {
        Intent intent   = new Intent(activity, CheckTrafficActivity.class);
        // The key here is "formMore", not the "fromMore" used by jumpPhoto, so a receiver must
        // read this exact spelling.
        intent.putExtra("formMore",true);
        startActivity(intent);
    }

    @Override
    public void jumpLoveReWard() {
        Jump2Activity(LoveRewardActivity.class);
    }

    @Override
    public void jumpTopupCenter() {
        Jump2Activity(TopUpActivity.class);
    }

    @Override
    public void jumpTimeShutDown() {
        Jump2Activity(TimeShutDownActivity.class);
    }

    @Override
    public void jumpWatchWifi() {
        Jump2Activity(WatchWifiSettingActivity.class);
    }

    private void J2Setting() {
        // BIND_WATCH false opens the screen for the existing device instead of a new binding. The
        // device type is sent as a long, so the receiver must read it with getLongExtra.
        Intent intent = new Intent(activity, AddWatchActivity.class);
        intent.putExtra("imei", cache.getDevice().getImei());
        intent.putExtra("BIND_WATCH", false);
        intent.putExtra("device_type", (long) cache.getDevice().getDeviceType());
        startActivity(intent);
    }
    private void doFindDevice(){
        // Runs only after the user confirms the FIND_DEVICE dialog in onFunctionItemClick.
        mPresenter.findDevice(1);
    }

    @Override
    public void showSuccessFind() {
        // Toasts must be shown on the main thread, and posting through runOnUiThread lets the
        // presenter call this from any thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity,"查找设备指令已下发",Toast.LENGTH_LONG).show();
            }
        });

    }

    @Override
    public void queryMocBoradData(String readDate, String readIp, String writeDate, String writeIp, String writeSuccess, int pid, int serial) {

    }

    public void showDeleteWarningDialog(){
        // Before the message is chosen, the cached device is replaced with its current database
        // row, so the identity checked below is up to date.
        List<DeviceInfo> list = new ArrayList<>();
        if (cache != null && cache.getDevice() != null){
            list = greenDaoManager.getSession().getDeviceInfoDao().queryBuilder().where(DeviceInfoDao.Properties.Imei.eq(cache.getDevice().getImei())).list();
        }
        if (list != null && list.size() != 0){
           cache.updateDevice(list.get(0));
        }
        // This line assumes the cache holds a device, even though the block above guards it.
        String identity = cache.getDevice().getIdentity();
        // A null identity counts as empty, so it is treated as not "admin".
        if(identity == null){
            identity = "";
        }
        boolean isAdmin = identity.equals("admin");
        String content = "";
        int type = PreferenceManager.getDefaultSharedPreferences(activity).getInt("LOGIN_TYPE", -1);
        // Login type 3 takes priority: it gets a fixed message whether or not the user is admin.
        // Otherwise admins get release_device_tip and everyone else gets device_smg_final_device.
        if (type == 3) {
            content = "解除绑定后，设备将被恢复出厂设置，确认解除绑定吗？";
        } else if (isAdmin){
            content = getResources().getString(R.string.release_device_tip);
        } else {
            content = getResources().getString(R.string.device_smg_final_device);
        }
        DialogUtils.showNormalDialog(activity,R.string.device_msg_delete_device,
                content, new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The delete request is sent first, then showLoading is called with the
                        // deleting message.
                        mPresenter.deleteDevice(activity);
                        showLoading(R.string.device_msg_delete_device_ing);
                    }
                }, null);
    }
    public void showRefuseDialog() {//显示确定框
        // Confirming sends 1 to turn on rejection, and the presenter's setRejectStrangerCall
        // callback then updates the icon.
        DialogUtils.showNormalDialog(activity,R.string.refuse_call, R.string.refuse_call_tip, new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                mPresenter.setRejectStrangerCall(1);
            }
        }, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (cache.getDevice() != null){
            List<DeviceInfo> list = greenDaoManager.getSession().getDeviceInfoDao().queryBuilder().where(DeviceInfoDao.Properties.Imei.eq(cache.getDevice().getImei())).list();
            if (list != null && list.size() != 0){
                selectDeviceInfo=list.get(0);
            }
            if (selectDeviceInfo != null) {
                manaerEntities = checkModelVersion(selectDeviceInfo);
                if(watchRecyManagerAdapter != null){
                    watchRecyManagerAdapter.refresh(manaerEntities);
                }
            }
        }
    }

    /**
     * Builds the function grid from the capability flags stored on the DeviceInfo row. All flags
     * are plain ints passed by position, so the argument order must match getDeviceConfigList
     * exactly; a swap still compiles and enables the wrong tiles.
     */
    private List<FunctionBean> checkModelVersion(DeviceInfo info){

        info.getModel();
        Log.d("device",info.toString());
        // Device type 2 becomes 1 and every other type becomes 0. For example, type 1 gives isHHT
        // 0.
        int isHHT = (info.getDeviceType() == 2) ? 1 : 0;
        int supportPhoto = info.getSupportPhoto();
        int supportVideoCall = info.getSupportVideoCall();
        int supportFindDevice = info.getSupportFindDevice();
        int supportStep = info.getSupportStep();

        int supportFlow = info.getSupportFlow();
        int supportReward = info.getSupportReward();
        int supportReCharge = info.getSupportRecharge();
        int supportWiFi = info.getSupportWiFi();

        int supportTiming = info.getSupportTiming();
        int supportWhiteList =  info.getSupportWhiteList();
        int supportMonitor = info.getSupportMonitor();
        int supportAlarm = info.getSupportAlarm();
        int supportDisturb = info.getSupportDisturb();
        int supportSos = info.getSupportSOS();
        int supportFamily = info.getSupportFamily();
        int supportCovid = info.getSupportHealthCode();
        int supportBle = info.getSupportBTAvoidLosing();
        int supportHsCode = info.getSupportHsCode();
        int supportSchedule = info.getSupportSchedul();
        int supportVipService = info.getSupportHHT();
        int supportDialSwitch =info.getSupportDownDial();
        int supportBloodPressure =info.getSupportBlood();
        int supportBloodOxygen =info.getSupportOxygen();

        // The app-control tile's flag is read from getSupportStory.
        int supportAppControl = info.getSupportStory();
        return DeviceFunctionAdapter.getDeviceConfigList(
                supportPhoto, supportVideoCall,supportFindDevice,supportStep,supportFlow
                ,supportReward,supportReCharge,supportWiFi,supportTiming,isHHT,supportWhiteList,
                supportMonitor,supportAlarm,supportDisturb,supportSos,supportFamily,supportCovid,supportBle,supportHsCode,supportSchedule,
                supportVipService,supportDialSwitch,supportBloodPressure,supportBloodOxygen,supportAppControl);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes this fragment from the default EventBus when it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onFunctionItemClick(String function) {
        // Tile ids come from the adapter as strings and must match exactly, including spellings
        // such as "NO_DISIBLE" and "WATACH_DATA"; an unknown id is ignored.
        switch (function){
            case "PHONE_BOOK":
                jumpContract();
                break;
            case "HOME_PHONE_BOOK":
                jumpHomeContract();
                break;
            case "MONITOR_WATCH":
                jumpMonitor();
                break;
            case "ALARM":
                jumpAlarm();
                break;
            case "NO_DISIBLE":
                jumpClassDisable();
                break;
            case "REMOTE_PHOTO":
                jumpPhoto();
                break;
            case "SOS":
                jumpSOs();
                break;
            case "VIDEO_CALL":
                jumpVideoCall();
                break;
            case "WATACH_DATA":
                jumpWatchData();
                break;
            case "TRAFFIC_FLOW":
                jumpCheckTraffic();
                break;
            case "LOVE_REWARD":
                jumpLoveReWard();
                break;
            case "FIND_DEVICE":
                // Finding the device needs confirmation; cancelling sends nothing.
                DialogUtils.showNormalDialog(activity,R.string.find_device,
                        R.string.find_device_tip, new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                doFindDevice();
                            }
                        }, null);
                break;
            case "STEP":
                jumpStep();
                break;
            case "FUN_RECHARGE":
                jumpTopupCenter();
                break;
            case "FUN_TIME_SHUT":
                jumpTimeShutDown();
                break;
            case "FUN_WATCH_WIFI":
                jumpWatchWifi();
                break;
            case "FUN_WHITE_CONTACT":
                jumpWhiteContact();
                break;
            case "FUN_STUDENT_INFO":
                Jump2Activity(StudentDataActivity.class);
                break;
            case "FUN_STUDENT_SCHEDULE":
                Jump2Activity(CourseActivity.class);
                break;
            case "FUN_NEW_QQH":
                // Opens the same home contact screen as HOME_PHONE_BOOK, but with the new_qqh
                // extra set to true.
                jumpHomeContract2();
                break;
            case "FUN_COVID_19":
                Jump2Activity(HealthCodeActivity.class);
                break;
            case "FUN_BLE_ANTI_LOST":
                Jump2Activity(BleAntiLostActivity.class);
                break;
            case "FUN_APP_CONTROL":
                Jump2Activity(AppControlListActivity.class);
                break;
            case "FUN_HS_CODE":
                Jump2Activity(HesuanActivity.class);
                break;
            case "FUN_DIAL":
                Jump2Activity(DialActivity.class);
                break;
            case "FUN_VIP_SERVICE":
                // Opens the service screen directly through the host activity.
                Jump2VipActivity();
                break;
            case "FUN_BLOOD":
                Jump2Activity(BloodPressureActivity.class);
                break;
            case "FUN_OXYGEN":
                Jump2Activity(BloodOxygenActivity.class);
                break;
            case "FUN_REJECT_CALL":
                showRefuseDialog();
                break;
            case "FUN_REMOTE_SHUTDOWN":
                shutDownRemoteDevice();
                break;
            case "FUN_DEVICE_UNBIND":
                showDeleteWarningDialog();
                break;
            // The same as tapping the dial switch row.
            case "FUN_WATCH_DIAL":
                onClick(rvDialSwitch);
                break;

            default:
                break;
        }
    }

    private void Jump2VipActivity() {
        // Starts the activity through the stored activity rather than through the fragment, so no
        // result is routed back to this fragment.
        Intent intent = new Intent(activity, HHTVipServiceActivity.class);
        activity.startActivity(intent);
    }

    private void jumpWhiteContact() {
        Jump2Activity(WhiteContactsActivity.class);
    }


    private void jumpHomeContract() {
        Jump2Activity(HomeContactActivity.class);
    }

    private void jumpHomeContract2() {
        // Uses the context field, not the stored activity, to build and start the intent that
        // carries the new_qqh flag.
        Intent intent = new Intent(context, HomeContactActivity.class);
        intent.putExtra("new_qqh", true);
        context.startActivity(intent);
    }
}
