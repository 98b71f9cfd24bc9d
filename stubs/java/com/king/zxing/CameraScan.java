package com.king.zxing;

import com.google.zxing.Result;

/**
 * Stand-in for ZXingLite's CameraScan (its camera libraries are not served): only the result
 * callback the scanning screen registers.
 */
public interface CameraScan {

    interface OnScanResultCallback {
        /** Returns true when the callback handled the result itself. */
        boolean onScanResultCallback(Result result);
    }
}
