/*
 * Fills SignActivity's presenter field from the given provider, pulling a new value on each
 * injectMembers call.
 */
package com.dorrelix.mine.function.sign;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignActivity_MembersInjector implements MembersInjector<SignActivity> {
  private final Provider<SignPresenter> mSignPresenterProvider;

  public SignActivity_MembersInjector(Provider<SignPresenter> mSignPresenterProvider) {
    this.mSignPresenterProvider = mSignPresenterProvider;
  }

  public static MembersInjector<SignActivity> create(
      Provider<SignPresenter> mSignPresenterProvider) {
    return new SignActivity_MembersInjector(mSignPresenterProvider);
  }

  @Override
  public void injectMembers(SignActivity instance) {
    // A null activity is rejected with NullPointerException before the provider is touched, so no
    // presenter is built for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mSignPresenter = mSignPresenterProvider.get();
  }

  /**
   * Static form that sets the field the same way but without the null check.
   */
  public static void injectMSignPresenter(
      SignActivity instance, Provider<SignPresenter> mSignPresenterProvider) {
    instance.mSignPresenter = mSignPresenterProvider.get();
  }
}
