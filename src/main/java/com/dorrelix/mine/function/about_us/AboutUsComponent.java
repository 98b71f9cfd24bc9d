package com.dorrelix.mine.function.about_us;

import com.dorrelix.mine.retrofit.MineNetModule;
import com.dorrelix.mine.utils.FragmentScope;
import com.lk.baselibrary.dagger.AppComponent;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = MineNetModule.class)
interface AboutUsComponent {
    void inject(AboutActivity activity);
}
