/*
 * Pairs the relationship screen's view, whose only added action is closing itself, with a
 * presenter that takes five request values.
 */
package com.midezo.deviceinfo.activity.relationship;

import com.midezo.deviceinfo.base.mvp.IBasePresenter;
import com.midezo.deviceinfo.base.mvp.IBaseView;

/**
 * 选择与孩子的关系；申请关注手表后关闭页面。
 */
public interface RelationshipContract {

    interface IView extends IBaseView {
        void CloseActivity();
    }

    interface IPresenter extends IBasePresenter {
        void getDeviceManger(String bindImei, String adminOpenId, String phone, String relationName, int relationshipImageId);
    }
}
