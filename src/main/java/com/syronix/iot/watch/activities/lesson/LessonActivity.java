/*
 * Shows a lesson web page in a WebView and falls back to a status view with a retry callback when
 * the device reports no network. onCreate sets up the title bar, the WebView settings and clients,
 * then loads webUrl only if a connection is reported. The status view's click callback repeats
 * that check and either loads webUrl again or reloads the current page. The WebViewClient hides
 * the status view and copies the page title into the title bar once a page finishes. back() walks
 * WebView history until the start URL is reached.
 */
package com.syronix.iot.watch.activities.lesson;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseActivity;
import com.lk.baselibrary.customview.StatusView;
import com.lk.baselibrary.utils.LogUtil;
import com.lk.baselibrary.utils.NetWorkUtil;
import com.lk.baselibrary.utils.StatusBarUtil;
import com.syronix.iot.watch.R;

public class LessonActivity extends BaseActivity {
    @BindView(R.id.web_act_lession)
    WebView mWebView;
    @BindView(R.id.sv_lesson)
    StatusView svLesson;

    /**
     * Start URL, passed through BaseUrl.local before use; back() and the retry callback compare
     * the WebView's current URL with this exact string, so a redirect that changes the URL makes
     * back() step through history instead of finishing.
     */
    private static final String webUrl = com.lk.baselibrary.base.BaseUrl.local("https://channel.feimooc.com/?channelId=ba046BAYI");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lesson);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE); // 防截屏
        titlebarView.setTitle("学堂");
        titlebarView.setColor(R.color.white);
        titlebarView.setTitleColor(R.color.c_131313);
        titlebarView.setLeftBtnImage(R.drawable.icon_black_return);
        // Sends the title bar's left button through back() so it behaves the same as the system
        // back key.
        titlebarView.setBtnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        // Retry handler for the status view; it does nothing when mWebView is null and re-checks
        // connectivity on every click.
        svLesson.setCallback(new StatusView.statusCallback() {
            @Override
            public void click() {
                if (mWebView != null) {
                    if (NetWorkUtil.isNetConnected(MyApplication.getContext())) {
                        mWebView.setVisibility(View.VISIBLE);
                        svLesson.setVisibility(View.GONE);
                        // A null URL means nothing has loaded yet, so the start page is loaded;
                        // the same happens while the WebView is still on webUrl, while any other
                        // page is reloaded in place so the user stays where they were.
                        if (mWebView.getUrl() != null) {
                            if (mWebView.getUrl().equals(webUrl)) {
                                // The three named JavaScript interfaces are removed before each
                                // load of webUrl, here, in the null-URL branch and in the first
                                // load below.
                                mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
                                mWebView.removeJavascriptInterface("accessibility");
                                mWebView.removeJavascriptInterface("accessibilityTraversal");
                                mWebView.loadUrl(webUrl);
                            } else {
                                mWebView.reload();
                            }
                        } else {
                            mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
                            mWebView.removeJavascriptInterface("accessibility");
                            mWebView.removeJavascriptInterface("accessibilityTraversal");
                            mWebView.loadUrl(webUrl);
                        }
                    } else {
                        // Offline: the WebView is hidden and the status view shown again, so the
                        // next click can retry.
                        mWebView.setVisibility(View.GONE);
                        svLesson.setVisibility(View.VISIBLE);
                        svLesson.show(8, true);
                    }
                }
            }
        });
        // All settings, the clients and the first load are skipped when mWebView is null.
        if (mWebView != null) {
            WebSettings settings = mWebView.getSettings(); // 获取webView参数
            settings.setSavePassword(false);
            settings.setJavaScriptEnabled(true); // 设置WebView是否支持javascript
            settings.setDomStorageEnabled(true); // 设置本地缓存
            settings.setLoadWithOverviewMode(true); //是否使用预览模式加载界面
            settings.setUseWideViewPort(true);// 设置此属性,可任意比例缩放
            settings.setJavaScriptCanOpenWindowsAutomatically(true); // 支持通过JS打开新窗口
            mWebView.setHorizontalScrollBarEnabled(false);//水平不显示
            mWebView.setVerticalScrollBarEnabled(false); //垂直不显示

            mWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                    //设置网页标题
                    titlebarView.setTitle(title);
                    LogUtil.d("title", title);
                }
            });

            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    handler.cancel();
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // Finishing a page also ends the offline state after a successful retry,
                    // because the status view is hidden and the WebView shown here.
                    svLesson.setVisibility(View.GONE);
                    mWebView.setVisibility(View.VISIBLE);
                    titlebarView.setTitle(mWebView.getTitle());
                }
            });
            // 进行资源的加载和显示
            if (!TextUtils.isEmpty(webUrl)) {
                if (NetWorkUtil.isNetConnected(MyApplication.getContext())) {
                    mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
                    mWebView.removeJavascriptInterface("accessibility");
                    mWebView.removeJavascriptInterface("accessibilityTraversal");
                    mWebView.loadUrl(webUrl);
                } else {
                    mWebView.setVisibility(View.GONE);
                    svLesson.setVisibility(View.VISIBLE);
                    svLesson.show(8, true);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * At the start URL the activity closes even if history exists; on a deeper page it steps back
     * one entry. For example, after opening two sub-pages from webUrl, it takes two presses to
     * reach webUrl and a third to finish.
     */
    public void back() {
        if (webUrl.equals(mWebView.getUrl())) {
            finish();
        } else if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }
}
