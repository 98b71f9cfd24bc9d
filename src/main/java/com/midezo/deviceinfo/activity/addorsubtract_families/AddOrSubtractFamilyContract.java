/*
 * Links the screen that adds and removes video-call members to its presenter. The presenter
 * changes membership from a string of member UUIDs, and the view is told when an add or a delete
 * has finished.
 */
package com.midezo.deviceinfo.activity.addorsubtract_families;

import com.midezo.deviceinfo.base.mvp.IBasePresenter;
import com.midezo.deviceinfo.base.mvp.IBaseView;

/**
 * 视频通话成员的添加/删除页面与其 presenter 之间的约定。
 */
public interface AddOrSubtractFamilyContract {

    interface IView extends IBaseView {

        void showDeleteResult();

        void showAddResult();
    }

    interface IPresenter extends IBasePresenter {

        /** uuids：所选成员 UUID 的 JSON 数组 */
        void addVideoFamily(String uuids);

        void removeVideoFamily(String uuids);
    }
}
