/*
 * Shows a list of questions and opens a detail screen for the one tapped. The list comes either
 * from a "questions" list in the launching intent, shown directly under a fixed heading, or, when
 * a "category" extra is present, from the presenter, which fetches that category's questions and
 * hands them back through showData. Dagger injection in onCreate must run before init, because
 * init may call the injected presenter. titlesBeanList is shared state: the intent and showData
 * both replace it, and onQClick reads from it by row position.
 */
package com.dorrelix.mine.function.question_list;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorrelix.mine.R;
import com.dorrelix.mine.R2;
import com.dorrelix.mine.bean.HoTQuestionResponse;
import com.dorrelix.mine.customview.LineDecoration;
import com.dorrelix.mine.function.normal_question.HotPointQuestionAdapter;
import com.dorrelix.mine.function.normal_question.QuestionDetailActivity;
import com.dorrelix.mine.retrofit.MineNetModule;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseActivity;
import com.lk.baselibrary.customview.TitlebarView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

public class QuestionListActivity extends BaseActivity implements TitlebarView.BtnClickListener, HotPointQuestionAdapter.OnQuestionClickListener, QuestionListContract.IView {
    @BindView(R2.id.rv_questions)
    RecyclerView rvQuestions;
    @BindView(R2.id.tv_category)
    TextView tvCategory;

    @Inject
    QuestionListPresenter questionListPresenter;
    @Inject
    DataCache dataCache;

    private List<HoTQuestionResponse.TitlesBean> titlesBeanList;
    private HoTQuestionResponse.CategorysBean categorysBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_list);
        titlebarView.setTitleBarClickListener(this);
        titlebarView.setTitle("常见问题");
        titlesBeanList = new ArrayList<>();
        // QuestionListModule(this) makes this activity the presenter's view. Injection has to
        // finish here, before init can call questionListPresenter.
        DaggerQuestionListComponent.builder()
                .appComponent(MyApplication.getAppComponent())
                .mineNetModule(new MineNetModule())
                .questionListModule(new QuestionListModule(this))
                .build()
                .inject(this);

        // The adapter starts with an empty list. Real rows arrive later through refresh, either
        // from init or from showData.
        hotPointQuestionAdapter = new HotPointQuestionAdapter(titlesBeanList, this);
        rvQuestions.setLayoutManager(new LinearLayoutManager(this));
        rvQuestions.addItemDecoration(new LineDecoration(context, R.color.c_eaeaea, 1));
        rvQuestions.setAdapter(hotPointQuestionAdapter);
        hotPointQuestionAdapter.setOnQuestionClickListener(this);
        // getParcelableArrayListExtra returns null when the extra is absent, so titlesBeanList can
        // be null from here on. init checks for that case.
        titlesBeanList = getIntent().getParcelableArrayListExtra("questions");
        categorysBean = getIntent().getParcelableExtra("category");
        init();
    }

    private void init() {
        // A category takes priority: a non-null category always starts a network query, even if a
        // questions list was also passed. With neither a category nor a non-empty list, nothing is
        // loaded and the screen stays empty.
        if (categorysBean == null && titlesBeanList != null && titlesBeanList.size() != 0) {
            hotPointQuestionAdapter.refresh(titlesBeanList);
            tvCategory.setText("热点问题");
        } else if (categorysBean != null) {
            questionListPresenter.queryAllNQByClassify(categorysBean.getCategoryid());
        }
    }

    @Override
    public void leftClick() {
        finish();
    }

    @Override
    public void rightClick() {
    }

    private HotPointQuestionAdapter hotPointQuestionAdapter;

    @Override
    public void onQClick(int position) {
        // position indexes titlesBeanList, which always holds the list last passed to refresh, so
        // tapped rows line up with stored entries.
        HoTQuestionResponse.TitlesBean titlesBean = titlesBeanList.get(position);
        Intent intent = new Intent(this, QuestionDetailActivity.class);
        intent.putExtra("question", titlesBean);
        startActivity(intent);
    }

    @Override
    public void setPresenter(QuestionListContract.IPresenter presenter) {
    }

    @Override
    public void showToast(int msgId) {
    }

    /**
     * Only the category branch of init starts a query, so categorysBean is non-null whenever the
     * presenter calls this. Filtering runs on the calling thread before the list is stored.
     */
    @Override
    public void showData(List<HoTQuestionResponse.TitlesBean> other) {
        // 设备支持白名单时，该分类下去掉序号为 1 和 3 的问题
        if ("48a916".equals(categorysBean.getCategoryid())
                && dataCache != null
                && dataCache.getDevice() != null
                && dataCache.getDevice().getSupportWhiteList() != 0) {
            // Iterator.remove drops entries from other in place while traversing it. Calling
            // list.remove inside a for-each loop would throw ConcurrentModificationException.
            // Writing "1".equals(...) means an entry with a null index is kept instead of
            // throwing.
            Iterator<HoTQuestionResponse.TitlesBean> iterator = other.iterator();
            while (iterator.hasNext()) {
                HoTQuestionResponse.TitlesBean next = iterator.next();
                if ("1".equals(next.getIndex()) || "3".equals(next.getIndex())) {
                    iterator.remove();
                }
            }
        }

        this.titlesBeanList = other;
        // The adapter refresh and heading update are posted to the UI thread, so this method works
        // whichever thread delivers the data.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hotPointQuestionAdapter.refresh(titlesBeanList);
                tvCategory.setText(categorysBean.getCategory());
            }
        });

    }
}
