package com.dorrelix.mine.function.home;

import dagger.MembersInjector;

/**
 * Its only member step is calling setupListener; no fields are injected.
 */
public final class MinePresenter_MembersInjector implements MembersInjector<MinePresenter> {
  public static MembersInjector<MinePresenter> create() {
    return new MinePresenter_MembersInjector();
  }

  @Override
  public void injectMembers(MinePresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.setupListener();
  }
}
