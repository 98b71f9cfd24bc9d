/*
 * Loads, stores and saves the emergency numbers of the device held in DataCache. onStart queries
 * the server, and a code-0 list is kept in sosNumberList and shown by the view on the main thread.
 * The response entries are then stamped with the device IMEI and written to the local SosNumber
 * table on an io thread. save validates that same list and sends all ids and phones as two
 * parallel strings. When the server answers code 0 it writes the list locally, then closes the
 * screen. The loading dialog the view shows before save is dismissed here on each non-success
 * path.
 */
package com.midezo.deviceinfo.activity.sos_number;

import android.text.TextUtils;

import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.base.mvp.RxBasePresenter;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.midezo.deviceinfo.rxretrofit.ResponseSubscriber;
import com.midezo.deviceinfo.rxretrofit.response.SosListResponse;
import com.midezo.deviceinfo.utils.ArrayUtils;
import com.midezo.deviceinfo.utils.ToastUtil;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.dao.SosNumber;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SosNumberPresenter extends RxBasePresenter<SosNumberContract.IView, ActivityEvent>
        implements SosNumberContract.IPresenter {
    private JokeNetApi netApi;
    /**
     * This is the list from the last query with code 0, and the view holds the same object. It
     * stays null until then, and save sends nothing while it is null.
     */
    private List<SosNumber> sosNumberList;
    private DataCache mDataCache;
    private DaoSession mDaoSession;

    /**
     * Only stores dependencies; nothing is requested until onStart.
     */
    @Inject
    public SosNumberPresenter(IBaseView baseView, LifecycleProvider<ActivityEvent> provider,
                              RxHelper<ActivityEvent> rxHelper, JokeNetApi netApi,
                              DataCache dataCache, DaoSession daoSession) {
        super(baseView, provider, rxHelper);
        this.netApi = netApi;
        this.mDaoSession = daoSession;
        this.mDataCache = dataCache;
    }




    @Override
    public void onStart() {
        querySosNumber();
    }

    @Override
    public void onStop() {

    }

    /**
     * The first observeOn puts doOnNext on the main thread so the view can be updated; the second
     * moves the subscriber to io, so the database write in onSuccess stays off the main thread.
     */
    private void querySosNumber() {
        mRxHelper.getFlowable(netApi.querySosNumber(
                mDataCache.getDevice().getImei(),
                mDataCache.getDevice().getVendor(),
                mDataCache.getUser().getOpenid(),
                mDataCache.getUser().getAccesstoken()
        ), mLifecycleProvider)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<SosListResponse>() {
                    @Override
                    public void accept(SosListResponse response) throws Exception {
                        // Only code 0 replaces the list; any other code leaves sosNumberList
                        // unchanged, possibly still null, in which case save sends nothing.
                        if (response.getCode() == 0) {
                            sosNumberList = response.getSos();
                            mView.setListData(sosNumberList);
                        }
                    }
                })
                .observeOn(Schedulers.io())
                .subscribeWith(new ResponseSubscriber<SosListResponse>() {
                    @Override
                    public void onSuccess(SosListResponse response) {
                        // The IMEI is set on each entry before insertOrReplaceInTx, so the stored
                        // rows are tied to this device; the whole batch is written in one
                        // transaction.
                        for (SosNumber sosNumber: response.getSos()) {
                            sosNumber.setImei(mDataCache.getDevice().getImei());
                        }
                        mDaoSession.getSosNumberDao().insertOrReplaceInTx(response.getSos());

                    }
                });
    }

    /**
     * Deletes the entry at position by its server id; sosNumberList must be loaded and position
     * within it, or get throws. Success only dismisses the loading dialog.
     */
    private void deleteSosNumber(int position) {
        mRxHelper.getFlowable(netApi.deleteSosNumber(
                mDataCache.getDevice().getImei(),
                mDataCache.getDevice().getVendor(),
                mDataCache.getUser().getOpenid(),
                mDataCache.getUser().getAccesstoken(),
                sosNumberList.get(position).getId()
                ), mLifecycleProvider)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        mView.dismissLoadingDialog();
                    }
                });
    }

    @Override
    public void save() {
        // No successful query yet, so there is nothing to send; the dialog the activity opened is
        // closed and the call ends.
        if (sosNumberList == null) {
            mView.dismissLoadingDialog();
            return;
        }
        List<Object> idList = new ArrayList<>();
        List<String> phoneList = new ArrayList<>();
        for (SosNumber number : sosNumberList) {
            // A non-empty phone must be 3 to 15 characters: "12" (length 2) or a 16-character
            // number stops the whole save with a toast and no request, while "123" passes. An
            // empty phone is allowed and is sent as an empty string.
            if (!TextUtils.isEmpty(number.getPhone()) && (number.getPhone().length() < 3 || number.getPhone().length() > 15)) {
                ToastUtil.showShortToast(R.string.sos_number_error_number);
                mView.dismissLoadingDialog();
                return;
            }
            // Ids and phones are added in the same order, one per entry, so index i of each list
            // refers to the same number; an empty list still sends a request.
            idList.add(number.getId());
            if (!TextUtils.isEmpty(number.getPhone())) {
                phoneList.add(number.getPhone());
            } else {
                phoneList.add("");
            }
        }
        String id = ArrayUtils.toString(idList.toArray());
        String phone = ArrayUtils.toString(phoneList.toArray());
        mRxHelper.getFlowable(netApi.alterSosNumber(
                mDataCache.getDevice().getVendor(),
                mDataCache.getDevice().getImei(),
                mDataCache.getUser().getOpenid(),
                mDataCache.getUser().getAccesstoken(),
                id, phone
        ), mLifecycleProvider)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnNext(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse response) throws Exception {
                        // Runs on io before the subscriber sees the response, so the local table
                        // holds the edited list before the success toast and finish; any other
                        // code writes nothing.
                        if (response.getCode() == 0) {
                            mDaoSession.getSosNumberDao().insertOrReplaceInTx(sosNumberList);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // Success closes the screen rather than dismissing the loading dialog.
                        ToastUtil.showShortToast(R.string.sos_number_save_success);
                        mView.finishSelf();
                    }

                    @Override
                    public void onFailure(BaseResponse response) {
                        // Failure and error keep the screen open with the edits intact and only
                        // close the loading dialog after the default handling.
                        super.onFailure(response);
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.dismissLoadingDialog();
                    }
                });
    }
}
