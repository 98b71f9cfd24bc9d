/*
 * Defines the int codes for empty-state layouts, one for each content kind, such as audio, photos,
 * messages or no network.
 */
package com.lk.baselibrary.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LayoutStatus {

    /**
     * SOURCE retention drops this annotation at compile time, so it is visible only to source
     * tools; it declares no members.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface StatusId {
    }

    /**
     * Codes run from 1 to 17 with no repeats, so a new status needs a value not yet taken.
     */
    public static final int NO_AUDIO = 1;
    public static final int NO_BOOK = 2;
    public static final int NO_HISTORY = 3;
    public static final int NO_MSG = 4;
    public static final int NO_NODISTURB = 5;
    public static final int NO_PHOTO = 6;
    public static final int NO_RAIL = 7;
    public static final int NO_NETWORK = 8;
    public static final int NO_REMIND = 9;
    public static final int NO_FOCUS_ON_RECORDS = 10;
    public static final int NO_NOTICE = 11;
    public static final int NO_MOCDATA = 12;
    public static final int NO_TRAFFICDATA = 13;
    public static final int NO_VIDEO_FAMILY = 14;
    public static final int NO_VIDEOLOG = 15;
    public static final int NO_SMS = 16;
    public static final int NO_STORY_DREAM = 17;
}
