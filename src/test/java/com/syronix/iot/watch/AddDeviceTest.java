package com.syronix.iot.watch;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.king.zxing.CaptureFragment;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.mqtt.MqttConfig;
import com.lk.baselibrary.utils.SpHelper;
import com.midezo.adddevice.activity.qr_code.QrCodeActivity;
import com.midezo.adddevice.activity.watch_faces.DialActivity;
import com.midezo.adddevice.activity.watch_faces.me.MyDialActivity;
import com.midezo.deviceinfo.activity.equipment_data.AddWatchActivity;
import com.midezo.deviceinfo.activity.relationship.RelationshipActivity;
import com.midezo.deviceinfo.activity.invite_member.InvitedMemActivity;
import com.midezo.deviceinfo.activity.show_code.ShowCodeActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.syronix.iot.watch.activities.main.MainActivity;
import com.syronix.iot.watch.activities.morefunction.MoreActivity;
import com.syronix.iot.watch.devicefunctions.FunctionConfig;
import com.syronix.iot.watch.wxapi.WXPayEntryActivity;
import com.lk.baselibrary.dao.UserInfo;
import com.zhpan.bannerview.BannerViewPager;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicLong;

import standin.AddDeviceRoutes;
import standin.CloudServer;
import standin.MineRoutes;
import standin.WeChatPay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Binding a watch by typed or scanned IMEI, and the watch-face shop, against the stand-in cloud. */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceTest {
    /**
     * Seed is 862000000000000 plus (millis mod 100000000) times 1000; millis ending in 12345678
     * gives 862012345678000. The largest seed is 862099999999000, still 15 digits, and each test
     * adds 1.
     */
    private static final AtomicLong IMEIS = new AtomicLong(862000000000000L + System.currentTimeMillis() % 100000000L * 1000);
    private CloudServer cloud;
    private String openid;
    private String token;
    private DialActivity lastShop;

    @Before
    public void setUp() throws Exception {
        cloud = Standins.start();
        JsonObject account = cloud.addAccount("13900000010", "secret");
        openid = account.get("openid").getAsString();
        token = account.get("accesstoken").getAsString();
        Standins.storeUser(account);
        // Grants CAMERA to the application up front, so the scan screen is not held up at a
        // permission request.
        shadowOf(MyApplication.getInstance()).grantPermissions(android.Manifest.permission.CAMERA);
    }

    private QrCodeActivity scanScreen() {
        return Robolectric.buildActivity(QrCodeActivity.class, new Intent().putExtra("BIND_WATCH", false)).setup().get();
    }

    private static void typeImei(QrCodeActivity screen, String imei) {
        // Opens the IMEI input dialog; idling lets it show before it is fetched as the latest
        // dialog.
        screen.findViewById(R.id.qrcode_btn_input_imei).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        MaterialDialog input = (MaterialDialog) ShadowDialog.getLatestDialog();
        input.getInputEditText().setText(imei);
        input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static Intent relationshipScreen(QrCodeActivity screen) throws InterruptedException {
        // Waits with peek, which leaves the intent queued, then takes it with get.
        Standins.idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void typedImeiOfAFreeWatchGoesOnToPickTheRelationAndAdd() throws Exception {
        String imei = String.valueOf(IMEIS.incrementAndGet());
        QrCodeActivity screen = scanScreen();
        typeImei(screen, imei);
        Intent next = relationshipScreen(screen);
        assertEquals("com.midezo.deviceinfo.activity.relationship.RelationshipActivity", next.getComponent().getClassName());
        assertEquals(imei, next.getStringExtra("bind_imei"));
        assertTrue(next.getBooleanExtra("to_add_watch", false));
        // A free watch's typed IMEI both forwards to the relation screen and closes the scan
        // screen.
        assertTrue(screen.isFinishing());
    }

    /** Picks the relation, adds the watch and opens the main screen the binding ends on. */
    private MainActivity addWatch(Intent relationship) throws InterruptedException {
        RelationshipActivity relation = Robolectric.buildActivity(RelationshipActivity.class, relationship).setup().get();
        // The relation screen is prefilled with the logged-in account's phone number.
        assertEquals("13900000010", ((TextView) relation.findViewById(R.id.ed_phone)).getText().toString());
        relation.findViewById(R.id.titlebar_right_text).performClick();
        Intent add = shadowOf(relation).getNextStartedActivity();
        assertEquals(AddWatchActivity.class.getName(), add.getComponent().getClassName());
        AddWatchActivity watch = Robolectric.buildActivity(AddWatchActivity.class, add).setup().get();
        View confirm = watch.findViewById(R.id.ll_add_watch); // the title bar's 添加
        assertTrue(confirm.isShown() && "添加".contentEquals(((TextView) confirm.findViewById(R.id.tv_right_control)).getText()));
        confirm.performClick();
        // Pressing the add entry saves the watch and then starts the main screen, which this waits
        // for.
        assertTrue(Standins.idleUntil(() -> shadowOf(watch).peekNextStartedActivity() != null));
        Intent main = shadowOf(watch).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        return mainScreen(main);
    }

    /**
     * Keeps every main screen's controller so the test that opens several can destroy them all at
     * the end.
     */
    private final List<ActivityController<MainActivity>> mains = new java.util.ArrayList<>();

    /** The stand-in cloud answers at once: as on a phone, the main screen's requests are answered after its first frame. */
    private MainActivity mainScreen(Intent intent) {
        CountDownLatch shown = new CountDownLatch(1);
        // Each IO task is wrapped so it waits on the latch before running, holding back the
        // cloud's immediate answers while setup draws the first frame.
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.from(task -> io.scheduleDirect(() -> {
            try {
                shown.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            task.run();
        })));
        try {
            // setup runs create, start and resume on the main thread while IO work stays blocked.
            mains.add(Robolectric.buildActivity(MainActivity.class, intent).setup());
        } finally {
            // The handler is removed before the latch opens, so only IO work scheduled during
            // setup is held; the finally releases it even if setup throws.
            RxJavaPlugins.setIoSchedulerHandler(null);
            shown.countDown();
        }
        return mains.get(mains.size() - 1).get();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi") // the start command's screen
    public void watchesBoundByTypedImeiThenByQrCodeShowOnTheHomeTab() throws Exception {
        // Starting with cleared tabs and no stored watch gives the main screen with the bind
        // button.
        Standins.clearTabs();
        MainActivity main = mainScreen(Standins.welcomeNext());
        main.findViewById(R.id.fill_bind_btn).performClick();
        QrCodeActivity screen = Robolectric.buildActivity(QrCodeActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        String first = String.valueOf(IMEIS.incrementAndGet());
        typeImei(screen, first);
        MainActivity afterFirst = addWatch(relationshipScreen(screen));
        BannerViewPager<?> banner = afterFirst.findViewById(R.id.banner_view);
        // The banner must hold exactly one watch, and the cloud's bindings for the account exactly
        // that IMEI.
        assertTrue(Standins.idleUntil(() -> banner.getData() != null && banner.getData().size() == 1));
        assertEquals(List.of(first), MineRoutes.bindings(cloud, openid));
        assertTrue(Standins.idleUntil(() -> isCurrent(afterFirst, first)));

        // the second by its QR code, from the home tab's add entry (row 0 of the watch list)
        Standins.watchPopup(afterFirst).performItemClick(null, 0, 0);
        QrCodeActivity scan = Robolectric.buildActivity(QrCodeActivity.class, shadowOf(afterFirst).getNextStartedActivity()).setup().get();
        CaptureFragment camera = (CaptureFragment) scan.getSupportFragmentManager().findFragmentById(R.id.frame_qr_code);
        String second = String.valueOf(IMEIS.incrementAndGet());
        Bitmap code = CodeUtils.createImage("http://share.example/bind?imei=" + second, 300, 300, null);
        // onFrame is retried until the fragment accepts the bitmap as a scan.
        assertTrue(Standins.idleUntil(() -> camera.onFrame(code)));
        MainActivity afterSecond = addWatch(relationshipScreen(scan));
        BannerViewPager<?> both = afterSecond.findViewById(R.id.banner_view);
        assertTrue(Standins.idleUntil(() -> both.getData() != null && both.getData().size() == 2));
        assertTrue(Standins.idleUntil(() -> isCurrent(afterSecond, second)));
        // Tears down every main screen this test opened and the MQTT connection they used.
        for (ActivityController<MainActivity> opened : mains) opened.pause().stop().destroy();
        MqttConfig.getInstance().disconet();
    }

    /** The home tab shows this watch as the current one, by the name it was stored under. */
    private static boolean isCurrent(MainActivity main, String imei) {
        // The watch counts as current only if it is stored locally, is the cached current device
        // and its stored name is what the home tab shows.
        DeviceInfo stored = GreenDaoManager.getInstance().getSession().getDeviceInfoDao().load(imei);
        TextView name = main.findViewById(R.id.ll_current).findViewById(R.id.tv_nickname);
        return stored != null && imei.equals(MyApplication.getAppComponent().getDataCache().getDevice().getImei())
                && stored.getName().contentEquals(name.getText());
    }

    @Test
    public void askingTheAdminLeavesAFollowRequestThatTheAdminApproves() throws Exception {
        // 登录时写下的凭据，申请关注从这里读
        SpHelper.init(MyApplication.getInstance()).putString("openid", openid);
        // Reads of the follow request take openid and token from these preferences, not from the
        // stored user.
        SpHelper.init(MyApplication.getInstance()).putString("accesstoken", token);
        JsonObject admin = cloud.addAccount("13811113333", "secret");
        String imei = String.valueOf(IMEIS.incrementAndGet());
        // The admin's binding makes this IMEI taken, so the flow asks the admin instead of
        // binding.
        cloud.bindWatch(admin.get("openid").getAsString(), imei, "小刚的手表");
        QrCodeActivity screen = scanScreen();
        typeImei(screen, imei);
        RelationshipActivity relation = Robolectric.buildActivity(RelationshipActivity.class, relationshipScreen(screen)).setup().get();
        relation.findViewById(R.id.titlebar_right_text).performClick();
        // Sending the request closes the relation screen; the admin then holds exactly one request
        // naming this account.
        assertTrue(Standins.idleUntil(relation::isFinishing));
        List<JsonObject> asked = MineRoutes.rows("attention", admin.get("openid").getAsString());
        assertEquals(1, asked.size());
        assertEquals("13900000010", asked.get(0).get("phone").getAsString());
        assertEquals(openid, asked.get(0).get("applicant").getAsString());
        // A request alone binds nothing to the asking account.
        assertFalse(MineRoutes.bindings(cloud, openid).contains(imei));
    }

    @Test
    public void malformedImeiIsRefusedWithAMessage() throws Exception {
        QrCodeActivity screen = scanScreen();
        // An 11-digit input is refused: message shown, no screen started, scan screen left open.
        typeImei(screen, "86200012345");
        assertEquals("请输入正确的IMEI/MEID", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void scannedQrCodeOfAWatchWithAnAdminAsksThatAdmin() throws Exception {
        JsonObject admin = cloud.addAccount("13811112222", "secret");
        String imei = String.valueOf(IMEIS.incrementAndGet());
        cloud.bindWatch(admin.get("openid").getAsString(), imei, "小明的手表");
        QrCodeActivity screen = scanScreen();
        CaptureFragment camera = (CaptureFragment) screen.getSupportFragmentManager().findFragmentById(R.id.frame_qr_code);
        Bitmap code = CodeUtils.createImage("http://share.example/bind?imei=" + imei, 300, 300, null);
        assertTrue(Standins.idleUntil(() -> camera.onFrame(code)));
        Intent next = relationshipScreen(screen);
        assertTrue(next.getBooleanExtra("to_bind_watch", false));
        assertEquals(imei, next.getStringExtra("bind_imei"));
        // For a watch with an admin, the next screen receives that admin's openid and phone.
        assertEquals(admin.get("openid").getAsString(), next.getStringExtra("admin_open_id"));
        assertEquals("13811112222", next.getStringExtra("admin_phone"));
    }

    private String boundWatch() {
        String imei = String.valueOf(IMEIS.incrementAndGet());
        JsonObject watch = cloud.bindWatch(openid, imei, "小红的手表");
        // Marks the cloud's watch record with the support_downDial flag and model S8.
        watch.addProperty("support_downDial", 1);
        watch.addProperty("model", "S8");
        DeviceInfo device = new DeviceInfo();
        device.setImei(imei);
        device.setName("小红的手表");
        device.setModel("S8");
        // Also stores the watch locally, as a device the app knows.
        GreenDaoManager.getInstance().getSession().getDeviceInfoDao().insertOrReplace(device);
        return imei;
    }

    private String currentWatch() {
        String imei = boundWatch();
        DeviceInfo device = new DeviceInfo();
        device.setImei(imei);
        device.setName("小红的手表");
        // Makes this watch the cached current device, with a group id of g followed by the IMEI on
        // the cached user.
        MyApplication.getAppComponent().getDataCache().setDevice(device);
        MyApplication.getAppComponent().getDataCache().getUser().setGroupid("g" + imei);
        return imei;
    }

    private static String decode(Bitmap image) {
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        // Reads ARGB pixels row by row, with the image width as the stride.
        image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)))).getText();
        } catch (NotFoundException e) {
            // An unreadable image yields an empty string, so polling callers simply try again.
            return "";
        }
    }

    @Test
    public void watchQrCodeCarriesTheFamilyShareAddress() throws Exception {
        String imei = currentWatch();
        ShowCodeActivity code = Robolectric.buildActivity(ShowCodeActivity.class).setup().get();
        assertEquals("IMEI/MEID:" + imei, ((TextView) code.findViewById(R.id.tv_code_imei)).getText().toString());
        ImageView image = code.findViewById(R.id.iv_code);
        String share = "http://" + System.getProperty("watch.server") + "/share/g" + imei + "?imei=" + imei;
        assertTrue(Standins.idleUntil(() -> share.equals(decode(((BitmapDrawable) image.getDrawable()).getBitmap()))));
    }

    @Test
    public void invitingAFamilyMemberTextsThemTheGroupsToken() throws Exception {
        String imei = boundWatch();
        UserInfo user = GreenDaoManager.getInstance().getSession().getUserInfoDao().loadAll().get(0);
        // Writes the group id into the stored user so the invite screen finds it.
        user.setGroupid("g" + imei); // as the log-in stored it
        GreenDaoManager.getInstance().getSession().getUserInfoDao().update(user);
        MoreActivity older = Standins.openOlderSettings(Standins.startMain());
        older.findViewById(R.id.kvv_home_more_invite).performClick();
        InvitedMemActivity invite = Standins.follow(older, InvitedMemActivity.class);
        ((EditText) invite.findViewById(R.id.invited_mem_et_number)).setText("13700001111");
        invite.findViewById(R.id.invited_mem_btn_ensure).performClick();
        assertTrue(Standins.idleUntil(() -> shadowOf(invite).peekNextStartedActivity() != null));
        Intent sms = shadowOf(invite).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:13700001111", sms.getDataString());
        assertEquals(AddDeviceRoutes.inviteToken("g" + imei), sms.getStringExtra("sms_body"));
    }

    private static View row(RecyclerView list, int position) throws InterruptedException {
        // Waits for a view holder at that position; if none appears, the next line throws
        // NullPointerException.
        Standins.idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void confirmPay() {
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Presses submit on the latest dialog, which must be the payment sheet.
        sheet.findViewById(R.id.btn_pay_submit).performClick();
    }

    /** The watch-face shop, from the current watch's settings entry. */
    private static DialActivity shop() throws Exception {
        return Standins.openFunction(Standins.startMain(), FunctionConfig.FUN_DIAL, DialActivity.class);
    }

    /** WeChat Pay answers the shop's payment request; returns the message the app shows. */
    private static String weChatAnswers(DialActivity shop) throws Exception {
        // A one-element array lets the polling lambda store the intent it found.
        Intent[] request = new Intent[1];
        assertTrue(Standins.idleUntil(() -> (request[0] = shadowOf(shop).getNextStartedActivity()) != null));
        Robolectric.buildActivity(WXPayEntryActivity.class, WeChatPay.answer(request[0])).setup();
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @After
    public void tearDown() {
        MqttConfig.getInstance().disconet();
        // Resets the paid flag so an answer set by one test does not carry over.
        WeChatPay.setPaid(false);
    }

    @Test
    public void shopListsFacesBySectionAndBuyingLeavesAnUnpaidOrder() throws Exception {
        String imei = boundWatch();
        AddDeviceRoutes.addDial("d-" + imei, "星空", "动态表盘", "6.00");
        WeChatPay.install();
        DialActivity shop = shop();
        RecyclerView list = shop.findViewById(R.id.rv_list);
        // Waits for at least two items before scanning rows for the added face by name.
        assertTrue(Standins.idleUntil(() -> list.getAdapter().getItemCount() >= 2));
        View face = null;
        for (int i = 0; i < list.getAdapter().getItemCount() && face == null; i++) {
            View v = row(list, i);
            TextView name = v.findViewById(R.id.tv);
            if (name != null && "星空".equals(name.getText().toString())) face = v;
        }
        assertEquals("￥6.00", ((TextView) face.findViewById(R.id.btn)).getText().toString());
        face.findViewById(R.id.btn).performClick();
        confirmPay();
        assertTrue(Standins.idleUntil(() -> AddDeviceRoutes.orders(openid).size() == 1));
        // Tapping buy and confirming leaves exactly one order, status 0, for this watch.
        assertEquals("0", AddDeviceRoutes.orders(openid).get(0).get("payStatus").getAsString());
        assertEquals(imei, AddDeviceRoutes.orders(openid).get(0).get("imei").getAsString());
        // The paid flag is false here, so the answer reads as a cancelled payment.
        assertEquals("取消支付", weChatAnswers(shop));
    }

    @Test
    public void weChatPayPaidShowsItsMessage() throws Exception {
        // Set before ordering, so the payment answer reports success.
        WeChatPay.setPaid(true);
        order(boundWatch());
        assertEquals("支付成功,进入[我的表盘]将表盘同步到手表.", weChatAnswers(lastShop));
    }

    private JsonObject order(String imei) throws Exception {
        AddDeviceRoutes.addDial("d-" + imei, "海洋", "静态表盘", "3.00");
        WeChatPay.install();
        // The shop is also kept in lastShop for tests that read the payment answer afterwards.
        DialActivity shop = lastShop = shop();
        RecyclerView list = shop.findViewById(R.id.rv_list);
        Standins.idleUntil(() -> list.getAdapter().getItemCount() >= 2);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView name = row(list, i).findViewById(R.id.tv);
            if (name != null && "海洋".equals(name.getText().toString())) row(list, i).findViewById(R.id.btn).performClick();
        }
        confirmPay();
        Standins.idleUntil(() -> !AddDeviceRoutes.orders(openid).isEmpty());
        // Returns the first order of the account, the one just placed.
        return AddDeviceRoutes.orders(openid).get(0);
    }

    @Test
    public void unpaidFaceInMyFacesOffersToPayAgain() throws Exception {
        JsonObject first = order(boundWatch());
        MyDialActivity mine = Robolectric.buildActivity(MyDialActivity.class).setup().get();
        RecyclerView list = mine.findViewById(R.id.rv_list);
        TextView button = row(list, 0).findViewById(R.id.btn);
        assertEquals("待支付", button.getText().toString());
        button.performClick();
        confirmPay();
        // The list is fetched once; the poll sees growth only if the route updates this same list.
        List<JsonObject> orders = AddDeviceRoutes.orders(openid);
        assertTrue(Standins.idleUntil(() -> orders.size() == 2));
        // Paying again moves the earlier order to status 2 and adds a new one at status 0.
        assertEquals("2", first.get("payStatus").getAsString());
        assertEquals("0", orders.get(1).get("payStatus").getAsString());
    }

    @Test
    public void paidFaceSyncsToTheWatch() throws Exception {
        JsonObject order = order(boundWatch());
        // Marks the order paid by its prepayId; the face then offers syncing instead of paying.
        assertTrue(AddDeviceRoutes.setPaid(order.get("prepayId").getAsString()));
        MqttConfig.getInstance().init(MyApplication.getAppComponent().getDataCache());
        assertTrue(Standins.idleUntil(() -> !cloud.connectedClients().isEmpty()));
        ActivityController<MyDialActivity> controller = Robolectric.buildActivity(MyDialActivity.class).setup();
        RecyclerView list = controller.get().findViewById(R.id.rv_list);
        TextView button = row(list, 0).findViewById(R.id.btn);
        assertEquals("同步到手表", button.getText().toString());
        button.performClick();
        // The sync tap succeeds once the success toast appears.
        assertTrue(Standins.idleUntil(() -> "表盘同步成功".equals(ShadowToast.getTextOfLatestToast())));
        controller.destroy();
    }
}
