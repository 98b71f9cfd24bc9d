/*
 * Loads the question catalogue once when the activity is created and turns it into a vertical list
 * of tappable rows: one row for hot questions when there are any, then one row per category. The
 * network reply flows from onCreate into showQuestions, which rebuilds mLlCategorys. addEntry
 * creates each row together with the Intent that opens QuestionListActivity with either the hot
 * question list or the chosen category.
 */
package com.dorrelix.mine.function.normal_question;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrelix.mine.R;
import com.dorrelix.mine.bean.HoTQuestionResponse;
import com.dorrelix.mine.function.question_list.QuestionListActivity;
import com.dorrelix.mine.retrofit.MineNetModule;
import com.dorrelix.mine.rxfamily.RxHelper;
import com.dorrelix.mine.rxfamily.RxSubscriber;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.RxBaseActivity;

import java.util.ArrayList;

/**
 * 常见问题首页：一行"热点问题"和各个分类，点开后在 QuestionListActivity 里列出问题
 */
public class NormalQesActivity extends RxBaseActivity {
    /**
     * Container for the rows; it is cleared and refilled on every showQuestions call.
     */
    private LinearLayout mLlCategorys;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_mine_activity_normal_question);
        mLlCategorys = findViewById(R.id.ll_categorys);
        DataCache dataCache = MyApplication.getAppComponent().getDataCache();
        // The user's openid and access token from DataCache identify the request. The stream is
        // bound to this activity's lifecycle, then moved to io for the call and back to the main
        // thread for the result.
        new MineNetModule().providesMineNetApi(MyApplication.getAppComponent().provideRetrofit())
                .getQuestions(dataCache.getUser().getOpenid(), dataCache.getUser().getAccesstoken())
                .compose(this.bindToLifecycle())
                .compose(RxHelper.io_main())
                .subscribe(new RxSubscriber<HoTQuestionResponse>() {
                    // Only a normal reply is handled here; any other outcome is left to
                    // RxSubscriber.
                    @Override
                    public void onNormal(HoTQuestionResponse response) {
                        showQuestions(response);
                    }
                });
    }

    private void showQuestions(HoTQuestionResponse response) {
        // Clearing first keeps a repeated reply from adding duplicate rows.
        mLlCategorys.removeAllViews();
        // The hot row appears only when titles is non-null and non-empty, so whenever it is
        // present it is the first row.
        if (response.getTitles() != null && !response.getTitles().isEmpty()) {
            Intent hot = new Intent(this, QuestionListActivity.class);
            // Copied into an ArrayList because putParcelableArrayListExtra takes that type.
            hot.putParcelableArrayListExtra("questions", new ArrayList<>(response.getTitles()));
            addEntry("热点问题", hot);
        }
        if (response.getCategorys() != null) {
            for (HoTQuestionResponse.CategorysBean category : response.getCategorys()) {
                Intent intent = new Intent(this, QuestionListActivity.class);
                intent.putExtra("category", category);
                addEntry(category.getCategory(), intent);
            }
        }
    }

    private void addEntry(String text, Intent intent) {
        // Inflated against the container with attachToRoot false so it gets the container's layout
        // params; it is then added explicitly below.
        TextView entry = (TextView) getLayoutInflater().inflate(R.layout.module_mine_item_category, mLlCategorys, false);
        entry.setText(text);
        // Each row's listener captures its own Intent, so every row opens its own list.
        entry.setOnClickListener(v -> startActivity(intent));
        mLlCategorys.addView(entry);
    }

    @Override
    public void daggerInit() {
    }

    @Override
    public void titleInit() {
        titlebarSetLeftFinish();
        titlebarView.setTitle("常见问题");
    }
}
