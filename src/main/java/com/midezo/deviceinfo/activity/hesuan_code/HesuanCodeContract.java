/*
 * Defines the contract between the screen and its presenter: the presenter loads and saves a code
 * string, and the view receives the loaded code and the save outcome.
 */
package com.midezo.deviceinfo.activity.hesuan_code;

import com.midezo.deviceinfo.base.mvp.IBasePresenter;
import com.midezo.deviceinfo.base.mvp.IBaseView;

public interface HesuanCodeContract {

    interface IView extends IBaseView {
        void saveSuccess();

        void showHesuanCode(String hscode);

        void saveFail(String message);
    }

    interface IPresenter extends IBasePresenter {
        void queryHesuanCode();

        void save(String hscode);
    }

}
