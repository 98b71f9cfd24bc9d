/*
 * Drives JuPhoonVideoActivity under Robolectric for outgoing calls, incoming calls, an unanswered
 * call and a denied camera. setUp resets the engine client to null and sets
 * JCCall.remoteAnswerMillis, so every test waits for a new engine login before a call screen is
 * built. Outgoing calls start from Standins.placeCall. Incoming calls start from the engine's
 * remoteCall plus a cloud push, and the screen intent is then taken from Standins.started. The
 * helper talking and loggedDuration check the talking state on screen and the call time the cloud
 * recorded. The account is created once and shared, so each test binds its own IMEI to keep the
 * cloud rows apart.
 */
package com.midezo.deviceinfo.activity.video_call;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.juphoon.cloud.JCCall;
import com.juphoon.cloud.JCClient;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.WindowDialogActivity;
import com.lk.baselibrary.constants.Constants;
import com.lk.baselibrary.managers.JCManager;
import com.lk.baselibrary.mqtt.MqttConfig;
import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.activity.video_call.juphoon.JuPhoonVideoActivity;
import com.syronix.iot.watch.Standins;
import com.syronix.iot.watch.activities.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.AudioDevices;
import standin.CloudServer;
import standin.MineRoutes;
import standin.VideoRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Calls with a watch whose video type is 4 (Juphoon), from the main screen's call button: the engine is a stand-in whose remote side answers. */
@RunWith(RobolectricTestRunner.class)
public class JuphoonCallTest {
    // one account for all tests, as on one phone
    private static JsonObject account;
    private CloudServer cloud;
    private String openid;
    /**
     * This shadow is used to grant permissions, to deny the camera in one test and to read
     * activities the app started.
     */
    private ShadowApplication app;

    @Before
    public void setUp() throws Exception {
        cloud = Standins.start();
        Standins.clearTabs();
        // The account is created only in the first setUp of the run and then reused by every later
        // test.
        if (account == null) account = cloud.addAccount("13800000016", "123456");
        openid = account.get("openid").getAsString();
        Standins.storeUser(account);
        AudioDevices.install();
        app = shadowOf((Application) MyApplication.getContext());
        app.grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        JCManager.getInstance().client = null; // a new process: the engine is not started yet
        // The unanswered test replaces this with -1 before it places its call.
        JCCall.remoteAnswerMillis = 1500;
    }

    @After
    public void tearDown() {
        MqttConfig.getInstance().disconet();
    }

    private String watch(String imei) {
        cloud.bindWatch(openid, imei, "小明");
        VideoRoutes.setVideoType(imei, 4);
        return imei;
    }

    private static boolean engineLoggedIn() {
        // The null check comes first because setUp clears the client and the app creates a new one
        // when it logs in.
        return JCManager.getInstance().client != null && JCManager.getInstance().client.getState() == JCClient.STATE_LOGINED;
    }

    /** 发起视频通话 from the main screen's call button: the cloud's push has logged the engine in. */
    private JuPhoonVideoActivity callOut(String imei) throws Exception {
        Intent intent = Standins.placeCall(imei);
        // The screen is built only after login, so it starts against a logged-in engine.
        assertTrue("engine logged in", Standins.idleUntil(JuphoonCallTest::engineLoggedIn));
        assertEquals(JuPhoonVideoActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(JuPhoonVideoActivity.class, intent).setup().get();
    }

    private static boolean talking(JuPhoonVideoActivity a) {
        FrameLayout large = a.findViewById(R.id.fl_large_window);
        // All three conditions must hold: the connecting panel is visible, the large window holds
        // exactly one view, and the clock reads 00:01 to 00:09.
        return a.findViewById(R.id.rl_call_connecting).getVisibility() == View.VISIBLE && large.getChildCount() == 1
                && ((TextView) a.findViewById(R.id.chronometer)).getText().toString().matches("00:0[1-9]");
    }

    private int loggedDuration(String imei) {
        // This returns the first matching duration or -1 when there is none, so "> 0" checks that
        // the row exists and that its time is not zero.
        return MineRoutes.rows("videoCall", openid).stream().filter(r -> imei.equals(r.get("imei").getAsString()))
                .mapToInt(r -> r.get("duration").getAsInt()).findFirst().orElse(-1);
    }

    @Test
    public void callToWatchIsAnsweredTalksAndHangsUp() throws Exception {
        // Each test binds a different IMEI because the shared account keeps rows from earlier
        // tests.
        String imei = watch("860000000000161");
        JuPhoonVideoActivity activity = callOut(imei);
        TextView title = activity.findViewById(R.id.tv_title_out);
        // contentEquals compares against the CharSequence from getText without converting it to a
        // String.
        assertTrue("ringing at the watch", Standins.idleUntil(() -> "正在等待 小明 接听...".contentEquals(title.getText())));

        assertTrue("answered: its video, the call time", Standins.idleUntil(() -> talking(activity)));
        assertEquals(1, ((FrameLayout) activity.findViewById(R.id.fragment_container_small_window)).getChildCount());

        activity.findViewById(R.id.iv_hand_down).performClick();
        assertTrue("screen closed", Standins.idleUntil(activity::isFinishing));
        // This is polled because the row appears only after the screen has closed.
        assertTrue("call time reported", Standins.idleUntil(() -> loggedDuration(imei) > 0));
    }

    @Test
    public void watchCallsTheAppWhichRingsAnswersAndHangsUp() throws Exception {
        String imei = watch("860000000000162");
        // the user opened the app before (its watches are stored) and opens it again: on connecting,
        // the cloud hands it its Juphoon account and the engine logs in
        Standins.welcomeNext();
        // Disconnecting first makes building MainActivity open a new MQTT connection, which is the
        // connection the cloud answers with the account.
        MqttConfig.getInstance().disconet();
        Robolectric.buildActivity(MainActivity.class, Standins.welcomeNext()).setup();
        assertTrue("engine logged in", Standins.idleUntil(JuphoonCallTest::engineLoggedIn));
        // the watch rings the app's account, and the cloud tells the app of the call
        JCManager.getInstance().call.remoteCall(imei, true);
        VideoRoutes.pushCall(openid, imei);
        // This is the JuPhoonVideoActivity intent the app launched, and its call_direction extra
        // must be CALL_IN.
        Intent incoming = Standins.started(JuPhoonVideoActivity.class);
        assertEquals(Constants.CALL_IN, incoming.getIntExtra("call_direction", -1));

        JuPhoonVideoActivity activity = Robolectric.buildActivity(JuPhoonVideoActivity.class, incoming).setup().get();
        assertEquals("小明 邀请你视频通话...", ((TextView) activity.findViewById(R.id.tv_title_in)).getText().toString());
        activity.findViewById(R.id.iv_pick_up).performClick();
        assertTrue("talking", Standins.idleUntil(() -> talking(activity)));

        activity.findViewById(R.id.iv_hand_down).performClick();
        assertTrue("screen closed", Standins.idleUntil(activity::isFinishing));
        assertTrue("call time reported", Standins.idleUntil(() -> loggedDuration(imei) > 0));
    }

    @Test
    public void unansweredCallEndsWhenTheWaitTimeIsOver() throws Exception {
        // The value is set before callOut so the call placed below uses it.
        JCCall.remoteAnswerMillis = -1;
        String imei = watch("860000000000163");
        JuPhoonVideoActivity activity = callOut(imei);
        // This waits until a call item exists, so the clock is advanced only while a call is
        // present. Its result is not asserted.
        Standins.idleUntil(() -> !JCManager.getInstance().call.getCallItems().isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30)); // the cloud's wait time
        assertTrue("screen closed", Standins.idleUntil(activity::isFinishing));
        assertEquals("小明未接听...", ShadowToast.getTextOfLatestToast());
        // Besides closing the screen, the engine must have dropped the call item.
        assertTrue("call ended", JCManager.getInstance().call.getCallItems().isEmpty());
    }

    @Test
    public void refusedCameraEndsTheCallWithANotice() throws Exception {
        // The camera is denied before the call, and the grant from setUp still covers audio.
        app.denyPermissions(Manifest.permission.CAMERA);
        JuPhoonVideoActivity activity = callOut(watch("860000000000164"));
        // The permission and result arrays pair up by position, and request code 22 is passed as
        // is.
        activity.onRequestPermissionsResult(22, new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        // The notice is a separate WindowDialogActivity that the app started, not a dialog on the
        // call screen.
        Intent notice = app.getNextStartedActivity();
        assertEquals(WindowDialogActivity.class.getName(), notice.getComponent().getClassName());
        assertTrue("screen closed", Standins.idleUntil(activity::isFinishing));

        WindowDialogActivity window = Robolectric.buildActivity(WindowDialogActivity.class, notice).setup().get();
        // Building the window shows its dialog, which is then read as the latest dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("无法正常进行通话,因您拒绝了视频通话所需的摄像头权限!",
                ((TextView) dialog.findViewById(com.lk.baselibrary.R.id.desTv2)).getText().toString());
        // Tapping botton_2, named as it stands, must finish the notice window.
        dialog.findViewById(com.lk.baselibrary.R.id.botton_2).performClick();
        assertTrue(Standins.idleUntil(window::isFinishing));
    }
}
