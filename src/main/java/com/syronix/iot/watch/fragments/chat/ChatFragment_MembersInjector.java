/*
 * Fills ChatFragment's three injected fields (GreenDao manager, data cache, ChatFrgPresenter) from
 * the providers given at construction. injectMembers sets all three in one call, while each static
 * inject method sets one field, so callers can set them separately. Each set calls get on its
 * provider once, so whether fragments share an instance depends on how that provider is scoped.
 */
package com.syronix.iot.watch.fragments.chat;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.managers.GreenDaoManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatFragment_MembersInjector implements MembersInjector<ChatFragment> {
  private final Provider<GreenDaoManager> greenDaoManagerProvider;

  private final Provider<DataCache> dataCacheProvider;

  private final Provider<ChatFrgPresenter> presenterProvider;

  public ChatFragment_MembersInjector(Provider<GreenDaoManager> greenDaoManagerProvider,
      Provider<DataCache> dataCacheProvider, Provider<ChatFrgPresenter> presenterProvider) {
    this.greenDaoManagerProvider = greenDaoManagerProvider;
    this.dataCacheProvider = dataCacheProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChatFragment> create(Provider<GreenDaoManager> greenDaoManagerProvider,
      Provider<DataCache> dataCacheProvider, Provider<ChatFrgPresenter> presenterProvider) {
    return new ChatFragment_MembersInjector(greenDaoManagerProvider, dataCacheProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ChatFragment instance) {
    // A null fragment fails at once with a clear message rather than a bare NullPointerException
    // on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.greenDaoManager = greenDaoManagerProvider.get();
    instance.dataCache = dataCacheProvider.get();
    instance.presenter = presenterProvider.get();
  }

  public static void injectGreenDaoManager(ChatFragment instance,
      Provider<GreenDaoManager> greenDaoManagerProvider) {
    instance.greenDaoManager = greenDaoManagerProvider.get();
  }

  public static void injectDataCache(ChatFragment instance, Provider<DataCache> dataCacheProvider) {
    instance.dataCache = dataCacheProvider.get();
  }

  /**
   * Replaces whatever presenter the fragment held; calling it again asks the provider anew.
   */
  public static void injectPresenter(ChatFragment instance, Provider<ChatFrgPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
