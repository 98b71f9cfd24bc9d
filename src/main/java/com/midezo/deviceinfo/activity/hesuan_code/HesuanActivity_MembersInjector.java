/*
 * Injects a HesuanActivity by handing the presenter provider to
 * BasePresenterActivity_MembersInjector, which sets the activity's presenter field.
 */
package com.midezo.deviceinfo.activity.hesuan_code;

import com.midezo.deviceinfo.base.mvp.BasePresenterActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HesuanActivity_MembersInjector implements MembersInjector<HesuanActivity> {
  private final Provider<HesuanCodePresenter> mPresenterProvider;

  public HesuanActivity_MembersInjector(Provider<HesuanCodePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HesuanActivity> create(
      Provider<HesuanCodePresenter> mPresenterProvider) {
    return new HesuanActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(HesuanActivity instance) {
    // Rejects a null activity with NullPointerException before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BasePresenterActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
