/*
 * Keeps the fragment's call-log view and lifecycle provider from construction and returns them to
 * the component. It makes a new MsgRxHelper for each request.
 */
package com.dorrelix.mine.function.msg.videolog;

import com.dorrelix.mine.function.msg.MsgContract;
import com.dorrelix.mine.function.msg.base.MsgRxHelper;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import dagger.Module;
import dagger.Provides;

/**
 * 提供列表界面、它的生命周期和请求帮助类
 */
@Module
public class VideologModule {
    /**
     * Typed as MsgContract.VideoView. A null is accepted here but fails the component's non-null
     * check when the presenter is built.
     */
    private final MsgContract.VideoView mView;
    private final LifecycleProvider<FragmentEvent> mLifecycleProvider;

    public VideologModule(MsgContract.VideoView view, LifecycleProvider<FragmentEvent> lifecycleProvider) {
        mView = view;
        mLifecycleProvider = lifecycleProvider;
    }

    @Provides
    MsgContract.VideoView provideView() {
        return mView;
    }

    @Provides
    LifecycleProvider<FragmentEvent> provideLifecycleProvider() {
        return mLifecycleProvider;
    }

    @Provides
    MsgRxHelper<FragmentEvent> provideMsgRxHelper() {
        // A new helper on each call, so no presenter shares another's.
        return new MsgRxHelper<>();
    }
}
