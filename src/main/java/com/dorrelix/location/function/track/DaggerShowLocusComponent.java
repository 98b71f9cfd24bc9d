/*
 * Builds the injector for ShowLocusActivity. The Builder gathers the modules and the app component
 * and checks them in build. The constructor then wires a chain of providers: the Retrofit builder
 * from AppComponent feeds the network API, and that API, the view, the fragment lifecycle provider
 * and the data cache feed the presenter factory. The activity's members injector finally receives
 * the presenter and data cache providers, and inject just runs it. Providers only hold references,
 * so objects are created when get is called.
 */
package com.dorrelix.location.function.track;

import com.dorrelix.location.dao.DaoModule;
import com.dorrelix.location.retrofit.LocationNetApi;
import com.dorrelix.location.retrofit.LocationNetModule;
import com.dorrelix.location.retrofit.LocationNetModule_ProvidesLocationNetApiFactory;
import com.dorrelix.location.rxfamily.RxFragProviderModule;
import com.dorrelix.location.rxfamily.RxFragProviderModule_ProvidesLifecycleProviderFactory;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.dagger.AppComponent;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerShowLocusComponent implements ShowLocusComponent {
    private Provider<ShowLocusContract.View> providesShowLocusViewProvider;
    private Provider<Retrofit.Builder> provideRetrofitProvider;
    private Provider<LocationNetApi> providesLocationNetApiProvider;
    private Provider<LifecycleProvider<FragmentEvent>> providesLifecycleProvider;
    private Provider<DataCache> getDataCacheProvider;
    private Provider<ShowLocusPresenter> showLocusPresenterProvider;
    private MembersInjector<ShowLocusActivity> showLocusActivityMembersInjector;

    /**
     * Wiring happens once per component, and every later inject reuses the same provider chain.
     */
    private DaggerShowLocusComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters here: each create captures the field's value at that moment, so a provider
     * must be assigned before it is passed on, and swapping lines would hand a null provider
     * downstream.
     */
    private void initialize(final Builder builder) {
        this.providesShowLocusViewProvider =
                ShowLocusPresenterModule_ProvidesShowLocusViewFactory.create(builder.showLocusPresenterModule);
        // Reads the Retrofit builder from AppComponent lazily, on each get, not during wiring.
        this.provideRetrofitProvider = new RetrofitBuilderProvider(builder.appComponent);
        this.providesLocationNetApiProvider =
                LocationNetModule_ProvidesLocationNetApiFactory.create(builder.locationNetModule, provideRetrofitProvider);
        this.providesLifecycleProvider =
                RxFragProviderModule_ProvidesLifecycleProviderFactory.create(builder.rxFragProviderModule);
        this.getDataCacheProvider = new DataCacheProvider(builder.appComponent);
        this.showLocusPresenterProvider = ShowLocusPresenter_Factory.create(
                ShowLocusPresenter_MembersInjector.create(),
                providesShowLocusViewProvider,
                providesLocationNetApiProvider,
                providesLifecycleProvider,
                getDataCacheProvider);
        // Comes last because it needs the presenter provider built just above.
        this.showLocusActivityMembersInjector =
                ShowLocusActivity_MembersInjector.create(showLocusPresenterProvider, getDataCacheProvider);
    }

    @Override
    public void inject(ShowLocusActivity activity) {
        showLocusActivityMembersInjector.injectMembers(activity);
    }

    /**
     * Adapts the AppComponent method to a Provider and rejects a null result with a
     * NullPointerException each time get runs.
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

    /**
     * Same adapter, for the shared DataCache.
     */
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

    public static final class Builder {
        private ShowLocusPresenterModule showLocusPresenterModule;
        private LocationNetModule locationNetModule;
        private RxFragProviderModule rxFragProviderModule;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Of the four inputs, only locationNetModule has a default; the view module, the fragment
         * lifecycle module and the app component must be supplied, or build throws
         * IllegalStateException naming the missing class.
         */
        public ShowLocusComponent build() {
            if (showLocusPresenterModule == null) {
                throw new IllegalStateException(ShowLocusPresenterModule.class.getCanonicalName() + " must be set");
            }
            if (locationNetModule == null) {
                this.locationNetModule = new LocationNetModule();
            }
            if (rxFragProviderModule == null) {
                throw new IllegalStateException(RxFragProviderModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerShowLocusComponent(this);
        }

        public Builder showLocusPresenterModule(ShowLocusPresenterModule showLocusPresenterModule) {
            // Setters reject null at once with a NullPointerException, so the null checks in build
            // only catch setters that were never called.
            this.showLocusPresenterModule = Preconditions.checkNotNull(showLocusPresenterModule);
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

        /**
         * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
         */
        @Deprecated
        public Builder daoModule(DaoModule daoModule) {
            // Null is still rejected even though the argument is otherwise ignored.
            Preconditions.checkNotNull(daoModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
