/*
 * Fills the four injected fields of WxNotifySetActivity from providers captured at creation. The
 * presenter field inherited from the base activity is set through
 * BasePresenterActivity_MembersInjector. The data cache, net API and GreenDao manager fields are
 * then assigned directly. Each injectMembers call asks every provider again, so a repeated
 * injection can replace earlier values.
 */
package com.midezo.deviceinfo.activity.wx_notify_set;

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
 * Fills the injected fields of WxNotifySetActivity from the given providers.
 */
public final class WxNotifySetActivity_MembersInjector implements MembersInjector<WxNotifySetActivity> {
  private final Provider<WxNotifySetPresenter> mPresenterProvider;

  private final Provider<DataCache> dataCacheProvider;

  private final Provider<JokeNetApi> jokeNetApiProvider;

  private final Provider<GreenDaoManager> greenDaoManagerProvider;

  /**
   * Only keeps the providers; none of them is called until injectMembers runs.
   */
  public WxNotifySetActivity_MembersInjector(
      Provider<WxNotifySetPresenter> mPresenterProvider,
      Provider<DataCache> dataCacheProvider,
      Provider<JokeNetApi> jokeNetApiProvider,
      Provider<GreenDaoManager> greenDaoManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.dataCacheProvider = dataCacheProvider;
    this.jokeNetApiProvider = jokeNetApiProvider;
    this.greenDaoManagerProvider = greenDaoManagerProvider;
  }

  /**
   * Static entry point used by the component; same as the constructor.
   */
  public static MembersInjector<WxNotifySetActivity> create(
      Provider<WxNotifySetPresenter> mPresenterProvider,
      Provider<DataCache> dataCacheProvider,
      Provider<JokeNetApi> jokeNetApiProvider,
      Provider<GreenDaoManager> greenDaoManagerProvider) {
    return new WxNotifySetActivity_MembersInjector(mPresenterProvider, dataCacheProvider, jokeNetApiProvider, greenDaoManagerProvider);
  }

  @Override
  public void injectMembers(WxNotifySetActivity instance) {
    // A null activity fails fast with a NullPointerException, before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter is injected first, then the three fields below. If a provider throws, the
    // fields after it stay unset.
    BasePresenterActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
    // These fields must be non-private for this direct assignment to compile.
    instance.dataCache = dataCacheProvider.get();
    instance.jokeNetApi = jokeNetApiProvider.get();
    instance.greenDaoManager = greenDaoManagerProvider.get();
  }
}
