/*
 * Turns a FollowModule, an optional MineNetModule and a required AppComponent into an injector for
 * FollowFragment. The Builder collects the parts and checks them in build(), and the private
 * constructor keeps them. inject() then calls newFollowPresenter(), which asks the modules and
 * AppComponent for every constructor argument, one at a time. A null from any source stops the
 * build with a NullPointerException, so the presenter never receives a null dependency.
 */
package com.dorrelix.mine.function.msg.follow;

import com.dorrelix.mine.retrofit.MineNetModule;
import com.lk.baselibrary.dagger.AppComponent;

import dagger.internal.Preconditions;

/**
 * Wires FollowFragment's presenter: the view, lifecycle and MsgRxHelper come from FollowModule, the
 * API from MineNetModule over the app's Retrofit builder, DataCache from AppComponent. Each
 * inject() builds a new presenter.
 */
public final class DaggerFollowComponent implements FollowComponent {
    /**
     * Copied once from the Builder, so every inject() on this instance draws from the same module
     * objects.
     */
    private final FollowModule followModule;

    private final MineNetModule mineNetModule;

    private final AppComponent appComponent;

    private DaggerFollowComponent(Builder builder) {
        this.followModule = builder.followModule;
        this.mineNetModule = builder.mineNetModule;
        this.appComponent = builder.appComponent;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The arguments go in the order of FollowPresenter's constructor: view, lifecycle provider,
     * API, DataCache, MsgRxHelper. MineNetModule is handed AppComponent's Retrofit object each
     * time, so the API is made again on every call. provideMsgRxHelper() returns a new helper per
     * call, so no two presenters share one.
     */
    private FollowPresenter newFollowPresenter() {
        return new FollowPresenter(
                Preconditions.checkNotNull(followModule.provideView(), "Cannot return null from a non-@Nullable @Provides method"),
                Preconditions.checkNotNull(followModule.provideLifecycleProvider(), "Cannot return null from a non-@Nullable @Provides method"),
                Preconditions.checkNotNull(mineNetModule.providesMineNetApi(
                        Preconditions.checkNotNull(appComponent.provideRetrofit(), "Cannot return null from a non-@Nullable component method")),
                        "Cannot return null from a non-@Nullable @Provides method"),
                Preconditions.checkNotNull(appComponent.getDataCache(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(followModule.provideMsgRxHelper(), "Cannot return null from a non-@Nullable @Provides method"));
    }

    @Override
    public void inject(FollowFragment fragment) {
        // A null fragment is rejected before any dependency is requested.
        if (fragment == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // This assigns the fragment's field directly, so mPresenter has to stay reachable from
        // this package.
        fragment.mPresenter = newFollowPresenter();
    }

    public static final class Builder {
        private FollowModule followModule;

        private MineNetModule mineNetModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * followModule and appComponent must be set; mineNetModule falls back to a new one.
         */
        public FollowComponent build() {
            // The checks run in order, so if both followModule and appComponent are missing, only
            // the followModule error is reported.
            if (followModule == null) {
                throw new IllegalStateException(FollowModule.class.getCanonicalName() + " must be set");
            }
            if (mineNetModule == null) {
                // This default is why a caller may skip mineNetModule(), while the other two parts
                // cannot be skipped.
                this.mineNetModule = new MineNetModule();
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerFollowComponent(this);
        }

        public Builder followModule(FollowModule followModule) {
            // Null is refused when the part is set, so build() only finds null when the setter was
            // never called.
            this.followModule = Preconditions.checkNotNull(followModule);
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
