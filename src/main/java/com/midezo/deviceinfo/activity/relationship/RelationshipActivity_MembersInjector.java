/*
 * Fills RelationshipActivity's injected fields from four providers handed over by the component.
 * Only injectMembers does work, and it reads each provider once per call.
 */
package com.midezo.deviceinfo.activity.relationship;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.midezo.deviceinfo.base.mvp.BasePresenterActivity_MembersInjector;
import com.squareup.picasso.Picasso;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills the injected fields of RelationshipActivity. The presenter goes through the base class injector;
 * the other fields are assigned directly, so they must stay non-private.
 */
public final class RelationshipActivity_MembersInjector implements MembersInjector<RelationshipActivity> {
  private final Provider<RelationshipPresenter> mPresenterProvider;

  private final Provider<Picasso> mPicassoProvider;

  private final Provider<GreenDaoManager> greenDaoManagerProvider;

  private final Provider<DataCache> cacheProvider;

  public RelationshipActivity_MembersInjector(
      Provider<RelationshipPresenter> mPresenterProvider,
      Provider<Picasso> mPicassoProvider,
      Provider<GreenDaoManager> greenDaoManagerProvider,
      Provider<DataCache> cacheProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mPicassoProvider = mPicassoProvider;
    this.greenDaoManagerProvider = greenDaoManagerProvider;
    this.cacheProvider = cacheProvider;
  }

  public static MembersInjector<RelationshipActivity> create(
      Provider<RelationshipPresenter> mPresenterProvider,
      Provider<Picasso> mPicassoProvider,
      Provider<GreenDaoManager> greenDaoManagerProvider,
      Provider<DataCache> cacheProvider) {
    return new RelationshipActivity_MembersInjector(mPresenterProvider, mPicassoProvider, greenDaoManagerProvider, cacheProvider);
  }

  @Override
  public void injectMembers(RelationshipActivity instance) {
    // Rejected before any provider is read, so a null activity never triggers object creation.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Hands over the provider itself, not a value. The base class injector decides when to call
    // get() for the presenter field.
    BasePresenterActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
    // With this component's providers, these three values come straight from AppComponent on every
    // call.
    instance.mPicasso = mPicassoProvider.get();
    instance.greenDaoManager = greenDaoManagerProvider.get();
    instance.cache = cacheProvider.get();
  }
}
