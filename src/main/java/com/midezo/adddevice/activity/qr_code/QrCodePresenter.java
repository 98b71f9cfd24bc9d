/*
 * Turns scanned QR text or a typed IMEI into a server query for the watch's admin, then opens the
 * relationship screen. onAnalyzeSuccess extracts and checks the IMEI, then either returns it to
 * the view or passes it to handleInputImei. handleInputImei queries the server and builds the
 * intent from the reply. setType must run before a lookup succeeds, because the success handler
 * builds the intent from the stored activity.
 */
package com.midezo.adddevice.activity.qr_code;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.lk.baselibrary.utils.SpHelper;
import com.midezo.adddevice.base.mvp.IBaseView;
import com.midezo.adddevice.base.mvp.RxBasePresenter;
import com.midezo.adddevice.rxretrofit.JokeNetApi;
import com.midezo.adddevice.rxretrofit.ResponseSubscriber;
import com.midezo.adddevice.rxretrofit.response.DeviceResponse;
import com.midezo.deviceinfo.base.RxHelper;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.regex.Pattern;

import javax.inject.Inject;

import io.reactivex.disposables.Disposable;

/**
 * 扫码或手动输入IMEI后查询手表的管理员：没有管理员时选择关系后添加手表，已有管理员时选择关系后向管理员申请关注。
 */
public class QrCodePresenter extends RxBasePresenter<QrCodeContract.IView, ActivityEvent> implements QrCodeContract.IPresenter {
    // IMEI为15位数字，MEID为14位十六进制
    private static final Pattern IMEI = Pattern.compile("[0-9]{15}|[0-9A-Fa-f]{14}");
    /**
     * The target is named by a string rather than a class, so a renamed or moved screen shows up
     * only at run time, not at compile time.
     */
    private static final String RELATIONSHIP = "com.midezo.deviceinfo.activity.relationship.RelationshipActivity";

    private final JokeNetApi api;
    private final DataCache mDataCache;
    private int type;
    private Activity activity;
    /**
     * Holds the most recent lookup's subscription, so cancel can dispose it.
     */
    private Disposable mDisposable;

    @Inject
    QrCodePresenter(IBaseView view, LifecycleProvider<ActivityEvent> lifecycleProvider, RxHelper<ActivityEvent> rxHelper,
                    JokeNetApi jokeNetApi, DaoSession daoSession, SpHelper spHelper, DataCache dataCache) {
        super(view, lifecycleProvider, rxHelper);
        this.api = jokeNetApi;
        this.mDataCache = dataCache;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void setType(int type, Activity activity) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onAnalyzeSuccess(Bitmap bitmap, String result, boolean onlyGetImei) {
        // imeiOf returns null for empty text, for a link without a usable imei value, or for
        // anything that fails the pattern; each of these shows a toast and restarts the scan.
        String imei = imeiOf(result);
        if (imei == null) {
            mView.showShortToast("无法识别的二维码");
            mView.reScan();
            return;
        }
        // With onlyGetImei set, the checked IMEI goes straight back to the view and no server
        // lookup runs.
        if (onlyGetImei) {
            mView.getImeiSuccess(imei);
        } else {
            handleInputImei(imei);
        }
    }

    /**
     * 二维码内容是IMEI本身，或者分享链接 ...?imei=xxx
     */
    private String imeiOf(String text) {
        if (TextUtils.isEmpty(text)) return null;
        // Text containing "imei=" is parsed as a URI, so "...?imei=356938035643809" yields the
        // parameter, and a query without an imei key gives null; text without "imei=" is checked
        // whole.
        String imei = text.contains("imei=") ? Uri.parse(text).getQueryParameter("imei") : text;
        // matches() needs the whole trimmed string to fit one alternative: 15 digits or 14 hex
        // digits pass, while 16 digits or 13 hex digits fail.
        return imei != null && IMEI.matcher(imei.trim()).matches() ? imei.trim() : null;
    }

    @Override
    public void handleInputImei(String imei) {
        // Typed input arrives here directly, so the pattern is checked again; null or invalid
        // input shows a toast and rescans without sending a request.
        if (imei == null || !IMEI.matcher(imei.trim()).matches()) {
            mView.showShortToast("请输入正确的IMEI/MEID");
            mView.reScan();
            return;
        }
        final String bindImei = imei.trim();
        mView.showProgress();
        // Needs a logged-in user in mDataCache, because its openid is sent with the trimmed IMEI.
        mDisposable = mRxHelper.getFlowable(api.queryDeviceManager(mDataCache.getUser().getOpenid(), bindImei), mLifecycleProvider)
                .subscribeWith(new ResponseSubscriber<DeviceResponse>() {
                    @Override
                    public void onSuccess(DeviceResponse response) {
                        mView.hideProgress();
                        Intent intent = new Intent();
                        intent.setClassName(activity, RELATIONSHIP);
                        intent.putExtra("bind_imei", bindImei);
                        intent.putExtra("device_type", response.getDevice_type());
                        // TextUtils.isEmpty treats null and "" alike, so both lead to
                        // to_add_watch; otherwise the intent carries to_bind_watch with the
                        // admin's openid and phone.
                        if (TextUtils.isEmpty(response.getAdmin_openid())) {
                            intent.putExtra("to_add_watch", true);
                        } else {
                            intent.putExtra("to_bind_watch", true);
                            intent.putExtra("admin_open_id", response.getAdmin_openid());
                            intent.putExtra("admin_phone", response.getAdmin_phone());
                        }
                        mView.jump2activity(intent);
                        // The scan screen closes only on success; failure and error keep it open
                        // and call reScan.
                        mView.CloseActivity();
                    }

                    @Override
                    public void onFailure(DeviceResponse response) {
                        mView.hideProgress();
                        super.onFailure(response);
                        mView.reScan();
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.hideProgress();
                        super.onError(t);
                        mView.reScan();
                    }
                });
    }

    @Override
    public void cancel() {
        // Guarded so that cancel before any lookup, or after one has finished or been cancelled,
        // does nothing.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }
}
