/*
 * Lets the user pick a health code image from the camera or the album, shows it, and asks the
 * presenter to save its path. onCreate injects the presenter, wires the add area and the save
 * button, then asks the presenter for an existing health code. That code comes back through
 * setHealthCode and is loaded with Glide. Picked images arrive in onActivityResult, which stores
 * the returned URI in the field that the save button later reads.
 */
package com.midezo.deviceinfo.activity.health_code;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.midezo.deviceinfo.base.mvp.BasePresenterActivity;
import com.dorrelix.mine.utils.AvatarUtil;
import com.midezo.deviceinfo.utils.PopupWindowUtils;
import com.midezo.deviceinfo.utils.RxPermissionUtils;
import com.midezo.deviceinfo.utils.ToastUtil;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.utils.LogUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public class HealthCodeActivity extends BasePresenterActivity<HealthCodePresenter> implements HealthCodeContract.IView{
    /**
     * This helper starts the camera and album flows and turns their results into a URI. onCreate
     * creates it before any picker can be opened.
     */
    private AvatarUtil mAvatarUtil;
    private RoundedImageView mImageView;
    /**
     * This is null until an image result yields a URI, and the save button refuses to save while
     * it is null. Showing a server image through setHealthCode does not set it.
     */
    private Uri uri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_code);
        // Injection must finish before mPresenter is used at the end of onCreate. The activity is
        // passed as both ActivityModule arguments.
        DaggerHealthCodeComponent.builder()
                .activityModule(new ActivityModule(this, this))
                .appComponent(MyApplication.getAppComponent())
                .baseModule(new BaseModule())
                .build()
                .inject(this);
        mAvatarUtil = new AvatarUtil(this);
        mImageView = findViewById(R.id.iv_qr_code);
        findViewById(R.id.fl_add_layout).setOnClickListener(view -> selectHealthCode());

        findViewById(R.id.health_save_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (uri != null){
                    // Only the URI's path component is sent to the presenter, not the full URI
                    // string.
                    String path = uri.getPath();
                    mPresenter.save(path);
                }else{
                    ToastUtil.showLongToast("您还没有选择健康码，请先选择。");
                }
            }
        });
        // The query starts during onCreate. Any stored code arrives later through setHealthCode.
        mPresenter.queryHealthCode();
    }

    private void selectHealthCode(){
        // The popup reports the chosen row: 1 opens the camera flow and 2 opens the album. Any
        // other index does nothing.
        new PopupWindowUtils(this, (index) -> {
                if (index == 1) {//打开相机
                    getPhotoFromCamera();
                } else if (index == 2) {//打开相册
                    getPhotoFromAlbum();
                }
        }).showPopWin(R.layout.activity_equipment_data);
    }

    /**
     * 点击添加相册
     */
    private void getPhotoFromAlbum() {
        mAvatarUtil.Album();
    }

    /**
     * 点击照相机
     */
    @SuppressLint("CheckResult")
    private void getPhotoFromCamera() {
        // Camera and storage-write permissions are requested together. RxPermissions emits a
        // single value that is true only when both are granted. Otherwise an info dialog built
        // from the app name explains the camera permission.
        RxPermissions mrxPermissions = new RxPermissions(this);
        mrxPermissions
                .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (!aBoolean) {
                            RxPermissionUtils.showInfoDialog(HealthCodeActivity.this,
                                    String.format(getString(R.string.permission_msg_camera), getResources().getString(R.string.app_name2)), null);
                        } else if (aBoolean) {
                            mAvatarUtil.Camera();
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @androidx.annotation.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 10, 20 and 203 are all handed to the avatar helper, which returns a URI or
        // null, and other codes are ignored. A null result leaves the image view unchanged but
        // still sets uri to null, so an earlier pick is no longer saved.
        switch (requestCode) {
            case 10:
            case 20:
            case 203:
                uri = mAvatarUtil.resultWithCropper2(requestCode, resultCode, data);
                if (uri != null){
                    mImageView.setImageURI(uri);
                    LogUtil.e("TAG","onActivityResult");
                }
                break;
        }

    }

    @Override
    public int getTitleText() {
        return R.string.title_health_code;
    }

    @Override
    public void setHealthCode(String uri) {
        // A null or empty string leaves the current image in place.
        if (TextUtils.isEmpty(uri)){
            return;
        }
        Glide.with(context)
                .load(uri)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        mImageView.setImageResource(R.mipmap.add);
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .apply(new RequestOptions().override(400,400))
                .into(mImageView);
    }

    @Override
    public void saveSuccess() {

    }

    @Override
    public void saveFail(String msg) {

    }
}
