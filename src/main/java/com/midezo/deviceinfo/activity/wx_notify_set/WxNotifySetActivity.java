/*
 * Shows and toggles one on/off setting for the current user's Wx public messages. After injection,
 * init asks the server for the status and draws the toggle image from it. A tap sends the inverse
 * of the status stored in the local UserInfo row. It then re-fetches the user profile, saves it
 * into that row, and redraws the toggle with a toast read back from the row. The local row is
 * therefore both the input for the next tap and the source of the confirmation, and the code
 * expects a row to exist for the cached openid.
 */
package com.midezo.deviceinfo.activity.wx_notify_set;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.midezo.deviceinfo.base.mvp.BasePresenterActivity;
import com.midezo.deviceinfo.bean.WxNotifyResponse;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.midezo.deviceinfo.rxretrofit.ResponseSubscriber;
import com.midezo.deviceinfo.rxretrofit.response.UserInfoResponse;
import com.midezo.deviceinfo.utils.ToastUtil;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.dao.UserInfo;
import com.lk.baselibrary.managers.GreenDaoManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class WxNotifySetActivity extends BasePresenterActivity<WxNotifySetPresenter> implements WxNotifySetContract.IView {

    @BindView(R.id.rl_option_wx_notify)
    RelativeLayout rlOptionWxNotify;
    @BindView(R.id.iv_option_wx_notify)
    ImageView ivOptionWxNotify;


    @Inject
    DataCache dataCache;
    @Inject
    JokeNetApi jokeNetApi;
    @Inject
    GreenDaoManager greenDaoManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_notify_set);
        // Injection must come before init, because init uses jokeNetApi and dataCache straight
        // away.
        DaggerWxNotifySetComponent.builder()
                .appComponent(MyApplication.getAppComponent())
                .activityModule(new ActivityModule(this, this))
                .baseModule(new BaseModule()).build().inject(this);
        init();
    }

    private void init() {
        // The cached openid is passed for both of the first two parameters. The request runs on
        // the io scheduler and its result is delivered on the main thread, where the image view
        // can be changed.
        jokeNetApi.getWxPublicMessageEnable(dataCache.getUser().getOpenid(), dataCache.getUser().getOpenid()
                , dataCache.getUser().getAccesstoken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<WxNotifyResponse>() {
                    @Override
                    public void onSuccess(WxNotifyResponse baseResponse) {
                        // Only the image is updated here; the local UserInfo row is untouched, so
                        // the next tap still inverts the status last saved locally.
                        showWxNotifyOption(baseResponse.getStatus());
                    }

                    @Override
                    public void onFailure(WxNotifyResponse baseResponse) {
                        super.onFailure(baseResponse);
                    }
                });
    }

    @OnClick(R.id.rl_option_wx_notify)
    public void setWxOption() {
        // The current state comes from the database row, not from the toggle image.
        UserInfo userInfo = greenDaoManager.getNewSession()
                .getUserInfoDao().load(dataCache.getUser().getOpenid());
        // Status 1 sends 0; any other value, 0 included, sends 1.
        jokeNetApi.setWxPublicMessageEnable(dataCache.getUser().getOpenid(), dataCache.getUser().getOpenid()
                , dataCache.getUser().getAccesstoken(), userInfo.getStatus() == 1 ? 0 : 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        // The image is not flipped locally; the profile is read back so that the
                        // toggle and toast follow what the server now reports.
                        getUserInfo();
                    }

                    @Override
                    public void onFailure(BaseResponse baseResponse) {
                        super.onFailure(baseResponse);
                    }
                });
    }

    private void setNotifySuccess() {
        UserInfo userInfo = greenDaoManager.getNewSession()
                .getUserInfoDao().load(dataCache.getUser().getOpenid());
        // Status 1 gives the on image and the enabled toast; every other value gives the off image
        // and the disabled toast.
        if (userInfo.getStatus() == 1) {
            ivOptionWxNotify.setImageResource(R.mipmap.ic_toggle_on);
            ToastUtil.showShortToast("开启成功");
        } else {
            ivOptionWxNotify.setImageResource(R.mipmap.ic_toggle_off);
            ToastUtil.showShortToast("关闭成功");
        }
    }

    private void showWxNotifyOption(int status) {
        // Same mapping as setNotifySuccess but with no toast, since this only shows the initial
        // state.
        if (status == 1) {
            ivOptionWxNotify.setImageResource(R.mipmap.ic_toggle_on);
        } else {
            ivOptionWxNotify.setImageResource(R.mipmap.ic_toggle_off);
        }
    }

    @Override
    public int getTitleText() {
        return R.string.title_message_set;
    }

    /**
     * 将服务器返回的用户信息更新到本地数据库
     */
    private void checkDeviceCount(final UserInfoResponse userInfoResponse, String openid, String accesstoken) {
        UserInfo userInfo = greenDaoManager.getNewSession()
                .getUserInfoDao().load(openid);
        // With no row for this openid the response is dropped and nothing is written.
        if (userInfo != null) {
            userInfo.setOpenid(openid);
            userInfo.setAccesstoken(accesstoken);
            userInfo.setName(userInfoResponse.getName());
            userInfo.setPhone(userInfoResponse.getPhone());
            userInfo.setAvator(userInfoResponse.getAvator());
            // A null Wx name is stored as an empty string; the other fields are copied as
            // returned.
            userInfo.setWxName(userInfoResponse.getWx_name() == null ? "" : userInfoResponse.getWx_name());
            userInfo.setWxStatus(userInfoResponse.getWx_status());
            userInfo.setStatus(userInfoResponse.getStatus());
            // Account status is set to its own stored value, so the server response never changes
            // it.
            userInfo.setAccountStatus(userInfo.getAccountStatus());
            // The row is keyed by openid, so this overwrites the entry that load just returned.
            greenDaoManager.getNewSession().getUserInfoDao().insertOrReplace(userInfo);
        }
    }

    public void getUserInfo() {
        String openid = dataCache.getUser().getOpenid();
        String accesstoken = dataCache.getUser().getAccesstoken();
        jokeNetApi.getUserInfo(openid, accesstoken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<UserInfoResponse>() {
                    @Override
                    public void onSuccess(UserInfoResponse userInfoResponse) {
                        // The order matters: setNotifySuccess reads the row that checkDeviceCount
                        // has just saved, so swapping the two calls would show the old status.
                        checkDeviceCount(userInfoResponse, dataCache.getUser().getOpenid(), dataCache.getUser().getAccesstoken());
                        setNotifySuccess();
                    }
                });
    }


}
