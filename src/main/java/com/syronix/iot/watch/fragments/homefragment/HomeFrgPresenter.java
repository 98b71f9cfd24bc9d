/*
 * Presenter for the home fragment, built with the view, the lifecycle, the network API and the
 * data cache. Dagger runs the constructor and then the @Inject method setupListener, so the view
 * holds its presenter once injection is done. call asks for the CALL_PHONE permission. If it is
 * granted and the number is not empty, call dials the number; otherwise it shows a toast.
 */
package com.syronix.iot.watch.fragments.homefragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.utils.ToastUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.syronix.iot.watch.R;
import com.syronix.iot.watch.base.HomeBasePresent;
import com.syronix.iot.watch.net.HomeNetApi;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

public class HomeFrgPresenter extends HomeBasePresent<HomeFrgContract.View, FragmentEvent> implements HomeFrgContract.Presenter {

    @Inject
    public HomeFrgPresenter(HomeFrgContract.View view, LifecycleProvider<FragmentEvent> lifecycleProvider, HomeNetApi api, DataCache dataCache) {
        super(view, lifecycleProvider, api, dataCache);
    }

    /**
     * Method injection runs this after the constructor, so the view receives a fully built
     * presenter.
     */
    @Inject
    void setupListener() {
        view.setPresenter(this);
    }

    /**
     * The Disposable from subscribe is dropped, hence the lint suppression. The result arrives
     * asynchronously, after the user answers any permission prompt.
     */
    @SuppressLint("CheckResult")
    @Override
    public void call(final Activity activity, final String phone) {
        RxPermissions rxPermissions = new RxPermissions(activity);
        rxPermissions.request(Manifest.permission.CALL_PHONE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                // Permission granted: a null or empty phone shows a toast asking for the watch
                // number instead of dialing.
                if (aBoolean) {
                    if (TextUtils.isEmpty(phone)) {
                        ToastUtil.toastShort(R.string.please_set_watchphone);
                    } else {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_CALL);
                        // ACTION_CALL with a tel: URI dials directly, so phone "123" becomes
                        // tel:123. This needs the CALL_PHONE permission checked above.
                        Uri data = Uri.parse("tel:" + phone);
                        intent.setData(data);
                        activity.startActivity(intent);
                    }
                } else {
                    // Permission denied: the toast text is built by inserting the call_permission
                    // string into please_open_permission.
                    ToastUtil.toastShort(activity.getString(R.string.please_open_permission, activity.getString(R.string.call_permission)));

                }
            }
        });
    }


}
