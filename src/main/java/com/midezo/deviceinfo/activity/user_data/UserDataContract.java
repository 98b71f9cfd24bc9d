/*
 * Declares both sides of the user data screen's model-view-presenter contract. IView lists what a
 * presenter can ask the screen to show, navigate to or read back, such as the name, phone, contact
 * and avatar. IPresenter lists the user actions the screen forwards. Both extend the project's
 * base view and presenter interfaces.
 */
package com.midezo.deviceinfo.activity.user_data;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcelable;

import androidx.annotation.StringRes;

import com.midezo.deviceinfo.base.mvp.IBasePresenter;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.rxretrofit.response.OauthTokenResponse;
import com.midezo.deviceinfo.rxretrofit.response.SmsCheckCodeResponse;
import com.midezo.deviceinfo.rxretrofit.response.UserInfoResponse;
import com.lk.baselibrary.bean.WxUserinfoResponse;

public interface UserDataContract {

    interface IView extends IBaseView {

        /**
         * Two overloads let the head image arrive either as a Uri or as an already decoded Bitmap.
         */
        void setHead(Uri headBitmap);

        void setHead(Bitmap bitmap);

        void setButtonText(int resId);

        void setKvvEnable(boolean isEnable);

        void hideBottomBtn();

        void hideSaveBtn();

        void jump2Login();

        void jump2First();

        void showDeleteDialog(int resId);

        void getUserInfoSuccess(UserInfoResponse userInfoResponse);

        /**
         * getName and getPhone read the current input back from the screen, so the presenter does
         * not keep its own copy.
         */
        String getName();

        String getPhone();

        void showQuickGroupDialog(@StringRes int resId, boolean isDeleteOld);

        void showIsSaveDialog();

        void unBindWxSuccess();

        void bindWxFail();

        /**
         * Overload that carries an error message for display; the no-argument form above has none.
         */
        void bindWxFail(String errMsg);

        void bindWxSuccess();

        Parcelable getContact();

        Bitmap getAvator();

        /**
         * onSmsCheckCode and onOauthToken hand raw server responses to the view, which decides
         * what to do with them.
         */
        void onSmsCheckCode(SmsCheckCodeResponse response);

        void onOauthToken(OauthTokenResponse token);
    }

    interface IPresenter extends IBasePresenter {

        boolean onBackPressed();

        void save();

        void setTypeChange(int position);

        void deleteContact();

        void deleteWhiteContact();

        void deleteOthers();

        void quickGroup();

        void dissolveGroup();

        void setHead(Uri uri);

        void bindWx(WxUserinfoResponse userinfo);

        void unBindWx();

    }

}
