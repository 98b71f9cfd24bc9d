/*
 * Dagger members injector for TakePhotoActivity. It holds one provider per injected field;
 * injectMembers pulls a value from each provider and writes it into the activity. The presenter
 * field is declared in BasePresenterActivity, so that assignment goes through the base class's
 * injector. picasso and dataCache are set directly, because they are package-visible fields of the
 * activity.
 */
package com.midezo.deviceinfo.activity.take_photo;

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
 * Fills the injected fields of TakePhotoActivity from the given providers.
 */
public final class TakePhotoActivity_MembersInjector implements MembersInjector<TakePhotoActivity> {
  /**
   * Feeds the mPresenter field declared in BasePresenterActivity.
   */
  private final Provider<TakePhotoPresenter> mPresenterProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<DataCache> dataCacheProvider;

  /**
   * The providers are only stored here; nothing is built until injectMembers runs.
   */
  public TakePhotoActivity_MembersInjector(
      Provider<TakePhotoPresenter> mPresenterProvider,
      Provider<Picasso> picassoProvider,
      Provider<DataCache> dataCacheProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.picassoProvider = picassoProvider;
    this.dataCacheProvider = dataCacheProvider;
  }

  public static MembersInjector<TakePhotoActivity> create(
      Provider<TakePhotoPresenter> mPresenterProvider,
      Provider<Picasso> picassoProvider,
      Provider<DataCache> dataCacheProvider) {
    return new TakePhotoActivity_MembersInjector(mPresenterProvider, picassoProvider, dataCacheProvider);
  }

  @Override
  public void injectMembers(TakePhotoActivity instance) {
    // Fails fast on null before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injectMembers call asks every provider again; whether the same instance comes back
    // depends on how the component wrapped that provider.
    BasePresenterActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
    instance.picasso = picassoProvider.get();
    instance.dataCache = dataCacheProvider.get();
  }
}
