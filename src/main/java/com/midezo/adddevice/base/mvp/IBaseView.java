package com.midezo.adddevice.base.mvp;

import android.content.Intent;
import android.os.Parcelable;

/**
 * What a presenter may ask of any screen. BaseActivity implements all of it.
 */
public interface IBaseView {

    void showShortToast(String msg);

    void showLongToast(String msg);

    void jump2activity(Intent intent);

    void jump2activityWithData(String key, Parcelable value, Class targetActivity);

    void jump2activity(Class targetActivity);
}
