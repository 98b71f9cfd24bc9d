/*
 * Sets or clears the launcher icon's badge count through ShortcutBadger, either directly or by
 * attaching the count to a notification. The notification path builds an auto-cancelling
 * notification whose number field also carries the count.
 */
package com.lk.baselibrary.utils;

import android.app.Notification;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.lk.baselibrary.R;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * Thin wrappers over ShortcutBadger. The success flag from applyCount is not passed back to
 * callers.
 */
public class BadgeCountUtils {
    public static void setBadgeCount(Context context, int count){
        ShortcutBadger.applyCount(context,count);
    }
    /**
     * 小米桌面的角标随通知显示：通知标题为消息类型，渠道"lksh"
     */
    public static void setBadgeCount(Context context, int count, String title, String groupid) {
        // Tapping the notification dismisses it because of setAutoCancel, and the count is carried
        // on the notification's number field.
        Notification notification = new NotificationCompat.Builder(context, "lksh")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setNumber(count)
                .setAutoCancel(true)
                .build();
        // The same count is passed here as well as set on the notification above, so both carry
        // one value.
        ShortcutBadger.applyNotification(context, notification, count);
    }
    /**
     * Clears the badge entirely rather than setting a new count.
     */
    public static void removeBadge(Context context){
        ShortcutBadger.removeCount(context);
    }
}
