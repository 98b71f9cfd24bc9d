/*
 * Dialog on view_permission_dialog that shows the str_permission text, filled with app_name2 and
 * rendered as HTML, and reports taps on btn_agree_ok through Callback. Views and the click handler
 * are bound in BaseDialog's constructor, so the text can be set right after super(context).
 * sureEvent does not dismiss the dialog, and BaseDialog blocks back and outside touches.
 */
package com.lk.baselibrary.utils.dialog;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.lk.baselibrary.R;
import com.lk.baselibrary.R2;
import com.lk.baselibrary.customview.FilletButton;

public class PermissionDeticalDialog extends BaseDialog {
    @BindView(R2.id.tv_permission_content)
    TextView tvPermissionContent;

    private Callback mCallback;
    @BindView(R2.id.btn_agree_ok)
    FilletButton btnArgeeOk;

    public PermissionDeticalDialog(@NonNull Context context) {
        super(context);
        if (tvPermissionContent != null) {
            // Html.fromHtml(String, int) exists from API 24 (N) on. Older releases use the
            // single-argument form instead.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //针对7.0以上系统
                tvPermissionContent.setText(Html.fromHtml(context.getResources().getString(R.string.str_permission, context.getResources().getString(R.string.app_name2)), Html.FROM_HTML_MODE_LEGACY));
            } else {
                tvPermissionContent.setText(Html.fromHtml(context.getResources().getString(R.string.str_permission, context.getResources().getString(R.string.app_name2))));
            }
        }
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }


    @Override
    protected
    @LayoutRes
    int getResID() {
        return R.layout.view_permission_dialog;
    }

    @OnClick(R2.id.btn_agree_ok)
    void sureEvent() {
        // With no callback set, the tap is ignored. setCallback may be called at any time before
        // the tap.
        if (mCallback != null)
            mCallback.sure();
    }


    public interface Callback {
        void sure();
    }
}
