/*
 * Holds the presenter provider given to create or the constructor, and on each injectMembers call
 * forwards it, together with the activity, to the base activity's static injector.
 */
package com.midezo.deviceinfo.activity.sos_number;

import com.midezo.deviceinfo.base.mvp.BasePresenterActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * SosNumberActivity has no @Inject field of its own; only the presenter of its base class is set.
 */
public final class SosNumberActivity_MembersInjector implements MembersInjector<SosNumberActivity> {
  private final Provider<SosNumberPresenter> mPresenterProvider;

  public SosNumberActivity_MembersInjector(Provider<SosNumberPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SosNumberActivity> create(Provider<SosNumberPresenter> mPresenterProvider) {
    return new SosNumberActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SosNumberActivity instance) {
    // A null activity fails fast with NullPointerException before the base injector is reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BasePresenterActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
