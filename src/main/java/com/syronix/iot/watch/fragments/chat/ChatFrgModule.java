/*
 * Dagger module that puts a chat fragment's view and its fragment lifecycle provider into the chat
 * component's graph. Both are inherited fields that the constructor hands to BaseModule.
 */
package com.syronix.iot.watch.fragments.chat;

import com.lk.chatlibrary.base.BaseModule;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import dagger.Provides;

@dagger.Module
class ChatFrgModule extends BaseModule<ChatFrgContract.View, FragmentEvent> {


    ChatFrgModule(ChatFrgContract.View view, LifecycleProvider<FragmentEvent> lifecycleProvider) {
        super(view, lifecycleProvider);
    }


    @Provides
    ChatFrgContract.View providesView() {
        return view;
    }

    @Provides
    LifecycleProvider<FragmentEvent> providerLifecycleProvider() {
        return lifecycleProvider;
    }
}
