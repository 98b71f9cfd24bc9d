/*
 * Turns a VideologModule, an optional MineNetModule and a required AppComponent into an injector
 * for VideologFragment. The Builder gathers the parts and build() checks them. inject() then calls
 * newVideologPresenter(), which requests each constructor argument in turn and throws
 * NullPointerException if any source returns null. The view it supplies is the
 * MsgContract.VideoView held by VideologModule.
 */
package com.dorrelix.mine.function.msg.videolog;

import com.dorrelix.mine.retrofit.MineNetModule;
import com.lk.baselibrary.dagger.AppComponent;

import dagger.internal.Preconditions;

/**
 * Wires VideologFragment's presenter: the view, lifecycle and MsgRxHelper come from VideologModule, the
 * API from MineNetModule over the app's Retrofit builder, DataCache from AppComponent. Each
 * inject() builds a new presenter.
 */
public final class DaggerVideologComponent implements VideologComponent {
    /**
     * Assigned once from the Builder and reused by each inject().
     */
    private final VideologModule videologModule;

    private final MineNetModule mineNetModule;

    private final AppComponent appComponent;

    private DaggerVideologComponent(Builder builder) {
        this.videologModule = builder.videologModule;
        this.mineNetModule = builder.mineNetModule;
        this.appComponent = builder.appComponent;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The arguments are in VideologPresenter's constructor order: view, lifecycle provider, API,
     * DataCache, MsgRxHelper. The API is built again from AppComponent's Retrofit object on every
     * call. Each presenter gets a new MsgRxHelper from VideologModule.
     */
    private VideologPresenter newVideologPresenter() {
        return new VideologPresenter(
                Preconditions.checkNotNull(videologModule.provideView(), "Cannot return null from a non-@Nullable @Provides method"),
                Preconditions.checkNotNull(videologModule.provideLifecycleProvider(), "Cannot return null from a non-@Nullable @Provides method"),
                Preconditions.checkNotNull(mineNetModule.providesMineNetApi(
                        Preconditions.checkNotNull(appComponent.provideRetrofit(), "Cannot return null from a non-@Nullable component method")),
                        "Cannot return null from a non-@Nullable @Provides method"),
                Preconditions.checkNotNull(appComponent.getDataCache(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(videologModule.provideMsgRxHelper(), "Cannot return null from a non-@Nullable @Provides method"));
    }

    @Override
    public void inject(VideologFragment fragment) {
        // A null fragment is refused before any provider is called.
        if (fragment == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Assigns the fragment's field directly, so mPresenter must be reachable from this
        // package.
        fragment.mPresenter = newVideologPresenter();
    }

    public static final class Builder {
        private VideologModule videologModule;

        private MineNetModule mineNetModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * videologModule and appComponent must be set; mineNetModule falls back to a new one.
         */
        public VideologComponent build() {
            // The checks run in order: a missing videologModule is reported before a missing
            // appComponent.
            if (videologModule == null) {
                throw new IllegalStateException(VideologModule.class.getCanonicalName() + " must be set");
            }
            if (mineNetModule == null) {
                // The fallback here is why mineNetModule() is optional, while the other two
                // setters are not.
                this.mineNetModule = new MineNetModule();
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerVideologComponent(this);
        }

        public Builder videologModule(VideologModule videologModule) {
            // Null is refused at set time, so build() only finds null when this setter was
            // skipped.
            this.videologModule = Preconditions.checkNotNull(videologModule);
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
}
