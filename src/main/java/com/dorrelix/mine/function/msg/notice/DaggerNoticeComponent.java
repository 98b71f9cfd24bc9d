/*
 * Turns a NoticeModule, an optional MineNetModule and a required AppComponent into an injector for
 * NoticeFragment. The Builder gathers the parts and checks them in build(). inject() then calls
 * newNoticePresenter(), which requests each constructor argument in turn and stops with a
 * NullPointerException if any source returns null. The view it passes is the MsgContract.NView
 * held by NoticeModule.
 */
package com.dorrelix.mine.function.msg.notice;

import com.dorrelix.mine.retrofit.MineNetModule;
import com.lk.baselibrary.dagger.AppComponent;

import dagger.internal.Preconditions;

/**
 * Wires NoticeFragment's presenter: the view, lifecycle and MsgRxHelper come from NoticeModule, the
 * API from MineNetModule over the app's Retrofit builder, DataCache from AppComponent. Each
 * inject() builds a new presenter.
 */
public final class DaggerNoticeComponent implements NoticeComponent {
    /**
     * Set once from the Builder; each inject() reuses these module objects.
     */
    private final NoticeModule noticeModule;

    private final MineNetModule mineNetModule;

    private final AppComponent appComponent;

    private DaggerNoticeComponent(Builder builder) {
        this.noticeModule = builder.noticeModule;
        this.mineNetModule = builder.mineNetModule;
        this.appComponent = builder.appComponent;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The arguments follow NoticePresenter's constructor order: view, lifecycle provider, API,
     * DataCache, MsgRxHelper. The API is made again from AppComponent's Retrofit object on each
     * call. NoticeModule returns a new MsgRxHelper each time, so each presenter gets its own.
     */
    private NoticePresenter newNoticePresenter() {
        return new NoticePresenter(
                Preconditions.checkNotNull(noticeModule.provideView(), "Cannot return null from a non-@Nullable @Provides method"),
                Preconditions.checkNotNull(noticeModule.provideLifecycleProvider(), "Cannot return null from a non-@Nullable @Provides method"),
                Preconditions.checkNotNull(mineNetModule.providesMineNetApi(
                        Preconditions.checkNotNull(appComponent.provideRetrofit(), "Cannot return null from a non-@Nullable component method")),
                        "Cannot return null from a non-@Nullable @Provides method"),
                Preconditions.checkNotNull(appComponent.getDataCache(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(noticeModule.provideMsgRxHelper(), "Cannot return null from a non-@Nullable @Provides method"));
    }

    @Override
    public void inject(NoticeFragment fragment) {
        // Refuses a null fragment before any provider is called.
        if (fragment == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Writes the fragment's field directly, so mPresenter must stay visible to this package.
        fragment.mPresenter = newNoticePresenter();
    }

    public static final class Builder {
        private NoticeModule noticeModule;

        private MineNetModule mineNetModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * noticeModule and appComponent must be set; mineNetModule falls back to a new one.
         */
        public NoticeComponent build() {
            // The checks run in order, so a missing noticeModule is reported even when
            // appComponent is also missing.
            if (noticeModule == null) {
                throw new IllegalStateException(NoticeModule.class.getCanonicalName() + " must be set");
            }
            if (mineNetModule == null) {
                // This default is what lets callers leave out mineNetModule().
                this.mineNetModule = new MineNetModule();
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerNoticeComponent(this);
        }

        public Builder noticeModule(NoticeModule noticeModule) {
            // Null is refused here, so build() only sees null when this setter was never called.
            this.noticeModule = Preconditions.checkNotNull(noticeModule);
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
