/*
 * Fills PhotoPickerActivity's lifecycleProvider and picasso fields from the providers it was built
 * with. injectMembers sets both in one call, while each static method sets one field from a
 * provider the caller supplies.
 */
package com.lk.chatlibrary.activities.photopicker;

import com.squareup.picasso.Picasso;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhotoPickerActivity_MembersInjector implements MembersInjector<PhotoPickerActivity> {
  private final Provider<LifecycleProvider<ActivityEvent>> lifecycleProvider;

  private final Provider<Picasso> picassoProvider;

  public PhotoPickerActivity_MembersInjector(
      Provider<LifecycleProvider<ActivityEvent>> lifecycleProvider, Provider<Picasso> picassoProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<PhotoPickerActivity> create(
      Provider<LifecycleProvider<ActivityEvent>> lifecycleProvider, Provider<Picasso> picassoProvider) {
    return new PhotoPickerActivity_MembersInjector(lifecycleProvider, picassoProvider);
  }

  @Override
  public void injectMembers(PhotoPickerActivity instance) {
    // Checked before any field is written, so a null instance leaves no field changed.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The lifecycle is assigned first; if the Picasso provider then throws, that field stays set.
    instance.lifecycleProvider = lifecycleProvider.get();
    instance.picasso = picassoProvider.get();
  }

  /**
   * Unlike injectMembers, the static setters do no null check on the instance.
   */
  public static void injectLifecycleProvider(
      PhotoPickerActivity instance, Provider<LifecycleProvider<ActivityEvent>> lifecycleProvider) {
    instance.lifecycleProvider = lifecycleProvider.get();
  }

  public static void injectPicasso(PhotoPickerActivity instance, Provider<Picasso> picassoProvider) {
    instance.picasso = picassoProvider.get();
  }
}
