/*
 * Fills the presenter, Picasso, data cache and database manager fields of a ChatActivity from four
 * providers held since construction. injectMembers sets all four in a fixed order: presenter,
 * picasso, dataCache, greenDaoManager. The static inject methods each set one field from a
 * provider the caller passes in. Which object each get returns is up to the provider passed in.
 */
package com.lk.chatlibrary.activities.chat;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns the four injected fields of ChatActivity directly. This works because the fields
 * are not private.
 */
public final class ChatActivity_MembersInjector implements MembersInjector<ChatActivity> {
  private final Provider<ChatPresenter> presenterProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<DataCache> dataCacheProvider;

  private final Provider<GreenDaoManager> greenDaoManagerProvider;

  public ChatActivity_MembersInjector(Provider<ChatPresenter> presenterProvider,
      Provider<Picasso> picassoProvider, Provider<DataCache> dataCacheProvider,
      Provider<GreenDaoManager> greenDaoManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.picassoProvider = picassoProvider;
    this.dataCacheProvider = dataCacheProvider;
    this.greenDaoManagerProvider = greenDaoManagerProvider;
  }

  /**
   * Only wraps the providers; none of them is asked for a value until a field is injected.
   */
  public static MembersInjector<ChatActivity> create(
      Provider<ChatPresenter> presenterProvider, Provider<Picasso> picassoProvider,
      Provider<DataCache> dataCacheProvider, Provider<GreenDaoManager> greenDaoManagerProvider) {
    return new ChatActivity_MembersInjector(
        presenterProvider, picassoProvider, dataCacheProvider, greenDaoManagerProvider);
  }

  @Override
  public void injectMembers(ChatActivity instance) {
    // A null target fails here, before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every call asks each provider again, so injecting the same activity twice overwrites all
    // four fields with whatever the providers return then.
    instance.presenter = presenterProvider.get();
    instance.picasso = picassoProvider.get();
    instance.dataCache = dataCacheProvider.get();
    instance.greenDaoManager = greenDaoManagerProvider.get();
  }

  /**
   * Same as one line of injectMembers but without its null check: for a null instance the
   * provider's get still runs, and then the field write throws NullPointerException.
   */
  public static void injectPresenter(
      ChatActivity instance, Provider<ChatPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectPicasso(ChatActivity instance, Provider<Picasso> picassoProvider) {
    instance.picasso = picassoProvider.get();
  }

  public static void injectDataCache(
      ChatActivity instance, Provider<DataCache> dataCacheProvider) {
    instance.dataCache = dataCacheProvider.get();
  }

  public static void injectGreenDaoManager(
      ChatActivity instance, Provider<GreenDaoManager> greenDaoManagerProvider) {
    instance.greenDaoManager = greenDaoManagerProvider.get();
  }
}
