/*
 * Drives the main screen's settings tab and its all-functions page (MoreActivity) under
 * Robolectric against a CloudServer created per test. The tests check the function grid, the
 * switch rows, unbinding, the ad splash after time away and the two web pages. setUp binds two
 * watches to one account and gives the IMEI watch the sos and callPhone flags; the tests treat
 * that watch as current at the start. It then stores the account and builds a resumed
 * MainActivity. Tests change what the server reports by editing the JsonObjects that bindWatch
 * returned, and read the same objects back to see what the app sent.
 */
package com.syronix.iot.watch;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.mqtt.MqttConfig;
import com.syronix.iot.watch.activities.lesson.LessonActivity;
import com.syronix.iot.watch.activities.main.MainActivity;
import com.syronix.iot.watch.activities.morefunction.MoreActivity;
import com.syronix.iot.watch.activities.splash.SplashActivity;
import com.syronix.iot.watch.adapters.WatchRecyManagerAdapter;
import com.zhpan.bannerview.BannerViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.time.Duration;

import standin.CloudServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings tab (all-functions page), the ad splash and the web pages. */
@RunWith(RobolectricTestRunner.class)
public class MoreTest {
    /**
     * IMEI of the watch most tests act on; the other watch's IMEI, 860000000000022, is written out
     * where it is needed.
     */
    private static final String IMEI = "860000000000021";
    private CloudServer cloud;
    private JsonObject account;
    private JsonObject watch;
    /**
     * Bound first, with no capability flags until a test adds them, so it serves as the watch that
     * supports every function.
     */
    private JsonObject other;
    /**
     * Kept so tests can drive MainActivity's lifecycle (pause, stop, restart, resume) after setUp.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        cloud = Standins.start();
        Standins.clearTabs();
        account = cloud.addAccount("13800000021", "secret");
        String openid = account.get("openid").getAsString();
        other = cloud.bindWatch(openid, "860000000000022", "小刚的手表");
        watch = cloud.bindWatch(openid, IMEI, "小明的手表");
        // Set before MainActivity is built, so these flags are already on the record when the app
        // first loads its watches.
        watch.addProperty("support_sos", 1);
        watch.addProperty("support_callPhone", 1);
        Standins.storeUser(account);
        controller = Robolectric.buildActivity(MainActivity.class, Standins.welcomeNext()).setup();
        main = controller.get();
    }

    @After
    public void tearDown() {
        // Disconnects the MQTT client after each test, so no connection carries over into the next
        // test's fresh server.
        MqttConfig.getInstance().disconet();
    }

    /** The main screen's settings tab opens the all-functions page of the current watch. */
    private MoreActivity openMore() throws Exception {
        return Standins.openSettings(main);
    }

    private static boolean toggledOn(ImageView toggle) {
        // True only when the ImageView's drawable was created from ic_toggle_on; a drawable built
        // from any other resource, or set in code, reads as off.
        Drawable d = toggle.getDrawable();
        return shadowOf(d).getCreatedFromResId() == R.mipmap.ic_toggle_on;
    }

    private void confirmDialog() {
        // The click that shows the dialog may only post it, so the main looper is idled before
        // getLatestDialog is read; if no AlertDialog is showing, the cast or the getButton call
        // fails the test.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void settingsListsTheWatchFunctionsAndEachOpensItsScreen() throws Exception {
        MoreActivity more = openMore();
        RecyclerView grid = more.findViewById(R.id.rv_setting);
        // 拒绝陌生人来电, SOS号码, 手表拨号, 远程关机, 解绑手表
        assertEquals(5, grid.getAdapter().getItemCount());
        // getChildAt counts attached views, so index 1 matches adapter position 1 only while all
        // five rows are laid out.
        grid.getChildAt(1).performClick();
        assertEquals("com.midezo.deviceinfo.activity.sos_number.SosNumberActivity",
                shadowOf(more).getNextStartedActivity().getComponent().getClassName());
    }

    /** Each entry's key and, where it opens one, its screen, in the grid's order. */
    private static List<String> tapEach(MoreActivity more) throws Exception {
        // Unlike getChildAt, this loop scrolls to each position and waits for its view holder,
        // because the full grid is longer than the screen and off-screen rows have no view.
        RecyclerView grid = more.findViewById(R.id.rv_setting);
        List<String> tapped = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            int position = i;
            grid.scrollToPosition(position);
            assertTrue(Standins.idleUntil(() -> grid.findViewHolderForAdapterPosition(position) != null));
            grid.findViewHolderForAdapterPosition(position).itemView.performClick();
            // getNextStartedActivity consumes the intent, so each pass sees only what its own tap
            // started; null means the entry acted in place or showed a dialog.
            Intent started = shadowOf(more).getNextStartedActivity();
            String key = ((WatchRecyManagerAdapter) grid.getAdapter()).getManaerEntityList().get(position).getFunctionType();
            // The greedy regex strips everything up to the last dot, e.g.
            // ".activity.sos_number.SosNumberActivity" becomes "SosNumberActivity", giving
            // "SOS:SosNumberActivity".
            tapped.add(started == null ? key : key + ":" + started.getComponent().getShortClassName().replaceAll(".*\\.", ""));
            // Clears any dialog this entry opened, so the next entry's result is not mixed with
            // it.
            ShadowDialog.reset();
        }
        return tapped;
    }

    /** The capability flags of every function. */
    private static final String[] ALL_FUNCTIONS = {"photo", "video", "find", "step", "costFlow", "flower", "voucherCenter", "wifi",
            "timingSwitch", "whiteList", "monitor", "alarm", "disturb", "sos", "family", "healthCode", "BT_Avoid_Losing", "hsCode",
            "schedul", "hht", "downDial", "blood", "oxygen", "story"};

    @Test
    public void homeTilesOpenWhatTheSettingsEntriesOpen() throws Exception {
        for (String flag : ALL_FUNCTIONS) other.addProperty("support_" + flag, 1);
        // Written before startMain, so the new MainActivity reads the other watch's IMEI from the
        // preference.
        com.lk.baselibrary.utils.SpHelper.init(main).putString("default_imei", "860000000000022");
        main = Standins.startMain(); // the next start, with the watch that supports every function current
        RecyclerView tiles = main.findViewById(R.id.rv_fun);
        // Maps a tile's visible label to the expected short class name; tiles whose label is not a
        // key are skipped, and the count check at the end fails if any of the seven labels was
        // never reached.
        java.util.Map<String, String> opens = java.util.Map.of("远程拍照", "TakePhotoActivity", "流量查询", "CheckTrafficActivity",
                "爱心奖励", "LoveRewardActivity", "充值中心", "TopUpActivity", "白名单", "WhiteContactsActivity",
                "实时监听", "MonitorActivity", "VIP服务", "HHTVipServiceActivity");
        // More than 20 tiles shows the 24 flags have reached the app before the loop reads the
        // tile count.
        assertTrue(Standins.idleUntil(() -> tiles.getAdapter().getItemCount() > 20));
        int tapped = 0;
        for (int i = 0; i < tiles.getAdapter().getItemCount(); i++) {
            int position = i;
            tiles.scrollToPosition(position);
            assertTrue(Standins.idleUntil(() -> tiles.findViewHolderForAdapterPosition(position) != null));
            android.view.View tile = tiles.findViewHolderForAdapterPosition(position).itemView;
            String screen = opens.get(((android.widget.TextView) tile.findViewById(R.id.tv_fun_name)).getText().toString());
            if (screen == null) continue;
            tile.performClick();
            assertEquals(screen, shadowOf(main).getNextStartedActivity().getComponent().getShortClassName().replaceAll(".*\\.", ""));
            tapped++;
        }
        assertEquals(opens.size(), tapped);
    }

    @Test
    public void entriesFollowTheWatchsFlagsAndEachOpensItsScreen() throws Exception {
        for (String flag : ALL_FUNCTIONS) other.addProperty("support_" + flag, 1);
        // Dropping sos from the first watch here is what shortens its list to four entries later
        // in the test.
        watch.remove("support_sos");
        Standins.switchWatch(main, "小刚的手表");
        // Waits until the data cache holds the other watch, so openMore builds its grid for that
        // watch.
        assertTrue(Standins.idleUntil(() -> "860000000000022".equals(MyApplication.getAppComponent().getDataCache().getDevice().getImei())));
        // story is the last flag in ALL_FUNCTIONS; waiting for it in the local GreenDao record
        // makes sure the flags were stored before the grid is read.
        assertTrue(Standins.idleUntil(() -> GreenDaoManager.getInstance().getSession().getDeviceInfoDao().load("860000000000022").getSupportStory() == 1));
        // Entries without a colon started no activity when tapped.
        assertEquals(Arrays.asList("FUN_REJECT_CALL", "NO_DISIBLE:NoDisturbActivity", "ALARM:VoiceRemindActivity", "SOS:SosNumberActivity",
                "FIND_DEVICE", "FUN_WATCH_DIAL", "FUN_TIME_SHUT:TimeShutDownActivity", "REMOTE_PHOTO:TakePhotoActivity",
                "VIDEO_CALL:VideoCallActivity", "STEP:StepActivity", "TRAFFIC_FLOW:CheckTrafficActivity", "LOVE_REWARD:LoveRewardActivity",
                "FUN_RECHARGE:TopUpActivity", "FUN_WATCH_WIFI:WatchWifiSettingActivity", "FUN_WHITE_CONTACT:WhiteContactsActivity",
                "MONITOR_WATCH:MonitorActivity", "HOME_PHONE_BOOK:HomeContactActivity", "FUN_COVID_19:HealthCodeActivity",
                "FUN_BLE_ANTI_LOST:BleAntiLostActivity", "FUN_HS_CODE:HesuanActivity", "FUN_STUDENT_SCHEDULE:CourseActivity",
                "FUN_STUDENT_INFO:StudentDataActivity", "FUN_VIP_SERVICE:HHTVipServiceActivity", "FUN_DIAL:DialActivity",
                "FUN_BLOOD:BloodPressureActivity", "FUN_OXYGEN:BloodOxygenActivity", "FUN_APP_CONTROL:AppControlListActivity",
                "FUN_REMOTE_SHUTDOWN", "FUN_DEVICE_UNBIND"), tapEach(openMore()));

        Standins.switchWatch(main, "小明的手表");
        assertTrue(Standins.idleUntil(() -> IMEI.equals(MyApplication.getAppComponent().getDataCache().getDevice().getImei())));
        assertEquals(Arrays.asList("FUN_REJECT_CALL", "FUN_WATCH_DIAL", "FUN_REMOTE_SHUTDOWN", "FUN_DEVICE_UNBIND"), tapEach(openMore()));
    }

    /** Taps the grid's entry at this position and confirms the dialog it shows. */
    private void tapAndConfirm(MoreActivity more, int position) {
        // Uses getChildAt, so the position is an index among attached rows; this is only safe for
        // the short five-row grid.
        RecyclerView grid = more.findViewById(R.id.rv_setting);
        grid.getChildAt(position).performClick();
        confirmDialog();
    }

    @Test
    public void alwaysPresentEntriesActOnTheWatch() throws Exception {
        MoreActivity more = openMore();
        tapAndConfirm(more, 0); // 拒绝陌生人来电
        // has is checked first because get returns null for a missing key, and getAsInt on it
        // would throw instead of letting idleUntil keep waiting.
        assertTrue(Standins.idleUntil(() -> watch.has("opRejectStrangeCall") && watch.get("opRejectStrangeCall").getAsInt() == 1));
        ((RecyclerView) more.findViewById(R.id.rv_setting)).getChildAt(2).performClick(); // 手表拨号, as the dial row
        assertTrue(Standins.idleUntil(() -> watch.has("opCallPhone") && watch.get("opCallPhone").getAsInt() == 1));
        tapAndConfirm(more, 3); // 远程关机
        // Only the key's presence is checked; its value is not asserted.
        assertTrue(Standins.idleUntil(() -> watch.has("opPowerOff")));
        tapAndConfirm(more, 4); // 解绑手表
        // Unbinding both finishes the page and deletes the watch's local record, as the next
        // assertion checks.
        assertTrue(Standins.idleUntil(more::isFinishing));
        assertNull(GreenDaoManager.getInstance().getSession().getDeviceInfoDao().load(IMEI));
    }

    @Test
    public void gpsRowSwitchesFromTheCloudsStateOnTheFirstTap() throws Exception {
        // Preset on the server before the page opens, so the switch must start from the cloud's
        // "on" and the first tap sends 0.
        watch.addProperty("opGpsSwitch", 1);
        MoreActivity more = openMore();
        ImageView gps = more.findViewById(R.id.device_cb_gps_switch);
        assertTrue(Standins.idleUntil(() -> toggledOn(gps)));
        more.findViewById(R.id.ll_gps_watch).performClick();
        assertTrue(Standins.idleUntil(() -> !toggledOn(gps)));
        assertEquals(0, watch.get("opGpsSwitch").getAsInt());
    }

    @Test
    public void switchesChangeTheWatchOnTheServerAndShowTheNewState() throws Exception {
        MoreActivity more = openMore();
        ImageView gps = more.findViewById(R.id.device_cb_gps_switch);
        // No opGpsSwitch was preset here, so the first tap sends 1.
        more.findViewById(R.id.ll_gps_watch).performClick();
        assertTrue(Standins.idleUntil(() -> toggledOn(gps)));
        assertEquals(1, watch.get("opGpsSwitch").getAsInt());

        ImageView dial = more.findViewById(R.id.device_msg_kvv_dial_switch);
        more.findViewById(R.id.ll_refuse_dial_switch).performClick();
        assertTrue(Standins.idleUntil(() -> toggledOn(dial)));
        assertEquals(1, watch.get("opCallPhone").getAsInt());

        ImageView reject = more.findViewById(R.id.device_msg_kvv_reject_call);
        more.findViewById(R.id.ll_refuse_call_watch).performClick();
        confirmDialog(); // turning rejection on asks first
        assertTrue(Standins.idleUntil(() -> toggledOn(reject)));
        assertEquals(1, watch.get("opRejectStrangeCall").getAsInt());
    }

    @Test
    public void failedSwitchKeepsTheOldState() throws Exception {
        MoreActivity more = openMore();
        // With the token expired the switch request fails, so neither the view nor the server
        // record may change.
        cloud.expireToken(account.get("openid").getAsString());
        more.findViewById(R.id.ll_gps_watch).performClick();
        // The condition is never met, so this idles until idleUntil gives up, letting every
        // pending reply run; the result is ignored.
        Standins.idleUntil(() -> false);
        assertTrue(!toggledOn(more.findViewById(R.id.device_cb_gps_switch)));
        // setUp never sets opGpsSwitch on this record, so the key's absence shows that nothing
        // reached the server.
        assertTrue(!watch.has("opGpsSwitch"));
    }

    @Test
    public void unbindingRemovesTheWatchFromTheHomeTab() throws Exception {
        MoreActivity more = openMore();
        more.findViewById(R.id.device_msg_btn_unbind_device).performClick();
        confirmDialog();
        assertTrue(Standins.idleUntil(more::isFinishing));
        assertNull(GreenDaoManager.getInstance().getSession().getDeviceInfoDao().load(IMEI));
        // The home tab is checked only after MainActivity passes through pause and resume; the
        // banner should then hold the one remaining watch.
        controller.pause().resume();
        BannerViewPager<?> banner = main.findViewById(R.id.banner_view);
        assertTrue(Standins.idleUntil(() -> banner.getData().size() == 1));
    }

    /** The app went to the background that long ago (the wall clock is not the test's to move). */
    private static void awayFor(Duration away) throws Exception {
        // Reads the static field by reflection and moves its stored time back by the given span,
        // e.g. 6 minutes makes it 360000 ms earlier; the field must be a static long.
        Field left = com.lk.baselibrary.MyApplication.class.getDeclaredField("frontToBackTime");
        left.setAccessible(true);
        left.set(null, (long) left.get(null) - away.toMillis());
    }

    @Test
    public void adSplashComesBackAfterFiveMinutesAwayAndGoesOn() throws Exception {
        // Clears intents started during setUp, so the next read sees only what the restart starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        controller.pause().stop();
        // Six minutes here and four in shortTimeAwayShowsNoSplash fall on either side of the
        // five-minute gap named in the test.
        awayFor(Duration.ofMinutes(6));
        controller.restart().resume();
        Intent splashIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splashIntent.getComponent().getClassName());
        // Built from the exact intent the restart started, so the splash gets the same extras.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, splashIntent).setup().get();
        // it refreshes the watches, then closes over the main screen it came back to
        assertTrue(Standins.idleUntil(splash::isFinishing));
        // Both bound watches are still stored after the splash's refresh.
        assertEquals(2, GreenDaoManager.getInstance().getSession().getDeviceInfoDao().count());
    }

    @Test
    public void shortTimeAwayShowsNoSplash() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        controller.pause().stop();
        awayFor(Duration.ofMinutes(4));
        controller.restart().resume();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void lessonsAndActivitiesPagesLoad() throws Exception {
        MoreActivity older = Standins.openOlderSettings(main);
        older.findViewById(R.id.kvv_home_more_lesson).performClick();
        LessonActivity lesson = Standins.follow(older, LessonActivity.class);
        WebView web = lesson.findViewById(R.id.web_act_lession);
        // The host comes from the watch.server system property, so the expected URL follows
        // whichever server the tests were given.
        assertEquals("http://" + System.getProperty("watch.server") + "/?channelId=ba046BAYI", shadowOf(web).getLastLoadedUrl());
        // The rd_menu_loc tab shows the activities web view, wv_active.
        main.findViewById(R.id.rd_menu_loc).performClick();
        WebView active = main.findViewById(R.id.wv_active);
        assertEquals("http://" + System.getProperty("watch.server") + "/getway/tx_activity/index_search.html",
                shadowOf(active).getLastLoadedUrl());
    }
}
