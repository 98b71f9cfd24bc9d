/*
 * Supplies a HealthCodeActivity with its presenter. injectMembers rejects a null activity with
 * NullPointerException, then delegates to the base activity's injector to set mPresenter from the
 * provider.
 */
package com.midezo.deviceinfo.activity.health_code;

import com.midezo.deviceinfo.base.mvp.BasePresenterActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HealthCodeActivity_MembersInjector implements MembersInjector<HealthCodeActivity> {
  private final Provider<HealthCodePresenter> mPresenterProvider;

  public HealthCodeActivity_MembersInjector(Provider<HealthCodePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HealthCodeActivity> create(
      Provider<HealthCodePresenter> mPresenterProvider) {
    return new HealthCodeActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(HealthCodeActivity instance) {
    // The check comes first so a null activity fails with a clear message. A fresh presenter is
    // created only if the supplied provider creates one on each get.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BasePresenterActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
