/*
 * Creates a new StepPersenter on each get() call. It takes one value from each of the six
 * constructor providers in parameter order and builds the presenter. It then passes the presenter
 * to the members injector, which sets any field or method injections after construction. Because
 * the providers are read on every call, any reuse or scoping comes from the providers themselves.
 * create is a static shorthand for the constructor and only stores its arguments.
 */
package com.midezo.deviceinfo.activity.step;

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

public final class StepPersenter_Factory implements Factory<StepPersenter> {
  private final MembersInjector<StepPersenter> stepPersenterMembersInjector;

  private final Provider<IBaseView> viewProvider;

  private final Provider<LifecycleProvider<ActivityEvent>> activityLifecycleProvider;

  private final Provider<RxHelper<ActivityEvent>> activityEventRxHelperProvider;

  private final Provider<JokeNetApi> jokeNetApiProvider;

  private final Provider<DataCache> dataCacheProvider;

  private final Provider<DaoSession> mDaoSessionProvider;

  public StepPersenter_Factory(
      MembersInjector<StepPersenter> stepPersenterMembersInjector,
      Provider<IBaseView> viewProvider,
      Provider<LifecycleProvider<ActivityEvent>> activityLifecycleProvider,
      Provider<RxHelper<ActivityEvent>> activityEventRxHelperProvider,
      Provider<JokeNetApi> jokeNetApiProvider,
      Provider<DataCache> dataCacheProvider,
      Provider<DaoSession> mDaoSessionProvider) {
    this.stepPersenterMembersInjector = stepPersenterMembersInjector;
    this.viewProvider = viewProvider;
    this.activityLifecycleProvider = activityLifecycleProvider;
    this.activityEventRxHelperProvider = activityEventRxHelperProvider;
    this.jokeNetApiProvider = jokeNetApiProvider;
    this.dataCacheProvider = dataCacheProvider;
    this.mDaoSessionProvider = mDaoSessionProvider;
  }

  @Override
  public StepPersenter get() {
    // Construction comes first and member injection second, so injected members are not available
    // inside the constructor.
    return MembersInjectors.injectMembers(
        stepPersenterMembersInjector,
        new StepPersenter(
            viewProvider.get(),
            activityLifecycleProvider.get(),
            activityEventRxHelperProvider.get(),
            jokeNetApiProvider.get(),
            dataCacheProvider.get(),
            mDaoSessionProvider.get()));
  }

  public static Factory<StepPersenter> create(
      MembersInjector<StepPersenter> stepPersenterMembersInjector,
      Provider<IBaseView> viewProvider,
      Provider<LifecycleProvider<ActivityEvent>> activityLifecycleProvider,
      Provider<RxHelper<ActivityEvent>> activityEventRxHelperProvider,
      Provider<JokeNetApi> jokeNetApiProvider,
      Provider<DataCache> dataCacheProvider,
      Provider<DaoSession> mDaoSessionProvider) {
    return new StepPersenter_Factory(
        stepPersenterMembersInjector,
        viewProvider,
        activityLifecycleProvider,
        activityEventRxHelperProvider,
        jokeNetApiProvider,
        dataCacheProvider,
        mDaoSessionProvider);
  }
}
