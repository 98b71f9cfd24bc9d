/*
 * Covers the pages checked here: the older settings page, the bind-phone dialog, the location
 * permission detail dialog and the older mine list with the screen each row opens. setUp binds two
 * watches, gives the second a voltage of 0.85 and starts MainActivity with wxStatus 0. Each test
 * then drives one page from that main screen. requestCode is the shared first step of both dialog
 * tests: it opens the dialog, enters PHONE and waits for LoginRoutes to record a new code for it.
 */
package com.syronix.iot.watch;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lk.baselibrary.mqtt.MqttConfig;
import com.lk.baselibrary.utils.dialog.PermissionDeticalDialog;
import com.dorrelix.mine.function.device.DevicesActivity;
import com.dorrelix.mine.function.feedback.FeedbackActivity;
import com.dorrelix.mine.function.home.MineListActivity;
import com.dorrelix.mine.function.service.ServiceActivity;
import com.dorrelix.mine.function.sim.SimActivity;
import com.lk.baselibrary.customview.KeyValueView;
import com.lk.baselibrary.dao.gen.DeviceInfoDao;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.midezo.deviceinfo.activity.device_data.DeviceDataActivity;
import com.midezo.deviceinfo.activity.user_data.UserDataActivity;
import com.syronix.iot.watch.activities.main.MainActivity;
import com.syronix.iot.watch.activities.morefunction.MoreActivity;
import com.syronix.iot.watch.customview.BindPhoneDialog;
import com.syronix.iot.watch.fragments.active_fragment.ActiveFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import standin.CloudServer;
import standin.LoginRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older pages joined last: the older settings page, the SMS-SDK bind-phone dialog, the permission detail dialog. */
@RunWith(RobolectricTestRunner.class)
public class OlderPagesTest {
    /**
     * The number the dialog binds; the account's own phone, 13800000031, must stay unchanged
     * unless the code checks out.
     */
    private static final String PHONE = "13912340031";
    private CloudServer cloud;
    private JsonObject account;
    /**
     * The second watch's server record; tests read the values the app sent back from it.
     */
    private JsonObject watch;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        cloud = Standins.start();
        Standins.clearTabs();
        account = cloud.addAccount("13800000031", "secret");
        String openid = account.get("openid").getAsString();
        cloud.bindWatch(openid, "860000000000031", "小刚的手表");
        watch = cloud.bindWatch(openid, "860000000000032", "小明的手表");
        // Shown on the older settings page as "85%".
        watch.addProperty("voltage", 0.85);
        Standins.storeUser(account);
        // wxStatus 0: a WeChat account without a phone number, which must bind one before adding a watch
        main = Robolectric.buildActivity(MainActivity.class, Standins.welcomeNext().putExtra("wxStatus", 0)).setup().get();
    }

    @After
    public void tearDown() {
        MqttConfig.getInstance().disconet();
    }

    private <T extends Fragment> T fragment(Class<T> type) {
        // Returns the first attached fragment of the given type, or null if none is attached.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    @Test
    public void olderSettingsPageShowsTheWatchAndSwitchesStrangerCalls() throws Exception {
        MoreActivity older = Standins.openOlderSettings(main);
        TextView name = older.findViewById(R.id.tv_home_more_name);
        assertTrue(Standins.idleUntil(() -> "小明的手表".contentEquals(name.getText())));
        assertEquals("85%", ((TextView) older.findViewById(R.id.tv_home_more_voltage)).getText().toString());

        older.findViewById(R.id.ll_home_more_refuse_call).performClick();
        ImageView toggle = older.findViewById(R.id.iv_home_more_refuse_call);
        // On means the drawable was created from ic_toggle_on.
        assertTrue(Standins.idleUntil(() -> shadowOf(toggle.getDrawable()).getCreatedFromResId() == R.mipmap.ic_toggle_on));
        assertEquals(1, watch.get("opRejectStrangeCall").getAsInt());
    }

    /** Opens the popup's "add watch" row; a WeChat account without a phone gets the SMS-SDK dialog. */
    private BindPhoneDialog requestCode() throws Exception {
        // Item 0 of the watch popup is the add-watch row; the dialog may only be posted, so the
        // looper is idled before it is read.
        Standins.watchPopup(main).performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        BindPhoneDialog dialog = (BindPhoneDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_bind_phone)).setText(PHONE);
        // May be null if no code was sent to this phone before.
        String earlier = LoginRoutes.lastSms(PHONE); // an earlier test's code to this phone
        dialog.findViewById(R.id.get_code).performClick();
        // Compared by reference with the earlier value, so any new String returned after the click
        // ends the wait.
        assertTrue(Standins.idleUntil(() -> LoginRoutes.lastSms(PHONE) != null && LoginRoutes.lastSms(PHONE) != earlier));
        return dialog;
    }

    @Test
    public void bindPhoneDialogChecksTheTextedCodeAndBindsThePhone() throws Exception {
        BindPhoneDialog dialog = requestCode();
        ((EditText) dialog.findViewById(R.id.et_check_code)).setText(LoginRoutes.lastSms(PHONE));
        dialog.findViewById(R.id.btn_ok).performClick();
        assertTrue(Standins.idleUntil(() -> PHONE.equals(account.get("phone").getAsString())));
        assertTrue(Standins.idleUntil(() -> !dialog.isShowing()));
    }

    @Test
    public void wrongCodeBindsNothing() throws Exception {
        BindPhoneDialog dialog = requestCode();
        // Adds one and wraps at 10000, e.g. "1234" gives "1235" and "9999" gives "0", so the
        // entered text never equals the sent code.
        String wrong = String.valueOf((Integer.parseInt(LoginRoutes.lastSms(PHONE)) + 1) % 10000);
        ((EditText) dialog.findViewById(R.id.et_check_code)).setText(wrong);
        dialog.findViewById(R.id.btn_ok).performClick();
        assertTrue(Standins.idleUntil(() -> "验证码验证失败".equals(ShadowToast.getTextOfLatestToast())));
        // The account keeps its original phone.
        assertEquals("13800000031", account.get("phone").getAsString());
        // A failed check leaves the dialog open for another try.
        assertTrue(dialog.isShowing());
    }

    @Test
    public void locationPermissionIsExplainedBeforeTheSystemAsks() throws Exception {
        main.findViewById(R.id.rd_menu_loc).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Called directly, in place of the web page's request.
        fragment(ActiveFragment.class).getLocation(); // the web page asks for the city
        shadowOf(Looper.getMainLooper()).idle();
        Dialog detail = ShadowDialog.getLatestDialog();
        assertTrue(detail instanceof PermissionDeticalDialog);
        assertTrue(((TextView) detail.findViewById(R.id.tv_permission_content)).getText().toString().contains("儿童手表"));
        // Until the user agrees in the detail dialog, no system permission request has been made.
        assertNull(shadowOf(main).getLastRequestedPermission());

        detail.findViewById(R.id.btn_agree_ok).performClick();
        assertTrue(Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.ACCESS_FINE_LOCATION));
        assertTrue(!detail.isShowing());
    }

    /** The row at the position is clicked; the screen it asks for comes back, a joke:// link resolved to its activity. */
    private String openRow(MineListActivity list, int position) {
        RecyclerView rows = list.findViewById(R.id.rv_mine_list);
        // Gives the list a size so its rows are laid out and getChildAt can reach them.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 2000);
        rows.getChildAt(position).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        if (next.getComponent() != null) return next.getComponent().getClassName();
        return list.getPackageManager().resolveActivity(next, 0).activityInfo.name;
    }

    @Test
    public void olderMineListOpensThePageOfEachRow() throws Exception {
        main.findViewById(R.id.rd_menu_mine).performLongClick();
        MineListActivity list = Robolectric.buildActivity(MineListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(UserDataActivity.class.getName(), openRow(list, 0));
        assertEquals(DevicesActivity.class.getName(), openRow(list, 1)); // two watches: the list
        assertEquals(SimActivity.class.getName(), openRow(list, 2));
        assertEquals(FeedbackActivity.class.getName(), openRow(list, 3));
        assertEquals(ServiceActivity.class.getName(), openRow(list, 4));

        DeviceInfoDao devices = GreenDaoManager.getInstance().getSession().getDeviceInfoDao();
        // Deleting the first watch locally leaves one, which changes where row 1 leads.
        devices.deleteByKey("860000000000031");
        assertEquals(DeviceDataActivity.class.getName(), openRow(list, 1)); // one watch: its own page
        DeviceDataActivity details = Robolectric.buildActivity(DeviceDataActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("joke://device_data"))).setup().get();
        KeyValueView name = details.findViewById(R.id.kv_watch_name);
        assertTrue(Standins.idleUntil(() -> "小明的手表".equals(name.getValue())));

        ServiceActivity service = Robolectric.buildActivity(ServiceActivity.class).setup().get();
        WebView page = service.findViewById(R.id.wv_web);
        // String.valueOf turns a not-yet-loaded null URL into "null", which fails endsWith instead
        // of throwing.
        assertTrue(Standins.idleUntil(() -> String.valueOf(shadowOf(page).getLastLoadedUrl()).endsWith("/service/chat.html")));
    }
}
