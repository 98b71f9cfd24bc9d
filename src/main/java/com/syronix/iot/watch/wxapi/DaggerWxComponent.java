/*
 * Dagger component for WXEntryActivity that injects nothing: inject runs a no-op members injector.
 * Its Builder requires an AppComponent but does not pass it to the component. It accepts an
 * ActivityModule and a BaseModule only to reject null, then discards them.
 */
package com.syronix.iot.watch.wxapi;

import com.midezo.adddevice.base.dagger.ActivityModule;
import com.midezo.adddevice.base.dagger.BaseModule;
import com.lk.baselibrary.dagger.AppComponent;

import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

public final class DaggerWxComponent implements WxComponent {
  private DaggerWxComponent(Builder builder) {
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(WXEntryActivity wxEntryActivity) {
    // The no-op injector leaves the activity exactly as it was.
    MembersInjectors.<WXEntryActivity>noOp().injectMembers(wxEntryActivity);
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public WxComponent build() {
      // An AppComponent is still required here, although the constructor never reads the builder.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerWxComponent(this);
    }

    /** @deprecated This module is declared, but an instance is not used in the component. */
    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    /** @deprecated This module is declared, but an instance is not used in the component. */
    @Deprecated
    public Builder baseModule(BaseModule baseModule) {
      Preconditions.checkNotNull(baseModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
