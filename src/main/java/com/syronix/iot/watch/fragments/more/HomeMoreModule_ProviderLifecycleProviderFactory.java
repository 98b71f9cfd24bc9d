/*
 * Dagger factory that asks a HomeMoreModule for its fragment lifecycle provider on each get().
 * HomeMoreModule declares only a constructor, so the method it calls is inherited.
 */
package com.syronix.iot.watch.fragments.more;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("rawtypes")
public final class HomeMoreModule_ProviderLifecycleProviderFactory
    implements Factory<LifecycleProvider<FragmentEvent>> {
  private final HomeMoreModule module;

  public HomeMoreModule_ProviderLifecycleProviderFactory(HomeMoreModule module) {
    this.module = module;
  }

  @Override
  public LifecycleProvider<FragmentEvent> get() {
    // A null lifecycle provider fails here with this message instead of reaching the fragment.
    return Preconditions.checkNotNull(
        module.providerLifecycleProvider(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LifecycleProvider<FragmentEvent>> create(HomeMoreModule module) {
    return new HomeMoreModule_ProviderLifecycleProviderFactory(module);
  }
}
