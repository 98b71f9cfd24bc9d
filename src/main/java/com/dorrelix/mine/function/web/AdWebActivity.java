package com.dorrelix.mine.function.web;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 广告网页：标题为 adTitle，打开 adUrl。
 */
public class AdWebActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("adTitle"));
        WebView webView = new WebView(this);
        setContentView(webView);
        String url = getIntent().getStringExtra("adUrl");
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
