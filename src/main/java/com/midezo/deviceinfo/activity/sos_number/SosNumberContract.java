package com.midezo.deviceinfo.activity.sos_number;

import com.midezo.deviceinfo.base.mvp.IBasePresenter;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.lk.baselibrary.dao.SosNumber;

import java.util.List;

public interface SosNumberContract {
    interface IView extends IBaseView {
        /**
         * The list is edited in place by the rows and saved from it.
         */
        void setListData(List<SosNumber> list);
    }

    interface IPresenter extends IBasePresenter {
        void save();
    }
}
