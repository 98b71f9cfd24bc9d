/*
 * Binds the ranking view to a presenter that has one query per period. Every query result comes
 * back through showRanking.
 */
package com.midezo.deviceinfo.activity.moc_pacerborad;

import com.midezo.deviceinfo.base.mvp.IBasePresenter;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.bean.StepBean;

import java.util.List;

/**
 * 步数排行榜（日 / 周 / 月）。IPrestener 是设置页（TxMoreFragment）实现的那一个接口。
 */
public interface MocBoradContract {

    interface IView extends IBaseView {
        /**
         * Receives the whole list, podium entries included; the activity splits it by rank.
         */
        void showRanking(List<StepBean> ranking);
    }

    interface IPresenter extends IBasePresenter {
        void queryDay();

        void queryWeek();

        void queryMonth();
    }

    interface IPrestener {
        void queryMocBoradData(String readDate, String readIp, String writeDate, String writeIp, String writeSuccess, int pid, int serial);
    }
}
