/*
 * Puts the view and lifecycle provider passed to its constructor into the graph for anything
 * needing ChatContract.View or LifecycleProvider<ActivityEvent>.
 */
package com.lk.chatlibrary.activities.chat;

import com.lk.chatlibrary.base.BaseModule;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.Module;
import dagger.Provides;

@Module
public class ChatModule extends BaseModule<ChatContract.View, ActivityEvent> {
    /**
     * Having constructor arguments and package access, the module must be built in this package
     * and handed to the component.
     */
    ChatModule(ChatContract.View view, LifecycleProvider<ActivityEvent> lifecycleProvider) {
        super(view, lifecycleProvider);
    }

    @Provides
    ChatContract.View providesChatView() {
        return view;
    }

    @Provides
    LifecycleProvider<ActivityEvent> providerLifecycleProvider() {
        return lifecycleProvider;
    }
}
