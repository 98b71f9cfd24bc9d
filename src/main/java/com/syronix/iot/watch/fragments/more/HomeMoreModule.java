package com.syronix.iot.watch.fragments.more;

import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.syronix.iot.watch.fragments.new_more.TxMoreModule;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * The older settings page's module: the same per-fragment view and lifecycle as TxMoreModule,
 * under the name DaggerHomeMoreComponent asks for.
 */
@dagger.Module
public class HomeMoreModule extends TxMoreModule {

    public HomeMoreModule(IBaseView view, LifecycleProvider<FragmentEvent> lifecycleProvider) {
        super(view, lifecycleProvider);
    }
}
