/*
 * Completes a SplashPresenter after construction by calling its setupListener, which registers the
 * presenter with its view. injectMembers throws on a null presenter first, while
 * injectSetupListener makes the same call with no null check.
 */
package com.syronix.iot.watch.activities.splash;

import dagger.MembersInjector;

@SuppressWarnings("MissingOverride") // injectMembers implements SDK method.
public final class SplashPresenter_MembersInjector implements MembersInjector<SplashPresenter> {
  public SplashPresenter_MembersInjector() {}

  public static MembersInjector<SplashPresenter> create() {
    return new SplashPresenter_MembersInjector();
  }

  @Override
  public void injectMembers(SplashPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.setupListener();
  }

  public static void injectSetupListener(SplashPresenter instance) {
    instance.setupListener();
  }
}
