/*
 * Builds and injects QuestionListActivity's dependencies. Builder collects the view module, an
 * optional network module and the app component, and build checks them. inject assembles a
 * presenter from the view, a MineNetApi made from the app's Retrofit builder, and the DataCache.
 * The same DataCache instance goes to both the presenter and the activity's own field. Each inject
 * call creates a new API and a new presenter; nothing is kept between calls.
 */
package com.dorrelix.mine.function.question_list;

import com.dorrelix.mine.retrofit.MineNetApi;
import com.dorrelix.mine.retrofit.MineNetModule;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.dagger.AppComponent;

import dagger.internal.Preconditions;

/**
 * Fills QuestionListActivity's presenter (view from QuestionListModule, API from MineNetModule,
 * DataCache from AppComponent) and its DataCache.
 */
public final class DaggerQuestionListComponent implements QuestionListComponent {
    private final QuestionListModule questionListModule;

    private final MineNetModule mineNetModule;

    private final AppComponent appComponent;

    private DaggerQuestionListComponent(Builder builder) {
        this.questionListModule = builder.questionListModule;
        this.mineNetModule = builder.mineNetModule;
        this.appComponent = builder.appComponent;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(QuestionListActivity instance) {
        // A null activity fails at once rather than part way through injection.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Read once so that the presenter and the activity share the same cache object.
        DataCache dataCache = Preconditions.checkNotNull(appComponent.getDataCache(),
                "Cannot return null from a non-@Nullable component method");
        // The Retrofit builder comes from AppComponent and MineNetModule turns it into the API; a
        // null at either step throws NullPointerException with the given message.
        MineNetApi api = Preconditions.checkNotNull(mineNetModule.providesMineNetApi(
                Preconditions.checkNotNull(appComponent.provideRetrofit(), "Cannot return null from a non-@Nullable component method")),
                "Cannot return null from a non-@Nullable @Provides method");
        // The view comes from QuestionListModule, that is, whatever was passed to its constructor.
        instance.questionListPresenter = new QuestionListPresenter(Preconditions.checkNotNull(
                questionListModule.provideView(), "Cannot return null from a non-@Nullable @Provides method"), api, dataCache);
        instance.dataCache = dataCache;
    }

    public static final class Builder {
        private QuestionListModule questionListModule;

        private MineNetModule mineNetModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * questionListModule and appComponent are required because they carry the view and the app
         * services. MineNetModule has a no-argument constructor, so a default one is created when
         * none was set.
         */
        public QuestionListComponent build() {
            if (questionListModule == null) {
                throw new IllegalStateException(QuestionListModule.class.getCanonicalName() + " must be set");
            }
            if (mineNetModule == null) {
                this.mineNetModule = new MineNetModule();
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerQuestionListComponent(this);
        }

        public Builder questionListModule(QuestionListModule questionListModule) {
            // The setters reject null at once, so build only has to handle fields that were never
            // set.
            this.questionListModule = Preconditions.checkNotNull(questionListModule);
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
