/*
 * Base activity built on RxAppCompatActivity that adds each instance to AppManager on create and
 * pops it on destroy. Most setup happens in setContentView. There the layout is wrapped under a
 * TitlebarView unless setNotitlbar was called first, the status bar is styled through
 * ImmersionBar, ButterKnife binds views, and the subclass hooks daggerInit and titleInit run
 * before notifications are cleared. A subclass must therefore call setContentView for its hooks to
 * run. Other helpers cover a reusable loading dialog, toasts, hiding the keyboard on taps that no
 * view consumed, and several status bar modes.
 */
package com.lk.baselibrary.base;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.R;
import com.lk.baselibrary.customview.TitlebarView;
import com.lk.baselibrary.managers.AppManager;
import com.lk.baselibrary.utils.LogUtil;
import com.lk.baselibrary.utils.SpHelper;
import com.lk.baselibrary.utils.StatusBarUtil;
import com.lk.baselibrary.utils.ToastUtil;
import com.lk.baselibrary.utils.dialog.LoadingDialog;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public abstract class RxBaseActivity extends RxAppCompatActivity {

    /**
     * Log tag used for the creation message in onCreate.
     */
    protected String Tag = "watch";
    protected Context context;
    /**
     * Both this and context are set to this activity in onCreate.
     */
    protected Activity activity;
    protected TitlebarView titlebarView;
    //加载框
    protected LoadingDialog loadingDialog;

    /**
     * Read only inside setContentView, so setNotitlbar must come before that call to drop the
     * title bar.
     */
    private boolean hastitle = true;//是否自定义titlebar

    /**
     * Values for setStatusColor's type argument.
     */
    public static final int APP_COLOR = 0;
    public static final int APP_LIGHT_COLOR = 1;
    public static final int APP_COLOR_OTHER = 2;



    private NotificationManager mNotificationMananger;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.i(Tag,"Activity: " + this.getClass().getSimpleName());
        AppManager.addActivity(this);
        context = this;
        activity = this;
    }



    @Override
    public void setContentView(@LayoutRes int layoutId) {
        // Sets the plain layout first; with a title bar, the block below replaces it with a second
        // inflation wrapped under the bar.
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
            // A null root drops the layout's own root params, so contentParams make it fill the
            // column below the title bar.
            View zhengwenView = inflater.inflate(layoutId, null);
            topLayout.addView(zhengwenView,contentParams);
            // Resolves to the View overload, so this override is not re-entered.
            setContentView(topLayout);
        }
        // Applied after the final content view is set, so the white status bar and fitted system
        // windows act on the wrapped hierarchy.
        ImmersionBar.with(this)
                .statusBarColor(R.color.ThemeWhite)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .init();
        // Order matters: views are bound before daggerInit and titleInit so both hooks can use
        // bound fields and titlebarView.
        ButterKnife.bind(this);
        daggerInit();
        titleInit();
        MyApplication.clearNotify();
    }


    protected boolean getFitsSystemWindows() {
        return true;
    }


    /**
     * 子项目的dagger2初始化方法
     */
    public abstract void daggerInit();


    public void setNotitlbar(){
        hastitle = false;
    }



    @Override
    protected void onDestroy() {
        // Dismisses any showing dialog before super.onDestroy so it does not outlive the window.
        dismissLoadingDialog();
        super.onDestroy();
        /// 从管理器移除该节点
        AppManager.pop(this);
    }



    /**
     * titlebar点击左边，finish
     */
    protected void titlebarSetLeftFinish(){
        // Needs titlebarView, which stays null until setContentView ran with the title bar
        // enabled.
        titlebarView.setBtnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }



    protected void finishDelay(){
        // The Handler uses the calling thread's Looper, so call this on the main thread; finish
        // fires after 500 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        },500);
    }




    /**
     * Called from setContentView after daggerInit, once views are bound.
     */
    public abstract void titleInit();



    //切换动画
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Every launch through this method plays the shared start animations; startActivityNormal
        // skips them.
        overridePendingTransition(R.anim.activity_start_in, R.anim.activity_start_out);
    }


    //无动画
    public void startActivityNormal(Intent intent) {
        // Calls the superclass directly to bypass the animated override above.
        super.startActivity(intent);
    }



    /**
     * 跳转到其他Activity（不带参）
     * @param targerActivityClass
     */
    public void Jump2Activity(Class targerActivityClass){
        Intent intent = new Intent(this, targerActivityClass);
        // context is this activity, so the launch goes through the animated override.
        context.startActivity(intent);
    }


    /**
     * 显示长toast提示
     */
    protected void showLongToast(String text) {
        ToastUtil.toastLong(this,text);
    }


    protected void showLongToast(int resId) {
        ToastUtil.toastLong(this,resId);
    }


    /**
     * 显示主线程加载框
     * @param resId
     */
    protected void showLoading(int resId) {
        // Created on first use and reused afterwards, so the dialog shows whatever text was set
        // last.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.setText(resId);
        // Shown even while the activity is finishing.
        loadingDialog.show();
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
        loadingDialog.show();
    }

    /**
     * 取消加载框
     */
    protected void dismissLoadingDialog() {
        // Does nothing if no dialog was ever created or if it is already hidden.
        if (loadingDialog == null) {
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
    public boolean onTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN events that reach the activity, meaning no view consumed them, hide the
        // keyboard of the focused view's window.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // HIDE_NOT_ALWAYS leaves the keyboard up if the user opened it explicitly.
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    public void setStatusColor(int statuscolor, int type) {
        switch (type) {
            case APP_COLOR:
                // APP_COLOR and APP_COLOR_OTHER behave the same; any other type, such as 3, takes
                // the default branch and ignores statuscolor.
                StatusBarUtil.setColorNoTranslucent(RxBaseActivity.this, statuscolor);
                break;
            case APP_LIGHT_COLOR:
                StatusBarUtil.setColorNoTranslucent(RxBaseActivity.this, statuscolor);
                // This replaces the whole system UI flag set instead of adding to it.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                break;
            case APP_COLOR_OTHER:
                StatusBarUtil.setColorNoTranslucent(RxBaseActivity.this, statuscolor);
                break;
            default:
                StatusBarUtil.immersiveOnlyStatus(RxBaseActivity.this);
                break;
        }
    }


    public boolean isOpenAd() {
        // True only for the exact string "true": a missing key gives "" and so false, and "TRUE"
        // also gives false.
        String value = SpHelper.init(this).getString("open_ad", "");
        if (value == null) return false;
        if (TextUtils.isEmpty(value))
            return false;
        else {
            return value.equals("true");
        }
    }

    protected void fullScreen(Activity activity){
        //5.0以上需要调用这个方法来绘制system bar
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){  //顶部状态栏背景色
            // Below KitKat nothing changes; on KitKat only the translucent flag is set, while
            // Lollipop and later draw content behind a transparent bar.
            Window window = activity.getWindow();
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                // Replaces existing system UI flags; layout-fullscreen with layout-stable lets
                // content extend under the status bar.
                window.getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE);   //显示出状态栏
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);   //绘制状态栏背景
                window.setStatusBarColor(Color.TRANSPARENT);  //设置状态栏颜色透明的
            }else{
                WindowManager.LayoutParams localLayoutParams = window.getAttributes();
                // ORs the translucent flag into the current flags and writes them back, so other
                // window flags are kept.
                localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
                window.setAttributes(localLayoutParams);
            }
        }
    }


    public void initSystemBar(Context context, int color) {
        // Does nothing below Lollipop, where setStatusBarColor does not exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();

            // '透明状态栏'翻译过来有歧义，但英文解释很直接：Make a specific area on the screen NOT fill the entire screen.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);  // transparent area
            // The status bar color only shows with this flag set and the translucent flag cleared,
            // hence the two calls before it.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS); // draw sysbar bg
            // color must be a color resource id, since it is resolved through
            // ContextCompat.getColor.
            window.setStatusBarColor(ContextCompat.getColor(context, color));

            View rootView = window.getDecorView();
            // ORs the light-status-bar flag onto the current flags, so dark icons are drawn
            // without clearing the others.
            rootView.setSystemUiVisibility(rootView.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

}
