/*
 * Turns each MQTT push payload, a JSON string, into an in-app event or a system notification. send
 * parses the string with Gson into MqttEvent and switches on its type. It either re-parses the
 * same string into a narrower event class or hands a nested message to msgEvent. Each branch then
 * does one or more of three things: posts an object on the default EventBus for subscribers,
 * updates the GreenDao device tables and the DataCache, or builds a notification when the app's
 * package is not the top activity. msgEvent covers account-level messages itself and sends every
 * other type through a second switch that needs a locally saved device. chatGroupMessage also
 * drives the launcher badge and the chat notification.
 */
package com.lk.baselibrary.mqtt;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.gson.Gson;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.R;
import com.lk.baselibrary.agoraevent.AgoraCallEvent;
import com.lk.baselibrary.brvideo.event.OnAnyChatMqttCallEvent;
import com.lk.baselibrary.dao.ChatGroupContactInfo;
import com.lk.baselibrary.dao.ChatMessage;
import com.lk.baselibrary.dao.DeviceHeartRecord;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.dao.DeviceTemperatureRecord;
import com.lk.baselibrary.dao.gen.ChatGroupContactInfoDao;
import com.lk.baselibrary.dao.gen.DeviceInfoDao;
import com.lk.baselibrary.jcevent.JPHoonCallEvent;
import com.lk.baselibrary.managers.AppManager;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.mqtt.event.ChatBaseEvent;
import com.lk.baselibrary.mqtt.event.ChatSingleEvent;
import com.lk.baselibrary.mqtt.event.DialSyncEvent;
import com.lk.baselibrary.mqtt.event.HeartRefreshEvent;
import com.lk.baselibrary.mqtt.event.MqttEvent;
import com.lk.baselibrary.mqtt.event.MsgBaseEvent;
import com.lk.baselibrary.mqtt.event.MsgEvent;
import com.lk.baselibrary.mqtt.event.RefLocationTimeEvent;
import com.lk.baselibrary.mqtt.event.RejectEvent;
import com.lk.baselibrary.mqtt.event.TemperatureRefreshEvent;
import com.lk.baselibrary.mqtt.event.WiFiListEvent;
import com.lk.baselibrary.service.CountDownHeartService;
import com.lk.baselibrary.service.CountDownTempService;
import com.lk.baselibrary.thvideo.OnTihuVideoCallEvent;
import com.lk.baselibrary.utils.ActivityUtils;
import com.lk.baselibrary.utils.ApkUtils;
import com.lk.baselibrary.utils.BadgeCountUtils;
import com.lk.baselibrary.utils.LogUtil;
import com.lk.baselibrary.utils.ManufacturerUtil;
import com.lk.baselibrary.utils.NotificationUtil;
import com.lk.baselibrary.utils.SpHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds no per-message state beyond its two fields, so every call to send is handled on its own
 * and one instance can serve each incoming payload, reading whatever user and device the cache
 * holds at that moment.
 */
public class MqttEventbus {
    /**
     * Read for the logged-in user's openid and the current device's group id. Written through
     * setDevice, setUser and updateDevice when an unbind or disband changes which devices remain.
     */
    private DataCache cache;
    /**
     * Fetched from the shared GreenDao session at construction; within this class only
     * chatGroupEnter writes through it.
     */
    private ChatGroupContactInfoDao chatGroupContactInfoDao;

    /**
     * GreenDaoManager must already have a working session when this runs, because the contact DAO
     * is taken from it immediately rather than on first use.
     */
    public MqttEventbus(DataCache cache) {
        this.cache = cache;
        chatGroupContactInfoDao = GreenDaoManager.getInstance().getSession().getChatGroupContactInfoDao();
    }

    /**
     * Reads the payload in two passes when needed. The MqttEvent pass supplies the type and the
     * common fields; branches that need more re-parse the same string into their own class. Types
     * missing from the switch are logged and otherwise dropped, and a payload with no type makes
     * the String switch throw NullPointerException.
     */
    public void send(String eventStr) {
        // Gson fills fields whose names match JSON keys and ignores other keys; malformed JSON
        // throws JsonSyntaxException out of send before anything is posted.
        MqttEvent event = new Gson().fromJson(eventStr, MqttEvent.class);
        LogUtil.e("messageArrived", "推送:" + event.toString());
        LogUtil.i("chatGroupMessage", "badge:" + event.getBadge());
        // the raw payload may carry call credentials, so only its size is logged
        LogUtil.i("chatGroupMessage", "eventStr length:" + eventStr.length());
        LogUtil.i("chatGroupMessage", "event.getType():" + event.getType());
        // Every case below ends in break, so exactly one branch runs per payload.
        switch (event.getType()) {
            case "chatGroupMessage"://群组聊天
                // Re-parsed as ChatBaseEvent so the nested message object, group id and badge
                // count are available to chatGroupMessage.
                chatGroupMessage(new Gson().fromJson(eventStr, ChatBaseEvent.class));

                break;
            case "singleMessage"://单人聊天
                // Single-chat messages are only forwarded to subscribers; no badge or notification
                // is produced here.
                chatSingleMessage(new Gson().fromJson(eventStr, ChatSingleEvent.class));

                break;
            case "chatGroupRemove": //删除群成员

                // isTopActivity with the app's own package name acts as the foreground test used
                // throughout this class: foreground means subscribers get the raw MqttEvent,
                // background means a system notification instead.
                if (ActivityUtils.isTopActivity(MyApplication.getContext(), MyApplication.getContext().getPackageName())) {
                    EventBus.getDefault().post(event);
                } else {
                    // The unbind_watch_push template takes the device name first and the account
                    // name second; swapping these arguments would swap them in the shown text.
                    String content = String.format(MyApplication.getContext().getResources().getString(R.string.unbind_watch_push), event.getDevice_name(), event.getAccount_name());
                    // Every initNotification call in this class passes id 0, so each new
                    // notification from these paths replaces the previous one rather than
                    // stacking.
                    initNotification(1, 0, "您有新的提醒", content,
                            ApkUtils.getAppInfo(MyApplication.getContext()).getPkName() + ".activities.main.MainActivity");
                }
                break;
            case "chatGroupDisband"://删除群成员解绑手表
                // Deletes the local DeviceInfo row keyed by IMEI before the operator check, so the
                // row is removed even when the current user is the operator and nothing else
                // happens.
                DeviceInfo info = GreenDaoManager.getInstance().getNewSession().getDeviceInfoDao().load(event.getImei());
                if (info != null) {
                    GreenDaoManager.getInstance().getNewSession().getDeviceInfoDao().delete(info);
                }
                // 成员解绑
                if(!event.getOperator().equals(cache.getUser().getOpenid())){ //非被解绑主体应收到信息
                    if (ActivityUtils.isTopActivity(MyApplication.getContext(), MyApplication.getContext().getPackageName())) {
                        EventBus.getDefault().post(event);
                    } else {
                        String content = String.format(MyApplication.getContext().getResources().getString(R.string.reset_watch_push),
                                event.getName());
                        // Lists every device still stored to learn whether the one just deleted
                        // was the last.
                        List<DeviceInfo> deviceInfos = GreenDaoManager.getInstance().getSession().getDeviceInfoDao().queryBuilder().build().list();
                        // Only a non-null empty list counts as no devices left; a null result
                        // falls through to the plain notification at the else branch.
                        if (deviceInfos != null && deviceInfos.isEmpty()){
                            // LOGIN_TYPE is read from default SharedPreferences with -1 when
                            // absent. Value 3 clears the saved account and password and the cached
                            // device but keeps the cached user, and the notification opens the
                            // login chooser screen.
                            if (PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext()).getInt("LOGIN_TYPE", -1) == 3){ //手机号登录细节清除
                                //主要删除自动登录手机账号密码
                                SpHelper.init(MyApplication.getContext()).remove("account");
                                SpHelper.init(MyApplication.getContext()).remove("password");
                                // Clearing the cached device after removing credentials leaves the
                                // cache without a current device, matching the now empty device
                                // table.
                                cache.setDevice(null);
                                String pkName = ApkUtils.getAppInfo(MyApplication.getContext()).getPkName();
                                initNotification (1, 0, "您有新的通知", content,
                                        pkName +".wxapi.ChooseLoginActivity");

                            }else{ //其它登录清除所有用户信息
                                // Any login type other than 3 drops both device and user from the
                                // cache, and the notification opens the main activity instead.
                                cache.setDevice(null);
                                cache.setUser(null);
                                initNotification (1, 0, "您有新的通知", content,
                                        ApkUtils.getAppInfo(MyApplication.getContext()).getPkName() +".activities.main.MainActivity");
                            }
                        }else{
                            // Devices remain, so only a notice is shown; cache contents are left
                            // as they are.
                            initNotification (1, 0, "您有新的通知", content,
                                    ApkUtils.getAppInfo(MyApplication.getContext()).getPkName() +".activities.main.MainActivity");
                        }

                    }
                }

                break;
            case "deviceNowLocation"://设备当前位置上报数据
                // Position reports go to subscribers whether or not the app is in the foreground;
                // no notification is ever built for them.
                EventBus.getDefault().post(event);
                break;
            case "accountMessage": //用户消息
                // accountMessage carries its real content in a nested message object; only that
                // object reaches msgEvent.
                MsgBaseEvent msgBaseEvent = new Gson().fromJson(eventStr, MsgBaseEvent.class);
                msgEvent(msgBaseEvent.getMessage());
                break;
            case "downDial":
                // Re-parsed as DialSyncEvent and posted unchanged, foreground or not.
                EventBus.getDefault().post(new Gson().fromJson(eventStr, DialSyncEvent.class));
                break;
        }
    }

    /**
     * Tells lint to skip its format-argument checks for the String.format calls on resource
     * templates in this method.
     */
    @SuppressLint({"StringFormatInvalid", "StringFormatMatches"})
    public void msgEvent(MsgEvent msgEvent) {
        LogUtil.d("event", msgEvent.toString());
        switch (msgEvent.getType()) {
            case "reject": //拒接
                // A fresh RejectEvent is posted; nothing from the message itself is passed on.
                EventBus.getDefault().post(new RejectEvent());
                break;
            case "battery":
                // A battery message only triggers a refresh event for that IMEI; the battery value
                // is not read here.
                EventBus.getDefault().post(new RefLocationTimeEvent(msgEvent.getImei()));
                break;
            case "wifi":
                // Forwards only the Wi-Fi list carried by the message, wrapped in WiFiListEvent.
                EventBus.getDefault().post(new WiFiListEvent(msgEvent.getWifi()));
                break;
            case "checkedResults": //同意或拒绝管理申请
                // Only the exact value "agree" selects the agree template below; any other action
                // text selects the refuse template.
                String answer = msgEvent.getAction();

                // showDialog tells subscribers whether to pop a dialog: false when MsgActivity is
                // the current activity, true for any other screen.
                if (ActivityUtils.isTopActivity(MyApplication.getContext(), MyApplication.getContext().getPackageName())) { //前台运行
                    if (AppManager.isCurrentActivity("MsgActivity")) {  //当前界面是消息界面
                        msgEvent.setShowDialog(false);
                    } else { //非消息界面弹框提示
                        msgEvent.setShowDialog(true);
                    }
                    EventBus.getDefault().post(msgEvent);
                } else { //通知栏
                    String agree = MyApplication.getContext().getResources().getString(R.string.notification_admin_agree);
                    String refuse = MyApplication.getContext().getResources().getString(R.string.notification_admin_refuse);
                    // For example, action "agree" with IMEI 123 formats the agree template with
                    // 123; action "refuse" formats the refuse template with the same IMEI.
                    String content = answer.equals("agree") == true ? String.format(agree, msgEvent.getImei()) : String.format(refuse, msgEvent.getImei());
                    // In the background the event is still posted, with showDialog false, so live
                    // subscribers can update without a dialog while the notification is shown.
                    msgEvent.setShowDialog(false);
                    EventBus.getDefault().post(msgEvent);
                    initNotification(1, 0, "您有新的提醒", content, "com.dorrelix.mine.function.msg.MsgActivity");
                }
                break;
            case "LoginOffLine": //下线
                // The saved password is removed and all notifications cleared before the
                // foreground check, so both happen whichever way the message is then surfaced.
                SpHelper.init(MyApplication.getContext()).remove("password");
                MyApplication.clearNotify();
                if (ActivityUtils.isTopActivity(MyApplication.getContext(), MyApplication.getContext().getPackageName())) {
                    EventBus.getDefault().post(msgEvent);
                } else {
                    String pkName = ApkUtils.getAppInfo(MyApplication.getContext()).getPkName();
                    initNotification(1, 0, "您有新的提醒", "账号已在其他设备登录", pkName + ".wxapi.ChooseLoginActivity");
                }
                break;
            case "applicationOvertime": //申请过期
                // The device is loaded before the foreground check but only used in the background
                // branch, to pick the template.
                GreenDaoManager greenDaoManager = MyApplication.getAppComponent().getGreenDaoManager();
                DeviceInfo device = greenDaoManager.getSession().getDeviceInfoDao().load(msgEvent.getImei());
                if (ActivityUtils.isTopActivity(MyApplication.getContext(), MyApplication.getContext().getPackageName())) { //前台运行
                    if (AppManager.isCurrentActivity("MsgActivity")) {  //当前界面是消息界面
                        msgEvent.setShowDialog(false);
                    } else { //非消息界面弹框提示
                        msgEvent.setShowDialog(true);
                    }
                    EventBus.getDefault().post(msgEvent);
                } else {
                    String content_admin = MyApplication.getContext().getResources().getString(R.string.noti_over_check_time_push_admin);
                    String content_member = MyApplication.getContext().getResources().getString(R.string.inapp_over_check_time_push_memeber);
                    // No saved device or a non-admin identity uses the member template with the
                    // sender's name; identity "admin" uses the admin template with the phone
                    // number and device name.
                    if (device == null) {
                        content_member = String.format(content_member, msgEvent.getName());
                        initNotification(1, 0, "您有新的提醒", content_member, "com.dorrelix.mine.function.msg.MsgActivity");
                    } else if (device.getIdentity().equals("admin")) {
                        content_admin = String.format(content_admin, msgEvent.getPhone(), device.getName());
                        initNotification(1, 0, "您有新的提醒", content_admin, "com.dorrelix.mine.function.msg.MsgActivity");
                    } else {
                        content_member = String.format(content_member, msgEvent.getName());
                        initNotification(1, 0, "您有新的提醒", content_member, "com.dorrelix.mine.function.msg.MsgActivity");
                    }
                }
                break;
            case "identityTransfered": //主管理员身份转移成功
                // greenDaoManager and device were declared in the applicationOvertime case; all
                // cases of a switch share one scope, so here they are only reassigned.
                greenDaoManager = MyApplication.getAppComponent().getGreenDaoManager();
                device = greenDaoManager.getSession().getDeviceInfoDao().load(msgEvent.getImei());
                // The new role is written to the database before subscribers are told, so screens
                // that reload from the table after the event see it.
                device.setIdentity("admin");
                MyApplication.getAppComponent().getGreenDaoManager().getSession().getDeviceInfoDao().update(device);

                if (ActivityUtils.isTopActivity(MyApplication.getContext(), MyApplication.getContext().getPackageName())) { //前台运行
                    if (AppManager.isCurrentActivity("MsgActivity")) {  //当前界面是消息界面
                        msgEvent.setShowDialog(false);
                    } else { //非消息界面弹框提示
                        msgEvent.setShowDialog(true);
                    }
                    EventBus.getDefault().post(msgEvent);
                } else {
                    String content_admin = MyApplication.getContext().getResources().getString(R.string.identity_transfered);
                    content_admin = String.format(content_admin, msgEvent.getName());
                    initNotification(2, 0, "您有新的提醒", content_admin, "com.dorrelix.mine.function.msg.MsgActivity");
                }
                break;
            case "identityTransfer": //识别码为被转让者
                greenDaoManager = MyApplication.getAppComponent().getGreenDaoManager();
                device = greenDaoManager.getSession().getDeviceInfoDao().load(msgEvent.getImei());
                // Mirror of identityTransfered: this user's saved role for the device becomes
                // member and is persisted first.
                device.setIdentity("member");
                MyApplication.getAppComponent().getGreenDaoManager().getSession().getDeviceInfoDao().update(device);
                if (ActivityUtils.isTopActivity(MyApplication.getContext(), MyApplication.getContext().getPackageName())) { //前台运行
                    if (AppManager.isCurrentActivity("MsgActivity")) {  //当前界面是消息界面
                        msgEvent.setShowDialog(false);
                    } else { //非消息界面弹框提示
                        msgEvent.setShowDialog(true);
                    }
                    EventBus.getDefault().post(msgEvent);
                } else {
                    String content_transfer = MyApplication.getContext().getResources().getString(R.string.identity_transfere);
                    // The identity_transfere template takes name, IMEI and phone in that order.
                    content_transfer = String.format(content_transfer, msgEvent.getName(), msgEvent.getImei(), msgEvent.getPhone());
                    initNotification(2, 0, "您有新的提醒", content_transfer, "com.dorrelix.mine.function.msg.MsgActivity");
                }
                break;
            case "systemUpdate": //系统更新
                if (ActivityUtils.isTopActivity(MyApplication.getContext(), MyApplication.getContext().getPackageName())) { //前台运行
                    if (AppManager.isCurrentActivity("MsgActivity")) {  //当前界面是消息界面
                        msgEvent.setShowDialog(false);
                    } else { //非消息界面弹框提示
                        msgEvent.setShowDialog(true);
                    }
                    EventBus.getDefault().post(msgEvent);
                } else {
                    // The system update text is shown wrapped in full-width brackets.
                    initNotification(2, 0, "您有新的系统通知", "【" + msgEvent.getContent() + "】", "com.dorrelix.mine.function.msg.MsgActivity");
                }
                break;
            default: {
                // 其余消息都针对本地已保存的设备，未找到设备则忽略
                device = MyApplication.getAppComponent().getGreenDaoManager().getSession().getDeviceInfoDao().load(msgEvent.getImei());
                // return rather than break; nothing follows the outer switch, so the effect is the
                // same and the message is dropped.
                if (device == null) {
                    return;
                }
                // Starts the ticker as the device name in brackets. Only sos, sms and photograph
                // notify with this builder; lowBattery appends to it but notifies with its own
                // string.
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("【");
                stringBuilder.append(device.getName());
                stringBuilder.append("】");
                LogUtil.d("info", device.toString());
                switch (msgEvent.getType()) {
                    case "upHeartRate": //更新心率
                        // The refresh event is posted in every case. Unless the heart detail or
                        // main screen is current, the pending heart record for this IMEI is also
                        // deleted and the countdown service stopped.
                        HeartRefreshEvent heartRefreshEvent = new HeartRefreshEvent();
                        heartRefreshEvent.setRefresh(true);
                        heartRefreshEvent.setImei(msgEvent.getImei());
                        EventBus.getDefault().post(heartRefreshEvent);
                        GreenDaoManager instance = GreenDaoManager.getInstance();
                        if (AppManager.isCurrentActivity("HeartDeticalActivity")||AppManager.isCurrentActivity("MainActivity")) {

                        }else{
                            DeviceHeartRecord deviceHeartRecord = instance.getNewSession().getDeviceHeartRecordDao().load(msgEvent.getImei());
                            if (deviceHeartRecord!= null){
                                // Either branch deletes the record keyed by this IMEI, so any
                                // stored record is removed whatever its timeout.
                                if (deviceHeartRecord.getTimeOutMillions() <= System.currentTimeMillis()) {
                                    instance.getNewSession().getDeviceHeartRecordDao().deleteByKey(msgEvent.getImei());
                                }
                                else {
                                    instance.getNewSession().getDeviceHeartRecordDao().deleteByKey(msgEvent.getImei());
                                }
                            }
                            //关闭服务
                            Intent serviceIntent = new Intent(MyApplication.getContext(), CountDownHeartService.class);
                            // stopService on a service that is not running returns false and has
                            // no other effect, so this is called without checking first.
                            MyApplication.getContext().stopService(serviceIntent);
                        }
                        break;
                    case "upBodyTemperature": //更新体温
                        // Same sequence as the heart case, using the temperature record table,
                        // TemperatureActivity as the exempt screen, and CountDownTempService.
                        TemperatureRefreshEvent temperatureRefreshEvent = new TemperatureRefreshEvent();
                        temperatureRefreshEvent.setImei(msgEvent.getImei());
                        temperatureRefreshEvent.setRefresh(true);
                        EventBus.getDefault().post(temperatureRefreshEvent);
                        GreenDaoManager daoManager = GreenDaoManager.getInstance();
                        if (AppManager.isCurrentActivity("TemperatureActivity")||AppManager.isCurrentActivity("MainActivity")) {

                        }else{
                            DeviceTemperatureRecord deviceTemperatureRecord = daoManager.getNewSession().getDeviceTemperatureRecordDao().load(msgEvent.getImei());
                            if (deviceTemperatureRecord!= null){
                                if (deviceTemperatureRecord.getTimeOutMillions() <= System.currentTimeMillis()) {
                                    daoManager.getNewSession().getDeviceTemperatureRecordDao().deleteByKey(msgEvent.getImei());
                                }
                                else {
                                    daoManager.getNewSession().getDeviceTemperatureRecordDao().deleteByKey(msgEvent.getImei());
                                }
                            }
                            //关闭服务
                            Intent serviceIntent = new Intent(MyApplication.getContext(), CountDownTempService.class);
                            MyApplication.getContext().stopService(serviceIntent);
                        }
                        break;
                    case "abnormalHeartRate": //心率越界
                        // The message is formatted with device name and reading before the
                        // foreground check but only used for the background notification.
                        String content_temp = String.format(MyApplication.getContext().getResources().getString(R.string.alert_annormal_heart), device.getName(), msgEvent.getData());
                        if (ActivityUtils.isTopActivity(MyApplication.getContext(), MyApplication.getContext().getPackageName())) { //前台运行
                            if (AppManager.isCurrentActivity("MsgActivity")) {  //当前界面是消息界面
                                msgEvent.setShowDialog(false);
                            } else { //非消息界面弹框提示
                                msgEvent.setShowDialog(true);
                            }
                            EventBus.getDefault().post(msgEvent);
                        } else { //通知栏通知
                            initNotification(0, 0, "您有新的通知", content_temp, "com.dorrelix.mine.function.msg.MsgActivity");
                        }
                        break;
                    case "abnormalBodyTemperature": //体温越界
                        // Reassigns content_temp declared in the heart-rate case above, since
                        // switch cases share one scope.
                        content_temp = String.format(MyApplication.getContext().getResources().getString(R.string.alert_annormal_temp), device.getName(), msgEvent.getData());
                        if (ActivityUtils.isTopActivity(MyApplication.getContext(), MyApplication.getContext().getPackageName())) { //前台运行
                            if (AppManager.isCurrentActivity("MsgActivity")) {  //当前界面是消息界面
                                msgEvent.setShowDialog(false);
                            } else { //非消息界面弹框提示
                                msgEvent.setShowDialog(true);
                            }
                            EventBus.getDefault().post(msgEvent);
                        } else { //通知栏通知
                            initNotification(0, 0, "您有新的通知", content_temp, "com.dorrelix.mine.function.msg.MsgActivity");
                        }
                        break;
                    case "sos": //SOS报警
                        stringBuilder.append("触发SOS");
                        if (ActivityUtils.isTopActivity(MyApplication.getContext(), MyApplication.getContext().getPackageName())) { //前台运行
                            EventBus.getDefault().post(msgEvent);
                            // In the foreground the alert sound is chosen by message type; the
                            // same call is made for lowBattery and rail.
                            MyApplication.getInstance().playVoice(MyApplication.getContext(), msgEvent.getType());
                        } else {
                            // In the background the sound notification is built only when
                            // ManufacturerUtil.canShowNotification returns false; otherwise this
                            // branch shows nothing.
                            if (!ManufacturerUtil.canShowNotification()) {
                                initSoundNotification(0, 0, "您有新的通知", stringBuilder.toString(), "com.dorrelix.mine.function.msg.MsgActivity", R.raw.sos_alarm);
                            }

                        }
                        break;
                    case "Recall": //撤回消息
                        if (ActivityUtils.isTopActivity(MyApplication.getContext(), MyApplication.getContext().getPackageName())) { //前台运行
                            EventBus.getDefault().post(msgEvent);
                        } else {
                            // Uses the fixed id 10089, the same as the CostFlow notification, so
                            // either one replaces the other; a null content becomes an empty
                            // string.
                            NotificationUtil.simpleNotify(MyApplication.getInstance().getApplicationContext(), 10089,
                                    msgEvent.getContent() == null ? "" : msgEvent.getContent());
                        }
                        break;
                    case "lowBattery": //低电量
                        if (ActivityUtils.isTopActivity(MyApplication.getContext(), MyApplication.getContext().getPackageName())) { //前台运行
                            if (AppManager.isCurrentActivity("MsgActivity")) {  //当前界面是消息界面
                                msgEvent.setShowDialog(false);
                            } else { //非消息界面弹框提示
                                msgEvent.setShowDialog(true);
                            }
                            EventBus.getDefault().post(msgEvent);
                            MyApplication.getInstance().playVoice(MyApplication.getContext(), msgEvent.getType());
                        } else {
                            // The percent sign is appended after formatting so String.format never
                            // reads it as a specifier; battery 15 gives the formatted text
                            // followed by "15%".
                            String content = String.format(MyApplication.getContext().getResources().getString(R.string.low_battery), msgEvent.getName(), msgEvent.getBattery());
                            content += "%";
                            stringBuilder.append(content);
                            initSoundNotification(0, 0, "您有新的通知", content, "com.dorrelix.mine.function.msg.MsgActivity", R.raw.sos_alarm);
                        }
                        break;
                    case "CostFlow"://查询流量
                        // Ticker text for the background notification, built from the device name
                        // whether or not it is used.
                        String costFlowTicker = "收到 " + device.getName() + " 的话费流量查询短信";
                        if (ActivityUtils.isTopActivity(MyApplication.getContext(), MyApplication.getContext().getPackageName())) { //前台运行
                            // Here the dialog is suppressed only when CheckTrafficActivity is
                            // current, not MsgActivity.
                            if (AppManager.isCurrentActivity("CheckTrafficActivity")) {  //当前界面是查询流量界面
                                msgEvent.setShowDialog(false);
                            } else { //非消息界面弹框提示
                                msgEvent.setShowDialog(true);
                            }
                            EventBus.getDefault().post(msgEvent);
                        } else {
                            // The background notification opens the traffic-check activity in this
                            // package directly, passing the IMEI as currentImei so it can select
                            // the device.
                            Intent intent = new Intent();
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            intent.putExtra("currentImei", msgEvent.getImei());
                            intent.setComponent(new ComponentName(MyApplication.getInstance().getApplicationContext().getApplicationContext().getPackageName(),
                                    "com.midezo.deviceinfo.activity.check_traffic.CheckTrafficActivity"));
                            NotificationUtil.simpleNotify(MyApplication.getInstance().getApplicationContext().getApplicationContext(), 10089, costFlowTicker, intent);
                        }
                        break;
                    case "sms": //收到短信
                        stringBuilder.append("收到短信");
                        if (ActivityUtils.isTopActivity(MyApplication.getContext(), MyApplication.getContext().getPackageName())) { //前台运行
                            EventBus.getDefault().post(msgEvent);
                        } else {
                            if (!TextUtils.isEmpty(stringBuilder)) {
                                // The id is the current time cast to int, keeping its low 32 bits,
                                // so successive SMS notifications get different ids and stack
                                // rather than replace each other.
                                NotificationUtil.simpleNotify(MyApplication.getContext(), (int) System.currentTimeMillis(), stringBuilder.toString());
                            }
                        }
                        break;
                    case "video"://点视频
                        // Video requests are acted on only when the message's openid equals the
                        // logged-in user's; for anyone else this case posts nothing.
                        if (msgEvent.getOpenid().equals(cache.getUser().getOpenid())) {
                            int distinguishability_heiger = msgEvent.getDistinguishability_heiger();

                            int distinguishability_width = msgEvent.getDistinguishability_width();
                            String video_id = msgEvent.getVideo_id();
                            // Limit and wait times arrive as long and are narrowed with int casts
                            // below; values beyond the int range wrap.
                            long limit_time = msgEvent.getLimit_time();
                            long wait_time = msgEvent.getWait_time();
                            String device_imei = msgEvent.getImei();
                            String account = msgEvent.getUsername();
                            String chavalue = msgEvent.getPassword();
                            String device_username = msgEvent.getDevice_username();
                            String juphoonAppKey = msgEvent.getJuphoonAppKey();

                            //按视频类型发布通话事件
                            if (msgEvent.getVideo_type()==4){
                                JPHoonCallEvent jpCallEvent = new JPHoonCallEvent();
                                jpCallEvent.setAccount(account);
                                jpCallEvent.setAppkey(juphoonAppKey);

                                jpCallEvent.setVideoId(video_id);
                                jpCallEvent.setMaxCallTime((int) limit_time);
                                jpCallEvent.setWaitTime((int) wait_time);

                                jpCallEvent.setDisWidth(distinguishability_width);
                                jpCallEvent.setDisHeight(distinguishability_heiger);

                                jpCallEvent.setVideoImei(device_imei);
                                jpCallEvent.setDeviceAccount(device_username);
                                jpCallEvent.setPassword(chavalue);
                                EventBus.getDefault().post(jpCallEvent);
                            }else if (msgEvent.getVideo_type()==5) {
                                OnAnyChatMqttCallEvent onAnyChatMqttCallEvent = new OnAnyChatMqttCallEvent();
                                onAnyChatMqttCallEvent.account=account;
                                onAnyChatMqttCallEvent.appkey=juphoonAppKey;
                                onAnyChatMqttCallEvent.videoId=video_id;
                                onAnyChatMqttCallEvent.maxCallTime=(int) limit_time;
                                onAnyChatMqttCallEvent.waitTime=(int) wait_time;
                                onAnyChatMqttCallEvent.disWidth=distinguishability_width;
                                onAnyChatMqttCallEvent.disHeight=distinguishability_heiger;
                                onAnyChatMqttCallEvent.videoImei=device_imei;
                                onAnyChatMqttCallEvent.deviceAccount=device_username;
                                onAnyChatMqttCallEvent.password=chavalue;
                                EventBus.getDefault().post(onAnyChatMqttCallEvent);
                            }else if (msgEvent.getVideo_type()==6) {

                                // Reuses the previous branch's variable name but is a separate
                                // OnTihuVideoCallEvent instance, filled with the same fields.
                                OnTihuVideoCallEvent onAnyChatMqttCallEvent = new OnTihuVideoCallEvent();
                                onAnyChatMqttCallEvent.account=account;
                                onAnyChatMqttCallEvent.appkey=juphoonAppKey;
                                onAnyChatMqttCallEvent.videoId=video_id;
                                onAnyChatMqttCallEvent.maxCallTime=(int) limit_time;
                                onAnyChatMqttCallEvent.waitTime=(int) wait_time;
                                onAnyChatMqttCallEvent.disWidth=distinguishability_width;
                                onAnyChatMqttCallEvent.disHeight=distinguishability_heiger;
                                onAnyChatMqttCallEvent.videoImei=device_imei;
                                onAnyChatMqttCallEvent.deviceAccount=device_username;
                                onAnyChatMqttCallEvent.password=chavalue;
                                EventBus.getDefault().post(onAnyChatMqttCallEvent);
                            }else if (msgEvent.getVideo_type()==1) {
                                // Type 1 carries no account or password; the device username goes
                                // into deviceName instead.
                                AgoraCallEvent agoraCallEvent = new AgoraCallEvent();
                                agoraCallEvent.appid = msgEvent.getAppid();
                                agoraCallEvent.channelID = msgEvent.getChannelID();
                                agoraCallEvent.limitTime = (int) limit_time;
                                agoraCallEvent.waitTime = (int) wait_time;

                                agoraCallEvent.disWidth = distinguishability_width;
                                agoraCallEvent.disHeight = distinguishability_heiger;

                                agoraCallEvent.videoImei = device_imei;
                                agoraCallEvent.videoId = video_id;
                                agoraCallEvent.deviceName = device_username;
                                EventBus.getDefault().post(agoraCallEvent);
                            }

                        }
                        break;
                    case "photograph": //拍照
                        stringBuilder.append("上传照片");

                        if (ActivityUtils.isTopActivity(MyApplication.getContext(), MyApplication.getContext().getPackageName())) { //前台运行
                            // The dialog is suppressed only while TakePhotoActivity is current.
                            if (AppManager.isCurrentActivity("TakePhotoActivity")) {  //当前界面是拍照界面
                                msgEvent.setShowDialog(false);
                            } else { //非消息界面弹框提示
                                msgEvent.setShowDialog(true);
                            }
                            EventBus.getDefault().post(msgEvent);
                        } else {
                            Intent intent = new Intent();
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            intent.putExtra("currentImei", msgEvent.getImei());
                            intent.setComponent(new ComponentName(MyApplication.getInstance().getApplicationContext().getApplicationContext().getPackageName(),
                                    "com.midezo.deviceinfo.activity.take_photo.TakePhotoActivity"));
                            // Fixed id 10087 means a newer photo notification replaces an older
                            // one; the intent passes the IMEI as currentImei.
                            NotificationUtil.simpleNotify(MyApplication.getInstance().getApplicationContext().getApplicationContext(), 10087, stringBuilder.toString(), intent);
                        }

                        break;
                    case "rail"://电子围栏
                        String action = msgEvent.getAction();
                        String enterTemplate = MyApplication.getContext().getResources().getString(R.string.enter_rails);
                        String leaveTemplate = MyApplication.getContext().getResources().getString(R.string.out_rails);
                        // Only the exact action "enter" picks the enter template; any other action
                        // picks the leave template, both filled with device name and rail name.
                        String ticker = action.equals("enter") == true ? String.format(enterTemplate, device.getName(), msgEvent.getRailName()) : String.format(leaveTemplate, device.getName(), msgEvent.getRailName());
                        if (ActivityUtils.isTopActivity(MyApplication.getContext(), MyApplication.getContext().getPackageName())) { //前台运行
                            if (AppManager.isCurrentActivity("MsgActivity")) {  //当前界面是消息界面
                                msgEvent.setShowDialog(false);
                            } else { //非消息界面弹框提示
                                msgEvent.setShowDialog(true);
                            }
                            EventBus.getDefault().post(msgEvent);
                            MyApplication.getInstance().playVoice(MyApplication.getContext(), msgEvent.getType());
                        } else {
                            initSoundNotification(0, 0, "您有新的通知", ticker, "com.dorrelix.mine.function.msg.MsgActivity", R.raw.sos_alarm);
                        }
                        break;
                    case "applicationRrecord": //申请
                        if (ActivityUtils.isTopActivity(MyApplication.getContext(), MyApplication.getContext().getPackageName())) {
                            if (AppManager.isCurrentActivity("MsgActivity")) {  //当前界面是消息界面
                                msgEvent.setShowDialog(false);
                            } else { //非消息界面弹框提示
                                msgEvent.setShowDialog(true);
                            }
                            EventBus.getDefault().post(msgEvent);
                        } else {
                            // The request template takes the applicant's phone and the device
                            // name; the ticker text is a fixed string.
                            String content_request_bind_watch_push = String.format(MyApplication.getContext().getResources().getString(R.string.request_bind_watch_tint_push),
                                    msgEvent.getPhone(), device.getName());
                            initNotification (1, 0, "您有新的关注申请，请及时处理。", content_request_bind_watch_push,
                                    "com.dorrelix.mine.function.msg.MsgActivity");
                        }
                        break;
                    case "unbind": //解绑
                        // The unbound device's row is deleted first, so the list loaded next holds
                        // only the remaining devices.
                        DeviceInfo unbindInfo = GreenDaoManager.getInstance().getSession().getDeviceInfoDao().load(msgEvent.getImei());
                        if (unbindInfo != null) {
                            GreenDaoManager.getInstance().getSession().getDeviceInfoDao().delete(unbindInfo);
                        }
                        List<DeviceInfo> deviceInfoList = GreenDaoManager.getInstance().getSession().getDeviceInfoDao().queryBuilder()
                                .list();

                        // The same MsgEvent object is posted here with showDialog false, and in
                        // the foreground posted again below after being switched to true.
                        msgEvent.setShowDialog(false);
                        EventBus.getDefault().post(msgEvent);
                        if (deviceInfoList==null||deviceInfoList.size()==0){
                            cache.setDevice(null);
                        }else{
                            // The first remaining device in query order becomes the cached current
                            // device; with none left the cached device is cleared.
                            cache.updateDevice(deviceInfoList.get(0));
                        }
                        if (ActivityUtils.isTopActivity(MyApplication.getContext(), MyApplication.getContext().getPackageName())) { //前台运行
                            msgEvent.setShowDialog(true);
                            EventBus.getDefault().post(msgEvent);
                        } else {
                            // 解绑刷新
                            DeviceInfoDao deviceInfoDao = GreenDaoManager.getInstance().getSession().getDeviceInfoDao();
                            String content_delete = MyApplication.getContext().getResources().getString(R.string.delete_memeber);
                            content_delete = String.format(content_delete, msgEvent.getName(), msgEvent.getImei());
                            List<DeviceInfo> deviceInfos = deviceInfoDao.queryBuilder().build().list();
                            // Same LOGIN_TYPE test as in chatGroupDisband, but here it only
                            // changes which screen the notification opens; no credentials or
                            // cached user are cleared.
                            if (deviceInfos != null && deviceInfos.isEmpty()){
                                if (PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext()).getInt("LOGIN_TYPE", -1) == 3) {
                                    initNotification (1, 0, "您有新的通知", content_delete, ApkUtils.getAppInfo(MyApplication.getContext()).getPkName() + ".wxapi.ChooseLoginActivity");
                                }else{
                                    initNotification (1, 0, "您有新的通知", content_delete, ApkUtils.getAppInfo(MyApplication.getContext()).getPkName() + ".activities.main.MainActivity");
                                }
                            }else{
                                initNotification (1, 0, "您有新的通知", content_delete, ApkUtils.getAppInfo(MyApplication.getContext()).getPkName() + ".activities.main.MainActivity");
                            }
                        }
                        break;
                }
                break;
            }
        }
    }

    /**
     * Forwards the parsed single-chat event as is.
     */
    private void chatSingleMessage(ChatSingleEvent chatSingleEvent) {
        EventBus.getDefault().post(chatSingleEvent);
    }
    private void chatGroupMessage(ChatBaseEvent chatEvent) {
        Log.d("TAG", "chatGroupMessage: tester01");
        ChatMessage chatEntity = chatEvent.getMessage();
        // Messages sent by the logged-in user are dropped before anything is posted, so one's own
        // messages never badge or notify.
        if (chatEntity.getSenderID().equals(cache.getUser().getOpenid())) {
            return;
        }
        // Copies the envelope's group id into the message so subscribers receiving only the
        // ChatMessage know its group.
        chatEntity.setGroupid(chatEvent.getGroupid());
        // A message for the cached device's group is posted as the ChatMessage, any other group as
        // the whole ChatBaseEvent, so subscribers tell the two apart by class.
        if (cache.getDevice().getGroupid().equals(chatEvent.getGroupid())) {
            EventBus.getDefault().post(chatEntity);
        } else {
            EventBus.getDefault().post(chatEvent);
        }
        LogUtil.i("chatGroupMessage", "推送次数1");
        /* == 消息推送start == */
        if (AppManager.isCurrentActivity("ChatActivity") && cache.getDevice().getGroupid().equals(chatEvent.getGroupid())) {
            // The chat screen is open on this same group, so neither badge nor notification is
            // produced.
            return;
        }
        // Notification text by message type: 1 is the text itself, 2 and 3 are fixed picture and
        // audio strings; any other type keeps "DEFAULT".
        String contentTitle = "DEFAULT";
        switch (chatEntity.getType()) {
            case 1:
                contentTitle = chatEntity.getContent();
                break;
            case 2:
                contentTitle = MyApplication.getContext().getString(R.string.notify_pic);
                break;
            case 3:
                contentTitle = MyApplication.getContext().getString(R.string.notify_audio);
                break;
        }
        int badge = chatEvent.getBadge();
        String groupid = chatEvent.getGroupid();
        // The empty statement skips the badge update when ChatActivity is current or the badge is
        // 0; otherwise the else block sets it.
        if (AppManager.isCurrentActivity("ChatActivity") || cache.getUser().getOpenid().equals(chatEntity.getSenderID()) || badge == 0)
            ;
        else {
            // Both arms make identical calls, so the badge is passed through unchanged whether or
            // not it reaches 99. The manufacturer checked here gets the overload that also takes
            // text and group id.
            if (badge >= 99) {
                if (Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {
                    BadgeCountUtils.setBadgeCount(MyApplication.getContext(), badge,contentTitle,groupid);
                } else {
                    BadgeCountUtils.setBadgeCount(MyApplication.getContext(), badge);
                }
            } else {
                if (Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {
                    BadgeCountUtils.setBadgeCount(MyApplication.getContext(), badge,contentTitle,groupid);
                } else {
                    BadgeCountUtils.setBadgeCount(MyApplication.getContext(), badge);
                }
            }
        }
        // On devices of any other manufacturer an intent to the chat activity with the group id is
        // built. Three further manufacturers only log; all others get a notification with id 1001,
        // which each new message replaces.
        if (!Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {
            //强推
            Intent intent = new Intent();
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.putExtra("groupId", groupid);
            // Package name and context come from the last tracked activity, so this path relies on
            // AppManager having one.
            intent.setComponent(new ComponentName(AppManager.getLastActivity().getApplicationContext().getPackageName(),
                    "com.lk.chatlibrary.activities.chat.ChatActivity"));
            if (Build.MANUFACTURER.equalsIgnoreCase("VIVO")){
                Log.e("MANUFACTURER",Build.MANUFACTURER);
            }else if (Build.MANUFACTURER.equalsIgnoreCase("HUAWEI")){
                Log.e("MANUFACTURER",Build.MANUFACTURER);
            }else if (Build.MANUFACTURER.equalsIgnoreCase("OPPO")){
                Log.e("MANUFACTURER",Build.MANUFACTURER);
            }else {
                NotificationUtil.simpleNotify(AppManager.getLastActivity().getApplicationContext(), 1001, contentTitle, intent);
            }
        }
        // For the manufacturer matched here the unread count is also broadcast to the launcher,
        // with the package name, launch activity class and badge value.
        if (Build.MANUFACTURER.equalsIgnoreCase("Vivo")) {
            LogUtil.d("MANUFACTURER", Build.MANUFACTURER);
            Intent intent = new Intent("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM");
            intent.putExtra("packageName", AppManager.getLastActivity().getApplicationContext().getPackageName());
            ComponentName componentName = AppManager.getLastActivity().getApplicationContext().getPackageManager().
                    getLaunchIntentForPackage(AppManager.getLastActivity().getApplicationContext().getPackageName()).getComponent();
            intent.putExtra("className", componentName.getClassName());
            intent.putExtra("notificationNum", badge);
            AppManager.getLastActivity().getApplicationContext().sendBroadcast(intent);
        }
    }

    /**
     * Builds a group contact row from the event's fields with type 1; insertOrReplace overwrites
     * any existing row with the same key instead of failing.
     */
    private void chatGroupEnter(MqttEvent chatEntity) {
        ChatGroupContactInfo chatGroupContactInfo = new ChatGroupContactInfo();
        chatGroupContactInfo.setGroupid(chatEntity.getGroupid());
        chatGroupContactInfo.setName(chatEntity.getName());
        chatGroupContactInfo.setAvator(chatEntity.getAvator());
        chatGroupContactInfo.setOpenid(chatEntity.getMemberid());
        chatGroupContactInfo.setPhone(chatEntity.getPhone());
        chatGroupContactInfo.setType(1);

        chatGroupContactInfoDao.insertOrReplace(chatGroupContactInfo);
    }


    /**
     * type becomes the pending_intent extra, id the notification id, ticker the ticker text,
     * result the body, and name the fully qualified activity class inside this package. The title
     * is always the app_name2 string.
     */
    private void initNotification(int type, int id, String ticker, String result, String name) {
        Intent intent = new Intent();
        intent.putExtra("pending_intent", type);
        intent.setComponent(new ComponentName(MyApplication.getInstance().getApplicationContext().getApplicationContext().getPackageName(), name));
        Context context = MyApplication.getContext();
        NotificationManager Nmanager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Request code 0 with FLAG_UPDATE_CURRENT: intents for the same activity compare equal
        // regardless of extras, so a newer notification rewrites the extras of an older one's
        // PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        //channelId
        String channelId = "lksh";
        Notification build = new NotificationCompat.Builder(context, channelId)
                .setTicker(ticker)
                .setContentText(result)
                .setContentTitle(context.getString(R.string.app_name2))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setContentIntent(pendingIntent)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .build();
        // From Android O a notification posts only on a channel that exists, so the channel is
        // created before notify; below O the channel id is ignored and DEFAULT_ALL sets sound,
        // vibration and lights.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, MyApplication.getContext().getResources().getString(R.string.app_name2) + "APP推送通知", NotificationManager.IMPORTANCE_HIGH);
            channel.enableVibration(true);
            channel.setVibrationPattern(new long[]{500, 500, 500});
            Nmanager.createNotificationChannel(channel);
            Nmanager.notify(id, build);
        } else {
            Nmanager.notify(id, build);
        }
    }

    private void initSoundNotification(int type, int id, String ticker, String result, String name, int res) {
        // Builds an android.resource URI from the package name and the raw resource id, so the
        // sound file comes from this app's own resources.
        Uri cannelSound = Uri.parse("android.resource://" + MyApplication.getContext().getPackageName() + "/" + res);
        Intent intent = new Intent();
        intent.putExtra("pending_intent", type);
        intent.setComponent(new ComponentName(MyApplication.getInstance().getApplicationContext().getApplicationContext().getPackageName(), name));
        Context context = MyApplication.getContext();
        NotificationManager Nmanager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        //channelId
        String channelId = "lkshSos";
        Notification build = new NotificationCompat.Builder(context, channelId)
                .setTicker(ticker)
                .setContentText(result)
                .setContentTitle(context.getString(R.string.app_name2))
                .setSmallIcon(R.mipmap.appicon)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.appicon))
                .setContentIntent(pendingIntent)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setSound(cannelSound)
                .build();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, MyApplication.getContext().getResources().getString(R.string.app_name2) + "APP推送通知", NotificationManager.IMPORTANCE_HIGH);
            channel.enableVibration(true);
            channel.setVibrationPattern(new long[]{500, 500, 500});
            AudioAttributes attributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();
            // From O the channel's sound and attributes are what plays; the builder's setSound
            // applies only on older versions.
            channel.setSound(cannelSound, attributes);
            Nmanager.createNotificationChannel(channel);
            Nmanager.notify(id, build);
        } else {
            Nmanager.notify(id, build);
        }
    }
}
