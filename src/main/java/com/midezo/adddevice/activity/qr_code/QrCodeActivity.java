/*
 * Scans a QR code with a camera capture fragment, or takes an IMEI typed into a dialog, and passes
 * the text to the presenter, which then drives this activity through the view callbacks below.
 * onCreate reads the intent extras, injects the presenter, builds the layout and scanner, then
 * asks for camera permission. The permission result sets canScan, which decides whether the
 * delayed rescan posted by reScan goes ahead. In GETIMEI mode the manual-input button is hidden
 * and getImeiSuccess hands the IMEI back as the activity result instead of adding a device.
 */
package com.midezo.adddevice.activity.qr_code;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.king.zxing.CameraScan;
import com.midezo.adddevice.R;
import com.midezo.adddevice.base.dagger.ActivityModule;
import com.midezo.adddevice.base.dagger.BaseModule;
import com.midezo.adddevice.base.mvp.BasePresenterActivity;
import com.syronix.iot.watch.utils.RxPermissionUtils;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.customview.FilletButton;
import com.lk.baselibrary.managers.AppManager;
import com.lk.baselibrary.utils.LogUtil;
import com.lk.baselibrary.utils.StatusBarUtil;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

public class QrCodeActivity extends BasePresenterActivity<QrCodePresenter>
        implements QrCodeContract.IView, View.OnClickListener {

    private CaptureFragment captureFragment;
    private MaterialDialog mProgressDialog;
    private int type;

    @BindView(R.id.qrcode_btn_input_imei)
    FilletButton btnInputImei;
    @BindView(R.id.qrcode_ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_qr_code_title)
    TextView tv_title;
    @BindView(R.id.tv_qr_code_right)
    TextView tv_codeRight;
    @BindView(R.id.rl_qr_titlebar)
    RelativeLayout rlQrTitle;

    private MaterialDialog mInputDialog;

    /**
     * Taken from the "fromLogin" extra; when true the title bar is switched to a white style and
     * the flag is forwarded to the web page opened by lostCode.
     */
    private boolean isFromLogin = false;

    /**
     * Stays false until the camera permission callback reports a grant; Myhandler restarts
     * scanning only while it is true.
     */
    private boolean canScan = false;

    private Myhandler myhandler;

    /**
     * Message 1 is posted by reScan with a one second delay; the scanner is restarted only if
     * camera permission was granted, so a refusal stops further rescans.
     */
    private class Myhandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1 && canScan) {
                newCaptureFragment.reScan();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isFromLogin = getIntent().getBooleanExtra("fromLogin", false);
        if (isFromLogin) {
            StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.white));
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // 刘海部分适配
        setGoogleNotch();

        // Passed to the presenter through setType inside initView, so it must be read before
        // initView runs.
        type = getIntent().getIntExtra("type", 0);
        LogUtil.d("qrType", type + "");
        // Injection has to happen before initView, because initView calls mPresenter.setType and
        // would find no presenter otherwise.
        DaggerQrCodeComponent
                .builder()
                .activityModule(new ActivityModule(this, this))
                .baseModule(new BaseModule())
                .appComponent(MyApplication.getAppComponent())
                .build()
                .inject(this);

        myhandler = new Myhandler();
        // initView sets the content view, so the view fields recoloured and hidden below are used
        // only after it.
        initView();
        requestPermission();

        if (isFromLogin) {
            rlQrTitle.setBackgroundResource(R.color.white);
            tv_title.setTextColor(getResources().getColor(R.color.c_131313));
            ibBack.setImageResource(R.drawable.icon_black_return);
            tv_codeRight.setTextColor(getResources().getColor(R.color.c_131313));
        }
        // When true, the manual IMEI button is hidden and both scan callbacks pass this flag to
        // the presenter, which then reports through getImeiSuccess.
        onlyGetImei = getIntent().getBooleanExtra("GETIMEI", false);
        if (onlyGetImei) {
            btnInputImei.setVisibility(View.GONE);
            tv_title.setText(R.string.scan_imei);

        }

    }

    /**
     * 加载画面全屏适配刘海
     */
    private void setGoogleNotch() {
        // Display cutout settings exist from API level 28; short-edges mode lets the full-screen
        // scanner extend into the notch area.
        if (Build.VERSION.SDK_INT >= 28) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
    }

    /**
     * 请求摄像机权限
     */
    private void requestPermission() {
        // The listener receives whether the camera was granted; on refusal an explanatory dialog
        // is shown and canScan stays false.
        RxPermissionUtils.requestCameraPermission(this, new RxPermissionUtils.OnPermisstionRejectListener() {
            @Override
            public void onPermissionReject(boolean isAlow) {
                canScan = isAlow;
                if (!isAlow) {
                    RxPermissionUtils.showInfoDialog(QrCodeActivity.this, null);
                }
            }
        });

    }

    private void initView() {
        setNotitlbar();
        setContentView(R.layout.activity_qr_code);
        // The back button routes through onClick, which simply calls onBackPressed.
        ibBack.setOnClickListener(this::onClick);

        // 配置扫码
        newCaptureFragment = com.king.zxing.CaptureFragment.newInstance();
        // The fragment is placed into frame_qr_code; the result callback is set right after,
        // before the fragment starts delivering scans.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_qr_code, newCaptureFragment).commit();

        newCaptureFragment.setOnScanResultCallback(onScanResultCallback);

        mPresenter.setType(type, this);

    }

    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            mPresenter.onAnalyzeSuccess(mBitmap, result, onlyGetImei);
            LogUtil.i("qrResult", "qr_result:" + result);
        }

        @Override
        public void onAnalyzeFailed() {
            LogUtil.d("qrResult", "扫码失败");
            reScan();
        }
    };
    /**
     * Decoded text is sent with no bitmap, together with the current onlyGetImei flag.
     */
    CameraScan.OnScanResultCallback onScanResultCallback = result -> {
        mPresenter.onAnalyzeSuccess(null, result.getText(), this.onlyGetImei);
        return false;
    };
    private com.king.zxing.CaptureFragment newCaptureFragment;
    private boolean onlyGetImei = false;

    /**
     * Each return to the foreground restarts the camera and resumes analysis.
     */
    @Override
    protected void onResume() {
        super.onResume();
        newCaptureFragment.startCamera();
        newCaptureFragment.reScan();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The flashlight is switched off whenever the activity leaves the foreground.
        newCaptureFragment.closeFlashlight();
    }

    @Override
    public int getTitleText() {
        return R.string.title_qrcode;
    }

    @OnClick(R.id.qrcode_btn_input_imei)
    void input() {
        // Disabled so repeated taps cannot reopen the dialog; the input dialog's dismiss listener
        // enables it again.
        btnInputImei.setClickable(false);
        showInputDialog();
    }

    @OnClick(R.id.tv_qr_code_right)
    void lostCode() {
        Intent intent = new Intent();
        // Opens a web page by class name with WEBTYPE 4, passing the login flag so that page can
        // match the calling style.
        intent.setClassName(this, "com.dorrelix.mine.function.web.WebActivity");
        intent.putExtra("isFromLogin", isFromLogin);
        intent.putExtra("WEBTYPE", 4);
        startActivity(intent);
    }

    @Override
    public void showProgress() {
        // A new dialog is built on every call; its dismiss listener calls mPresenter.cancel, so
        // dismissing it through hideProgress also cancels the presenter's work.
        mProgressDialog = new MaterialDialog.Builder(this)
                .content("正在添加...")
                .progress(true, 0)
                .progressIndeterminateStyle(false)
                .build();
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mPresenter.cancel();
            }
        });
        mProgressDialog.show();
    }

    @Override
    public void showInputDialog() {
        // Built once and reused; inputRange caps the entry at 15 characters and the callback hands
        // the typed text to handleInputImei.
        if (mInputDialog == null) {
            mInputDialog = new MaterialDialog.Builder(this)
                    .title("手动输入IMEI/MEID")
                    .inputRange(0, 15)
                    .input("请输入设备的IMEI/MEID", null, false, new MaterialDialog.InputCallback() {
                        @Override
                        public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                            LogUtil.e("url : " + input.toString());
                            mPresenter.handleInputImei(input.toString());
                        }
                    })
                    .inputType(InputType.TYPE_CLASS_TEXT)
                    .positiveText("确定")
                    .negativeText("取消")
                    .build();
            // Touching outside closes the dialog, which fires the dismiss listener and makes the
            // input button clickable again.
            mInputDialog.setCanceledOnTouchOutside(true);
            mInputDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    btnInputImei.setClickable(true);
                }
            });
            mInputDialog.show();
        } else {
            if (!mInputDialog.isShowing()) {
                mInputDialog.show();
            }
        }
    }


    @Override
    public void reScan() {
        LogUtil.d("reScan", "再次扫描SCAN");
        // Posts message 1 after 1000 ms instead of restarting at once; each call queues one more
        // message.
        myhandler.sendEmptyMessageDelayed(1, 1000);
    }

    @Override
    public void getImeiSuccess(String imei) {//返回imei
        Intent intent = new Intent();
        // Result intent names WXEntryActivity in this package and carries the IMEI; RESULT_OK plus
        // finish returns it to the caller.
        intent.setClassName(getPackageName(), getPackageName() + ".wxapi.WXEntryActivity");
        intent.putExtra("imei", imei);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Finishes and drops this activity from AppManager; onDestroy does the same again when the
     * activity is destroyed.
     */
    @Override
    public void CloseActivity() {
        this.finish();
        AppManager.removeActivity(this);
        LogUtil.e("====CloseActivity====");
    }

    @Override
    public void hideProgress() {
        if (mProgressDialog != null) {
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void titlebarSetLeftFinish() {
        titlebarView.setBtnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void JumpRelationShip() {
    }

    @Override
    public void onClick(View v) {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Pending rescan messages are removed so the handler does not touch the scanner after
        // destruction.
        myhandler.removeCallbacksAndMessages(null);
        finish();
        AppManager.removeActivity(this);
        super.onDestroy();
    }
}
