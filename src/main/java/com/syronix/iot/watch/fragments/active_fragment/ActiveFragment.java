/*
 * Shows the activity H5 pages in a WebView with pull-to-refresh, an offline status view and a
 * close button, and supplies the device's city to those pages on request. Content loads when the
 * fragment turns visible, on refresh and on a status-view retry; each path checks the network
 * first and switches to the status view when offline. After every page load, the current URL
 * decides whether MainActivity's bottom tab group and the close button are shown and whether
 * pull-to-refresh is enabled. Pages call getLocation through the "android" bridge, which checks
 * the permission, runs a one-shot AMap fix and passes the city back to the page's setLocation
 * function.
 */
package com.syronix.iot.watch.fragments.active_fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.lk.baselibrary.base.BaseFragment;
import com.lk.baselibrary.base.BaseUrl;
import com.lk.baselibrary.customview.StatusView;
import com.lk.baselibrary.utils.LogUtil;
import com.lk.baselibrary.utils.dialog.PermissionDeticalDialog;
import com.lk.baselibrary.utils.NetWorkUtil;
import com.lk.baselibrary.utils.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.syronix.iot.watch.R;
import com.syronix.iot.watch.activities.main.MainActivity;

/**
 * Implements AMapLocationListener for the city fix and OnRefreshListener for the pull gesture, so
 * both callbacks arrive on this same object.
 */
public class ActiveFragment extends BaseFragment implements AMapLocationListener, OnRefreshListener {

    public static final String TAG = "ActiveFragment";
    /**
     * The home page. The other three are the search, search-title and city pages, and
     * onPageFinished matches all four by substring against the WebView's current URL.
     */
    private static final String indexUrl = BaseUrl.getBaseUrl() + "tx_activity/index_search.html";
    private static final String searchUrl = BaseUrl.getBaseUrl() + "tx_activity/search.html";
    private static final String searchTitleUrl = BaseUrl.getBaseUrl() + "tx_activity/search_title.html";
    private static final String cityUrl = BaseUrl.getBaseUrl() + "tx_activity/city.html";


    @BindView(R.id.wv_active)
    WebView wbActive;
    @BindView(R.id.srfl_active)
    SmartRefreshLayout smflActive;
    @BindView(R.id.rl_wb_active)
    RelativeLayout rlWebActive;
    @BindView(R.id.btn_web_active_back)
    ImageView btnCloseWeb;


    /**
     * newInstance stores one fragment here and returns it on every later call, so all callers
     * share the same instance and its WebView.
     */
    private static ActiveFragment activeFragment;
    /**
     * City from the last successful fix. It starts empty and is overwritten on each fix.
     */
    private String city = "";

    /**
     * Created lazily by startActiveLocation, then destroyed and set to null in onDestroy, so a
     * later request builds a new client.
     */
    private AMapLocationClient mapLocationClient;


    @BindView(R.id.sv_active)
    StatusView svActive;

    public static ActiveFragment newInstance() {
        if (activeFragment == null) {
            activeFragment = new ActiveFragment();
        }
        return activeFragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {                    //到这个fragment,才加载数据
            if (wbActive != null && indexUrl != null && !indexUrl.isEmpty()) {
                if (NetWorkUtil.isNetConnected(getContext())) {
                    wbActive.loadUrl(indexUrl);
                } else {
                    //网络不好的显示
                    smflActive.setVisibility(View.GONE);
                    svActive.setVisibility(View.VISIBLE);
                    svActive.show(View.GONE, true);
                }
            }
        }

    }

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtil.d(TAG, "createView");
        View view = LayoutInflater.from(activity).inflate(R.layout.fragment_active, container, false);
        ButterKnife.bind(this, view);
        StatusBarUtil.createTranslucentStatusBarView(getActivity(), 0);
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        smflActive.setOnRefreshListener(this);
        // Retry from the status view: when online it restores the web content, then either loads
        // the home page from scratch or reloads the current page.
        svActive.setCallback(new StatusView.statusCallback() {
            @Override
            public void click() {
                if (wbActive != null) {
                    if (NetWorkUtil.isNetConnected(getContext())) {
                        smflActive.setVisibility(View.VISIBLE);
                        svActive.setVisibility(View.GONE);
                        //刷新
                        if (wbActive.getUrl() != null) {
                            // A null URL means nothing has loaded yet, so that case and the home
                            // page both go through loadUrl(indexUrl). Any other page is simply
                            // reloaded.
                            if (wbActive.getUrl().equals(indexUrl)) {
                                // The three named bridge objects are removed before each home-page
                                // load. The fragment's own "android" interface stays in place.
                                wbActive.removeJavascriptInterface("searchBoxJavaBridge_");
                                wbActive.removeJavascriptInterface("accessibility");
                                wbActive.removeJavascriptInterface("accessibilityTraversal");
                                wbActive.loadUrl(indexUrl);
                            } else {
                                wbActive.reload();
                            }
                        } else {
                            wbActive.removeJavascriptInterface("searchBoxJavaBridge_");
                            wbActive.removeJavascriptInterface("accessibility");
                            wbActive.removeJavascriptInterface("accessibilityTraversal");
                            wbActive.loadUrl(indexUrl);
                        }
                    } else {
                        //网络不好的显示
                        smflActive.setVisibility(View.GONE);
                        svActive.setVisibility(View.VISIBLE);
                        svActive.show(View.GONE, true);
                    }
                }

            }
        });
        if (wbActive != null) {
            WebSettings webSettings = wbActive.getSettings();
            webSettings.setSavePassword(false);
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setUseWideViewPort(true);
            wbActive.setHorizontalScrollBarEnabled(false);
            wbActive.setVerticalScrollBarEnabled(false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // setMixedContentMode exists only from API 21, hence the version check.
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            webSettings.setBlockNetworkImage(false);
            // With LOAD_NO_CACHE, every load and reload goes to the network, which is why each
            // entry point checks connectivity first.
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

            wbActive.setWebViewClient(new WebViewClient() {

                @Override
                public void onReceivedSslError(WebView webView, SslErrorHandler handler,
                                               SslError error) {
                    // Any SSL error cancels the load. finishRefresh is called here so that a
                    // pending pull-to-refresh spinner stops even though the page never loaded.
                    handler.cancel();
                    smflActive.finishRefresh();
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // A finished load always brings the web content back and hides the status
                    // view, so a successful retry or refresh clears the offline state.
                    smflActive.setVisibility(View.VISIBLE);
                    svActive.setVisibility(View.GONE);
                    smflActive.finishRefresh();
                    Log.d(TAG, "onPageFinished" + wbActive.getUrl());
                    if (wbActive != null) {
                        // The bottom tab group shows only while the home page is open. The cast
                        // requires the host activity to be MainActivity.
                        if (!wbActive.getUrl().contains(indexUrl)) {
                            ((MainActivity) getActivity()).getRdGroup().setVisibility(View.GONE);
                        } else {
                            ((MainActivity) getActivity()).getRdGroup().setVisibility(View.VISIBLE);
                        }
                        // The close button is hidden on the four app pages and shown on any other
                        // URL, such as a linked page, where tapping it sends a back key.
                        if (wbActive.getUrl().contains(indexUrl) || wbActive.getUrl().contains(searchUrl)
                                || wbActive.getUrl().contains(searchTitleUrl) || wbActive.getUrl().contains(cityUrl)) {
                            btnCloseWeb.setVisibility(View.GONE);
                        } else {
                            btnCloseWeb.setVisibility(View.VISIBLE);
                        }
                    }
                    if (smflActive != null && wbActive != null) {
                        // Pull-to-refresh is off on the search, search-title and city pages and on
                        // everywhere else, including the home page.
                        if (!wbActive.getUrl().contains(searchTitleUrl) && !wbActive.getUrl().contains(searchUrl) && !wbActive.getUrl().contains(cityUrl)) {
                            smflActive.setEnableRefresh(true);
                        } else {
                            smflActive.setEnableRefresh(false);
                        }
                    }

                }
            });

            if (indexUrl != null && !TextUtils.isEmpty(indexUrl)) {
            }
            // Exposes this fragment to page script as "android". Only methods marked
            // @JavascriptInterface, here getLocation, can be called from script.
            wbActive.addJavascriptInterface(this, "android");//添加js监听 这样html就能调用客户端
        }

    }


    /**
     * 定位功能
     */
    private void initLocation() {
        // Runtime location permission applies from API 23; on older versions the fix starts
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                startActiveLocation();
            } else {
                // When permission is missing, this call only requests it (request code 1111) and
                // does not start locating.
                // 先弹权限说明，用户同意后再向系统申请；getLocation 由网页在非主线程调用，弹窗放到主线程
                getActivity().runOnUiThread(() -> {
                    PermissionDeticalDialog detail = new PermissionDeticalDialog(getActivity());
                    detail.setCallback(() -> {
                        detail.dismiss();
                        // Requested through the host activity with code 1111, so the result is
                        // delivered to that activity's onRequestPermissionsResult.
                        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1111);
                    });
                    detail.show();
                });
            }
        } else {
            startActiveLocation();
        }
    }

    public void startActiveLocation() {
        // The client is built once and then reused. If the constructor throws, the field stays
        // null and the check below returns without locating.
        if (mapLocationClient == null) {
            try {
                mapLocationClient = new AMapLocationClient(getContext());
                AMapLocationClientOption locationOption = new AMapLocationClientOption();
                //选择定位模式为高精度定位模式
                locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                //定位一次
                locationOption.setOnceLocation(true);
                //返回城市地址信息
                locationOption.setNeedAddress(true);
                mapLocationClient.setLocationOption(locationOption);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (mapLocationClient == null) {
            return;
        }
        // Stopping and then starting restarts the one-shot request on every call.
        mapLocationClient.stopLocation();
        mapLocationClient.startLocation();
        mapLocationClient.setLocationListener(this);
    }


    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Error code 0 marks a successful fix. Any other code leaves the page without a callback.
        if (aMapLocation.getErrorCode() == 0) {
            city = aMapLocation.getCity();
            Log.d(TAG, city);
            //接到H5的回调 然后调用H5的函数并传参
            wbActive.post(new Runnable() {
                @Override
                public void run() {
                    if (city != null && city.contains("市")) {
                        // Drops the last character whenever the name contains 市, e.g. 深圳市 becomes
                        // 深圳.
                        city = city.substring(0, city.length() - 1);
                    }
                    // Builds, for example, javascript:setLocation('深圳'); a null city is formatted
                    // as the text null.
                    String cmd = String.format("javascript:setLocation('%s');", city);
                    Log.d("cmd", cmd);
                    wbActive.loadUrl(cmd);
                }
            });
        }
    }

    @JavascriptInterface
    public void getLocation() {
        initLocation();
    }

    public WebView getWbActive() {
        return wbActive;
    }

    @Override
    public void onDestroy() {
        // Releases the client in order: stop, drop this listener, destroy, then set the field to
        // null so startActiveLocation would create a new one.
        if (mapLocationClient != null) {
            mapLocationClient.stopLocation();
            mapLocationClient.unRegisterLocationListener(this);
            mapLocationClient.onDestroy();
            mapLocationClient = null;
        }
        super.onDestroy();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Reloads whichever page is current, not the home page.
        if (NetWorkUtil.isNetConnected(getContext())) {
            wbActive.reload();
        } else {
            //网络不好的显示
            smflActive.setVisibility(View.GONE);
            svActive.setVisibility(View.VISIBLE);
            svActive.show(View.GONE, false);
        }
    }

    @OnClick(R.id.btn_web_active_back)
    public void back() {
        if (wbActive != null) {
            // Passes a back key with a null event to the activity, which decides what back means;
            // the WebView itself is not touched here.
            getActivity().onKeyDown(KeyEvent.KEYCODE_BACK, null);
        }
    }
}
