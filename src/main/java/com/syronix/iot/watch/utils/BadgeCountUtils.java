package com.syronix.iot.watch.utils;

import android.content.Context;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * Thin wrappers over ShortcutBadger. The success flag from applyCount is not passed back to
 * callers.
 */
public class BadgeCountUtils {
    public static void setBadgeCount(Context context, int count){
        ShortcutBadger.applyCount(context,count);
    }
    public static void removeBadge(Context context){
        ShortcutBadger.removeCount(context);
    }
}
