/*
 * Posts app notifications through NotificationManager. The general paths share creatBuilder, which
 * ties the builder to channel "lksh". The simpleNotify overloads that take a target wrap an Intent
 * in a TaskStackBuilder PendingIntent before posting under the caller's id, and on Android O and
 * later they register "lksh" with high importance and vibration just before notify. simpleNotify2
 * also writes a badge count by reflection. initSoundNotification and showNotifyWithRing use a
 * second channel, "lkshSos", whose sound is a raw resource; clear cancels by id, so callers pass
 * the id they posted with.
 */
package com.lk.baselibrary.utils;

import android.app.Activity;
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

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class NotificationUtil {

    /**
     * Posts with no content intent, so a tap only dismisses the notification through auto-cancel,
     * and a later notify with the same id replaces it.
     */
    public static void simpleNotify(Context context, int id, String content) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = creatBuilder(context, content, true);
        notificationManager.notify(id, builder.build());
    }

    public static void simpleNotify(Context context, int id, String content, String name) {
        // Builds an explicit intent to the class name given in name, resolved inside this app's
        // package, then delegates to the Intent overload.
        Intent intent = new Intent();
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setComponent(new ComponentName(context.getPackageName(), name));
        simpleNotify(context, id, content, intent);
    }

    public static void simpleNotify(Context context, int id, String content, Intent intent) {
        if (context == null) {
            return;
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = creatBuilder(context, content, true);

        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context);
        taskStackBuilder.addNextIntent(intent);
        // With request code 0 and FLAG_UPDATE_CURRENT, intents that differ only in extras map to
        // the same PendingIntent, so a newer call overwrites the extras behind a notification that
        // is still showing.
        PendingIntent pendingIntent = taskStackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);

        // createNotificationChannel on an id that already exists keeps its earlier importance and
        // vibration, so edits to these settings reach only fresh installs or a new channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 参数分别 渠道的id、渠道的名称、渠道的等级
            NotificationChannel channel = new NotificationChannel("lksh", context.getResources().getString(R.string.app_name2) + "APP推送通知", NotificationManager.IMPORTANCE_HIGH);
            channel.enableVibration(true);
            channel.setVibrationPattern(new long[]{500,500,500});
            notificationManager.createNotificationChannel(channel);
            notificationManager.notify(id, builder.build());
        }else {
            notificationManager.notify(id, builder.build());
        }

    }

    public static void simpleNotify2(Context context,int badgeCount, int id, String content, Intent intent) {
        if (context == null) {
            return;
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = creatBuilder(context, content, true);

        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context);
        LogUtil.i("tryNewMiuiBadge","55");
        taskStackBuilder.addNextIntent(intent);
        PendingIntent pendingIntent = taskStackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);

        // The Notification is built before the try because the badge count is written into the
        // built object by reflection.
        Notification notification = builder.build();
        try {
            LogUtil.i("tryNewMiuiBadge","33");
            // MIUI 角标数量
            Field field = notification.getClass()
                    .getDeclaredField("extraNotification");
            Object extraNotification = field.get(notification);
            Method method = extraNotification.getClass().getDeclaredMethod(
                    "setMessageCount", int.class);
            method.invoke(extraNotification, badgeCount);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // 参数分别 渠道的id、渠道的名称、渠道的等级
                NotificationChannel channel = new NotificationChannel("lksh", context.getResources().getString(R.string.app_name2) + "APP推送通知", NotificationManager.IMPORTANCE_HIGH);
                channel.enableVibration(true);
                channel.setVibrationPattern(new long[]{500,500,500});
                notificationManager.createNotificationChannel(channel);
                notificationManager.notify(id, notification);
            }else {
                notificationManager.notify(id, notification);
            }
        } catch (Exception e) {
            LogUtil.i("tryNewMiuiBadge","44");
        }

    }

    public static void simpleNotify(Context context, int id, String content, Activity activity) {
        if (activity==null) {
            return;
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = creatBuilder(context, content, true);

        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context);
        // Reuses the activity's own launch intent, so a tap returns to that activity with the same
        // extras.
        taskStackBuilder.addNextIntent(activity.getIntent());
        PendingIntent pendingIntent = taskStackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 参数分别 渠道的id、渠道的名称、渠道的等级
            NotificationChannel channel = new NotificationChannel("lksh", context.getResources().getString(R.string.app_name2) + "APP推送通知", NotificationManager.IMPORTANCE_HIGH);
            channel.enableVibration(true);
            channel.setVibrationPattern(new long[]{500,500,500});
            notificationManager.createNotificationChannel(channel);
            notificationManager.notify(id, builder.build());
        }else {
            notificationManager.notify(id, builder.build());
        }
    }


    private static NotificationCompat.Builder creatBuilder(Context context, String content, boolean cancelable) {
        // This channel id must match a channel registered before notify for the notification to
        // appear on Android O and later.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context,"lksh");
        builder.setContentText(content);
        builder.setAutoCancel(cancelable);
        builder.setContentTitle(context.getString(R.string.app_name2));
        builder.setSmallIcon(R.mipmap.appicon);
        //large icon 显示在写着文字的一边
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.appicon));
        // 使用所有默认值
        builder.setDefaults(-1);
        return builder;
    }

    public static void clear(Context context, int notifyId) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Removes only the notification posted under the same id; others stay.
        notificationManager.cancel(notifyId);
    }

    public static void initSoundNotification(int pendingValue, int notifyId, String tickerText,String contentText,String activityName,int soundId){
        Uri channelSoundUri = Uri.parse("android.resource://"+MyApplication.getContext().getPackageName()+"/"+soundId);

        Intent intent = new Intent();
        // Carries pendingValue under the extra "pending_intent" for the launched activity.
        intent.putExtra("pending_intent",pendingValue);

        intent.setComponent(new ComponentName(MyApplication.getInstance().getApplicationContext().getApplicationContext().getPackageName(), activityName));

        // 1.创建通知管理器
        Context context = MyApplication.getContext();
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        // 2.创建意图
        // 第二个参数：请求码
        // 第三个参数：意图对象
        // 第四个参数：标志位
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // 3.创建通知对象
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context,"lkshSos");
        builder.setTicker(tickerText).setContentText(contentText)
                .setContentTitle(context.getString(R.string.app_name2))
                .setSmallIcon(R.mipmap.appicon)
                //large icon 显示在写着文字的一边
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.appicon))
                .setContentIntent(pendingIntent)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setSound(channelSoundUri)
                .build();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 参数分别 渠道的id、渠道的名称、渠道的等级
            NotificationChannel channel = new NotificationChannel("lkshSos", MyApplication.getContext().getResources().getString(R.string.app_name2) + "APP推送通知", NotificationManager.IMPORTANCE_HIGH);
            channel.enableVibration(true);
            channel.setVibrationPattern(new long[]{500,500,500});
            // On O and later the sound comes from the channel rather than from setSound on the
            // builder, so it is attached here with notification usage attributes.
            channel.setSound(channelSoundUri,new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build());
            notificationManager.createNotificationChannel(channel);
            notificationManager.notify(notifyId, builder.build());
        }else {
            notificationManager.notify(notifyId, builder.build());
        }
    }

    public static void showNotifyWithRing(Context context) {
        // 铃声资源
        Uri channelSoundUri = Uri.parse("android.resource://"+MyApplication.getContext().getPackageName()+"/"+R.raw.sos_alarm);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Notification notification =
                new NotificationCompat.Builder(context, "lkshSos")
                        .setSmallIcon(R.mipmap.appicon)
                        .setContentTitle("我是伴有铃声效果的通知")
                        .setContentText("美妙么?安静听~")
                        .setSound(channelSoundUri)
                        .setDefaults(-1)
                        .build();
        // The fixed id 2 means each call replaces the previous ring notification, and
        // clear(context, 2) removes it.
        notificationManager.notify(2,notification);
    }
}
