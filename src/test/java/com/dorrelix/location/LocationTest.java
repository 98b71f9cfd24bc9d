package com.dorrelix.location;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.amap.api.maps.AMap;
import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.model.Marker;
import com.dorrelix.location.function.location.LocationFragment;
import com.google.gson.JsonObject;
import com.syronix.iot.watch.Standins;
import com.syronix.iot.watch.activities.location.LocationActivity;
import com.syronix.iot.watch.activities.welcome.WelcomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.CloudServer;
import standin.LocationRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The location tab: the watch on the map, live location, correction, the track by day, navigation. */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {
    private static int seq;
    private CloudServer cloud;
    private String imei;
    private final long now = System.currentTimeMillis() / 1000;

    @Before
    public void setUp() throws Exception {
        cloud = Standins.start();
        JsonObject account = cloud.addAccount("1390000" + (1000 + seq), "secret");
        imei = "86100000000" + (1000 + seq++);
        cloud.bindWatch(account.get("openid").getAsString(), imei, "小明的手表");
        LocationRoutes.report(imei, now - 600, now - 60, 22.5405, 113.9345, "GPS", "广东省深圳市南山区科技园");
        Standins.storeUser(account);
        // the start path stores the bound watches and connects MQTT
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertTrue(Standins.idleUntil(() -> shadowOf(welcome).getNextStartedActivity() != null));
    }

    private LocationFragment openLocation() throws InterruptedException {
        LocationActivity activity = Robolectric.buildActivity(LocationActivity.class).setup().get();
        Standins.idleUntil(() -> activity.getSupportFragmentManager().findFragmentById(com.syronix.iot.watch.R.id.rl_location) != null);
        return (LocationFragment) activity.getSupportFragmentManager().findFragmentById(com.syronix.iot.watch.R.id.rl_location);
    }

    private static AMap map(Fragment fragment, int id) {
        return ((SupportMapFragment) fragment.getChildFragmentManager().findFragmentById(id)).getMap();
    }

    private static String text(Fragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void mapShowsLastPositionWithAddressAndAccuracy() throws Exception {
        LocationFragment fragment = openLocation();
        AMap map = map(fragment, R.id.map_fragment);
        assertTrue(Standins.idleUntil(() -> "广东省深圳市南山区科技园".equals(text(fragment, R.id.tv_loaction_msg))));
        assertEquals(22.5405, map.getCameraPosition().target.latitude, 1e-6);
        assertEquals(1, map.getCircles().size());
        assertEquals(113.9345, map.getCircles().get(0).getCenter().longitude, 1e-6);
        assertEquals("GPS", text(fragment, R.id.tv_location_type));
    }
}
