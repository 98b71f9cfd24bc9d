package com.midezo.deviceinfo.activity.video_call;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lk.baselibrary.brvideo.BRManager;
import com.lk.baselibrary.brvideo.core.BussinessCenter;
import com.lk.baselibrary.constants.Constants;
import com.lk.baselibrary.mqtt.MqttConfig;
import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.activity.video_call.bairui.BairuiVideoActivity;
import com.syronix.iot.watch.Standins;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.CloudServer;
import standin.MineRoutes;
import standin.VideoRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
/** Calls with a watch whose video type is 5 (AnyChat), from the main screen's call button and from the watch: the engine is a stand-in that plays the watch. */
@RunWith(RobolectricTestRunner.class)
public class AnyChatCallTest {
    // one account for all tests, as on one phone
    private static JsonObject account;
    private CloudServer cloud;
    private String openid;

    @Before
    public void setUp() throws Exception {
        cloud = Standins.start();
        if (account == null) account = cloud.addAccount("13800000017", "123456");
        openid = Standins.storeUser(account).getOpenid();
    }

    @After
    public void tearDown() {
        MqttConfig.getInstance().disconet();
        BussinessCenter.remoteRefuses = false;
    }

    private String watch(String imei) {
        cloud.bindWatch(openid, imei, "小明");
        VideoRoutes.setVideoType(imei, 5);
        return imei;
    }

    /** 发起视频通话 from the main screen's call button: the cloud's push has logged the engine in. */
    private static BairuiVideoActivity callOut(String imei) throws Exception {
        Intent intent = Standins.placeCall(imei);
        assertTrue("engine logged in", Standins.idleUntil(BRManager.getInstance()::isSelfOnline));
        assertEquals(BairuiVideoActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(BairuiVideoActivity.class, intent).setup().get();
    }

    /** The call screen the app opens for the watch's call, which rings until 接听 is tapped. */
    private static BairuiVideoActivity answerIncoming() throws Exception {
        Intent incoming = Standins.started(BairuiVideoActivity.class);
        assertEquals(Constants.CALL_IN, incoming.getIntExtra("call_direction", -1));
        BairuiVideoActivity activity = Robolectric.buildActivity(BairuiVideoActivity.class, incoming).setup().get();
        assertEquals("小明 邀请你视频通话...", ((TextView) activity.findViewById(R.id.tv_title_in)).getText().toString());
        activity.findViewById(R.id.iv_pick_up).performClick();
        return activity;
    }

    /** The call is on: its time runs; 挂断 closes the screen and the call time is reported. */
    private void talkAndHangUp(BairuiVideoActivity activity, String imei) throws Exception {
        TextView title = activity.findViewById(R.id.tv_title_in);
        assertTrue("answered", Standins.idleUntil(() -> "与小明通话中".contentEquals(title.getText())));
        TextView time = activity.findViewById(R.id.chronometer);
        assertTrue("call time runs", Standins.idleUntil(() -> time.getText().toString().matches("00:0[2-9]")));
        activity.findViewById(R.id.iv_hand_down).performClick();
        assertTrue("screen closed", Standins.idleUntil(activity::isFinishing));
        assertTrue("call time logged", Standins.idleUntil(() -> MineRoutes.rows("videoCall", openid).stream()
                .anyMatch(r -> imei.equals(r.get("imei").getAsString()) && r.get("duration").getAsInt() >= 2)));
    }

    @Test
    public void callToWatchIsAnsweredTimedHungUpAndLogged() throws Exception {
        String imei = watch("860000000000171");
        BairuiVideoActivity activity = callOut(imei);
        assertEquals("正在等待 小明 接听...", ((TextView) activity.findViewById(R.id.tv_title_in)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_pick_up).getVisibility());
        talkAndHangUp(activity, imei);
    }

    @Test
    public void watchCallsThroughTheEngineAndIsAnswered() throws Exception {
        String imei = watch("860000000000172");
        // the user opened the app before (its watches are stored) and opens it again: the cloud logs the engine in
        Standins.welcomeNext();
        Standins.startMain();
        assertTrue("engine logged in", Standins.idleUntil(BRManager.getInstance()::isSelfOnline));
        assertTrue(BussinessCenter.getBussinessCenter().remoteCall(Integer.parseInt(VideoRoutes.anyChatId(imei)), true));
        talkAndHangUp(answerIncoming(), imei);
    }

    @Test
    public void watchCallsThroughTheCloudsPushAndIsAnswered() throws Exception {
        String imei = watch("860000000000173");
        Standins.startMain();
        VideoRoutes.pushCall(openid, imei);
        talkAndHangUp(answerIncoming(), imei);
    }

    @Test
    public void watchRefusesTheAppsCall() throws Exception {
        BussinessCenter.remoteRefuses = true;
        BairuiVideoActivity activity = callOut(watch("860000000000174"));
        assertTrue("screen closed", Standins.idleUntil(activity::isFinishing));
        assertEquals("小明拒绝了通话", ShadowToast.getTextOfLatestToast());
    }
}
