/*
 * Boots the app's launcher activity under Robolectric at the @Config screen size, with native
 * graphics so screenshots draw real pixels. It then follows up to six screens in turn. For each
 * screen, show prints the visible view tree through dump and writes a PNG. The test then advances
 * the looper through Standins.idleUntil until the current activity starts another, and start
 * builds that activity from the captured intent. The walk ends after six screens or when no
 * further activity is started. The app.state property is applied before the first activity is
 * built, so stored preferences and the account are already in place when it reads them.
 */
package com.syronix.iot.watch;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lk.baselibrary.utils.PreferencesUtils;
import com.syronix.iot.watch.activities.welcome.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import standin.CloudServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: the host's part under Robolectric. It starts the stand-ins, boots the
 * application and its launcher activity, follows the screens as the app moves on by itself, and
 * for each prints the activity, its visible texts and view ids and saves a screenshot under
 * target/screenshots. -Dapp.state=fresh (first install, default), guest (no stored user) or user
 * (a stored user with one bound watch on the stand-in cloud).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        CloudServer cloud = Standins.start();
        // Any value other than "fresh" clears firstUse, so an unknown value such as "x" behaves
        // like "guest"; only "user" also creates an account with a bound watch and stores it.
        String state = System.getProperty("app.state", "fresh");
        if (!state.equals("fresh")) {
            PreferencesUtils.putBoolean("firstUse", false);
        }
        if (state.equals("user")) {
            JsonObject account = cloud.addAccount("13800000000", "123456");
            cloud.bindWatch(account.get("openid").getAsString(), "860000000000000", "宝贝的手表");
            Standins.storeUser(account);
        }
        Activity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The step count both bounds the walk and numbers the screenshots, so step 1 is always the
        // launcher activity.
        for (int step = 1; activity != null && step <= 6; step++) {
            show(activity, step);
            Activity current = activity;
            // The lambda below can only capture effectively final locals, so the activity is
            // copied into current and the found intent is written into a one-element array.
            Intent[] next = new Intent[1];
            // getNextStartedActivity removes the intent it returns, so the condition keeps it the
            // first time it is non-null; if idleUntil returns without that, next[0] stays null and
            // the loop stops.
            Standins.idleUntil(() -> (next[0] = shadowOf(current).getNextStartedActivity()) != null);
            activity = next[0] == null ? null : start(next[0]);
        }
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        // The class comes from the intent's explicit component name; asSubclass throws
        // ClassCastException if that class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void show(Activity activity, int step) throws Exception {
        System.out.println("== " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        dump(root, "  ");
        // The bitmap takes the decor view's laid-out size from setup() under the configured
        // qualifiers; at xhdpi (2x), 360dp by 640dp is about 720 by 1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The step prefix keeps files in walk order and keeps a repeated activity from overwriting
        // itself, e.g. 2-MainActivity.png and 5-MainActivity.png.
        File out = new File("target/screenshots/" + step + "-" + activity.getClass().getSimpleName() + ".png");
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("screenshot: " + out.getPath());
    }

    private static void dump(View view, String indent) {
        // An INVISIBLE or GONE view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                // getResourceEntryName throws for ids that have no resource entry, and the catch
                // below then prints the line without a name.
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Exception ignored) {
                // framework ids without a name
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
