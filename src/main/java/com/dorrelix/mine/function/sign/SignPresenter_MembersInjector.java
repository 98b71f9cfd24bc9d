/*
 * Completes a constructed SignPresenter by calling its setupListener, which hands the presenter to
 * its view. injectMembers rejects a null instance with NullPointerException, while the static form
 * skips that check.
 */
package com.dorrelix.mine.function.sign;

import dagger.MembersInjector;

public final class SignPresenter_MembersInjector implements MembersInjector<SignPresenter> {
  public SignPresenter_MembersInjector() {}

  public static MembersInjector<SignPresenter> create() {
    return new SignPresenter_MembersInjector();
  }

  @Override
  public void injectMembers(SignPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.setupListener();
  }

  public static void injectSetupListener(SignPresenter instance) {
    instance.setupListener();
  }
}
