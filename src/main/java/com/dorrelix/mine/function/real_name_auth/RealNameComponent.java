/*
 * Dagger component that injects RealNameActivity, scoped with FragmentScope, depending on
 * AppComponent and using MineNetModule for the API.
 */
package com.dorrelix.mine.function.real_name_auth;

import com.dorrelix.mine.retrofit.MineNetModule;
import com.dorrelix.mine.utils.FragmentScope;
import com.lk.baselibrary.dagger.AppComponent;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = MineNetModule.class)
interface RealNameComponent {
    void inject(RealNameActivity activity);
}
