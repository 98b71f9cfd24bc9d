package com.syronix.iot.watch;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.utils.PreferencesUtils;
import com.syronix.iot.watch.activities.guide.GuideActivity;
import com.syronix.iot.watch.activities.main.MainActivity;
import com.syronix.iot.watch.wxapi.ChooseLoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.CloudServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start path: Welcome routes to the guide, the login choice or the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private CloudServer cloud;

    @Before
    public void setUp() throws Exception {
        // The returned cloud is kept so tests can add accounts, bind watches and expire tokens
        // before the welcome screen runs.
        cloud = Standins.start();
    }

    @Test
    public void freshInstallShowsGuideThenLoginChoice() throws Exception {
        Intent next = Standins.welcomeNext();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        // The default of true means this passes only if the welcome path itself stored firstUse as
        // false.
        assertEquals(false, PreferencesUtils.getBoolean("firstUse", true));

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        ViewPager pager = guide.findViewById(R.id.vp_guide);
        // Jumps to the last guide page without smooth scrolling before tapping start.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        guide.findViewById(R.id.btn_guide_start).performClick();
        assertEquals(ChooseLoginActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noStoredUserGoesToLoginChoice() throws Exception {
        // Past the first-use guide but with no user stored, so only the login choice is left.
        PreferencesUtils.putBoolean("firstUse", false);
        assertEquals(ChooseLoginActivity.class.getName(), Standins.welcomeNext().getComponent().getClassName());
    }

    @Test
    public void storedUserConnectsMqttStoresWatchesAndOpensMain() throws Exception {
        JsonObject account = cloud.addAccount("13800000001", "secret1");
        String openid = account.get("openid").getAsString();
        cloud.bindWatch(openid, "860000000000001", "小明的手表");
        // The watch is bound in the cloud only; the local DeviceInfo row must come from the start
        // path, as the name check below shows.
        Standins.storeUser(account);

        assertEquals(MainActivity.class.getName(), Standins.welcomeNext().getComponent().getClassName());
        assertEquals("小明的手表", GreenDaoManager.getInstance().getSession().getDeviceInfoDao().load("860000000000001").getName());
        // The MQTT client id must begin with this prefix followed by the first ten characters of
        // the openid.
        assertTrue(Standins.anyStartsWith(cloud.connectedClients(), "GID_LKY@@@" + openid.substring(0, 10)));
    }

    @Test
    public void expiredTokenWipesUserAndWatchesAndOpensLoginChoice() throws Exception {
        JsonObject account = cloud.addAccount("13800000002", "secret2");
        Standins.storeUser(account);
        // Expired after storing, so the stored token is the one the cloud now refuses.
        cloud.expireToken(account.get("openid").getAsString());

        Intent next = Standins.welcomeNext();
        assertEquals("com.syronix.iot.watch.wxapi.ChooseLoginActivity", next.getComponent().getClassName());
        assertEquals(0, GreenDaoManager.getInstance().getSession().getUserInfoDao().count());
        assertEquals(0, GreenDaoManager.getInstance().getSession().getDeviceInfoDao().count());
    }

    @Test
    public void loginButtonsOnlyPromptUntilPrivacyIsTicked() throws Exception {
        ChooseLoginActivity choose = Robolectric.buildActivity(ChooseLoginActivity.class).setup().get();
        choose.findViewById(R.id.btn_login_phone).performClick();
        // Lets the posted toast appear before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertNull(shadowOf(choose).getNextStartedActivity());
        assertEquals("同意以下协议才能登录", ShadowToast.getTextOfLatestToast());

        ((CheckBox) choose.findViewById(R.id.yingsi_login_checkbox)).setChecked(true);
        choose.findViewById(R.id.btn_login_phone).performClick();
        Intent next = shadowOf(choose).getNextStartedActivity();
        assertEquals("com.syronix.iot.watch.login.LoginActivity", next.getComponent().getClassName());
        // The default of 0 would show up only if the phone button left out the LOGIN_TYPE extra.
        assertEquals(4, next.getIntExtra("LOGIN_TYPE", 0));
    }
}
