/*
 * Shows a step ranking whose period the user picks with three tabs. onCreate sets the layout,
 * builds and runs the component so mPresenter is set, wires the tabs, and selects the day tab,
 * which starts the first query. The presenter answers through showRanking, which splits entries by
 * rank between the podium holder and plain text rows.
 */
package com.midezo.deviceinfo.activity.moc_pacerborad;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.midezo.deviceinfo.base.mvp.BasePresenterActivity;
import com.midezo.deviceinfo.bean.StepBean;
import com.midezo.deviceinfo.holder.MocTopThreeHolder;
import com.lk.baselibrary.MyApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 步数排行榜：前三名在领奖台（MocTopThreeHolder），其余名次逐行列出；日 / 周 / 月切换。
 */
public class MocBoradActivity extends BasePresenterActivity<MocBoradPresenter> implements MocBoradContract.IView {
    private MocTopThreeHolder topThreeHolder;
    private LinearLayout llOthers;
    private TextView[] tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moc_borad);
        // Injection must finish before onTab(tabs[0]) below, because onTab calls mPresenter.
        DaggerMocBoradComponent.builder()
                .appComponent(MyApplication.getAppComponent())
                .activityModule(new ActivityModule(this, this))
                .baseModule(new BaseModule())
                .build()
                .inject(this);
        topThreeHolder = new MocTopThreeHolder(findViewById(R.id.ll_moc_top_three));
        llOthers = findViewById(R.id.ll_rank_others);
        // The array order is day, week, month; tabs[0] is the tab selected at start.
        tabs = new TextView[]{findViewById(R.id.tv_rank_day), findViewById(R.id.tv_rank_week), findViewById(R.id.tv_rank_month)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this::onTab);
        }
        onTab(tabs[0]);
    }

    private void onTab(View view) {
        for (TextView tab : tabs) {
            // Only the clicked tab ends up selected; every other tab is cleared on each click.
            tab.setSelected(tab == view);
        }
        int id = view.getId();
        if (id == R.id.tv_rank_day) {
            mPresenter.queryDay();
        } else if (id == R.id.tv_rank_week) {
            mPresenter.queryWeek();
        } else {
            // Any id other than day or week lands here, which covers the month tab.
            mPresenter.queryMonth();
        }
    }

    @Override
    public void showRanking(List<StepBean> ranking) {
        List<StepBean> podium = new ArrayList<>();
        // Cleared before refilling, so switching tabs replaces the rows instead of appending to
        // them.
        llOthers.removeAllViews();
        for (StepBean bean : ranking) {
            // Example: ranks 1 to 5 put three entries on the podium and add text rows for ranks 4
            // and 5. A rank of 0 or below would also go to the podium.
            if (bean.getRanking() <= 3) {
                podium.add(bean);
            } else {
                TextView row = new TextView(this);
                row.setPadding(40, 20, 40, 20);
                // Joins rank, name and step count with four spaces and a 步 suffix, so rank 4 with
                // 1200 steps shows 4, the name, then 1200步.
                row.setText(bean.getRanking() + "    " + bean.getName() + "    " + bean.getNum() + "步");
                llOthers.addView(row);
            }
        }
        // The podium list keeps the response order and may hold fewer or more than three entries.
        topThreeHolder.bindData(podium, this);
    }

    @Override
    public int getTitleText() {
        // Returns a string resource id rather than text.
        return R.string.step_ranking_title;
    }
}
