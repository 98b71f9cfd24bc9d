/*
 * Declares the callbacks the reward view exposes and the two requests its presenter accepts. Both
 * extend the shared MVP base interfaces.
 */
package com.midezo.deviceinfo.activity.love_reward;

import com.midezo.deviceinfo.base.mvp.IBasePresenter;
import com.midezo.deviceinfo.base.mvp.IBaseView;

/**
 * Contract of the flower reward screen.
 */
public interface LoveRewardContract {
    interface IView extends IBaseView {
        void showRewardSuccess();

        void showRewardFailed();

        void initReward(int flower);
    }

    interface IPresenter extends IBasePresenter {
        void getDeviceReward();

        void sendReward(int reward);
    }
}
