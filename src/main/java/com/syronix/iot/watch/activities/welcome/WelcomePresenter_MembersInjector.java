/*
 * Applies WelcomePresenter's only member-injection step, calling setupListener so the presenter
 * registers itself with its view.
 */
package com.syronix.iot.watch.activities.welcome;

import dagger.MembersInjector;

public final class WelcomePresenter_MembersInjector implements MembersInjector<WelcomePresenter> {
  public WelcomePresenter_MembersInjector() {
  }

  public static MembersInjector<WelcomePresenter> create() {
    return new WelcomePresenter_MembersInjector();
  }

  @Override
  public void injectMembers(WelcomePresenter instance) {
    // A null presenter throws NullPointerException before setupListener is reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.setupListener();
  }

  public static void injectSetupListener(WelcomePresenter instance) {
    instance.setupListener();
  }
}
