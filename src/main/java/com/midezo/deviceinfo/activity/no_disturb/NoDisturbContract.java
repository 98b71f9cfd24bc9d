/*
 * Pairs the list screen's callbacks with presenter requests. deleteNoDisturb and switchNoDisturb
 * take a row position that comes back unchanged in deleteSuccess and switchSuccess.
 */
package com.midezo.deviceinfo.activity.no_disturb;

import com.midezo.deviceinfo.base.mvp.IBasePresenter;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.rxretrofit.response.NoDisturbResponse;

import java.util.List;

/**
 * Contract of the do-not-disturb list.
 */
public interface NoDisturbContract {
    interface IView extends IBaseView {
        void showNoDisturbList(List<NoDisturbResponse> list);

        void deleteSuccess(int position);

        /**
         * status is 1 when the switch was turned on and 0 when it was turned off.
         */
        void switchSuccess(int position, int status);
    }

    interface IPresenter extends IBasePresenter {
        void queryNoDisturbList();

        void deleteNoDisturb(int position, NoDisturbResponse noDisturb);

        void switchNoDisturb(int position, NoDisturbResponse noDisturb, boolean isOpen);
    }
}
