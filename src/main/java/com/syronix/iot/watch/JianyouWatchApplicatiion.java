/*
 * Sets up the app process and turns incoming EventBus events into on-screen dialogs or into
 * starting an activity. On creation it stores screen metrics in DisplayUtil, clears a preference
 * flag, starts tracking the latest started activity and installs a crash handler. Subscriber
 * methods handle server messages, the anti-lost alarm, incoming calls from several video call
 * managers and push token registration; most dialogs attach to AppManager.getLastActivity(). A
 * sign-in chain runs onWechatAuthEvent, then getWxToken, then getWxUserInfo, and ends by posting
 * the user info back onto EventBus. The only dialog kept between calls is loginDialog, which
 * onActivityDestroyed closes.
 */
package com.syronix.iot.watch;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import androidx.multidex.MultiDex;

import com.google.gson.Gson;
import com.midezo.adddevice.rxretrofit.ResponseSubscriber;
import com.midezo.adddevice.rxretrofit.response.WXLoginResponse;
import com.midezo.deviceinfo.activity.ble_anti_lost.event.MessageEvent;
import com.midezo.deviceinfo.activity.ble_anti_lost.tool.RingManager;
import com.midezo.deviceinfo.activity.video_call.bairui.BairuiVideoActivity;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.agoraevent.AgoraCallEvent;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.base.BaseUrl;
import com.lk.baselibrary.bean.VideoConfigResponse;
import com.lk.baselibrary.bean.WxUserinfoResponse;
import com.lk.baselibrary.brvideo.BRManager;
import com.lk.baselibrary.brvideo.core.BussinessCenter;
import com.lk.baselibrary.brvideo.event.OnAnyChatMqttCallEvent;
import com.lk.baselibrary.brvideo.event.OnAnyChatVideoCallEvent;
import com.lk.baselibrary.constants.Constants;
import com.lk.baselibrary.crash.LKSHCrashHandler;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.dao.UserInfo;
import com.lk.baselibrary.jcevent.JPHoonCallEvent;
import com.lk.baselibrary.managers.AppManager;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.managers.JCManager;
import com.lk.baselibrary.mqtt.event.MsgEvent;
import com.lk.baselibrary.pushevent.PushRegTokenEvent;
import com.lk.baselibrary.retrofit.BaseNetApi;
import com.lk.baselibrary.thvideo.OnTihuVideoCallEvent;
import com.lk.baselibrary.thvideo.TihuVideoManager;
import com.lk.baselibrary.utils.ApkUtils;
import com.lk.baselibrary.utils.DeviceUtils;
import com.lk.baselibrary.utils.LogUtil;
import com.lk.baselibrary.utils.SpHelper;
import com.lk.baselibrary.utils.dialog.DialogUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.uuzuche.lib_zxing.DisplayUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Application subclass that reaches shared services through getAppComponent(): the GreenDao
 * session for DeviceInfo rows, the data cache for the signed-in UserInfo, and the Retrofit builder
 * for BaseNetApi calls.
 */
public class JianyouWatchApplicatiion extends MyApplication {

    /**
     * Holds the activity most recently passed to onActivityStarted. Within this class it is only
     * assigned, never read.
     */
    private Activity currentActivity;
    /**
     * Dialog built by the "LoginOffLine" message. It is kept so onActivityDestroyed can dismiss it
     * and drop the reference.
     */
    private AlertDialog loginDialog;
    /**
     * Anti-lost alarm dialog. It is rebuilt for each alarm that arrives while no ring is playing.
     */
    private AlertDialog mFindPhoneDialog;

    @Override
    public void onCreate() {
        // The superclass runs first, because the steps below rely on base setup such as
        // getAppComponent() in later handlers.
        super.onCreate();
        // From API 24 this installs a VM policy built with no detections enabled, which replaces
        // any VM-level checks set earlier in the process.
        if (Build.VERSION.SDK_INT >= 24) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }
        // Screen metrics are copied into DisplayUtil's static fields before any screen can read
        // them.
        initDisplayOpinion();
        // Removing this key on every process start means the flag only lasts until the app is
        // restarted.
        SpHelper.init(this).remove("no_show_wx_notification");
        // Registers the lifecycle callbacks that keep currentActivity updated.
        getShowCurrentActivity();

        //全局异常捕获
        LKSHCrashHandler.getInstance().init(this);

        // Banner log lines that mark the process start in logcat.
        Log.e("APP","================A===================");
        Log.e("APP","================P===================");
        Log.e("APP","================P===================");
        Log.e("APP","=============CREATE=================");
    }

    /**
     * Stricter diagnostics: the thread policy reports disk reads, disk writes and network access
     * on the calling thread, and the VM policy reports leaked activities, SQLite cursors and
     * closeables. Both use penaltyLog only, so violations are written to the log and the app keeps
     * running.
     */
    private void startStrictMode(){
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                .detectDiskReads()
                .detectDiskWrites()
                .detectNetwork()
                .penaltyLog()
                .build());
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                .detectActivityLeaks()
                .detectLeakedSqlLiteObjects()
                .detectLeakedClosableObjects()
                .penaltyLog()
                .build());
    }

    /**
     * Runs when the base context is attached, before onCreate.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Must come right after super.attachBaseContext so that classes in secondary dex files can
        // load before onCreate or any other code touches them.
        MultiDex.install(base);
    }

    /**
     * Copies the current DisplayMetrics into DisplayUtil. The dip sizes are derived with
     * DisplayUtil.px2dip. The platform's density is densityDpi / 160, so a 480 dpi screen gives
     * 3.0.
     */
    private void initDisplayOpinion() {
        // 获取屏幕密度
        DisplayMetrics dm = getResources().getDisplayMetrics();
        DisplayUtil.density = dm.density;
        DisplayUtil.densityDPI = dm.densityDpi;
        DisplayUtil.screenWidthPx = dm.widthPixels;
        DisplayUtil.screenhightPx = dm.heightPixels;
        // The dip values depend on px2dip and on the metrics at start-up; a later configuration
        // change does not refresh them.
        DisplayUtil.screenWidthDip = DisplayUtil.px2dip(getApplicationContext(), dm.widthPixels);
        DisplayUtil.screenHightDip = DisplayUtil.px2dip(getApplicationContext(), dm.heightPixels);
    }

    /**
     * Registers one anonymous lifecycle listener. Of its callbacks, only onActivityStarted does
     * anything.
     */
    private void getShowCurrentActivity() {
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Updating on start rather than on resume tracks the activity as soon as it
                // becomes visible, before it gains focus.
                currentActivity = activity;
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    /**
     * 此方法用于获取消息队列中的消息
     *
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("StringFormatMatches")
    public void msgEvent(MsgEvent event) {
        // Picks one branch by the message type string. Unknown types fall through to default and
        // are ignored.
        String type = event.getType();
        // The DeviceInfo primary key is the IMEI, so load returns null when this device is not
        // stored locally.
        DeviceInfo deviceInfo = getAppComponent().getGreenDaoManager().getSession().getDeviceInfoDao().load(event.getImei());
        // Falls back to the raw IMEI as the display name when no local device record exists.
        String deviceName = deviceInfo != null ? deviceInfo.getName() : event.getImei();
        switch (type) {
            // Bind request. The dialog is skipped when the message screen is already on top,
            // because that screen already shows the request.
            case "applicationRrecord":
                Activity lastActivity = AppManager.getLastActivity();
                if (!lastActivity.getClass().getSimpleName().equals("MsgActivity"))
                    initAlertMsgDialog(lastActivity, String.format(getResources().getString(R.string.request_bind_watch_tint_inapp), event.getName(), event.getImei()), 1);
                break;
            // Review-timeout notice. Its wording depends on the user's role for this device.
            case "applicationOvertime":
                // Loads the device again instead of reusing deviceInfo; both lookups use the same
                // IMEI.
                DeviceInfo device = getAppComponent().getGreenDaoManager().getSession().getDeviceInfoDao().load(event.getImei());
                String adminTemplate = getResources().getString(R.string.inapp_over_check_time_push_admin);
                String memberTemplate = getResources().getString(R.string.inapp_over_check_time_push_memeber);
                // Picks the text this way: with no local device, the member template with the
                // event name; with identity "admin", the admin template with the event phone and
                // the device name; any other identity, the member template again.
                String tip = (null == device) ? String.format(memberTemplate,event.getName()) :
                        (device.getIdentity().equals("admin")) ? String.format(adminTemplate, event.getPhone(), device.getName()) :
                                String.format(memberTemplate,event.getName());
                // Every dialog-showing case except LoginOffLine, Recall, sms, CostFlow, photograph
                // and sos is gated by isShowDialog; when it is false the text is built but not
                // shown.
                if (event.isShowDialog()) {
                    DialogUtils.showTextDialog(AppManager.getLastActivity(), tip);
                }
                break;

            case "identityTransfer":
                // Ownership-transfer notice, filled with the device name, the IMEI and the phone
                // from the event.
                String format = String.format(getResources().getString(R.string.identity_transfere),deviceName,event.getImei(),event.getPhone());
                if (event.isShowDialog()) {
                    DialogUtils.showTextDialog(AppManager.getLastActivity(),format);
                }
                break;

            case "identityTransfered":
                // Reuses the `format` variable declared in the previous case. All cases of a
                // switch share one scope, so it is assigned here, not declared again.
                format = String.format(getResources().getString(R.string.identity_transfered),deviceName);
                if (event.isShowDialog()) {
                    DialogUtils.showTextDialog(AppManager.getLastActivity(),format);
                }
                break;

            // Outcome of a review. The action value "agree" picks the agree template, and any
            // other value picks the refuse template.
            case "checkedResults":// 同意
                String action = event.getAction();
                Activity activity = AppManager.getLastActivity();
                String agree = this.getResources().getString(R.string.inapp_admin_agree);
                String refuse = this.getResources().getString(R.string.inapp_admin_refuse);
                if (action.equals("agree")) {
                    String agreeStr = String.format(agree, event.getImei());
                    if (event.isShowDialog()) {
                        DialogUtils.showTextDialog(AppManager.getLastActivity(), agreeStr);
                    }
                } else {// 拒绝
                    String refuseStr = String.format(refuse, event.getImei());
                    if (event.isShowDialog()) {
                        DialogUtils.showTextDialog(AppManager.getLastActivity(), refuseStr);
                    }
                }
                break;

            // The member-removal notice has an OK action that reroutes the user based on how many
            // devices are still stored locally.
            case "unbind":
                String string = String.format(getResources().getString(R.string.delete_memeber), event.getName(), event.getImei());
                if (event.isShowDialog()) {
                    DialogUtils.showTextDialog(AppManager.getLastActivity(), string, new DialogUtils.OnDialogOkListener() {
                        @Override
                        public void onClick(AlertDialog dialog) {
                            // Reads every stored DeviceInfo row at the moment OK is pressed, so
                            // removals made after the message arrived are included.
                            List<DeviceInfo> list =
                                    GreenDaoManager.getInstance().getSession().getDeviceInfoDao().queryBuilder().build().list();
                            // No devices left. With LOGIN_TYPE 3 the stored account and password
                            // are cleared and the user is sent back to the login chooser.
                            // Otherwise the main screen is opened, or the dialog is just closed
                            // when the main screen is already showing.
                            if (null != list && list.isEmpty()) {
                                if (PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext()).getInt("LOGIN_TYPE", -1) == 3) {
                                    SpHelper.init(MyApplication.getContext()).remove("account");
                                    SpHelper.init(MyApplication.getContext()).remove("password");
                                    Intent intent = new Intent();
                                    intent.setClassName(getPackageName(), getPackageName() + ".wxapi.ChooseLoginActivity");
                                    // NEW_TASK is needed because the intent is started from the
                                    // Application context. CLEAR_TASK removes the old back stack,
                                    // so Back cannot return to device screens.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                                    // The top activity is popped from AppManager's stack before
                                    // the login screen starts; finishAllActivity then closes
                                    // whatever is left.
                                    AppManager.pop(AppManager.getLastActivity());
                                    startActivity(intent);
                                    AppManager.finishAllActivity();
                                } else {
                                    if (!AppManager.isCurrentActivity("MainActivity")) {
                                        Intent intent = new Intent();
                                        intent.setClassName(getPackageName(), getPackageName() + ".activities.main.MainActivity");
                                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                        // The top activity is finished and then popped from
                                        // AppManager, so the newly started main screen takes its
                                        // place.
                                        AppManager.getLastActivity().finish();
                                        AppManager.pop(AppManager.getLastActivity());
                                    } else dialog.dismiss();
                                }

                            } else {
                                // Devices remain. The first row in query order becomes the current
                                // device in the data cache before the main screen is shown or the
                                // dialog closed.
                                if (!AppManager.isCurrentActivity("MainActivity")) {
                                    DeviceInfo deviceInfo = list.get(0);
                                    MyApplication.getAppComponent().getDataCache().updateDevice(deviceInfo);
                                    Intent intent = new Intent();
                                    intent.setClassName(getPackageName(), getPackageName() + ".activities.main.MainActivity");
                                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                    AppManager.getLastActivity().finish();
                                    AppManager.pop(AppManager.getLastActivity());
                                } else {
                                    DeviceInfo deviceInfo = list.get(0);
                                    MyApplication.getAppComponent().getDataCache().updateDevice(deviceInfo);
                                    dialog.dismiss();
                                }
                            }
                        }
                    });
                }
               break;

            // Forced sign-out. The dialog cannot be cancelled, so one of its two buttons must be
            // pressed, and both lead to the login chooser.
            case "LoginOffLine":
                Activity lastactivity = AppManager.getLastActivity();
                AlertDialog.Builder builder = new AlertDialog.Builder(lastactivity);
                builder.setTitle("提示");
                builder.setCancelable(false);
                builder.setMessage("您的账号已在其他设备登录");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        Intent intent = new Intent();
                        // The loginOffLine extra lets the login chooser know it was reached
                        // through a forced sign-out.
                        intent.putExtra("loginOffLine", true);
                        intent.setClassName(MyApplication.getInstance().getApplicationContext().getApplicationContext().getPackageName(), MyApplication.getInstance().getApplicationContext().getApplicationContext().getPackageName() + ".wxapi.ChooseLoginActivity");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        // Started from the activity captured when the message arrived, not from
                        // the Application context.
                        lastactivity.startActivity(intent);
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.putExtra("loginOffLine",true);
                        intent.setClassName(MyApplication.getInstance().getApplicationContext().getApplicationContext().getPackageName(), MyApplication.getInstance().getApplicationContext().getApplicationContext().getPackageName() + ".wxapi.ChooseLoginActivity");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        lastactivity.startActivity(intent);
                    }
                });
                // Kept in loginDialog so onActivityDestroyed can dismiss it when an activity goes
                // away.
                loginDialog = builder.show();
                break;

            // Shows the server-supplied text as it is, without checking isShowDialog.
            case "Recall":
                String content = event.getContent();
                DialogUtils.showTextDialog(AppManager.getLastActivity(), content);
                break;
            case "sms":
                // Always shown, with the device name in brackets.
                String sms = String.format("【%s】收到短信", deviceName);
                DialogUtils.showTextDialog(AppManager.getLastActivity(), sms);
                break;
            // A usage-query result offers to open the query screen, unless that screen is already
            // on top.
            case "CostFlow":
                String costFlow = String.format("【%s】有新的话费流量查询消息，是否前往查看", deviceName);
                if (!AppManager.getLastActivity().getClass().getSimpleName().equals("CheckTrafficActivity")) {
                    AlertDialog.Builder builder1 = new AlertDialog.Builder(AppManager.getLastActivity());
                    builder1.setTitle("提示");
                    builder1.setMessage(costFlow);
                    builder1.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent();
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // The event is captured by the listener, so the IMEI is read when the
                            // button is pressed; it tells the target screen which device to show.
                            intent.putExtra("currentImei", event.getImei());
                            // Targets the component by full class name inside this package, so the
                            // class must keep that exact name.
                            intent.setComponent(new ComponentName(MyApplication.getInstance().getApplicationContext().
                                    getApplicationContext().getPackageName(), "com.midezo.deviceinfo.activity.check_traffic.CheckTrafficActivity"));
                            startActivity(intent);
                        }
                    });
                    // A null listener on the negative button only closes the dialog.
                    builder1.setNegativeButton("取消", null);
                    AlertDialog dialog = builder1.create();
                    dialog.show();
                }
                break;
            // Same pattern as CostFlow, for an uploaded photo and the photo screen.
            case "photograph":
                String photograph = String.format("【%s】上传照片，是否前往查看", deviceName);
                if (!AppManager.getLastActivity().getClass().getSimpleName().equals("TakePhotoActivity")) {
                    AlertDialog.Builder builder1 = new AlertDialog.Builder(AppManager.getLastActivity());
                    builder1.setTitle("提示");
                    builder1.setMessage(photograph);
                    builder1.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent();
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            intent.putExtra("currentImei", event.getImei());
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setComponent(new ComponentName(MyApplication.getInstance().getApplicationContext().
                                    getApplicationContext().getPackageName(), "com.midezo.deviceinfo.activity.take_photo.TakePhotoActivity"));
                            startActivity(intent);
                        }
                    });
                    builder1.setNegativeButton("取消", null);
                    AlertDialog dialog = builder1.create();
                    dialog.show();
                }
                break;
            case "abnormalHeartRate":
                // Both health alerts fill their template with the event name and the measured
                // value from getData().
                String heartRate = String.format(getContext().getResources().getString(R.string.alert_annormal_heart), event.getName(), event.getData());
                if (event.isShowDialog())
                    DialogUtils.showTextDialog(AppManager.getLastActivity(), heartRate);
                break;
            case "abnormalBodyTemperature":
                String data = String.format(getContext().getResources().getString(R.string.alert_annormal_temp), event.getName(), event.getData());
                if (event.isShowDialog())
                    DialogUtils.showTextDialog(AppManager.getLastActivity(), data);
                break;
            // SOS is always shown, with no isShowDialog check. Pressing OK also stops the alert
            // sound through stopVoice before the dialog closes.
            case "sos":
                String sos = String.format("【%s】触发SOS!当前位置:%s.", deviceName, event.getAddress());
                DialogUtils.showTextDialog(AppManager.getLastActivity(), sos, new DialogUtils.OnDialogOkListener() {
                    @Override
                    public void onClick(AlertDialog dialog) {
                        MyApplication.getInstance().stopVoice();
                        dialog.dismiss();
                    }
                });
                break;
            case "rail":
                String action1 = event.getAction();
                String rail = getContext().getResources().getString(R.string.enter_rails);
                String railnot = getContext().getResources().getString(R.string.out_rails);
                // Only the action "enter" picks the entry template; any other action is reported
                // as leaving the fence. Both forms include the device name and the fence name.
                String railStr = (action1.equals("enter")) ? String.format(rail, deviceName, event.getRailName()) : String.format(railnot, deviceName, event.getRailName());
                if (event.isShowDialog()) {
                    DialogUtils.showTextDialog(AppManager.getLastActivity(), railStr, new DialogUtils.OnDialogOkListener() {
                        @Override
                        public void onClick(AlertDialog dialog) {
                            MyApplication.getInstance().stopVoice();
                            dialog.dismiss();
                        }
                    });
                }
                break;
            case "lowBattery":
                String battery = getResources().getString(R.string.low_battery);
                // The percent sign is appended after formatting, so it never acts as a format
                // specifier inside String.format.
                String batteryStr = String.format(battery, event.getName(), event.getBattery()) + "%";
                if (event.isShowDialog()) {
                    DialogUtils.showTextDialog(AppManager.getLastActivity(), batteryStr, new DialogUtils.OnDialogOkListener() {
                        @Override
                        public void onClick(AlertDialog dialog) {
                            MyApplication.getInstance().stopVoice();
                            dialog.dismiss();
                        }
                    });
                }
                break;
            // Shows the update text from the message content when isShowDialog is true.
            case "systemUpdate":
                String updata = event.getContent();
                if (event.isShowDialog()) {
                    DialogUtils.showTextDialog(AppManager.getLastActivity(), updata);
                }
                break;
            // Unrecognised types are dropped silently.
            default:
                break;
        }
    }

    /**
     * 蓝牙防丢告警，响铃并弹出取消提示
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleLostEvent(MessageEvent event) {
        // Reacts only to the "ble_lost_alarm" message and ignores every other MessageEvent. When
        // no ring is already playing, it shows one dialog and starts ringing; the ring keeps going
        // until the dialog's only button calls stopRing.
        String message = event.getMessage();
        if (message.equals("ble_lost_alarm")) {
            // The isRing check stops a second dialog and ring from stacking on top of one that is
            // still active.
            if (!RingManager.get().isRing()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(AppManager.getLastActivity());
                builder.setTitle(R.string.dlg_anti_lost_title);
                builder.setMessage(R.string.cancel_the_bell_ring);
                // The dialog cannot be cancelled by Back or by touching outside, so this button is
                // the only way to stop the ring from here.
                builder.setPositiveButton(R.string.cancel, (dialogInterface, i) -> {
                    RingManager.get().stopRing();
                });
                builder.setCancelable(false);
                mFindPhoneDialog = builder.create();
                // From API 26 the platform requires TYPE_APPLICATION_OVERLAY for app windows shown
                // over other apps, and older releases use TYPE_SYSTEM_ALERT. Both need the overlay
                // permission at run time.
                if (android.os.Build.VERSION.SDK_INT >= 26) {
                    //兼容8.0悬浮窗权限
                    Objects.requireNonNull(mFindPhoneDialog.getWindow()).setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                } else {
                    Objects.requireNonNull(mFindPhoneDialog.getWindow()).setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                }
                mFindPhoneDialog.setCanceledOnTouchOutside(false);
                mFindPhoneDialog.setCancelable(false);
                mFindPhoneDialog.show();
                // The ring starts only after the dialog is on screen, so its stop button is
                // already there.
                RingManager.get().startRing();
            }
            LogUtil.e("===================收到告警信息===========================");
        }
    }

    /**
     * Confirm dialog that opens the message screen. The pager value is passed as the int extra
     * "pending_intent" to choose what that screen shows first.
     */
    private void initAlertMsgDialog(Activity activity, String msg, int pager) {
        // Repeats the caller's check, so calling this from another place still never stacks a
        // dialog over the message screen itself.
        if (!activity.getClass().getSimpleName().equals("MsgActivity")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("提示");
            builder.setMessage(msg);
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent();
                    intent.putExtra("pending_intent", pager);
                    // NEW_TASK lets the start succeed even if the activity passed in is not the
                    // one in the foreground.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(new ComponentName(MyApplication.getInstance().getApplicationContext().getApplicationContext().getPackageName(), "com.dorrelix.mine.function.msg.MsgActivity"));
                    activity.startActivity(intent);

                }
            });
            builder.setNegativeButton("取消", null);
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    /**
     * Priority 1 delivers this before lower-priority subscribers of the same event. POSTING runs
     * it on whatever thread posted the event, so the network reply is moved to the main thread
     * with observeOn before the activity starts.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.POSTING)
    public void getIncomingCall(JPHoonCallEvent event) {
        // The screen is woken and unlocked first, so the call screen can be seen.
        ApkUtils.wakeUpAndUnlock(MyApplication.getContext());
        Log.d("JCCLIENTLOG", "JApplication截到视频来电");
        int disWidth = event.getDisWidth();
        int disHeight = event.getDisHeight();
        // A zero width or height means the event carries no video settings. They are then fetched
        // from the server before the call screen opens. Otherwise the event carries credentials
        // and only the client login is done.
        if (disWidth == 0 || disHeight == 0) {
            Log.d("JCCLIENTLOG", "videoImei:" + event.getVideoImei());
            UserInfo user = getAppComponent().getDataCache().getUser();
            Log.d("JCCLIENTLOG", "videoImei:" + user);
            // Without a signed-in user the fetch is skipped and the incoming call gets no screen.
            if (user != null) {
                Log.d("JCCLIENTLOG", "videoImei==null");
                // The second-to-last argument is 0 for a video call and 1 for any other call type,
                // so a voice call sends 1.
                getAppComponent().provideRetrofit()
                        .baseUrl(BaseUrl.getUrl())
                        .build()
                        .create(BaseNetApi.class)
                        .getVideoConfig(event.getVideoImei(), user.getAccesstoken(), user.getOpenid(),
                                DeviceUtils.getDeviceId(this), event.getCallType() == Constants.VIDEO_CALL ? 0 : 1, "getInfo")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ResponseSubscriber<VideoConfigResponse>() {
                            @Override
                            public void onSuccess(VideoConfigResponse response) {
                                Log.d("JCCLIENTLOG", response.toString());
                                int distinguishability_width = response.getDistinguishability_width();
                                int distinguishability_heiger = response.getDistinguishability_heiger();
                                String video_id = response.getVideo_id();
                                int limit_time = response.getLimit_time();
                                int wait_time = response.getWait_time();
                                String imei = response.getImei();
                                String username = response.getUsername();
                                String password = response.getPassword();
                                String deviceUserName = response.getDeviceUserName();
                                Intent intent = new Intent();
                                DeviceInfo deviceInfo = GreenDaoManager.getInstance().getNewSession().getDeviceInfoDao().load(imei);
                                // Every setting from the server reply goes into extras for the
                                // call screen, marked as an incoming call. NEW_TASK is required
                                // because the start comes from the Application context.
                                intent.setClassName(ApkUtils.getAppInfo(MyApplication.getContext()).getPkName(), "com.midezo.deviceinfo.activity.video_call.juphoon.JuPhoonVideoActivity");
                                intent.putExtra("dis_width", distinguishability_width);
                                intent.putExtra("dis_height", distinguishability_heiger);
                                intent.putExtra("video_id", video_id);
                                intent.putExtra("limit_time", limit_time);
                                intent.putExtra("wait_time", wait_time);
                                intent.putExtra("video_imei", imei);
                                intent.putExtra("user_account", username);
                                intent.putExtra("password", password);
                                intent.putExtra("device_account", deviceUserName);
                                intent.putExtra("call_direction", Constants.CALL_IN);
                                intent.putExtra("call_type", event.getCallType());
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                if (Build.VERSION.SDK_INT >= 29) {
                                    startActivity(intent);
                                } else {
                                    startActivity(intent);
                                    Log.d("JCCLIENTLOG", "跳转videoActivity");
                                }
                            }

                            @Override
                            public void onFailure(VideoConfigResponse response) {
                                Log.d("responseError", "responseError:" + response.getMsg());
                            }
                        });
            }
        } else {
            String account = event.getAccount();
            String password = event.getPassword();
            String appkey = event.getAppkey();
            // The client is created lazily from the event's app key the first time it is needed.
            if (JCManager.getInstance().client == null) {
                MyApplication.initJuPhoon(appkey);
            }
            // Logs in with the event's account and password only when the client state is 1. Any
            // other state leaves the client as it is.
            if (JCManager.getInstance().client.getState() == 1) {
                JCManager.getInstance().client.login(account, password);
            }
        }

    }

    /**
     * Same structure as getIncomingCall, but for the BRManager call path and its own call screen.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.POSTING)
    public void onAnyChatMqttCallEvent(OnAnyChatMqttCallEvent event) {
        ApkUtils.wakeUpAndUnlock(MyApplication.getContext());
        int disWidth = event.disWidth;
        int disHeight = event.disHeight;
        if (disWidth == 0 || disHeight == 0) {
            Log.d("JCCLIENTLOG", "videoImei:" + event.videoImei);
            UserInfo user = getAppComponent().getDataCache().getUser();
            Log.d("JCCLIENTLOG", "videoImei:" + user);
            if (user != null) {
                Log.d("JCCLIENTLOG", "videoImei==null");
                getAppComponent().provideRetrofit()
                        .baseUrl(BaseUrl.getUrl())
                        .build()
                        .create(BaseNetApi.class)
                        .getVideoConfig(event.videoImei, user.getAccesstoken(), user.getOpenid(),
                                DeviceUtils.getDeviceId(this), event.callType == Constants.VIDEO_CALL ? 0 : 1, "getInfo")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ResponseSubscriber<VideoConfigResponse>() {
                            @Override
                            public void onSuccess(VideoConfigResponse response) {
                                Log.e("ANYCHAT", "VideoConfigResponse = " + response.toString());
                                int distinguishability_width = response.getDistinguishability_width();
                                int distinguishability_heiger = response.getDistinguishability_heiger();
                                String video_id = response.getVideo_id();
                                int limit_time = response.getLimit_time();
                                int wait_time = response.getWait_time();
                                String imei = response.getImei();
                                String username = response.getUsername();

                                Intent intent = new Intent();
                                DeviceInfo deviceInfo = GreenDaoManager.getInstance().getNewSession().getDeviceInfoDao().load(imei);
                                intent.setClassName(ApkUtils.getAppInfo(MyApplication.getContext()).getPkName(), "com.midezo.deviceinfo.activity.video_call.bairui.BairuiVideoActivity");
                                intent.putExtra("dis_width", distinguishability_width);
                                intent.putExtra("dis_height", distinguishability_heiger);
                                intent.putExtra("video_id", video_id);
                                intent.putExtra("limit_time", limit_time);
                                intent.putExtra("wait_time", wait_time);
                                intent.putExtra("video_imei", imei);
                                intent.putExtra("user_account", username);
                                // The device account comes from the event, not from the server
                                // reply, because the reply's fields are not used for it here.
                                intent.putExtra("device_account", event.deviceAccount);
                                intent.putExtra("call_direction", Constants.CALL_IN);
                                intent.putExtra("call_type", event.callType);
                                // call_state 1 goes to the call screen with every incoming call
                                // opened by this class except the getIncomingCall path.
                                intent.putExtra("call_state", 1);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                Log.d("ANYCHAT", "跳转videoActivity");
                            }

                            @Override
                            public void onFailure(VideoConfigResponse response) {
                                Log.d("ANYCHAT", "responseError:" + response.getMsg());
                            }
                        });
            }
        } else {
            String account = event.account;
            String password = event.password;
            String appkey = event.appkey;
            SpHelper sp = SpHelper.init(getContext());
            // Connects and logs in only when not already online. The account must be a decimal
            // integer string, or Integer.parseInt throws NumberFormatException. The stored
            // "account" preference is the display name, with "nick" as the default.
            if (!BRManager.getInstance().isSelfOnline()) {
                BRManager.getInstance().connectAndLogin(appkey, Integer.parseInt(account), sp.getString("account", "nick"));
            }

            // Runs whether or not a login was attempted.
            BRManager.getInstance().resetEvent();
        }
    }
    /**
     * Passes each BRManager call event to BussinessCenter and reacts to types 1, 2 and 4 as the
     * existing comments label them. Any other type is only logged.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.POSTING)
    public void onBRCallEvent(OnAnyChatVideoCallEvent event) {
        Log.e("ANYCHAT", "onBRCallEvent = "+ event.toString());
        int dwEventType = event.getDwEventType();
        int dwUserId = event.getDwUserId();
        int dwErrorCode = event.getDwErrorCode();
        int dwFlags = event.getDwFlags();
        int dwParam = event.getDwParam();
        String userStr = event.getUserStr();
        Log.e("ANYCHAT", "用户自定义参数:"+userStr);
        switch (dwEventType) {
            case 1:// 呼叫请求事件
                BussinessCenter.getBussinessCenter().onVideoCallRequest(dwUserId, dwFlags, dwParam, userStr);
                // During an active call a new request is passed to BussinessCenter but does not
                // open another call screen.
                if (!MyApplication.getInstance().isCallIng()) {
                    LogUtil.d("ANYCHAT","收到呼入响铃");
                    // Builds an event for onAnyChatMqttCallEvent without setting disWidth or
                    // disHeight. For user id 1234 the video IMEI becomes "br-1234" and the device
                    // account "1234".
                    OnAnyChatMqttCallEvent onAnyChatCallEvent = new OnAnyChatMqttCallEvent();
                    String accountId = dwUserId + "";
                    Log.d("ANYCHAT","accountId:"+accountId);
                    onAnyChatCallEvent.videoImei = "br-" + accountId;
                    onAnyChatCallEvent.deviceAccount = accountId;
                    // Only the exact string "video" gives a video call; null or any other text
                    // gives a voice call.
                    onAnyChatCallEvent.callType = "video".equals(userStr) ? Constants.VIDEO_CALL : Constants.VOICE_CALL;
                    // Posting goes back through EventBus, so onAnyChatMqttCallEvent runs on this
                    // same thread, because its mode is POSTING.
                    EventBus.getDefault().post(onAnyChatCallEvent);
                }
                break;
            case 2:// 呼叫回复事件（对方同意或拒绝）
                BussinessCenter.getBussinessCenter().onVideoCallReply(dwUserId, dwErrorCode, dwFlags, dwParam, userStr);
                // Error code 0 means the other side accepted, so the call is started with
                // BairuiVideoActivity as its screen.
                if (dwErrorCode == 0) {
                    BussinessCenter.getBussinessCenter().onVideoCallStart(dwUserId, dwFlags, dwParam, userStr, 0, BairuiVideoActivity.class);
                }
                break;
            case 4:// 会话结束事件
                BussinessCenter.getBussinessCenter().onVideoCallEnd(dwUserId, dwFlags, dwParam, userStr);
                break;
        }
    }

    /**
     * Sends the push token and brand to the server under the signed-in user's openid. With no
     * signed-in user the token is dropped and is not stored for later.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushRegTokenEvent(PushRegTokenEvent event) {
        UserInfo user = getAppComponent().getDataCache().getUser();
        if (user == null) {
            return;
        }
        getAppComponent().provideRetrofit()
                .baseUrl(BaseUrl.getUrl())
                .build()
                .create(BaseNetApi.class)
                .regPushToken(user.getOpenid(),event.token,event.brand)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        Log.e("PUSH","token 注册成功");
                    }

                    @Override
                    public void onFailure(BaseResponse response) {
                        Log.e("PUSH","token 注册失败");
                    }
                });
        // This runs right after the request is queued, before its result arrives, so it does not
        // mean the registration succeeded.
        Log.e("PUSH","reg token = " + event.token + " brand = " + event.brand);
    }

    /**
     * Same two-path structure as the other call handlers, for the TihuVideoManager call path.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.POSTING)
    public void OnTihuVideoCallEvent(OnTihuVideoCallEvent event) {
        ApkUtils.wakeUpAndUnlock(MyApplication.getContext());
        int disWidth = event.disWidth;
        int disHeight = event.disHeight;
        if (disWidth == 0 || disHeight == 0) {
            UserInfo user = getAppComponent().getDataCache().getUser();
            Log.d("TIHU", "videoImei:" + user);
            if (user != null) {
                // The remote uid is passed where the other handlers pass a device IMEI.
                getAppComponent().provideRetrofit()
                        .baseUrl(BaseUrl.getUrl())
                        .build()
                        .create(BaseNetApi.class)
                        .getVideoConfig(event.remoteUid, user.getAccesstoken(), user.getOpenid(),
                                DeviceUtils.getDeviceId(this), event.callType == Constants.VIDEO_CALL ? 0 : 1, "getInfo")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ResponseSubscriber<VideoConfigResponse>() {
                            @Override
                            public void onSuccess(VideoConfigResponse response) {
                                Log.e("TIHU", "VideoConfigResponse = " + response.toString());
                                int distinguishability_width = response.getDistinguishability_width();
                                int distinguishability_heiger = response.getDistinguishability_heiger();
                                String video_id = response.getVideo_id();
                                int limit_time = response.getLimit_time();
                                int wait_time = response.getWait_time();
                                String imei = response.getImei();
                                String username = response.getUsername();
                                String account = event.account;
                                Intent intent = new Intent();
                                DeviceInfo deviceInfo = GreenDaoManager.getInstance().getNewSession().getDeviceInfoDao().load(imei);
                                intent.setClassName(ApkUtils.getAppInfo(MyApplication.getContext()).getPkName(), "com.midezo.deviceinfo.activity.video_call.tihu.VideoActivity");
                                intent.putExtra("dis_width", distinguishability_width);
                                intent.putExtra("dis_height", distinguishability_heiger);
                                intent.putExtra("video_id", video_id);
                                intent.putExtra("limit_time", limit_time);
                                intent.putExtra("wait_time", wait_time);
                                intent.putExtra("video_imei", imei);
                                intent.putExtra("user_account", username);
                                intent.putExtra("device_account", account);
                                intent.putExtra("call_direction", Constants.CALL_IN);
                                intent.putExtra("call_type", event.callType);
                                intent.putExtra("call_state", 1);
                                // The remote uid and direction are also forwarded, in addition to
                                // the fields the other call screens receive.
                                intent.putExtra("remoteUid",event.remoteUid);
                                intent.putExtra("direction",event.direction);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                Log.d("TIHU", "跳转videoActivity");
                            }

                            @Override
                            public void onFailure(VideoConfigResponse response) {
                                Log.d("TIHU", "responseError:" + response.getMsg());
                            }
                        });
            }
        } else {
            Log.d("TIHU", "OnTihuVideoCallEvent");
            String account = event.account;
            String password = event.password;
            String appkey = event.appkey;
            SpHelper sp = SpHelper.init(getContext());
            // The local login id is the stored "openid", or an empty string when none is stored.
            String localAccount = sp.getString("openid","");
            // Logs in again only when the manager reports it is disconnected; otherwise nothing
            // changes.
            if (TihuVideoManager.getInstance(getApplicationContext()).isDisconnected) {
                TihuVideoManager.getInstance(getApplicationContext()).login(localAccount);
                Log.d("TIHU", "OnTihuVideoCallEvent: login again");
            }

        }
    }
    /**
     * Unlike the other call handlers, this fetches nothing: every value comes from the event and
     * the call screen opens right away. The direction goes under "direction", not
     * "call_direction", along with the channel id.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.POSTING)
    public void onAgoraCallEvent(AgoraCallEvent event) {
        ApkUtils.wakeUpAndUnlock(MyApplication.getContext());
        Intent intent = new Intent();
        intent.setClassName(ApkUtils.getAppInfo(MyApplication.getContext()).getPkName(), "com.midezo.deviceinfo.activity.video_call.agora.VideoChatViewActivity");
        intent.putExtra("dis_width", event.disWidth);
        intent.putExtra("dis_height", event.disHeight);
        intent.putExtra("video_id", event.videoId);
        intent.putExtra("limit_time", event.limitTime);
        intent.putExtra("wait_time", event.waitTime);
        intent.putExtra("video_imei", event.videoImei);
        intent.putExtra("direction", Constants.CALL_IN);
        intent.putExtra("channel_id",event.channelID);
        intent.putExtra("call_state",1);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    //微信登录相关start

    public void onWechatAuthEvent(SendAuth.Resp response) {
        String code = response.code;
        getWxToken(code);
    }

    //获取微信授权token
    private void getWxToken(String mCode) {
        // Start time, used only to log how long the request took.
        final long t = System.currentTimeMillis();
        OkHttpClient mOkHttpClient = new OkHttpClient();
        // Fills the placeholders in the URL template. Concatenating with "" turns a null code into
        // the text "null" instead of making replace throw.
        final String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=APPID&secret=SECRET&code=CODE&grant_type=authorization_code"
                .replace("APPID", "YOUR_WX_APP_ID")
                .replace("SECRET", "YOUR_WX_APP_SECRET")
                .replace("CODE", mCode + "");
        // HttpUrl.get throws IllegalArgumentException when the built string is not a valid HTTP or
        // HTTPS URL.
        Request request = new Request.Builder()
                .url(BaseUrl.local(okhttp3.HttpUrl.get(url)))
                .get()
                .build();

        Call call = mOkHttpClient.newCall(request);
        // enqueue runs the request on OkHttp's own worker threads, so both callbacks run off the
        // main thread and must not touch views.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure is only logged; the sign-in flow stops with no event posted.
                Log.e("WECHAT", "getWxToken failed", e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Reads the whole body into a string, which also uses it up.
                String responseStr = response.body().string();
                Gson gson = new Gson();
                WXLoginResponse wxLoginResponse = gson.fromJson(responseStr, WXLoginResponse.class);
                // Passes the parsed token to the user-info step, which quietly stops when the
                // reply had no token or openid.
                getWxUserInfo(wxLoginResponse);
                Log.e("WECHAT", "getWxToken = " + (System.currentTimeMillis() - t));
            }
        });
    }

    //获取微信授权用户信息
    private void getWxUserInfo(final WXLoginResponse wxLoginResponse) {
        final long t = System.currentTimeMillis();
        OkHttpClient mOkHttpClient = new OkHttpClient();
        // An error reply without an access token or openid ends the chain here, and no user info
        // is ever posted.
        if (wxLoginResponse.getAccess_token() == null || wxLoginResponse.getOpenid() == null) {
            return;
        }
        final String url = "https://api.weixin.qq.com/sns/userinfo?access_token=ACCESS_TOKEN&openid=OPENID"
                .replace("ACCESS_TOKEN", wxLoginResponse.getAccess_token())
                .replace("OPENID", wxLoginResponse.getOpenid());
        Request request = new Request.Builder()
                .url(BaseUrl.local(okhttp3.HttpUrl.get(url)))
                .get()
                .build();

        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("WECHAT", "getWxUserInfo failed", e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseStr = response.body().string();
                Gson gson = new Gson();
                WxUserinfoResponse wxUserInfo = gson.fromJson(responseStr, WxUserinfoResponse.class);
                // The access token from the first step is added to the user info, so subscribers
                // get both from one object.
                wxUserInfo.setLocalAccesstoken(wxLoginResponse.getAccess_token());
                // Posted from OkHttp's worker thread, so each subscriber's thread mode decides
                // where it runs.
                EventBus.getDefault().post(wxUserInfo);
                Log.e("WECHAT", "responseStr=" + responseStr);
                Log.e("WECHAT", "getWxUserInfo = " + (System.currentTimeMillis() - t));
            }
        });
    }
    //微信登录相关end

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Closes the sign-out dialog whenever any activity is destroyed, so it does not outlive
        // the window it was attached to. Setting it to null makes a second call do nothing.
        super.onActivityDestroyed(activity);
        if(loginDialog!=null)
        {
            loginDialog.dismiss();
            loginDialog = null;
        }

    }
}
