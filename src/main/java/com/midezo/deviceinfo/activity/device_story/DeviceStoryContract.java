/*
 * Pairs the story screen's view callbacks with its presenter. Every request has one success
 * callback and one failure callback: loading story data, reading the switch, setting the switch
 * and deleting a story.
 */
package com.midezo.deviceinfo.activity.device_story;

import com.midezo.deviceinfo.base.mvp.IBasePresenter;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.rxretrofit.response.StoryDataResponse;
import com.midezo.deviceinfo.rxretrofit.response.StorySwitchResponse;
import com.lk.baselibrary.base.BaseResponse;

public interface DeviceStoryContract {

    interface IView extends IBaseView {

        void onDataSuccess(StoryDataResponse data);

        void onDataFailure();

        void onSetSwitchSuccess(BaseResponse data);

        void onSetSwitchFailure();

        void onSwitchSuccess(StorySwitchResponse data);

        void onSwitchFailure();

        /**
         * The activity treats position as an index into its pending-delete list, which is the
         * value it passed to delStoryData. It is not an adapter position.
         */
        void onDelSuccess(int position);

        void onDelFailure();

    }

    /**
     * Adds nothing beyond IBasePresenter.
     */
    interface IPresenter extends IBasePresenter {

    }
}
