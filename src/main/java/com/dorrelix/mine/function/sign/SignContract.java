/*
 * Pairs the sign screen's view and presenter: the presenter queries one month's sign records and
 * performs a sign-in, and reports each outcome to the view through one success and one failure
 * callback.
 */
package com.dorrelix.mine.function.sign;

import com.dorrelix.mine.base.BasePresenter;
import com.dorrelix.mine.base.BaseView;
import com.dorrelix.mine.retrofit.response.SignListResponse;
import com.dorrelix.mine.retrofit.response.SignResponse;

interface SignContract {
    interface View extends BaseView<Presenter> {
        void onQuerySignSuccess(SignListResponse response);

        void onQuerySignFail(String msg);

        void onSignSuccess(SignResponse response);

        void onSignFail(String msg);
    }

    interface Presenter extends BasePresenter {
        void querySign(String month);

        void sign();

    }

}
