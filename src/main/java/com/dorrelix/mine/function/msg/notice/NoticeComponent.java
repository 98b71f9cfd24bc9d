/*
 * Declares the NoticeFragment injector; building it requires an AppComponent for Retrofit and
 * DataCache.
 */
package com.dorrelix.mine.function.msg.notice;

import com.dorrelix.mine.retrofit.MineNetModule;
import com.dorrelix.mine.utils.FragmentScope;
import com.lk.baselibrary.dagger.AppComponent;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = {NoticeModule.class, MineNetModule.class})
interface NoticeComponent {
    void inject(NoticeFragment fragment);
}
