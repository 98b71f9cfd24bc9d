/*
 * Builds TxNewHomeFragPresenter instances for Dagger. Each get() pulls one value from each of five
 * providers, passes them to the presenter's constructor, then runs the members injector on the new
 * object and returns it. The static create method is the entry point that wires the providers in.
 * get() keeps no cache, so each call yields a new presenter.
 */
package com.syronix.iot.watch.fragments.new_homefragment;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.syronix.iot.watch.net.HomeNetApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, so callers obtain presenters only through get().
 */
public final class TxNewHomeFragPresenter_Factory implements Factory<TxNewHomeFragPresenter> {
  /**
   * Runs after construction to fill any injected fields or methods that the constructor does not
   * set.
   */
  private final MembersInjector<TxNewHomeFragPresenter> txNewHomeFragPresenterMembersInjector;

  /**
   * Supplies the view passed as the presenter's first constructor argument.
   */
  private final Provider<TxNewHomeFragContract.TxNewFragView> viewProvider;

  /**
   * Supplies the RxLifecycle provider keyed to FragmentEvent, which the presenter receives for
   * binding streams to the fragment lifecycle.
   */
  private final Provider<LifecycleProvider<FragmentEvent>> lifecycleProvider;

  private final Provider<HomeNetApi> apiProvider;

  private final Provider<DataCache> dataCacheProvider;

  private final Provider<GreenDaoManager> greenDaoManagerProvider;

  public TxNewHomeFragPresenter_Factory(
      MembersInjector<TxNewHomeFragPresenter> txNewHomeFragPresenterMembersInjector,
      Provider<TxNewHomeFragContract.TxNewFragView> viewProvider,
      Provider<LifecycleProvider<FragmentEvent>> lifecycleProvider,
      Provider<HomeNetApi> apiProvider,
      Provider<DataCache> dataCacheProvider,
      Provider<GreenDaoManager> greenDaoManagerProvider) {
    this.txNewHomeFragPresenterMembersInjector = txNewHomeFragPresenterMembersInjector;
    this.viewProvider = viewProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.apiProvider = apiProvider;
    this.dataCacheProvider = dataCacheProvider;
    this.greenDaoManagerProvider = greenDaoManagerProvider;
  }

  @Override
  public TxNewHomeFragPresenter get() {
    // Argument order must match the presenter constructor exactly: view, lifecycle, api,
    // dataCache, greenDaoManager. Each provider's get() is called once per call to this get().
    return MembersInjectors.injectMembers(
        txNewHomeFragPresenterMembersInjector,
        new TxNewHomeFragPresenter(
            viewProvider.get(), lifecycleProvider.get(), apiProvider.get(),
            dataCacheProvider.get(), greenDaoManagerProvider.get()));
  }

  /**
   * Forwards to the constructor without checking any provider for null.
   */
  public static Factory<TxNewHomeFragPresenter> create(
      MembersInjector<TxNewHomeFragPresenter> txNewHomeFragPresenterMembersInjector,
      Provider<TxNewHomeFragContract.TxNewFragView> viewProvider,
      Provider<LifecycleProvider<FragmentEvent>> lifecycleProvider,
      Provider<HomeNetApi> apiProvider,
      Provider<DataCache> dataCacheProvider,
      Provider<GreenDaoManager> greenDaoManagerProvider) {
    return new TxNewHomeFragPresenter_Factory(
        txNewHomeFragPresenterMembersInjector,
        viewProvider,
        lifecycleProvider,
        apiProvider,
        dataCacheProvider,
        greenDaoManagerProvider);
  }
}
