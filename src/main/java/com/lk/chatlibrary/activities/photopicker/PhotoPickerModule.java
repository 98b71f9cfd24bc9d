/*
 * Keeps one activity's lifecycle and hands it out as the LifecycleProvider binding.
 */
package com.lk.chatlibrary.activities.photopicker;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.Module;
import dagger.Provides;

/**
 * 图片查看页只需要它自己的生命周期。
 */
@Module
public class PhotoPickerModule {
    private LifecycleProvider<ActivityEvent> lifecycleProvider;

    /**
     * Package-private; a null argument is accepted here and fails only when the module's factory
     * checks it in get.
     */
    PhotoPickerModule(LifecycleProvider<ActivityEvent> lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
    }

    @Provides
    LifecycleProvider<ActivityEvent> providerLifecycleProvider() {
        return lifecycleProvider;
    }
}
