/*
 * Fills the presenter field of DeviceSmsDetailActivity by handing the presenter provider to the
 * base activity's injector. The component creates one of these with its presenter provider and
 * calls injectMembers from inject().
 */
package com.midezo.deviceinfo.activity.device_sms_detail;

import com.midezo.deviceinfo.base.mvp.BasePresenterActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceSmsDetailActivity_MembersInjector
    implements MembersInjector<DeviceSmsDetailActivity> {
  private final Provider<DeviceSmsDetailPresenter> mPresenterProvider;

  public DeviceSmsDetailActivity_MembersInjector(
      Provider<DeviceSmsDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DeviceSmsDetailActivity> create(
      Provider<DeviceSmsDetailPresenter> mPresenterProvider) {
    return new DeviceSmsDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DeviceSmsDetailActivity instance) {
    // A null activity is rejected here, before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BasePresenterActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
