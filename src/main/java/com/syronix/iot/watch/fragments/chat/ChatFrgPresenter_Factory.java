/*
 * Dagger factory for ChatFrgPresenter. get() reads one value from each of the five providers and
 * passes them to the constructor in the order view, lifecycle, api, dataCache, greenDaoManager. It
 * then runs the members injector on the new instance. The factory keeps no instance itself, so
 * each get() builds a new presenter.
 */
package com.syronix.iot.watch.fragments.chat;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.syronix.iot.watch.net.HomeNetApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ChatFrgPresenter_Factory implements Factory<ChatFrgPresenter> {
  /**
   * Applied to each new presenter; for ChatFrgPresenter it only calls setupListener.
   */
  private final MembersInjector<ChatFrgPresenter> chatFrgPresenterMembersInjector;

  private final Provider<ChatFrgContract.View> viewProvider;

  private final Provider<LifecycleProvider<FragmentEvent>> lifecycleProvider;

  private final Provider<HomeNetApi> apiProvider;

  private final Provider<DataCache> dataCacheProvider;

  private final Provider<GreenDaoManager> greenDaoManagerProvider;

  public ChatFrgPresenter_Factory(MembersInjector<ChatFrgPresenter> chatFrgPresenterMembersInjector,
      Provider<ChatFrgContract.View> viewProvider,
      Provider<LifecycleProvider<FragmentEvent>> lifecycleProvider, Provider<HomeNetApi> apiProvider,
      Provider<DataCache> dataCacheProvider, Provider<GreenDaoManager> greenDaoManagerProvider) {
    this.chatFrgPresenterMembersInjector = chatFrgPresenterMembersInjector;
    this.viewProvider = viewProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.apiProvider = apiProvider;
    this.dataCacheProvider = dataCacheProvider;
    this.greenDaoManagerProvider = greenDaoManagerProvider;
  }

  @Override
  public ChatFrgPresenter get() {
    // The presenter is constructed first and then injected, so setupListener sees a fully
    // constructed object; each provider is read once per get().
    return MembersInjectors.injectMembers(chatFrgPresenterMembersInjector, new ChatFrgPresenter(viewProvider.get(), lifecycleProvider.get(), apiProvider.get(), dataCacheProvider.get(), greenDaoManagerProvider.get()));
  }

  /**
   * Static counterpart of the constructor; the arguments must stay in the same order.
   */
  public static Factory<ChatFrgPresenter> create(
      MembersInjector<ChatFrgPresenter> chatFrgPresenterMembersInjector,
      Provider<ChatFrgContract.View> viewProvider,
      Provider<LifecycleProvider<FragmentEvent>> lifecycleProvider, Provider<HomeNetApi> apiProvider,
      Provider<DataCache> dataCacheProvider, Provider<GreenDaoManager> greenDaoManagerProvider) {
    return new ChatFrgPresenter_Factory(chatFrgPresenterMembersInjector, viewProvider, lifecycleProvider, apiProvider, dataCacheProvider, greenDaoManagerProvider);
  }
}
