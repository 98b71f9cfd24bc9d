/*
 * Tests the chat tab, the family group chat and the one-to-one chat against the CloudServer. Each
 * test signs in an account and binds a watch under a new IMEI. It also stores a local DeviceInfo
 * row for that watch, whose group id is "g" + imei. Messages are placed on the server through
 * ChatRoutes before a screen opens, or afterwards to check live delivery, which needs MqttConfig
 * initialised. The tab is a ChatFragment inside a plain FragmentActivity, and clicking a row
 * yields the intent that opens the chat screen. Checks wait through Standins.idleUntil on list
 * contents, and lastSent waits for a message's sending marker to clear.
 */
package com.syronix.iot.watch;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.managers.AppManager;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.mqtt.MqttConfig;
import com.lk.chatlibrary.activities.chat.ChatActivity;
import com.lk.chatlibrary.activities.photopicker.PhotoPickerActivity;
import com.lk.chatlibrary.activities.single_chat.SingleChatActivity;
import com.syronix.iot.watch.fragments.chat.ChatFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicLong;

import standin.ChatRoutes;
import standin.CloudServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The chat tab, the family group chat and the one-to-one chat with a watch, against the stand-in cloud. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * Seed is 861000000000000 + (millis % 100000000) * 1000, and each test takes the next value.
     * For millis ending 12345678 it starts at 861012345678000; the largest offset still leaves 15
     * digits.
     */
    private static final AtomicLong IMEIS = new AtomicLong(861000000000000L + System.currentTimeMillis() % 100000000L * 1000);
    private CloudServer cloud;
    private String openid;
    private String imei;

    @Before
    public void setUp() throws Exception {
        cloud = Standins.start();
        JsonObject account = cloud.addAccount("13900000000", "secret");
        openid = account.get("openid").getAsString();
        imei = String.valueOf(IMEIS.incrementAndGet());
        cloud.bindWatch(openid, imei, "小红的手表");
        Standins.storeUser(account);
        DeviceInfo device = new DeviceInfo();
        device.setImei(imei);
        device.setName("小红的手表");
        // The same "g" + imei id is what notificationWithOnlyGroupIdOpensTheGroup passes as the
        // groupId extra.
        device.setGroupid("g" + imei);
        GreenDaoManager.getInstance().getSession().getDeviceInfoDao().insertOrReplace(device);
    }

    private ChatFragment showTab() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AppManager.addActivity(host);
        ChatFragment tab = new ChatFragment();
        // commitNow adds the fragment synchronously, so tab.getView() is usable as soon as showTab
        // returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return tab;
    }

    private static RecyclerView list(View root, int id) {
        return root.findViewById(id);
    }

    private static String text(RecyclerView list, int row, int id) throws InterruptedException {
        // Waits until more than row children are laid out, so findViewByPosition has a view to
        // read.
        Standins.idleUntil(() -> list.getChildCount() > row);
        return ((TextView) list.getLayoutManager().findViewByPosition(row).findViewById(id)).getText().toString();
    }

    private Intent openRow(ChatFragment tab, int row) throws InterruptedException {
        RecyclerView chats = list(tab.getView(), R.id.rv_chat_list);
        Standins.idleUntil(() -> chats.getChildCount() > row);
        chats.getLayoutManager().findViewByPosition(row).performClick();
        // The row click only starts an activity; the intent is returned for the caller to build
        // the screen from.
        return shadowOf(tab.getActivity()).getNextStartedActivity();
    }

    private <T extends Activity> T open(Class<T> type, Intent intent, int rows) throws InterruptedException {
        T chat = Robolectric.buildActivity(type, intent).setup().get();
        RecyclerView messages = chat.findViewById(R.id.chat_recy);
        // Opening asserts the chat loads exactly rows messages.
        assertTrue(Standins.idleUntil(() -> messages.getAdapter().getItemCount() == rows));
        return chat;
    }

    private ChatActivity openGroup(int rows) throws InterruptedException {
        return open(ChatActivity.class, openRow(showTab(), 0), rows);
    }

    private static RecyclerView messages(Activity chat) {
        return chat.findViewById(R.id.chat_recy);
    }

    /** Waits until the last row is no longer sending (the server answered). */
    private static void lastSent(Activity chat) throws InterruptedException {
        RecyclerView list = messages(chat);
        // The last index is taken before waiting, so the wait follows the message just added, not
        // anything that arrives later.
        int last = list.getAdapter().getItemCount() - 1;
        assertTrue(Standins.idleUntil(() -> list.findViewHolderForAdapterPosition(last) != null
                && list.findViewHolderForAdapterPosition(last).itemView.findViewById(R.id.chat_sending).getVisibility() == View.GONE));
    }

    private void sendText(Activity chat, String words) {
        chat.findViewById(R.id.chat_text_iv).performClick();
        ((EditText) chat.findViewById(R.id.et_input_txt)).setText(words);
        chat.findViewById(R.id.btn_send_txt).performClick();
    }

    @Test
    public void tabListsGroupAndWatchChatsWithLastMessages() throws Exception {
        ChatRoutes.watchSaysInGroup(imei, 1, "我到学校了");
        // The tab shows the second row's summary as a bracketed label rather than the raw content
        // "2".
        ChatRoutes.watchSaysToAccount(imei, openid, 4, "2");
        RecyclerView chats = list(showTab().getView(), R.id.rv_chat_list);
        assertTrue(Standins.idleUntil(() -> chats.getAdapter().getItemCount() == 2));
        // The group chat row comes first and the watch's own chat second.
        assertEquals("小红的手表的家庭群", text(chats, 0, R.id.tv_chat_title));
        assertEquals("我到学校了", text(chats, 0, R.id.tv_chat_msg));
        assertEquals("小红的手表", text(chats, 1, R.id.tv_chat_title));
        assertEquals("[你好]", text(chats, 1, R.id.tv_chat_msg));
    }

    @Test
    public void groupChatShowsHistoryAndSendsText() throws Exception {
        ChatRoutes.watchSaysInGroup(imei, 1, "妈妈");
        ChatRoutes.watchSaysInGroup(imei, 1, "放学了");
        ChatActivity chat = openGroup(2);
        sendText(chat, "马上来接你");
        // The count is 3 straight after sending, before the server answers, so the message is
        // added locally first. Reopening from the same intent then loads 3 messages from the
        // server.
        assertEquals(3, messages(chat).getAdapter().getItemCount());
        lastSent(chat);
        assertEquals("马上来接你", text(messages(chat), 2, R.id.chat_text));
        assertEquals(3, open(ChatActivity.class, chat.getIntent(), 3).chat_recy.getAdapter().getItemCount());
    }

    @Test
    public void blankTextIsNotSent() throws Exception {
        ChatActivity chat = openGroup(0);
        // Whitespace only: nothing is added, yet the input field is still emptied.
        sendText(chat, "   ");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(0, messages(chat).getAdapter().getItemCount());
        assertEquals("", ((EditText) chat.findViewById(R.id.et_input_txt)).getText().toString());
    }

    @Test
    public void emojiIsSentById() throws Exception {
        ChatActivity chat = openGroup(0);
        chat.findViewById(R.id.add_more_iv2).performClick();
        RecyclerView emojis = chat.findViewById(R.id.rv_emoji);
        // The emoji panel lays out 12 entries; clicking one sends it at once with no send button,
        // and reopening loads that one message.
        assertTrue(Standins.idleUntil(() -> emojis.getChildCount() == 12));
        emojis.getLayoutManager().findViewByPosition(5).performClick();
        lastSent(chat);
        open(ChatActivity.class, chat.getIntent(), 1);
        assertEquals(View.VISIBLE, messages(chat).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.chat_emoji).getVisibility());
    }

    @Test
    public void heldTalkButtonRecordsAndSendsVoice() throws Exception {
        ChatActivity chat = openGroup(0);
        View talk = chat.findViewById(R.id.btn_input_sound);
        long down = SystemClock.uptimeMillis();
        // Presses at (5, 5) and holds for 3000 ms of looper time; the talk overlay shows while
        // held, and lifting sends the voice message.
        talk.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(3000));
        assertEquals(View.VISIBLE, chat.findViewById(R.id.view_talk).getVisibility());
        talk.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals(1, messages(chat).getAdapter().getItemCount());
        lastSent(chat);
        String seconds = text(messages(chat), 0, R.id.chat_voice_len);
        // Either 2 or 3 seconds is accepted as the shown length for the 3 s hold.
        assertTrue(seconds, seconds.equals("2''") || seconds.equals("3''"));
    }

    @Test
    public void pickedPictureIsSentAndOpensFullScreen() throws Exception {
        shadowOf(MyApplication.getInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // Writes a 64 by 48 JPEG into the public DCIM folder so the picker has an image to return;
        // storage and camera are granted first.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "park.jpg"))) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ChatActivity chat = openGroup(0);
        chat.findViewById(R.id.add_more_iv2).performClick();
        chat.findViewById(R.id.iv_select_pic).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        // Runs the photo picker built from the captured intent and passes its result code and
        // intent back to the chat, as the system would.
        Activity picker = Robolectric.buildActivity(me.iwf.photopicker.PhotoPickerActivity.class, pick).setup().get();
        shadowOf(chat).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        lastSent(chat);
        messages(chat).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.chat_image).performClick();
        Intent viewer = shadowOf(chat).getNextStartedActivity();
        assertEquals(PhotoPickerActivity.class.getName(), viewer.getComponent().getClassName());
        // The full-screen viewer gets a file: URL in "URL" that points at a non-empty file.
        assertTrue(viewer.getStringExtra("URL").startsWith("file:") && new File(java.net.URI.create(viewer.getStringExtra("URL"))).length() > 0);
        Robolectric.buildActivity(PhotoPickerActivity.class, viewer).setup().get().findViewById(R.id.photo_picker_iv).performClick();
    }

    @Test
    public void watchMessageArrivesLiveAndCountsUnreadUntilOpened() throws Exception {
        // Initialising MQTT lets pushed messages reach the open screens; without it the list would
        // only change on reload.
        MqttConfig.getInstance().init(MyApplication.getAppComponent().getDataCache());
        ChatFragment tab = showTab();
        RecyclerView chats = list(tab.getView(), R.id.rv_chat_list);
        assertTrue(Standins.idleUntil(() -> chats.getChildCount() == 2));
        ChatRoutes.watchSaysInGroup(imei, 1, "你在哪");
        assertTrue(Standins.idleUntil(() -> "你在哪".equals(textOrNull(chats, R.id.tv_chat_msg))));
        // The live message puts an unread count of 1 on the group row; opening the chat should
        // hide the badge.
        assertEquals("1", text(chats, 0, R.id.tv_msg_count));
        ChatActivity chat = open(ChatActivity.class, openRow(tab, 0), 1);
        assertTrue(Standins.idleUntil(() -> chats.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_msg_count).getVisibility() == View.GONE));
        ChatRoutes.watchSaysInGroup(imei, 1, "快点");
        assertTrue(Standins.idleUntil(() -> messages(chat).getAdapter().getItemCount() == 2));
    }

    private static String textOrNull(RecyclerView list, int id) {
        // Returns null while row 0 is not laid out, so a polled condition never dereferences a
        // missing row.
        View row = list.getLayoutManager().findViewByPosition(0);
        return row == null ? null : ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void pullLoadsOlderMessages() throws Exception {
        // Places 25 messages; the first load shows 20, and the refresh loads the older 5.
        for (int i = 1; i <= 25; i++) ChatRoutes.watchSaysInGroup(imei, 1, "第" + i + "条");
        ChatActivity chat = openGroup(20);
        SwipeRefreshLayout swipe = chat.findViewById(R.id.chat_swipe);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        assertTrue(Standins.idleUntil(() -> chat.chat_recy.getAdapter().getItemCount() == 25));
        // Scrolling to 0 lays out the oldest row so its text can be read.
        chat.chat_recy.scrollToPosition(0);
        assertEquals("第1条", text(chat.chat_recy, 0, R.id.chat_text));
    }

    @Test
    public void deletedHistoryStaysGone() throws Exception {
        ChatRoutes.watchSaysInGroup(imei, 1, "晚安");
        ChatActivity chat = openGroup(1);
        chat.findViewById(com.lk.baselibrary.R.id.titlebar_right_image).performClick();
        // Confirms the delete dialog from the title-bar button; reopening with 0 rows shows the
        // history was removed on the server too.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertTrue(Standins.idleUntil(() -> chat.chat_recy.getAdapter().getItemCount() == 0));
        open(ChatActivity.class, chat.getIntent(), 0);
    }

    @Test
    public void oneToOneChatWithTheWatch() throws Exception {
        MqttConfig.getInstance().init(MyApplication.getAppComponent().getDataCache());
        ChatRoutes.watchSaysToAccount(imei, openid, 1, "爸爸");
        // Row 1 is the watch's one-to-one chat, and its intent targets SingleChatActivity.
        Intent intent = openRow(showTab(), 1);
        assertEquals(SingleChatActivity.class.getName(), intent.getComponent().getClassName());
        SingleChatActivity chat = open(SingleChatActivity.class, intent, 1);
        sendText(chat, "在开会");
        lastSent(chat);
        ChatRoutes.watchSaysToAccount(imei, openid, 1, "好的");
        // The watch's reply arrives live after the sent message, making three rows with the reply
        // last.
        assertTrue(Standins.idleUntil(() -> messages(chat).getAdapter().getItemCount() == 3));
        assertEquals("好的", text(messages(chat), 2, R.id.chat_text));
    }

    @Test
    public void failedSendIsMarkedAndResent() throws Exception {
        ChatActivity chat = openGroup(0);
        // While dropSends is on, the server drops sends; finally turns it off even if the wait
        // fails, so later tests are unaffected.
        ChatRoutes.dropSends(true);
        try {
            sendText(chat, "收到吗");
            RecyclerView list = messages(chat);
            assertTrue(Standins.idleUntil(() -> list.getChildCount() == 1
                    && list.getChildAt(0).findViewById(R.id.chat_send_fail).getVisibility() == View.VISIBLE));
        } finally {
            ChatRoutes.dropSends(false);
        }
        // Tapping the failure marker resends the message; reopening loads it, showing the resend
        // reached the server.
        messages(chat).getChildAt(0).findViewById(R.id.chat_send_fail).performClick();
        lastSent(chat);
        open(ChatActivity.class, chat.getIntent(), 1);
    }

    @Test
    public void peerVoiceCanBeReported() throws Exception {
        // A type 3 message with a file URL is shown as a voice row. Long-pressing it opens the
        // report dialog, where cb_6 is ticked and confirmed.
        JsonObject voice = ChatRoutes.watchSaysInGroup(imei, 3, "file:///nowhere/voice.amr");
        ChatActivity chat = openGroup(1);
        Standins.idleUntil(() -> chat.chat_recy.getChildCount() == 1);
        chat.chat_recy.getChildAt(0).findViewById(R.id.voice_lin).performLongClick();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.cb_6).performClick();
        dialog.findViewById(R.id.btn_ok).performClick();
        assertTrue(Standins.idleUntil(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast())));
        // reportOf returns the reason the server recorded for that message id.
        assertEquals("广告营销", ChatRoutes.reportOf(voice.get("message_id").getAsString()));
    }

    @Test
    public void notificationWithOnlyGroupIdOpensTheGroup() throws Exception {
        ChatRoutes.watchSaysInGroup(imei, 1, "在吗");
        // The intent carries only the groupId extra, and the screen still loads the group's one
        // message and shows the group title.
        Intent fromNotification = new Intent(MyApplication.getInstance(), ChatActivity.class).putExtra("groupId", "g" + imei);
        ChatActivity chat = open(ChatActivity.class, fromNotification, 1);
        assertEquals("家庭群聊", ((TextView) chat.findViewById(com.lk.baselibrary.R.id.titlebar_title)).getText().toString());
        // reportOf gives null for an id with no report.
        assertNull(ChatRoutes.reportOf("none"));
    }
}
