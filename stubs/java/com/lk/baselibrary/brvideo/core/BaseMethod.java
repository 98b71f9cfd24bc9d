package com.lk.baselibrary.brvideo.core;

import com.midezo.deviceinfo.activity.video_call.tihu.VideoActivity;

/**
 * Stand-in for the AnyChat (Bairui) wrapper's helper methods (vendor SDK wrapper, not served): the
 * call-time text, handed to the own call screen's formatter ("02:05", "01:02:05").
 */
public class BaseMethod {
    public static String getTimeShowString(int seconds) {
        return VideoActivity.getConvertTime(seconds);
    }
}
