/*
 * Pairs the remote photo view with its presenter: getPhotos and takePhoto take the watch imei, and
 * the presenter answers through showPhotos and takePhotoSuccess.
 */
package com.midezo.deviceinfo.activity.take_photo;

import com.midezo.deviceinfo.base.mvp.IBasePresenter;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.rxretrofit.response.PhotoResponse;

import java.util.List;

/**
 * Contract of the remote photo screen.
 */
public interface TakePhotoContract {
    interface IView extends IBaseView {
        void showPhotos(List<PhotoResponse.PhotoData> photos);

        void takePhotoSuccess();
    }

    interface IPresenter extends IBasePresenter {
        void getPhotos(String imei);

        void takePhoto(String imei);
    }
}
