/*
 * Injects LocationModeActivity from three providers. The presenter provider itself is handed to
 * BasePresenterActivity_MembersInjector.injectMPresenter, while dataCache and greenDaoManager are
 * assigned directly from one get() each.
 */
package com.midezo.deviceinfo.activity.locationmode;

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
import com.midezo.deviceinfo.base.mvp.BasePresenterActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of LocationModeActivity from the given providers.
 */
public final class LocationModeActivity_MembersInjector implements MembersInjector<LocationModeActivity> {
  /**
   * Kept as a provider rather than a value, so a presenter is built only when injection pulls from
   * it.
   */
  private final Provider<LocationModePresenter> mPresenterProvider;

  private final Provider<DataCache> dataCacheProvider;

  private final Provider<GreenDaoManager> greenDaoManagerProvider;

  public LocationModeActivity_MembersInjector(
      Provider<LocationModePresenter> mPresenterProvider,
      Provider<DataCache> dataCacheProvider,
      Provider<GreenDaoManager> greenDaoManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.dataCacheProvider = dataCacheProvider;
    this.greenDaoManagerProvider = greenDaoManagerProvider;
  }

  /**
   * A static alias of the constructor, returned as the MembersInjector type the component stores.
   */
  public static MembersInjector<LocationModeActivity> create(
      Provider<LocationModePresenter> mPresenterProvider,
      Provider<DataCache> dataCacheProvider,
      Provider<GreenDaoManager> greenDaoManagerProvider) {
    return new LocationModeActivity_MembersInjector(mPresenterProvider, dataCacheProvider, greenDaoManagerProvider);
  }

  @Override
  public void injectMembers(LocationModeActivity instance) {
    // A null activity fails before any presenter is built.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider, not a presenter, is passed, so injectMPresenter decides when get() is called.
    // With the unscoped factory from DaggerLocationModeComponent, every get() builds a new
    // presenter.
    BasePresenterActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
    // Direct field writes need dataCache and greenDaoManager to be visible from this package.
    instance.dataCache = dataCacheProvider.get();
    instance.greenDaoManager = greenDaoManagerProvider.get();
  }
}
