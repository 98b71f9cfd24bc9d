/*
 * Pairs the health code presenter and view. The presenter saves an image path, and the view
 * receives the stored code URI and the save outcome.
 */
package com.midezo.deviceinfo.activity.health_code;

import com.midezo.deviceinfo.base.mvp.IBasePresenter;
import com.midezo.deviceinfo.base.mvp.IBaseView;

public interface HealthCodeContract {
    interface IPresenter extends IBasePresenter {
        void save(String path);
    }

    interface IView extends IBaseView {
        void setHealthCode(String uri);

        void saveSuccess();

        void saveFail(String msg);
    }
}
