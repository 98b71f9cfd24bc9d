package com.syronix.iot.watch;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.lk.baselibrary.dao.UserInfo;
import com.lk.baselibrary.utils.ClickUtil;
import com.lk.baselibrary.managers.AppManager;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.utils.PreferencesUtils;
import com.lk.baselibrary.utils.SpHelper;
import com.syronix.iot.watch.activities.welcome.WelcomeActivity;
import com.syronix.iot.watch.fragments.active_fragment.ActiveFragment;
import com.syronix.iot.watch.fragments.new_homefragment.TxNewHomeFragment;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import standin.CloudServer;

import static org.robolectric.Shadows.shadowOf;

/** Test glue: the stand-in cloud, a clean app state per test, and waiting on the main looper. */
public final class Standins {

    /** Starts the stand-ins and drops the singletons a previous test's application left behind. */
    public static CloudServer start() throws Exception {
        CloudServer cloud = CloudServer.start();
        clearStatic(SpHelper.class, "sp");
        clearStatic(SpHelper.class, "mSpHelper");
        clearStatic(GreenDaoManager.class, "mInstance");
        AppManager.finishAllActivity();
        dropStaleSubscribers();
        // click guards whose re-enabling an earlier test's looper dropped, or still within their window
        setStatic(DebouncingOnClickListener.class, "enabled", true);
        setStatic(ClickUtil.class, "sLastClickTime", 0L);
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

    /**
     * The user's way to a call: the launcher with the stored user opens the main screen; the centre
     * call button, the watch with this imei and 视频通话 open the video-call home.
     */
    public static com.midezo.deviceinfo.activity.video_call.VideoCallActivity videoCallHome(String imei) throws InterruptedException {
        Activity main = Robolectric.buildActivity(com.syronix.iot.watch.activities.main.MainActivity.class, welcomeNext()).setup().get();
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
        return Robolectric.buildActivity(com.midezo.deviceinfo.activity.video_call.VideoCallActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** From the video-call home of the watch, 发起视频通话: the call screen the app starts. */
    public static Intent placeCall(String imei) throws InterruptedException {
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
