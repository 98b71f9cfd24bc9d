/*
 * Base for the app's screens. Each screen gets portrait orientation, an optional title bar above
 * its layout, status-bar styling, view binding, a shared loading dialog, and helpers for toasts
 * and for starting other screens. setContentView wraps the layout in a vertical LinearLayout under
 * a TitlebarView, then binds views and sets up the bars, so setNotitlbar and setNotImmersionBar
 * only take effect if called before setContentView. Each instance registers with AppManager in
 * onCreate and is removed in onDestroy.
 */
package com.midezo.deviceinfo.base.mvp;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.utils.ToastUtil;
import com.lk.baselibrary.customview.TitlebarView;
import com.lk.baselibrary.managers.AppManager;
import com.lk.baselibrary.utils.dialog.LoadingDialog;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public abstract class BaseActivity extends RxAppCompatActivity implements IBaseView {

    protected String   Tag                = "watch";
    private   boolean  hastitle           = true;
    private   boolean  setImmersionBar    = true;
    protected LoadingDialog loadingDialog;
    protected TitlebarView  titlebarView;
    protected Context  context;
    /**
     * Runs the delayed tasks posted by finishDelay and dismissLoadingDialog.
     */
    private   Handler  mMainHandler       = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(Tag, "Activity: " + getClass().getSimpleName());
        AppManager.addActivity(this);
        context = this;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // The layout is first set directly; when a title bar is wanted, it is inflated again below
        // and that copy replaces this first content.
        super.setContentView(layoutResID);

        if (hastitle) {
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            LayoutInflater layoutInflater = (LayoutInflater) this
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            ViewGroup.LayoutParams layoutparams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            titlebarView = new TitlebarView(this);
            linearLayout.addView(titlebarView, layoutparams);
            View contentview = layoutInflater.inflate(layoutResID, null);
            linearLayout.addView(contentview, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // This goes to the setContentView(View) overload, which is not overridden here, so it
            // does not recurse into this method.
            setContentView(linearLayout);
        }
        // Binding runs after the final view tree is in place, so annotated fields refer to views
        // in the visible content rather than the discarded first inflation.
        ButterKnife.bind(this);
        initTitleBar();
    }

    private void initTitleBar() {
        if (setImmersionBar) {
            ImmersionBar.with(this).statusBarColor(R.color.ThemeWhite).fitsSystemWindows(true).statusBarDarkFont(true).init();
        }

        if (hastitle) {
            titlebarView.setTitle(getTitleText());
            titlebarSetLeftFinish();
        }
    }


    public void setNotitlbar() {
        hastitle = false;
    }


    public void setNotImmersionBar() {
        setImmersionBar = false;
    }


    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so that it does not outlive its window.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
        // Dropping every pending callback stops a delayed finish or a delayed dialog dismissal
        // from running against a destroyed screen.
        mMainHandler.removeCallbacksAndMessages(null);
        AppManager.pop(this);
    }


    /**
     * 左侧按钮结束自身
     */
    protected void titlebarSetLeftFinish() {
        titlebarView.setBtnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseActivity.this.onBackPressed();
            }
        });
    }


    /**
     * 延迟结束activity
     */
    protected void finishDelay() {
        BaseActivity activity = this;
        // Finishes 500 ms later, unless the screen is destroyed first, because onDestroy clears
        // the handler.
        mMainHandler.postDelayed(() -> activity.finish(), 500l);
    }


    public abstract int getTitleText();


    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // 转场动画
        overridePendingTransition(com.lk.baselibrary.R.anim.activity_start_in, com.lk.baselibrary.R.anim.activity_start_out);
    }


    @Override
    public void showShortToast(String msg) {
        ToastUtil.showShortToast(msg);
    }


    @Override
    public void showLongToast(String msg) {
        ToastUtil.showLongToast(msg);
    }


    @Override
    public void jump2activity(Intent intent) {
        startActivity(intent);
    }


    @Override
    public void jump2activityWithData(String key, Parcelable data, Class clazz) {
        Intent intent = new Intent(this, clazz);
        intent.putExtra(key, data);
        startActivity(intent);
    }


    @Override
    public void jump2activity(Class clazz) {
        startActivity(new Intent(this, clazz));
    }


    @Override
    public void finishSelf() {
        finish();
    }


    @Override
    public void showLoading(int stringId) {
        // A single dialog is created lazily and reused; each call only changes its text and shows
        // it again.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.setText(stringId);
        loadingDialog.show();

        BaseActivity activity = this;
        // The dismiss listener is set on every show, replacing the previous one, and forwards to
        // the overridable onLoadingDialogDismiss.
        loadingDialog.setOnDismissListener(dialog -> activity.onLoadingDialogDismiss());
    }


    /**
     * 加载框消失时的回调
     */
    protected void onLoadingDialogDismiss() {

    }


    /**
     * 销毁loading框
     */
    @Override
    public void dismissLoadingDialog() {
        if (loadingDialog == null) {
            return;
        }
        BaseActivity activity = this;
        // Waits 800 ms before dismissing, and leaves the dialog alone if the screen is finishing
        // by then.
        mMainHandler.postDelayed(() -> {
            if (!activity.isFinishing() && activity.loadingDialog.isShowing()) {
                activity.loadingDialog.dismiss();
            }
        }, 800l);

    }


    /**
     * @param quick 是否快速消失 （没有800ms延迟消失）
     */
    @Override
    public void dismissLoadingDialog(boolean quick) {
        if (loadingDialog == null) {
            return;
        }
        // If the screen is finishing or the dialog is not showing, neither mode does anything.
        if (!isFinishing() && loadingDialog.isShowing()) {
            if (quick) {
                loadingDialog.dismiss();
            } else {
                // The slow path reuses the delayed dismissal, which checks the screen and dialog
                // state again after 800 ms.
                dismissLoadingDialog();
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 点击空白处隐藏软键盘
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the down action hides the keyboard, and the event still goes to the default
        // handling. Because the activity receives only touches no view consumed, tapping empty
        // areas closes the soft keyboard.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            //点击空白部分键盘隐藏
            if (this.getCurrentFocus() != null) {
                if (this.getCurrentFocus().getWindowToken() != null) {
                    //获取InputMethodManager，隐藏软键盘
                    InputMethodManager manager = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
                    manager.hideSoftInputFromWindow(this.getCurrentFocus()
                            .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }


        }
        return super.onTouchEvent(event);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }
}
