/*
 * Creates AddOrSubtractFamilyPresenter instances for the component. It keeps one provider per
 * constructor argument plus a members injector. Each get() asks every provider for a value, calls
 * the constructor with those values in a fixed order, then runs the members injector on the new
 * object and returns it. Nothing is cached here, so whether dependencies are shared depends only
 * on the providers handed to create.
 */
package com.midezo.deviceinfo.activity.addorsubtract_families;

import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.ActivityModule_ProvideViewFactory;
import com.midezo.deviceinfo.base.dagger.ActivityModule_ProviderLifecycleProviderFactory;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.midezo.deviceinfo.base.dagger.BaseModule_ProvideDaoSessionFactory;
import com.midezo.deviceinfo.base.dagger.BaseModule_ProvideNetApiFactory;
import com.midezo.deviceinfo.base.dagger.BaseModule_ProvideRxUtilsFactory;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.dagger.AppComponent;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.squareup.picasso.Picasso;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a new AddOrSubtractFamilyPresenter on every get(); scoping is left to the component.
 */
public final class AddOrSubtractFamilyPresenter_Factory implements Factory<AddOrSubtractFamilyPresenter> {
  /**
   * Runs after construction, for members injected outside the constructor;
   * DaggerAddOrSubtractFamilyComponent passes a no-op injector, so nothing is added there.
   */
  private final MembersInjector<AddOrSubtractFamilyPresenter> addOrSubtractFamilyPresenterMembersInjector;

  /**
   * This and the following providers map one-to-one onto the presenter's constructor parameters,
   * in the same order as the call in get().
   */
  private final Provider<IBaseView> viewProvider;

  private final Provider<LifecycleProvider<ActivityEvent>> lifecycleProvider;

  private final Provider<RxHelper<ActivityEvent>> rxHelperProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<DaoSession> daoSessionProvider;

  private final Provider<DataCache> dataCacheProvider;

  private final Provider<JokeNetApi> netApiProvider;

  /**
   * Stores references only; no provider is called until get().
   */
  public AddOrSubtractFamilyPresenter_Factory(
      MembersInjector<AddOrSubtractFamilyPresenter> addOrSubtractFamilyPresenterMembersInjector,
      Provider<IBaseView> viewProvider,
      Provider<LifecycleProvider<ActivityEvent>> lifecycleProvider,
      Provider<RxHelper<ActivityEvent>> rxHelperProvider,
      Provider<Picasso> picassoProvider,
      Provider<DaoSession> daoSessionProvider,
      Provider<DataCache> dataCacheProvider,
      Provider<JokeNetApi> netApiProvider) {
    this.addOrSubtractFamilyPresenterMembersInjector = addOrSubtractFamilyPresenterMembersInjector;
    this.viewProvider = viewProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.rxHelperProvider = rxHelperProvider;
    this.picassoProvider = picassoProvider;
    this.daoSessionProvider = daoSessionProvider;
    this.dataCacheProvider = dataCacheProvider;
    this.netApiProvider = netApiProvider;
  }

  @Override
  public AddOrSubtractFamilyPresenter get() {
    // Java evaluates the arguments left to right, so the view provider is called first and the net
    // API last; if any provider throws, get() returns nothing. MembersInjectors.injectMembers
    // hands back the same instance it injected.
    return MembersInjectors.injectMembers(
        addOrSubtractFamilyPresenterMembersInjector,
        new AddOrSubtractFamilyPresenter(
            viewProvider.get(),
            lifecycleProvider.get(),
            rxHelperProvider.get(),
            picassoProvider.get(),
            daoSessionProvider.get(),
            dataCacheProvider.get(),
            netApiProvider.get()));
  }

  /**
   * Does the same as the constructor; the component calls this rather than new.
   */
  public static Factory<AddOrSubtractFamilyPresenter> create(
      MembersInjector<AddOrSubtractFamilyPresenter> addOrSubtractFamilyPresenterMembersInjector,
      Provider<IBaseView> viewProvider,
      Provider<LifecycleProvider<ActivityEvent>> lifecycleProvider,
      Provider<RxHelper<ActivityEvent>> rxHelperProvider,
      Provider<Picasso> picassoProvider,
      Provider<DaoSession> daoSessionProvider,
      Provider<DataCache> dataCacheProvider,
      Provider<JokeNetApi> netApiProvider) {
    return new AddOrSubtractFamilyPresenter_Factory(
        addOrSubtractFamilyPresenterMembersInjector,
        viewProvider,
        lifecycleProvider,
        rxHelperProvider,
        picassoProvider,
        daoSessionProvider,
        dataCacheProvider,
        netApiProvider);
  }
}
