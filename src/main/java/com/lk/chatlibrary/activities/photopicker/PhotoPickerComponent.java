/*
 * Declares the photo picker injector, which needs AppComponent for Picasso and PhotoPickerModule
 * for the lifecycle.
 */
package com.lk.chatlibrary.activities.photopicker;

import com.lk.baselibrary.dagger.AppComponent;
import com.lk.baselibrary.dagger.PerActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = {AppComponent.class}, modules = {PhotoPickerModule.class})
interface PhotoPickerComponent {
    void inject(PhotoPickerActivity activity);
}
