/*
 * Pairs the welcome screen's view callbacks, which report success or failure of the device fetch
 * and expose a Context, with the presenter's single fetch operation.
 */
package com.syronix.iot.watch.activities.welcome;

import android.content.Context;

import com.lk.chatlibrary.base.BaseView;

public class WelcomeContract {
    public interface View extends BaseView<WelcomePresenter> {
        public void getSuccess();

        public void getFail();
        public Context getContext();

    }

    public interface Presenter  {
        public void getChatGroupMembers();
    }


}
