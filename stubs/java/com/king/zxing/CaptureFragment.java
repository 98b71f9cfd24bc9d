package com.king.zxing;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

/**
 * Stand-in for ZXingLite's CaptureFragment, the camera scanner (a device: no camera here). The
 * camera's picture is whatever image is held up to it through {@link #onFrame(Bitmap)}; while a
 * scan is armed (startCamera or reScan) each frame is decoded by com.google.zxing:core and the
 * first code found goes to the registered callback, which ends that scan.
 */
public class CaptureFragment extends Fragment {
    private CameraScan.OnScanResultCallback callback;
    private boolean cameraOn;
    private boolean scanning;

    public static CaptureFragment newInstance() {
        return new CaptureFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    public void setOnScanResultCallback(CameraScan.OnScanResultCallback callback) {
        this.callback = callback;
    }

    public void startCamera() {
        cameraOn = true;
        scanning = true;
    }

    public void reScan() {
        scanning = cameraOn;
    }

    public void closeFlashlight() {
    }

    /** The camera sees this image: decodes it when a scan is armed; true when a code was read. */
    public boolean onFrame(Bitmap frame) {
        if (!scanning || callback == null) return false;
        int w = frame.getWidth(), h = frame.getHeight();
        int[] pixels = new int[w * h];
        frame.getPixels(pixels, 0, w, 0, 0, w, h);
        Result result;
        try {
            result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))));
        } catch (Exception e) {
            return false;
        }
        scanning = false;
        callback.onScanResultCallback(result);
        return true;
    }
}
