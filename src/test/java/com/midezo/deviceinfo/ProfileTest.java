/*
 * Drives the account, child-profile, watch-content and payment screens under Robolectric against
 * the CloudServer that Standins.start() returns, then checks both what the screens show and the
 * records that ProfileRoutes and LoginRoutes read back. Each test calls signIn after setUp: it
 * seeds an account and a bound watch in that cloud, stores the watch as a DeviceInfo row, and puts
 * both in the app's data cache. Screens are opened with open or reached through MainActivity.
 * Every asynchronous wait goes through idle, which fails the test when Standins.idleUntil gives
 * up. Activity launches are followed by polling for the next started intent.
 */
package com.midezo.deviceinfo;

import com.midezo.deviceinfo.activity.check_traffic.CheckTrafficActivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrelix.mine.function.changepassword.ChangePasswordActivity;
import com.dorrelix.mine.function.home.MineFragment;
import com.google.gson.JsonObject;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.customview.KeyValueView;
import com.lk.baselibrary.mqtt.MqttConfig;
import com.lk.baselibrary.utils.ChatTimeUtil;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.pay.BillingService;
import com.midezo.deviceinfo.activity.bind_wx.BindWxMessageActivity;
import com.midezo.deviceinfo.activity.device_sms.DeviceSmsActivity;
import com.midezo.deviceinfo.activity.device_sms_detail.DeviceSmsDetailActivity;
import com.midezo.deviceinfo.activity.device_story.DeviceStoryActivity;
import com.midezo.deviceinfo.activity.equipment_data.AddWatchActivity;
import com.midezo.deviceinfo.activity.hht_service.HHTVipServiceActivity;
import com.midezo.deviceinfo.activity.student_course.CourseActivity;
import com.midezo.deviceinfo.activity.topup_center.TopUpActivity;
import com.midezo.deviceinfo.activity.user_data.UserDataActivity;
import com.syronix.iot.watch.Standins;
import com.syronix.iot.watch.activities.main.MainActivity;
import com.syronix.iot.watch.devicefunctions.FunctionConfig;
import com.midezo.deviceinfo.activity.student_data.StudentDataActivity;
import com.syronix.iot.watch.wxapi.ChooseLoginActivity;
import com.syronix.iot.watch.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

import standin.CloudServer;
import standin.LoginRoutes;
import standin.ProfileRoutes;
import standin.WeChatApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My account, the child's profile, and what the watch holds: SMS, stories, course table; top-up and VIP. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * Static and shared by every test in the JVM, so each signIn gets a new number. For example,
     * the third call yields phone 13800004003 and IMEI 862000000004003, and records left by
     * earlier tests never collide.
     */
    private static final AtomicInteger RUN = new AtomicInteger();
    /**
     * Created fresh in setUp; signIn writes its account and watch into this instance, so it must
     * run afterwards.
     */
    private CloudServer cloud;
    /**
     * imei, phone and openid are filled by signIn and then read by the helpers and assertions.
     */
    private String imei;
    private String phone;
    private String openid;

    /** A signed-in account (with a password, or one that logs in by SMS code) and its chosen watch. */
    private void signIn(boolean withPassword) throws Exception {
        int n = RUN.incrementAndGet();
        phone = "1380000" + (4000 + n);
        // When withPassword is false, the empty password gives the SMS-code account described
        // above; otherwise the password is "old" followed by the run number.
        JsonObject account = cloud.addAccount(phone, withPassword ? "old" + n : "");
        openid = account.get("openid").getAsString();
        // Gives the account an avatar URL under the key avator;
        // profileOfAnAccountWithoutAvatarFillsIn removes this key again to load a profile that
        // lacks it.
        account.addProperty("avator", "file:///avator/default.jpg");
        imei = "86200000000" + (4000 + n);
        JsonObject watch = cloud.bindWatch(openid, imei, "小明");
        // Sets support_schedul, support_voucherCenter and support_hht to 1 on the watch record
        // before any screen loads it; the schedule, top-up and VIP tests later reach their screens
        // through MainActivity.
        for (String flag : new String[]{"schedul", "voucherCenter", "hht"}) {
            watch.addProperty("support_" + flag, 1);
        }
        // Local copy of the bound watch with the same IMEI and name; insertOrReplace overwrites
        // any row left with that key, and the logout test expects this row to be gone afterwards.
        DeviceInfo device = new DeviceInfo();
        device.setImei(imei);
        device.setName("小明");
        device.setSex("boy");
        device.setIdentity("admin");
        GreenDaoManager.getInstance().getSession().getDeviceInfoDao().insertOrReplace(device);
        // The data cache is filled last, after the row exists, so every screen opened afterwards
        // finds a signed-in user and a current device without running a login flow.
        MyApplication.getAppComponent().getDataCache().setUser(Standins.storeUser(account));
        MyApplication.getAppComponent().getDataCache().setDevice(device);
    }

    @After
    public void tearDown() {
        // Disconnects the MQTT client that screens may have connected during the test, so it does
        // not carry over into the next one.
        MqttConfig.getInstance().disconet();
    }

    @Before
    public void setUp() throws Exception {
        // The same cloud instance is used for the rest of the test by signIn, cloud.addAccount and
        // cloud.bindWatch.
        cloud = Standins.start();
        // Purchases answer unpaid unless a test changes this;
        // topUpAndVipShowOffersAndAPurchaseAnswersUnpaid sets it to true partway through.
        BillingService.setPaid(false);
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setClass replaces whatever component the intent carried, so intents captured from
        // another activity can be replayed on the target; setup() runs create, start and resume
        // before the live activity is returned.
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    private static void idle(java.util.function.BooleanSupplier until) throws InterruptedException {
        // Turns a timeout into a test failure instead of letting later assertions run on
        // half-loaded screens.
        assertTrue(Standins.idleUntil(until));
    }

    private static Intent next(Activity from) throws InterruptedException {
        // A one-element array lets the lambda keep the intent it found. getNextStartedActivity
        // removes the intent it returns, so two calls to next on the same activity see two
        // different launches.
        Intent[] next = new Intent[1];
        idle(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    private static String field(Activity a, int id) {
        // Casts to KeyValueView, so the id must belong to one; any other view type throws
        // ClassCastException.
        return ((KeyValueView) a.findViewById(id)).getValue();
    }

    /** My profile, once the account's data has arrived. */
    private UserDataActivity userData() throws InterruptedException {
        UserDataActivity screen = open(UserDataActivity.class, new Intent());
        // The phone row matching the seeded phone marks the account data as loaded; edits and
        // assertions made after this act on server data rather than on the screen's initial
        // values.
        idle(() -> phone.equals(field(screen, R.id.user_data_kvv_alert_phone_number)));
        return screen;
    }

    private static RecyclerView list(Activity a, int id, int rows) throws InterruptedException {
        RecyclerView rv = a.findViewById(id);
        // Polls until the adapter holds exactly rows items. The measure and layout at 1000 by 3000
        // then create the child views that getChildAt returns; without a layout pass the
        // RecyclerView has no children.
        idle(() -> rv.getAdapter().getItemCount() == rows);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 3000);
        return rv;
    }

    @Test
    public void changeNicknameAndSeeItOnTheMineTab() throws Exception {
        signIn(true);
        UserDataActivity screen = userData();
        ((KeyValueView) screen.findViewById(R.id.user_data_kvv_alert_name)).getEtView().setText("小明爸爸");
        // The title bar's right text saves the edit; the screen finishes only after the save
        // completes, which is what the next idle waits for.
        screen.findViewById(R.id.titlebar_right_text).performClick();
        idle(screen::isFinishing);
        assertEquals("小明爸爸", ProfileRoutes.account(openid).get("name").getAsString());
        // A bare FragmentActivity hosts MineFragment; commitNow attaches it synchronously, so its
        // view and the name loaded for it can be checked at once.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MineFragment mine = MineFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        assertEquals("小明爸爸", ((TextView) mine.getView().findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void changePhoneWithSmsCodeAndWrongCodeIsRefused() throws Exception {
        // Uses the account without a password, so the phone change has to be confirmed by an SMS
        // code.
        signIn(false);
        UserDataActivity screen = userData();
        // Keeps the length and swaps the 138 prefix for 139; for example, 13800004002 becomes
        // 13900004002.
        String newPhone = "139" + phone.substring(3);
        ((KeyValueView) screen.findViewById(R.id.user_data_kvv_alert_phone_number)).getEtView().setText(newPhone);
        // Typing a different number is enough to reveal the code-entry row, before any button is
        // pressed.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_check_view).getVisibility());
        screen.findViewById(R.id.get_code).performClick();
        // Waits for both the code recorded by LoginRoutes and the success toast, so the code
        // exists before the test types it.
        idle(() -> LoginRoutes.lastSms(newPhone) != null && "验证码获取成功！".equals(ShadowToast.getTextOfLatestToast()));
        EditText code = screen.findViewById(R.id.ed_check_code);
        // A fixed wrong code; the refusal toast and the still-open screen are checked without
        // idling, so the rejection happens synchronously on the click.
        code.setText("000000");
        screen.findViewById(R.id.titlebar_right_text).performClick();
        assertEquals("验证码不正确", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        // The real code from LoginRoutes; this time the save goes through and the account record
        // carries the new phone.
        code.setText(LoginRoutes.lastSms(newPhone));
        screen.findViewById(R.id.titlebar_right_text).performClick();
        idle(screen::isFinishing);
        assertEquals(newPhone, ProfileRoutes.account(openid).get("phone").getAsString());
    }

    @Test
    public void changePassword() throws Exception {
        signIn(true);
        UserDataActivity screen = userData();
        // The change-password row is visible for this account, which was created with a password.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_change_password).getVisibility());
        screen.findViewById(R.id.ll_change_password).performClick();
        // The row launches ChangePasswordActivity; its intent is captured here and replayed
        // through open.
        Intent open = next(screen);
        assertEquals(ChangePasswordActivity.class.getName(), open.getComponent().getClassName());
        ChangePasswordActivity change = open(ChangePasswordActivity.class, open);
        ((EditText) change.findViewById(R.id.ed_forget_phones)).setText(phone);
        change.findViewById(R.id.get_code).performClick();
        // The toast text here differs from the one the profile screen shows for the same action,
        // so each flow waits for its own message.
        idle(() -> LoginRoutes.lastSms(phone) != null && "获取验证码成功！".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) change.findViewById(R.id.ed_check_code)).setText(LoginRoutes.lastSms(phone));
        // Submits phone and code; the test then waits for ll_forget_imei to become visible before
        // typing the new password twice.
        change.findViewById(R.id.fl_forget_next).performClick();
        idle(() -> change.findViewById(R.id.ll_forget_imei).getVisibility() == View.VISIBLE);
        ((EditText) change.findViewById(R.id.mine_forget_new_psd)).setText("new123");
        ((EditText) change.findViewById(R.id.mine_forget_cofirm_psd)).setText("new123");
        change.findViewById(R.id.fl_forget_sure).performClick();
        // A successful change sends the user back to ChooseLoginActivity, and the account record
        // then holds new123 as its password.
        assertEquals(ChooseLoginActivity.class.getName(), next(change).getComponent().getClassName());
        assertEquals("new123", ProfileRoutes.account(openid).get("password").getAsString());
    }

    @Test
    public void bindThenUnbindWeChat() throws Exception {
        signIn(true);
        // Installs WeChatApp so the bind row can hand the request off to it.
        WeChatApp.install();
        UserDataActivity screen = profileFromMineTab();
        screen.findViewById(R.id.user_data_kvv_bindwechat_number).performClick();
        Intent request = next(screen);
        // The launched intent must be a WeChat auth request. Answering it with an approval built
        // by LoginRoutes.wxApprove, and opening WXEntryActivity on that answer, binds wxo9001 to
        // the account.
        assertTrue(WeChatApp.isAuthRequest(request));
        open(WXEntryActivity.class, WeChatApp.answer(request, LoginRoutes.wxApprove("wxo9001", "微信爸爸")));
        idle(() -> ProfileRoutes.account(openid).has("wx_openid"));
        // once the binding is read back the row shows the nickname, here and on reopening
        idle(() -> "微信爸爸".equals(field(screen, R.id.user_data_kvv_bindwechat_number)));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.user_data_kvv_bindwechat_number).getVisibility());
        // A second profile screen checks that the nickname also comes from the server on a fresh
        // load, not only from the first screen's state.
        UserDataActivity again = userData();
        idle(() -> "微信爸爸".equals(field(again, R.id.user_data_kvv_bindwechat_number)));
        assertEquals(View.VISIBLE, again.findViewById(R.id.user_data_kvv_bindwechat_number).getVisibility());
        // the same row opens the bound WeChat, which unbinds it
        again.findViewById(R.id.user_data_kvv_bindwechat_number).performClick();
        Intent bound = next(again);
        // The intent to the bound-WeChat screen carries the nickname as the wxNick extra.
        assertEquals("微信爸爸", bound.getStringExtra("wxNick"));
        BindWxMessageActivity unbind = open(BindWxMessageActivity.class, bound);
        unbind.findViewById(R.id.tv_unbind_wx).performClick();
        idle(unbind::isFinishing);
        assertFalse(ProfileRoutes.account(openid).has("wx_openid"));
        // Robolectric does not deliver results between separately built activities, so the unbind
        // screen's result code and intent are handed to the profile here; only then does the row
        // return to 立即绑定.
        shadowOf(again).receiveResult(bound, shadowOf(unbind).getResultCode(), shadowOf(unbind).getResultIntent());
        idle(() -> "立即绑定".equals(field(again, R.id.user_data_kvv_bindwechat_number)));
    }

    /** The main screen's 我的 tab, then its profile header: my profile, once the account's data has arrived. */
    private UserDataActivity profileFromMineTab() throws Exception {
        MainActivity main = Standins.startMain();
        main.findViewById(R.id.rd_menu_mine).performClick();
        main.findViewById(R.id.lin_head).performClick();
        // The profile header on the 我的 tab launches UserDataActivity; its intent is replayed here
        // and the test waits for data as userData does.
        UserDataActivity screen = open(UserDataActivity.class, next(main));
        idle(() -> phone.equals(field(screen, R.id.user_data_kvv_alert_phone_number)));
        return screen;
    }

    @Test
    public void profileOfAnAccountWithoutAvatarFillsIn() throws Exception {
        signIn(true);
        // Removes avator from the live account record before any screen loads it, so the profile
        // is read from an account without that key.
        ProfileRoutes.account(openid).remove("avator");
        UserDataActivity screen = profileFromMineTab();
        // The profile still fills in fully: the WeChat row shows the unbound prompt and the
        // password row is visible.
        idle(() -> "立即绑定".equals(field(screen, R.id.user_data_kvv_bindwechat_number)));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_change_password).getVisibility());
    }

    @Test
    public void logOutAndComeBackToTheLoginChoice() throws Exception {
        signIn(true);
        UserDataActivity screen = userData();
        screen.findViewById(R.id.tv_logout).performClick();
        // Confirms through the dialog's own btn_ok view rather than a standard AlertDialog button.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_ok).performClick();
        assertEquals(ChooseLoginActivity.class.getName(), next(screen).getComponent().getClassName());
        // Logging out leaves a cached device without an IMEI and removes every DeviceInfo row,
        // including the one signIn inserted.
        assertNull(MyApplication.getAppComponent().getDataCache().getDevice().getImei());
        assertEquals(0, GreenDaoManager.getInstance().getSession().getDeviceInfoDao().count());
    }

    @Test
    public void deleteTheAccount() throws Exception {
        signIn(true);
        UserDataActivity screen = userData();
        screen.findViewById(R.id.tv_unregister).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_ok).performClick();
        assertEquals(ChooseLoginActivity.class.getName(), next(screen).getComponent().getClassName());
        // After deletion, ProfileRoutes.account returns null for this openid.
        assertNull(ProfileRoutes.account(openid));
    }

    @Test
    public void editTheChildsProfileWithinThePickersRanges() throws Exception {
        signIn(true);
        // Seeds the child as boy, born 2016-5-1, height 110 and weight 20; the screen's height row
        // showing 110 then signals that this data has loaded.
        ProfileRoutes.childProfile(imei, "boy", "2016-5-1", 110, 20);
        AddWatchActivity screen = open(AddWatchActivity.class, new Intent().putExtra("imei", imei));
        idle(() -> "110".equals(field(screen, R.id.kv_watch_height)));
        // ll_edit switches the screen into edit mode; the rows below open dialogs only after this.
        screen.findViewById(R.id.ll_edit).performClick();

        screen.findViewById(R.id.kv_watch_name).performClick();
        Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.dialog_edit)).setText("小明明");
        name.findViewById(R.id.dialog_postive).performClick();

        screen.findViewById(R.id.kv_watch_birthday).performClick();
        DatePickerDialog birthday = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate takes a zero-based month, so (2015, 5, 1) is June 1st, which the save stores
        // as 2015-6-1.
        birthday.updateDate(2015, 5, 1);
        birthday.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // Each entry is view id, expected picker minimum, maximum, and the value to choose: height
        // 50 to 200, choosing 130; weight 10 to 100, choosing 30.
        int[][] ranges = {{R.id.kv_watch_height, 50, 200, 130}, {R.id.kv_watch_weight, 10, 100, 30}};
        for (int[] r : ranges) {
            screen.findViewById(r[0]).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            NumberPicker picker = dialog.findViewById(R.id.number_picker);
            assertEquals(r[1], picker.getMinValue());
            assertEquals(r[2], picker.getMaxValue());
            picker.setValue(r[3]);
            dialog.findViewById(R.id.dialog_postive).performClick();
        }
        shadowOf(android.os.Looper.getMainLooper()).idle(); // re-arms ButterKnife's click debounce after ll_edit
        // The save sends name, birthday, height and weight together and finishes the screen, then
        // the local DeviceInfo row carries the new name as well.
        screen.findViewById(R.id.ll_save).performClick();
        idle(screen::isFinishing);
        JsonObject child = ProfileRoutes.device(imei);
        assertEquals("小明明", child.get("name").getAsString());
        assertEquals("2015-6-1", child.get("birthday").getAsString());
        assertEquals("130", child.get("height").getAsString());
        assertEquals("30", child.get("weight").getAsString());
        assertEquals("小明明", GreenDaoManager.getInstance().getSession().getDeviceInfoDao().load(imei).getName());
    }

    @Test
    public void seeTheWatchsSmsOpenOneDeleteOne() throws Exception {
        signIn(true);
        // Two messages; the second is newer, and its live record is kept to adjust its time and to
        // watch its read flag.
        ProfileRoutes.watchReceivesSms(imei, "10086", "您的话费余额为20元");
        JsonObject newest = ProfileRoutes.watchReceivesSms(imei, "13600000000", "放学来接你");
        // a time of today whose minute, in float arithmetic (24 bits), comes out wrong
        long sent = newest.get("timestamp").getAsLong() / 86400 * 86400;
        while ((long) ((float) sent * 1000f) / 60000 == sent / 60) sent++;
        // The list row must show exactly what ChatTimeUtil.getNewChatTime gives for the precise
        // millisecond value of this adjusted time.
        newest.addProperty("timestamp", sent);
        DeviceSmsActivity screen = open(DeviceSmsActivity.class, new Intent());
        // The newest message sits in row 0.
        RecyclerView rv = list(screen, R.id.rv_device_sms, 2);
        assertEquals(ChatTimeUtil.getNewChatTime(sent * 1000L),
                ((TextView) rv.getChildAt(0).findViewById(R.id.tv_device_sms_time)).getText().toString());
        rv.getChildAt(0).performClick();
        // Tapping row 0 launches the detail screen; opening it marks that message read on the
        // server, as the next idle shows.
        DeviceSmsDetailActivity detail = open(DeviceSmsDetailActivity.class, next(screen));
        assertEquals("放学来接你", ((TextView) detail.findViewById(R.id.tv_sms_content)).getText().toString());
        idle(() -> "1".equals(newest.get("read").getAsString()));
        // Calls the screen's onItemClick directly for position 1, the older 10086 message, which
        // deletes it from the server and from the list.
        screen.onItemClick(() -> { }, 1, 0, -1);
        idle(() -> ProfileRoutes.sms(imei).size() == 1 && rv.getAdapter().getItemCount() == 1);
        // The single message left is the newest one.
        assertEquals(newest.get("id").getAsString(), ProfileRoutes.sms(imei).get(0).get("id").getAsString());
    }

    @Test
    public void listStoriesSwitchThemOffAndOnDeleteOne() throws Exception {
        signIn(true);
        // Three stories are added in order; row 0 then shows the last one, so the list runs newest
        // first.
        for (String title : new String[]{"小红帽", "三只小猪", "龟兔赛跑"}) ProfileRoutes.watchHasStory(imei, title);
        DeviceStoryActivity screen = open(DeviceStoryActivity.class, new Intent());
        RecyclerView rv = list(screen, R.id.rv_story_dream, 3);
        assertEquals("龟兔赛跑", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_story_title)).getText().toString());
        android.widget.ImageView toggle = screen.findViewById(R.id.iv_story_switch);
        // The switch starts on: the test waits until its drawable was created from ic_toggle_on.
        idle(() -> toggle.getDrawable() != null && shadowOf(toggle.getDrawable()).getCreatedFromResId() == R.mipmap.ic_toggle_on);
        // Each tap flips the switch and the server value follows: first 0, then back to 1.
        for (int expected : new int[]{0, 1}) {
            toggle.performClick();
            idle(() -> Integer.valueOf(expected).equals(ProfileRoutes.storySwitch(imei)));
        }
        // Deleting position 0 leaves two stories on the server and two rows in the list.
        screen.onItemClick(() -> { }, 0, 0, -1);
        idle(() -> ProfileRoutes.stories(imei).size() == 2 && rv.getAdapter().getItemCount() == 2);
    }

    @Test
    public void seeTheCourseTable() throws Exception {
        signIn(true);
        String[][] week = {{"语文", "数学"}, {"英语", "体育"}, {"数学", "美术"}, {"科学", "音乐"}, {"语文", "班会"}};
        // Two periods for five days; week[d][p] is day d's lesson in period p.
        ProfileRoutes.schoolSetsSchedule(imei, new String[]{"08:00-08:45", "08:55-09:40"}, week);
        CourseActivity screen = Standins.openFunction(Standins.startMain(), FunctionConfig.FUN_STUDENT_SCHEDULE, CourseActivity.class);
        TableLayout table = screen.findViewById(R.id.tl_course);
        // Three rows: one header row and one per period.
        idle(() -> table.getChildCount() == 3);
        // Column 0 of each row is not a day, so column n is the nth weekday: header column 5 is
        // 周五, and row 2 column 2 is Tuesday's second lesson, 体育.
        assertEquals("周五", ((TextView) ((TableRow) table.getChildAt(0)).getChildAt(5)).getText().toString());
        assertEquals("体育", ((TextView) ((TableRow) table.getChildAt(2)).getChildAt(2)).getText().toString());
    }

    @Test
    public void editTheSchoolData() throws Exception {
        signIn(true);
        StudentDataActivity screen = Standins.openFunction(Standins.startMain(), FunctionConfig.FUN_STUDENT_INFO, StudentDataActivity.class);
        screen.findViewById(R.id.ll_edit).performClick();
        // Runs the main looper after ll_edit so the next click is accepted, as in the
        // child-profile test.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.kv_watch_school).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_edit)).setText("实验小学");
        dialog.findViewById(R.id.dialog_postive).performClick();
        screen.findViewById(R.id.ll_save).performClick();
        idle(screen::isFinishing);
        // The school name is saved on the student record under schoolName.
        assertEquals("实验小学", ProfileRoutes.student(imei).get("schoolName").getAsString());
    }

    private static String buyFirst(Activity screen) throws InterruptedException {
        ListView offers = screen.findViewById(R.id.lv_offers);
        // Each payment screen must list exactly three offers.
        assertEquals(3, offers.getAdapter().getCount());
        // Clears earlier toasts so the wait below sees only the toast this purchase raises.
        ShadowToast.reset();
        // The row view comes from the adapter, because the ListView has not been laid out and has
        // no children.
        offers.performItemClick(offers.getAdapter().getView(0, null, offers), 0, 0);
        idle(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void topUpAndVipShowOffersAndAPurchaseAnswersUnpaid() throws Exception {
        signIn(true);
        MainActivity main = Standins.startMain();
        // While BillingService is unpaid, buying on either screen ends with 支付未完成.
        assertEquals("支付未完成", buyFirst(Standins.openFunction(main, FunctionConfig.FUN_RECHARGE, TopUpActivity.class)));
        assertEquals("支付未完成", buyFirst(Standins.openFunction(main, FunctionConfig.FUN_VIP_SERVICE, HHTVipServiceActivity.class)));
        // After switching BillingService to paid, the same purchase ends with 支付成功.
        BillingService.setPaid(true);
        assertEquals("支付成功", buyFirst(Standins.openFunction(main, FunctionConfig.FUN_VIP_SERVICE, HHTVipServiceActivity.class)));
    }

    @Test
    public void trafficQueryShowsTheWatchsAnswerAndClears() throws Exception {
        signIn(true);
        org.robolectric.android.controller.ActivityController<CheckTrafficActivity> controller = Robolectric.buildActivity(
                CheckTrafficActivity.class, new Intent(RuntimeEnvironment.getApplication(), CheckTrafficActivity.class)).setup();
        CheckTrafficActivity screen = controller.get();
        // Sends the traffic query; the toast confirms it was sent, and the list is still empty at
        // that point.
        screen.findViewById(R.id.fb_query_traffic).performClick();
        RecyclerView list = screen.findViewById(R.id.rv_traffic);
        idle(() -> "已发送查询，请稍候".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // the watch's answer arrives as a CostFlow push; the screen reloads when it comes back to the front
        controller.pause().resume();
        // The reload after resume shows one entry, and its text mentions 流量.
        idle(() -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.tv_traffic_content)).getText().toString().contains("流量"));
        // The title bar's right text clears the list, leaving the adapter empty.
        screen.findViewById(com.lk.baselibrary.R.id.titlebar_right_text).performClick();
        idle(() -> list.getAdapter().getItemCount() == 0);
    }
}
