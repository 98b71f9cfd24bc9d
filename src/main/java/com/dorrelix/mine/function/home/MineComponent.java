package com.dorrelix.mine.function.home;

import com.dorrelix.mine.retrofit.MineNetModule;
import com.dorrelix.mine.utils.FragmentScope;
import com.lk.baselibrary.dagger.AppComponent;

import dagger.Component;

/**
 * The "mine" tab: AppComponent gives DataCache, Picasso, GreenDaoManager and the Retrofit builder.
 */
@FragmentScope
@Component(dependencies = AppComponent.class, modules = {MinePresenterModule.class, MineNetModule.class})
interface MineComponent {
    void inject(MineFragment mineFragment);
}
