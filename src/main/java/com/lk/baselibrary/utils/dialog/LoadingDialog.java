/*
 * Loading dialog on R.layout.loading. Its message view tv is bound in BaseDialog's constructor, so
 * both setText methods work once construction has finished. setText(int) takes a string resource
 * ID.
 */
package com.lk.baselibrary.utils.dialog;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import butterknife.BindView;

import com.lk.baselibrary.R;
import com.lk.baselibrary.R2;

public class LoadingDialog extends BaseDialog {


    @BindView(R2.id.tv)
    TextView tv;

    public LoadingDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected
    @LayoutRes
    int getResID() {
        // Read by the BaseDialog constructor before this class's constructor body runs.
        return R.layout.loading;
    }


    public void setText(String text) {
        tv.setText(text);
    }

    public void setText(int textRes) {
        tv.setText(textRes);
    }


}
