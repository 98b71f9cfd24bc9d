/*
 * Produces ChatPresenter objects for the chat component. Each get pulls the view, lifecycle, chat
 * API, cache and database manager from their providers, passes them to the presenter constructor,
 * and then hands the new object to the members injector. The providers are stored as given and
 * read only when get runs, so their own scoping (such as the DoubleCheck-wrapped API provider)
 * decides whether presenters share an input.
 */
package com.lk.chatlibrary.activities.chat;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.chatlibrary.retrofit.ChatNetApi;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a new ChatPresenter on every get() from the current values of its providers, then
 * runs members injection.
 */
public final class ChatPresenter_Factory implements Factory<ChatPresenter> {
  /**
   * Applied to each new presenter; DaggerChatComponent passes ChatPresenter_MembersInjector here,
   * whose only step is setupListener.
   */
  private final MembersInjector<ChatPresenter> chatPresenterMembersInjector;

  /**
   * The five providers are listed in the same order as the ChatPresenter constructor parameters
   * they feed.
   */
  private final Provider<ChatContract.View> viewProvider;

  private final Provider<LifecycleProvider<ActivityEvent>> lifecycleProvider;

  private final Provider<ChatNetApi> apiProvider;

  private final Provider<DataCache> dataCacheProvider;

  private final Provider<GreenDaoManager> greenDaoManagerProvider;

  public ChatPresenter_Factory(
      MembersInjector<ChatPresenter> chatPresenterMembersInjector,
      Provider<ChatContract.View> viewProvider,
      Provider<LifecycleProvider<ActivityEvent>> lifecycleProvider,
      Provider<ChatNetApi> apiProvider,
      Provider<DataCache> dataCacheProvider,
      Provider<GreenDaoManager> greenDaoManagerProvider) {
    this.chatPresenterMembersInjector = chatPresenterMembersInjector;
    this.viewProvider = viewProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.apiProvider = apiProvider;
    this.dataCacheProvider = dataCacheProvider;
    this.greenDaoManagerProvider = greenDaoManagerProvider;
  }

  /**
   * Calls the five providers in constructor order on every get, so two calls give two presenters;
   * a provider that throws stops get before construction and injection.
   */
  @Override
  public ChatPresenter get() {
    // Members injection runs after construction, which is what triggers setupListener and
    // registers the presenter with the view.
    return MembersInjectors.injectMembers(
        chatPresenterMembersInjector,
        new ChatPresenter(
            viewProvider.get(),
            lifecycleProvider.get(),
            apiProvider.get(),
            dataCacheProvider.get(),
            greenDaoManagerProvider.get()));
  }

  /**
   * Static entry point that wraps the given injector and providers in a new factory.
   */
  public static Factory<ChatPresenter> create(
      MembersInjector<ChatPresenter> chatPresenterMembersInjector,
      Provider<ChatContract.View> viewProvider,
      Provider<LifecycleProvider<ActivityEvent>> lifecycleProvider,
      Provider<ChatNetApi> apiProvider,
      Provider<DataCache> dataCacheProvider,
      Provider<GreenDaoManager> greenDaoManagerProvider) {
    // Same as the public constructor; no provider is called here.
    return new ChatPresenter_Factory(
        chatPresenterMembersInjector,
        viewProvider,
        lifecycleProvider,
        apiProvider,
        dataCacheProvider,
        greenDaoManagerProvider);
  }
}
