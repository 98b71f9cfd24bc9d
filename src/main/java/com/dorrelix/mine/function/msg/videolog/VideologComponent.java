/*
 * Declares the VideologFragment injector; the component needs an AppComponent to supply Retrofit
 * and DataCache.
 */
package com.dorrelix.mine.function.msg.videolog;

import com.dorrelix.mine.retrofit.MineNetModule;
import com.dorrelix.mine.utils.FragmentScope;
import com.lk.baselibrary.dagger.AppComponent;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = {VideologModule.class, MineNetModule.class})
interface VideologComponent {
    void inject(VideologFragment fragment);
}
