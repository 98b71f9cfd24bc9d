/*
 * Shows one question's title and content, taken from the "question" extra, in two text views under
 * a fixed title bar caption.
 */
package com.dorrelix.mine.function.normal_question;

import android.os.Bundle;
import android.widget.TextView;

import com.dorrelix.mine.R;
import com.dorrelix.mine.bean.HoTQuestionResponse;
import com.lk.baselibrary.base.RxBaseActivity;

/**
 * 一个问题的解答（extra "question"）
 */
public class QuestionDetailActivity extends RxBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_mine_activity_question_detail);
        // The extra must be present, since both text views are filled straight from it.
        HoTQuestionResponse.TitlesBean question = getIntent().getParcelableExtra("question");
        ((TextView) findViewById(R.id.tv_question_title)).setText(question.getTitle());
        ((TextView) findViewById(R.id.tv_question_content)).setText(question.getContent());
    }

    @Override
    public void daggerInit() {
    }

    @Override
    public void titleInit() {
        // The left title button closes the activity.
        titlebarSetLeftFinish();
        titlebarView.setTitle("问题详情");
    }
}
