/*
 * Builds the object graph that injects SignActivity. A Builder collects the view module, the
 * network module and the app component, and initialize wires providers from them in dependency
 * order. When inject runs, the activity injector asks the presenter provider for a SignPresenter.
 * That presenter is built from the fragment view, a MineNetApi made from the app component's
 * Retrofit builder, and the app component's DataCache. No provider caches its result, so every get
 * builds new objects, and the new presenter then registers itself with its view.
 */
package com.dorrelix.mine.function.sign;

import com.dorrelix.mine.retrofit.MineNetApi;
import com.dorrelix.mine.retrofit.MineNetModule;
import com.dorrelix.mine.retrofit.MineNetModule_ProvidesMineNetApiFactory;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.dagger.AppComponent;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerSignComponent implements SignComponent {
    private Provider<DataCache> getDataCacheProvider;

    private MembersInjector<SignActivity> signActivityMembersInjector;

    private MembersInjector<SignPresenter> signPresenterMembersInjector;

    private Provider<MineNetApi> providesMineNetApiProvider;

    private Provider<SignContract.View> providesSignViewProvider;

    private Provider<Retrofit.Builder> provideRetrofitProvider;

    private Provider<SignPresenter> signPresenterProvider;

    private DaggerSignComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each provider is created after the providers it is given: the view and API providers come
     * before the presenter factory, and the presenter factory before the activity injector. Moving
     * a line above one it depends on would pass a still-null field into a factory.
     */
    private void initialize(final Builder builder) {

        this.signPresenterMembersInjector = SignPresenter_MembersInjector.create();

        this.providesSignViewProvider = SignPresenterModule_ProvidesSignViewFactory.create(builder.signPresenterModule);

        this.provideRetrofitProvider =
            new RetrofitBuilderProvider(builder.appComponent);

        this.providesMineNetApiProvider =
            MineNetModule_ProvidesMineNetApiFactory.create(builder.mineNetModule, provideRetrofitProvider);

        this.getDataCacheProvider =
            new DataCacheProvider(builder.appComponent);

        this.signPresenterProvider =
            SignPresenter_Factory.create(
                signPresenterMembersInjector,
                providesSignViewProvider,
                providesMineNetApiProvider,
                getDataCacheProvider);

        this.signActivityMembersInjector =
            SignActivity_MembersInjector.create(signPresenterProvider);
    }

    @Override
    public void inject(SignActivity activity) {
        signActivityMembersInjector.injectMembers(activity);
    }

    public static final class Builder {
        private SignPresenterModule signPresenterModule;

        private MineNetModule mineNetModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * The view module and the app component have no default and must be set, or build fails
         * with IllegalStateException before any provider exists. Only the network module falls
         * back to a new instance.
         */
        public SignComponent build() {
            if (signPresenterModule == null) {
                throw new IllegalStateException(SignPresenterModule.class.getCanonicalName() + " must be set");
            }
            if (mineNetModule == null) {
                this.mineNetModule = new MineNetModule();
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerSignComponent(this);
        }

        /**
         * Each setter rejects null at once through checkNotNull, so a null argument fails here
         * rather than later in build.
         */
        public Builder signPresenterModule(SignPresenterModule signPresenterModule) {
            this.signPresenterModule = Preconditions.checkNotNull(signPresenterModule);
            return this;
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

        /**
         * Asks the app component on every get rather than once, and turns a null result into a
         * NullPointerException carrying the given message.
         */
        @Override
        public DataCache get() {
            return Preconditions.checkNotNull(appComponent.getDataCache(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class RetrofitBuilderProvider implements Provider<Retrofit.Builder> {
        private final AppComponent appComponent;

        RetrofitBuilderProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Retrofit.Builder get() {
            return Preconditions.checkNotNull(appComponent.provideRetrofit(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
