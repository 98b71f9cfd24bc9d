/*
 * Shows a code as a QR image and lets the user replace it. On create it builds its component,
 * injects the presenter and asks it for the stored code, which comes back through showHesuanCode.
 * Tapping the add area opens a popup: one choice starts QrCodeActivity for request 200, the other
 * picks an image through AvatarUtil. onActivityResult keeps the new text in mHscode and redraws
 * the image, and submit passes mHscode to the presenter's save.
 */
package com.midezo.deviceinfo.activity.hesuan_code;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.activity.hesuan_code.qrcode.QrCodeActivity;
import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.midezo.deviceinfo.base.mvp.BasePresenterActivity;
import com.dorrelix.mine.utils.AvatarUtil;
import com.midezo.deviceinfo.utils.DisplayUtil;
import com.midezo.deviceinfo.utils.PopupWindowUtils;
import com.midezo.deviceinfo.utils.ToastUtil;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.utils.LogUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.uuzuche.lib_zxing.QRCodeParseUtils;
import com.uuzuche.lib_zxing.activity.CodeUtils;

public class HesuanActivity extends BasePresenterActivity<HesuanCodePresenter> implements HesuanCodeContract.IView{


    private RoundedImageView mImageView;
    /**
     * Holds the code from the scanner or the album decode; it stays null until one of them runs,
     * and showHesuanCode does not set it.
     */
    private String mHscode;

    private AvatarUtil mAvatarUtil;
    private Uri uri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hesuan);

        // Must run before anything touches mPresenter, which stays null until inject fills it.
        DaggerHesuanCodeComponent.builder()
                .activityModule(new ActivityModule(this,this))
                .appComponent(MyApplication.getAppComponent())
                .baseModule(new BaseModule())
                .build()
                .inject(this);

        mImageView = (RoundedImageView) findViewById(R.id.iv_hs_code);

        findViewById(R.id.fl_add_layout).setOnClickListener(v -> showDialog());

        findViewById(R.id.btn_hscode_submit).setOnClickListener(v -> submit());

        mPresenter.queryHesuanCode();

        // Used only by selectFromAlbum and onActivityResult, both of which run after onCreate
        // returns.
        mAvatarUtil = new AvatarUtil(this);
    }

    private void submit() {
        // A null or empty code sends no request and shows a long toast instead.
        if (!TextUtils.isEmpty(mHscode)){
            mPresenter.save(mHscode);
        }else {
            ToastUtil.showLongToast("您还没有获取核酸码信息，请先获取。");
        }
    }

    private void showDialog() {
        PopupWindowUtils popupWindowUtils;
        // Popup index 1 opens the scanner and 2 opens the album; any other index does nothing.
        popupWindowUtils = new PopupWindowUtils(this, index -> {
            if (index==1){
                selectHesuanCode();
            }else if (index == 2){
                selectFromAlbum();
            }
        });
        popupWindowUtils.showPopWin2(R.layout.activity_equipment_data);
    }

    /**
     * 手动获取核酸码
     */
    private void selectHesuanCode(){
        // The Handler binds to the calling thread's looper, here the main thread, and starts the
        // scanner 50 ms later rather than inside the popup callback.
        Handler h = new Handler();
        h.postDelayed(() -> startActivityForResult(new Intent(HesuanActivity.this, QrCodeActivity.class),200),50);
    }

    /**
     * 从相册中选择
     */
    private void selectFromAlbum() {
        mAvatarUtil.Album();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 200 is the scanner result; its "hscode" extra becomes the current code and is
        // drawn as a 250 dp square QR image.
        if (resultCode == RESULT_OK && requestCode ==200){
            mHscode = data.getStringExtra("hscode");
            mImageView.setImageBitmap(CodeUtils.createImage(mHscode, DisplayUtil.dip2px(this,250), DisplayUtil.dip2px(this,250), null));
        }

        // Codes 10, 20 and 203 go to AvatarUtil, which returns a Uri only when an image is ready;
        // 200 is not among them, so at most one branch handles a given result.
        if (requestCode == 10 || requestCode == 20 || requestCode == 203) {
                uri = mAvatarUtil.resultWithCropper2(requestCode, resultCode, data);
                if (uri != null) {
                    // Decodes synchronously on the main thread from the file path. The result
                    // replaces mHscode even when decoding fails, so a failed decode also makes
                    // submit refuse.
                    mHscode = QRCodeParseUtils.syncDecodeQRCode(uri.getPath());

                    if (!TextUtils.isEmpty(mHscode)){
                        mImageView.setImageBitmap(CodeUtils.createImage(mHscode, DisplayUtil.dip2px(this,250), DisplayUtil.dip2px(this,250), null));
                    }else {
                        ToastUtil.showLongToast("核酸码信息获取失败，请重新获取！");
                    }
                    LogUtil.e("hscode="+mHscode);
                }
            }

    }

    @Override
    public int getTitleText() {
        return R.string.hesuan_code;
    }

    @Override
    public void saveSuccess() {

    }

    @Override
    public void showHesuanCode(String hsCode) {
        // An empty code is ignored, so the image view keeps what it already shows.
        if (TextUtils.isEmpty(hsCode))return;

        mImageView.setImageBitmap(CodeUtils.createImage(hsCode, DisplayUtil.dip2px(this,250), DisplayUtil.dip2px(this,250), null));

    }

    @Override
    public void saveFail(String msg) {

    }
}
