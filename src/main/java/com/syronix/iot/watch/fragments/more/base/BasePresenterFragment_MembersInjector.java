/*
 * Dagger members injector for BasePresenterFragment's presenter field. injectMembers checks the
 * instance for null and then pulls one presenter from the provider. The static helper does the
 * same without the check, so a subclass injector such as HomeMoreFragment's can reuse it.
 */
package com.syronix.iot.watch.fragments.more.base;

import com.midezo.deviceinfo.base.mvp.IBasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets mPresenter on the base fragment. Subclass injectors call injectMPresenter first, then set
 * their own fields.
 */
public final class BasePresenterFragment_MembersInjector<P extends IBasePresenter>
    implements MembersInjector<BasePresenterFragment<P>> {
  private final Provider<P> mPresenterProvider;

  public BasePresenterFragment_MembersInjector(Provider<P> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <P extends IBasePresenter> MembersInjector<BasePresenterFragment<P>> create(
      Provider<P> mPresenterProvider) {
    return new BasePresenterFragment_MembersInjector<P>(mPresenterProvider);
  }

  @Override
  public void injectMembers(BasePresenterFragment<P> instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct field assignment works because mPresenter is protected and this class is in the same
    // package.
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * No null check here: a null instance fails with NullPointerException at the assignment.
   */
  public static <P extends IBasePresenter> void injectMPresenter(
      BasePresenterFragment<P> instance, Provider<P> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
