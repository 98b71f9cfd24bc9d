/*
 * Shows a lesson web page in a WebView and hands the device's city to that page when the page asks
 * for it. The page calls getLocation through the JavaScript bridge named "android". That call runs
 * initLocation, which starts a single AMap location request if fine-location permission is
 * granted. onLocationChanged then pushes the city back into the page by running setLocation. The
 * location client is kept in a field so repeated requests reuse it, and onDestroy releases it.
 */
package com.syronix.iot.watch.fragments.lesson_fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.lk.baselibrary.base.BaseFragment;
import com.lk.baselibrary.utils.LogUtil;
import com.syronix.iot.watch.R;

import org.json.JSONObject;

public class LessonFragment extends BaseFragment implements AMapLocationListener {

    public final static String TAG = "LessonFragment";
    /**
     * Resolved once, when the class loads; if it comes out empty, onViewCreated sets up the
     * WebView but loads nothing.
     */
    private static final String webUrl = com.lk.baselibrary.base.BaseUrl.local("https://channel.feimooc.com/?channelId=YOUR_CHANNEL_ID");
    @BindView(R.id.wv_lession)
    WebView wbActive;

    /**
     * Cached instance, so newInstance returns the same fragment for the life of the process, and
     * its city and client fields carry over between uses.
     */
    private static LessonFragment fragment;
    /**
     * Last city reported by a successful fix; empty until the first one arrives.
     */
    private String city = "";
    /**
     * A non-null value means a location request has already been started, so initLocation returns
     * early. It is cleared only in onDestroy, after which a new request builds a fresh client.
     */
    private AMapLocationClient mapLocationClient;

    public static LessonFragment newInstance() {
        if (fragment == null)
            fragment = new LessonFragment();
        return fragment;
    }

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtil.d(TAG, "createView");
        View view = LayoutInflater.from(activity).inflate(R.layout.fragment_lesson, container, false);
        // 获得view后要通过ButterKnife进行绑定
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (wbActive != null) {
            WebSettings settings = wbActive.getSettings();
            // 禁止保存密码
            settings.setSavePassword(false);
            // 支持JavaScript
            settings.setJavaScriptEnabled(true);
            // 启用localStorege
            settings.setDomStorageEnabled(true);
            // 显示全部页面
            settings.setLoadWithOverviewMode(true);
            settings.setUseWideViewPort(true);
            settings.setJavaScriptCanOpenWindowsAutomatically(true);

            wbActive.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);

                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);

                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    handler.cancel();
                }

            });
            // Both the interface removal and the page load depend on a non-empty URL, but the
            // "android" bridge below is registered in either case.
            if (!TextUtils.isEmpty(webUrl)) {

                // 解决 searchBoxJavaBridge环境漏洞
                wbActive.removeJavascriptInterface("searchBoxJavaBridge_");
                wbActive.removeJavascriptInterface("accessibility");
                wbActive.removeJavascriptInterface("accessibilityTraversal");
                wbActive.loadUrl(webUrl);
            }
            // Exposes this fragment's @JavascriptInterface methods to page script as
            // window.android, for example window.android.getLocation().
            wbActive.addJavascriptInterface(this, "android");
        }
    }

    private void initLocation() {
        if (mapLocationClient != null)
            return;
        // Without the permission nothing happens, the page never receives setLocation, and the
        // client stays null so a later call tries again.
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            try {
                mapLocationClient = new AMapLocationClient(getContext());
                AMapLocationClientOption option = new AMapLocationClientOption();
                option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                // One-shot mode delivers a single fix, and setNeedAddress fills in address fields
                // such as the city read in onLocationChanged.
                option.setOnceLocation(true);
                option.setNeedAddress(true);
                mapLocationClient.setLocationOption(option);
                mapLocationClient.stopLocation();
                mapLocationClient.startLocation();
                mapLocationClient.setLocationListener(this);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // An error code of 0 is a successful fix; any other code is ignored, and the page gets no
        // callback.
        if (aMapLocation.getErrorCode() == 0) {
            city = aMapLocation.getCity();
            // pass the city as an escaped JS string literal
            wbActive.loadUrl("javascript:setLocation(" + JSONObject.quote(city) + ")");
        }
    }

    /**
     * Called from page script, and WebView runs bridge calls on its own thread rather than the UI
     * thread.
     */
    @JavascriptInterface
    public void getLocation() {
        initLocation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the client and nulls it, because the cached fragment instance may be used again
        // later.
        if (mapLocationClient != null) {
            mapLocationClient.onDestroy();
            mapLocationClient = null;
        }
    }

    public WebView getWbActive() {
        return wbActive;
    }
}
