/*
 * Wires PhotoPickerActivity's two injected fields, with the lifecycle from PhotoPickerModule and
 * Picasso from AppComponent. builder() collects both inputs, build checks they were set, and
 * initialize creates the providers and the activity injector once per component. No provider here
 * is cached, so each inject asks the module and AppComponent again.
 */
package com.lk.chatlibrary.activities.photopicker;

import com.lk.baselibrary.dagger.AppComponent;
import com.squareup.picasso.Picasso;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPhotoPickerComponent implements PhotoPickerComponent {
  private Provider<LifecycleProvider<ActivityEvent>> providerLifecycleProvider;

  private Provider<Picasso> getPicassoProvider;

  private MembersInjector<PhotoPickerActivity> photoPickerActivityMembersInjector;

  private DaggerPhotoPickerComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Both providers must exist before the injector is created, because create stores the provider
   * objects it is given.
   */
  private void initialize(final Builder builder) {
    this.providerLifecycleProvider =
        PhotoPickerModule_ProviderLifecycleProviderFactory.create(builder.photoPickerModule);
    this.getPicassoProvider = new com_lk_baselibrary_dagger_AppComponent_getPicasso(builder.appComponent);
    this.photoPickerActivityMembersInjector =
        PhotoPickerActivity_MembersInjector.create(providerLifecycleProvider, getPicassoProvider);
  }

  @Override
  public void inject(PhotoPickerActivity activity) {
    // Sets the activity's lifecycleProvider and picasso right away; a null activity throws
    // NullPointerException.
    photoPickerActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private PhotoPickerModule photoPickerModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both inputs are required and neither has a default, so building without one throws
     * IllegalStateException naming the missing type.
     */
    public PhotoPickerComponent build() {
      if (photoPickerModule == null) {
        throw new IllegalStateException(PhotoPickerModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPhotoPickerComponent(this);
    }

    /**
     * The setters reject null at once, so null in build only means the value was never set.
     */
    public Builder photoPickerModule(PhotoPickerModule photoPickerModule) {
      this.photoPickerModule = Preconditions.checkNotNull(photoPickerModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts AppComponent.getPicasso to a Provider and throws NullPointerException if it returns
   * null.
   */
  private static class com_lk_baselibrary_dagger_AppComponent_getPicasso implements Provider<Picasso> {
    private final AppComponent appComponent;

    com_lk_baselibrary_dagger_AppComponent_getPicasso(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Picasso get() {
      return Preconditions.checkNotNull(appComponent.getPicasso(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
