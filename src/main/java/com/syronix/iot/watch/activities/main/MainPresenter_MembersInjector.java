package com.syronix.iot.watch.activities.main;

import dagger.MembersInjector;

/**
 * The presenter's only injected member is the setupListener method. No fields are set here.
 */
public final class MainPresenter_MembersInjector implements MembersInjector<MainPresenter> {
  public MainPresenter_MembersInjector() {
  }

  public static MembersInjector<MainPresenter> create() {
    return new MainPresenter_MembersInjector();
  }

  @Override
  public void injectMembers(MainPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.setupListener();
  }

  public static void injectSetupListener(MainPresenter instance) {
    instance.setupListener();
  }
}
