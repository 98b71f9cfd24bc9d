package com.dorrelix.mine.function.about_us;

import com.dorrelix.mine.retrofit.MineNetModule;
import com.lk.baselibrary.dagger.AppComponent;

import dagger.internal.Preconditions;

/**
 * Fills AboutActivity's MineNetApi (MineNetModule over the app's Retrofit builder) and DataCache (from
 * AppComponent).
 */
public final class DaggerAboutUsComponent implements AboutUsComponent {
    private final MineNetModule mineNetModule;

    private final AppComponent appComponent;

    private DaggerAboutUsComponent(Builder builder) {
        this.mineNetModule = builder.mineNetModule;
        this.appComponent = builder.appComponent;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(AboutActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.netApi = Preconditions.checkNotNull(mineNetModule.providesMineNetApi(
                Preconditions.checkNotNull(appComponent.provideRetrofit(), "Cannot return null from a non-@Nullable component method")),
                "Cannot return null from a non-@Nullable @Provides method");
        instance.dataCache = Preconditions.checkNotNull(appComponent.getDataCache(),
                "Cannot return null from a non-@Nullable component method");
    }

    public static final class Builder {
        private MineNetModule mineNetModule;

        private AppComponent appComponent;

        private Builder() {
        }

        public AboutUsComponent build() {
            if (mineNetModule == null) {
                this.mineNetModule = new MineNetModule();
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerAboutUsComponent(this);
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
}
