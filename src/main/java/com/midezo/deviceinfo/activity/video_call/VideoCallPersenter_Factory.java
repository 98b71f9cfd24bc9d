/*
 * Dagger factory for VideoCallPersenter. The constructor and create only store the seven
 * collaborators. Each get() pulls one value from every provider, passes them to the presenter's
 * constructor in a fixed order (view, lifecycle, Rx helper, net API, data cache, DAO session),
 * then runs the members injector on the new instance. Whether those arguments are shared between
 * presenters depends on how each provider is scoped, not on this class.
 */
package com.midezo.deviceinfo.activity.video_call;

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
 * Builds a new VideoCallPersenter on every get(); scoping is left to the component.
 */
public final class VideoCallPersenter_Factory implements Factory<VideoCallPersenter> {
  /**
   * Runs after construction for any field or method injection on the presenter.
   */
  private final MembersInjector<VideoCallPersenter> videoCallPersenterMembersInjector;

  /**
   * The view the presenter reports to; for VideoCallActivity this is bound through ActivityModule.
   */
  private final Provider<IBaseView> viewProvider;

  /**
   * Lifecycle events that let presenter streams be tied to the activity.
   */
  private final Provider<LifecycleProvider<ActivityEvent>> lifecycleProvider;

  private final Provider<RxHelper<ActivityEvent>> rxHelperProvider;

  private final Provider<JokeNetApi> netApiProvider;

  private final Provider<DataCache> dataCacheProvider;

  private final Provider<DaoSession> daoSessionProvider;

  /**
   * Nothing is resolved here; providers are first consulted in get(), so building the factory has
   * no side effects.
   */
  public VideoCallPersenter_Factory(
      MembersInjector<VideoCallPersenter> videoCallPersenterMembersInjector,
      Provider<IBaseView> viewProvider,
      Provider<LifecycleProvider<ActivityEvent>> lifecycleProvider,
      Provider<RxHelper<ActivityEvent>> rxHelperProvider,
      Provider<JokeNetApi> netApiProvider,
      Provider<DataCache> dataCacheProvider,
      Provider<DaoSession> daoSessionProvider) {
    this.videoCallPersenterMembersInjector = videoCallPersenterMembersInjector;
    this.viewProvider = viewProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.rxHelperProvider = rxHelperProvider;
    this.netApiProvider = netApiProvider;
    this.dataCacheProvider = dataCacheProvider;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public VideoCallPersenter get() {
    // injectMembers returns the same instance it was given, after injection.
    return MembersInjectors.injectMembers(
        videoCallPersenterMembersInjector,
        new VideoCallPersenter(
            viewProvider.get(),
            lifecycleProvider.get(),
            rxHelperProvider.get(),
            netApiProvider.get(),
            dataCacheProvider.get(),
            daoSessionProvider.get()));
  }

  /**
   * Static form of the constructor, used by generated components to wire this factory.
   */
  public static Factory<VideoCallPersenter> create(
      MembersInjector<VideoCallPersenter> videoCallPersenterMembersInjector,
      Provider<IBaseView> viewProvider,
      Provider<LifecycleProvider<ActivityEvent>> lifecycleProvider,
      Provider<RxHelper<ActivityEvent>> rxHelperProvider,
      Provider<JokeNetApi> netApiProvider,
      Provider<DataCache> dataCacheProvider,
      Provider<DaoSession> daoSessionProvider) {
    return new VideoCallPersenter_Factory(
        videoCallPersenterMembersInjector,
        viewProvider,
        lifecycleProvider,
        rxHelperProvider,
        netApiProvider,
        dataCacheProvider,
        daoSessionProvider);
  }
}
