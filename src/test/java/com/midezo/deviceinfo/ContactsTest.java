/*
 * Drives the contact screens of a watch app under Robolectric against the cloud started by
 * Standins.start(), then checks both the cloud's records through ContactRoutes and the local
 * GreenDao tables. Each setUp binds a fresh IMEI to an account, turns on the white-list and family
 * features, stores a matching DeviceInfo and puts the user and device in the data cache, so every
 * screen opened afterwards acts on that watch. Tests open screens through open or
 * Standins.openFunction, type into their views and click, then poll with idle until the cloud or
 * the database shows the change. The tests expect the contact book to start with one entry, so
 * added contacts sit from index 1.
 */
package com.midezo.deviceinfo;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.dao.HomeContactInfo;
import com.lk.baselibrary.dao.WhiteContactInfoUtli;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.midezo.deviceinfo.activity.add_contact.AddContactActivity;
import com.midezo.deviceinfo.activity.call_reject.CallRejectActivity;
import com.midezo.deviceinfo.activity.contact.DeviceContactActivity;
import com.midezo.deviceinfo.activity.contact.EditHomeFamilyActivity;
import com.midezo.deviceinfo.activity.contact.HomeContactActivity;
import com.midezo.deviceinfo.activity.contact.WhiteContactsActivity;
import com.midezo.deviceinfo.activity.import_contact.ImportContactActivity;
import com.midezo.deviceinfo.activity.sos_number.SosNumberActivity;
import com.lk.baselibrary.mqtt.MqttConfig;
import com.syronix.iot.watch.Standins;
import com.syronix.iot.watch.activities.main.MainActivity;
import com.syronix.iot.watch.devicefunctions.FunctionConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import standin.CloudServer;
import standin.ContactRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The watch's phone book, family numbers, SOS numbers, white list and stranger calls. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {
    /**
     * Counts the watches bound by the tests of this class; it is static so the count outlives each
     * test instance JUnit creates.
     */
    private static final AtomicInteger WATCHES = new AtomicInteger();
    private CloudServer cloud;
    private ContactRoutes routes;
    private String imei;
    /**
     * Cloud-side JSON of the bound watch; setUp and whiteListAddAndDelete add support flags to it.
     */
    private JsonObject watch;

    @Before
    public void setUp() throws Exception {
        cloud = Standins.start();
        // ButterKnife's click debounce waits for a main-looper post that an earlier test's looper may have dropped
        java.lang.reflect.Field debounce = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        // The field is private and static, hence setAccessible and a null receiver; true lets the
        // next ButterKnife-bound click through, while false would drop any performClick made
        // before the re-enable post runs.
        debounce.setAccessible(true);
        debounce.set(null, true);
        // Read by book() and by the family, sos, whiteList and device lookups that the tests
        // assert on.
        routes = ContactRoutes.get();
        JsonObject account = cloud.addAccount("13800000007", "secret7");
        // incrementAndGet runs before use, so the first test gets "86100000000" + 1001 =
        // 861000000001001, and every later test in the run gets a different IMEI.
        imei = "86100000000" + (1000 + WATCHES.incrementAndGet());
        watch = cloud.bindWatch(account.get("openid").getAsString(), imei, "小明的手表");
        // Both flags are set to 1 before any screen opens.
        watch.addProperty("support_whiteList", 1);
        watch.addProperty("support_family", 1);
        // Local copy of the watch, keyed by the same IMEI; insertOrReplace overwrites any row
        // already stored under that IMEI, and rejectStrangerCallsOnAndOff later reads it back by
        // IMEI.
        DeviceInfo device = new DeviceInfo();
        device.setImei(imei);
        device.setVendor(20000);
        device.setIdentity("admin");
        dao().getDeviceInfoDao().insertOrReplace(device);
        // the signed-in user and the chosen watch, as the main screen leaves them
        MyApplication.getAppComponent().getDataCache().setUser(Standins.storeUser(account));
        MyApplication.getAppComponent().getDataCache().setDevice(device);
    }

    @After
    public void tearDown() {
        // Runs after every test, pass or fail, so the MqttConfig singleton is told to disconet
        // before the next test starts.
        MqttConfig.getInstance().disconet();
    }

    /**
     * Session of the app-wide GreenDao database, through which the tests read the contact, family,
     * SOS and device tables.
     */
    private static DaoSession dao() {
        return GreenDaoManager.getInstance().getSession();
    }

    /**
     * Points the intent at the activity class, then setup() carries it through create, start and
     * resume so its views are ready; the controller is dropped, so the activity is never paused or
     * destroyed here.
     */
    private <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type));
        return c.setup().get();
    }

    /**
     * Polls through Standins.idleUntil and fails the test whenever that reports false, so each
     * wait doubles as an assertion.
     */
    private static void idle(java.util.function.BooleanSupplier until) throws InterruptedException {
        assertTrue(Standins.idleUntil(until));
    }

    /**
     * Opens the editor in mode type 1, while editOneContact uses type 2 with an id to edit; fills
     * both fields and taps the title-bar save without waiting, so callers idle on isFinishing or
     * check the toast.
     */
    private AddContactActivity addContact(String name, String phone) throws InterruptedException {
        AddContactActivity add = open(AddContactActivity.class, new Intent().putExtra("type", 1).putExtra("imei", imei));
        ((EditText) add.findViewById(R.id.add_address_et_name)).setText(name);
        ((EditText) add.findViewById(R.id.add_address_et_phone_number)).setText(phone);
        add.findViewById(R.id.titlebar_right_text).performClick();
        return add;
    }

    /**
     * May be null before the cloud holds any contact for this IMEI, which tooShortPhoneIsRefused
     * and contactLimitShowsItsMessage guard against.
     */
    private List<JsonObject> book() {
        return routes.contacts(imei);
    }

    @Test
    public void listsTheWatchContactsByGroup() throws Exception {
        DeviceContactActivity screen = open(DeviceContactActivity.class, new Intent());
        // One local row means the book has synced before the list is measured.
        idle(() -> dao().getWhiteContactInfoDao().count() == 1);
        RecyclerView rv = screen.findViewById(R.id.rv_contact_group);
        // Measuring and laying out the RecyclerView at 1000 by 2000 makes it bind its rows;
        // without this, getChildAt returns null.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        // Child 0 is the first group header, and its label carries a count of one.
        assertEquals("家庭成员（1人）", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_contact_type)).getText().toString());
    }

    @Test
    public void addTwoContactsAndSeeBoth() throws Exception {
        AddContactActivity first = addContact("爷爷", "13900000001");
        idle(first::isFinishing);
        AddContactActivity second = addContact("奶奶", "13900000002");
        idle(second::isFinishing);
        DeviceContactActivity screen = open(DeviceContactActivity.class, new Intent());
        // Three rows: the entry present from the start plus the two just added.
        idle(() -> dao().getWhiteContactInfoDao().count() == 3);
        RecyclerView rv = screen.findViewById(R.id.rv_contact_group);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        // Child 1 is the second group header, whose count covers the two added contacts.
        assertEquals("联系人（2人）", ((TextView) rv.getChildAt(1).findViewById(R.id.tv_contact_type)).getText().toString());
    }

    @Test
    public void editOneContact() throws Exception {
        idle(addContact("叔叔", "13900000003")::isFinishing);
        // Index 1 is the added contact, since index 0 holds the entry the book starts with.
        String id = book().get(1).get("id").getAsString();
        // Type 2 and type2 2, together with the contact's id and current values, put the editor in
        // edit mode; only the phone is then changed.
        AddContactActivity edit = open(AddContactActivity.class, new Intent().putExtra("type", 2).putExtra("type2", 2)
                .putExtra("id", id).putExtra("imei", imei).putExtra("name", "叔叔").putExtra("phone", "13900000003"));
        ((EditText) edit.findViewById(R.id.add_address_et_phone_number)).setText("13900000033");
        edit.findViewById(R.id.titlebar_right_text).performClick();
        idle(edit::isFinishing);
        assertEquals("13900000033", book().get(1).get("phone").getAsString());
    }

    @Test
    public void deleteOneContact() throws Exception {
        idle(addContact("阿姨", "13900000004")::isFinishing);
        DeviceContactActivity screen = open(DeviceContactActivity.class, new Intent());
        idle(() -> dao().getWhiteContactInfoDao().count() == 2);
        // Only the id is filled in, and deleteContact is called directly rather than through the
        // list's own delete UI.
        WhiteContactInfoUtli aunt = new WhiteContactInfoUtli();
        aunt.setId(book().get(1).get("id").getAsString());
        screen.deleteContact(aunt);
        // Both sides must shrink to one: the cloud book and the local table.
        idle(() -> book().size() == 1 && dao().getWhiteContactInfoDao().count() == 1);
    }

    @Test
    public void tooShortPhoneIsRefused() throws Exception {
        AddContactActivity add = addContact("外公", "1");
        // Read right after the click with no idling, so the length check and its toast happen
        // synchronously.
        assertEquals("请输入正确的手机号。", ShadowToast.getTextOfLatestToast());
        // A null book counts as one, the entry it starts with, so in either case the refused
        // number was not added.
        assertEquals(1, book() == null ? 1 : book().size());
        assertTrue(!add.isFinishing());
    }

    @Test
    public void contactLimitShowsItsMessage() throws Exception {
        // Keeps adding until the cloud holds CONTACT_LIMIT entries; contact i gets phone "1390000"
        // + (1000 + i), e.g. 13900001000 for i = 0, so every number is distinct, and the null
        // check lets the first pass run before any book exists.
        for (int i = 0; routes.contacts(imei) == null || book().size() < ContactRoutes.CONTACT_LIMIT; i++) {
            idle(addContact("号码" + i, "1390000" + (1000 + i))::isFinishing);
        }
        // One past the limit: the screen must show the limit toast and stay open, while the count
        // stays at CONTACT_LIMIT.
        AddContactActivity add = addContact("外婆", "13900009999");
        idle(() -> "联系人数量不能超过50个".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(ContactRoutes.CONTACT_LIMIT, book().size());
        assertTrue(!add.isFinishing());
    }

    @Test
    public void familyNumbersAddEditDeleteUpToTheLimit() throws Exception {
        // This MainActivity is the launcher for each reopening of the family list.
        MainActivity main = Standins.startMain();
        // Passes 1 to 4 each add one family number with phone "1370000000" + n, e.g. 13700000001;
        // pass 5 expects the refusal toast and leaves the loop.
        for (int n = 1; n <= 5; n++) {
            HomeContactActivity list = Standins.openFunction(main, FunctionConfig.FUN_HOME_PHONE_BOOK, HomeContactActivity.class);
            // Waits until the add button is clickable so the click is not lost.
            idle(() -> list.findViewById(R.id.append_family).isClickable());
            list.findViewById(R.id.append_family).performClick();
            if (n == 5) {
                assertEquals("亲情号最多4个，不能再添加", ShadowToast.getTextOfLatestToast());
                break;
            }
            // Opens the editor from the very intent the list started, so it carries the extras the
            // list sends.
            EditHomeFamilyActivity edit = open(EditHomeFamilyActivity.class, shadowOf(list).getNextStartedActivity());
            ((EditText) edit.findViewById(R.id.editname)).setText("亲人" + n);
            ((EditText) edit.findViewById(R.id.editphone)).setText("1370000000" + n);
            edit.findViewById(R.id.save_family).performClick();
            idle(edit::isFinishing);
        }
        // Exactly four on the cloud: the fifth click added nothing.
        assertEquals(4, routes.family(imei).size());
        HomeContactInfo first = dao().getHomeContactInfoDao().loadAll().get(0);
        // Edit mode with the first local row's id, name and phone; number is held as a string in
        // the DAO and passed as an int.
        EditHomeFamilyActivity edit = open(EditHomeFamilyActivity.class, new Intent().putExtra("isedit", true)
                .putExtra("id", first.getId()).putExtra("name", first.getName()).putExtra("phone", first.getPhone())
                .putExtra("number", Integer.parseInt(first.getNumber())));
        ((EditText) edit.findViewById(R.id.editphone)).setText("13711111111");
        edit.findViewById(R.id.save_family).performClick();
        // Assumes that the first local row and the cloud's first family entry are the same number.
        idle(() -> "13711111111".equals(routes.family(imei).get(0).get("phone").getAsString()));
        HomeContactActivity list = Standins.openFunction(main, FunctionConfig.FUN_HOME_PHONE_BOOK, HomeContactActivity.class);
        // Four local rows show that the reopened list has synced before the delete.
        idle(() -> dao().getHomeContactInfoDao().count() == 4);
        // Deletes through the list's method with the row reloaded by id, without going through any
        // confirmation UI.
        list.deleteWhiteContact(dao().getHomeContactInfoDao().load(first.getId()));
        idle(() -> routes.family(imei).size() == 3);
    }

    @Test
    public void sosNumbersEditAndSave() throws Exception {
        SosNumberActivity sos = open(SosNumberActivity.class, new Intent());
        RecyclerView rv = sos.findViewById(R.id.rv_list);
        // Three items mean the SOS list has been filled in.
        idle(() -> rv.getAdapter().getItemCount() == 3);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        // Child 0 is the first SOS slot; its KeyValueView exposes the EditText that is typed into.
        com.lk.baselibrary.customview.KeyValueView row = rv.getChildAt(0).findViewById(R.id.kvv_item);
        row.getEtView().setText("110");
        sos.findViewById(R.id.titlebar_right_text).performClick();
        // Saving finishes the screen, and the number must then reach both the cloud's first SOS
        // entry and the first local SosNumber row.
        idle(sos::isFinishing);
        assertEquals("SOS号码保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("110", routes.sos(imei).get(0).get("phone").getAsString());
        assertEquals("110", dao().getSosNumberDao().loadAll().get(0).getPhone());
    }

    @Test
    public void whiteListAddAndDelete() throws Exception {
        // a watch without HHT adds through the inline dialog
        WhiteContactsActivity white = Standins.openFunction(Standins.startMain(), FunctionConfig.FUN_WHITE_CONTACT, WhiteContactsActivity.class);
        // The add tap shows an AlertDialog, taken as the latest one Robolectric has recorded.
        white.findViewById(R.id.btn_add_white_contact).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.dialog_edit_name)).setText("老师");
        ((EditText) dialog.findViewById(R.id.dialog_edit_phone)).setText("13600000001");
        dialog.findViewById(R.id.dialog_positive).performClick();
        idle(() -> routes.whiteList(imei).size() == 1);
        // an HHT watch deletes the numbers selected after a long press
        watch.addProperty("support_hht", 1);
        WhiteContactsActivity again = Standins.openFunction(Standins.startMain(), FunctionConfig.FUN_WHITE_CONTACT, WhiteContactsActivity.class);
        RecyclerView rv = again.findViewById(R.id.rv_white_contacts);
        idle(() -> rv.getAdapter().getItemCount() == 1);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        rv.getChildAt(0).performLongClick();
        // A one-element array, because a lambda may not reassign a local variable.
        int[] rounds = {0};
        // Idles without asserting: the predicate turns true on its 11th evaluation, so this only
        // runs a bounded number of rounds while the long press takes effect.
        Standins.idleUntil(() -> ++rounds[0] > 10);
        // Laid out again so the rows rebind after the long press.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        android.view.View box = rv.getChildAt(0).findViewById(R.id.cb_del_select);
        // The box is marked pressed, as a touch would leave it, and then clicked to select the
        // row.
        box.setPressed(true);
        box.performClick();
        again.findViewById(R.id.btn_del_white_contact).performClick();
        // Confirms the delete dialog's positive button; the cloud list must then become empty.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(() -> routes.whiteList(imei).isEmpty());
    }

    @Test
    public void rejectStrangerCallsOnAndOff() throws Exception {
        // Option 0, then option 1; each pass opens the screen with that setting and one tap flips
        // it.
        for (int option = 0; option <= 1; option++) {
            CallRejectActivity reject = open(CallRejectActivity.class, new Intent().putExtra("option", option));
            reject.findViewById(R.id.tv_set_reject_call).performClick();
            idle(reject::isFinishing);
            // Option 0 gives 1 and option 1 gives 0, so the stored flag is the opposite of the one
            // passed in.
            int expected = 1 - option;
            assertEquals(expected, routes.device(imei).get("opRejectStrangeCall").getAsInt());
            // The local DeviceInfo, loaded by the IMEI from setUp, must follow the cloud.
            idle(() -> dao().getDeviceInfoDao().load(imei).getOpRejectStrangeCall() == expected);
        }
    }

    @Test
    public void importAContactFromThePhone() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // READ_CONTACTS is granted and AddressBook is registered under the contacts authority, so
        // the import screen's query reaches the two rows below.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        Robolectric.setupContentProvider(AddressBook.class, ContactsContract.AUTHORITY);
        ImportContactActivity screen = open(ImportContactActivity.class, new Intent().putExtra("imei", imei));
        RecyclerView rv = screen.findViewById(R.id.rv_import_contact);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        // The test expects row 0 to carry the second cursor row's name, and the phone saved below
        // to lack that row's dashes.
        rv.getChildAt(0).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(AddContactActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Alice", next.getStringExtra("name"));
        // The started intent opens the editor already filled in; only save is tapped.
        AddContactActivity add = open(AddContactActivity.class, next);
        add.findViewById(R.id.titlebar_right_text).performClick();
        idle(add::isFinishing);
        assertEquals("13500000001", book().get(1).get("phone").getAsString());
    }

    /** The phone's address book as the contacts provider answers it. */
    public static class AddressBook extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Builds a MatrixCursor on whatever projection the caller passes and fills each row by
         * position, so the caller must ask for exactly two columns, name first and then number;
         * selection, arguments and sort order are ignored.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(p);
            // The numbers use spaces and dashes as separators.
            c.addRow(new Object[]{"Bob", "135 0000 0002"});
            c.addRow(new Object[]{"Alice", "135-0000-0001"});
            return c;
        }
        /**
         * The remaining operations do nothing: they return no type, no URI and zero rows.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }
}
