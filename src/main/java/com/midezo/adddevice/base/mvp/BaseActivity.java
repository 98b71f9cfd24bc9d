/*
 * Provides the shared base for screens: it registers each activity with AppManager on create and
 * removes it on destroy, locks orientation to portrait, and implements the IBaseView navigation
 * and toast calls. Calling setContentView with a layout id wraps that layout under a TitlebarView
 * inside a vertical LinearLayout, unless setNotitlbar ran first. It then binds ButterKnife and
 * styles the status bar. The title bar gets the subclass's getTitleText value and a back button
 * that finishes the activity. A single LoadingDialog is created on first use, reused by the
 * showLoading overloads, and dismissed before the activity is destroyed.
 */
package com.midezo.adddevice.base.mvp;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.midezo.adddevice.R;
import com.midezo.deviceinfo.utils.ToastUtil;
import com.lk.baselibrary.customview.TitlebarView;
import com.lk.baselibrary.managers.AppManager;
import com.lk.baselibrary.utils.LogUtil;
import com.lk.baselibrary.utils.dialog.LoadingDialog;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public abstract class BaseActivity extends RxAppCompatActivity implements IBaseView {
    /**
     * Log tag used when onCreate logs the concrete subclass name.
     */
    protected String Tag = "watch";
    protected TitlebarView titlebarView;
    protected Context context;
    /**
     * Read only inside setContentView(int), so setNotitlbar has to be called before that call to
     * have any effect.
     */
    private boolean hastitle = true;
    /**
     * Null until the first showLoading call; every later call reuses the same instance.
     */
    protected LoadingDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.i(Tag, "Activity: " + getClass().getSimpleName());
        // Registers this screen with AppManager; onDestroy removes it again with AppManager.pop.
        AppManager.addActivity(this);
        context = this;
        // Every subclass is forced into portrait orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // The super call installs the raw layout first; when a title bar is wanted, the wrapper
        // built below replaces it as the content view.
        super.setContentView(layoutResID);
        if (hastitle) {
            LinearLayout mainllView = new LinearLayout(this);
            mainllView.setOrientation(LinearLayout.VERTICAL);
            LayoutInflater linflater = (LayoutInflater) this
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Created only on this branch, so titlebarView stays null for screens that called
            // setNotitlbar.
            titlebarView = new TitlebarView(this);
            mainllView.addView(titlebarView, params);

            // Inflating with a null root drops the layout root's own layout params; the
            // MATCH_PARENT params given to addView decide its size instead.
            View inflate = linflater.inflate(layoutResID, null);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mainllView.addView(inflate, layoutParams);
            // This is the View overload, not the int override above, so the call does not recurse.
            setContentView(mainllView);

        }
        // Binding happens after the final content view is set, so ButterKnife looks up views in
        // the wrapped hierarchy.
        ButterKnife.bind(this);
        initTitleBar();
    }

    private void initTitleBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.ThemeWhite)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .init();

        // Skipped when there is no title bar, so screens without one get neither a title nor a
        // back handler.
        if (null != titlebarView) {
            titlebarView.setTitle(getTitleText());
            titlebarSetLeftFinish();
        }
    }

    /**
     * 无标题栏
     */
    public void setNotitlbar() {
        this.hastitle = false;
    }

    @Override
    protected void onDestroy() {
        // Dismisses a dialog that is still showing before the window goes away, which avoids
        // Android's leaked-window error.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
        AppManager.pop(this);
    }

    protected void titlebarSetLeftFinish() {
        // The left title-bar button closes the screen; a subclass can override this method to
        // change what back does.
        titlebarView.setBtnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseActivity.this.finish();
            }
        });
    }

    protected void finishDelay() {
        // The Handler binds to the calling thread's Looper, so this must run on a thread that has
        // one, such as the main thread; the finish happens 500 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                BaseActivity.this.finish();
            }
        }, 500);
    }

    /**
     * 启动Activity时播放自定义动画
     **/
    @Override
    public void startActivity(Intent intent) {
        // jump2activity, jump2activityWithData and any direct startActivity call all pass through
        // here, so each one plays the same enter and exit animations.
        super.startActivity(intent);
        overridePendingTransition(com.lk.baselibrary.R.anim.activity_start_in,
                com.lk.baselibrary.R.anim.activity_start_out);
    }

    @Override
    public void showShortToast(String msg) {
        ToastUtil.showShortToast(msg);
    }

    @Override
    public void showLongToast(String resId) {
        ToastUtil.showLongToast(resId);
    }

    @Override
    public void jump2activity(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void jump2activityWithData(String key, Parcelable value, Class targetActivity) {
        // Builds an explicit intent that carries a single Parcelable extra under the given key.
        Intent intent = new Intent(this, targetActivity);
        intent.putExtra(key,value);
        startActivity(intent);

    }

    @Override
    public void jump2activity(Class targetActivity) {
        Intent intent = new Intent(this, targetActivity);
        startActivity(intent);
    }

    /**
     * 显示进度对话框
     *
     * @param text
     */
    protected void showLoading(int text) {
        // Lazily creates the dialog; the String overload below follows the same path.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.setText(text);
        loadingDialog.show();

    }
    protected void showLoading(String text) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.setText(text);
        loadingDialog.show();

    }


    /***
     * 取消加载进度dialog
     */

    protected void dismissLoadingDialog() {
        // Covers the case where showLoading was never called.
        if (loadingDialog == null) return;

        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Overload that takes a string resource id, unlike the IBaseView method, which takes a String
     * message.
     */
    protected void showLongToast(int resId){
        ToastUtil.showLongToast(resId);
    };

    /**
     * Supplies the title-bar text; it is read once, in initTitleBar, right after the content view
     * is set.
     */
    public abstract int getTitleText();


}
