package com.midezo.deviceinfo.activity.video_call;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.mqtt.MqttConfig;
import com.lk.baselibrary.thvideo.TihuVideoManager;
import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.activity.addorsubtract_families.AddOrSubtractFamilyActivity;
import com.midezo.deviceinfo.activity.video_call.tihu.VideoActivity;
import com.midezo.deviceinfo.bean.VideoFamilyResponse;
import androidx.recyclerview.widget.RecyclerView;
import com.midezo.deviceinfo.databinding.ActivityVideoBinding;
import com.syronix.iot.watch.Standins;
import com.syronix.iot.watch.activities.main.MainActivity;
import com.syronix.iot.watch.login.LoginActivity;
import com.syronix.iot.watch.wxapi.ChooseLoginActivity;
import com.valnovia.chat.common.video.tlv.TlvDecodeHandler;
import com.valnovia.chat.common.video.tlv.TlvEncodeHandler;
import com.welmelin.video.MoonVideoSDK;
import com.welmelin.video.tlv.TlvData;
import com.welmelin.video.tlv.req.AVDataReq;
import com.welmelin.video.utils.ByteUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Scanner;

import io.netty.buffer.ByteBuf;
import io.netty.channel.embedded.EmbeddedChannel;
import io.netty.handler.codec.DecoderException;
import standin.CloudServer;
import standin.MineRoutes;
import standin.AudioDevices;
import standin.StandinWatch;
import standin.VideoRoutes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Video and voice calls with a watch through the app's own engine, placed from the main screen's call button, against the stand-in servers. */
@RunWith(RobolectricTestRunner.class)
public class VideoCallTest {
    // one account for all tests, as on one phone
    private static JsonObject account;
    // the account logged in after it on the same phone
    private static JsonObject other;
    /**
     * Replaced in every setUp by whatever Standins.start returns, unlike the static accounts,
     * which outlive a single test.
     */
    private CloudServer cloud;
    private String openid;

    @Before
    public void setUp() throws Exception {
        cloud = Standins.start();
        Standins.clearTabs();
        // Only the first test to run creates the account; later tests find the static field set
        // and reuse it, so the same phone number is never added twice in one JVM.
        if (account == null) account = cloud.addAccount("13800000015", "123456");
        openid = account.get("openid").getAsString();
        // Stores the account as the logged-in user before any screen is built, so screens read it
        // at start-up.
        Standins.storeUser(account);
        AudioDevices.install();
    }

    @After
    public void tearDown() {
        // Drops the MQTT connection a test may have opened, so it does not stay open into the next
        // test.
        MqttConfig.getInstance().disconet();
    }

    /**
     * Binds the IMEI to this test's account and returns it unchanged, so callers can bind and use
     * it in one expression.
     */
    private String watch(String imei) {
        cloud.bindWatch(openid, imei, "小明");
        return imei;
    }

    /** The app started by its user: once it has connected, the cloud's push has logged the engine in. */
    private static void engineLoggedIn() throws Exception {
        TihuVideoManager manager = TihuVideoManager.getInstance(MyApplication.getContext());
        // Fails the calling test if the manager's isDisconnected flag has not cleared by the time
        // idleUntil gives up.
        assertTrue("logged in to signalling", Standins.idleUntil(() -> !manager.isDisconnected));
    }

    /** 发起视频通话 on the watch's video-call home, reached from the main screen's call button. */
    private static ActivityController<VideoActivity> call(String imei) throws Exception {
        // Takes the intent the main screen's call button would start; the engine must already be
        // logged in before the call screen is built from it.
        Intent intent = Standins.placeCall(imei);
        engineLoggedIn();
        assertEquals(VideoActivity.class.getName(), intent.getComponent().getClassName());
        // setup() runs the activity through create, start and resume, so the call is already being
        // placed when this returns.
        return Robolectric.buildActivity(VideoActivity.class, intent).setup();
    }

    private static ActivityVideoBinding binding(VideoActivity activity) throws Exception {
        // Reads the private mBinding field by reflection; renaming that field makes every call
        // test fail here with NoSuchFieldException.
        Field field = VideoActivity.class.getDeclaredField("mBinding");
        field.setAccessible(true);
        return (ActivityVideoBinding) field.get(activity);
    }

    @Test
    public void videoCallToWatchFlowsMediaAndEndsInCallLog() throws Exception {
        String imei = watch("860000000000151");
        StandinWatch watch = VideoRoutes.watch(imei).mode(StandinWatch.Mode.ANSWER).online();
        VideoActivity activity = call(imei).get();
        ActivityVideoBinding b = binding(activity);
        assertEquals("正在呼叫中...", b.callStatus.getText().toString());

        // Status 2 is what this file treats as answered, as the assertion messages here and
        // elsewhere state.
        assertTrue("answered", Standins.idleUntil(() -> MoonVideoSDK.getInstance(activity).getCurrentStatus() == 2));
        // Requires more than three packets at the watch and more than three frames drawn locally,
        // so media has flowed in both directions.
        assertTrue("frames both ways", Standins.idleUntil(() -> watch.receivedPackets() > 3
                && MoonVideoSDK.getInstance(activity).getVideoDevice().getDrawnFrames() > 3));
        // The pattern accepts 00:01 to 00:09 only: the call timer has started and is still under
        // ten seconds.
        assertTrue("call time shown", Standins.idleUntil(() -> b.timeTv.getText().toString().matches("00:0[1-9]")));
        assertEquals(View.VISIBLE, b.decodeSurfaceView.getVisibility());
        assertEquals(View.VISIBLE, b.pickupVideo.getRoot().getVisibility());

        b.pickupVideo.shudown.performClick();
        assertTrue("screen closed", Standins.idleUntil(activity::isFinishing));
        assertTrue("watch told", Standins.idleUntil(() -> "endcall".equals(watch.lastPushReason())));
        // The call log is read over plain HTTP with the account's access token, exactly as the app
        // would request it.
        String log = get("getway/accounts/" + openid + "/videoCall?page=1&accesstoken=" + account.get("accesstoken").getAsString());
        // (?s) lets . span line breaks, and [^}]* keeps imei and answered inside the same JSON
        // object, so an answered flag from another log entry cannot satisfy the match.
        assertTrue(log, log.matches("(?s).*\"imei\":\"" + imei + "\"[^}]*\"answered\":true.*"));
        watch.offline();
    }

    @Test
    public void switchingToVoiceKeepsTheCallOnAudio() throws Exception {
        String imei = watch("860000000000152");
        StandinWatch watch = VideoRoutes.watch(imei).mode(StandinWatch.Mode.ANSWER).online();
        VideoActivity activity = call(imei).get();
        ActivityVideoBinding b = binding(activity);
        MoonVideoSDK sdk = MoonVideoSDK.getInstance(activity);
        assertTrue("answered", Standins.idleUntil(() -> sdk.getCurrentStatus() == 2));

        // Switches the running call to voice; the checks below then expect phone type 2, the voice
        // bar and a hidden video surface.
        b.pickupVideo.toVoice.performClick();
        assertTrue("voice bar", Standins.idleUntil(() -> b.voiceContainer.getRoot().getVisibility() == View.VISIBLE));
        assertEquals(2, sdk.getPhoneType());
        assertEquals(View.GONE, b.decodeSurfaceView.getVisibility());
        // The packet baseline is taken after the switch, so further growth shows that audio alone
        // keeps flowing.
        int before = watch.receivedPackets();
        assertTrue("audio still flows", Standins.idleUntil(() -> watch.receivedPackets() > before + 3));

        b.voiceContainer.cancel.performClick();
        assertTrue("screen closed", Standins.idleUntil(activity::isFinishing));
        watch.offline();
    }

    @Test
    public void watchCallsTheAppOnAFirstStartWhichRingsAnswersAndHangsUp() throws Exception {
        String imei = watch("860000000000153");
        StandinWatch watch = VideoRoutes.watch(imei).mode(StandinWatch.Mode.ANSWER).online();
        // a first start: the launcher connects before it stores the watches; the cloud logs the engine in for the call
        Standins.startMain();
        watchCallIsAnsweredAndHungUp(watch, openid, imei);
    }

    /** The watch calls the app: its screen rings (来电中...), 接听 sends the app's media, 挂断 tells the watch. */
    private static void watchCallIsAnsweredAndHungUp(StandinWatch watch, String openid, String imei) throws Exception {
        // The watch places the call to this account's openid; the resulting incoming intent must
        // name the watch's IMEI as remoteUid.
        watch.callApp(openid, true);
        Intent incoming = Standins.started(VideoActivity.class);
        assertEquals(imei, incoming.getStringExtra("remoteUid"));

        // Built from the intent the app itself started, so the screen opens as it would on a real
        // incoming call.
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, incoming).setup().get();
        ActivityVideoBinding b = binding(activity);
        assertEquals("来电中...", b.callStatus.getText().toString());
        assertEquals(View.VISIBLE, b.ringVideo.getRoot().getVisibility());

        // Answering replaces the ring controls with the pickup bar, whose hang-up button is
        // pressed next.
        b.ringVideo.pickup.performClick();
        assertTrue("media from the app", Standins.idleUntil(() -> watch.receivedPackets() > 3));
        b.pickupVideo.shudown.performClick();
        assertTrue("screen closed", Standins.idleUntil(activity::isFinishing));
        assertTrue("watch told", Standins.idleUntil(() -> "endcall".equals(watch.lastPushReason())));
        watch.offline();
    }

    @Test
    public void afterLogOutTheNextAccountCallsItsWatchAndIsCalled() throws Exception {
        // the first account's engine is logged in (it asked for a call); it logs out on the 我的 tab
        Standins.placeCall(watch("860000000000157"));
        // The first account's engine must be logged in before logging out, so the test shows the
        // next account is not stuck with it.
        engineLoggedIn();
        MainActivity main = Standins.startMain();
        main.findViewById(R.id.rd_menu_mine).performClick();
        main.findViewById(R.id.exit).performClick();
        // Idling lets the log-out confirmation dialog appear before its positive button is
        // fetched.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Log-out starts the log-in chooser; that started intent is consumed and built here.
        ChooseLoginActivity choose = Robolectric.buildActivity(ChooseLoginActivity.class, Standins.started(ChooseLoginActivity.class)).setup().get();

        // another account with its own watch logs in by password
        if (other == null) other = cloud.addAccount("13800000157", "123456");
        String otherId = other.get("openid").getAsString();
        String imei = "860000000000150";
        cloud.bindWatch(otherId, imei, "小明");
        StandinWatch watch = VideoRoutes.watch(imei).mode(StandinWatch.Mode.ANSWER).online();
        ((CheckBox) choose.findViewById(R.id.yingsi_login_checkbox)).setChecked(true);
        choose.findViewById(R.id.btn_login_phone).performClick();
        LoginActivity login = Standins.follow(choose, LoginActivity.class);
        login.findViewById(R.id.tv_login_switch).performClick();
        ((EditText) login.findViewById(R.id.ed_login_phone)).setText("13800000157");
        ((EditText) login.findViewById(R.id.ed_login_password)).setText("123456");
        login.findViewById(R.id.fb_login).performClick();
        // Consumes the main-screen start that a successful password log-in triggers.
        Standins.started(MainActivity.class);

        // it calls its watch: the call is the second account's
        VideoActivity activity = call(imei).get();
        assertTrue("answered", Standins.idleUntil(() -> MoonVideoSDK.getInstance(activity).getCurrentStatus() == 2));
        binding(activity).pickupVideo.shudown.performClick();
        assertTrue("in its call log", Standins.idleUntil(() -> MineRoutes.rows("videoCall", otherId).stream()
                .anyMatch(r -> imei.equals(r.get("imei").getAsString()))));
        // and its watch calls it
        watchCallIsAnsweredAndHungUp(watch, otherId, imei);
    }

    @Test
    public void busyWatchEndsTheCallWithItsMessage() throws Exception {
        String imei = watch("860000000000154");
        // A busy watch ends the call: status falls back to 0 and the busy message is toasted.
        StandinWatch watch = VideoRoutes.watch(imei).mode(StandinWatch.Mode.BUSY).online();
        VideoActivity activity = call(imei).get();
        assertTrue("screen closed", Standins.idleUntil(activity::isFinishing));
        assertEquals(0, MoonVideoSDK.getInstance(activity).getCurrentStatus());
        assertEquals("对方正忙", ShadowToast.getTextOfLatestToast());
        watch.offline();
    }

    @Test
    public void offlineWatchShowsItsMessageAfterRetries() throws Exception {
        String imei = watch("860000000000155");
        VideoActivity activity = call(imei).get();
        // At most seven rounds, each advancing the main looper 3 seconds and then polling, so
        // about 21 seconds of simulated time elapse before the final checks; the loop stops early
        // once the screen finishes.
        for (int i = 0; i < 7 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            Standins.idleUntil(() -> activity.isFinishing());
        }
        assertTrue(activity.isFinishing());
        assertEquals("对方不在线", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unansweredCallEndsItself() throws Exception {
        String imei = watch("860000000000156");
        // In IGNORE mode the watch rings but never answers; status 3 marks it ringing.
        StandinWatch watch = VideoRoutes.watch(imei).mode(StandinWatch.Mode.IGNORE).online();
        VideoActivity activity = call(imei).get();
        MoonVideoSDK sdk = MoonVideoSDK.getInstance(activity);
        assertTrue("ringing at the watch", Standins.idleUntil(() -> sdk.getCurrentStatus() == 3));
        // Advancing 61 seconds of looper time runs the call screen's own no-answer timeout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue("screen closed", Standins.idleUntil(activity::isFinishing));
        assertTrue("watch told", Standins.idleUntil(() -> "endcall".equals(watch.lastPushReason())));
        String log = get("getway/accounts/" + openid + "/videoCall?page=1&accesstoken=" + account.get("accesstoken").getAsString());
        // Same single-object match as in the answered case, but the log entry must record answered
        // false.
        assertTrue(log, log.matches("(?s).*\"imei\":\"" + imei + "\"[^}]*\"answered\":false.*"));
        watch.offline();
    }

    private static String get(String path) throws Exception {
        // The host comes from the watch.server system property; try-with-resources closes the
        // Scanner and with it the URL stream.
        try (Scanner s = new Scanner(new URL("http://" + System.getProperty("watch.server") + "/" + path).openStream(), "UTF-8")) {
            // The \A delimiter makes the whole body one token; an empty body makes next() throw
            // NoSuchElementException.
            return s.useDelimiter("\\A").next();
        }
    }

    @Test
    public void tlvFrameRoundTripsAndBadCrcIsRejected() {
        // Encodes a request through the handler into a ByteBuf, then decodes it through a separate
        // channel.
        EmbeddedChannel out = new EmbeddedChannel(new TlvEncodeHandler());
        byte[] video = {0, 0, 0, 1, 0x65, 7, 7};
        out.writeOutbound(new AVDataReq("u1", "r1", 9, new byte[]{1, 2, 3}, video, 1234L, 99L));
        ByteBuf frame = out.readOutbound();

        EmbeddedChannel in = new EmbeddedChannel(new TlvDecodeHandler(1024));
        // A copy is decoded so the original frame is still intact for the corruption step below.
        in.writeInbound(frame.copy());
        TlvData decoded = in.readInbound();
        // Checks the decoded type and the values under map keys 2, 5, 7 and 8 against the fields
        // passed to AVDataReq.
        assertEquals(5, decoded.getType());
        assertEquals("u1", ByteUtils.bytesArrayToString((byte[]) decoded.map.get(2)));
        assertEquals(9L, ByteUtils.bytesArrayToLong((byte[]) decoded.map.get(5)));
        assertArrayEquals(video, (byte[]) decoded.map.get(7));
        assertEquals(99L, ByteUtils.bytesArrayToLong((byte[]) decoded.map.get(8)));

        // XOR with 0x55 flips four bits of the byte at index 10, leaving the frame's length
        // intact.
        frame.setByte(10, frame.getByte(10) ^ 0x55);
        try {
            // EmbeddedChannel rethrows a decoder failure from writeInbound, so the catch sees the
            // handler's own DecoderException.
            in.writeInbound(frame);
            fail("bad crc accepted");
        } catch (DecoderException expected) {
            assertTrue(expected.getMessage().contains("crc"));
        }
        // After the rejected frame nothing may have been passed on.
        assertNull(in.readInbound());
    }
    @Test
    public void renewRowShowsTheServiceEndAndPayingStaysUnpaid() throws Exception {
        VideoCallActivity home = Standins.videoCallHome(watch("860000000000158"));
        TextView overtime = home.findViewById(R.id.tv_overtime);
        // The service end date must appear in yyyy-MM-dd form after the label.
        assertTrue("service end shown", Standins.idleUntil(() -> overtime.getText().toString().matches("视频通话服务到期：\\d{4}-\\d{2}-\\d{2}")));
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_renew).getVisibility());
        home.findViewById(R.id.btn_renew).performClick();
        assertTrue("billing answered", Standins.idleUntil(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void addAndRemoveFamilyMembersAllowedToCall() throws Exception {
        String imei = watch("860000000000159");
        JsonObject grandma = cloud.addAccount("13800000159", "123456");
        // A second account is bound to the same watch, making it a candidate member.
        MineRoutes.bindings(cloud, grandma.get("openid").getAsString()).add(imei);
        VideoCallActivity home = Standins.videoCallHome(imei);
        RecyclerView list = home.findViewById(R.id.rv_family_video_list);
        assertTrue("list loaded", Standins.idleUntil(() -> members(home) != null));
        // The uuid list starts empty for a newly bound watch.
        assertEquals(0, members(home).getUuid_list().size());

        // 添加：选中奶奶，确定
        pickFamily(home, list, 0, grandma.get("openid").getAsString());
        assertEquals(1, members(home).getUuid_list().size());
        assertEquals(grandma.get("openid").getAsString(), members(home).getUuid_list().get(0).getUuid());

        // 删除：成员行之后是“添加”“删除”两行
        pickFamily(home, list, 2, grandma.get("openid").getAsString());
        assertEquals(0, members(home).getUuid_list().size());
        assertEquals(2, members(home).getOther_list().size());
    }

    /** Taps the add/remove row at position, selects the member uuid there, confirms, and hands the result back. */
    private static void pickFamily(VideoCallActivity home, RecyclerView list, int row, String uuid) throws Exception {
        // Measuring and laying out the list is what creates view holders; without it
        // findViewHolderForAdapterPosition returns null.
        list.measure(1000, 2000);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        Intent intent = shadowOf(home).getNextStartedActivityForResult().intent;
        ActivityController<AddOrSubtractFamilyActivity> controller = Robolectric.buildActivity(AddOrSubtractFamilyActivity.class, intent).setup();
        AddOrSubtractFamilyActivity pick = controller.get();
        RecyclerView rows = pick.findViewById(R.id.rv_AorS_family);
        rows.measure(1000, 2000);
        rows.layout(0, 0, 1000, 2000);
        // Assumes the picker's rows follow the order of the offered list, so the index found here
        // is the row tapped.
        ArrayList<VideoFamilyResponse.UuidListBean> offered = intent.getParcelableArrayListExtra("memebers");
        for (int i = 0; i < offered.size(); i++) {
            if (offered.get(i).getUuid().equals(uuid)) rows.findViewHolderForAdapterPosition(i).itemView.performClick();
        }
        // Confirms the picker's selection; the picker must then finish with RESULT_OK.
        pick.rightClick();
        assertTrue("saved", Standins.idleUntil(pick::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        // The current object is kept so that a reload is detected by reference change, not by
        // equal content.
        VideoFamilyResponse before = members(home);
        // Delivers the result back to the home screen by hand, as Robolectric does not do it on
        // its own.
        shadowOf(home).receiveResult(intent, Activity.RESULT_OK, null);
        assertTrue("list reloaded", Standins.idleUntil(() -> members(home) != before));
    }

    private static VideoFamilyResponse members(VideoCallActivity home) {
        try {
            Field field = VideoCallActivity.class.getDeclaredField("families");
            field.setAccessible(true);
            return (VideoFamilyResponse) field.get(home);
        } catch (ReflectiveOperationException e) {
            // Wrapped as an unchecked error so this can be called from the polling lambdas while
            // still failing the test.
            throw new AssertionError(e);
        }
    }
}
