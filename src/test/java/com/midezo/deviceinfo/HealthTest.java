/*
 * Drives the health screens of a watch app under Robolectric, feeding readings into the cloud
 * through HealthRoutes and checking both what the screens show and what they send back. setUp
 * binds a fresh IMEI with every health feature flag on, clears a static toast, grants the watch
 * receiver permission and binds the two countdown services. Each test then opens screens through
 * open, which goes by way of one MainActivity per test, and polls with idle. Charts are counted
 * with points, pictures come from pictureFile, and choose clicks rows of popups that live outside
 * the activity's view tree.
 */
package com.midezo.deviceinfo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.google.gson.JsonObject;
import com.lk.baselibrary.mqtt.MqttConfig;
import com.lk.baselibrary.service.CountDownHeartService;
import com.lk.baselibrary.service.CountDownTempService;
import com.midezo.deviceinfo.activity.blood_oxygen.BloodOxygenActivity;
import com.midezo.deviceinfo.activity.blood_pressure.BloodPressureActivity;
import com.midezo.deviceinfo.activity.health_code.HealthCodeActivity;
import com.midezo.deviceinfo.activity.heart_breat.HeartDeticalActivity;
import com.midezo.deviceinfo.activity.hesuan_code.HesuanActivity;
import com.midezo.deviceinfo.activity.hesuan_code.qrcode.QrCodeActivity;
import com.midezo.deviceinfo.activity.moc_pacerborad.MocBoradActivity;
import com.midezo.deviceinfo.activity.step.StepActivity;
import com.midezo.deviceinfo.activity.temperature.TemperatureActivity;
import com.midezo.deviceinfo.customview.StepChart;
import com.syronix.iot.watch.Standins;
import com.syronix.iot.watch.activities.main.MainActivity;
import com.syronix.iot.watch.devicefunctions.FunctionConfig;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import org.junit.After;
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
import java.lang.reflect.Field;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import standin.CloudServer;
import standin.HealthRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Steps and their ranking, heart rate, temperature, blood oxygen and pressure, health and test codes. */
@RunWith(RobolectricTestRunner.class)
public class HealthTest {
    /**
     * Shared across the class: it seeds both the account's phone and the IMEI, and
     * stepRankingPutsTheMostStepsFirst advances it too.
     */
    private static final AtomicInteger WATCHES = new AtomicInteger();
    /**
     * One day in milliseconds, 86,400,000; divided by 1000 it gives 86,400 seconds for readings
     * given in seconds.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;
    private CloudServer cloud;
    /**
     * Holds the HealthRoutes used to report readings and to read back settings and codes.
     */
    private HealthRoutes watch;
    private String openid;
    private String imei;
    /**
     * Started lazily by open and reused for the rest of the test.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        cloud = Standins.start();
        watch = HealthRoutes.get();
        // Read before the increment below, so the first test's account phone is "1390000" + 1000 =
        // 13900001000, and its IMEI is "86200000000" + 1001.
        JsonObject account = cloud.addAccount("1390000" + (1000 + WATCHES.get()), "secret10");
        openid = account.get("openid").getAsString();
        imei = "86200000000" + (1000 + WATCHES.incrementAndGet());
        JsonObject device = cloud.bindWatch(openid, imei, "小红的手表" + imei);
        // Each flag becomes support_<name> = 1 on the bound watch, e.g. support_step.
        for (String flag : new String[]{"step", "heartRate", "temperature", "blood", "oxygen", "healthCode", "hsCode"}) {
            device.addProperty("support_" + flag, 1);
        }
        Standins.storeUser(account);
        // the screens' shared toast was made for an earlier test's application
        Field toast = com.midezo.deviceinfo.utils.ToastUtil.class.getDeclaredField("mToast");
        // The field is private and static, so reflection reaches it with a null receiver and
        // clears it.
        toast.setAccessible(true);
        toast.set(null, null);
        // the measuring countdown services, as the system binds them, and the app's own broadcast permission
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(com.lk.baselibrary.constants.Constants.PERMISSION_WATCH_RECEIVER);
        for (Class<? extends android.app.Service> timer : java.util.Arrays.asList(CountDownHeartService.class, CountDownTempService.class)) {
            // Robolectric.setupService creates each service, and its onBind binder is registered,
            // so a bindService call with an intent for that class connects to it.
            shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                    new Intent(RuntimeEnvironment.getApplication(), timer),
                    new ComponentName(RuntimeEnvironment.getApplication(), timer), Robolectric.setupService(timer).onBind(null));
        }
    }

    @After
    public void tearDown() {
        // Clears the image set through cameraSees in scanATestCodeAndSaveIt, so later tests start
        // with none.
        CaptureFragment.cameraSees(null);
        MqttConfig.getInstance().disconet();
    }

    /** The screen as the app opens it: the home tab's heart and temperature cards, else the settings tab's entry. */
    private <T extends Activity> T open(Class<T> type) throws Exception {
        if (main == null) main = Standins.startMain();
        if (type == HeartDeticalActivity.class || type == TemperatureActivity.class) {
            View card = main.findViewById(type == HeartDeticalActivity.class ? R.id.rl_heart_root : R.id.rl_temp_root);
            idle(() -> card.isShown() && card.getHeight() > 0); // laid out, not only set visible
            card.performClick();
            // Standins.follow returns the activity that the card click started.
            return Standins.follow(main, type);
        }
        // Any type not matched earlier falls through to FUN_HS_CODE, so HesuanActivity and any
        // unexpected class both open that entry.
        String key = type == StepActivity.class ? FunctionConfig.FUN_STEP : type == BloodOxygenActivity.class ? FunctionConfig.FUN_OXYGEN
                : type == BloodPressureActivity.class ? FunctionConfig.FUN_BLOOD : type == HealthCodeActivity.class ? FunctionConfig.FUN_COVID_19 : FunctionConfig.FUN_HS_CODE;
        return Standins.openFunction(main, key, type);
    }

    private static void idle(java.util.function.BooleanSupplier until) throws InterruptedException {
        assertTrue(Standins.idleUntil(until));
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Formats in the default time zone; for example, now - DAY gives yesterday's date.
     */
    private static String day(long millis) {
        return DateFormat.format("yyyy-MM-dd", millis).toString();
    }

    /**
     * A chart with no data counts as 0 points; otherwise only the entries of the first data set
     * are counted.
     */
    private static int points(Activity screen, int chartId) {
        LineData data = ((LineChart) screen.findViewById(chartId)).getData();
        return data == null ? 0 : data.getDataSetByIndex(0).getEntryCount();
    }

    /** Clicks a row of the picture popup (拍照 / 相册) that the screen shows. */
    private static void choose(int rowId) throws Exception {
        // WindowManagerGlobal is a hidden platform class, so it is reached by name; its mViews
        // list holds the root view of every window, popups included.
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Object instance = global.getMethod("getInstance").invoke(null);
        Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        @SuppressWarnings("unchecked") List<View> roots = (List<View>) views.get(instance);
        // Walks from the last root back, so the newest window showing the row is the one clicked.
        for (int i = roots.size() - 1; i >= 0; i--) {
            View row = roots.get(i).findViewById(rowId);
            if (row != null && row.isShown()) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no popup row");
    }

    private static Uri pictureFile(Bitmap bitmap) throws Exception {
        // A temporary PNG file; PNG is lossless, so the quality of 100 has no effect.
        File file = File.createTempFile("picked", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A file: URI, the form that a picker result carries in its data.
        return Uri.fromFile(file);
    }

    private static Bitmap blank() {
        // 200 by 200 pixels, all white, so the image holds no code to decode.
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        return bitmap;
    }

    @Test
    public void todaysStepsAndTheSevenDayChart() throws Exception {
        long now = System.currentTimeMillis();
        // Yesterday gets 8000 steps and today 3200, dated by day().
        watch.reportSteps(imei, day(now - DAY), 8000);
        watch.reportSteps(imei, day(now), 3200);
        StepActivity screen = open(StepActivity.class);
        idle(() -> "3200".equals(text(screen, R.id.tv_today_value)));
        Field steps = StepChart.class.getDeclaredField("stepList");
        steps.setAccessible(true);
        // The chart's private stepList holds seven days, oldest first: five days with no report as
        // 0, then yesterday and today.
        assertEquals("[0, 0, 0, 0, 0, 8000, 3200]", steps.get(screen.findViewById(R.id.cv_step)).toString());
    }

    @Test
    public void stepSwitchTurnsOffOnTheWatch() throws Exception {
        watch.reportSteps(imei, day(System.currentTimeMillis()), 100);
        StepActivity screen = open(StepActivity.class);
        // Waiting for today's 100 shows that the screen has loaded before the switch is tapped.
        idle(() -> "100".equals(text(screen, R.id.tv_today_value)));
        screen.findViewById(R.id.iv_step_option).performClick();
        // The switch tap must send stepSwitch 0 to the watch's step settings.
        idle(() -> watch.stepSettings(imei).get("stepSwitch").getAsInt() == 0);
    }

    @Test
    public void setAStepTarget() throws Exception {
        StepActivity screen = open(StepActivity.class);
        screen.findViewById(R.id.titlebar_right_text).performClick();
        // Runs the main looper so the target dialog is shown before it is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((android.widget.EditText) shadowOf(dialog).getView()).setText("abc");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("请输入目标步数", ShadowToast.getTextOfLatestToast());
        // The title-bar tap is repeated and the main looper run again before the valid target is
        // typed.
        screen.findViewById(R.id.titlebar_right_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((android.widget.EditText) shadowOf(dialog).getView()).setText("12000");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(() -> watch.stepSettings(imei).get("target").getAsInt() == 12000);
        // Setting a target also leaves the step switch at 1.
        assertEquals(1, watch.stepSettings(imei).get("stepSwitch").getAsInt());
    }

    @Test
    public void stepRankingPutsTheMostStepsFirst() throws Exception {
        // A second watch with its own account, using an IMEI from the incremented counter.
        String other = "86299999999" + WATCHES.incrementAndGet();
        cloud.bindWatch(cloud.addAccount("13911112222", "x").get("openid").getAsString(), other, "邻居的手表");
        watch.reportSteps(imei, day(System.currentTimeMillis()), 4000);
        // 4000 steps for this watch and 9000 for the other, so the other ranks first.
        watch.reportSteps(other, day(System.currentTimeMillis()), 9000);
        StepActivity steps = open(StepActivity.class);
        steps.findViewById(R.id.tv_step_ranking).performClick();
        MocBoradActivity board = Standins.follow(steps, MocBoradActivity.class);
        idle(() -> "9000步".equals(text(board, R.id.tv_first_count)));
        assertEquals("邻居的手表", text(board, R.id.tv_first_name));
        assertEquals("4000步", text(board, R.id.tv_second_count));
    }

    @Test
    public void measureHeartRateNowAndSeeTheNewReading() throws Exception {
        // Prepares 88 as the heart reading for this IMEI's next measurement.
        watch.willMeasure(imei, "heart", "88");
        HeartDeticalActivity screen = open(HeartDeticalActivity.class);
        // Waits until at least one client is connected to the cloud before measuring.
        idle(() -> !cloud.connectedClients().isEmpty());
        // With no reading yet, the value shows the dash placeholder.
        idle(() -> "——".equals(text(screen, R.id.tv_last_heart_value)));
        screen.findViewById(R.id.btn_get_last_heart).performClick();
        // The button's label changes while measuring; then the reading arrives, the label reverts,
        // and the chart ends up with one point.
        idle(() -> text(screen, R.id.tv_btn_detical_heart).startsWith("测量中"));
        idle(() -> "88次/分".equals(text(screen, R.id.tv_last_heart_value)));
        idle(() -> "立即测量".equals(text(screen, R.id.tv_btn_detical_heart)));
        assertEquals(1, points(screen, R.id.chart_heart_list));
    }

    @Test
    public void heartRateOfADayWithPreviousAndNextDay() throws Exception {
        long now = System.currentTimeMillis();
        // today's reading at the day's first second: an hour ago is yesterday in a day's first hour
        watch.report(imei, "heart", java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond() + 1, "70");
        // Two readings yesterday, 86,400 s and 86,340 s before now, so the previous day shows two
        // points.
        watch.report(imei, "heart", now / 1000 - DAY / 1000, "90");
        watch.report(imei, "heart", now / 1000 - DAY / 1000 + 60, "95");
        HeartDeticalActivity screen = open(HeartDeticalActivity.class);
        // Today shows its one reading, and the next-day control is disabled because no later day
        // exists.
        idle(() -> points(screen, R.id.chart_heart_list) == 1);
        assertFalse(screen.findViewById(R.id.ll_nextday).isEnabled());
        screen.findViewById(R.id.ll_lastday).performClick();
        idle(() -> points(screen, R.id.chart_heart_list) == 2);
        assertEquals(day(now - DAY), text(screen, R.id.tv_today));
        screen.findViewById(R.id.ll_nextday).performClick();
        idle(() -> points(screen, R.id.chart_heart_list) == 1);
        assertEquals("今天", text(screen, R.id.tv_today));
        assertFalse(screen.findViewById(R.id.ll_nextday).isEnabled());
    }

    @Test
    public void temperatureMeasuredNowAndAutoMeasureSwitch() throws Exception {
        // Prepares 36.9 as the next temperature reading.
        watch.willMeasure(imei, "temperature", "36.9");
        TemperatureActivity screen = open(TemperatureActivity.class);
        idle(() -> !cloud.connectedClients().isEmpty());
        screen.findViewById(R.id.btn_get_last_heart).performClick();
        idle(() -> "36.9℃".equals(text(screen, R.id.tv_last_heart_value)));
        // The option toggle must change only the temperature settings, switching them to 1, while
        // the heart settings stay null.
        screen.findViewById(R.id.iv_heart_option).performClick();
        idle(() -> watch.measureSettings(imei, "temperature") != null);
        assertEquals(1, watch.measureSettings(imei, "temperature").get("switch").getAsInt());
        assertNull(watch.measureSettings(imei, "heart"));
    }

    @Test
    public void bloodOxygenAndPressureOfADay() throws Exception {
        // In seconds, as report takes them.
        long now = System.currentTimeMillis() / 1000;
        // Two oxygen readings, 600 s and 60 s ago; the newer one, 98, is the one shown as last.
        watch.report(imei, "oxygen", now - 600, "97");
        watch.report(imei, "oxygen", now - 60, "98");
        // One pressure reading 60 s ago, shown as 75/118 in the order the values were passed.
        watch.reportPressure(imei, now - 60, 75, 118);
        BloodOxygenActivity oxygen = open(BloodOxygenActivity.class);
        idle(() -> points(oxygen, R.id.chart_oxygen) == 2);
        assertEquals("98", text(oxygen, R.id.tv_lastOxygen));
        BloodPressureActivity pressure = open(BloodPressureActivity.class);
        idle(() -> points(pressure, R.id.pressure_chart) == 1);
        assertEquals("75/118", text(pressure, R.id.tv_last_pressure));
        pressure.findViewById(R.id.ll_lastday).performClick();
        // The previous day has no pressure readings, so the chart counts 0.
        idle(() -> points(pressure, R.id.pressure_chart) == 0);
    }

    @Test
    public void storeAHealthCodePicture() throws Exception {
        HealthCodeActivity screen = open(HealthCodeActivity.class);
        // Saving before any picture is picked is refused with a toast.
        screen.findViewById(R.id.health_save_button).performClick();
        assertEquals("您还没有选择健康码，请先选择。", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.fl_add_layout).performClick();
        // The add tap opens a popup; choose taps its album row, and the picker intent that this
        // starts is answered with a white PNG.
        choose(R.id.tv_select_photo);
        Intent pick = shadowOf(screen).getNextStartedActivity();
        try {
            shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(pictureFile(blank())));
        } catch (NullPointerException previewNotDecoded) {
            // the picked picture is kept before its preview; Robolectric's ImageDecoder reads no file: URI into an ImageView
        }
        screen.findViewById(R.id.health_save_button).performClick();
        // The cloud must hold the health code, and the screen must finish.
        idle(() -> watch.healthCode(imei) != null && screen.isFinishing());
        // The stored code is a URI string that points to a non-empty file.
        assertTrue(new File(java.net.URI.create(watch.healthCode(imei))).length() > 0);
    }

    @Test
    public void scanATestCodeAndSaveIt() throws Exception {
        // Hands the capture fragment a QR image generated from the code text, to be read as if
        // from the camera.
        CaptureFragment.cameraSees(CodeUtils.createImage("HS-2024-0001", 300, 300, null));
        HesuanActivity screen = open(HesuanActivity.class);
        screen.findViewById(R.id.fl_add_layout).performClick();
        // The camera row makes the screen start the scanner intent, which is captured below.
        choose(R.id.tv_take_photo);
        Intent[] scan = new Intent[1];
        // A one-element array, so the lambda can hand the intent out.
        idle(() -> (scan[0] = shadowOf(screen).getNextStartedActivity()) != null);
        QrCodeActivity scanner = Robolectric.buildActivity(QrCodeActivity.class, scan[0]).setup().get();
        // The scanner finishes during setup, having read the code; its result intent goes back to
        // the test-code screen.
        assertTrue(scanner.isFinishing());
        shadowOf(screen).receiveResult(scan[0], Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
        screen.findViewById(R.id.btn_hscode_submit).performClick();
        // The submitted code must equal the text encoded in the image.
        idle(() -> "HS-2024-0001".equals(watch.hsCode(imei)) && screen.isFinishing());
    }

    @Test
    public void albumPictureDecodesOrIsRefused() throws Exception {
        HesuanActivity screen = open(HesuanActivity.class);
        screen.findViewById(R.id.fl_add_layout).performClick();
        choose(R.id.tv_select_photo);
        Intent pick = shadowOf(screen).getNextStartedActivity();
        // The blank picture holds no code, so a failure toast follows and the submit below is
        // refused.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(pictureFile(blank())));
        assertEquals("核酸码信息获取失败，请重新获取！", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.btn_hscode_submit).performClick();
        assertEquals("您还没有获取核酸码信息，请先获取。", ShadowToast.getTextOfLatestToast());
        // The same picker intent is answered again, now with a QR image of HS-ALBUM, which the
        // screen decodes and the submit then sends.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(pictureFile(CodeUtils.createImage("HS-ALBUM", 300, 300, null))));
        screen.findViewById(R.id.btn_hscode_submit).performClick();
        idle(() -> "HS-ALBUM".equals(watch.hsCode(imei)));
    }
}
