/*
 * Pairs the home fragment's view type, bound to HomeFrgPresenter, with a presenter contract for
 * placing phone calls.
 */
package com.syronix.iot.watch.fragments.homefragment;

import android.app.Activity;

import com.lk.chatlibrary.base.BaseView;

public class HomeFrgContract {

    public interface View extends BaseView<HomeFrgPresenter> {

    }

    public interface Presenter {
        void call(Activity activity,String phone);

    }
}
