package com.dorrelix.mine.function.web;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorrelix.mine.R;
import com.lk.baselibrary.base.BaseUrl;
import com.lk.baselibrary.base.RxBaseActivity;

/**
 * 网页：extra adUrl/adTitle 直接打开；否则按 WEBTYPE 打开服务器上的页面
 * 2 使用教程，3 用户服务协议，4 二维码丢失说明，5 隐私政策，6 儿童隐私政策
 */
public class WebActivity extends RxBaseActivity {
    private static final String[] TITLES = {"", "", "使用教程", "用户服务协议", "二维码丢失", "隐私政策", "儿童隐私政策"};

    private WebView webView;

    public static void newIntent(Activity activity, int type) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("WEBTYPE", type);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_mine_activity_web);
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("adUrl");
        if (TextUtils.isEmpty(url)) {
            int type = getIntent().getIntExtra("WEBTYPE", 3);
            titlebarView.setTitle(TITLES[type]);
            url = BaseUrl.getBaseUrl() + "web/" + type + ".html";
        } else {
            titlebarView.setTitle(getIntent().getStringExtra("adTitle"));
        }
        webView.loadUrl(url);
    }

    @Override
    public void daggerInit() {
    }

    @Override
    public void titleInit() {
        titlebarSetLeftFinish();
    }
}
