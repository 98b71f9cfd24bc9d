package com.lk.chatlibrary.activities.single_chat;

import com.lk.chatlibrary.base.BaseModule;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies the screen's view and its lifecycle provider to the chat component. BaseModule stores
 * both at construction and they are returned unchanged, so what is passed to the constructor is
 * what the presenter factory receives. The constructor is package-private, so only code in this
 * package can create the module.
 */
@Module
public class SingleChatModule extends BaseModule<SingleChatContract.View, ActivityEvent> {
    SingleChatModule(SingleChatContract.View view, LifecycleProvider<ActivityEvent> lifecycleProvider) {
        super(view, lifecycleProvider);
    }

    @Provides
    SingleChatContract.View providesChatView() {
        return view;
    }

    @Provides
    LifecycleProvider<ActivityEvent> providerLifecycleProvider() {
        return lifecycleProvider;
    }
}
