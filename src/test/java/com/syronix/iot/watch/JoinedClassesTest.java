/*
 * Checks three parts of the running app: the main screen's reaction to losing the network, the
 * video call screen loading the watch's head image, and the track adapter's stop rows. Each test
 * starts a fresh CloudServer. Only the network test logs in through mainScreen, which sets
 * controller. tearDown therefore destroys the activity and disconnects MQTT only when a main
 * screen was built.
 */
package com.syronix.iot.watch;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dorrelix.location.function.track.DottDashView;
import com.dorrelix.location.function.track.ShowLocusAdapter;
import com.google.gson.JsonObject;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.mqtt.MqttConfig;
import com.midezo.deviceinfo.activity.video_call.VideoCallActivity;
import com.syronix.iot.watch.activities.main.MainActivity;
import com.syronix.iot.watch.net.NoNetReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;

import standin.CloudServer;
import standin.JoinRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** First-commit classes joined to the running app: what each join shows or does. */
@RunWith(RobolectricTestRunner.class)
public class JoinedClassesTest {
    private CloudServer cloud;
    /**
     * Null unless mainScreen ran; tearDown uses this to decide whether there is anything to
     * destroy.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        cloud = Standins.start();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
            MqttConfig.getInstance().disconet();
        }
    }

    /** Logs in with one watch through the welcome screen and opens the main screen. */
    private MainActivity mainScreen(String imei) throws Exception {
        Standins.clearTabs();
        // The phone is 1380000 followed by the imei's last four digits, so 860000000016001 gives
        // 13800006001.
        JsonObject account = cloud.addAccount("1380000" + imei.substring(imei.length() - 4), "secret");
        cloud.bindWatch(account.get("openid").getAsString(), imei, "小明的手表");
        Standins.storeUser(account);
        controller = Robolectric.buildActivity(MainActivity.class, Standins.welcomeNext()).setup();
        return controller.get();
    }

    @Test
    public void losingTheNetworkAsksToFetchTheWatchPositionAgain() throws Exception {
        MainActivity main = mainScreen("860000000016001");
        TextView address = main.findViewById(R.id.last_position_address_tv);
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // With no active network, the receiver sees the connection as gone.
        shadowOf(cm).setActiveNetworkInfo(null);
        // the main screen's NoNetReceiver, as registered for connectivity changes
        NoNetReceiver receiver = null;
        // Keeps the last registered NoNetReceiver that listens for CONNECTIVITY_ACTION; if none
        // matches, receiver stays null and the call below fails.
        for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            if (w.getBroadcastReceiver() instanceof NoNetReceiver
                    && w.getIntentFilter().hasAction(ConnectivityManager.CONNECTIVITY_ACTION)) {
                receiver = (NoNetReceiver) w.getBroadcastReceiver();
            }
        }
        // delivered on the main thread, so no answer of the cloud can come in between
        receiver.onReceive(main, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals("请点击重新获取设备位置信息", address.getText().toString());
    }

    @Test
    public void videoCallScreenLoadsTheWatchsHead() throws Exception {
        JsonObject account = cloud.addAccount("13800016002", "secret");
        // No login here: the watch goes straight into the data cache, with a head URL that
        // JoinRoutes serves.
        Standins.storeUser(account);
        DeviceInfo device = new DeviceInfo();
        device.setImei("860000000016002");
        device.setName("小明的手表");
        device.setAvator(JoinRoutes.headUrl("16002.png"));
        MyApplication.getAppComponent().getDataCache().setDevice(device);
        Robolectric.buildActivity(VideoCallActivity.class, new Intent().putExtra("imei", "860000000016002")).setup();
        // Passes once the head file has been requested.
        assertTrue(Standins.idleUntil(() -> JoinRoutes.fetched("16002.png")));
    }

    @Test
    public void stopsOfATrackAreJoinedByADottedLine() {
        ViewGroup parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // An empty list is enough, since only a view holder is created.
        ShowLocusAdapter adapter = new ShowLocusAdapter(parent.getContext(), new ArrayList<>());
        // The holder for view type 3 is expected to start with a DottDashView.
        ViewGroup stop = (ViewGroup) adapter.onCreateViewHolder(parent, 3).itemView;
        assertTrue(stop.getChildAt(0) instanceof DottDashView);
    }
}
