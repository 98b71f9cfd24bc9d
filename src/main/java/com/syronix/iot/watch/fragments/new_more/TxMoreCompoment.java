/*
 * Declares the activity-scoped graph for TxMoreFragment, combining TxMoreModule and MyBaseModule
 * with objects exported by AppComponent; inject fills the fragment's fields.
 */
package com.syronix.iot.watch.fragments.new_more;

import com.lk.baselibrary.dagger.AppComponent;
import com.lk.baselibrary.dagger.PerActivity;
import com.syronix.iot.watch.fragments.more.base.MyBaseModule;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class, modules = {TxMoreModule.class, MyBaseModule.class})
public interface TxMoreCompoment {
    void inject(TxMoreFragment txMoreFragment);

}
