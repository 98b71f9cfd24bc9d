package com.midezo.deviceinfo.activity.device_sms;

import com.midezo.deviceinfo.base.mvp.BasePresenterActivity_MembersInjector;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills the injected fields of DeviceSmsActivity. The presenter goes through the base class injector;
 * the other fields are assigned directly, so they must stay non-private.
 */
public final class DeviceSmsActivity_MembersInjector implements MembersInjector<DeviceSmsActivity> {
  private final Provider<DeviceSmsPresenter> mPresenterProvider;

  public DeviceSmsActivity_MembersInjector(
      Provider<DeviceSmsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DeviceSmsActivity> create(
      Provider<DeviceSmsPresenter> mPresenterProvider) {
    return new DeviceSmsActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DeviceSmsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BasePresenterActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
