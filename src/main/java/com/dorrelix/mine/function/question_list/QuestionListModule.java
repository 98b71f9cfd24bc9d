/*
 * Holds the view given at construction and provides it to the component, which passes it on to
 * QuestionListPresenter.
 */
package com.dorrelix.mine.function.question_list;

import dagger.Module;
import dagger.Provides;

@Module
class QuestionListModule {
    private final QuestionListContract.IView mView;

    QuestionListModule(QuestionListContract.IView view) {
        mView = view;
    }

    @Provides
    QuestionListContract.IView provideView() {
        return mView;
    }
}
