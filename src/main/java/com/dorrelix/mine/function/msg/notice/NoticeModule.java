/*
 * Keeps the fragment's notice view and lifecycle provider from construction and returns them to
 * the component. It makes a new MsgRxHelper per request.
 */
package com.dorrelix.mine.function.msg.notice;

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
public class NoticeModule {
    /**
     * The view type is MsgContract.NView, not IView as in the follow module, so the two modules
     * are not interchangeable.
     */
    private final MsgContract.NView mView;
    private final LifecycleProvider<FragmentEvent> mLifecycleProvider;

    public NoticeModule(MsgContract.NView view, LifecycleProvider<FragmentEvent> lifecycleProvider) {
        mView = view;
        mLifecycleProvider = lifecycleProvider;
    }

    @Provides
    MsgContract.NView provideView() {
        return mView;
    }

    @Provides
    LifecycleProvider<FragmentEvent> provideLifecycleProvider() {
        return mLifecycleProvider;
    }

    @Provides
    MsgRxHelper<FragmentEvent> provideMsgRxHelper() {
        // A new helper on each call, so presenters do not share one.
        return new MsgRxHelper<>();
    }
}
