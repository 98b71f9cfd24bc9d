/*
 * Builds TxMorePresenter on demand from six providers plus a members injector. get resolves each
 * provider in constructor order, constructs the presenter, then runs the injector over it and
 * returns that same instance. Nothing is cached, so every get yields a new presenter; which
 * dependencies are shared depends on how the supplied providers are scoped.
 */
package com.syronix.iot.watch.fragments.new_more;

import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

@SuppressWarnings("rawtypes")
public final class TxMorePresenter_Factory implements Factory<TxMorePresenter> {
  /**
   * The injector is applied after construction. The component passes a no-op injector, so field
   * injection adds nothing beyond the constructor arguments.
   */
  private final MembersInjector<TxMorePresenter> txMorePresenterMembersInjector;

  private final Provider<IBaseView> viewProvider;

  private final Provider<LifecycleProvider<FragmentEvent>> lifecycleProvider;

  private final Provider<JokeNetApi> japiProvider;

  private final Provider<DataCache> dataCacheProvider;

  private final Provider<RxHelper<FragmentEvent>> fragmentEventRxHelperProvider;

  private final Provider<DaoSession> daoSessionProvider;

  public TxMorePresenter_Factory(
      MembersInjector<TxMorePresenter> txMorePresenterMembersInjector,
      Provider<IBaseView> viewProvider,
      Provider<LifecycleProvider<FragmentEvent>> lifecycleProvider,
      Provider<JokeNetApi> japiProvider,
      Provider<DataCache> dataCacheProvider,
      Provider<RxHelper<FragmentEvent>> fragmentEventRxHelperProvider,
      Provider<DaoSession> daoSessionProvider) {
    this.txMorePresenterMembersInjector = txMorePresenterMembersInjector;
    this.viewProvider = viewProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.japiProvider = japiProvider;
    this.dataCacheProvider = dataCacheProvider;
    this.fragmentEventRxHelperProvider = fragmentEventRxHelperProvider;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public TxMorePresenter get() {
    // Provider calls run in the argument order listed. If one fails, for example a null-rejecting
    // adapter, creation stops before the presenter exists and the later providers are never asked.
    return MembersInjectors.injectMembers(
        txMorePresenterMembersInjector,
        new TxMorePresenter(
            viewProvider.get(),
            lifecycleProvider.get(),
            japiProvider.get(),
            dataCacheProvider.get(),
            fragmentEventRxHelperProvider.get(),
            daoSessionProvider.get()));
  }

  /**
   * Static entry point used by the component; it is equivalent to calling the constructor.
   */
  public static Factory<TxMorePresenter> create(
      MembersInjector<TxMorePresenter> txMorePresenterMembersInjector,
      Provider<IBaseView> viewProvider,
      Provider<LifecycleProvider<FragmentEvent>> lifecycleProvider,
      Provider<JokeNetApi> japiProvider,
      Provider<DataCache> dataCacheProvider,
      Provider<RxHelper<FragmentEvent>> fragmentEventRxHelperProvider,
      Provider<DaoSession> daoSessionProvider) {
    return new TxMorePresenter_Factory(
        txMorePresenterMembersInjector,
        viewProvider,
        lifecycleProvider,
        japiProvider,
        dataCacheProvider,
        fragmentEventRxHelperProvider,
        daoSessionProvider);
  }
}
