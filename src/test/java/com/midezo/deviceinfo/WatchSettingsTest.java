/*
 * Exercises the watch-settings screens under Robolectric against a CloudServer from
 * Standins.start(), and reads back what each screen sent through SettingRoutes and ContactRoutes.
 * setUp binds a fresh watch to one fixed account, stores a DeviceInfo row with three location
 * modes and GPS on, and fills the app's data cache, so every screen opened afterwards acts on that
 * watch. Screens are opened directly with open or through the running app with fromSettings.
 * Dialogs are answered through positive and picker, and asynchronous results are awaited with
 * idle, which fails the test on timeout.
 */
package com.midezo.deviceinfo;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Switch;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.mqtt.MqttConfig;
import com.midezo.deviceinfo.activity.app_control.AddControlTimeActivity;
import com.midezo.deviceinfo.activity.app_control.AppControlListActivity;
import com.midezo.deviceinfo.activity.app_control.ControlTimeActivity;
import com.midezo.deviceinfo.activity.edit_no_disturb.EditNoDisturbActivity;
import com.midezo.deviceinfo.activity.locationmode.LocationModeActivity;
import com.midezo.deviceinfo.activity.gps_switch.GPSSwitchActivity;
import com.midezo.deviceinfo.activity.love_reward.LoveRewardActivity;
import com.midezo.deviceinfo.activity.monitor_watch.MonitorActivity;
import com.midezo.deviceinfo.activity.no_disturb.NoDisturbActivity;
import com.midezo.deviceinfo.activity.take_photo.TakePhotoActivity;
import com.midezo.deviceinfo.activity.timing_shutdown.TimeShutDownActivity;
import com.midezo.deviceinfo.activity.voice_remind.VoiceRemindActivity;
import com.midezo.deviceinfo.activity.watch_wifi.WatchWifiSettingActivity;
import com.midezo.deviceinfo.activity.wx_notify_set.WxNotifySetActivity;
import com.syronix.iot.watch.Standins;
import com.syronix.iot.watch.activities.morefunction.MoreActivity;
import com.syronix.iot.watch.devicefunctions.FunctionConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

import standin.CloudServer;
import standin.ContactRoutes;
import standin.SettingRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The watch's settings: do-not-disturb, alarms, shutdown, photo, monitoring, Wi-Fi, location, reward, WeChat. */
@RunWith(RobolectricTestRunner.class)
public class WatchSettingsTest {
    /**
     * Shared across tests so each setUp binds a new IMEI; for example, the second call gives
     * 862000000001002, while the account phone stays 13800000008.
     */
    private static final AtomicInteger WATCHES = new AtomicInteger();
    private CloudServer cloud;
    private SettingRoutes routes;
    private JsonObject account;
    private DeviceInfo device;
    private String imei;

    @Before
    public void setUp() throws Exception {
        cloud = Standins.start();
        // SettingRoutes reads back what the screens stored on the server: disturb bans, alarms,
        // timing, photos, call-backs and installed apps.
        routes = SettingRoutes.get();
        account = cloud.addAccount("13800000008", "secret8");
        imei = "86200000000" + (1000 + WATCHES.incrementAndGet());
        JsonObject watch = cloud.bindWatch(account.get("openid").getAsString(), imei, "小红的手表");
        // Sets support_wifi, support_flower and support_story to 1 on the watch record before any
        // screen loads it.
        for (String flag : new String[]{"wifi", "flower", "story"}) {
            watch.addProperty("support_" + flag, 1);
        }
        device = new DeviceInfo();
        device.setImei(imei);
        // Three location modes with intervals 60, 30 and 10, stored under their names.
        // opLocationMode 30 selects the second mode at the start, and opGpsSwitch 1 has GPS on.
        device.setVendor(20000);
        device.setLocationInterval1(60);
        device.setLocationInterval2(30);
        device.setLocationInterval3(10);
        device.setLocationModel1("省电模式");
        device.setLocationModel2("普通模式");
        device.setLocationModel3("实时模式");
        device.setOpLocationMode(30);
        device.setOpGpsSwitch(1);
        dao().getDeviceInfoDao().insertOrReplace(device);
        // The cache holds the same DeviceInfo instance that was written to the database, and
        // screens read the current watch from it.
        MyApplication.getAppComponent().getDataCache().setUser(Standins.storeUser(account));
        MyApplication.getAppComponent().getDataCache().setDevice(device);
    }

    @After
    public void tearDown() {
        // Disconnects MQTT, which listen and some screens connect, so the client does not outlive
        // the test.
        MqttConfig.getInstance().disconet();
    }

    private static DaoSession dao() {
        return GreenDaoManager.getInstance().getSession();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Replaces the intent's component with the target class, then runs create, start and
        // resume through setup().
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    /** The current watch's settings entry of this key, tapped in the running app. */
    private static <T extends Activity> T fromSettings(String key, Class<T> type) throws Exception {
        return Standins.openFunction(Standins.startMain(), key, type);
    }

    private static void idle(java.util.function.BooleanSupplier until) throws InterruptedException {
        // Fails the test if Standins.idleUntil gives up before the condition holds.
        assertTrue(Standins.idleUntil(until));
    }

    private static RecyclerView list(Activity screen, int id) {
        // Lays out without waiting; callers call this inside idle, so each poll measures the list
        // again and sees fresh children.
        RecyclerView rv = screen.findViewById(id);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 3000);
        return rv;
    }

    /** Clicks and lets the main looper run (the click guard re-enables itself there). */
    private static void click(View view) {
        view.performClick();
        // Without running the main looper, a second click right after this one would be ignored.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void positive() {
        // Runs the looper first so the dialog opened by the previous click is shown before it is
        // fetched; the positive button is then pressed on the latest AlertDialog.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static TimePicker picker() {
        // Assumes the latest AlertDialog's content view is the TimePicker itself; otherwise the
        // cast fails.
        return (TimePicker) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
    }

    /** The app's MQTT client, subscribed to the account's topic. */
    private void listen() throws InterruptedException {
        // Connects the client with the cached user; the wait then lasts until the server sees a
        // connection.
        MqttConfig.getInstance().init(MyApplication.getAppComponent().getDataCache());
        idle(() -> !cloud.connectedClients().isEmpty());
        // A further half second after the connection appears, giving the subscription time to
        // finish before the test triggers a push.
        Thread.sleep(500);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private void addPeriod(String start, String end) throws InterruptedException {
        // add_or_edit set to true opens the screen to add a new period; the times are set through
        // the activity's setters, not through the pickers.
        EditNoDisturbActivity edit = open(EditNoDisturbActivity.class, new Intent().putExtra("add_or_edit", true));
        edit.setStartTime(start);
        edit.setEndedTime(end);
        edit.findViewById(R.id.titlebar_right_text).performClick();
        idle(edit::isFinishing);
    }

    @Test
    public void addTwoPeriodsEditOneAndDeleteOne() throws Exception {
        // Two periods are added, each through its own screen, and each add waits until its screen
        // finishes.
        addPeriod("08:00", "12:00");
        addPeriod("14:00", "17:30");
        // The first period carries week 0111110 even though the test never chose any days.
        assertEquals("0111110", routes.disturbBans(imei).get(0).get("week").getAsString());
        NoDisturbActivity screen = open(NoDisturbActivity.class, new Intent());
        idle(() -> list(screen, R.id.rv_no_disturb).getChildCount() == 2);
        // Tapping row 1 opens the second period in edit mode, already filled with its start time
        // 14:00.
        list(screen, R.id.rv_no_disturb).getChildAt(1).performClick();
        EditNoDisturbActivity edit = open(EditNoDisturbActivity.class, shadowOf(screen).getNextStartedActivity());
        assertEquals("14:00", edit.getStartTime());
        edit.setEndedTime("18:00");
        edit.findViewById(R.id.titlebar_right_text).performClick();
        // Only the end time of the period at index 1 changes, to 18:00.
        idle(() -> "18:00".equals(routes.disturbBans(imei).get(1).get("endedtime").getAsString()));
        // Long-pressing row 0 asks for confirmation, and confirming deletes that period on the
        // server and in the list.
        list(screen, R.id.rv_no_disturb).getChildAt(0).performLongClick();
        positive();
        idle(() -> routes.disturbBans(imei).size() == 1 && list(screen, R.id.rv_no_disturb).getChildCount() == 1);
    }

    @Test
    public void aPeriodEndingBeforeItStartsIsRefused() {
        EditNoDisturbActivity edit = open(EditNoDisturbActivity.class, new Intent().putExtra("add_or_edit", true));
        edit.findViewById(R.id.btn_end_time).performClick();
        // Picks 7 o'clock for the end of a new period; confirming is refused with a toast, and the
        // end time keeps its default of 12:00.
        picker().setCurrentHour(7);
        positive();
        assertEquals("结束时间不能小于开始时间", ShadowToast.getTextOfLatestToast());
        assertEquals("12:00", edit.getEndedTime());
    }

    @Test
    public void addEditAndDeleteAnAlarm() throws Exception {
        VoiceRemindActivity screen = open(VoiceRemindActivity.class, new Intent());
        // The title bar's right text opens the alarm form as an AlertDialog; its fields are found
        // through the dialog's content view.
        screen.findViewById(R.id.titlebar_right_text).performClick();
        View form = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        ((EditText) form.findViewById(R.id.et_remind_text)).setText("起床");
        ((TimePicker) form.findViewById(R.id.tp_remind_time)).setCurrentHour(6);
        positive();
        idle(() -> list(screen, R.id.rv_voice_remind).getChildCount() == 1);
        JsonObject alarm = routes.alarms(imei).get(0);
        // Hour 6 is stored zero-padded as 06:00, and the week defaults to 0111110 as for the
        // no-disturb periods.
        assertEquals("06:00", alarm.get("time").getAsString());
        assertEquals("0111110", alarm.get("week").getAsString());
        // Tapping the row opens the same form for that alarm; changing only the text updates the
        // existing record rather than adding a second one.
        list(screen, R.id.rv_voice_remind).getChildAt(0).performClick();
        form = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        ((EditText) form.findViewById(R.id.et_remind_text)).setText("上学");
        positive();
        idle(() -> "上学".equals(routes.alarms(imei).get(0).get("text").getAsString()));
        list(screen, R.id.rv_voice_remind).getChildAt(0).performLongClick();
        positive();
        idle(() -> routes.alarms(imei).isEmpty() && list(screen, R.id.rv_voice_remind).getChildCount() == 0);
    }

    @Test
    public void setTimedShutdownAndBoot() throws Exception {
        TimeShutDownActivity screen = open(TimeShutDownActivity.class, new Intent());
        // Turns the switch on, then opens the shutdown-time picker; each click goes through click
        // so the next one is accepted.
        click(screen.findViewById(R.id.iv_time_shut_switch));
        click(screen.findViewById(R.id.tv_shutdown_time));
        picker().setCurrentHour(21);
        positive();
        screen.findViewById(R.id.titlebar_right_text).performClick();
        idle(screen::isFinishing);
        JsonObject timing = routes.timing(imei);
        assertEquals("21:00", timing.get("startTime").getAsString());
        // Only the shutdown hour was changed, so the boot time stays at 07:00 and the switch is
        // stored as 1.
        assertEquals("07:00", timing.get("endTime").getAsString());
        assertEquals(1, timing.get("switch").getAsInt());
    }

    @Test
    public void takeARemotePhotoAndSeeItInTheList() throws Exception {
        // The app's MQTT client must be listening before the photo is requested, because the
        // result comes back as a push.
        listen();
        TakePhotoActivity screen = open(TakePhotoActivity.class, new Intent().putExtra("fromMore", true));
        // the app is in front, showing this screen
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(screen, TakePhotoActivity.class);
        shadowOf((ActivityManager) screen.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(java.util.Collections.singletonList(task));
        // The tap asks the watch for a photo; one arrives in the list and one is stored in the
        // album on the server.
        click(screen.findViewById(R.id.btn_take_photo));
        // the watch reports the photo through the broker and the screen reads the album again
        idle(() -> list(screen, R.id.rv_photo).getChildCount() == 1);
        assertEquals(1, routes.photos(imei).size());
    }

    @Test
    public void startMonitoring() throws Exception {
        MonitorActivity screen = open(MonitorActivity.class, new Intent());
        // The monitoring number starts as the account's phone; the test replaces it before
        // starting.
        idle(() -> "13800000008".equals(text(screen, R.id.et_monitor_phone)));
        ((EditText) screen.findViewById(R.id.et_monitor_phone)).setText("13900000088");
        screen.findViewById(R.id.btn_start_monitor).performClick();
        idle(() -> routes.callBacks(imei).contains("13900000088"));
        // Starting monitoring records the number as a call-back and sets opMonitor to 1 on the
        // device record.
        assertEquals(1, ContactRoutes.get().device(imei).get("opMonitor").getAsInt());
    }

    @Test
    public void listTheWatchWifiAndSendOne() throws Exception {
        WatchWifiSettingActivity screen = fromSettings(FunctionConfig.FUN_WATCH_WIFI, WatchWifiSettingActivity.class);
        // The screen needs the MQTT connection first; the list then fills with exactly
        // SettingRoutes.NEARBY_WIFI.length networks.
        idle(() -> !cloud.connectedClients().isEmpty());
        idle(() -> list(screen, R.id.rv_wifi).getChildCount() == SettingRoutes.NEARBY_WIFI.length);
        // Picks the third network and confirms with an empty password, which leaves the dialog
        // open.
        list(screen, R.id.rv_wifi).getChildAt(2).performClick();
        positive(); // an empty password is refused: the dialog stays open
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ((com.afollestad.materialdialogs.MaterialDialog) ShadowAlertDialog.getLatestAlertDialog()).getInputEditText().setText("pw123456");
        positive();
        // After the second confirm, the current-Wi-Fi label reads School and the device record
        // stores the password.
        idle(() -> "School".equals(text(screen, R.id.tv_current_wifi)));
        assertEquals("pw123456", ContactRoutes.get().device(imei).get("wifiPassword").getAsString());
    }

    @Test
    public void switchAnAppOffAndSetItsAllowedTimes() throws Exception {
        // installApp returns the live record, which the test polls for status and useTime.
        JsonObject app = routes.installApp(imei, "计算器", "com.example.calc");
        AppControlListActivity screen = fromSettings(FunctionConfig.FUN_APP_CONTROL, AppControlListActivity.class);
        idle(() -> list(screen, R.id.rv_app_control_list).getChildCount() == 1);
        Switch onOff = list(screen, R.id.rv_app_control_list).getChildAt(0).findViewById(R.id.app_control_switch);
        onOff.setPressed(true);
        onOff.performClick();
        // Switching the app off sets its status to 0.
        idle(() -> app.get("status").getAsInt() == 0);
        click(list(screen, R.id.rv_app_control_list).getChildAt(0));
        // The time screen is started for a result, so its intent is taken from
        // getNextStartedActivityForResult, and the add-time screen below is reached the same way.
        Intent toTimes = shadowOf(screen).getNextStartedActivityForResult().intent;
        ControlTimeActivity times = Robolectric.buildActivity(ControlTimeActivity.class, toTimes).setup().get();
        click(times.findViewById(R.id.iv_add_use_time));
        Intent toAdd = shadowOf(times).getNextStartedActivityForResult().intent;
        AddControlTimeActivity add = Robolectric.buildActivity(AddControlTimeActivity.class, toAdd).setup().get();
        click(add.findViewById(R.id.btn_end_time));
        // Only the end is picked, 17:30; the start keeps its default of 08:00, as the useTime
        // prefix shows.
        picker().setCurrentHour(17);
        picker().setCurrentMinute(30);
        positive();
        click(add.findViewById(R.id.titlebar_right_text));
        // The add screen's result is handed to the time screen by hand, because separately built
        // activities do not pass results to each other.
        shadowOf(times).receiveResult(toAdd, Activity.RESULT_OK, shadowOf(add).getResultIntent());
        click(times.findViewById(R.id.titlebar_right_text));
        // Only the first entry's prefix 08:00-17:30- is checked. Saving times also sets status
        // back to 1.
        idle(() -> app.get("useTime").getAsString().startsWith("08:00-17:30-"));
        assertEquals(1, app.get("status").getAsInt());
    }

    @Test
    public void chooseEachLocationModeThenGpsOffAndOn() throws Exception {
        LocationModeActivity screen = open(LocationModeActivity.class, new Intent());
        // Buttons and expected intervals are paired by index: saving gives 60, high gives 10 and
        // simple gives 30, matching the modes seeded in setUp.
        int[] buttons = {R.id.rb_saving, R.id.rb_high, R.id.rb_simple};
        int[] intervals = {60, 10, 30};
        for (int i = 0; i < buttons.length; i++) {
            screen.findViewById(buttons[i]).performClick();
            int expected = intervals[i];
            // Each choice must reach the local DeviceInfo row and the device record on the server.
            idle(() -> dao().getDeviceInfoDao().load(imei).getOpLocationMode() == expected);
            assertEquals(expected, ContactRoutes.get().device(imei).get("opLocationMode").getAsInt());
        }
        // Turning GPS off makes the mode card INVISIBLE and stores 0 locally.
        screen.findViewById(R.id.iv_gps_switch).performClick();
        idle(() -> screen.findViewById(R.id.card_location_mode).getVisibility() == View.INVISIBLE);
        assertEquals(0, dao().getDeviceInfoDao().load(imei).getOpGpsSwitch());
        screen.findViewById(R.id.iv_gps_switch).performClick();
        // Turning GPS back on goes through GPSSwitchActivity, started for a result.
        Intent next = shadowOf(screen).getNextStartedActivityForResult().intent;
        GPSSwitchActivity gps = open(GPSSwitchActivity.class, next);
        gps.findViewById(R.id.tv_set_gps_switch).performClick();
        idle(gps::isFinishing);
        // The OK result is delivered by hand; after it, the server stores opGpsSwitch 1 and the
        // mode card is visible again.
        shadowOf(screen).receiveResult(next, Activity.RESULT_OK, null);
        assertEquals(1, ContactRoutes.get().device(imei).get("opGpsSwitch").getAsInt());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.card_location_mode).getVisibility());
    }

    @Test
    public void theFlowerRewardStaysWithin0To99() throws Exception {
        LoveRewardActivity screen = fromSettings(FunctionConfig.FUN_LOVE_REWARD, LoveRewardActivity.class);
        // The count starts at 0, and subtracting at 0 leaves it at 0.
        idle(() -> "0".equals(text(screen, R.id.tv_reward_count)));
        click(screen.findViewById(R.id.iv_subtract_reward));
        assertEquals("0", text(screen, R.id.tv_reward_count));
        // 101 calls to addReward stop at 99, and sending stores 99 as opFlower.
        for (int i = 0; i < 101; i++) screen.addReward();
        assertEquals("99", text(screen, R.id.tv_reward_count));
        screen.findViewById(R.id.fb_send_reward).performClick();
        idle(() -> ContactRoutes.get().device(imei).has("opFlower"));
        assertEquals(99, ContactRoutes.get().device(imei).get("opFlower").getAsInt());
    }

    @Test
    public void switchTheWeChatNotifications() throws Exception {
        // The WeChat notification switch is reached through the older settings screen, and
        // Standins.follow opens the activity it launched.
        MoreActivity older = Standins.openOlderSettings(Standins.startMain());
        older.findViewById(R.id.kvv_home_more_wx_notify).performClick();
        WxNotifySetActivity screen = Standins.follow(older, WxNotifySetActivity.class);
        // The first tap turns notifications on and stores status 1 in the local user row keyed by
        // openid.
        click(screen.findViewById(R.id.rl_option_wx_notify));
        idle(() -> "开启成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, dao().getUserInfoDao().load(account.get("openid").getAsString()).getStatus());
        // The second tap turns them off, and the account record on the server then has status 0.
        screen.findViewById(R.id.rl_option_wx_notify).performClick();
        idle(() -> "关闭成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, account.get("status").getAsInt());
    }
}
