package com.midezo.deviceinfo.base.mvp;

import javax.inject.Inject;

/**
 * Activity with an injected presenter. Subclasses inject in onCreate; the presenter then follows
 * the activity's onStart and onStop.
 */
public abstract class BasePresenterActivity<P extends IBasePresenter> extends BaseActivity {

    @Inject
    protected P mPresenter;

    @Override
    protected void onStart() {
        super.onStart();
        if (mPresenter != null) {
            mPresenter.onStart();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mPresenter != null) {
            mPresenter.onStop();
        }
    }
}
