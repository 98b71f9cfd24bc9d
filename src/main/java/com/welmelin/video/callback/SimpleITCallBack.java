/*
 * A no-op ITCallBack that ignores both outcomes, for callers that need neither.
 */
package com.welmelin.video.callback;

//不关心结果时用的空回调
public class SimpleITCallBack implements ITCallBack {
    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(int code, String msg) {
    }
}
