/*
 * Base fragment that forwards onStart and onStop to an injected presenter, each after the base
 * fragment's own handling.
 */
package com.syronix.iot.watch.fragments.more.base;

import com.lk.baselibrary.base.BaseFragment;
import com.midezo.deviceinfo.base.mvp.IBasePresenter;

import javax.inject.Inject;

/**
 * 带 Presenter 的 Fragment 基类：子类在 onCreate 注入 mPresenter，Presenter 随 Fragment 的 onStart/onStop 运行。
 */
public abstract class BasePresenterFragment<P extends IBasePresenter> extends BaseFragment {

    @Inject
    protected P mPresenter;

    @Override
    public void onStart() {
        super.onStart();
        // mPresenter stays null until a subclass injects it, so this check keeps an uninjected
        // fragment from throwing here.
        if (mPresenter != null) {
            mPresenter.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mPresenter != null) {
            mPresenter.onStop();
        }
    }
}
