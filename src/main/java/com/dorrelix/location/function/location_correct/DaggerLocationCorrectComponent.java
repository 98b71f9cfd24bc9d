/*
 * Builds the object graph for the location-correction screen with Dagger: the builder gathers a
 * presenter module, an optional network module and a parent AppComponent, and initialize chains
 * providers so the presenter gets its view, model, network API and data cache. The Retrofit
 * builder and DataCache come from the parent AppComponent through two small adapter providers that
 * reject null. inject hands the activity to a members injector fed by the presenter provider.
 * build needs the presenter module and AppComponent set first, or it throws.
 */
package com.dorrelix.location.function.location_correct;

import com.dorrelix.location.dao.DaoModule;
import com.dorrelix.location.retrofit.LocationNetApi;
import com.dorrelix.location.retrofit.LocationNetModule;
import com.dorrelix.location.retrofit.LocationNetModule_ProvidesLocationNetApiFactory;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.dagger.AppComponent;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerLocationCorrectComponent implements LocationCorrectComponent {
    private MembersInjector<LocationCorrectActivity> locationCorrectActivityMembersInjector;
    private MembersInjector<LocationCorrectPresenter> locationCorrectPresenterMembersInjector;
    private Provider<LocationCorrectPresenter> locationCorrectPresenterProvider;
    private Provider<LocationCorrectContract.View> providesLocationViewProvider;
    private Provider<LocationCorrectModel> locationCorrectModelProvider;
    private Provider<LocationNetApi> providesLocationNetApiProvider;
    private Provider<Retrofit.Builder> provideRetrofitProvider;
    private Provider<DataCache> getDataCacheProvider;
    /**
     * Private, so an instance exists only through Builder.build, after its required-module checks
     * have passed.
     */
    private DaggerLocationCorrectComponent(Builder builder) {
        initialize(builder);

    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters: each provider is assigned before any factory that takes it, e.g.
     * providesLocationNetApiProvider reads provideRetrofitProvider, so swapping them would pass
     * null into the factory.
     */
    private void initialize(final Builder builder) {
        this.locationCorrectPresenterMembersInjector =
                LocationCorrectPresenter_MembersInjector.create();
        this.providesLocationViewProvider =
                LocationCorrectPresenterModule_ProvidesLocationViewFactory.create(
                        builder.locationCorrectPresenterModule);
        // Only wraps the parent component; appComponent.provideRetrofit() is not called until
        // get() is invoked.
        this.provideRetrofitProvider =
                new RetrofitBuilderProvider(builder.appComponent);
        this.providesLocationNetApiProvider =
                LocationNetModule_ProvidesLocationNetApiFactory.create(
                        builder.locationNetModule, provideRetrofitProvider);
        this.getDataCacheProvider = new DataCacheProvider(builder.appComponent);
        // The model depends on the network API and the data cache, both reached through the
        // providers assigned above.
        this.locationCorrectModelProvider =
                LocationCorrectModel_Factory.create(
                        providesLocationNetApiProvider, getDataCacheProvider);

        // The presenter factory receives the same net API and data cache providers as the model,
        // plus its own members injector and the view from the presenter module.
        this.locationCorrectPresenterProvider =
                LocationCorrectPresenter_Factory.create(
                        locationCorrectPresenterMembersInjector,
                        providesLocationViewProvider,
                        locationCorrectModelProvider,
                        providesLocationNetApiProvider,
                        getDataCacheProvider);


        // Built last because it needs the finished presenter provider.
        this.locationCorrectActivityMembersInjector =
                LocationCorrectActivity_MembersInjector.create(
                        locationCorrectPresenterProvider);
    }
    @Override
    public void inject(LocationCorrectActivity activity) {
        // Fills the activity's injected members, asking the presenter provider for a presenter at
        // this point rather than at component creation.
        locationCorrectActivityMembersInjector.injectMembers(activity);

    }
    private static class RetrofitBuilderProvider implements Provider<Retrofit.Builder> {
        private final AppComponent appComponent;

        RetrofitBuilderProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public  Retrofit.Builder get() {
            // If the parent returns null, checkNotNull throws a NullPointerException carrying this
            // message instead of passing null downstream.
            return Preconditions.checkNotNull(
                    appComponent.provideRetrofit(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }
    private static class DataCacheProvider implements Provider<DataCache> {
        private final AppComponent appComponent;

        DataCacheProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public  DataCache get() {
            return Preconditions.checkNotNull(
                    appComponent.getDataCache(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }
    public static final class Builder {
        private LocationCorrectPresenterModule locationCorrectPresenterModule;
        private LocationNetModule locationNetModule;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Of the three modules, only the network module has a default; missing presenter module or
         * AppComponent raises IllegalStateException naming the class.
         */
        public LocationCorrectComponent build() {
            if (locationCorrectPresenterModule == null) {
                throw new IllegalStateException(LocationCorrectPresenterModule.class.getCanonicalName() + " must be set");
            }
            if (locationNetModule == null) {
                // Falls back to a fresh instance built with the no-argument constructor.
                this.locationNetModule = new LocationNetModule();
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerLocationCorrectComponent(this);
        }

        public Builder locationCorrectPresenterModule(LocationCorrectPresenterModule locationCorrectPresenterModule) {
            // A null argument fails here with NullPointerException rather than later at build.
            this.locationCorrectPresenterModule = Preconditions.checkNotNull(locationCorrectPresenterModule);
            return this;
        }

        /**
         * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
         */
        @Deprecated
        public Builder daoModule(DaoModule daoModule) {
            // Rejects null even though the module is then dropped and never stored.
            Preconditions.checkNotNull(daoModule);
            return this;
        }

        public Builder locationNetModule(LocationNetModule locationNetModule) {
            this.locationNetModule = Preconditions.checkNotNull(locationNetModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
