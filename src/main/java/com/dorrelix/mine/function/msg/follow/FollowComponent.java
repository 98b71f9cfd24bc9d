/*
 * Declares the FollowFragment injector; the built component needs an AppComponent, which supplies
 * Retrofit and DataCache.
 */
package com.dorrelix.mine.function.msg.follow;

import com.dorrelix.mine.retrofit.MineNetModule;
import com.dorrelix.mine.utils.FragmentScope;
import com.lk.baselibrary.dagger.AppComponent;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = {FollowModule.class, MineNetModule.class})
interface FollowComponent {
    void inject(FollowFragment fragment);
}
