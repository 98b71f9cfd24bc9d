/*
 * Fills DeviceStoryActivity's presenter field from a provider. The component obtains this injector
 * through create, and injectMembers delegates the field write to the base activity's injector.
 */
package com.midezo.deviceinfo.activity.device_story;

import com.midezo.deviceinfo.base.mvp.BasePresenterActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceStoryActivity_MembersInjector
    implements MembersInjector<DeviceStoryActivity> {
  private final Provider<DeviceStoryPresenter> mPresenterProvider;

  public DeviceStoryActivity_MembersInjector(Provider<DeviceStoryPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DeviceStoryActivity> create(
      Provider<DeviceStoryPresenter> mPresenterProvider) {
    return new DeviceStoryActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DeviceStoryActivity instance) {
    // A null activity is rejected with NullPointerException before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Passes the provider itself, so the base injector decides when to call get().
    BasePresenterActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
