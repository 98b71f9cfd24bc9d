/*
 * Builds the component from a Builder that requires an AppModule and creates a NetModule when none
 * is given. initialize wraps each AppModule method in a DoubleCheck provider, which calls the
 * method on the first get and returns that same object afterwards. The DataCache provider pulls
 * from the GreenDaoManager provider and the Picasso provider pulls from the application provider,
 * so dependencies are created on demand.
 */
package com.lk.baselibrary.dagger;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.squareup.picasso.Picasso;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Wires AppComponent from AppModule and NetModule. The application, GreenDaoManager, DataCache and
 * Picasso are singletons; every provideRetrofit() call returns a new Retrofit.Builder.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<MyApplication> providesApplicationProvider;

  private Provider<GreenDaoManager> providesGreenDaoManagerProvider;

  private Provider<DataCache> providesDataCacheProvider;

  private Provider<Picasso> providesPicassoProvider;

  private NetModule netModule;

  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The providers are lazy: no AppModule method is called here, only when a getter is first used.
   */
  private void initialize(final Builder builder) {
    final AppModule appModule = builder.appModule;
    this.netModule = builder.netModule;
    this.providesApplicationProvider = DoubleCheck.provider(new Provider<MyApplication>() {
      @Override
      public MyApplication get() {
        return appModule.providesApplication();
      }
    });
    this.providesGreenDaoManagerProvider = DoubleCheck.provider(new Provider<GreenDaoManager>() {
      @Override
      public GreenDaoManager get() {
        return appModule.providesGreenDaoManager();
      }
    });
    this.providesDataCacheProvider = DoubleCheck.provider(new Provider<DataCache>() {
      @Override
      public DataCache get() {
        // Going through the provider rather than calling the module gives DataCache the same
        // GreenDaoManager that getGreenDaoManager returns.
        return appModule.providesDataCache(providesGreenDaoManagerProvider.get());
      }
    });
    this.providesPicassoProvider = DoubleCheck.provider(new Provider<Picasso>() {
      @Override
      public Picasso get() {
        return appModule.providesPicasso(providesApplicationProvider.get());
      }
    });
  }

  @Override
  public DataCache getDataCache() {
    return providesDataCacheProvider.get();
  }

  @Override
  public GreenDaoManager getGreenDaoManager() {
    return providesGreenDaoManagerProvider.get();
  }

  @Override
  public Picasso getPicasso() {
    return providesPicassoProvider.get();
  }

  @Override
  public Retrofit.Builder provideRetrofit() {
    // Not cached, so each call builds a new Retrofit.Builder and OkHttpClient; a null from
    // NetModule throws a NullPointerException with this message.
    return Preconditions.checkNotNull(netModule.provideRetrofit(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public MyApplication providesApplication() {
    return providesApplicationProvider.get();
  }

  public static final class Builder {
    private AppModule appModule;

    private NetModule netModule;

    private Builder() {}

    public AppComponent build() {
      // Without an AppModule there is no application to provide, so build fails at once with
      // IllegalStateException.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (netModule == null) {
        this.netModule = new NetModule();
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      // A null argument throws right away rather than at build.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder netModule(NetModule netModule) {
      this.netModule = Preconditions.checkNotNull(netModule);
      return this;
    }
  }
}
