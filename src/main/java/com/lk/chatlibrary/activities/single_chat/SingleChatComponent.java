package com.lk.chatlibrary.activities.single_chat;

import com.lk.baselibrary.dagger.AppComponent;
import com.lk.baselibrary.dagger.PerActivity;
import com.lk.chatlibrary.retrofit.ChatBaseModule;

import dagger.Component;

/**
 * Declares the activity-scoped injector for the single chat screen: shared services come from
 * AppComponent, and screen bindings come from ChatBaseModule and SingleChatModule. Its one method
 * fills a SingleChatActivity.
 */
@PerActivity
@Component(
        dependencies = {AppComponent.class},
        modules = {
                ChatBaseModule.class,
                SingleChatModule.class
        })
interface SingleChatComponent {
    void inject(SingleChatActivity chatActivity);
}
