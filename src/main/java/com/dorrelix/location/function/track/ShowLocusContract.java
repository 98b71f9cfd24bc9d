/*
 * Pairs the presenter and view interfaces of the track history screen. The view supplies the
 * selected date and shows the loading, empty and no-network states. The presenter fetches the
 * dates that have tracks and the points of the selected day, tells the view to refresh, and hands
 * out its lists through getters.
 */
package com.dorrelix.location.function.track;

import com.dorrelix.location.base.BasePresenter;
import com.dorrelix.location.base.BaseView;
import com.dorrelix.location.bean.Amount;
import com.dorrelix.location.bean.Locus;

import java.util.List;

interface ShowLocusContract {

    interface Presenter extends BasePresenter {
        void setImei(String imei);

        /**
         * 查询有轨迹的日期，再加载所选日期的轨迹
         */
        void loadLocusList();

        /**
         * 加载所选日期的轨迹
         */
        void loadLocus();

        /**
         * 所选日期没有轨迹：清空并刷新
         */
        void clearDataAndRefresh();

        List<Locus> getLocusList();

        List<Amount> getAmountList();

        /**
         * 有轨迹的日期，yyyy-MM-dd
         */
        List<String> getLoucsDates();

        void deleteHistorical(String imei, List<String> ids);
    }

    interface View extends BaseView<Presenter> {
        void showNoNet();

        /**
         * 所选日期，yyyy-MM-dd
         */
        String getSelectDate();

        void showNoLocus();

        void showLoading();

        void hideLoading();

        void refreshData();
    }
}
