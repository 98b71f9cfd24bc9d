/*
 * Application singleton that, at startup, builds the Dagger component, subscribes itself to
 * EventBus and asks MiitHelper for a device id, which arrives later through a callback. Two
 * lifecycle callbacks run side by side: one replays a pending MQTT event on the next resumed
 * activity, and the other tracks foreground and background switches and relaunches the splash
 * screen after a long absence. MQTT chat-group events become dialogs that may send the user back
 * to login or the main screen. Static helpers expose screen size, notifications and flags, and an
 * alarm player keeps all SoundPool use behind one lock.
 */
package com.lk.baselibrary;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.multidex.MultiDexApplication;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lk.baselibrary.bean.ChangeChatGroupDisbandEvent;
import com.lk.baselibrary.brvideo.event.BackgroundEvent;
import com.lk.baselibrary.dagger.AppComponent;
import com.lk.baselibrary.dagger.AppModule;
import com.lk.baselibrary.dagger.DaggerAppComponent;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.dao.UserInfo;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.lk.baselibrary.managers.AppManager;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.managers.JCManager;
import com.lk.baselibrary.mqtt.event.MqttEvent;
import com.lk.baselibrary.msa.MiitHelper;
import com.lk.baselibrary.utils.ActivityUtils;
import com.lk.baselibrary.utils.ApkUtils;
import com.lk.baselibrary.utils.NotificationUtil;
import com.lk.baselibrary.utils.SpHelper;
import com.lk.baselibrary.utils.dialog.DialogUtils;
import com.lk.baselibrary.utils.http.LogUtil;

import java.util.Collection;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.AbstractDao;

public class MyApplication extends MultiDexApplication implements Application.ActivityLifecycleCallbacks {

    public static final int STATE_NORMAL = 0;//正常状态
    public static final int STATE_BACK_TO_FRONT = 1;//后台切换前台
    public static final int STATE_FRONT_TO_BACK = 2;//前台切换后台
    private static final String TAG = "MyApplication";
    /**
     * The limit is compared with the gap between the last stop and the following resume; 300000 ms
     * is five minutes.
     */
    private static final int MAX_SLEEP_TIME = 300000;//最大休眠多久后台切换前台期间显示广告(毫秒)
    private static final int REQUEST_CODE_SPLASH = 1001;

    /**
     * The state holds one of the three constants above and is written only by the callback set up
     * in initYunJingAd.
     */
    private static int sAppState = STATE_NORMAL;//应用前后台状态
    /**
     * Both times come from System.currentTimeMillis, so canShowAd can subtract them directly.
     */
    private static long frontToBackTime = 0;//切后台的时间
    private static long backToFrontTime = 0;//切前台的时间
    private static MyApplication instance;
    private static AppComponent appComponent;
    private static boolean isMqttInit;
    /**
     * Filled by whichever screen getter runs first and then shared by both.
     */
    private static DisplayMetrics displayMetrics;
    private boolean background;

    /**
     * Set when an activity stop finds another app's task on top; the next resume in the ad
     * callback reads it and clears it.
     */
    private boolean flag;

    private DaoSession mDaoSession;


    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        // Works only after onCreate has stored the instance; before that, instance is null and
        // this call throws a NullPointerException.
        return instance.getApplicationContext();
    }

    public static AppComponent getAppComponent() {
        return appComponent;
    }

    public static int getScreenWidth() {
        if (displayMetrics == null) {
            displayMetrics = getContext().getResources().getDisplayMetrics();
        }
        return displayMetrics.widthPixels;
    }

    public static int getScreenHeight() {
        if (displayMetrics == null) {
            displayMetrics = getContext().getResources().getDisplayMetrics();
        }
        return displayMetrics.heightPixels;
    }

    public static int getsAppState() {
        return sAppState;
    }

    public boolean isFlag() {
        return flag;
    }

    public static boolean isMqttInit() {
        return isMqttInit;
    }

    public static void setMqttInit(boolean mqttInit) {
        isMqttInit = mqttInit;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is stored first so that getContext works inside the injector and the
        // callbacks set up below.
        instance = this;
        // This object is one of two registered lifecycle callbacks; initYunJingAd registers the
        // second.
        registerActivityLifecycleCallbacks(this);
        initYunJingAd();
        initializeInjector();
        // Registering makes chatGroupDisbandOrOut receive posted MqttEvent objects on the main
        // thread.
        EventBus.getDefault().register(this);
        // The call is wrapped so that an exception while fetching ids does not abort startup.
        try {
            initMsa();
        } catch (Exception e) {
            e.printStackTrace();
        }
        com.lk.baselibrary.utils.http.LogUtil.init(false);
    }

    public boolean isInMyProcess() {
        // 获取当前进程ID
        int pid = android.os.Process.myPid();
        // 获取当前进程完整名称
        ActivityManager am = (ActivityManager) getApplicationContext()
                .getSystemService(ACTIVITY_SERVICE);
        // Looks for the entry with this process's pid and returns true only if its name equals the
        // library package name; a null ActivityManager gives false.
        if (am != null) {
            for (ActivityManager.RunningAppProcessInfo pi : am.getRunningAppProcesses()) {
                if (pi.pid == pid && "com.lk.baselibrary".equals(pi.processName)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void initMsa() {
        // The updater receives the id asynchronously and stores it in oaid.
        MiitHelper miitHelper = new MiitHelper(appIdsUpdater);
        miitHelper.getDeviceIds(getApplicationContext());
    }


    private void initializeInjector() {
        appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .build();
    }

    private MqttEvent event = null;

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // A pending event kept in the field is handled once, on the next resumed activity:
        // notification 2001 is cleared, the event is shown, and then the field is reset so it is
        // not handled again.
        if (event != null) {
            NotificationUtil.clear(activity, 2001);
            chatGroupDisbandOrOut(event);
            event = null;
        }
    }


    /**
     * Runs on the main thread because it opens dialogs on the last activity; event types other
     * than the two cases are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void chatGroupDisbandOrOut(final MqttEvent event) {
        com.lk.baselibrary.utils.LogUtil.i("chatGroupDisbandOrOut", "MqttEvent：" + event.toString());
        switch (event.getType()) {
            case "chatGroupRemove":
                String warn_text = String.format(getContext().getResources().getString(R.string.unbind_watch_push), event.getDevice_name(), event.getAccount_name());
                // While the chat screen is current, the removal notice is not shown.
                if (!AppManager.isCurrentActivity("MsgActivity")) {
                    DialogUtils.showTextDialog(AppManager.getLastActivity(), warn_text);
                }
                break;
            case "chatGroupDisband":
                String warn_text1 = String.format(getContext().getResources().getString(R.string.reset_watch_push), event.getName());
                // Everything inside this listener runs only when the user confirms the dialog.
                DialogUtils.showTextDialog(AppManager.getLastActivity(), warn_text1, new DialogUtils.OnDialogOkListener() {
                    @Override
                    public void onClick(AlertDialog dialog) {
                        // The device table is read again to decide where to go now that the group
                        // is gone.
                        List<DeviceInfo> deviceInfos = GreenDaoManager.getInstance().getSession().getDeviceInfoDao().queryBuilder().build().list();
                        if (deviceInfos != null && deviceInfos.isEmpty()) {
                            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getContext());
                            int mLoginType = sp.getInt("LOGIN_TYPE", -1);
                            // Login type 3 removes the stored account and password, then restarts
                            // at the login chooser on a cleared task, so no earlier screen is
                            // kept.
                            if (mLoginType == 3) {
                                SpHelper.init(getContext()).remove("account");
                                SpHelper.init(getContext()).remove("password");
                                Intent intent = new Intent();
                                intent.setClassName(getPackageName(), getPackageName() + ".wxapi.ChooseLoginActivity");
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                intent.addCategory(Intent.CATEGORY_DEFAULT);
                                AppManager.pop(AppManager.getLastActivity());
                                AppManager.finishAllActivity();
                                startActivity(intent);
                                AppManager.getLastActivity().finish();
                            } else if (!AppManager.isCurrentActivity("MainActivity")) {
                                Intent intent = new Intent();
                                intent.setClassName(getPackageName(), getPackageName() + ".activities.main.MainActivity");
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addCategory(Intent.CATEGORY_DEFAULT);
                                startActivity(intent);
                                AppManager.getLastActivity().finish();
                                AppManager.pop(AppManager.getLastActivity());
                            } else {
                                // When already on the main screen, the screen is told through
                                // ChangeChatGroupDisbandEvent to refresh instead of being
                                // restarted.
                                ChangeChatGroupDisbandEvent delete = new ChangeChatGroupDisbandEvent();
                                EventBus.getDefault().post(delete);
                                dialog.dismiss();
                            }
                        } else {
                            // Devices remain, so the first row becomes the current device, stored
                            // and cached through DataCache, before the same navigation choice as
                            // above.
                            if (!AppManager.isCurrentActivity("MainActivity")) {
                                MyApplication.getAppComponent().getDataCache().updateDevice(deviceInfos.get(0));
                                Intent intent = new Intent();
                                intent.setClassName(getPackageName(), getPackageName() + ".activities.main.MainActivity");
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addCategory(Intent.CATEGORY_DEFAULT);
                                startActivity(intent);
                                AppManager.getLastActivity().finish();
                                AppManager.pop(AppManager.getLastActivity());
                            } else {
                                MyApplication.getAppComponent().getDataCache().updateDevice(deviceInfos.get(0));
                                ChangeChatGroupDisbandEvent delete = new ChangeChatGroupDisbandEvent();
                                EventBus.getDefault().post(delete);
                                dialog.dismiss();
                            }
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Picks the target from the device table: with none left it is the login chooser on a cleared
     * task, otherwise the main screen. If ActivityUtils reports this package on top, the choice is
     * offered in a dialog; if not, notification 2001 is posted, the same id that onActivityResumed
     * clears.
     */
    private void isForegroundRunning(@StringRes int key, String warn_text) {
        Intent intent = new Intent();
        List<DeviceInfo> deviceInfos = appComponent.getGreenDaoManager().getSession().getDeviceInfoDao().queryBuilder().list();
        if (deviceInfos.isEmpty()) {
            intent = new Intent();
            intent.setClassName(getPackageName(), getPackageName() + ".wxapi.ChooseLoginActivity");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } else {
            intent.setClassName(getPackageName(), getPackageName() + ".activities.main.MainActivity");
        }
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        if (ActivityUtils.isTopActivity(getContext(), getContext().getPackageName())) {
            showWarningDialog(AppManager.getLastActivity(), intent, key, warn_text);
        } else {
            NotificationUtil.simpleNotify(getContext(), 2001, warn_text, AppManager.getLastActivity());
        }
    }

    private void showWarningDialog(Activity activity, Intent intent, @StringRes int key, String warn_text) {
        // With no activity to host it, the dialog is skipped and no navigation happens.
        if (activity == null) return;
        MaterialDialog dialog = new MaterialDialog.Builder(activity)
                .title(key)
                .content(warn_text)
                .positiveText(R.string.positive)
                .negativeText(R.string.cancel)
                .build();
        // Navigation happens on dismissal, so any way the dialog closes finishes all activities,
        // starts the intent and clears the pending event.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                AppManager.pop(activity);
                AppManager.finishAllActivity();
                activity.startActivity(intent);
                activity.finish();
                event = null;
            }
        });
        dialog.show();
    }

    /**
     * Empties every table in the session, the user table included, then writes the user back with
     * group id, creator id and admin flag cleared. Both DataCache entries are set to null so the
     * next read reloads them from the database.
     */
    private void deleteAllDevice() {
        Collection<AbstractDao<?, ?>> abstractDao = appComponent.getGreenDaoManager().getSession().getAllDaos();
        for (AbstractDao a : abstractDao) {
            a.deleteAll();
        }
        UserInfo userInfo = appComponent.getDataCache().getUser();
        userInfo.setGroupid(null);
        userInfo.setCreatorid(null);
        userInfo.setIsAdmin(false);
        appComponent.getDataCache().setUser(null);
        appComponent.getDataCache().setDevice(null);
        appComponent.getGreenDaoManager().getSession().getUserInfoDao().insertOrReplaceInTx(userInfo);
    }


    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    /**
     * 初始化云鲸广告
     */
    private void initYunJingAd() {
        // A second set of callbacks, separate from this object's own methods, that drives
        // sAppState and the splash relaunch.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Only a resume that follows a stop into the background counts as a return to the
                // front; both flags are cleared so one absence starts at most one splash.
                if (background || flag) {
                    background = false;
                    flag = false;
                    sAppState = STATE_BACK_TO_FRONT;
                    backToFrontTime = System.currentTimeMillis();
                    Log.e(TAG, "onResume: STATE_BACK_TO_FRONT");
                    // The splash is started in a new task, carrying request code 1001, only when
                    // the absence was long enough.
                    if (canShowAd()) {
                        Intent intent = new Intent();
                        intent.setClassName(ApkUtils.getAppInfo(MyApplication.getContext()).getPkName(), ApkUtils.getAppInfo(MyApplication.this).getPkName() + ".activities.splash.SplashActivity");
                        //传递请求标志
                        intent.putExtra("request_code", REQUEST_CODE_SPLASH);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                } else {
                    sAppState = STATE_NORMAL;
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // A stop counts as going to the background only when the top task no longer
                // belongs to this package; moving between this app's own activities keeps the
                // state normal.
                if (!isCurAppTop(activity)) {
                    sAppState = STATE_FRONT_TO_BACK;
                    frontToBackTime = System.currentTimeMillis();
                    flag = true;
                    // Subscribers learn about the move to the background through BackgroundEvent.
                    BackgroundEvent event = new BackgroundEvent();
                    EventBus.getDefault().post(event);
                    Log.e(TAG, "onStop: STATE_FRONT_TO_BACK");
                } else {
                    sAppState = STATE_NORMAL;
                }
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
     * 判断是否可以显示广告
     */
    public static boolean canShowAd() {
        // The comparison is strict: a stop at 1,000,000 ms and a resume at 1,400,000 ms give
        // 400,000 > 300,000, so true, while a gap of exactly 300,000 gives false. In any other
        // state the result is false.
        return sAppState == STATE_BACK_TO_FRONT && (backToFrontTime - frontToBackTime) > MAX_SLEEP_TIME;
    }

    /**
     * 判断当前应用自己是否是top app
     */
    private boolean isCurAppTop(Context mContext) {
        if (mContext == null) {
            return false;
        }
        boolean isTop = false;
        //  此处获取到了当前app的PackageName
        String curPackageName = mContext.getPackageName();
        ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        //  获取当前运行的task，其中task中的第一个应该就是栈顶的activity所在的task
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(1);
        // Both the top and the base activity of the first running task must belong to this
        // package; a null context or an empty task list gives false.
        if (runningTaskInfos != null && runningTaskInfos.size() > 0) {
            ActivityManager.RunningTaskInfo topTaskInfo = runningTaskInfos.get(0);
            String topPackageName = topTaskInfo.topActivity.getPackageName();
            String topBasePackaeName = topTaskInfo.baseActivity.getPackageName();
            //  判断我们的task是否在最顶端
            if (topPackageName.equals(curPackageName)
                    && topBasePackaeName.equals(curPackageName)) {
                isTop = true;
            }
        }
        return isTop;
    }

    public static void initJuPhoon(String token) {
        // The client is created only once; later calls with a different token leave the existing
        // client as it is.
        if (JCManager.getInstance().client == null) {
            JCManager.getInstance().initialize(getContext(), token);
        }
    }

    private static NotificationManager mNotificationManager;


    public static void clearNotify() {
        // The manager is looked up once and kept, whereas clearAllNotify looks it up on every
        // call.
        if (mNotificationManager == null) {
            mNotificationManager = (NotificationManager) getContext()
                    .getSystemService(Context.NOTIFICATION_SERVICE);
        }
        mNotificationManager.cancelAll();
    }

    public static void clearNotify(int notifyId) {
        if (mNotificationManager == null) {
            mNotificationManager = (NotificationManager) getContext()
                    .getSystemService(Context.NOTIFICATION_SERVICE);
        }
        mNotificationManager.cancel(notifyId);
    }

    public static void clearAllNotify() {
        NotificationManager notificationManager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }

    private static String oaid; // 匿名设备标识符

    /**
     * Whichever runs last, this callback or setOaid, decides the stored value.
     */
    private MiitHelper.AppIdsUpdater appIdsUpdater = new MiitHelper.AppIdsUpdater() {
        @Override
        public void OnIdsAvalid(@NonNull String s) {
            Log.e("MSASDK ", s);
            oaid = s;
        }
    };

    public static String getOaid() {
        return oaid;
    }

    public static boolean isIsSupportOaid() {
        return isSupportOaid;
    }

    private static boolean isSupportOaid;


    public static void setOaid(String oaid) {
        MyApplication.oaid = oaid;
    }

    public static void setIsSupportOaid(boolean isSupportOaid) {
        MyApplication.isSupportOaid = isSupportOaid;
    }

    private boolean isCallIng = false;

    public boolean isCallIng() {
        return isCallIng;
    }

    public void setCallIng(boolean callIng) {
        isCallIng = callIng;
    }

    private SoundPool soundPool;

    /**
     * Zero means no alarm stream is active; any other value is the stream id returned by
     * SoundPool.play.
     */
    private static int stopSosStreamId;

    /**
     * soundPool, stopSosStreamId and voiceToken are read and written only inside blocks
     * synchronized on this lock.
     */
    private final Object voiceLock = new Object();

    /**
     * Each play request and each stop increments the token; a delayed play goes ahead only if its
     * token is still the latest one.
     */
    private int voiceToken;

    public void playVoice(Context context, String type) {
        // The volume is raised before the sound is scheduled.
        setVoice(context);
        playTint(context, type);
    }

    public void stopVoice() {
        // Stops the stream on the current pool, which playTint keeps while a stream is active,
        // and cancels a play that is still waiting to start.
        synchronized (voiceLock) {
            // Increasing the token makes a play that is still in its 500 ms wait fail its token
            // check.
            voiceToken++;
            if (soundPool != null) {
                if (stopSosStreamId != 0) {
                    soundPool.stop(stopSosStreamId);
                    stopSosStreamId = 0;
                }
            }
        }
    }

    /**
     * Changes the music stream only when it is at zero, setting it to the maximum with flags 0 so
     * no volume UI is shown; any non-zero volume is left as it is.
     */
    private static void setVoice(Context context) {
        AudioManager mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        int max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC); //系统最大音量
        int current = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC); //获取当前音量
        com.lk.baselibrary.utils.LogUtil.d("当前声音：" + current + "最大声音：" + max);
        if (current == 0) {
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, max, 0);
        }
    }

    private void playTint(Context context, String type) {
        // Every listed type, and any unlisted one, uses the same alarm resource.
        int resId = R.raw.sos_alarm;
        switch (type) {
            case "sos":
                resId = R.raw.sos_alarm;
                break;
            case "rail":
                resId = R.raw.sos_alarm;
                break;
            case "lowBattery":
                resId = R.raw.sos_alarm;
                break;
        }
        int finalResId = resId;
        final int token;
        synchronized (voiceLock) {
            // The token is taken on the calling thread, so the order of requests, not the order in
            // which threads start, decides which play wins. For example, requests A and B get
            // tokens 1 and 2; after the wait only B's token matches, so only B plays.
            token = ++voiceToken;
        }
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            synchronized (voiceLock) {
                // A non-zero id means a stream is still active. This call then keeps the current
                // pool and plays nothing until stopVoice resets the id.
                if (stopSosStreamId != 0) {
                    return;
                }
                if (soundPool != null) {
                    // The previous pool is released before a new one is built, so at most one pool
                    // exists at a time.
                    soundPool.release();
                }
                soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 5);
                // SoundPool loads the sample asynchronously; the 500 ms wait below gives the load
                // time to finish before play is called.
                soundPool.load(context, finalResId, 1);
            }
            try {
                Thread.sleep(500);
                synchronized (voiceLock) {
                    if (stopSosStreamId == 0 && token == voiceToken) {
                        // Plays sample id 1 at full volume and normal rate with loop 1, which
                        // repeats it once. A failed play returns 0, which leaves the slot free for
                        // the next request.
                        stopSosStreamId = soundPool.play(1, 1, 1, 1, 1, 1);
                    }
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        });
    }
}
