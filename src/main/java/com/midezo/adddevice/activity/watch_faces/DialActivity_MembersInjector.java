/*
 * Sets the presenter on a DialActivity by delegating to BasePresenterActivity_MembersInjector with
 * the stored DialPresenter provider.
 */
package com.midezo.adddevice.activity.watch_faces;

import com.midezo.adddevice.base.mvp.BasePresenterActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DialActivity_MembersInjector implements MembersInjector<DialActivity> {
  private final Provider<DialPresenter> mPresenterProvider;

  public DialActivity_MembersInjector(Provider<DialPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DialActivity> create(Provider<DialPresenter> mPresenterProvider) {
    return new DialActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DialActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider itself is passed, not a built presenter. A null activity is rejected just above
    // with a NullPointerException.
    BasePresenterActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }

}
