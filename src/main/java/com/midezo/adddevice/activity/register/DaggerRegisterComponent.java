/*
 * The Builder collects an ActivityModule and an AppComponent, with BaseModule optional, and
 * build() hands itself to the constructor, whose initialize wires every provider. JokeNetApi and
 * RxHelper are wrapped in DoubleCheck, so one instance of each serves every presenter this
 * component makes. The presenter provider is not cached and builds a new RegisterPresenter on each
 * get(). inject passes that presenter provider to the base activity injector.
 */
package com.midezo.adddevice.activity.register;

import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.adddevice.base.dagger.ActivityModule;
import com.midezo.adddevice.base.dagger.ActivityModule_ProvideViewFactory;
import com.midezo.adddevice.base.dagger.ActivityModule_ProviderLifecycleProviderFactory;
import com.midezo.adddevice.base.dagger.BaseModule;
import com.midezo.adddevice.base.dagger.BaseModule_ProvideNetApiFactory;
import com.midezo.adddevice.base.dagger.BaseModule_ProvideRxUtilsFactory;
import com.midezo.adddevice.base.mvp.BasePresenterActivity_MembersInjector;
import com.midezo.adddevice.base.mvp.IBaseView;
import com.midezo.adddevice.rxretrofit.JokeNetApi;
import com.lk.baselibrary.dagger.AppComponent;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Object graph for RegisterActivity: the view and lifecycle from ActivityModule, JokeNetApi and
 * RxHelper from BaseModule (one per component), the Retrofit builder from AppComponent.
 */
public final class DaggerRegisterComponent implements RegisterComponent {
  private Provider<IBaseView> provideViewProvider;

  private Provider<LifecycleProvider<ActivityEvent>> providerLifecycleProvider;

  private Provider<Retrofit.Builder> provideRetrofitProvider;

  private Provider<JokeNetApi> provideNetApiProvider;

  private Provider<RxHelper<ActivityEvent>> provideRxUtilsProvider;

  private Provider<RegisterPresenter> registerPresenterProvider;

  private DaggerRegisterComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters: each provider is built from ones already assigned, so Retrofit must
   * come before the API, and both shared providers before the presenter factory; a reordered line
   * would pass a null field.
   */
  private void initialize(final Builder builder) {
    this.provideViewProvider = ActivityModule_ProvideViewFactory.create(builder.activityModule);

    this.providerLifecycleProvider =
        ActivityModule_ProviderLifecycleProviderFactory.create(builder.activityModule);

    // Reads the Retrofit builder from AppComponent; because the API provider below caches its
    // result, this is read once per component.
    this.provideRetrofitProvider = new RetrofitBuilderProvider(builder.appComponent);

    this.provideNetApiProvider =
        DoubleCheck.provider(
            BaseModule_ProvideNetApiFactory.create(builder.baseModule, provideRetrofitProvider));

    this.provideRxUtilsProvider =
        DoubleCheck.provider(BaseModule_ProvideRxUtilsFactory.create(builder.baseModule));

    // noOp means nothing is set on a RegisterPresenter after its constructor; the arguments follow
    // the factory's view, lifecycle, API, RxHelper order.
    this.registerPresenterProvider =
        RegisterPresenter_Factory.create(
            MembersInjectors.<RegisterPresenter>noOp(),
            provideViewProvider,
            providerLifecycleProvider,
            provideNetApiProvider,
            provideRxUtilsProvider);
  }

  @Override
  public void inject(RegisterActivity registerActivity) {
    BasePresenterActivity_MembersInjector.injectMPresenter(registerActivity, registerPresenterProvider);
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private BaseModule baseModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * ActivityModule and AppComponent are required, and a missing one throws
     * IllegalStateException; BaseModule has no fields, so a fresh one is used when none was set.
     */
    public RegisterComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (baseModule == null) {
        this.baseModule = new BaseModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRegisterComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // checkNotNull rejects null in each setter, so a null fails at the call rather than in
      // build().
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder baseModule(BaseModule baseModule) {
      this.baseModule = Preconditions.checkNotNull(baseModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts AppComponent.provideRetrofit to a Provider; a null builder throws NullPointerException
   * on get().
   */
  private static class RetrofitBuilderProvider implements Provider<Retrofit.Builder> {
    private final AppComponent appComponent;

    RetrofitBuilderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Retrofit.Builder get() {
      return Preconditions.checkNotNull(
          appComponent.provideRetrofit(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
