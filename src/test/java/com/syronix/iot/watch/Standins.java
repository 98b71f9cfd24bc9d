package com.syronix.iot.watch;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.dao.UserInfo;
import com.lk.baselibrary.utils.ClickUtil;
import com.lk.baselibrary.managers.AppManager;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.utils.PreferencesUtils;
import com.lk.baselibrary.utils.SpHelper;
import com.syronix.iot.watch.activities.main.MainActivity;
import com.syronix.iot.watch.activities.morefunction.MoreActivity;
import com.syronix.iot.watch.activities.welcome.WelcomeActivity;
import com.syronix.iot.watch.adapters.WatchRecyManagerAdapter;
import com.syronix.iot.watch.devicefunctions.FunctionBean;
import com.syronix.iot.watch.fragments.active_fragment.ActiveFragment;
import com.syronix.iot.watch.fragments.new_homefragment.TxNewHomeFragment;
import com.welmelin.video.PhoneManager;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import standin.CloudServer;
import standin.MineRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Test glue: the stand-in cloud, a clean app state per test, and waiting on the main looper. */
public final class Standins {

    /** Starts the stand-ins and drops the singletons a previous test's application left behind. */
    public static CloudServer start() throws Exception {
        // an earlier test's screens would still answer their requests and set the current watch;
        // closed first, before the singletons they may touch are dropped
        for (int i = screens.size() - 1; i >= 0; i--) {
            try {
                screens.get(i).pause().stop().destroy();
            } catch (Throwable alreadyGone) {
                // closed by the test itself
            }
        }
        screens.clear();
        CloudServer cloud = CloudServer.start();
        MineRoutes.reset(); // a release an earlier test published
        clearStatic(SpHelper.class, "sp");
        clearStatic(SpHelper.class, "mSpHelper");
        clearStatic(GreenDaoManager.class, "mInstance");
        AppManager.finishAllActivity();
        dropStaleSubscribers();
        // click guards whose re-enabling an earlier test's looper dropped, or still within their window
        setStatic(DebouncingOnClickListener.class, "enabled", true);
        setStatic(ClickUtil.class, "sLastClickTime", 0L);
        // the own video engine starts logged out; an earlier test's app logged it in as its account
        Field engine = PhoneManager.class.getDeclaredField("phoneManager");
        engine.setAccessible(true);
        PhoneManager phone = (PhoneManager) engine.get(null);
        if (phone != null && phone.checkVideoConnect()) {
            phone.loginOut();
            for (int i = 0; i < 100 && phone.checkVideoConnect(); i++) Thread.sleep(20);
        }
        return cloud;
    }

    /** Unregisters the screens and applications that earlier tests left subscribed to EventBus (they never got onDestroy). */
    @SuppressWarnings("unchecked")
    private static void dropStaleSubscribers() throws Exception {
        Field field = EventBus.class.getDeclaredField("typesBySubscriber");
        field.setAccessible(true);
        for (Object subscriber : new ArrayList<>(((Map<Object, ?>) field.get(EventBus.getDefault())).keySet())) {
            if (subscriber instanceof Activity || subscriber instanceof android.app.Application && subscriber != org.robolectric.RuntimeEnvironment.getApplication()) EventBus.getDefault().unregister(subscriber);
        }
    }

    /** The tabs keep their fragments in statics; a new process starts without them. */
    public static void clearTabs() throws Exception {
        for (Class<?> tab : new Class<?>[]{TxNewHomeFragment.class, ActiveFragment.class}) {
            for (Field f : tab.getDeclaredFields()) {
                if (f.getType() == tab) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
    }

    /** Starts the launcher screen (WelcomeActivity) and returns the screen it moves on to. */
    public static Intent welcomeNext() throws InterruptedException {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(welcome).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The launcher's way in for a stored user: the welcome screen moves on to the main screen, started here. */
    public static MainActivity startMain() throws Exception {
        clearTabs();
        MyApplication.getAppComponent().getDataCache().setDevice(null); // a new start has no watch in memory
        return open(Robolectric.buildActivity(MainActivity.class, welcomeNext()));
    }

    /** Waits for the app to start a screen of this type, passing over others it started; returns its intent. */
    public static Intent started(Class<? extends Activity> type) throws InterruptedException {
        Intent[] next = new Intent[1];
        assertTrue(type.getSimpleName(), idleUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && type.getName().equals(next[0].getComponent().getClassName())));
        return next[0];
    }

    /** Starts the screen that the last tap on this one opened, checking it is the expected one. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return open(Robolectric.buildActivity(type, next));
    }

    /** Screens the helpers started; the next test closes them, as a new process has none. */
    private static final List<ActivityController<?>> screens = new ArrayList<>();

    private static <T extends Activity> T open(ActivityController<T> screen) {
        screens.add(screen);
        return screen.setup().get();
    }

    /** Taps the main screen's settings tab, then the current watch's function entry of this key; returns the screen it opens. */
    public static <T extends Activity> T openFunction(MainActivity main, String key, Class<T> type) throws InterruptedException {
        MoreActivity more = openSettings(main);
        RecyclerView grid = more.findViewById(R.id.rv_setting);
        List<FunctionBean> entries = ((WatchRecyManagerAdapter) grid.getAdapter()).getManaerEntityList();
        int at = 0;
        while (at < entries.size() && !key.equals(entries.get(at).getFunctionType())) at++;
        assertTrue("no entry " + key, at < entries.size());
        int position = at;
        grid.scrollToPosition(position);
        assertTrue(idleUntil(() -> grid.findViewHolderForAdapterPosition(position) != null));
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        return follow(more, type);
    }

    /** The main screen's settings tab, opened by its tap, once it lists the current watch's functions. */
    public static MoreActivity openSettings(MainActivity main) throws InterruptedException {
        main.findViewById(R.id.rd_menu_more).performClick();
        MoreActivity more = follow(main, MoreActivity.class);
        RecyclerView grid = more.findViewById(R.id.rv_setting);
        assertTrue(idleUntil(() -> grid.getChildCount() > 0));
        return more;
    }

    /** The older settings page, opened by the settings tab's title-bar button. */
    public static MoreActivity openOlderSettings(MainActivity main) throws InterruptedException {
        MoreActivity more = openSettings(main);
        more.findViewById(R.id.titlebar_right_text).performClick();
        return follow(more, MoreActivity.class);
    }

    /** Taps the home tab's add-or-change icon; returns the list of the popup it shows (row 0: add a watch). */
    public static ListView watchPopup(MainActivity main) {
        main.findViewById(R.id.iv_add_or_change).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.list_view);
    }

    /** Picks the watch of this name in the home tab's watch popup. */
    public static void switchWatch(MainActivity main, String name) {
        ListView list = watchPopup(main);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object row = list.getAdapter().getItem(i);
            if (row instanceof DeviceInfo && name.equals(((DeviceInfo) row).getName())) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no " + name + " in the popup");
    }

    /**
     * The user's way to a call: the launcher with the stored user opens the main screen; the centre
     * call button, the watch with this imei and 视频通话 open the video-call home.
     */
    public static com.midezo.deviceinfo.activity.video_call.VideoCallActivity videoCallHome(String imei) throws Exception {
        MainActivity main = startMain();
        main.findViewById(R.id.rd_menu_call).performClick();
        android.app.Dialog pick = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        androidx.recyclerview.widget.RecyclerView watches = pick.findViewById(R.id.popup_window_rv);
        watches.measure(20000, 2000);
        watches.layout(0, 0, 20000, 2000);
        java.util.List<com.lk.baselibrary.dao.DeviceInfo> devices = GreenDaoManager.getInstance().getSession().getDeviceInfoDao().loadAll();
        for (int i = 0; i < devices.size(); i++) {
            if (devices.get(i).getImei().equals(imei) && devices.size() > 1) watches.findViewHolderForAdapterPosition(i).itemView.performClick();
        }
        pick.findViewById(R.id.tv_video_call).performClick();
        return follow(main, com.midezo.deviceinfo.activity.video_call.VideoCallActivity.class);
    }

    /** From the video-call home of the watch, 发起视频通话: the call screen the app starts. */
    public static Intent placeCall(String imei) throws Exception {
        Activity home = videoCallHome(imei);
        home.findViewById(R.id.f_video_call).performClick();
        Intent[] call = new Intent[1];
        idleUntil(() -> (call[0] = shadowOf(home).getNextStartedActivity()) != null);
        return call[0];
    }

    /** A user who logged in before: stored in USER_INFO and the login's openid, past the first-use guide. */
    public static UserInfo storeUser(JsonObject account) {
        PreferencesUtils.putBoolean("firstUse", false);
        SpHelper.init(org.robolectric.RuntimeEnvironment.getApplication()).putString("openid", account.get("openid").getAsString());
        UserInfo user = new UserInfo();
        user.setOpenid(account.get("openid").getAsString());
        user.setAccesstoken(account.get("accesstoken").getAsString());
        user.setPhone(account.get("phone").getAsString());
        GreenDaoManager.getInstance().getSession().getUserInfoDao().insertOrReplace(user);
        return user;
    }

    /** Runs the main looper until the condition holds (background work may post to it) or 20 s pass. */
    public static boolean idleUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            if (condition.getAsBoolean()) return true;
            Thread.sleep(50);
        }
        return false;
    }

    public static boolean anyStartsWith(Collection<String> values, String prefix) {
        return values.stream().anyMatch(v -> v.startsWith(prefix));
    }

    private static void clearStatic(Class<?> type, String name) throws Exception {
        setStatic(type, name, null);
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
