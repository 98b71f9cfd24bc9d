/*
 * Opens a URL in a WebView with JavaScript enabled. The address and title come from the adUrl and
 * adTitle extras when they are given; otherwise the WEBTYPE extra picks an entry from PAGES and
 * TITLES, which share indexes. newIntent starts the activity with a given type.
 */
package com.dorrelix.mine.function.web;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorrelix.mine.R;
import com.lk.baselibrary.base.BaseUrl;
import com.lk.baselibrary.base.RxBaseActivity;

/**
 * 网页：extra adUrl/adTitle 给出地址和标题；否则按 WEBTYPE 打开应用自己的页面
 * （2 使用教程，3 用户服务协议，4 找不到二维码，5 隐私政策，6 儿童隐私政策）
 */
public class WebActivity extends RxBaseActivity {
    /**
     * Indexes 0 and 1 hold null so that a WEBTYPE value indexes the arrays directly; both arrays
     * must stay the same length.
     */
    private static final String[] PAGES = {null, null, "tutorial", "agreement", "lostcode", "privacy", "childprivacy"};
    private static final String[] TITLES = {null, null, "使用教程", "用户服务协议", "找不到二维码", "隐私政策", "儿童隐私政策"};

    public static void newIntent(Activity activity, int type) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("WEBTYPE", type);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_mine_activity_web);
        int type = getIntent().getIntExtra("WEBTYPE", 0);
        String url = getIntent().getStringExtra("adUrl");
        String title = getIntent().getStringExtra("adTitle");
        // adUrl takes precedence over WEBTYPE. Types 2 to 6 build a page address, for example type
        // 3 gives BaseUrl.getUrl() + "app/agreement.html". Any other type with no adUrl leaves url
        // null, and nothing is loaded.
        if (url == null && type > 1 && type < PAGES.length) {
            url = BaseUrl.getUrl() + "app/" + PAGES[type] + ".html";
            title = TITLES[type];
        }
        // A missing title shows as empty text.
        titlebarView.setTitle(title == null ? "" : title);
        WebView webView = findViewById(R.id.wv_web);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView.
        webView.setWebViewClient(new WebViewClient());
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void daggerInit() {
    }

    @Override
    public void titleInit() {
        titlebarSetLeftFinish();
    }
}
