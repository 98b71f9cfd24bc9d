/*
 * Dagger component that builds the object graph for LocationFragment. The Builder collects four
 * modules and the app-level AppComponent; initialize then wires the providers once. The net API,
 * lifecycle, RailsDao and DataCache feed LocationModel; the AMap client and option feed
 * AMapLocationModel; and those, plus the view, API and cache, feed LocationPresenter. inject then
 * fills the fragment's presenter, data cache and GreenDao manager fields. Only the net API is
 * cached for the component's life; every other provider asks again on each get.
 */
package com.dorrelix.location.function.location;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.dorrelix.location.dao.DaoModule;
import com.dorrelix.location.dao.DaoModule_ProvidesRailsDaoFactory;
import com.dorrelix.location.dao.gen.RailsDao;
import com.dorrelix.location.retrofit.LocationNetApi;
import com.dorrelix.location.retrofit.LocationNetModule;
import com.dorrelix.location.retrofit.LocationNetModule_ProvidesLocationNetApiFactory;
import com.dorrelix.location.rxfamily.RxFragProviderModule;
import com.dorrelix.location.rxfamily.RxFragProviderModule_ProvidesLifecycleProviderFactory;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.dagger.AppComponent;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerLocationComponent implements LocationComponent {
    /**
     * All providers are assigned once in initialize and never change afterwards.
     */
    private Provider<LocationContract.View> providesLocationViewProvider;
    private Provider<Retrofit.Builder> provideRetrofitProvider;
    private Provider<LocationNetApi> providesLocationNetApiProvider;
    private Provider<LifecycleProvider<FragmentEvent>> providesLifecycleProvider;
    private Provider<RailsDao> providesRailsDaoProvider;
    private Provider<DataCache> getDataCacheProvider;
    private Provider<GreenDaoManager> getGreenDaoManagerProvider;
    private Provider<LocationModel> locationModelProvider;
    private Provider<AMapLocationClient> providesAMapLocationClientProvider;
    private Provider<AMapLocationClientOption> providesAMapLocationClientOptionProvider;
    private Provider<AMapLocationModel> aMapLocationModelProvider;
    private Provider<LocationPresenter> locationPresenterProvider;
    /**
     * Last step of the graph: writes the presenter, cache and manager into a LocationFragment.
     */
    private MembersInjector<LocationFragment> locationFragmentMembersInjector;

    private DaggerLocationComponent(Builder builder) {
        // All wiring happens here, so building the component does the setup and inject only calls
        // get.
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        this.providesLocationViewProvider =
                LocationPresenterModule_ProvidesLocationViewFactory.create(builder.locationPresenterModule);
        // Each get asks AppComponent again for a Retrofit.Builder; a null result throws.
        this.provideRetrofitProvider = new RetrofitBuilderProvider(builder.appComponent);
        // One API for the model and the presenter of this fragment.
        this.providesLocationNetApiProvider = DoubleCheck.provider(
                LocationNetModule_ProvidesLocationNetApiFactory.create(builder.locationNetModule, provideRetrofitProvider));
        // Unscoped: each get asks the fragment's module for the lifecycle provider again.
        this.providesLifecycleProvider =
                RxFragProviderModule_ProvidesLifecycleProviderFactory.create(builder.rxFragProviderModule);
        // The RailsDao comes from the session given to DaoModule, so it shares that session's
        // identity scope.
        this.providesRailsDaoProvider = DaoModule_ProvidesRailsDaoFactory.create(builder.daoModule);
        this.getDataCacheProvider = new DataCacheProvider(builder.appComponent);
        this.getGreenDaoManagerProvider = new GreenDaoManagerProvider(builder.appComponent);
        // A new LocationModel is created on each get; within one inject only the presenter asks
        // for it, so each presenter gets its own model.
        this.locationModelProvider = LocationModel_Factory.create(
                providesLocationNetApiProvider, providesLifecycleProvider, providesRailsDaoProvider, getDataCacheProvider);
        this.providesAMapLocationClientProvider =
                LocationPresenterModule_ProvidesAMapLocationClientFactory.create(builder.locationPresenterModule);
        this.providesAMapLocationClientOptionProvider =
                LocationPresenterModule_ProvidesAMapLocationClientOptionFactory.create(builder.locationPresenterModule);
        // A new AMapLocationModel on each get, holding whichever client and option the presenter
        // module returns.
        this.aMapLocationModelProvider = AMapLocationModel_Factory.create(
                providesAMapLocationClientProvider, providesAMapLocationClientOptionProvider);
        // The members injector is passed first so the factory can inject fields of the new
        // presenter after constructing it.
        this.locationPresenterProvider = LocationPresenter_Factory.create(
                LocationPresenter_MembersInjector.create(),
                providesLocationViewProvider,
                locationModelProvider,
                aMapLocationModelProvider,
                providesLocationNetApiProvider,
                getDataCacheProvider);
        // DataCache is requested here, by the model and by the presenter, each time getting
        // whatever AppComponent returns at that call.
        this.locationFragmentMembersInjector = LocationFragment_MembersInjector.create(
                locationPresenterProvider, getDataCacheProvider, getGreenDaoManagerProvider);
    }

    @Override
    public void inject(LocationFragment fragment) {
        // Each call builds a new presenter and model graph, so injecting the same fragment twice
        // replaces its fields.
        locationFragmentMembersInjector.injectMembers(fragment);
    }

    /**
     * This class and the two adapters below expose AppComponent methods as providers, calling the
     * method on every get and rejecting null.
     */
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

    private static class GreenDaoManagerProvider implements Provider<GreenDaoManager> {
        private final AppComponent appComponent;

        GreenDaoManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public GreenDaoManager get() {
            return Preconditions.checkNotNull(
                    appComponent.getGreenDaoManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static final class Builder {
        private LocationPresenterModule locationPresenterModule;
        private LocationNetModule locationNetModule;
        private RxFragProviderModule rxFragProviderModule;
        private DaoModule daoModule;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Only LocationNetModule is created automatically when missing; the other three modules
         * and appComponent throw IllegalStateException if they are unset.
         */
        public LocationComponent build() {
            if (locationPresenterModule == null) {
                throw new IllegalStateException(LocationPresenterModule.class.getCanonicalName() + " must be set");
            }
            if (locationNetModule == null) {
                this.locationNetModule = new LocationNetModule();
            }
            if (rxFragProviderModule == null) {
                throw new IllegalStateException(RxFragProviderModule.class.getCanonicalName() + " must be set");
            }
            if (daoModule == null) {
                throw new IllegalStateException(DaoModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            // Passes the builder itself; initialize reads the modules from its fields.
            return new DaggerLocationComponent(this);
        }

        public Builder locationPresenterModule(LocationPresenterModule locationPresenterModule) {
            // A null argument is rejected with NullPointerException when it is set, not at build.
            this.locationPresenterModule = Preconditions.checkNotNull(locationPresenterModule);
            return this;
        }

        public Builder locationNetModule(LocationNetModule locationNetModule) {
            this.locationNetModule = Preconditions.checkNotNull(locationNetModule);
            return this;
        }

        public Builder rxFragProviderModule(RxFragProviderModule rxFragProviderModule) {
            this.rxFragProviderModule = Preconditions.checkNotNull(rxFragProviderModule);
            return this;
        }

        public Builder daoModule(DaoModule daoModule) {
            this.daoModule = Preconditions.checkNotNull(daoModule);
            return this;
        }

        /**
         * Supplies Retrofit.Builder, DataCache and GreenDaoManager to the graph.
         */
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
