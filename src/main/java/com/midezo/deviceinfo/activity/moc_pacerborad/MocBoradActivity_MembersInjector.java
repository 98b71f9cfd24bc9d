/*
 * Supplies MocBoradActivity with its presenter. The component creates this injector with the
 * presenter provider, and injectMembers passes that provider to the BasePresenterActivity injector
 * to set the inherited field.
 */
package com.midezo.deviceinfo.activity.moc_pacerborad;

import com.midezo.deviceinfo.base.mvp.BasePresenterActivity_MembersInjector;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills the activity's presenter from providers (written by hand in the pattern of the
 * module's generated injectors).
 */
public final class MocBoradActivity_MembersInjector implements MembersInjector<MocBoradActivity> {
  private final Provider<MocBoradPresenter> mPresenterProvider;

  public MocBoradActivity_MembersInjector(
      Provider<MocBoradPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MocBoradActivity> create(
      Provider<MocBoradPresenter> mPresenterProvider) {
    return new MocBoradActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MocBoradActivity instance) {
    // Checked before the provider is touched, so a null activity builds no presenter.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter is the only member this injector sets.
    BasePresenterActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);

  }
}
