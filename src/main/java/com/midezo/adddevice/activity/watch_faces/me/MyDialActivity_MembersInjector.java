/*
 * Sets MyDialActivity's presenter by passing the MyDialPresenter provider to the base activity's
 * injector, which assigns the field.
 */
package com.midezo.adddevice.activity.watch_faces.me;

import com.midezo.adddevice.base.mvp.BasePresenterActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyDialActivity_MembersInjector implements MembersInjector<MyDialActivity> {
  private final Provider<MyDialPresenter> mPresenterProvider;

  public MyDialActivity_MembersInjector(Provider<MyDialPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyDialActivity> create(
      Provider<MyDialPresenter> mPresenterProvider) {
    return new MyDialActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyDialActivity instance) {
    // A null activity fails here with an explicit message instead of failing inside the delegate.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BasePresenterActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
