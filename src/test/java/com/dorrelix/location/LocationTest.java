/*
 * Robolectric tests of the location screen, reached from the main activity. setUp gives each test
 * a fresh account with two bound watches, plus their reports and current positions, through
 * Standins and LocationRoutes, and makes the first watch the default. Tests open the screen
 * through the home tab, act through tap and click, and wait for asynchronous loading with
 * Standins.idleUntil. They then check view text, the AMap camera, circles and polylines, dialogs,
 * toasts, started intents and what LocationRoutes recorded.
 */
package com.dorrelix.location;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.model.LatLng;
import com.dorrelix.location.function.locus.BezierView;
import com.dorrelix.location.function.location.LocationFragment;
import com.dorrelix.location.function.location_correct.LocationCorrectActivity;
import com.dorrelix.location.function.track.LocusMapFragment;
import com.dorrelix.location.function.track.ShowLocusActivity;
import com.google.gson.JsonObject;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.utils.SpHelper;
import com.lk.baselibrary.utils.dialog.LoadingDialog;
import com.syronix.iot.watch.Standins;
import com.syronix.iot.watch.activities.main.MainActivity;
import com.syronix.iot.watch.activities.location.LocationActivity;
import com.lk.baselibrary.mqtt.MqttConfig;
import com.syronix.iot.watch.fragments.homefragment.OldHomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Calendar;

import standin.CloudServer;
import standin.LocationRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The location tab: the watch on the map, live location, correction, the track by day, navigation. */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {
    /**
     * The counter is static, so it survives across test instances in one JVM and keeps each run's
     * account number and IMEIs apart. The first setUp uses suffix 1000 and the next uses 1001.
     */
    private static int seq;
    private String imei;
    private String other;
    private long today;

    @Before
    public void setUp() throws Exception {
        CloudServer cloud = Standins.start();
        // The static fragment field of ShowLocusAllFragment is reset to null so that a value left
        // by an earlier test does not carry into this one.
        Field shared = Class.forName("com.dorrelix.location.function.track.ShowLocusAllFragment").getDeclaredField("fragment");
        shared.setAccessible(true);
        shared.set(null, null);
        JsonObject account = cloud.addAccount("1390000" + (1000 + seq), "secret");
        String openid = account.get("openid").getAsString();
        // imei and other share one suffix. The post-increment on other advances seq only after
        // both have been built.
        imei = "86100000000" + (1000 + seq);
        other = "86200000000" + (1000 + seq++);
        cloud.bindWatch(openid, imei, "小明的手表");
        cloud.bindWatch(openid, other, "小红的手表");
        // today becomes local midnight in epoch seconds. The milliseconds left in the Calendar are
        // dropped by the division by 1000.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        today = c.getTimeInMillis() / 1000;
        // The arguments after the IMEI are start and end in seconds, then latitude, longitude,
        // type and address. The first watch's 08:00 stay lasts 1800 s, which the track shows as 31
        // minutes.
        LocationRoutes.report(other, today + 7 * 3600, today + 7 * 3600, 22.5330, 114.0550, "WIFI", "广东省深圳市福田区市民中心");
        LocationRoutes.report(imei, today + 8 * 3600, today + 8 * 3600 + 1800, 22.5405, 113.9345, "GPS", "广东省深圳市南山区科技园");
        // The last argument is what the screen shows as battery: 80 here becomes 80%.
        LocationRoutes.watchAt(imei, 22.5405, 113.9345, 40, "GPS", "广东省深圳市南山区科技园", 80);
        LocationRoutes.watchOff(imei);
        LocationRoutes.watchAt(other, 22.5330, 114.0550, 60, "WIFI", "广东省深圳市福田区市民中心", 50);
        Standins.storeUser(account);
        // the start path stores the bound watches and connects MQTT
        Standins.clearTabs();
        Standins.welcomeNext();
        // default_imei picks the watch the location screen opens on. The cached device is cleared
        // so that it is resolved again from that preference.
        SpHelper.init(RuntimeEnvironment.getApplication()).putString("default_imei", imei);
        MyApplication.getAppComponent().getDataCache().setDevice(null);
    }

    /** A tap: ButterKnife drops taps until its static flag is re-armed on the main looper. */
    private static void tap(View view) throws Exception {
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The flag is re-armed before every click, so several taps in a row within one test each
        // register.
        enabled.set(null, true);
        view.performClick();
    }

    /** The home tab's address row opens the location screen. */
    private LocationFragment openLocation() throws Exception {
        MainActivity main = Standins.startMain();
        tap(main.findViewById(com.syronix.iot.watch.R.id.last_position_address_tv));
        LocationActivity activity = Standins.follow(main, LocationActivity.class);
        // Waits until the fragment is attached in rl_location, then until the address text is
        // filled, so callers can assert on loaded data right away.
        Standins.idleUntil(() -> activity.getSupportFragmentManager().findFragmentById(com.syronix.iot.watch.R.id.rl_location) != null);
        LocationFragment fragment = (LocationFragment) activity.getSupportFragmentManager().findFragmentById(com.syronix.iot.watch.R.id.rl_location);
        assertTrue(Standins.idleUntil(() -> !text(fragment.getView(), R.id.tv_loaction_msg).isEmpty()));
        return fragment;
    }

    private static AMap map(Fragment fragment, int id) {
        return ((SupportMapFragment) fragment.getChildFragmentManager().findFragmentById(id)).getMap();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void click(Fragment fragment, int id) throws Exception {
        tap(fragment.getView().findViewById(id));
    }

    private <T extends FragmentActivity> T follow(Fragment from, Class<T> type) {
        // Checks that the next activity started by the fragment's host is the expected type. It
        // then builds that activity from the same intent and runs it through setup.
        Intent next = shadowOf(from.getActivity()).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    @Test
    public void mapShowsLastPositionWithAddressAndAccuracy() throws Exception {
        LocationFragment fragment = openLocation();
        AMap map = map(fragment, R.id.map_fragment);
        assertEquals("广东省深圳市南山区科技园", text(fragment.getView(), R.id.tv_loaction_msg));
        assertEquals(22.5405, map.getCameraPosition().target.latitude, 1e-6);
        // Exactly one accuracy circle is expected, centered on the reported longitude 113.9345.
        assertTrue(Standins.idleUntil(() -> map.getCircles().size() == 1));
        assertEquals(113.9345, map.getCircles().get(0).getCenter().longitude, 1e-6);
        assertEquals("GPS", text(fragment.getView(), R.id.tv_location_type));
        assertEquals("80%", text(fragment.getView(), R.id.tv_location_battery));
    }

    @Test
    public void opensOnTheSecondWatchWhenThatOneIsCurrent() throws Exception {
        // Changing default_imei before opening is enough to start on the second watch, and the
        // app's cached device follows it.
        SpHelper.init(RuntimeEnvironment.getApplication()).putString("default_imei", other);
        LocationFragment fragment = openLocation();
        AMap map = map(fragment, R.id.map_fragment);
        assertEquals("广东省深圳市福田区市民中心", text(fragment.getView(), R.id.tv_loaction_msg));
        assertTrue(Standins.idleUntil(() -> map.getCircles().size() == 1));
        assertEquals(22.5330, map.getCircles().get(0).getCenter().latitude, 1e-6);
        assertEquals(other, MyApplication.getAppComponent().getDataCache().getDevice().getImei());
    }

    @Test
    public void accuracyCircleHasTheReportedRadiusBeforeAndAfterARefresh() throws Exception {
        // the main screen, the older home page (a long press on 首页) and its location tile
        Standins.clearTabs();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, Standins.welcomeNext()).setup();
        main.get().findViewById(com.syronix.iot.watch.R.id.rd_menu_home).performLongClick();
        // Each screen is built from the intent the previous one started, so the test owns all
        // three controllers and tears them down at the end.
        ActivityController<OldHomeActivity> home = Robolectric.buildActivity(OldHomeActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup();
        tap(home.get().findViewById(com.syronix.iot.watch.R.id.hv_fragment_home_address_location));
        ActivityController<LocationActivity> screen = Robolectric.buildActivity(LocationActivity.class, shadowOf(home.get()).getNextStartedActivity()).setup();
        LocationActivity activity = screen.get();
        Standins.idleUntil(() -> activity.getSupportFragmentManager().findFragmentById(com.syronix.iot.watch.R.id.rl_location) != null);
        LocationFragment fragment = (LocationFragment) activity.getSupportFragmentManager().findFragmentById(com.syronix.iot.watch.R.id.rl_location);
        AMap map = map(fragment, R.id.map_fragment);
        // Before any refresh, the circle radius is 30.
        assertTrue(Standins.idleUntil(() -> map.getCircles().size() == 1 && map.getCircles().get(0).getRadius() == 30));
        // The 25 here is the radius checked after the refresh, and 79 becomes 79%.
        LocationRoutes.watchAt(imei, 22.5200, 113.9500, 25, "WIFI", "广东省深圳市南山区深圳湾", 79);
        click(fragment, R.id.ll_card_refresh);
        // the push, then the cloud's record read again after it (the only reader of the battery)
        assertTrue(Standins.idleUntil(() -> "广东省深圳市南山区深圳湾".equals(text(fragment.getView(), R.id.tv_loaction_msg))
                && "79%".equals(text(fragment.getView(), R.id.tv_location_battery))));
        assertEquals(25, map.getCircles().get(0).getRadius(), 0);
        // Destroys the three screens newest first, then disconnects MQTT.
        for (ActivityController<?> c : java.util.List.of(screen, home, main)) c.pause().stop().destroy();
        MqttConfig.getInstance().disconet();
    }

    @Test
    public void refreshAsksTheWatchAndItsPushMovesTheMarker() throws Exception {
        LocationFragment fragment = openLocation();
        LocationRoutes.watchAt(imei, 22.5200, 113.9500, 25, "WIFI", "广东省深圳市南山区深圳湾", 79);
        click(fragment, R.id.ll_card_refresh);
        // The loading dialog is read from LocationFragment's private loadingDialog field, so the
        // same object can be checked again after the push.
        Field loading = LocationFragment.class.getDeclaredField("loadingDialog");
        loading.setAccessible(true);
        LoadingDialog dialog = (LoadingDialog) loading.get(fragment);
        assertTrue(dialog != null && dialog.isShowing());
        assertTrue(Standins.idleUntil(() -> "广东省深圳市南山区深圳湾".equals(text(fragment.getView(), R.id.tv_loaction_msg))));
        AMap map = map(fragment, R.id.map_fragment);
        // The camera and the circle both moved to the pushed point.
        assertEquals(22.5200, map.getCameraPosition().target.latitude, 1e-6);
        assertEquals(113.9500, map.getCircles().get(0).getCenter().longitude, 1e-6);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void refreshWithNoAnswerTimesOutWithAMessage() throws Exception {
        LocationFragment fragment = openLocation();
        // With the watch off, the refresh gets no answer.
        LocationRoutes.watchOff(imei);
        click(fragment, R.id.ll_card_refresh);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingDialog && loading.isShowing());
        // Waits until a newer dialog replaces the loading one. The message is then read from that
        // dialog's desTv2.
        assertTrue(Standins.idleUntil(() -> ShadowDialog.getLatestDialog() != loading));
        assertFalse(loading.isShowing());
        assertEquals("定位失败,当前设备可能关机、欠费、或处于弱信号环境",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(com.lk.baselibrary.R.id.desTv2)).getText().toString());
    }

    @Test
    public void swipingTheBannerSwitchesTheWatch() throws Exception {
        LocationFragment fragment = openLocation();
        // The ViewPager2 is the first child of the banner view, and page 1 is the second watch.
        ViewPager2 pager = (ViewPager2) ((ViewGroup) fragment.getView().findViewById(R.id.banner_view)).getChildAt(0);
        pager.setCurrentItem(1);
        assertTrue(Standins.idleUntil(() -> "广东省深圳市福田区市民中心".equals(text(fragment.getView(), R.id.tv_loaction_msg))));
        // The switch is saved both to default_imei and to the cached device, and the camera moves
        // to 114.0550.
        assertEquals(other, SpHelper.init(RuntimeEnvironment.getApplication()).getString("default_imei", ""));
        assertEquals(other, MyApplication.getAppComponent().getDataCache().getDevice().getImei());
        assertEquals(114.0550, map(fragment, R.id.map_fragment).getCameraPosition().target.longitude, 1e-6);
    }

    /** Opens location correction from the location tab, with 腾讯大厦 known next to the watch. */
    private LocationCorrectActivity openCorrection() throws Exception {
        LocationFragment fragment = openLocation();
        // The known place sits 0.0001 degrees from where the correction tests move the camera.
        LocationRoutes.place(22.5430, 113.9380, "广东省深圳市南山区腾讯大厦");
        click(fragment, R.id.ll_card_correct);
        return follow(fragment, LocationCorrectActivity.class);
    }

    @Test
    public void correctingThePositionStoresThePointAndAddress() throws Exception {
        LocationCorrectActivity correct = openCorrection();
        AMap map = ((SupportMapFragment) correct.getSupportFragmentManager().findFragmentById(R.id.map_correct)).getMap();
        // The address shown follows the camera target, and the test waits until it matches the
        // known place.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(22.5431, 113.9381), 17));
        assertTrue(Standins.idleUntil(() -> "广东省深圳市南山区腾讯大厦".equals(text(correct.getWindow().getDecorView(), R.id.tv_correct_address))));
        correct.findViewById(R.id.tv_correct_submit).performClick();
        assertTrue(Standins.idleUntil(correct::isFinishing));
        assertEquals("位置纠偏成功", ShadowToast.getTextOfLatestToast());
        assertEquals("广东省深圳市南山区腾讯大厦", LocationRoutes.lastLocation(imei).get("address").getAsString());
        // The stored latitude is the camera target, 22.5431, not the place's 22.5430.
        assertEquals("22.5431", LocationRoutes.lastLocation(imei).get("lat").getAsString());
    }

    @Test
    public void correctionDoesNotSubmitTheAddressOfAnEarlierPoint() throws Exception {
        LocationCorrectActivity correct = openCorrection();
        AMap map = ((SupportMapFragment) correct.getSupportFragmentManager().findFragmentById(R.id.map_correct)).getMap();
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(22.5431, 113.9381), 17));
        // A second move, to a point with no known place, comes before anything is submitted.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(22.6000, 113.8000), 17));
        // The condition never holds, so this idles for idleUntil's whole limit and lets pending
        // lookups finish.
        Standins.idleUntil(() -> false);
        correct.findViewById(R.id.tv_correct_submit).performClick();
        // The submission is refused with a prompt to drag the map, and the cloud still holds the
        // address from setUp.
        assertEquals("请拖动地图选择设备所在位置", ShadowToast.getTextOfLatestToast());
        assertEquals("广东省深圳市南山区科技园", LocationRoutes.lastLocation(imei).get("address").getAsString());
    }

    private ShowLocusActivity openTrack(LocationFragment fragment) throws Exception {
        click(fragment, R.id.ll_card_locus);
        ShowLocusActivity track = follow(fragment, ShowLocusActivity.class);
        // Waits until the track list has at least one row.
        assertTrue(Standins.idleUntil(() -> ((RecyclerView) track.findViewById(R.id.recy_locus_roller)).getChildCount() > 0));
        return track;
    }

    private static String rows(ShowLocusActivity track) {
        RecyclerView list = track.findViewById(R.id.recy_locus_roller);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Collects the visible rows in list order, each as address|stay; followed by a
            // semicolon. For example, a two-minute stay shows as 停留 3 分.
            rows.append(text(row, R.id.tv_locus_address)).append('|').append(text(row, R.id.tv_locus_remain_time)).append(';');
        }
        return rows.toString();
    }

    private static boolean noTrack(ShowLocusActivity track) {
        // An empty track means the list container is GONE and the status view shows 暂无数据.
        return track.findViewById(R.id.rl_show_locus).getVisibility() == View.GONE
                && "暂无数据".equals(text(track.findViewById(R.id.sv_locus), com.lk.baselibrary.R.id.tv_status));
    }

    @Test
    public void todaysTrackListsTwoPointsWithTheirStayTimes() throws Exception {
        // A 09:00 stay of 120 s adds a second row, which is listed first as 3 minutes.
        LocationRoutes.report(imei, today + 9 * 3600, today + 9 * 3600 + 120, 22.5420, 113.9520, "LBS", "广东省深圳市南山区海岸城");
        ShowLocusActivity track = openTrack(openLocation());
        // latest first; a stay gains a minute when shown
        assertEquals("广东省深圳市南山区海岸城|停留 3 分;广东省深圳市南山区科技园|停留 31 分;", rows(track));
        // The count label shows 2 points.
        assertEquals("2", text(track.getWindow().getDecorView(), R.id.tv_locus_acount));
    }

    @Test
    public void previousAndNextDay() throws Exception {
        // today minus 12 hours is noon of the previous day. Its start equals its end, so it has no
        // stay.
        LocationRoutes.report(imei, today - 12 * 3600, today - 12 * 3600, 22.5500, 113.9000, "GPS", "广东省深圳市南山区西丽");
        ShowLocusActivity track = openTrack(openLocation());
        View root = track.getWindow().getDecorView();
        // The next-day button is disabled while today is shown.
        assertFalse(root.findViewById(R.id.ll_nextday).isEnabled());
        root.findViewById(R.id.ll_lastday).performClick();
        // A point whose start and end are equal shows an empty stay.
        assertTrue(Standins.idleUntil(() -> rows(track).equals("广东省深圳市南山区西丽|;")));
        assertTrue(root.findViewById(R.id.ll_nextday).isEnabled());
        root.findViewById(R.id.ll_nextday).performClick();
        assertTrue(Standins.idleUntil(() -> rows(track).equals("广东省深圳市南山区科技园|停留 31 分;")));
        assertEquals("今天", text(root, R.id.tv_today));
        // a day without a track is cleared without asking the cloud
        root.findViewById(R.id.ll_lastday).performClick();
        assertTrue(Standins.idleUntil(() -> rows(track).equals("广东省深圳市南山区西丽|;")));
        root.findViewById(R.id.ll_lastday).performClick();
        // Two days back has no report, so the empty state appears.
        assertTrue(Standins.idleUntil(() -> noTrack(track)));
    }

    @Test
    public void deletingADayRemovesOnlyThatDaysTrack() throws Exception {
        LocationRoutes.report(imei, today - 12 * 3600, today - 12 * 3600, 22.5500, 113.9000, "GPS", "广东省深圳市南山区西丽");
        ShowLocusActivity track = openTrack(openLocation());
        track.findViewById(R.id.ll_delte_locus).performClick();
        // Confirms the delete with the dialog's btn_ok.
        ShadowDialog.getLatestDialog().findViewById(com.lk.baselibrary.R.id.btn_ok).performClick();
        assertTrue(Standins.idleUntil(() -> noTrack(track)));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        track.findViewById(R.id.ll_lastday).performClick();
        // The previous day's point survives deleting today.
        assertTrue(Standins.idleUntil(() -> rows(track).equals("广东省深圳市南山区西丽|;")));
    }

    @Test
    public void playingTheTrackOnTheMap() throws Exception {
        LocationRoutes.report(imei, today + 9 * 3600, today + 9 * 3600 + 120, 22.5420, 113.9520, "LBS", "广东省深圳市南山区海岸城");
        ShowLocusActivity track = openTrack(openLocation());
        // The title's segment switches the track to its map view.
        track.getTitleView().segmentView.findViewById(R.id.tv_show_track_map).performClick();
        Fragment all = track.getSupportFragmentManager().findFragmentById(R.id.fr_container);
        LocusMapFragment locusMap = (LocusMapFragment) all.getChildFragmentManager().findFragmentById(R.id.fragment_container);
        AMap map = map(locusMap, R.id.map_locus);
        // The polyline holds both of today's points, oldest first. The 08:00 point at 113.9345
        // leads, the reverse of the list order.
        assertEquals(2, map.getPolylines().get(0).getPoints().size());
        assertEquals(113.9345, map.getPolylines().get(0).getPoints().get(0).longitude, 1e-6);
        // Playback animates the BezierView and moves the info panel to the 09:00 point, whose type
        // is LBS.
        tap(locusMap.getView().findViewById(R.id.card_play_history));
        BezierView bezier = locusMap.getView().findViewById(R.id.locus_bezier);
        assertTrue(bezier.isAnimating());
        assertTrue(Standins.idleUntil(() -> "广东省深圳市南山区海岸城".equals(text(locusMap.getView(), R.id.tv_point_loca_msg))));
        assertEquals("LBS", text(locusMap.getView(), R.id.tv_locus_type));
    }

    @Test
    public void navigationOpensOnlyAnInstalledMapApp() throws Exception {
        PackageInfo gaode = new PackageInfo();
        gaode.packageName = "com.autonavi.minimap";
        // Only one map package is installed in the shadow package manager.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(gaode);
        LocationFragment fragment = openLocation();
        assertTrue(Standins.idleUntil(() -> map(fragment, R.id.map_fragment).getCircles().size() == 1));
        click(fragment, R.id.ll_map_nav);
        RecyclerView apps = ShadowDialog.getLatestDialog().findViewById(R.id.bs_rv);
        // The dialog's RecyclerView is measured and laid out by hand, so its view holders exist
        // for findViewHolderForAdapterPosition.
        apps.measure(0, 0);
        apps.layout(0, 0, 1000, 1000);
        // Position 1 is an app that is not installed, so it shows a toast instead of starting an
        // intent.
        apps.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("您还未安装百度地图！", ShadowToast.getTextOfLatestToast());
        click(fragment, R.id.ll_map_nav);
        apps = ShadowDialog.getLatestDialog().findViewById(R.id.bs_rv);
        apps.measure(0, 0);
        apps.layout(0, 0, 1000, 1000);
        // Position 0 is the installed app. Its intent targets that package, with the watch's
        // latitude as the destination.
        apps.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent navi = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", navi.getPackage());
        assertTrue(navi.getData().toString().contains("dlat=22.5405"));
    }
}
