/*
 * Base activity that adds each instance to AppManager on create and removes it on destroy, locks
 * the screen to portrait and styles the status bar through ImmersionBar. Its setContentView wraps
 * the given layout under a TitlebarView in a vertical LinearLayout, unless setNotitlbar was called
 * first, and then binds ButterKnife views against that final hierarchy. The first showLoading call
 * creates a LoadingDialog that later calls reuse, and onDestroy dismisses it if it is still
 * showing. Every launch through this activity's startActivity, including Jump2Activity, plays the
 * shared start transition.
 */
package com.lk.baselibrary.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.lk.baselibrary.R;
import com.lk.baselibrary.customview.TitlebarView;
import com.lk.baselibrary.managers.AppManager;
import com.lk.baselibrary.utils.LogUtil;
import com.lk.baselibrary.utils.StatusBarUtil;
import com.lk.baselibrary.utils.dialog.LoadingDialog;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Log tag used for the creation message in onCreate.
     */
    protected String Tag = "watch";
    /**
     * Set to this in onCreate, so it is null only before onCreate runs.
     */
    protected Context context;
    protected TitlebarView titlebarView;
    //加载框
    protected LoadingDialog loadingDialog;

    /**
     * Read only inside setContentView, so setNotitlbar has an effect only when called before
     * setContentView.
     */
    private boolean hastitle = true;//是否自定义titlebar

    /**
     * Values for the type argument of setStatusColor; any other value falls through to its default
     * branch.
     */
    public static final int APP_COLOR = 0;
    public static final int APP_LIGHT_COLOR = 1;
    public static final int APP_COLOR_OTHER = 2;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.i(Tag,"Activity: " + this.getClass().getSimpleName());
        AppManager.addActivity(this);
        context = this;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);   //禁止横屏

        // Runs in onCreate, before the subclass sets its content, so the white status bar and dark
        // icons apply to whichever layout follows.
        ImmersionBar.with(this)
                .statusBarColor(R.color.ThemeWhite)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .init();


    }

    @Override
    public void setContentView(@LayoutRes int layoutId) {
        // The layout is first set as plain content; when a title bar is wanted, the block below
        // replaces it with a wrapped copy, so the layout is inflated twice in that case.
        super.setContentView(layoutId);
        if (hastitle){
            LinearLayout topLayout = new LinearLayout(this);
            topLayout.setOrientation(LinearLayout.VERTICAL);
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            ViewGroup.LayoutParams topParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            titlebarView = new TitlebarView(this);
            topLayout.addView(titlebarView, topParams);

            LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // A null root discards the layout's own root layout params, and contentParams (match
            // parent both ways) are used in their place.
            View zhengwenView = inflater.inflate(layoutId, null);
            topLayout.addView(zhengwenView,contentParams);
            // Resolves to the View overload, not this int override, so there is no recursion and
            // the wrapper becomes the content view.
            setContentView(topLayout);
        }

        // Bound after the final content is set, so annotated fields point into the wrapped copy
        // rather than the first inflation.
        ButterKnife.bind(this);
    }


    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // getIdentifier returns 0 when the platform has no such dimension, which leaves the result
        // at 0 pixels.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen",
                "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }



    public void setNotitlbar(){
        hastitle = false;
    }



    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog does not outlive its window.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
        /// 从管理器移除该节点
        AppManager.pop(this);
    }


    /**
     * titlebar点击左边，finish
     */
    protected void titlebarSetLeftFinish(){
        // Needs titlebarView, which exists only after setContentView ran with the title bar
        // enabled; otherwise this throws a NullPointerException.
        titlebarView.setBtnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }



    protected void finishDelay(){
        // The Handler binds to the calling thread's Looper, so call this from the main thread;
        // finish runs 500 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        },500);
    }



    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Applied right after the launch so the new activity enters with the shared start
        // animations.
        overridePendingTransition(R.anim.activity_start_in, R.anim.activity_start_out);
    }





    /**
     * 跳转到其他Activity（不带参）
     * @param targerActivityClass
     */
    public void Jump2Activity(Class targerActivityClass){
        Intent intent = new Intent(this, targerActivityClass);
        // context is this activity, so the call goes through the startActivity override above and
        // gets the transition.
        context.startActivity(intent);
    }



    /**
     * 显示主线程加载框
     * @param text
     */
    protected void showLoading(String text) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.setText(text);
        // Skipped while finishing so no dialog is attached to a window that is being torn down;
        // the text is still updated.
        if (!isFinishing())
            loadingDialog.show();
    }

    /**
     * 取消加载框
     */
    protected void dismissLoadingDialog() {
        if (loadingDialog == null) {
            return;
        }
        // While finishing this returns early, which leaves a visible dialog for onDestroy to
        // dismiss.
        if (isFinishing()) {
            return;
        }
        if (loadingDialog.isShowing()){
            loadingDialog.dismiss();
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


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    public void setStatusColor(int statuscolor, int type) {
        // APP_COLOR and APP_COLOR_OTHER act the same; a type of 3, for example, hits default,
        // which ignores statuscolor and makes only the status bar immersive.
        switch (type) {
            case APP_COLOR:
                StatusBarUtil.setColorNoTranslucent(BaseActivity.this, statuscolor);
                break;
            case APP_LIGHT_COLOR:
                StatusBarUtil.setColorNoTranslucent(BaseActivity.this, statuscolor);
                // setSystemUiVisibility replaces the whole flag set, so any other system UI flags
                // are cleared here.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                break;
            case APP_COLOR_OTHER:
                StatusBarUtil.setColorNoTranslucent(BaseActivity.this, statuscolor);
                break;
            default:
                StatusBarUtil.immersiveOnlyStatus(BaseActivity.this);
                break;
        }
    }
}
