/*
 * Dagger generates DaggerInvitedMemComponent from this interface. Its builder must receive an
 * AppComponent, and @PerActivity makes scoped bindings live as long as one component.
 */
package com.midezo.deviceinfo.activity.invite_member;

import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.lk.baselibrary.dagger.AppComponent;
import com.lk.baselibrary.dagger.PerActivity;

import dagger.Component;

/**
 * 邀请成员页：只要网络接口、RxHelper 与 DataCache，不需要 ActivityModule。
 */
@PerActivity
@Component(dependencies = AppComponent.class, modules = {BaseModule.class})
public interface InvitedMemComponent {
    void inject(InvitedMemActivity invitedMemActivity);
}
