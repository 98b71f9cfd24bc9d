/*
 * Hosts a zxing CaptureFragment inside fl_hesuan_scan and waits for its analyze callback. The
 * first successful decode is sent back to the caller as a RESULT_OK intent and the screen closes,
 * while a failed decode only writes a log line and the fragment keeps scanning.
 */
package com.midezo.deviceinfo.activity.hesuan_code.qrcode;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.base.mvp.BaseActivity;
import com.lk.baselibrary.utils.LogUtil;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

/**
 * 扫描核酸码：识别到二维码后把内容放在 "hscode" 里返回给 HesuanActivity。
 */
public class QrCodeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hesuan_qr_code);
        CaptureFragment captureFragment = new CaptureFragment();
        // The callback is set before the commit below, so the fragment already has it when it
        // starts decoding frames.
        captureFragment.setAnalyzeCallback(new CodeUtils.AnalyzeCallback() {
            @Override
            public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                setResult(RESULT_OK, new Intent().putExtra("hscode", result));
                finish();
            }

            @Override
            public void onAnalyzeFailed() {
                // 没有识别到二维码，继续扫描
                LogUtil.d("hscode", "扫码失败");
            }
        });
        // replace() rather than add() keeps a single scanner in the container even when onCreate
        // runs again after the activity is re-created.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_hesuan_scan, captureFragment).commit();
    }

    @Override
    public int getTitleText() {
        return R.string.hesuan_scan_title;
    }
}
