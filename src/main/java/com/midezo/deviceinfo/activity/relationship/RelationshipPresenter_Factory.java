/*
 * Supplies RelationshipPresenter instances. The constructor stores a members injector and seven
 * providers. Each get() reads every provider once, builds the presenter with those values in a
 * fixed order and then runs the injector on it. Sharing of Picasso, net api, cache or DaoSession
 * across presenters comes only from the providers the component passes in.
 */
package com.midezo.deviceinfo.activity.relationship;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.squareup.picasso.Picasso;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

/**
 * Builds a new RelationshipPresenter on every get() from the given providers.
 */
public final class RelationshipPresenter_Factory implements Factory<RelationshipPresenter> {
  private final MembersInjector<RelationshipPresenter> relationshipPresenterMembersInjector;

  private final Provider<IBaseView> viewProvider;

  /**
   * Despite its name, this supplies the LifecycleProvider for activity events, which is the second
   * constructor argument.
   */
  private final Provider<LifecycleProvider<ActivityEvent>> providerProvider;

  private final Provider<RxHelper<ActivityEvent>> rxHelperProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<JokeNetApi> mNetApiProvider;

  private final Provider<DataCache> mDataCacheProvider;

  private final Provider<DaoSession> mDaoSessionProvider;

  public RelationshipPresenter_Factory(
      MembersInjector<RelationshipPresenter> relationshipPresenterMembersInjector,
      Provider<IBaseView> viewProvider,
      Provider<LifecycleProvider<ActivityEvent>> providerProvider,
      Provider<RxHelper<ActivityEvent>> rxHelperProvider,
      Provider<Picasso> picassoProvider,
      Provider<JokeNetApi> mNetApiProvider,
      Provider<DataCache> mDataCacheProvider,
      Provider<DaoSession> mDaoSessionProvider) {
    this.relationshipPresenterMembersInjector = relationshipPresenterMembersInjector;
    this.viewProvider = viewProvider;
    this.providerProvider = providerProvider;
    this.rxHelperProvider = rxHelperProvider;
    this.picassoProvider = picassoProvider;
    this.mNetApiProvider = mNetApiProvider;
    this.mDataCacheProvider = mDataCacheProvider;
    this.mDaoSessionProvider = mDaoSessionProvider;
  }

  @Override
  public RelationshipPresenter get() {
    // Argument order is view, lifecycle, RxHelper, Picasso, net api, cache, DaoSession. Injection
    // runs on the finished object, and that same instance is returned.
    return MembersInjectors.injectMembers(
        relationshipPresenterMembersInjector,
        new RelationshipPresenter(
            viewProvider.get(),
            providerProvider.get(),
            rxHelperProvider.get(),
            picassoProvider.get(),
            mNetApiProvider.get(),
            mDataCacheProvider.get(),
            mDaoSessionProvider.get()));
  }

  /**
   * Takes the same arguments in the same order as the constructor. No provider is read until
   * get().
   */
  public static Factory<RelationshipPresenter> create(
      MembersInjector<RelationshipPresenter> relationshipPresenterMembersInjector,
      Provider<IBaseView> viewProvider,
      Provider<LifecycleProvider<ActivityEvent>> providerProvider,
      Provider<RxHelper<ActivityEvent>> rxHelperProvider,
      Provider<Picasso> picassoProvider,
      Provider<JokeNetApi> mNetApiProvider,
      Provider<DataCache> mDataCacheProvider,
      Provider<DaoSession> mDaoSessionProvider) {
    return new RelationshipPresenter_Factory(
        relationshipPresenterMembersInjector,
        viewProvider,
        providerProvider,
        rxHelperProvider,
        picassoProvider,
        mNetApiProvider,
        mDataCacheProvider,
        mDaoSessionProvider);
  }
}
