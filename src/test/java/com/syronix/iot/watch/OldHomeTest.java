/*
 * Opens OldHomeActivity with a long press on the main screen's home tab, then checks its watch
 * carousel, its portrait row for switching watches, its tiles and its call tile. setUp binds two
 * watches, giving a phone number only to the second, and builds MainActivity. It then builds
 * OldHomeActivity from the exact intent the long press started. The watch list loads
 * asynchronously, so tests wait with Standins.idleUntil before touching the views. tearDown stops
 * and destroys both activities and disconnects MQTT.
 */
package com.syronix.iot.watch;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.mqtt.MqttConfig;
import com.lk.baselibrary.utils.SpHelper;
import com.syronix.iot.watch.activities.main.MainActivity;
import com.syronix.iot.watch.customview.FancyCoverFlow.FancyCoverFlow;
import com.syronix.iot.watch.fragments.homefragment.OldHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;


import standin.CloudServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older home page: opened by a long press on the home tab, a carousel of the bound watches and tiles. */
@RunWith(RobolectricTestRunner.class)
public class OldHomeTest {
    private ActivityController<MainActivity> mainController;
    private ActivityController<OldHomeActivity> controller;
    private OldHomeActivity home;

    @Before
    public void setUp() throws Exception {
        CloudServer cloud = Standins.start();
        Standins.clearTabs();
        JsonObject account = cloud.addAccount("13800000021", "secret");
        String openid = account.get("openid").getAsString();
        cloud.bindWatch(openid, "860000000000021", "小明的手表");
        // Only this watch has a phone number, which is what lets the call tile dial it and leaves
        // the first watch with only a prompt.
        cloud.bindWatch(openid, "860000000000022", "小红的手表").addProperty("phone", "13900000022");
        Standins.storeUser(account);
        mainController = Robolectric.buildActivity(MainActivity.class, Standins.welcomeNext()).setup();
        MainActivity main = mainController.get();

        // The started intent is checked, then used to build the activity, so OldHomeActivity
        // receives what MainActivity actually sent.
        main.findViewById(R.id.rd_menu_home).performLongClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(OldHomeActivity.class.getName(), started.getComponent().getClassName());
        controller = Robolectric.buildActivity(OldHomeActivity.class, started).setup();
        home = controller.get();
    }

    @After
    public void tearDown() {
        // The activity opened last is torn down first, then the main screen.
        controller.pause().stop().destroy();
        mainController.pause().stop().destroy();
        MqttConfig.getInstance().disconet();
    }

    private String name() {
        // Reads the first view with id tv_name the activity finds; the carousel's items reuse this
        // id, which the carousel test reads from the selected item.
        return ((TextView) home.findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void carouselShowsTheBoundWatchesAndTheCurrentName() throws Exception {
        FancyCoverFlow fancy = home.findViewById(R.id.fancy_fragment_home);
        // Two items means both watches loaded; a child count above zero means the carousel has
        // laid out, so getSelectedView has a view.
        assertTrue(Standins.idleUntil(() -> fancy.getCount() == 2 && fancy.getChildCount() > 0));
        String current = MyApplication.getAppComponent().getDataCache().getDevice().getName();
        assertEquals(current, name());
        assertEquals(current, ((TextView) fancy.getSelectedView().findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void tappingAPortraitSwitchesTheWatch() throws Exception {
        RecyclerView portraits = home.findViewById(R.id.rv_portitar);
        // The second watch's name is shown at the start, so tapping portrait 0, the first watch,
        // is a real switch.
        assertTrue(Standins.idleUntil(() -> portraits.getChildCount() == 2 && "小红的手表".equals(name())));
        portraits.getChildAt(0).findViewById(R.id.civ_portrait).performClick();
        assertTrue(Standins.idleUntil(() -> "小明的手表".equals(name())));
        assertEquals("860000000000021", MyApplication.getAppComponent().getDataCache().getDevice().getImei());
        // The switch is also written to the default_imei preference, not only to the in-memory
        // data cache.
        assertEquals("860000000000021", SpHelper.init(home).getString("default_imei", ""));
    }

    @Test
    public void tilesOpenTheirScreens() throws Exception {
        home.findViewById(R.id.hv_fragment_home_sos_number).performClick();
        assertEquals("com.midezo.deviceinfo.activity.sos_number.SosNumberActivity",
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Lets pending work run before the next tap; the result is ignored.
        Standins.idleUntil(() -> true);
        home.findViewById(R.id.hv_fragment_home_chat).performClick();
        Intent chat = shadowOf(home).getNextStartedActivity();
        assertEquals("com.lk.chatlibrary.activities.chat.ChatActivity", chat.getComponent().getClassName());
        // The chat group id is "g" followed by the current IMEI, e.g. "g860000000000022".
        assertEquals("g" + MyApplication.getAppComponent().getDataCache().getDevice().getImei(), chat.getStringExtra("groupId"));
    }

    @Test
    public void callTileDialsTheCurrentWatch() throws Exception {
        // CALL_PHONE is granted before the tap, so the tile finds the permission already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        assertTrue(Standins.idleUntil(() -> "小红的手表".equals(name())));
        home.findViewById(R.id.hv_fragment_home_call).performClick();
        Standins.idleUntil(() -> true);
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        // The number is the phone property set on the second watch in setUp.
        assertEquals("tel:13900000022", dial.getData().toString());
    }

    @Test
    public void callTileOnAWatchWithoutNumberOnlyPrompts() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        RecyclerView portraits = home.findViewById(R.id.rv_portitar);
        assertTrue(Standins.idleUntil(() -> portraits.getChildCount() == 2));
        portraits.getChildAt(0).findViewById(R.id.civ_portrait).performClick();
        assertTrue(Standins.idleUntil(() -> "小明的手表".equals(name())));
        home.findViewById(R.id.hv_fragment_home_call).performClick();
        // Waits for any toast; the next line checks its text.
        Standins.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(home.getString(R.string.please_set_watchphone), ShadowToast.getTextOfLatestToast());
        // Without a phone number, the tap starts no activity.
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void portraitOfAWatchWithAnEmptyAvatarStillShows() throws Exception {
        RecyclerView portraits = home.findViewById(R.id.rv_portitar);
        assertTrue(Standins.idleUntil(() -> portraits.getChildCount() == 2));
        DeviceInfo watch = GreenDaoManager.getInstance().getSession().getDeviceInfoDao().load("860000000000021");
        // The empty avatar is written only to the local GreenDao record; the pause and resume then
        // reload the portraits from it.
        watch.setAvator("");
        GreenDaoManager.getInstance().getSession().getDeviceInfoDao().update(watch);
        controller.pause().resume();
        // Passing means both portraits are still bound, with no adapter update left pending,
        // despite the empty avatar.
        assertTrue(Standins.idleUntil(() -> portraits.getChildCount() == 2 && !portraits.hasPendingAdapterUpdates()));
    }
}
