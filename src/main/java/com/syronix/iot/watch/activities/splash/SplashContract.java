/*
 * Pairs the splash screen's view callbacks with the two requests of its presenter. Results reach
 * the screen only through getSuccess and getFail, and the presenter gets a Context from the view.
 */
package com.syronix.iot.watch.activities.splash;

import android.content.Context;

import com.lk.chatlibrary.base.BaseView;

public class SplashContract {


    public interface View extends BaseView<SplashPresenter> {


        void getSuccess();

        void getFail();

        Context getContext();


    }

    public interface Presenter {
        void getChatGroupMembers();
        void getAdConfig();
    }
}
