/*
 * Exercises the "mine" tab and the screens it leads to. setUp gives every test an account with one
 * watch, bound on the CloudServer and written to the local device table, plus a stored user with a
 * display name. MineRoutes holds the server-side lists (messages, notices, follow requests, video
 * calls, sign-ins, FAQ, releases, real-name forms) that tests seed beforehand and inspect
 * afterwards. The tab is hosted in a bare FragmentActivity, and other screens are built directly
 * with Robolectric. Replies arrive asynchronously, so tests poll with Standins.idleUntil, and they
 * lay out lists by hand before reading or clicking rows.
 */
package com.syronix.iot.watch;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrelix.mine.function.home.MineFragment;
import com.dorrelix.mine.function.msg.MsgActivity;
import com.dorrelix.mine.function.normal_question.NormalQesActivity;
import com.dorrelix.mine.function.normal_question.QuestionDetailActivity;
import com.dorrelix.mine.function.question_list.QuestionListActivity;
import com.dorrelix.mine.function.real_name_auth.RealNameActivity;
import com.dorrelix.mine.function.sign.SignActivity;
import com.dorrelix.mine.function.sign.views.CalendarCardView;
import com.google.gson.JsonObject;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lk.baselibrary.dao.UserInfo;
import com.lk.baselibrary.managers.GreenDaoManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import standin.CloudServer;
import standin.MineRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The "mine" tab and the screens it opens, against the stand-in cloud. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    /**
     * One day in milliseconds: 24 × 3600 = 86,400 as an int, then × 1000L gives 86,400,000 as a
     * long.
     */
    private static final long DAY = 24 * 3600 * 1000L;
    private CloudServer cloud;
    /**
     * The JSON the cloud returned for the account; the logout test reads its accesstoken again
     * afterwards to see it change.
     */
    private JsonObject account;
    private String openid;

    @Before
    public void setUp() throws Exception {
        cloud = Standins.start();
        // MineRoutes is used through static calls, so its lists are reset before each test seeds
        // its own rows.
        MineRoutes.reset();
        // ButterKnife's click debounce is re-armed by a post to the main looper; a previous test's queue is dropped
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The static flag is set back on directly, so the first performClick of this test is not
        // swallowed.
        enabled.set(null, true);
        account = cloud.addAccount("13800000013", "secret13");
        openid = account.get("openid").getAsString();
        // The watch is bound on the server and also written locally, because screens take the
        // watch name from the local table.
        cloud.bindWatch(openid, "860000000000013", "小红的手表");
        com.lk.baselibrary.dao.DeviceInfo watch = new com.lk.baselibrary.dao.DeviceInfo();
        watch.setImei("860000000000013");
        watch.setName("小红的手表");
        watch.setOpenid(openid);
        GreenDaoManager.getInstance().getSession().getDeviceInfoDao().insertOrReplace(watch);
        // storeUser returns the saved user; the display name is set afterwards and written again,
        // so it replaces the stored row.
        UserInfo user = Standins.storeUser(account);
        user.setName("小红妈妈");
        GreenDaoManager.getInstance().getSession().getUserInfoDao().insertOrReplace(user);
    }

    /**
     * commitNow attaches the fragment synchronously, so getView() is usable as soon as this
     * returns.
     */
    private MineFragment mineTab() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MineFragment mine = MineFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        return mine;
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** The dialog shown last, once its show callbacks (which wire its buttons) have run. */
    private static AlertDialog latestDialog() {
        // Running the main looper lets the dialog's pending show work finish before its buttons
        // are used.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static boolean toasted(String text) throws InterruptedException {
        // Returns idleUntil's result, so callers can assert on whether the toast appeared within
        // the wait.
        return Standins.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Video-call rows take their time under "time" and every other list under "timestamp". The
     * object MineRoutes.add returns is handed back, and callers add further fields to it after
     * this call.
     */
    private JsonObject row(String list, String id, double stamp, int read) {
        JsonObject row = new JsonObject();
        row.addProperty("id", id);
        row.addProperty(list.equals("videoCall") ? "time" : "timestamp", stamp);
        row.addProperty("read", read);
        return MineRoutes.add(list, openid, row);
    }

    private static List<String> texts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        // RecyclerView binds only the rows that fit, so it is laid out 1080 by 20000 pixels to
        // create every row the tests use. Only laid-out children are read, and clicking a row
        // needs this call first.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return out;
    }

    /**
     * pending_intent picks the opening page: tests use 0 for alarm messages, 1 for follow requests
     * and 2 for notices.
     */
    private MsgActivity messageCentre(int page) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MsgActivity.class).putExtra("pending_intent", page);
        return Robolectric.buildActivity(MsgActivity.class, intent).setup().get();
    }

    private List<String> ids(String list) {
        // IDs in the order MineRoutes returns them, so tests can check which rows a delete kept.
        return MineRoutes.rows(list, openid).stream().map(r -> r.get("id").getAsString()).collect(Collectors.toList());
    }

    @Test
    public void profileShowsNameMaskedPhoneAndAvatar() throws Exception {
        View view = mineTab().getView();
        assertEquals("小红妈妈", ((TextView) view.findViewById(R.id.name)).getText().toString());
        assertEquals("号码：13800000013", ((TextView) view.findViewById(R.id.phonenumber)).getText().toString());
        assertNotNull(((ImageView) view.findViewById(R.id.head)).getDrawable());
    }

    @Test
    public void clearCacheEmptiesCacheDir() throws Exception {
        // 4096 bytes is 4096 / 1024 = 4 KB, which the success toast reports as "4.00KB".
        File junk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk.bin");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[4096]);
        }
        MineFragment mine = mineTab();
        mine.getView().findViewById(R.id.rl_clear_cache).performClick();
        latestDialog().findViewById(R.id.btn_ok).performClick();
        assertEquals("成功清除缓存:4.00KB", ShadowToast.getTextOfLatestToast());
        assertFalse(junk.exists());
    }

    @Test
    public void logOutEndsSessionWipesWatchesAndOpensLoginChoice() throws Exception {
        // Read before logout; the same JSON object is compared afterwards, so a different token
        // there shows the server replaced it.
        String token = account.get("accesstoken").getAsString();
        MineFragment mine = mineTab();
        mine.getView().findViewById(R.id.exit).performClick();
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Activity host = mine.getActivity();
        // Waits until the tab's host either starts a screen or finishes, then requires that it
        // finished.
        assertTrue(Standins.idleUntil(() -> shadowOf(host).getNextStartedActivity() != null || host.isFinishing()));
        assertTrue(host.isFinishing());
        assertEquals(0, GreenDaoManager.getInstance().getSession().getDeviceInfoDao().count());
        assertFalse(token.equals(account.get("accesstoken").getAsString()));
    }

    @Test
    public void mainScreenOffersTheNewerVersionTheCloudPublished() throws Exception {
        // Publishes version "9.9.9" with code 99 and a download URL, so the app sees a newer
        // release.
        MineRoutes.publish("9.9.9", 99, "http://127.0.0.1/app-9.9.9.apk");
        Standins.clearTabs();
        org.robolectric.android.controller.ActivityController<com.syronix.iot.watch.activities.main.MainActivity> main =
                Robolectric.buildActivity(com.syronix.iot.watch.activities.main.MainActivity.class, Standins.welcomeNext()).setup();
        // Waits until an alert dialog exists and is showing before reading its message.
        assertTrue(Standins.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()));
        assertTrue(shadowOf(latestDialog()).getMessage().toString().contains("9.9.9"));
        // The main screen is torn down and the MQTT client disconnected through MqttConfig before
        // the test ends.
        main.pause().stop().destroy();
        com.lk.baselibrary.mqtt.MqttConfig.getInstance().disconet();
    }

    @Test
    public void updateCheckSaysLatestThenOffersNewerVersion() throws Exception {
        MineFragment mine = mineTab();
        // The condition never holds, so this runs the looper for the whole wait and lets the tab's
        // startup work finish before the button is tapped.
        Standins.idleUntil(() -> false);
        mine.getView().findViewById(R.id.tv_mine_version_update).performClick();
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());

        MineRoutes.publish("9.9.9", 99, "http://127.0.0.1/app-9.9.9.apk");
        // A new tab instance is built after publishing; its red dot becoming visible shows it saw
        // the newer release.
        MineFragment again = mineTab();
        View dot = again.getView().findViewById(R.id.dot);
        assertTrue(Standins.idleUntil(() -> dot.getVisibility() == View.VISIBLE));
        again.getView().findViewById(R.id.tv_mine_version_update).performClick();
        AlertDialog update = latestDialog();
        assertTrue(update.isShowing());
        assertTrue(shadowOf(update).getMessage().toString().contains("9.9.9"));
        // The negative button must dismiss the dialog once the looper has run.
        update.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(update.isShowing());
    }

    @Test
    public void alarmMessagesComeTenAtATimeGroupedByDay() throws Exception {
        long now = System.currentTimeMillis();
        // Twelve low-battery rows: m0 to m5 are today, one second apart, and m6 to m11 are one day
        // earlier. Battery runs from 10 for m0 up to 21 for m11.
        for (int i = 0; i < 12; i++) {
            JsonObject m = row("message", "m" + i, now - (i < 6 ? i * 1000 : DAY + i * 1000), 1);
            m.addProperty("type", "lowBattery");
            m.addProperty("imei", "860000000000013");
            m.addProperty("battery", String.valueOf(10 + i));
        }
        MsgActivity centre = messageCentre(0);
        RecyclerView list = centre.findViewById(R.id.swipe_target);
        // Only ten rows arrive before a load-more.
        assertTrue(Standins.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10));
        RecyclerView.Adapter<?> rows = list.getAdapter();
        // View types mark position within a day: 1 on a day's first row (m0 and m6), 3 on its last
        // loaded row (m5, and m9 while only ten are loaded).
        assertEquals(List.of(1, 3, 1, 3), List.of(rows.getItemViewType(0), rows.getItemViewType(5), rows.getItemViewType(6), rows.getItemViewType(9)));
        ((TwinklingRefreshLayout) centre.findViewById(R.id.tk_refresh_layout)).startLoadMore();
        assertTrue(Standins.idleUntil(() -> list.getAdapter().getItemCount() == 12));
        // After the last two rows load, m9 is no longer the day's last row and becomes type 2, and
        // m11 takes type 3.
        assertEquals(List.of(2, 3), List.of(rows.getItemViewType(9), rows.getItemViewType(11)));
        // The alarm text is built from the watch name in the local table and m0's battery of 10.
        assertTrue(texts(list, R.id.tv_msg).contains("【小红的手表】设备当前电量10%"));
    }

    @Test
    public void alarmMessageTapMarksReadAndDeleteRemovesOnlySelected() throws Exception {
        long now = System.currentTimeMillis();
        for (int i = 0; i < 3; i++) {
            // Three unread SOS rows, with m0 the newest.
            row("message", "m" + i, now - i * 1000, 0).addProperty("type", "sos");
        }
        MsgActivity centre = messageCentre(0);
        RecyclerView list = centre.findViewById(R.id.swipe_target);
        assertTrue(Standins.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3));
        // Lays out the list so row children exist to click.
        texts(list, R.id.tv_msg);
        list.getChildAt(0).performClick();
        // Tapping the first row, m0, must set read to 1 on the server.
        assertTrue(Standins.idleUntil(() -> MineRoutes.rows("message", openid).get(0).get("read").getAsInt() == 1));

        // The title-bar text switches to selection mode; rows 1 and 2 are then selected, so only
        // m0 may survive the delete.
        centre.findViewById(R.id.titlebar_right_text).performClick();
        texts(list, R.id.tv_msg);
        list.getChildAt(1).performClick();
        list.getChildAt(2).performClick();
        click(centre, R.id.tv_msg_delete);
        assertTrue(Standins.idleUntil(() -> ids("message").size() == 1));
        assertEquals("m0", ids("message").get(0));
    }

    @Test
    public void noticesAreListed() throws Exception {
        JsonObject n = row("notification", "n1", System.currentTimeMillis(), 0);
        n.addProperty("type", "systemUpdate");
        n.addProperty("content", "系统将于今晚升级");
        MsgActivity centre = messageCentre(2);
        RecyclerView list = centre.findViewById(R.id.rv_content);
        assertTrue(Standins.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1));
        assertEquals("系统将于今晚升级", texts(list, R.id.tv_msg).get(0));
        assertEquals("系统通知", texts(list, R.id.tv_title).get(0));
    }

    @Test
    public void followRequestsAreAcceptedAndRefused() throws Exception {
        // A second account acts as the applicant, so accepting can be checked against its watch
        // bindings.
        String applicant = cloud.addAccount("13900000099", "pw").get("openid").getAsString();
        for (String id : new String[]{"f1", "f2"}) {
            // f1 is one second newer than f2, so f1 is listed first.
            JsonObject f = row("attention", id, System.currentTimeMillis() - (id.equals("f1") ? 0 : 1000), 0);
            f.addProperty("imei", "860000000000013");
            f.addProperty("name", "小红的手表");
            f.addProperty("phone", "13900000099");
            // attention 1 is pending; the asserts below expect 2 after accepting and 3 after
            // refusing.
            f.addProperty("attention", 1);
            f.addProperty("applicant", applicant);
        }
        MsgActivity centre = messageCentre(1);
        RecyclerView list = centre.findViewById(R.id.rv_msg);
        assertTrue(Standins.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));
        texts(list, R.id.tv_msg);
        list.getChildAt(0).findViewById(R.id.btn_agree).performClick();
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(Standins.idleUntil(() -> MineRoutes.rows("attention", openid).get(0).get("attention").getAsInt() == 2));
        // Accepting binds the watch to the applicant on the server.
        assertTrue(MineRoutes.bindings(cloud, applicant).contains("860000000000013"));

        // Row labels must follow: the first accepted and the second still pending.
        assertTrue(Standins.idleUntil(() -> texts(list, R.id.tv_vice_msg).equals(List.of("已同意", "待审核"))));
        list.getChildAt(1).findViewById(R.id.btn_refuse).performClick();
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(Standins.idleUntil(() -> MineRoutes.rows("attention", openid).get(1).get("attention").getAsInt() == 3));
        assertTrue(Standins.idleUntil(() -> texts(list, R.id.tv_vice_msg).equals(List.of("已同意", "已拒绝"))));
    }

    @Test
    public void callLogDeletesOneEntry() throws Exception {
        long now = System.currentTimeMillis();
        for (int i = 0; i < 3; i++) {
            JsonObject c = row("videoCall", "v" + i, now - i * 1000, 1);
            c.addProperty("name", "小红的手表");
            c.addProperty("imei", "860000000000013");
            c.addProperty("openid", openid);
        }
        MsgActivity centre = messageCentre(0);
        ((androidx.viewpager.widget.ViewPager) centre.findViewById(R.id.vp_msg)).setCurrentItem(3);
        RecyclerView list = (RecyclerView) ((ViewGroup) centre.findViewById(R.id.vp_msg)).getChildAt(3).findViewById(R.id.rv_content);
        assertTrue(Standins.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3));
        // The message text joins the watch name and its IMEI.
        assertEquals("小红的手表(860000000000013)给你拨打了视频通话", texts(list, R.id.tv_msg).get(0));
        centre.findViewById(R.id.titlebar_right_text).performClick();
        texts(list, R.id.tv_msg);
        list.getChildAt(1).performClick();
        click(centre, R.id.tv_msg_delete);
        assertTrue(Standins.idleUntil(() -> ids("videoCall").size() == 2));
        // Only the selected middle row, v1, is deleted.
        assertEquals(List.of("v0", "v2"), ids("videoCall"));
        assertTrue(Standins.idleUntil(() -> list.getAdapter().getItemCount() == 2));
    }

    @Test
    public void signInTodayMarksTheDayBesideEarlierOnes() throws Exception {
        // The US locale keeps the digits ASCII for parsing: substring(8) is the day of the month,
        // and substring(0, 8) is the "yyyy-MM-" prefix.
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String today = f.format(new Date());
        int dayOfMonth = Integer.parseInt(today.substring(8));
        // Day 1 is seeded only when today is later in the month, so the seeded day never coincides
        // with today.
        if (dayOfMonth > 1) MineRoutes.addSignDay(openid, today.substring(0, 8) + "01");
        SignActivity sign = Robolectric.buildActivity(SignActivity.class).setup().get();
        // Opening the screen signs in for today and shows a dialog reporting 5 points.
        assertTrue(Standins.idleUntil(() -> latestDialog() != null));
        assertEquals("签到成功,获得积分:5", shadowOf(latestDialog()).getMessage().toString());
        List<String> expected = dayOfMonth > 1 ? List.of("1", String.valueOf(dayOfMonth)) : List.of("1");
        TextView total = sign.findViewById(R.id.sign_calendar_sign_duty_day_tv);
        // Each signed day counts 5: on the 15th, days 1 and 15 give "10", and on the 1st only
        // today gives "5".
        assertTrue(Standins.idleUntil(() -> String.valueOf(expected.size() * 5).equals(total.getText().toString())));
        CalendarCardView calendar = sign.findViewById(R.id.sign_calendar_card_view);
        List<String> marked = new ArrayList<>();
        // Child 0 of the calendar is skipped; each later child is a week row whose selected cells
        // are the marked days.
        for (int r = 1; r < calendar.getChildCount(); r++) {
            ViewGroup week = (ViewGroup) calendar.getChildAt(r);
            for (int c = 0; c < week.getChildCount(); c++) {
                if (week.getChildAt(c).isSelected()) marked.add(((TextView) week.getChildAt(c)).getText().toString());
            }
        }
        assertEquals(expected, marked);
    }

    @Test
    public void faqCategoryOpensItsQuestionsAndOneAnswer() throws Exception {
        MineRoutes.addCategory("c1", "绑定问题");
        MineRoutes.addQuestion("c1", "1", "手表怎么绑定？", "扫描手表上的二维码即可绑定。", true);
        MineRoutes.addQuestion("c1", "2", "可以绑定几块手表？", "一个账号可以绑定多块手表。", false);
        NormalQesActivity faq = Robolectric.buildActivity(NormalQesActivity.class).setup().get();
        ViewGroup entries = faq.findViewById(R.id.ll_categorys);
        // The category entry is the second child, at index 1.
        assertTrue(Standins.idleUntil(() -> entries.getChildCount() == 2));
        assertEquals("绑定问题", ((TextView) entries.getChildAt(1)).getText().toString());
        entries.getChildAt(1).performClick();

        Intent next = shadowOf(faq).getNextStartedActivity();
        QuestionListActivity questions = Robolectric.buildActivity(QuestionListActivity.class, next).setup().get();
        RecyclerView list = questions.findViewById(R.id.rv_questions);
        assertTrue(Standins.idleUntil(() -> list.getAdapter().getItemCount() == 2));
        assertEquals("绑定问题", ((TextView) questions.findViewById(R.id.tv_category)).getText().toString());
        // Lays out the question rows so the second can be clicked.
        texts(list, android.R.id.text1);
        list.getChildAt(1).performClick();

        Intent detail = shadowOf(questions).getNextStartedActivity();
        assertEquals(QuestionDetailActivity.class.getName(), detail.getComponent().getClassName());
        QuestionDetailActivity answer = Robolectric.buildActivity(QuestionDetailActivity.class, detail).setup().get();
        // The detail screen shows the answer for question "2", the one tapped.
        assertEquals("一个账号可以绑定多块手表。", ((TextView) answer.findViewById(R.id.tv_question_content)).getText().toString());
    }

    private void pickPhoto(RealNameActivity screen, int slot) throws Exception {
        // Tapping a slot shows a list dialog; clicking the item at position 1 starts an activity
        // for a result, which is answered with the Uri of a freshly written 20×12 PNG.
        click(screen, slot);
        findList(latestDialog().getWindow().getDecorView()).performItemClick(null, 1, 1);
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "id" + slot + ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(20, 12, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    /**
     * Depth-first search of the view tree; returns the first ListView found, or null when there is
     * none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void realNameFormIsSubmitted() throws Exception {
        // Storage permissions are granted up front so the photo picks are not stopped by
        // permission checks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RealNameActivity screen = Robolectric.buildActivity(RealNameActivity.class).setup().get();
        pickPhoto(screen, R.id.iv_idcard_up);
        pickPhoto(screen, R.id.iv_idcard_down);
        ((EditText) screen.findViewById(R.id.tv_real_name)).setText("王小红");
        ((EditText) screen.findViewById(R.id.tv_real_idcard)).setText("11010519491231002X");
        // Submit with both photos, a name and an ID number filled in.
        click(screen, R.id.btn_real_name_submit);
        assertTrue(toasted("提交成功，请等待审核"));
        assertEquals("王小红", MineRoutes.realName(openid).get("realName").getAsString());
    }

    @Test
    public void realNameWithoutNameIsRefused() throws Exception {
        // Only the ID number is filled in, so the empty name is refused before anything is sent.
        RealNameActivity screen = Robolectric.buildActivity(RealNameActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.tv_real_idcard)).setText("11010519491231002X");
        click(screen, R.id.btn_real_name_submit);
        assertEquals("姓名不能为空,请输入姓名", ShadowToast.getTextOfLatestToast());
        // Nothing was stored on the server for this account.
        assertEquals(null, MineRoutes.realName(openid));
    }
}
