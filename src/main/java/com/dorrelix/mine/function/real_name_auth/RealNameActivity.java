/*
 * Handles a real-name verification form: a name, an 18-character ID number, and photos of the
 * card's front and back, uploaded as one multipart request. On start it asks the server for any
 * earlier submission; if one exists, it fills in the form and disables submitting. Both photo taps
 * share one flow. Each sets isUpPhoto, then offers camera or album behind a runtime permission
 * request. onActivityResult uses that flag to decide which slot the cropped image fills. save
 * checks the fields in order, stops with a toast at the first failure, and otherwise posts the
 * form with the cached user's credentials.
 */
package com.dorrelix.mine.function.real_name_auth;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dorrelix.mine.R;
import com.dorrelix.mine.R2;
import com.dorrelix.mine.retrofit.MineNetApi;
import com.dorrelix.mine.retrofit.MineNetModule;
import com.dorrelix.mine.retrofit.response.RealNameAuthResponse;
import com.dorrelix.mine.rxfamily.RxHelper;
import com.dorrelix.mine.rxfamily.RxSubscriber;
import com.dorrelix.mine.utils.AvatarUtil;
import com.dorrelix.mine.utils.BitmapUtils;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.base.RxBaseActivity;
import com.lk.baselibrary.utils.ToastUtil;
import com.squareup.picasso.Picasso;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RealNameActivity extends RxBaseActivity {
    /**
     * These hold the URIs of the cropped front (up) and back (down) images. save refuses to submit
     * until both are non-null.
     */
    private Uri upUri, downUri;

    @BindView(R2.id.iv_idcard_up)
    ImageView upPhoto;
    @BindView(R2.id.iv_idcard_down)
    ImageView downPhoto;
    @BindView(R2.id.tv_real_name)
    EditText realName;
    @BindView(R2.id.tv_real_idcard)
    EditText idCard;
    @BindView(R2.id.btn_real_name_submit)
    Button submitBtn;

    @Inject
    MineNetApi netApi;
    @Inject
    DataCache dataCache;

    /**
     * Records which card side the pending pick is for. It is set when the dialog opens and read in
     * onActivityResult, so the most recent tap decides which slot receives the image.
     */
    boolean isUpPhoto;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_mine_activity_real_name);
        // Injection must come before initFormData, which uses netApi and dataCache immediately.
        DaggerRealNameComponent.builder()
                .appComponent(MyApplication.getAppComponent())
                .mineNetModule(new MineNetModule())
                .build()
                .inject(this);

        // Created before any click can reach the camera or album paths. onActivityResult also
        // relies on it being set.
        mAvatarUtil = new AvatarUtil(this);
        initFormData();
    }

    @Override
    public void daggerInit() {

    }

    @Override
    public void titleInit() {
        titlebarSetLeftFinish();
        titlebarView.setTitle("实名认证");
    }

    @OnClick(R2.id.iv_idcard_up)
    public void getUpIdcardPhoto() {
        isUpPhoto = true;
        // Item 0 opens the camera and item 1 the album. Item 2 falls to default, so choosing it
        // only closes the dialog.
        new MaterialDialog.Builder(this)
                .items("拍照", "相册", "取消")
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        switch (which) {
                            case 0:
                                getPhotoFromCamera();
                                break;
                            case 1:
                                getPhotoFromAlbum();
                                break;

                            default:
                                break;
                        }

                    }
                })
                .show();
    }


    @OnClick(R2.id.iv_idcard_down)
    public void getDownIdcardPhoto() {
        // Only the flag differs from the front-photo handler, and it steers where the picked image
        // ends up.
        isUpPhoto = false;
        new MaterialDialog.Builder(this)
                .items("拍照", "相册", "取消")
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        switch (which) {
                            case 0:
                                getPhotoFromCamera();
                                break;
                            case 1:
                                getPhotoFromAlbum();
                                break;

                            default:
                                break;
                        }

                    }
                })
                .show();
    }

    @SuppressLint("CheckResult")
    private void getPhotoFromCamera() {
        // RxPermissions emits a single Boolean that is true only if both permissions are granted.
        // Any denial shows the toast and the camera is not opened.
        new RxPermissions(this).request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                if (granted) {
                    mAvatarUtil.Camera();
                } else {
                    // Oups permission denied
                    ToastUtil.toastLong(RealNameActivity.this, "您拒绝了系统授权照相机或读写SD卡权限,请先打开权限。");
                }
            }
        });
    }

    @SuppressLint("CheckResult")
    private void getPhotoFromAlbum() {
        // The album needs both read and write storage access. A denial of either one gives the
        // toast instead.
        new RxPermissions(this).request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                if (granted) {
                    mAvatarUtil.Album();
                } else {
                    // Oups permission denied
                    ToastUtil.toastLong(RealNameActivity.this, "您拒绝了系统授权读写SD卡权限,请先打开权限。");
                }
            }
        });
    }

    private AvatarUtil mAvatarUtil;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result leaves both URIs and previews unchanged. A non-null one replaces the slot
        // chosen by isUpPhoto, overwriting any earlier pick for that side.
        Uri uri = mAvatarUtil.resultWithCropper2(requestCode, resultCode, data);
        if (uri != null) {
            if (isUpPhoto) {
                upUri = uri;
                // The preview decodes the file at uri.getPath(), so the cropper's URI must point
                // to a local file.
                upPhoto.setImageBitmap(BitmapFactory.decodeFile(uri.getPath()));
            } else {
                downUri = uri;
                downPhoto.setImageBitmap(BitmapFactory.decodeFile(uri.getPath()));
            }
            Log.e("TAG", "uri = " + uri.getPath());
        }
    }


    public void initFormData() {
        // This runs at startup to load any earlier submission. Only a response with code 0 is
        // used. Errors fall to RxSubscriber's default handling and leave the form blank and
        // editable.
        netApi.realNameAuth(dataCache.getUser().getOpenid(), dataCache.getUser().getAccesstoken())
                .timeout(10, TimeUnit.SECONDS)
                .retry(2)
                .compose(RxHelper.<RealNameAuthResponse>io_main())
                .subscribe(new RxSubscriber<RealNameAuthResponse>() {
                    @Override
                    public void onNormal(RealNameAuthResponse response) {
                        if (response.getCode() == 0) {
                            fillForm(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    private void fillForm(RealNameAuthResponse realNameAuthResponse) {
        // A null IDCard is read as "nothing submitted yet", so the form stays empty and the submit
        // button stays enabled.
        if (realNameAuthResponse.IDCard == null)
            return;
        realName.setText(realNameAuthResponse.realName);
        idCard.setText(realNameAuthResponse.IDCard);
        Picasso.with(context)
                .load(realNameAuthResponse.image1)
                .error(R.drawable.icon_adult_head)
                .fit()
                .into(upPhoto);
        Picasso.with(context)
                .load(realNameAuthResponse.image2)
                .error(R.drawable.icon_adult_head)
                .fit()
                .into(downPhoto);
        // Status 0 and status 1 each get their own label. Any other status keeps the original
        // label, but the button is still disabled below.
        if (realNameAuthResponse.status == 0) {
            submitBtn.setText("已提交等待审核");
        } else if (realNameAuthResponse.status == 1) {
            submitBtn.setText("已实名认证");
        }
        submitBtn.setEnabled(false);
    }

    @OnClick(R2.id.btn_real_name_submit)
    public void save() {
        if (TextUtils.isEmpty(realName.getText().toString())) {
            ToastUtil.toastLong(this, "姓名不能为空,请输入姓名");
            return;
        }
        // Only length is checked. Any 18 characters pass, such as "12345678901234567X", while 17
        // characters fail with the toast.
        if (TextUtils.isEmpty(idCard.getText().toString()) || idCard.getText().toString().length() != 18) {
            ToastUtil.toastLong(this, "身份证号错误,请输入正确的身份证号");
            return;
        }
        if (upUri == null) {
            ToastUtil.toastLong(this, "请先添加身份证正面照片");
            return;
        }
        if (downUri == null) {
            ToastUtil.toastLong(this, "请先添加身份证反面照片");
            return;
        }

        // Every outcome of the upload, whether success code, other code, or error, dismisses this
        // loading dialog.
        showLoading("实名信息提交中...");

        // The images are read from the cropped files' paths. They are sent as form parts "image1"
        // and "image2" with file names "idcard" and "idcard2".
        byte[] frontImage = BitmapUtils.getByteArrayFromBitmap(upUri.getPath());
        MultipartBody.Part part = MultipartBody.Part.
                createFormData("image1", "idcard", RequestBody.create(MediaType.parse("image/*"), frontImage));


        byte[] backImage = BitmapUtils.getByteArrayFromBitmap(downUri.getPath());
        MultipartBody.Part part2 = MultipartBody.Part.
                createFormData("image2", "idcard2", RequestBody.create(MediaType.parse("image/*"), backImage));


        // openid is passed as a plain String. The token, name and ID number are wrapped as
        // RequestBody text parts with no media type.
        netApi.realNameAuth(dataCache.getUser().getOpenid()
                , RequestBody.create(null, dataCache.getUser().getAccesstoken())
                , RequestBody.create(null, realName.getText().toString())
                , RequestBody.create(null, idCard.getText().toString())
                ,part,part2
        )
                .timeout(10, TimeUnit.SECONDS)
                .retry(2)
                .compose(RxHelper.<BaseResponse>io_main())
                .subscribe(new RxSubscriber<BaseResponse>() {
                    @Override
                    public void onNormal(BaseResponse response) {
                        // Code 0 shows the server's own message; any other code shows a generic
                        // failure text. The button stays enabled in both cases, so the user can
                        // submit again.
                        if(response.getCode() == 0){
                            dismissLoadingDialog();
                            ToastUtil.toastLong(RealNameActivity.this, response.getMsg());
                        }else{
                            dismissLoadingDialog();
                            ToastUtil.toastLong(RealNameActivity.this, "实名信息提交失败,请重试！");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // This runs only after the 10-second timeout and two retries have all
                        // failed, so up to three uploads may be attempted.
                        super.onError(e);
                        dismissLoadingDialog();
                        ToastUtil.toastLong(RealNameActivity.this, "实名信息提交失败,请重试！");
                    }
                });

    }
}
