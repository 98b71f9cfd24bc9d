/*
 * Dagger members injector for ChatFrgPresenter. It holds no state, and its only injection is
 * calling setupListener on the presenter.
 */
package com.syronix.iot.watch.fragments.chat;

import dagger.MembersInjector;

public final class ChatFrgPresenter_MembersInjector implements MembersInjector<ChatFrgPresenter> {
  public ChatFrgPresenter_MembersInjector() {  }

  public static MembersInjector<ChatFrgPresenter> create() {
    return new ChatFrgPresenter_MembersInjector();
  }

  @Override
  public void injectMembers(ChatFrgPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls setupListener again, so injecting one presenter twice runs it twice.
    instance.setupListener();
  }

  public static void injectSetupListener(ChatFrgPresenter instance) {
    instance.setupListener();
  }
}
