package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.uuzuche.lib_zxing.QRCodeParseUtils;

/**
 * Stand-in for lib_zxing's CaptureFragment (the library is not served), with the phone's camera
 * as a device stand-in: the camera sees the picture given to cameraSees (nothing by default), and
 * each time the scanner resumes it decodes that picture with com.google.zxing:core and tells the
 * AnalyzeCallback what it read, or that it read nothing.
 */
public class CaptureFragment extends Fragment {
    private static Bitmap seen;
    private CodeUtils.AnalyzeCallback analyzeCallback;

    /** What the camera is pointed at; null for nothing. */
    public static void cameraSees(Bitmap picture) {
        seen = picture;
    }

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        Bitmap picture = seen;
        if (picture == null || analyzeCallback == null) {
            return;
        }
        String result = QRCodeParseUtils.syncDecodeQRCode(picture);
        if (result != null) {
            analyzeCallback.onAnalyzeSuccess(picture, result);
        } else {
            analyzeCallback.onAnalyzeFailed();
        }
    }
}
