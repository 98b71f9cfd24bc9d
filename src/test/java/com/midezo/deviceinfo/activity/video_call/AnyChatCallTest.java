package com.midezo.deviceinfo.activity.video_call;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lk.baselibrary.mqtt.MqttConfig;
import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.activity.video_call.bairui.BairuiVideoActivity;
import com.syronix.iot.watch.Standins;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.CloudServer;
import standin.MineRoutes;
import standin.VideoRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A call with a watch whose video type is 5 (AnyChat), from the main screen's call button: the engine is a stand-in whose remote side answers. */
@RunWith(RobolectricTestRunner.class)
public class AnyChatCallTest {

    @After
    public void tearDown() {
        MqttConfig.getInstance().disconet();
    }

    @Test
    public void callToWatchIsAnsweredTimedHungUpAndLogged() throws Exception {
        CloudServer cloud = Standins.start();
        Standins.clearTabs();
        JsonObject account = cloud.addAccount("13800000017", "123456");
        String openid = account.get("openid").getAsString();
        Standins.storeUser(account);
        String imei = "860000000000171";
        cloud.bindWatch(openid, imei, "小明");
        VideoRoutes.setVideoType(imei, 5);

        Intent intent = Standins.placeCall(imei);
        assertEquals(BairuiVideoActivity.class.getName(), intent.getComponent().getClassName());
        BairuiVideoActivity activity = Robolectric.buildActivity(BairuiVideoActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.tv_title_in);
        assertEquals("正在等待 小明 接听...", title.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_pick_up).getVisibility());

        assertTrue("answered", Standins.idleUntil(() -> "与小明通话中".contentEquals(title.getText())));
        TextView time = activity.findViewById(R.id.chronometer);
        assertTrue("call time runs", Standins.idleUntil(() -> time.getText().toString().matches("00:0[2-9]")));

        activity.findViewById(R.id.iv_hand_down).performClick();
        assertTrue("screen closed", Standins.idleUntil(activity::isFinishing));
        assertTrue("call time logged", MineRoutes.rows("videoCall", openid).stream()
                .anyMatch(r -> imei.equals(r.get("imei").getAsString()) && r.get("duration").getAsInt() >= 2));
    }
}
