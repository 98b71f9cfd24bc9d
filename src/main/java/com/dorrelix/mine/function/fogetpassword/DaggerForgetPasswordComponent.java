package com.dorrelix.mine.function.fogetpassword;

import com.dorrelix.mine.retrofit.MineNetApi;
import com.dorrelix.mine.retrofit.MineNetModule;
import com.dorrelix.mine.retrofit.MineNetModule_ProvidesMineNetApiFactory;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.dagger.AppComponent;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Object graph for ForgetPasswordActivity: DataCache and the Retrofit builder from AppComponent,
 * MineNetApi from MineNetModule (a default one when the builder is given none).
 */
public final class DaggerForgetPasswordComponent implements ForgetPasswordComponent {
  private Provider<DataCache> getDataCacheProvider;

  private Provider<MineNetApi> providesMineNetApiProvider;

  private DaggerForgetPasswordComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.getDataCacheProvider = new DataCacheProvider(builder.appComponent);
    this.providesMineNetApiProvider =
        MineNetModule_ProvidesMineNetApiFactory.create(
            builder.mineNetModule, new RetrofitBuilderProvider(builder.appComponent));
  }

  @Override
  public void inject(ForgetPasswordActivity forgetPasswordActivity) {
    if (forgetPasswordActivity == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    forgetPasswordActivity.mData = getDataCacheProvider.get();
    forgetPasswordActivity.mApi = providesMineNetApiProvider.get();
  }

  public static final class Builder {
    private MineNetModule mineNetModule;

    private AppComponent appComponent;

    private Builder() {}

    public ForgetPasswordComponent build() {
      if (mineNetModule == null) {
        this.mineNetModule = new MineNetModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerForgetPasswordComponent(this);
    }

    public Builder mineNetModule(MineNetModule mineNetModule) {
      this.mineNetModule = Preconditions.checkNotNull(mineNetModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class DataCacheProvider implements Provider<DataCache> {
    private final AppComponent appComponent;

    DataCacheProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DataCache get() {
      return Preconditions.checkNotNull(
          appComponent.getDataCache(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RetrofitBuilderProvider implements Provider<Retrofit.Builder> {
    private final AppComponent appComponent;

    RetrofitBuilderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Retrofit.Builder get() {
      return Preconditions.checkNotNull(
          appComponent.provideRetrofit(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
