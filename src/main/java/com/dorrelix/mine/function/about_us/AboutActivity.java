/*
 * About screen: it shows the app name and version and offers entries for feedback, web pages, a
 * contact page and updates. onCreate injects the network API and cache through Dagger, then starts
 * a background version check. That check compares the server's version number with the installed
 * version code and sets hasNewVersion and download_update_url, which the update button and
 * onResume later read. When hasNewVersion is set, the update button opens the app-store page,
 * falling back to the download URL. onResume may also install a downloaded APK on API 26+. Helpers
 * read the version name and a channel value from manifest metadata.
 */
package com.dorrelix.mine.function.about_us;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dorrelix.mine.R;
import com.dorrelix.mine.R2;
import com.dorrelix.mine.bean.UpdateBean;
import com.dorrelix.mine.function.feedback.FeedbackActivity;
import com.dorrelix.mine.function.web.AdWebActivity;
import com.dorrelix.mine.function.web.WebActivity;
import com.dorrelix.mine.retrofit.MineNetApi;
import com.dorrelix.mine.retrofit.MineNetModule;
import com.dorrelix.mine.retrofit.response.VersionNumberResponse;
import com.dorrelix.mine.retrofit.response.VersionResponse;
import com.dorrelix.mine.rxfamily.RxSubscriber;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseUrl;
import com.lk.baselibrary.base.RxBaseActivity;
import com.lk.baselibrary.utils.ApkUtils;
import com.lk.baselibrary.utils.DeviceUtils;
import com.lk.baselibrary.utils.DownloadUtils;
import com.lk.baselibrary.utils.LogUtil;
import com.lk.baselibrary.utils.ToastUtil;
import com.lk.baselibrary.utils.dialog.DialogUtils;
import com.lk.baselibrary.utils.dialog.SimpleDialog;
import com.lk.baselibrary.utils.dialog.SimpleNewDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AboutActivity extends RxBaseActivity {

    private static final String TAG = "AboutActivity";
    /**
     * Written by the version-check callback on a background thread, and read on the main thread by
     * update() and onResume.
     */
    String download_update_url = "";
    /**
     * Stays false until the version check succeeds and finds a server version code higher than the
     * installed one.
     */
    boolean hasNewVersion = false;
    @BindView(R2.id.tv_version)
    TextView tv_version;
    @BindView(R2.id.tv_about)
    TextView tv_about;
    @BindView(R2.id.dot)
    ImageView dot;

    @Inject
    MineNetApi netApi;
    @Inject
    DataCache dataCache;
    private DownloadUtils mDownloadUtils;

    /**
     * Download address saved by getUpdate and later passed to the download when the user confirms.
     */
    private String update_url;
    private SimpleDialog dialog;//自定义的下载框
    private UpdateBean updateBean;


    /**
     * Injection happens in onCreate instead, so this hook is left empty.
     */
    @Override
    public void daggerInit() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_mine_activity_about);
        // Injection must happen before initUpdateNew, which uses netApi straight away.
        DaggerAboutUsComponent.builder().appComponent(MyApplication.getAppComponent())
                .mineNetModule(new MineNetModule()).build().inject(this);
        tv_version.setText(getResources().getString(R.string.app_name2));
        // Shows the installed version name with a "v" prefix, for example "v1.2.3".
        tv_about.setText("v" + ApkUtils.getAppInfo(this).getVersionName());
        mDownloadUtils = new DownloadUtils(this);
        initUpdateNew();
    }

    @Override
    public void titleInit() {
        titlebarSetLeftFinish();
        titlebarView.setTitle(R.string.module_mine_about);
    }

    @OnClick(R2.id.feedback)
    void feedBack() {
        // 邮件 Intent 未被使用，实际跳转到反馈页面
        Intent intent = new Intent(Intent.ACTION_SENDTO,
                Uri.parse("mailto:support@vendor.example"));
        // Opens the in-app feedback screen.
        Jump2Activity(FeedbackActivity.class);
    }


    @OnClick(R2.id.userServer)
    void userServer() {
        WebActivity.newIntent(activity, 3);
    }

    @OnClick(R2.id.privacy_policy)
    void privacyPolicy() {
        WebActivity.newIntent(activity, 5);

    }

    @OnClick(R2.id.child_privacy_policy)
    void childPrivacyPolicy() {
        WebActivity.newIntent(activity, 6);
    }

    @OnClick(R2.id.contactUs)
    void contactUs() {
        // Opens the contact page in AdWebActivity, passing the address and title under the keys
        // adUrl and adTitle.
        Intent intent = new Intent(activity, AdWebActivity.class);
        intent.putExtra("adUrl", "http://www.vendor.example/zh/contact-zh/");
        intent.putExtra("adTitle", "联系我们");
        activity.startActivity(intent);
    }

    @OnClick(R2.id.update)
    void update() {
        // hasNewVersion is only set by the check started in onCreate; before that check finishes
        // the user sees the no-update toast.
        if (hasNewVersion) {

            DialogUtils.showNormalDialog(this, "新版本", "有新版本提供，是否去更新？",
                    new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    // With no download URL the confirm button only closes the dialog.
                    if (!download_update_url.isEmpty()) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // Tries the app-store page for this package first. If nothing can handle
                        // it, the download URL is opened instead, and if that cannot be resolved
                        // either, nothing is started.
                        intent.setData(Uri.parse("market://details?id=" + getPackageName()));
                        if (intent.resolveActivity(getPackageManager()) != null) {
                            startActivity(intent);
                        } else {
                            intent.setData(Uri.parse(download_update_url));
                            if (intent.resolveActivity(getPackageManager()) != null) {
                                startActivity(intent);
                            }
                        }

                    }
                    dialog.dismiss();
                }
            }, new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    dialog.dismiss();
                }
            });
        } else {
            ToastUtil.toastShort(context, R.string.module_mine_has_no_update);
        }

    }

    @SuppressLint("CheckResult")
    private void initUpdateNew() {
        // observeOn(io) delivers results on a background thread, which is why view changes below
        // go through runOnUiThread. retry(2) allows up to three attempts, each limited by the
        // 10-second timeout.
        netApi.getVersionNumber()
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .timeout(10, TimeUnit.SECONDS)
                .retry(2)
                .subscribe(new RxSubscriber<VersionNumberResponse>() {

                    @Override
                    public void onNormal(VersionNumberResponse response) {
                        try {
                            // For example, server "42" against installed versionCode 40 sets
                            // hasNewVersion to true. A non-numeric value or a failed package
                            // lookup throws, leaving the flag as it was.
                            int version = Integer.parseInt(response.getVersion());
                            hasNewVersion = version > AboutActivity.this.getPackageManager().getPackageInfo(AboutActivity.this.getPackageName(), 0).versionCode;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (hasNewVersion) {
                            download_update_url = response.getUrl();
                            runOnUiThread(() -> {
                                // The null check covers the view field being null when the
                                // callback arrives.
                                if (dot != null) {
                                    dot.setVisibility(View.VISIBLE);
                                }
                            });

                        } else {
                            runOnUiThread(() -> {
                                if (dot != null) {
                                    dot.setVisibility(View.GONE);
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });

        // The device ID is read only when READ_PHONE_STATE is granted; otherwise phoneImei keeps
        // its empty default.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            phoneImei = DeviceUtils.getDeviceId(AboutActivity.this);
        }

    }

    private SimpleNewDialog updateDialog;
    private String phoneImei = "";


    /**
     * Builds its own Retrofit client from the base URL with a Gson converter, rather than using
     * the injected netApi.
     */
    private void getUpdate() {
        final ApkUtils.AppInfo appInfo = ApkUtils.getAppInfo(AboutActivity.this);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BaseUrl.getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create()).build();
        retrofit.create(MineNetApi.class)
                .update(appInfo.getPkName(), appInfo.getVersionName())
                .subscribeOn(Schedulers.io())
                .timeout(10, TimeUnit.SECONDS)
                .retry(2)
                .subscribe(new RxSubscriber<UpdateBean>() {
                    @Override
                    public void onNormal(UpdateBean bean) {
                        LogUtil.d("downloadFileUri", "保存路径：" + bean.getApkURL());
                        if (!TextUtils.isEmpty(bean.getPackageVersion())) {
                            // Any difference between the version-name strings counts as an update,
                            // whether the server's version is newer or older, such as "1.2.0"
                            // against "1.10.0".
                            if (!appInfo.getVersionName().equals(bean.getPackageVersion())) {
                                update_url = bean.getApkURL();
                                // Unlike initUpdateNew, this callback touches the view without
                                // runOnUiThread, because no observeOn is set here.
                                dot.setVisibility(View.VISIBLE);
                                updateDialog = new SimpleNewDialog(context);
                                updateDialog.setTitleText("版本更新");
                                updateDialog.setSureText("立即更新");
                                updateDialog.setText(getString(R.string.module_mine_download_or_not, bean.getPackageVersion()));
                                updateDialog.setmCallback(new SimpleNewDialog.Callback() {
                                    @Override
                                    public void cancel(int i) {
                                        // Only cancel code 1 dismisses the dialog; other codes
                                        // leave it open.
                                        if (i == 1) {
                                            updateDialog.dismiss();
                                        }
                                    }

                                    @Override
                                    public void sure() {
                                        // The download starts only if storage write permission is
                                        // granted; a denial does nothing.
                                        new RxPermissions(activity).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                                .subscribe(new Consumer<Boolean>() {
                                                    @Override
                                                    public void accept(Boolean aBoolean) throws Exception {
                                                        if (aBoolean) {
                                                            mDownloadUtils.downloadAPK(update_url
                                                                    , getResources().getString(com.lk.baselibrary.R.string.apk_name));
                                                            ToastUtil.toastShort(context, R.string.module_mine_downloading);
                                                        }
                                                    }
                                                });
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onAbnormal(UpdateBean bean) {

                    }
                });
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    protected void onResume() {
        super.onResume();
        // Runs on every resume. On API 26+ the install goes ahead only when this app is allowed to
        // install packages, so returning from that settings screen can trigger it.
        if (Build.VERSION.SDK_INT >= 26) {
            if (hasNewVersion) {
                boolean b = getPackageManager().canRequestPackageInstalls();
                if (b) {
                    // Passes the store/download URL and the APK file name from the base library's
                    // resources.
                    mDownloadUtils.install26(this, download_update_url, getResources().getString(com.lk.baselibrary.R.string.apk_name));
                }
            }
        }
    }

    public void showUpdateVersion(final VersionResponse versionResponse) {
        updateDialog = new SimpleNewDialog(context);
        updateDialog.setTitleText("版本更新" + versionResponse.getAndroid_version());
        updateDialog.setText(versionResponse.getContent());
        updateDialog.setSureText("立即更新");
        // Touching outside does not close the dialog; it closes only through the cancel callback.
        updateDialog.setCanceledOnTouchOutside(false);
        updateDialog.setmCallback(new SimpleNewDialog.Callback() {

            @SuppressLint("WrongConstant")
            @Override
            public void cancel(int i) {
                updateDialog.dismiss();
            }

            @SuppressLint("CheckResult")
            @Override
            public void sure() {
                new RxPermissions(AboutActivity.this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @SuppressLint("WrongConstant")
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    // Downloads from the Android URL carried by the response, not
                                    // from the fields set by the version check.
                                    mDownloadUtils.downloadAPK(versionResponse.getAndroid_url()
                                            , getResources().getString(com.lk.baselibrary.R.string.apk_name));
                                    ToastUtil.toastShort(context, R.string.module_mine_downloading);
                                }
                            }
                        });

            }
        });
    }

    public static String getVerName(Context context) {
        String verName = null;
        try {
            verName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            LogUtil.i("getVerCode", verName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Returns null if the package lookup fails.
        return verName;
    }

    /**
     * 得到包中特定属性值
     */
    public String getChannelName() {
        ApplicationInfo appInfo;
        String msg = null;
        try {
            PackageManager packageManager = getPackageManager();
            if (packageManager != null) {
                appInfo = packageManager.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
                if (appInfo != null && appInfo.metaData != null) {
                    // String.valueOf on a missing key returns the text "null", not a null
                    // reference; null is returned only when metadata is absent or the lookup
                    // throws.
                    msg = String.valueOf(appInfo.metaData.get("BaiduMobAd_CHANNEL"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return msg;
    }


}
