package com.syronix.iot.watch.fragments.more;

import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import dagger.Provides;

/**
 * Carries the per-fragment view and lifecycle into the graph. The lifecycle factory throws at
 * get() if the lifecycle stored here is null.
 */
@dagger.Module
public class HomeMoreModule {
    private IBaseView view;

    private LifecycleProvider<FragmentEvent> lifecycleProvider;

    /**
     * Both values are stored as given and returned by every provide call.
     */
    public HomeMoreModule(IBaseView view, LifecycleProvider<FragmentEvent> lifecycleProvider) {
        this.view = view;
        this.lifecycleProvider = lifecycleProvider;
    }

    @Provides
    public IBaseView provideView() {
        return view;
    }

    @Provides
    public LifecycleProvider<FragmentEvent> providerLifecycleProvider() {
        return lifecycleProvider;
    }

}
