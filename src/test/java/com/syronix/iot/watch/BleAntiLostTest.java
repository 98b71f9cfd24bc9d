/*
 * Tests the BLE anti-lost screens against two BleTag objects. Each test signs in a user whose
 * single watch carries the anti-lost flag, clears the BLE singletons, turns the shadow Bluetooth
 * adapter on, and creates a near tag (-48) and a far tag (-81). Most tests go through open, scan
 * and bindNear, then check views, SPUtils keys and the state each tag reports. Timed work runs
 * only when idle advances the paused main looper. The frame test drives SendCommand directly with
 * no screen.
 */
package com.syronix.iot.watch;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lk.baselibrary.mqtt.MqttConfig;
import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.activity.ble_anti_lost.BleAntiLostActivity;
import com.midezo.deviceinfo.activity.ble_anti_lost.BleSettingsActivity;
import com.midezo.deviceinfo.activity.ble_anti_lost.ble.AutoConnect;
import com.midezo.deviceinfo.activity.ble_anti_lost.ble.BleProfileManager;
import com.midezo.deviceinfo.activity.ble_anti_lost.ble.SendCommand;
import com.midezo.deviceinfo.activity.ble_anti_lost.blebean.BLE_L1Bean;
import com.midezo.deviceinfo.activity.ble_anti_lost.blebean.BLE_L2Bean;
import com.midezo.deviceinfo.activity.ble_anti_lost.service.BleService;
import com.midezo.deviceinfo.activity.ble_anti_lost.tool.RingManager;
import com.midezo.deviceinfo.activity.ble_anti_lost.tool.SPUtils;
import com.midezo.deviceinfo.activity.ble_anti_lost.tool.Utils;
import com.syronix.iot.watch.devicefunctions.FunctionConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.BleTag;
import standin.CloudServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The BLE anti-lost tag: scan, bind, find, link-loss alert, alert sound, unbind, lost alarm. */
@RunWith(RobolectricTestRunner.class)
public class BleAntiLostTest {
    private Application app;
    /**
     * Both tags are rebuilt for every test; only near is ever bound, by bindNear clicking the
     * first scan row.
     */
    private BleTag near;
    private BleTag far;

    @Before
    public void setUp() throws Exception {
        CloudServer cloud = Standins.start();
        JsonObject account = cloud.addAccount("13800000031", "secret");
        // The support_BT_Avoid_Losing flag is added to the record bindWatch returns before the
        // user is stored.
        cloud.bindWatch(account.get("openid").getAsString(), "860000000000031", "小明的手表").addProperty("support_BT_Avoid_Losing", 1);
        Standins.storeUser(account);
        app = RuntimeEnvironment.getApplication();
        // the BLE singletons hold the application and receivers of an earlier test
        setStatic(BleProfileManager.class, "mInstance", null);
        setStatic(AutoConnect.class, "sInstance", null);
        // RingManager keeps its instance and only its ringtone field is cleared, through
        // reflection because it is reached by name rather than an accessor.
        Field ringtone = RingManager.class.getDeclaredField("ringtone");
        ringtone.setAccessible(true);
        ringtone.set(RingManager.get(), null);
        // Scanning and binding need an enabled adapter; scanWithBluetoothOffAsksToTurnItOn turns
        // it off again for itself.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        far = new BleTag("C0:11:22:33:44:01", "Tag-Far", -81);
        // -48 dBm is a stronger signal than -81 dBm, so near is expected at row 0 of the scan
        // list.
        near = new BleTag("C0:11:22:33:44:02", "Tag-Near", -48);
    }

    @Test
    public void scanListsTagsStrongestFirst() {
        // Location must be granted before open; without it, tapping search asks for permission
        // instead of scanning.
        grantLocation();
        BleAntiLostActivity screen = open();
        RecyclerView list = scan(screen);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(near.mac(), rowText(list, 0, R.id.adapter_item_scan_address));
        assertEquals(far.mac(), rowText(list, 1, R.id.adapter_item_scan_address));
        // Nothing is bound yet, so the bound-tag panel stays hidden while both tags are listed.
        assertEquals(View.GONE, screen.findViewById(R.id.view_connected_dev).getVisibility());
    }

    @Test
    public void bindingATagShowsItInTheBoundPanel() {
        BleAntiLostActivity screen = bindNear();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.view_connected_dev).getVisibility());
        View panel = screen.findViewById(R.id.view_connected_dev);
        assertEquals("Tag-Near", text(panel, R.id.adapter_item_scan_name));
        assertEquals(near.mac(), text(panel, R.id.adapter_item_scan_address));
        assertEquals("连接成功", text(panel, R.id.adapter_item_connect));
        RecyclerView list = screen.findViewById(R.id.rv_ble_list);
        // Scan showed two rows before binding; after binding, one row is expected.
        assertEquals(1, list.getAdapter().getItemCount());
        // The "mac" key holds the bound tag's address; unbindForgetsTheTagAndDropsTheLink expects
        // it cleared to "".
        assertEquals(near.mac(), SPUtils.get(app, "mac", ""));
    }

    @Test
    public void findTurnsTheTagsAlertOnAndOff() {
        BleAntiLostActivity screen = bindNear();
        screen.findViewById(R.id.btn_send_find).performClick();
        // 500 ms of looper time lets the queued write reach the tag; findLevel is 1 while finding
        // and 0 after stop.
        idle(500);
        assertEquals(1, near.findLevel());
        screen.findViewById(R.id.btn_stop_find).performClick();
        idle(500);
        assertEquals(0, near.findLevel());
    }

    @Test
    public void linkLossSwitchWritesTheTagAndIsKeptPerTag() {
        BleSettingsActivity settings = openSettings(bindNear());
        settings.findViewById(R.id.iv_ble_notify_switch).performClick();
        idle(500);
        // The first click turns the alert off (level 0xff) and the second turns it back on (level
        // 1). The per-tag key mac + "_ST" follows, stored as false then true.
        assertEquals(0xff, near.linkLossLevel());
        // Each SPUtils default is the opposite of the expected value, so a key that was never
        // written fails the assertion.
        assertEquals(false, SPUtils.get(app, near.mac() + "_ST", true));
        settings.findViewById(R.id.iv_ble_notify_switch).performClick();
        idle(500);
        assertEquals(1, near.linkLossLevel());
        assertEquals(true, SPUtils.get(app, near.mac() + "_ST", false));
    }

    @Test
    public void chosenAlertSoundIsKeptAndPlayed() {
        BleSettingsActivity settings = openSettings(bindNear());
        settings.findViewById(R.id.tv_ble_notify_sound_select).performClick();
        // No picker is run; receiveResult hands the activity a result intent carrying the chosen
        // URI, as the ringtone picker would.
        Intent picker = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.getAction());
        Uri chosen = Uri.parse("content://media/internal/audio/media/17");
        shadowOf(settings).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, chosen));
        // The sound is stored per tag under mac + "_URI"; the "" default makes a missing key fail.
        assertEquals(chosen.toString(), SPUtils.get(app, near.mac() + "_URI", ""));

        // Registers a 2000 ms duration with no preparation delay for the chosen URI, so a shadow
        // player given that source can prepare and play.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(settings, chosen), new ShadowMediaPlayer.MediaInfo(2000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        // Every MediaPlayer created from here on is recorded, so a size of 1 shows the preview
        // made exactly one player.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        clickText(settings, "试听");
        assertEquals(1, players.size());
        assertTrue(players.get(0).isPlaying());
        assertEquals(DataSource.toDataSource(settings, chosen), shadowOf(players.get(0)).getDataSource());
    }

    @Test
    public void unbindForgetsTheTagAndDropsTheLink() {
        BleAntiLostActivity screen = bindNear();
        screen.findViewById(R.id.btn_unbind).performClick();
        // Idles 20 s of looper time, far more than the 500 ms used for writes, before checking
        // that the link is down and the panel is hidden.
        idle(20_000);
        assertFalse(near.isConnected());
        assertEquals(View.GONE, screen.findViewById(R.id.view_connected_dev).getVisibility());
        // The defaults true and "x" are chosen so the assertions pass only if the keys were
        // written as false and "".
        assertEquals(false, SPUtils.get(app, "bind_device", true));
        assertEquals("", SPUtils.get(app, "mac", "x"));
    }

    @Test
    public void lostTagRaisesTheAlarmAndRingsUntilDismissed() {
        // the phone's alarm sound and volume, which the ring plays at
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_ALARM, 5, 0);
        // Registers a 60 s duration for the default alarm URI so the shadow player can play the
        // alarm ring.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)),
                new ShadowMediaPlayer.MediaInfo(60_000, 0));
        bindNear();
        near.walkAway();
        // Polls in 2 s steps for up to 60 rounds (120 s of looper time), stopping as soon as any
        // alert dialog exists.
        for (int i = 0; i < 60 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
            idle(2_000);
        }
        AlertDialog alarm = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(alarm);
        assertEquals("防丢器已断开，点击取消停止响铃", shadowOf(alarm).getMessage().toString());
        assertTrue(RingManager.get().isRing());
        // The positive button dismisses the alarm; idling 100 ms lets the stop run before the ring
        // state is checked.
        alarm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(100);
        assertFalse(RingManager.get().isRing());
    }

    @Test
    public void scanWithoutLocationPermissionAsksForIt() {
        // Location is not granted here, so the search tap should request permission and start no
        // LE scan.
        BleAntiLostActivity screen = open();
        clickText(screen, "搜索设备");
        String[] asked = shadowOf(screen).getLastRequestedPermission().requestedPermissions;
        assertTrue(java.util.Arrays.asList(asked).contains(Manifest.permission.ACCESS_FINE_LOCATION));
        assertTrue(shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getActiveScans().isEmpty());
        // The test answers the request itself with two denials, which should lead to the
        // permission toast.
        screen.onRequestPermissionsResult(shadowOf(screen).getLastRequestedPermission().requestCode, asked,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("请先授权使用防丢功能权限", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scanWithBluetoothOffAsksToTurnItOn() {
        grantLocation();
        // The adapter is turned off after setUp turned it on, so the search tap shows a dialog
        // instead of scanning.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        BleAntiLostActivity screen = open();
        clickText(screen, "搜索设备");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请先打开手机蓝牙", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void replyWithAHighSequenceNumberAcknowledgesItsFrame() {
        SendCommand sender = new SendCommand(new Handler(Looper.getMainLooper()));
        // Each frame is an L2 packet with an L1 header from MessagePack(0x8011, …) put in front of
        // it by Utils.arraycat.
        byte[] l2 = new BLE_L2Bean().L2Pack((byte) 5, (byte) 80, new byte[]{1});
        sender.addCommand(Utils.arraycat(new BLE_L1Bean().MessagePack(0x8011, l2), l2));
        byte[] reply = new BLE_L2Bean().L2Pack((byte) 5, (byte) 80, null);
        // The reply repeats the two byte fields with no payload; a null buffer afterwards shows
        // the queued frame was matched and cleared.
        sender.reCancel(true, Utils.arraycat(new BLE_L1Bean().MessagePack(0x8011, reply), reply));
        assertNull(sender.getDataBuffer());
    }

    // --- the host's part: permissions, the service the screen asks for, the looper ---

    private void grantLocation() {
        // Both fine and coarse location are granted.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void tearDown() {
        // Disconnects MQTT so no connection outlives the test.
        MqttConfig.getInstance().disconet();
    }

    /** The current watch's 手机防丢 entry on the settings tab, and the service the screen asks for. */
    private BleAntiLostActivity open() {
        BleAntiLostActivity screen;
        try {
            // Checked exceptions from opening the function are wrapped in AssertionError, so
            // callers need no throws clause.
            screen = Standins.openFunction(Standins.startMain(), FunctionConfig.FUN_BLE_ANTI_LOST, BleAntiLostActivity.class);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // getNextStartedService removes each intent it returns; the loop skips other services
        // until BleService's intent, and assertNotNull fails if none was started.
        Intent service = shadowOf(app).getNextStartedService();
        while (service != null && !BleService.class.getName().equals(service.getComponent().getClassName())) {
            service = shadowOf(app).getNextStartedService();
        }
        assertNotNull(service);
        // Robolectric does not run started services, so the service is created here and
        // onStartCommand is called with flags 0 and startId 1.
        Robolectric.buildService(BleService.class, service).create().startCommand(0, 1);
        return screen;
    }

    private RecyclerView scan(BleAntiLostActivity screen) {
        clickText(screen, "搜索设备");
        // After 1 s for scan results, the list is measured at exactly 1080 px wide with unbounded
        // height and laid out. This gives a child view for every row, so findViewByPosition can
        // find them.
        idle(1_000);
        RecyclerView list = screen.findViewById(R.id.rv_ble_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    private BleAntiLostActivity bindNear() {
        grantLocation();
        BleAntiLostActivity screen = open();
        RecyclerView list = scan(screen);
        // Row 0 is the near tag, the strongest signal; its connect button is clicked, then 3 s of
        // looper time is given for the connection.
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.adapter_item_connect).performClick();
        idle(3_000);
        assertTrue(near.isConnected());
        return screen;
    }

    private BleSettingsActivity openSettings(BleAntiLostActivity screen) {
        // The settings button inside the bound panel starts BleSettingsActivity, which is built
        // from that captured intent.
        screen.findViewById(R.id.view_connected_dev).findViewById(R.id.adapter_item_settings).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        return Robolectric.buildActivity(BleSettingsActivity.class, intent).setup().get();
    }

    private static String rowText(RecyclerView list, int row, int id) {
        return text(list.getLayoutManager().findViewByPosition(row), id);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static void clickText(Activity activity, String text) {
        // findText searches depth first and returns the first match; the assertion message names
        // the label that was not found.
        View view = findText(activity.getWindow().getDecorView(), text);
        assertNotNull(text, view);
        view.performClick();
    }

    private static View findText(View view, String text) {
        // contentEquals compares characters, so a TextView whose text is not a String, such as a
        // spanned one, still matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void idle(long millis) {
        // idleFor moves the paused main looper's clock forward and runs every posted task that
        // falls due within the span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        // getDeclaredField finds only fields declared on that class, not inherited ones.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
