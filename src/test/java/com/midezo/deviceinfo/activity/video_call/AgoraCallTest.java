/*
 * Drives the call screen VideoChatViewActivity under Robolectric in four flows: a watch call
 * pushed over MQTT, a call-in screen opened with no video id, and two outgoing calls built from
 * the cloud's video route. setUp binds the watch with video type 1 in the cloud and stores a
 * matching local DeviceInfo row. The remote side is played by calling the engine's live handler
 * directly, with onUserJoined and onUserOffline. Each flow ends by checking that the screen
 * finishes, and most also check the cloud's call record for its hangup value. callWatch fills
 * outgoingId, so tests read that field only after calling it.
 */
package com.midezo.deviceinfo.activity.video_call;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.constants.Constants;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.mqtt.MqttConfig;
import com.lk.baselibrary.utils.ToastUtil;
import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.activity.video_call.agora.VideoChatViewActivity;
import com.syronix.iot.watch.Standins;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.time.Duration;
import java.util.Scanner;

import io.agora.rtc2.RtcEngine;
import standin.AgoraRoutes;
import standin.AudioDevices;
import standin.CloudServer;
import standin.VideoRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Agora call screen (video_type 1) against the stand-in cloud and the stand-in engine, where the test plays the watch. */
@RunWith(RobolectricTestRunner.class)
public class AgoraCallTest {
    /**
     * The same IMEI is used for the cloud binding, the video type and the local DeviceInfo row,
     * and all of them carry the name the tests expect on screen.
     */
    private static final String IMEI = "860000000000161";
    private CloudServer cloud;
    private String openid;
    private String accessToken;
    /**
     * callWatch returns the activity, so it hands the call's video_id back through this field
     * instead.
     */
    private String outgoingId;

    @Before
    public void setUp() throws Exception {
        cloud = Standins.start();
        JsonObject account = cloud.addAccount("13800000161", "123456");
        openid = account.get("openid").getAsString();
        accessToken = account.get("accesstoken").getAsString();
        Standins.storeUser(account);
        cloud.bindWatch(openid, IMEI, "小明");
        VideoRoutes.setVideoType(IMEI, 1);
        DeviceInfo device = new DeviceInfo();
        device.setImei(IMEI);
        device.setName("小明");
        // insertOrReplace overwrites a row with the same key, so repeating setUp in one JVM does
        // not fail on a duplicate device.
        GreenDaoManager.getInstance().getNewSession().getDeviceInfoDao().insertOrReplace(device);
        AudioDevices.install();
        // the toast window of an earlier test's clock
        java.lang.reflect.Field toastTime = ToastUtil.class.getDeclaredField("lastClickTime");
        // The field is private and static, which is why reflection is used and null is passed as
        // the target.
        toastTime.setAccessible(true);
        toastTime.set(null, 0L);
        // Both permissions are granted before any screen is built, so every flow runs with camera
        // and microphone allowed.
        shadowOf((Application) MyApplication.getContext()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    private static String text(VideoChatViewActivity screen, int id) {
        // This throws ClassCastException if the id is not a TextView.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The watch joins the channel the app is in: its video fills the screen and the call time runs. */
    private static void watchJoins(VideoChatViewActivity screen, String channel) throws Exception {
        // Each caller passes the call's video id as the channel, so the app must have joined a
        // channel named after it before the remote join is faked.
        assertTrue("app in the channel", Standins.idleUntil(() -> channel.equals(RtcEngine.liveChannel())));
        // Uid 7 is used again in onUserOffline, so the same remote user that joins here is the one
        // that later leaves.
        RtcEngine.liveHandler().onUserJoined(7, 0);
        assertEquals(View.GONE, screen.findViewById(R.id.ll_center_caller).getVisibility());
        assertTrue(((ViewGroup) screen.findViewById(R.id.remote_video_view_container)).getChildAt(0) instanceof SurfaceView);
        // The pattern accepts 00:01 to 00:09, which requires the clock to have ticked at least
        // once but fewer than ten times.
        assertTrue("call time shown", Standins.idleUntil(() -> text(screen, R.id.tv_call_duration).matches("00:0[1-9]")));
    }

    @Test
    public void watchCallsTheAppWhichRingsAnswersAndHangsUp() throws Exception {
        MqttConfig.getInstance().init(MyApplication.getAppComponent().getDataCache());
        // The watch places its call only after the cloud lists a connected MQTT client.
        assertTrue(Standins.idleUntil(() -> !cloud.connectedClients().isEmpty()));
        String videoId = AgoraRoutes.watchCalls(IMEI, openid);
        // A one-element array lets the lambda store the started intent, because a lambda cannot
        // assign a local variable.
        Intent[] started = new Intent[1];
        assertTrue("incoming screen", Standins.idleUntil(() ->
                (started[0] = shadowOf((Application) MyApplication.getContext()).getNextStartedActivity()) != null));
        assertEquals(VideoChatViewActivity.class.getName(), started[0].getComponent().getClassName());

        // The activity is built from the exact intent the app started, so the extras the app chose
        // are the ones under test.
        VideoChatViewActivity screen = Robolectric.buildActivity(VideoChatViewActivity.class, started[0]).setup().get();
        assertEquals("正在呼叫中...", text(screen, R.id.call_status));
        assertEquals("小明", text(screen, R.id.name_tv));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.call_in_control_panel).getVisibility());

        screen.findViewById(R.id.btn_accept).performClick();
        watchJoins(screen, videoId);
        assertEquals("与小明的对话", text(screen, R.id.tv_call_title));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.control_panel).getVisibility());

        // The record's hangup is 2 here and when the watch leaves, but 1 in the unanswered case.
        screen.findViewById(R.id.btn_call).performClick();
        assertTrue("screen closed", Standins.idleUntil(screen::isFinishing));
        assertEquals(2, AgoraRoutes.call(videoId).get("hangup").getAsInt());
        // Disconnecting here means the next test does not start with this test's client still
        // connected.
        MqttConfig.getInstance().disconet();
    }

    @Test
    public void screenWithoutVideoIdTakesTheMissedCallAndClosesWhenTheWatchHangsUp() throws Exception {
        String videoId = AgoraRoutes.watchCalls(IMEI, openid);
        // The intent carries only the direction, with no video_id, so the screen must find the
        // watch's pending call by itself.
        Intent intent = new Intent(MyApplication.getContext(), VideoChatViewActivity.class);
        intent.putExtra("direction", Constants.CALL_IN);
        VideoChatViewActivity screen = Robolectric.buildActivity(VideoChatViewActivity.class, intent).setup().get();
        assertTrue("ringing", Standins.idleUntil(() -> "正在呼叫中...".equals(text(screen, R.id.call_status))));
        assertEquals("小明", text(screen, R.id.name_tv));

        AgoraRoutes.watchHangsUp(videoId);
        assertTrue("screen closed", Standins.idleUntil(screen::isFinishing));
        assertEquals("对方已挂断", ShadowToast.getTextOfLatestToast());
    }

    /** An outgoing call as the chat screens open it, with the call the cloud sets up for the watch. */
    private VideoChatViewActivity callWatch() throws Exception {
        // Query parameters are concatenated without URL encoding, and the JSON field names are
        // read exactly as the route returns them.
        JsonObject account = JsonParser.parseString(get("getway/accounts/" + IMEI + "/video?openid=" + openid
                + "&accesstoken=" + accessToken)).getAsJsonObject();
        outgoingId = account.get("video_id").getAsString();
        Intent intent = new Intent(MyApplication.getContext(), VideoChatViewActivity.class);
        intent.putExtra("direction", Constants.CALL_OUT);
        intent.putExtra("channel_id", account.get("channelID").getAsString());
        intent.putExtra("video_id", account.get("video_id").getAsString());
        intent.putExtra("dis_width", account.get("distinguishability_width").getAsInt());
        intent.putExtra("dis_height", account.get("distinguishability_heiger").getAsInt());
        intent.putExtra("video_imei", IMEI);
        // setup() runs the create, start and resume steps before the activity is returned.
        return Robolectric.buildActivity(VideoChatViewActivity.class, intent).setup().get();
    }

    @Test
    public void callTheWatchWhichAnswersAndLaterHangsUp() throws Exception {
        VideoChatViewActivity screen = callWatch();
        String videoId = outgoingId;
        // The mute button is hidden until the remote user joins.
        assertEquals(View.GONE, screen.findViewById(R.id.btn_mute).getVisibility());

        watchJoins(screen, videoId);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_mute).getVisibility());
        RtcEngine.liveHandler().onUserOffline(7, 0);
        assertTrue("screen closed", Standins.idleUntil(screen::isFinishing));
        assertEquals("对方已挂断", ShadowToast.getTextOfLatestToast());
        assertEquals(2, AgoraRoutes.call(videoId).get("hangup").getAsInt());
    }

    @Test
    public void unansweredCallEndsAfterThirtySeconds() throws Exception {
        VideoChatViewActivity screen = callWatch();
        // This advances the main looper's clock by 31 seconds, one more than the thirty in the
        // test name.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue("screen closed", Standins.idleUntil(screen::isFinishing));
        assertEquals("对方忙暂时无法接听", ShadowToast.getTextOfLatestToast());
        // Here the hangup is 1, unlike the value 2 after a call that was talked and then ended.
        assertEquals(1, AgoraRoutes.call(outgoingId).get("hangup").getAsInt());
    }

    private static String get(String path) throws Exception {
        // The host comes from the watch.server system property, and try-with-resources closes the
        // stream.
        try (Scanner s = new Scanner(new URL("http://" + System.getProperty("watch.server") + "/" + path).openStream(), "UTF-8")) {
            // The "\A" delimiter makes next() return the whole body, and an empty body throws
            // NoSuchElementException.
            return s.useDelimiter("\\A").next();
        }
    }
}
