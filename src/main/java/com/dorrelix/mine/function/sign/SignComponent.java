/*
 * Declares the injection entry point for SignActivity, drawing on the app component plus the sign
 * view module and the network module, under FragmentScope.
 */
package com.dorrelix.mine.function.sign;

import com.dorrelix.mine.retrofit.MineNetModule;
import com.dorrelix.mine.utils.FragmentScope;
import com.lk.baselibrary.dagger.AppComponent;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = {SignPresenterModule.class, MineNetModule.class})
interface SignComponent {
    void inject(SignActivity activity);
}
