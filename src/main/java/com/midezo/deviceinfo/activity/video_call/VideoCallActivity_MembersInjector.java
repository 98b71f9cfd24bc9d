/*
 * Injects a VideoCallActivity's presenter. injectMembers hands the stored provider to the
 * base-class injector, which writes the mPresenter field declared in BasePresenterActivity. create
 * is the static entry point that the generated component uses to build this injector.
 */
package com.midezo.deviceinfo.activity.video_call;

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
import com.midezo.deviceinfo.base.mvp.BasePresenterActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of VideoCallActivity from the given providers.
 */
public final class VideoCallActivity_MembersInjector implements MembersInjector<VideoCallActivity> {
  /**
   * Supplies the presenter written into the activity; whether it is shared depends on the
   * component's binding.
   */
  private final Provider<VideoCallPersenter> mPresenterProvider;

  public VideoCallActivity_MembersInjector(
      Provider<VideoCallPersenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<VideoCallActivity> create(
      Provider<VideoCallPersenter> mPresenterProvider) {
    return new VideoCallActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(VideoCallActivity instance) {
    // A null target fails fast with a NullPointerException before the base injector is reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Delegates because the presenter field belongs to the base class, not to VideoCallActivity.
    BasePresenterActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
