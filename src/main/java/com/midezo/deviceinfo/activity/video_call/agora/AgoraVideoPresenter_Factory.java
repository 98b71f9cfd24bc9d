/*
 * Dagger factory for AgoraVideoPresenter. It keeps a members injector and six providers. On each
 * get() it calls every provider once, passes the results to the constructor in declaration order,
 * and then injects members into the result. Argument order must match the constructor, so
 * reordering the constructor's parameters means regenerating this class.
 */
package com.midezo.deviceinfo.activity.video_call.agora;

import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a new AgoraVideoPresenter on every get(); scoping is left to the component.
 */
public final class AgoraVideoPresenter_Factory implements Factory<AgoraVideoPresenter> {
  /**
   * Applied after construction to fill any injected fields of the presenter.
   */
  private final MembersInjector<AgoraVideoPresenter> agoraVideoPresenterMembersInjector;

  private final Provider<IBaseView> viewProvider;

  private final Provider<LifecycleProvider<ActivityEvent>> lifecycleProvider;

  private final Provider<RxHelper<ActivityEvent>> rxHelperProvider;

  private final Provider<JokeNetApi> netApiProvider;

  /**
   * Shared cache handed to the presenter as its fifth constructor argument.
   */
  private final Provider<DataCache> mDataCacheProvider;

  private final Provider<DaoSession> mDaoSessionProvider;

  /**
   * Only stores references; none of the providers is called until get().
   */
  public AgoraVideoPresenter_Factory(
      MembersInjector<AgoraVideoPresenter> agoraVideoPresenterMembersInjector,
      Provider<IBaseView> viewProvider,
      Provider<LifecycleProvider<ActivityEvent>> lifecycleProvider,
      Provider<RxHelper<ActivityEvent>> rxHelperProvider,
      Provider<JokeNetApi> netApiProvider,
      Provider<DataCache> mDataCacheProvider,
      Provider<DaoSession> mDaoSessionProvider) {
    this.agoraVideoPresenterMembersInjector = agoraVideoPresenterMembersInjector;
    this.viewProvider = viewProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.rxHelperProvider = rxHelperProvider;
    this.netApiProvider = netApiProvider;
    this.mDataCacheProvider = mDataCacheProvider;
    this.mDaoSessionProvider = mDaoSessionProvider;
  }

  @Override
  public AgoraVideoPresenter get() {
    // The constructed presenter is returned after injection, not a copy.
    return MembersInjectors.injectMembers(
        agoraVideoPresenterMembersInjector,
        new AgoraVideoPresenter(
            viewProvider.get(),
            lifecycleProvider.get(),
            rxHelperProvider.get(),
            netApiProvider.get(),
            mDataCacheProvider.get(),
            mDaoSessionProvider.get()));
  }

  /**
   * Entry point used by a generated component in place of the constructor.
   */
  public static Factory<AgoraVideoPresenter> create(
      MembersInjector<AgoraVideoPresenter> agoraVideoPresenterMembersInjector,
      Provider<IBaseView> viewProvider,
      Provider<LifecycleProvider<ActivityEvent>> lifecycleProvider,
      Provider<RxHelper<ActivityEvent>> rxHelperProvider,
      Provider<JokeNetApi> netApiProvider,
      Provider<DataCache> mDataCacheProvider,
      Provider<DaoSession> mDaoSessionProvider) {
    return new AgoraVideoPresenter_Factory(
        agoraVideoPresenterMembersInjector,
        viewProvider,
        lifecycleProvider,
        rxHelperProvider,
        netApiProvider,
        mDataCacheProvider,
        mDaoSessionProvider);
  }
}
