/*
 * Completes presenter injection by calling setupListener, the presenter's only @Inject method, and
 * rejects a null instance with NullPointerException before anything runs.
 */
package com.lk.chatlibrary.activities.single_chat;

import dagger.MembersInjector;

public final class SingleChatPresenter_MembersInjector
    implements MembersInjector<SingleChatPresenter> {
  @Override
  public void injectMembers(SingleChatPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.setupListener();
  }

  public static MembersInjector<SingleChatPresenter> create() {
    return new SingleChatPresenter_MembersInjector();
  }

  /**
   * Static form of the same call, without the null check.
   */
  public static void injectSetupListener(SingleChatPresenter instance) {
    instance.setupListener();
  }
}
