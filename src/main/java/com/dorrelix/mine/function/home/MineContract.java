/*
 * Contract for fetching the online service address: the presenter requests it, and the view
 * receives either the address or a failure.
 */
package com.dorrelix.mine.function.home;

import com.dorrelix.mine.base.BasePresenter;
import com.dorrelix.mine.base.BaseView;

interface MineContract {

    interface View extends BaseView<MinePresenter>{

        void onlineServiceUrlSuccess(String address);

        void onlineServiceUrlFail();
    }

    interface Presenter extends BasePresenter{

        void getOnlineServiceUrl();

    }
}
