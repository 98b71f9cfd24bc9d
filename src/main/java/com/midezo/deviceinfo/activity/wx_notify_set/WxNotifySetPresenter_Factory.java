/*
 * Creates WxNotifySetPresenter objects for the Dagger graph from three providers: view, lifecycle
 * provider and Rx helper. Each get() reads all three, calls the constructor, then hands the result
 * to the stored members injector and returns it. In DaggerWxNotifySetComponent the injector is a
 * no-op and the Rx helper provider is cached by DoubleCheck. So every presenter made there shares
 * one RxHelper but is itself a new object.
 */
package com.midezo.deviceinfo.activity.wx_notify_set;

import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.ActivityModule_ProvideViewFactory;
import com.midezo.deviceinfo.base.dagger.ActivityModule_ProviderLifecycleProviderFactory;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.midezo.deviceinfo.base.dagger.BaseModule_ProvideDaoSessionFactory;
import com.midezo.deviceinfo.base.dagger.BaseModule_ProvideNetApiFactory;
import com.midezo.deviceinfo.base.dagger.BaseModule_ProvideRxUtilsFactory;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.dagger.AppComponent;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.squareup.picasso.Picasso;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a new WxNotifySetPresenter on every get(); scoping is left to the component.
 */
public final class WxNotifySetPresenter_Factory implements Factory<WxNotifySetPresenter> {
  /**
   * Runs after construction; a no-op injector leaves the presenter exactly as the constructor
   * built it.
   */
  private final MembersInjector<WxNotifySetPresenter> wxNotifySetPresenterMembersInjector;

  private final Provider<IBaseView> viewProvider;

  private final Provider<LifecycleProvider<ActivityEvent>> lifecycleProvider;

  private final Provider<RxHelper<ActivityEvent>> rxHelperProvider;

  /**
   * Providers are stored, not called, so building the factory resolves nothing.
   */
  public WxNotifySetPresenter_Factory(
      MembersInjector<WxNotifySetPresenter> wxNotifySetPresenterMembersInjector,
      Provider<IBaseView> viewProvider,
      Provider<LifecycleProvider<ActivityEvent>> lifecycleProvider,
      Provider<RxHelper<ActivityEvent>> rxHelperProvider) {
    this.wxNotifySetPresenterMembersInjector = wxNotifySetPresenterMembersInjector;
    this.viewProvider = viewProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.rxHelperProvider = rxHelperProvider;
  }

  @Override
  public WxNotifySetPresenter get() {
    // Argument order must match the constructor: view, lifecycle provider, Rx helper.
    return MembersInjectors.injectMembers(
        wxNotifySetPresenterMembersInjector,
        new WxNotifySetPresenter(
            viewProvider.get(),
            lifecycleProvider.get(),
            rxHelperProvider.get()));
  }

  /**
   * Entry point the component calls from initialize; same as the constructor.
   */
  public static Factory<WxNotifySetPresenter> create(
      MembersInjector<WxNotifySetPresenter> wxNotifySetPresenterMembersInjector,
      Provider<IBaseView> viewProvider,
      Provider<LifecycleProvider<ActivityEvent>> lifecycleProvider,
      Provider<RxHelper<ActivityEvent>> rxHelperProvider) {
    return new WxNotifySetPresenter_Factory(
        wxNotifySetPresenterMembersInjector,
        viewProvider,
        lifecycleProvider,
        rxHelperProvider);
  }
}
