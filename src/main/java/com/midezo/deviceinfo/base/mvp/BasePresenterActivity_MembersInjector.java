package com.midezo.deviceinfo.base.mvp;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets mPresenter on the base class. Subclass injectors call injectMPresenter first, then set
 * their own fields.
 */
public final class BasePresenterActivity_MembersInjector<P extends IBasePresenter>
    implements MembersInjector<BasePresenterActivity<P>> {
  private final Provider<P> mPresenterProvider;

  public BasePresenterActivity_MembersInjector(Provider<P> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <P extends IBasePresenter> MembersInjector<BasePresenterActivity<P>> create(
      Provider<P> mPresenterProvider) {
    return new BasePresenterActivity_MembersInjector<P>(mPresenterProvider);
  }

  @Override
  public void injectMembers(BasePresenterActivity<P> instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Asks the provider once per call, so an unscoped provider gives a new presenter each time.
   */
  public static <P extends IBasePresenter> void injectMPresenter(
      BasePresenterActivity<P> instance, Provider<P> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
