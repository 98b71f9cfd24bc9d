/*
 * Keeps a presenter's collaborators in protected fields that subclasses read directly; the
 * constructor assigns each argument as given, with no null checks, so a null shows up only when a
 * subclass uses it.
 */
package com.lk.chatlibrary.base;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.chatlibrary.retrofit.ChatNetApi;
import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * 聊天页面 presenter 的基类：持有界面、生命周期、聊天接口、缓存和数据库。
 */
public abstract class ChatBasePresent<V, E> {
    protected V view;
    /**
     * E is the lifecycle event type, ActivityEvent for the chat screen.
     */
    protected LifecycleProvider<E> lifecycleProvider;
    protected ChatNetApi api;
    protected DataCache dataCache;
    protected GreenDaoManager greenDaoManager;

    public ChatBasePresent(V view, LifecycleProvider<E> lifecycleProvider, ChatNetApi api, DataCache dataCache,
                           GreenDaoManager greenDaoManager) {
        this.view = view;
        this.lifecycleProvider = lifecycleProvider;
        this.api = api;
        this.dataCache = dataCache;
        this.greenDaoManager = greenDaoManager;
    }
}
