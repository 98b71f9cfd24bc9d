/*
 * Dagger module that hands the graph the view and fragment lifecycle provider it was constructed
 * with. BaseModule stores both, and each @Provides method returns the stored value unchanged.
 */
package com.syronix.iot.watch.fragments.new_homefragment;

import com.lk.chatlibrary.base.BaseModule;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import dagger.Provides;

/**
 * Provides the home tab's view and lifecycle provider passed to the constructor.
 */
@dagger.Module
class TxNewFragModule extends BaseModule<TxNewHomeFragContract.TxNewFragView, FragmentEvent> {

    /**
     * Both values go to BaseModule here, and the provider methods read them back as view and
     * lifecycleProvider.
     */
    TxNewFragModule(TxNewHomeFragContract.TxNewFragView view, LifecycleProvider<FragmentEvent> lifecycleProvider) {
        super(view, lifecycleProvider);
    }

    @Provides
    TxNewHomeFragContract.TxNewFragView providesView() {
        return view;
    }

    @Provides
    LifecycleProvider<FragmentEvent> providerLifecycleProvider() {
        return lifecycleProvider;
    }
}
