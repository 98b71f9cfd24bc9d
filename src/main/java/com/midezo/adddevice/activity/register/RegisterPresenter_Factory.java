/*
 * DaggerRegisterComponent creates this through create() with its view, lifecycle, API and RxHelper
 * providers. Each get() fetches a value from all four, constructs a RegisterPresenter and runs the
 * members injector on it, caching nothing.
 */
package com.midezo.adddevice.activity.register;

import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.adddevice.base.mvp.IBaseView;
import com.midezo.adddevice.rxretrofit.JokeNetApi;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a RegisterPresenter through its four-argument constructor, then runs member injection.
 */
public final class RegisterPresenter_Factory implements Factory<RegisterPresenter> {
  /**
   * DaggerRegisterComponent passes a no-op injector, so the presenter comes back as the
   * constructor left it.
   */
  private final MembersInjector<RegisterPresenter> registerPresenterMembersInjector;

  private final Provider<IBaseView> baseViewProvider;

  private final Provider<LifecycleProvider<ActivityEvent>> lifecycleProvider;

  private final Provider<JokeNetApi> jokeNetApiProvider;

  private final Provider<RxHelper<ActivityEvent>> rxHelperProvider;

  /**
   * Each provider is kept as given, without a check; a null one fails only when get() calls it.
   */
  public RegisterPresenter_Factory(
      MembersInjector<RegisterPresenter> registerPresenterMembersInjector,
      Provider<IBaseView> baseViewProvider,
      Provider<LifecycleProvider<ActivityEvent>> lifecycleProvider,
      Provider<JokeNetApi> jokeNetApiProvider,
      Provider<RxHelper<ActivityEvent>> rxHelperProvider) {
    this.registerPresenterMembersInjector = registerPresenterMembersInjector;
    this.baseViewProvider = baseViewProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.jokeNetApiProvider = jokeNetApiProvider;
    this.rxHelperProvider = rxHelperProvider;
  }

  @Override
  public RegisterPresenter get() {
    // The arguments follow RegisterPresenter's constructor, with JokeNetApi before RxHelper, the
    // reverse of the QR and dial presenters; because the types differ, a swapped order would not
    // compile.
    return MembersInjectors.injectMembers(
        registerPresenterMembersInjector,
        new RegisterPresenter(
            baseViewProvider.get(),
            lifecycleProvider.get(),
            jokeNetApiProvider.get(),
            rxHelperProvider.get()));
  }

  /**
   * Stores the providers only; no dependency is fetched until get().
   */
  public static Factory<RegisterPresenter> create(
      MembersInjector<RegisterPresenter> registerPresenterMembersInjector,
      Provider<IBaseView> baseViewProvider,
      Provider<LifecycleProvider<ActivityEvent>> lifecycleProvider,
      Provider<JokeNetApi> jokeNetApiProvider,
      Provider<RxHelper<ActivityEvent>> rxHelperProvider) {
    return new RegisterPresenter_Factory(
        registerPresenterMembersInjector,
        baseViewProvider,
        lifecycleProvider,
        jokeNetApiProvider,
        rxHelperProvider);
  }
}
