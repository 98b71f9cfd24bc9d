/*
 * Dagger component for QuestionListActivity, scoped with FragmentScope, which takes Retrofit and
 * DataCache from AppComponent and the view and API from its two modules.
 */
package com.dorrelix.mine.function.question_list;

import com.dorrelix.mine.retrofit.MineNetModule;
import com.dorrelix.mine.utils.FragmentScope;
import com.lk.baselibrary.dagger.AppComponent;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = {QuestionListModule.class, MineNetModule.class})
interface QuestionListComponent {
    void inject(QuestionListActivity activity);
}
