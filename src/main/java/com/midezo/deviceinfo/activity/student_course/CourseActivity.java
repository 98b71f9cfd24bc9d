/*
 * Shows a timetable fetched from the server. onCreate builds a net API from the app component's
 * Retrofit builder and requests the schedule with the device IMEI and the user's credentials from
 * the data cache. On success, showSchedule parses two JSON strings into a grid of centred
 * TextViews, with lessons as rows and weekdays as columns, capped at seven.
 */
package com.midezo.deviceinfo.activity.student_course;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.mvp.BaseActivity;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.midezo.deviceinfo.rxretrofit.ResponseSubscriber;
import com.midezo.deviceinfo.rxretrofit.response.ScheduleResponse;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseUrl;
import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * 课程表：按节次一行、按星期一列显示手表里的课程。
 */
public class CourseActivity extends BaseActivity {
    /**
     * Column headers. Their count also caps how many day arrays from the response are shown.
     */
    private static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    private TableLayout tlCourse;
    private TextView tvEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course);
        tlCourse = findViewById(R.id.tl_course);
        tvEmpty = findViewById(R.id.tv_course_empty);
        DataCache dataCache = MyApplication.getAppComponent().getDataCache();
        JokeNetApi api = MyApplication.getAppComponent().provideRetrofit()
                .baseUrl(BaseUrl.getUrl()).build().create(JokeNetApi.class);
        // The request is bound to this activity through RxHelper. Only onSuccess is overridden
        // here, so the table changes only on a successful response.
        new RxHelper<ActivityEvent>().getFlowable(api.getSchedule(dataCache.getDevice().getImei(),
                dataCache.getUser().getOpenid(), dataCache.getUser().getAccesstoken()), this)
                .subscribe(new ResponseSubscriber<ScheduleResponse>() {
                    @Override
                    public void onSuccess(ScheduleResponse response) {
                        showSchedule(response);
                    }
                });
    }

    @Override
    public int getTitleText() {
        return R.string.course_title;
    }

    private void showSchedule(ScheduleResponse response) {
        // Cleared first so a repeated response replaces the table instead of appending to it.
        tlCourse.removeAllViews();
        if (TextUtils.isEmpty(response.getTimetable()) || TextUtils.isEmpty(response.getSchedule())) {
            tvEmpty.setVisibility(View.VISIBLE);
            return;
        }
        Gson gson = new Gson();
        // timetable is a JSON array of time strings, one per lesson. schedule is a JSON array of
        // days, each an array of lesson names indexed like the times.
        String[] times = gson.fromJson(response.getTimetable(), String[].class);
        String[][] days = gson.fromJson(response.getSchedule(), String[][].class);
        // With an empty times array the header row is still added, but no lesson rows follow it.
        tvEmpty.setVisibility(times.length == 0 ? View.VISIBLE : View.GONE);
        TableRow head = new TableRow(this);
        head.addView(cell("节次"));
        for (int d = 0; d < days.length && d < WEEK.length; d++) {
            head.addView(cell(WEEK[d]));
        }
        tlCourse.addView(head);
        for (int lesson = 0; lesson < times.length; lesson++) {
            TableRow row = new TableRow(this);
            row.addView(cell((lesson + 1) + "\n" + times[lesson]));
            for (int d = 0; d < days.length && d < WEEK.length; d++) {
                // Shorter day arrays get blank cells. Example: a times array of length 8 and a day
                // with 6 entries gives blanks in lessons 7 and 8 of that column.
                row.addView(cell(lesson < days[d].length ? days[d][lesson] : ""));
            }
            tlCourse.addView(row);
        }
    }

    private TextView cell(String text) {
        TextView tv = new TextView(this);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(8, 12, 8, 12);
        return tv;
    }
}
