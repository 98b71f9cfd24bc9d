/*
 * Declares one activity-scoped injection graph shared by four activities, each with its own inject
 * method. Its objects come from BaseModule, ActivityModule and the AppComponent dependency.
 */
package com.midezo.deviceinfo.activity.equipment_data;

import com.midezo.deviceinfo.activity.app_control.AppControlListActivity;
import com.midezo.deviceinfo.activity.app_control.ControlTimeActivity;
import com.midezo.deviceinfo.activity.student_data.StudentDataActivity;
import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.lk.baselibrary.dagger.AppComponent;
import com.lk.baselibrary.dagger.PerActivity;

import dagger.Component;

/**
 * 设备资料、学生资料、应用管理与使用时段页共用的注入组件。
 */
@PerActivity
@Component(dependencies = AppComponent.class, modules = {BaseModule.class, ActivityModule.class})
public interface AddWatchComponent {
    // Each activity type needs its own overload; an activity type without one cannot be injected
    // through this component.
    void inject(AddWatchActivity addWatchActivity);

    void inject(StudentDataActivity studentDataActivity);

    void inject(AppControlListActivity appControlListActivity);

    void inject(ControlTimeActivity controlTimeActivity);
}
