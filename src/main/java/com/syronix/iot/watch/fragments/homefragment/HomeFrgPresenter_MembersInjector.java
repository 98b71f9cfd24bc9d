/*
 * Runs HomeFrgPresenter's method injection. injectMembers rejects a null instance and then calls
 * setupListener, which registers the presenter with its view. The class holds no state, and
 * injectSetupListener makes the same call without the null check.
 */
package com.syronix.iot.watch.fragments.homefragment;

import dagger.MembersInjector;

public final class HomeFrgPresenter_MembersInjector implements MembersInjector<HomeFrgPresenter> {
  public HomeFrgPresenter_MembersInjector() {  }

  public static MembersInjector<HomeFrgPresenter> create() {
    return new HomeFrgPresenter_MembersInjector();
  }

  @Override
  public void injectMembers(HomeFrgPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.setupListener();
  }

  public static void injectSetupListener(HomeFrgPresenter instance) {
    instance.setupListener();
  }
}
