/*
 * Checks each way into the app from the login choice: a test seeds accounts on the CloudServer
 * returned by Standins.start, builds the screens with Robolectric and drives their views by id.
 * Network replies come back asynchronously, so each step waits with Standins.idleUntil before it
 * asserts on the next started activity, the latest toast, the greenDAO user and watch tables or
 * the LOGIN_TYPE preference. The SMS code comes from LoginRoutes, and WeChat replies are built by
 * WeChatApp and delivered by opening WXEntryActivity. Activity results are handed back by hand
 * with receiveResult, because the screens are built separately rather than started by each other.
 */
package com.syronix.iot.watch;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrelix.mine.function.fogetpassword.ForgetPasswordActivity;
import com.dorrelix.mine.function.web.WebActivity;
import com.google.gson.JsonObject;
import com.lk.baselibrary.dao.UserInfo;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.midezo.adddevice.activity.register.RegisterActivity;
import com.syronix.iot.watch.activities.main.MainActivity;
import com.syronix.iot.watch.login.LoginActivity;
import com.syronix.iot.watch.wxapi.ChooseLoginActivity;
import com.syronix.iot.watch.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.CloudServer;
import standin.LoginRoutes;
import standin.WeChatApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The ways in from the login choice, against the stand-in cloud, SMS service and WeChat. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Server for the current test; tests seed accounts and watch bindings on it before opening any
     * screen.
     */
    private CloudServer cloud;

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each test starts from whatever Standins.start returns and
        // seeds only what it needs.
        cloud = Standins.start();
    }

    /**
     * setup() takes the activity through create, start and resume so its views exist; tests pass a
     * null intent when the screen needs no extras.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The one-element array lets the lambda keep what it read, because getNextStartedActivity
     * removes the intent it returns and a second call would not see it again. If nothing is
     * started during the wait, the slot stays null and the caller's getComponent() throws.
     */
    private static Intent next(Activity from) throws InterruptedException {
        Intent[] next = new Intent[1];
        Standins.idleUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * The extra picks the screen's mode: tests use 3 for phone-and-password login and 4 for
     * SMS-code login, and the same numbers are later read back as the stored login type.
     */
    private static LoginActivity login(int type) {
        return open(LoginActivity.class, new Intent().putExtra("LOGIN_TYPE", type));
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Asks for a code on the screen and returns the one the SMS stand-in sent to the phone. */
    private static String smsCode(Activity activity, int getCodeId, String phone) throws InterruptedException {
        // Waiting for both the recorded SMS and the success toast means the screen has handled the
        // reply before the caller types the code.
        activity.findViewById(getCodeId).performClick();
        Standins.idleUntil(() -> LoginRoutes.lastSms(phone) != null && "验证码获取成功！".equals(ShadowToast.getTextOfLatestToast()));
        return LoginRoutes.lastSms(phone);
    }

    private static int loginType() {
        // Returns -1 when no login has written the preference yet.
        return PreferenceManager.getDefaultSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication()).getInt("LOGIN_TYPE", -1);
    }

    @Test
    public void registerWithSmsCodeReturnsToLoginAndTheAccountLogsIn() throws Exception {
        // Starts in code mode, so the later check that the password field is visible shows the
        // registration result switched the screen.
        LoginActivity login = login(4);
        login.findViewById(R.id.tv_login_register).performClick();
        // Kept so receiveResult can be matched against the request that opened RegisterActivity.
        Intent open = shadowOf(login).getNextStartedActivity();
        RegisterActivity register = open(RegisterActivity.class, open);
        type(register, R.id.ed_register_phones, "13900000001");
        type(register, R.id.ed_check_code, smsCode(register, R.id.get_code, "13900000001"));
        type(register, R.id.ed_register_psw, "pass001");
        type(register, R.id.ed_register_confirm_psw, "pass001");
        ((CheckBox) register.findViewById(R.id.yingsi_checkbox)).setChecked(true);
        register.findViewById(R.id.fb_login2).performClick();
        Standins.idleUntil(register::isFinishing);

        // Registration finishes with result code 667, and the same code is passed to the login
        // screen below.
        assertEquals(667, shadowOf(register).getResultCode());
        // Robolectric does not carry results between activities built on their own, so the
        // registration result intent is delivered to the login screen here.
        shadowOf(login).receiveResult(open, 667, shadowOf(register).getResultIntent());
        assertEquals("13900000001", ((EditText) login.findViewById(R.id.ed_login_phone)).getText().toString());
        assertEquals(View.VISIBLE, login.findViewById(R.id.ed_login_password).getVisibility());
        // No password is typed, so this login depends on what the registration result put on the
        // login screen.
        login.findViewById(R.id.fb_login).performClick();
        assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
    }

    @Test
    public void passwordLoginStoresUserAndWatchesAndOpensMain() throws Exception {
        // addAccount returns the account as JSON; its openid is what the stored user and watch
        // bindings are keyed by.
        JsonObject account = cloud.addAccount("13900000002", "pass002");
        cloud.bindWatch(account.get("openid").getAsString(), "860000000000021", "小红的手表");
        LoginActivity login = login(3);
        type(login, R.id.ed_login_phone, "13900000002");
        type(login, R.id.ed_login_password, "pass002");
        login.findViewById(R.id.fb_login).performClick();

        assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
        // unique() fails when more than one user row exists, so this also checks that the login
        // saved exactly one user.
        UserInfo user = GreenDaoManager.getInstance().getSession().getUserInfoDao().queryBuilder().unique();
        assertEquals(account.get("openid").getAsString(), user.getOpenid());
        // The login type is checked twice: once on the stored user and once in the default shared
        // preferences.
        assertEquals(3, user.getLoginType());
        assertEquals(3, loginType());
        // The watch bound on the server must reach the local device table under its IMEI, with its
        // name.
        assertEquals("小红的手表", GreenDaoManager.getInstance().getSession().getDeviceInfoDao().load("860000000000021").getName());
    }

    @Test
    public void smsCodeLoginFromTheLoginChoice() throws Exception {
        cloud.addAccount("13900000003", "pass003");
        ChooseLoginActivity choose = open(ChooseLoginActivity.class, null);
        ((CheckBox) choose.findViewById(R.id.yingsi_login_checkbox)).setChecked(true);
        choose.findViewById(R.id.btn_login_phone).performClick();
        LoginActivity login = open(LoginActivity.class, shadowOf(choose).getNextStartedActivity());
        // Arriving from the phone button shows the code-entry row.
        assertEquals(View.VISIBLE, login.findViewById(R.id.ll_login_code).getVisibility());
        type(login, R.id.ed_login_phone, "13900000003");
        String code = smsCode(login, R.id.tv_login_get_code, "13900000003");

        // Whichever code was sent, the value typed here always differs from it, so the first
        // attempt is refused.
        type(login, R.id.ed_login_code, code.equals("123456") ? "654321" : "123456");
        login.findViewById(R.id.fb_login).performClick();
        assertEquals("验证码不正确", ShadowToast.getTextOfLatestToast());
        type(login, R.id.ed_login_code, code);
        login.findViewById(R.id.fb_login).performClick();
        assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
        assertEquals(4, loginType());
        // A successful login also closes the login choice behind it.
        assertTrue(choose.isFinishing());
    }

    @Test
    public void wrongPasswordOrUnknownPhoneShowsTheMessageAndStays() throws Exception {
        cloud.addAccount("13900000004", "pass004");
        LoginActivity login = login(3);
        type(login, R.id.ed_login_phone, "13900000004");
        type(login, R.id.ed_login_password, "wrong");
        login.findViewById(R.id.fb_login).performClick();
        // Waits for the reply's toast and only then asserts, so a slow reply cannot be mistaken
        // for a wrong message.
        Standins.idleUntil(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());

        // The password field still holds "wrong"; only the phone changes, to one that was never
        // registered.
        type(login, R.id.ed_login_phone, "13900000099");
        login.findViewById(R.id.fb_login).performClick();
        Standins.idleUntil(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());
        // Neither failure may start another screen or close the login screen.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void resetForgottenPasswordThenLogInWithTheNewOne() throws Exception {
        cloud.addAccount("13900000005", "old005");
        LoginActivity login = login(3);
        // The forgotten-password link must open ForgetPasswordActivity.
        login.findViewById(R.id.tv_login_forget).performClick();
        Intent open = shadowOf(login).getNextStartedActivity();
        assertEquals(ForgetPasswordActivity.class.getName(), open.getComponent().getClassName());
        ForgetPasswordActivity forget = open(ForgetPasswordActivity.class, open);
        type(forget, R.id.ed_forget_phones, "13900000005");
        type(forget, R.id.ed_check_code, smsCode(forget, R.id.get_code, "13900000005"));
        forget.findViewById(R.id.fl_forget_next).performClick();
        // A correct code reveals the section holding the two new-password fields.
        Standins.idleUntil(() -> forget.findViewById(R.id.ll_forget_imei).getVisibility() == View.VISIBLE);
        type(forget, R.id.mine_forget_new_psd, "new005");
        type(forget, R.id.mine_forget_cofirm_psd, "new005");
        forget.findViewById(R.id.fl_forget_sure).performClick();
        // Closing after submit is the signal that the reset finished; the toast is read only once
        // it has happened.
        Standins.idleUntil(forget::isFinishing);
        assertEquals("重置成功", ShadowToast.getTextOfLatestToast());

        // The original login screen is still alive and is reused with the new password.
        type(login, R.id.ed_login_phone, "13900000005");
        type(login, R.id.ed_login_password, "new005");
        login.findViewById(R.id.fb_login).performClick();
        assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
    }

    @Test
    public void forgottenPasswordCodeThatWasNeverRequestedIsRefused() throws Exception {
        cloud.addAccount("13900000007", "old007");
        LoginActivity login = login(3);
        login.findViewById(R.id.tv_login_forget).performClick();
        ForgetPasswordActivity forget = open(ForgetPasswordActivity.class, shadowOf(login).getNextStartedActivity());
        type(forget, R.id.ed_forget_phones, "13900000007");
        // No code was ever requested for this phone, so "0" cannot match one.
        type(forget, R.id.ed_check_code, "0");
        forget.findViewById(R.id.fl_forget_next).performClick();
        // Waits for either outcome, a toast or the next section, so a wrongly accepted code ends
        // the wait too and fails on the next assert.
        Standins.idleUntil(() -> ShadowToast.getLatestToast() != null || forget.findViewById(R.id.ll_forget_imei).getVisibility() == View.VISIBLE);
        assertTrue(forget.findViewById(R.id.ll_forget_imei).getVisibility() != View.VISIBLE);
        assertEquals("验证码不正确", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Shared by both WeChat tests: WeChatApp.install runs before the button is tapped, and the
     * privacy box is ticked, so the tap sends an auth request, which is returned for the caller to
     * answer.
     */
    private static Intent weChatRequest(ChooseLoginActivity choose) throws InterruptedException {
        WeChatApp.install();
        ((CheckBox) choose.findViewById(R.id.yingsi_login_checkbox)).setChecked(true);
        choose.findViewById(R.id.btn_login_wechat).performClick();
        Intent request = next(choose);
        assertTrue(WeChatApp.isAuthRequest(request));
        return request;
    }

    @Test
    public void weChatLoginReachesMainOnceWeChatApproves() throws Exception {
        ChooseLoginActivity choose = open(ChooseLoginActivity.class, null);
        // answer turns the request into the reply intent; wxApprove supplies the WeChat identifier
        // and the name that should become both the user name and the WeChat name.
        Intent back = WeChatApp.answer(weChatRequest(choose), LoginRoutes.wxApprove("wxo0001", "微信家长"));
        // Opening WXEntryActivity with the reply is how the approval reaches the app; the main
        // screen is then started from the login choice.
        open(WXEntryActivity.class, back);
        assertEquals(MainActivity.class.getName(), next(choose).getComponent().getClassName());
        assertEquals("微信家长", GreenDaoManager.getInstance().getSession().getUserInfoDao().queryBuilder().unique().getName());
        assertEquals("微信家长", GreenDaoManager.getInstance().getSession().getUserInfoDao().queryBuilder().unique().getWxName());
        // 2 is the login type recorded for WeChat logins.
        assertEquals(2, loginType());
        assertTrue(choose.isFinishing());
    }

    @Test
    public void cancelledWeChatLoginStaysOnTheLoginChoice() throws Exception {
        ChooseLoginActivity choose = open(ChooseLoginActivity.class, null);
        // A null answer stands for a cancelled authorisation.
        Intent back = WeChatApp.answer(weChatRequest(choose), null);
        WXEntryActivity entry = open(WXEntryActivity.class, back);

        assertTrue(entry.isFinishing());
        // This wait is expected to run out: false means nothing was started from the login choice
        // and it stayed open for the whole wait.
        assertFalse(Standins.idleUntil(() -> shadowOf(choose).getNextStartedActivity() != null || choose.isFinishing()));
        // A cancelled login must not save a user row.
        assertEquals(0, GreenDaoManager.getInstance().getSession().getUserInfoDao().count());
    }

    /**
     * Clicks the ClickableSpan covering the first character of the title inside the text view. The
     * title must appear in the text and carry a span there, otherwise indexing the span array
     * throws.
     */
    private static Intent clickLink(Activity activity, int textId, String title) {
        TextView text = activity.findViewById(textId);
        Spanned spanned = (Spanned) text.getText();
        int at = spanned.toString().indexOf(title);
        spanned.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(text);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void agreementPagesOpenFromTheLoginChoiceAndFromRegister() throws Exception {
        ChooseLoginActivity choose = open(ChooseLoginActivity.class, null);
        Intent open = clickLink(choose, R.id.tv_agree_with_privacy, "《用户服务协议》");
        // The user-agreement link opens the web screen with WEBTYPE 3; the child-privacy link on
        // registration uses 6.
        assertEquals(3, open.getIntExtra("WEBTYPE", 0));
        WebActivity page = open(WebActivity.class, open);
        // The WebView's last loaded URL shows which page WEBTYPE 3 maps to.
        assertTrue(shadowOf((WebView) page.findViewById(R.id.wv_web)).getLastLoadedUrl().endsWith("app/agreement.html"));

        // Registration is opened on its own, with no intent, to check its own link text.
        RegisterActivity register = open(RegisterActivity.class, null);
        open = clickLink(register, R.id.tv_user_book, "《儿童隐私政策》");
        assertEquals(WebActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(6, open.getIntExtra("WEBTYPE", 0));
    }

    @Test
    public void loginOffLineClearsTheStoredUserAndWatches() throws Exception {
        JsonObject account = cloud.addAccount("13900000006", "pass006");
        // A stored user and one watch are put in place first, so the wipe has something to remove.
        Standins.storeUser(account);
        com.lk.baselibrary.dao.DeviceInfo watch = new com.lk.baselibrary.dao.DeviceInfo();
        watch.setImei("860000000000061");
        GreenDaoManager.getInstance().getSession().getDeviceInfoDao().insertOrReplace(watch);

        // The loginOffLine extra makes the login choice clear the stored session when it opens.
        open(ChooseLoginActivity.class, new Intent().putExtra("loginOffLine", true));
        // Waits on the watch table emptying, then checks both the user and watch tables are empty.
        Standins.idleUntil(() -> GreenDaoManager.getInstance().getSession().getDeviceInfoDao().count() == 0);
        assertEquals(0, GreenDaoManager.getInstance().getSession().getUserInfoDao().count());
        assertEquals(0, GreenDaoManager.getInstance().getSession().getDeviceInfoDao().count());
    }
}
