/*
 * Base class for layout-driven dialogs. The constructor inflates the layout from getResID(),
 * installs it, binds annotated views and clicks with ButterKnife, sets the width, and blocks
 * outside touches and the back key. show() adds a scale-in animation. Because all of this runs in
 * the superclass constructor, subclass overrides run before subclass fields are initialized, and
 * bound fields must have no initializers, or the initializers would overwrite the binding.
 */
package com.lk.baselibrary.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import com.github.florent37.viewanimator.ViewAnimator;
import com.lk.baselibrary.R;
import com.lk.baselibrary.utils.ScreenUtil;

public abstract class BaseDialog extends Dialog {
    protected final View mBaseView;
    protected Context mContext;


    public BaseDialog(@NonNull Context context) {
        super(context, R.style.dialog);

        // getResID() is called here, before the subclass constructor body runs, so it must not
        // rely on subclass instance state.
        mBaseView = LayoutInflater.from(context).inflate(getResID(), null);
        setContentView(mBaseView);
        // mContext must be set before setPositionAndWidth(), which reads it.
        mContext = context;
        ButterKnife.bind(this);
        // setCanClose() allows cancelling, but the lines after it turn off outside touches and
        // consume back. As a result, only a dismiss or cancel call closes the dialog.
        setCanClose();
        setPositionAndWidth();
        setCanceledOnTouchOutside(false);
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK)
                    return true;
                return false;
            }
        });
    }

    protected abstract
    @LayoutRes
    int getResID();

    private void setCanClose() {
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }


    protected void setPositionAndWidth() {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        int width = ScreenUtil.getPhoneWidth(mContext);
        // Width is 65% of the phone width, truncated; for example, 1080 px gives 702.
        attributes.width = (int) (width*0.65);
    }

    public void startAnim(){

        ViewAnimator.animate(mBaseView)
                .scale(0.000f,1f)
                .duration(400)
      .start();

    }

    @Override
    public void show() {
        // The animation starts after super.show(), when mBaseView is attached, and scales it from
        // 0 to full size over 400 ms.
        super.show();
        startAnim();
    }
}
