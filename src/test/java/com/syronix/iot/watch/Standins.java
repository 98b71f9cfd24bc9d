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
import standin.MineRoutes;

import static org.robolectric.Shadows.shadowOf;

/** Test glue: the stand-in cloud, a clean app state per test, and waiting on the main looper. */
public final class Standins {

    /** Starts the stand-ins and drops the singletons a previous test's application left behind. */
    public static CloudServer start() throws Exception {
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

    /** A user who logged in before: stored in USER_INFO, past the first-use guide. */
    public static UserInfo storeUser(JsonObject account) {
        PreferencesUtils.putBoolean("firstUse", false);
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
