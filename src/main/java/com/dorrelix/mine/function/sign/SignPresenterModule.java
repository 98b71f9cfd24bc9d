/*
 * Supplies the view given at construction, here the SignFragment, wherever SignContract.View is
 * injected.
 */
package com.dorrelix.mine.function.sign;

import dagger.Module;
import dagger.Provides;

@Module
class SignPresenterModule {
    private final SignContract.View mView;

    SignPresenterModule(SignContract.View signView) {
        mView = signView;
    }

    @Provides
    SignContract.View providesSignView() {
        return mView;
    }
}
