/*
 * Puts a presenter into a video chat activity. injectMembers rejects a null activity with a
 * NullPointerException. It then passes the presenter provider, not an instance, to the base
 * presenter activity's injector for its presenter field. create() and the constructor only store
 * the provider.
 */
package com.midezo.deviceinfo.activity.video_call.agora;

import com.midezo.deviceinfo.base.mvp.BasePresenterActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoChatViewActivity_MembersInjector implements MembersInjector<VideoChatViewActivity> {
  private final Provider<AgoraVideoPresenter> mPresenterProvider;

  public VideoChatViewActivity_MembersInjector(Provider<AgoraVideoPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<VideoChatViewActivity> create(Provider<AgoraVideoPresenter> mPresenterProvider) {
      return new VideoChatViewActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(VideoChatViewActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BasePresenterActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }

}
