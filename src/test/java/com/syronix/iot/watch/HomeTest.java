/*
 * Drives the main screen under Robolectric against a CloudServer that holds one account with two
 * bound watches, each with a position report and a matching place. setUp builds all the cloud data
 * and stores the user first, then starts MainActivity from the welcome intent, finds the home
 * fragment and marks the app as the top task. Tests act through views, the home fragment and
 * publishes on the account's user topic, waiting with Standins.idleUntil. They then check views,
 * dialogs, started intents, shared preferences, the data cache and the device table. tearDown
 * destroys the activity and disconnects MQTT so the connection does not carry into the next test.
 */
package com.syronix.iot.watch;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.SoundPool;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.mqtt.MqttConfig;
import com.lk.baselibrary.utils.SpHelper;
import com.midezo.deviceinfo.activity.video_call.VideoCallActivity;
import com.syronix.iot.watch.activities.main.MainActivity;
import com.syronix.iot.watch.fragments.new_homefragment.TxNewHomeFragment;
import com.zhpan.bannerview.BannerViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Collections;

import standin.CloudServer;
import standin.ChatRoutes;
import standin.HomeRoutes;
import standin.LocationRoutes;
import standin.VideoRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen and its home tab, with a logged-in user and two bound watches. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Created fresh for each test by Standins.start(); accounts, watches, reports and publishes
     * all go through it.
     */
    private CloudServer cloud;
    /**
     * Account id returned by addAccount; it owns both watches and names the topic
     * iot08/user/<openid> that pushes are published on.
     */
    private String openid;
    /**
     * Kept so tearDown can drive the activity through pause, stop and destroy in that order.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    /**
     * Found among the attached fragments in setUp and stays null if none is of this type; only
     * callingTheWatchAsksPermissionThenDials uses it.
     */
    private TxNewHomeFragment home;

    @Before
    public void setUp() throws Exception {
        cloud = Standins.start();
        Standins.clearTabs();
        JsonObject account = cloud.addAccount("13800000011", "secret");
        openid = account.get("openid").getAsString();
        cloud.bindWatch(openid, "860000000000011", "小明的手表");
        // The second watch also gets a phone number, which the call test expects in the tel: URI.
        cloud.bindWatch(openid, "860000000000012", "小红的手表").addProperty("phone", "13900000012");
        // The third argument is what the home card later shows as battery: 80 becomes 80% and 30
        // becomes 30%.
        HomeRoutes.watchReports(cloud, "860000000000011", 80, "22.54", "114.05", "广东省深圳市南山区科技园", "GPS", 1700000000L);
        HomeRoutes.watchReports(cloud, "860000000000012", 30, "22.55", "114.06", "广东省深圳市福田区莲花山", "WIFI", 1700000000L);
        // Pairs each report's coordinates with its address text, so either watch's address
        // resolves to what homeShowsTheAddressOfEachWatch expects.
        LocationRoutes.place(22.54, 114.05, "广东省深圳市南山区科技园");
        LocationRoutes.place(22.55, 114.06, "广东省深圳市福田区莲花山");
        // Stored before the activity is built, because the start goes through the welcome screen
        // as a logged-in user.
        Standins.storeUser(account);

        // log in: the welcome screen fetches the watches, connects MQTT and opens the main screen
        controller = Robolectric.buildActivity(MainActivity.class, Standins.welcomeNext()).setup();
        main = controller.get();
        // If several fragments were home tabs the last one would win; with none, home stays null.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof TxNewHomeFragment) home = (TxNewHomeFragment) f;
        }
        // Makes ActivityManager report MainActivity as the top task, so code that asks whether the
        // app is in front gets yes.
        foreground(main);
    }

    @After
    public void tearDown() {
        // Finishes the lifecycle before dropping the MQTT connection that login opened.
        controller.pause().stop().destroy();
        MqttConfig.getInstance().disconet();
    }

    private TextView nickName() {
        // Searches inside ll_current first, so a tv_nickname elsewhere in the layout is not picked
        // up.
        return main.findViewById(R.id.ll_current).findViewById(R.id.tv_nickname);
    }

    @Test
    public void tabsSwitchThePages() {
        // Pager order is home 0, location 1, chat 2, mine 3; for chat and mine the matching
        // fragment must also be resumed.
        androidx.viewpager.widget.ViewPager pager = main.findViewById(R.id.main_viewpager);
        main.findViewById(R.id.rd_menu_loc).performClick();
        assertEquals(1, pager.getCurrentItem());
        main.findViewById(R.id.rd_menu_chat).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof com.syronix.iot.watch.fragments.chat.ChatFragment && f.isResumed()));
        main.findViewById(R.id.rd_menu_mine).performClick();
        assertEquals(3, pager.getCurrentItem());
        assertTrue(main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof com.dorrelix.mine.function.home.MineFragment && f.isResumed()));
        main.findViewById(R.id.rd_menu_home).performClick();
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void homeShowsCurrentWatchAndBothWatchesInBanner() throws Exception {
        // no default watch stored yet: the current one is the last stored
        assertTrue(Standins.idleUntil(() -> "小红的手表".contentEquals(nickName().getText())));
        // The current watch is the second one, whose report had battery 30.
        TextView battery = main.findViewById(R.id.ll_current).findViewById(R.id.tv_remain_battery);
        assertEquals("30%", battery.getText().toString());
        BannerViewPager<?> banner = main.findViewById(R.id.banner_view);
        // One banner page per bound watch.
        assertEquals(2, banner.getData().size());
    }

    @Test
    public void homeShowsTheAddressOfEachWatch() throws Exception {
        TextView address = main.findViewById(R.id.last_position_address_tv);
        assertTrue(Standins.idleUntil(() -> "广东省深圳市福田区莲花山".contentEquals(address.getText())));
        // After switching, the first watch's address must replace the second one's in the same
        // view.
        Standins.switchWatch(main, "小明的手表");
        assertTrue(Standins.idleUntil(() -> "广东省深圳市南山区科技园".contentEquals(address.getText())));
    }

    @Test
    public void chatTabCountsTheMessagesTheWatchSent() throws Exception {
        TextView count = main.findViewById(R.id.tv_chat_number);
        // No chat messages yet, so the counter starts hidden.
        assertEquals(android.view.View.GONE, count.getVisibility());
        // Two messages from the current watch to the account; the counter has to reach 2 and
        // become visible.
        ChatRoutes.watchSaysToAccount("860000000000012", openid, 1, "妈妈");
        ChatRoutes.watchSaysToAccount("860000000000012", openid, 1, "放学了");
        assertTrue(Standins.idleUntil(() -> "2".contentEquals(count.getText()) && count.getVisibility() == android.view.View.VISIBLE));
    }

    @Test
    public void switchingWatchChangesHomeAndDefault() throws Exception {
        // Waits for the first current watch so the switch below starts from a known state; the
        // result itself is not asserted here.
        Standins.idleUntil(() -> "小红的手表".contentEquals(nickName().getText()));
        Standins.switchWatch(main, "小明的手表");
        assertTrue(Standins.idleUntil(() -> "小明的手表".contentEquals(nickName().getText())));
        assertEquals("80%", ((TextView) main.findViewById(R.id.ll_current).findViewById(R.id.tv_remain_battery)).getText().toString());
        // The switch is saved both in the default_imei preference and in the app's data cache.
        assertEquals("860000000000011", SpHelper.init(main).getString("default_imei", ""));
        assertEquals("860000000000011", MyApplication.getAppComponent().getDataCache().getDevice().getImei());
    }

    @Test
    public void functionKeyOpensItsScreen() throws Exception {
        RecyclerView functions = main.findViewById(R.id.rv_fun);
        // Item views exist only once the list is laid out with data, so this waits for a first
        // child.
        Standins.idleUntil(() -> functions.getChildCount() > 0);
        functions.getChildAt(0).performClick(); // 拒绝陌生人来电
        // getNextStartedActivity takes the first intent recorded since the click.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals("com.midezo.deviceinfo.activity.call_reject.CallRejectActivity", started.getComponent().getClassName());
    }

    @Test
    public void callingTheWatchAsksPermissionThenDials() throws Exception {
        Standins.idleUntil(() -> "小红的手表".contentEquals(nickName().getText()));
        // Denying first forces the runtime permission request after the confirm dialog.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        home.uiCall();
        // Runs posted main-thread work so the confirm dialog is showing before its button is read.
        shadowOf(Looper.getMainLooper()).idle();
        // "即将拨号给…" confirm dialog
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, request.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Robolectric does not answer the request by itself, so the grant is delivered by hand
        // with the request's own code and permissions.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        // The number is the phone set on the second watch in setUp.
        assertEquals("tel:13900000012", dial.getData().toString());
    }

    @Test
    public void centreCallButtonOpensTheCallScreenOfTheWatchsVideoType() throws Exception {
        main.findViewById(R.id.rd_menu_call).performClick();
        // The centre button opens a dialog for choosing the kind of call.
        Dialog pick = ShadowDialog.getLatestDialog();
        // The first row of the device table gives the imei that has to reach the call screen.
        String imei = GreenDaoManager.getInstance().getSession().getDeviceInfoDao().loadAll().get(0).getImei();
        pick.findViewById(R.id.tv_video_call).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(imei, started.getStringExtra("imei"));
        // Builds the call screen from the exact intent MainActivity started.
        VideoCallActivity video = Robolectric.buildActivity(VideoCallActivity.class, started).setup().get();
        // Each pair is a video type number and the class in
        // com.midezo.deviceinfo.activity.video_call that the call screen should start for it.
        String[][] screens = {{"1", "agora.VideoChatViewActivity"}, {"4", "juphoon.JuPhoonVideoActivity"}, {"6", "tihu.VideoActivity"}};
        for (String[] screen : screens) {
            // The type is changed on the cloud before each click, so each press meets a different
            // type.
            VideoRoutes.setVideoType(imei, Integer.parseInt(screen[0]));
            video.findViewById(R.id.f_video_call).performClick();
            // A one-slot array lets the lambda keep the intent it polled for; the loop passes the
            // screen name as the assertion message.
            Intent[] call = new Intent[1];
            assertTrue(screen[1], Standins.idleUntil(() -> (call[0] = shadowOf(video).getNextStartedActivity()) != null));
            assertEquals("com.midezo.deviceinfo.activity.video_call." + screen[1], call[0].getComponent().getClassName());
            assertEquals(imei, call[0].getStringExtra("video_imei"));
        }
    }

    @Test
    public void pushedSosSoundsAlarmAndShowsDialog() throws Exception {
        // An accountMessage wrapping an sos for the first watch, published on the account's user
        // topic.
        cloud.publish("iot08/user/" + openid, accountMessage("sos", "860000000000011", "\"address\":\"科技园\""));
        assertTrue(Standins.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        // The dialog names the watch by its bound name rather than by the imei in the message.
        assertTrue(text(ShadowDialog.getLatestDialog()).contains("【小明的手表】触发SOS!当前位置:科技园."));
        // The sound is polled on its own, since it may start after the dialog shows.
        assertTrue(Standins.idleUntil(() -> soundPlayed()));
    }

    @Test
    public void pushesComeOnceTheBrokerIsBackAfterAStartWithoutIt() throws Exception {
        // The broker is down while a second main screen starts, and finally restarts it even if
        // that start throws.
        cloud.stopBroker();
        try {
            Standins.startMain();
        } finally {
            cloud.startBroker();
        }
        // Publishes again on every poll, so one of the publishes lands after the client has
        // reconnected.
        assertTrue(Standins.idleUntil(() -> {
            cloud.publish("iot08/user/" + openid, accountMessage("sos", "860000000000011", "\"address\":\"世界之窗\""));
            return ShadowDialog.getLatestDialog() != null && text(ShadowDialog.getLatestDialog()).contains("当前位置:世界之窗.");
        }));
        ShadowDialog.getLatestDialog().findViewById(R.id.botton_2).performClick();
    }

    @Test
    public void pushedUnbindShowsDialogAndRefreshesWatches() throws Exception {
        Standins.idleUntil(() -> "小红的手表".contentEquals(nickName().getText()));
        // Unbinds the current watch, acting with the account's phone number.
        HomeRoutes.unbindWatch(cloud, openid, "860000000000012", "13800000011");
        assertTrue(Standins.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        assertTrue(text(ShadowDialog.getLatestDialog()).contains("860000000000012"));
        // The device row is already gone by the time the dialog shows.
        assertEquals(null, GreenDaoManager.getInstance().getSession().getDeviceInfoDao().load("860000000000012"));
        BannerViewPager<?> banner = main.findViewById(R.id.banner_view);
        assertTrue(Standins.idleUntil(() -> banner.getData().size() == 1));
        // The remaining watch becomes the current one.
        assertTrue(Standins.idleUntil(() -> "小明的手表".contentEquals(nickName().getText())));
    }

    @Test
    public void pushedResetOfAWatchAlreadyRemovedKeepsThePushesComing() throws Exception {
        Standins.idleUntil(() -> "小红的手表".contentEquals(nickName().getText()));
        // Removing the watch locally first makes the disband push refer to a watch that is no
        // longer in the table; the SOS after it must still raise its dialog.
        GreenDaoManager.getInstance().getSession().getDeviceInfoDao().deleteByKey("860000000000012");
        cloud.publish("iot08/user/" + openid, "{\"type\":\"chatGroupDisband\",\"imei\":\"860000000000012\",\"name\":\"小红的手表\",\"operator\":\"860000000000012\"}");
        cloud.publish("iot08/user/" + openid, accountMessage("sos", "860000000000011", "\"address\":\"海岸城\""));
        assertTrue(Standins.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && text(ShadowDialog.getLatestDialog()).contains("【小明的手表】触发SOS!当前位置:海岸城.")));
        ShadowDialog.getLatestDialog().findViewById(R.id.botton_2).performClick();
    }

    @Test
    public void pushWithUnknownTypeIsIgnored() throws Exception {
        cloud.publish("iot08/user/" + openid, accountMessage("somethingNew", "860000000000011", "\"name\":\"x\""));
        cloud.publish("iot08/user/" + openid, "{\"type\":\"somethingElse\"}");
        // Polling a condition that never holds lets queued work run for the whole wait before
        // anything is checked.
        Standins.idleUntil(() -> false);
        assertEquals(null, ShadowDialog.getLatestDialog());
        // Both watches remain in the device table.
        assertEquals(2, GreenDaoManager.getInstance().getSession().getDeviceInfoDao().count());
    }

    // ---- helpers ----

    private static String accountMessage(String type, String imei, String extra) {
        // extra has to be one or more JSON members, already quoted, with no trailing comma, such
        // as "address":"科技园".
        return "{\"type\":\"accountMessage\",\"message\":{\"type\":\"" + type + "\",\"imei\":\"" + imei + "\"," + extra + "}}";
    }

    /** The app counts as in front when its activity tops the running task. */
    private static void foreground(MainActivity activity) {
        // The only running task, with the same component as both its top and base activity.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(activity, MainActivity.class);
        task.baseActivity = task.topActivity;
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setTasks(Collections.singletonList(task));
    }

    private static String text(Dialog dialog) {
        // The body text is in desTv2; a dialog without that view fails with a
        // NullPointerException.
        return ((TextView) dialog.findViewById(R.id.desTv2)).getText().toString();
    }

    /** The alarm's SoundPool played the SOS sound. */
    private static boolean soundPlayed() {
        try {
            // Reads MyApplication's private soundPool field by reflection; a null pool counts as
            // not played, and a missing field fails the test.
            Field field = MyApplication.class.getDeclaredField("soundPool");
            field.setAccessible(true);
            SoundPool pool = (SoundPool) field.get(MyApplication.getInstance());
            return pool != null && shadowOf(pool).wasResourcePlayed(R.raw.sos_alarm);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
