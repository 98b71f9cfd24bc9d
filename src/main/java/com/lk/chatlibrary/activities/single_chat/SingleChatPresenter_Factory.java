/*
 * Builds SingleChatPresenter instances for Dagger. Each get() call takes a fresh value from each
 * of the five providers, constructs the presenter and then runs the members injector, so
 * setupListener binds the presenter to its view before it is returned.
 */
package com.lk.chatlibrary.activities.single_chat;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.chatlibrary.retrofit.ChatNetApi;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SingleChatPresenter_Factory implements Factory<SingleChatPresenter> {
  /**
   * Applied after construction; this is what triggers setupListener on the new presenter.
   */
  private final MembersInjector<SingleChatPresenter> singleChatPresenterMembersInjector;

  private final Provider<SingleChatContract.View> viewProvider;

  private final Provider<LifecycleProvider<ActivityEvent>> lifecycleProvider;

  private final Provider<ChatNetApi> apiProvider;

  private final Provider<DataCache> dataCacheProvider;

  private final Provider<GreenDaoManager> greenDaoManagerProvider;

  public SingleChatPresenter_Factory(
      MembersInjector<SingleChatPresenter> singleChatPresenterMembersInjector,
      Provider<SingleChatContract.View> viewProvider,
      Provider<LifecycleProvider<ActivityEvent>> lifecycleProvider,
      Provider<ChatNetApi> apiProvider,
      Provider<DataCache> dataCacheProvider,
      Provider<GreenDaoManager> greenDaoManagerProvider) {
    this.singleChatPresenterMembersInjector = singleChatPresenterMembersInjector;
    this.viewProvider = viewProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.apiProvider = apiProvider;
    this.dataCacheProvider = dataCacheProvider;
    this.greenDaoManagerProvider = greenDaoManagerProvider;
  }

  /**
   * No instance is cached here, so every call yields a new presenter and a new setPresenter call
   * on the view.
   */
  @Override
  public SingleChatPresenter get() {
    return MembersInjectors.injectMembers(
        singleChatPresenterMembersInjector,
        new SingleChatPresenter(
            viewProvider.get(),
            lifecycleProvider.get(),
            apiProvider.get(),
            dataCacheProvider.get(),
            greenDaoManagerProvider.get()));
  }

  /**
   * Only wraps the arguments in a new factory; no provider is read until get() is called.
   */
  public static Factory<SingleChatPresenter> create(
      MembersInjector<SingleChatPresenter> singleChatPresenterMembersInjector,
      Provider<SingleChatContract.View> viewProvider,
      Provider<LifecycleProvider<ActivityEvent>> lifecycleProvider,
      Provider<ChatNetApi> apiProvider,
      Provider<DataCache> dataCacheProvider,
      Provider<GreenDaoManager> greenDaoManagerProvider) {
    return new SingleChatPresenter_Factory(
        singleChatPresenterMembersInjector,
        viewProvider,
        lifecycleProvider,
        apiProvider,
        dataCacheProvider,
        greenDaoManagerProvider);
  }
}
