package com.midezo.deviceinfo.rxretrofit.response;

import com.lk.baselibrary.base.BaseResponse;

/**
 * Lesson schedule of a watch (20000/devices/{imei}/schedule).
 */
public class ScheduleResponse extends BaseResponse {
    /** 每节课的时间，JSON 数组，例如 ["08:00-08:45", ...] */
    private String timetable;
    /** 一周的课程，JSON 数组：周一到周日各一个数组，依次是每节课的课程名 */
    private String schedule;

    public String getTimetable() {
        return timetable;
    }

    public String getSchedule() {
        return schedule;
    }
}
