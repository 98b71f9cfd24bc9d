/*
 * Builds the user's personal-centre screen: it shows the cached profile, sends taps on its rows to
 * other activities, checks for an app update in the background, and runs logout and account
 * deregistration. Dagger injects the presenter, cache, image loader, network API and database
 * manager in onCreate, so they are ready before createView calls init. init starts the update
 * check and builds the logout dialog. The update check sets update_url and builds updateDialog
 * together, and the version-update row reads both later. Logout and deregistration follow the same
 * steps on success: clear the cached user and device, delete stored devices, drop saved
 * credentials for login type 3, then restart at the login chooser.
 */
package com.dorrelix.mine.function.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrelix.mine.R;
import com.dorrelix.mine.R2;
import com.dorrelix.mine.bean.UpdateBean;
import com.dorrelix.mine.function.about_us.AboutActivity;
import com.dorrelix.mine.function.changepassword.ChangePasswordActivity;
import com.dorrelix.mine.function.device.DevicesActivity;
import com.dorrelix.mine.function.msg.MsgActivity;
import com.dorrelix.mine.function.normal_question.NormalQesActivity;
import com.dorrelix.mine.function.real_name_auth.RealNameActivity;
import com.dorrelix.mine.function.setting.SettingActivity;
import com.dorrelix.mine.function.sign.SignActivity;
import com.dorrelix.mine.function.web.WebActivity;
import com.dorrelix.mine.retrofit.MineNetApi;
import com.dorrelix.mine.rxfamily.RxHelper;
import com.dorrelix.mine.rxfamily.RxSubscriber;
import com.dorrelix.mine.utils.CleanMessageUtil;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseFragment;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.customview.CircleImageView;
import com.lk.baselibrary.dao.UserInfo;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.utils.ApkUtils;
import com.lk.baselibrary.utils.DownloadUtils;
import com.lk.baselibrary.utils.LogUtil;
import com.lk.baselibrary.utils.SpHelper;
import com.lk.baselibrary.utils.ToastUtil;
import com.lk.baselibrary.utils.ZYBDialogUtil;
import com.lk.baselibrary.utils.dialog.SimpleDialog;
import com.lk.baselibrary.utils.dialog.SimpleNewDialog;
import com.welmelin.video.PhoneManager;
import com.squareup.picasso.Picasso;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.internal.Preconditions;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * 设置页面
 */

public class MineFragment extends BaseFragment implements MineContract.View {

    /**
     * Made visible only by getUpdate, when the server reports a version string different from the
     * installed one.
     */
    @BindView(R2.id.dot)
    ImageView dot;
    @BindView(R2.id.name)
    TextView name;
    @BindView(R2.id.phonenumber)
    TextView phonenumber;
    @BindView(R2.id.head)
    CircleImageView head;
    @BindView(R2.id.tvCacheSize)
    TextView tvCacheSize;
    /**
     * Hidden for every login type other than 3, both in init and again on each resume.
     */
    @BindView(R2.id.lin_change)
    LinearLayout lin_change;

    @BindView(R2.id.rl_clear_cache)
    RelativeLayout rlClearCache;
    /**
     * New-message marker, switched by showNewMessageFlag and hideNewMessageFlag and hidden again
     * when the message centre row is tapped.
     */
    @BindView(R2.id.iv_new_message)
    ImageView ivNewMessage;


    @Inject
    MinePresenter        mMinePresenter;
    @Inject
    DataCache            mDataCache;
    @Inject
    Picasso              picasso;
    @Inject
    MineNetApi          netApi;
    @Inject
    GreenDaoManager      greenDaoManager;


    /**
     * Logout confirmation, built once in init; its sure callback runs logout.
     */
    private SimpleDialog dialog;
    /**
     * Built only in getUpdate's success callback, in the same step that assigns update_url, so a
     * non-empty update_url means this dialog exists.
     */
    private SimpleNewDialog updateDialog;

    /**
     * Download address of the newer APK. It stays null until the update check finds a different
     * version, and update uses its emptiness to choose between a toast and the dialog.
     */
    private String update_url;

    private DownloadUtils mDownloadUtils;

    public static MineFragment newInstance() {
        Bundle args = new Bundle();
        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Injection must happen here, before createView, because init reads mDataCache and netApi as
     * soon as the view is requested.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //  这里用 DaggerMineComponent。构造器
        DaggerMineComponent.builder()
                .appComponent(MyApplication.getAppComponent())
                .minePresenterModule(new MinePresenterModule(this))
                .build()
                .inject(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        // With no cached user the method returns early and the header keeps its inflated contents.
        UserInfo userInfo = mDataCache.getUser();
        if (userInfo == null) return;
        // An empty avatar string loads the bundled placeholder directly. Any other value goes to
        // Picasso as the image source, with the same drawable shown while loading and on error.
        if (userInfo.getAvator() != null && userInfo.getAvator().equals("")) {
            picasso.load(R.drawable.icon_adults_placeholder)
                    .placeholder(R.drawable.icon_adults_placeholder)
                    .error(R.drawable.icon_adults_placeholder)
                    .into(head);
        } else {
            //加载头像
            picasso.load(userInfo.getAvator())
                    .placeholder(R.drawable.icon_adults_placeholder)
                    .error(R.drawable.icon_adults_placeholder)
                    .into(head);
        }

        // Empty or null name and phone fall back to fixed labels; a present phone is prefixed with
        // the number label.
        name.setText(TextUtils.isEmpty(userInfo.getName()) ? "未设置昵称" : userInfo.getName());
        phonenumber.setText(TextUtils.isEmpty(userInfo.getPhone()) ? "号码：未填写" : "号码：" + userInfo.getPhone());
        // Repeated on every resume so the login-name row stays hidden for any login type other
        // than 3.
        if (mDataCache.getUser().getLoginType() != 3) {
            if (lin_change != null) {
                lin_change.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // init runs before the layout is inflated, so bound views can still be null inside it;
        // that is why lin_change is null-checked there.
        init();
        return inflater.inflate(R.layout.module_mine_frag_home_new, container, false);
    }

    private void init(){
        //隐藏登陆名修改
        if (mDataCache.getUser().getLoginType() != 3) {
            if (lin_change != null) {
                lin_change.setVisibility(View.GONE);
            }
        }
        // Starts the update check at once; its result arrives later through the subscriber in
        // getUpdate.
        getUpdate();
        dialog = new SimpleDialog(activity);
        mDownloadUtils = new DownloadUtils(context);
        // Only cancel id 1 dismisses the dialog; other ids are ignored by this callback.
        dialog.setmCallback(new SimpleDialog.Callback() {
            @Override
            public void sure() {
                logout();
            }

            @Override
            public void cancel(int id) {
                if(id == 1){
                    dialog.dismiss();
                }
            }
        });
        dialog.setText(R.string.module_mine_exit);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Any failure while reading the cache size is printed and swallowed, and the label keeps
        // its inflated text.
        try {
            tvCacheSize.setText(CleanMessageUtil.getTotalCacheSize(activity));
            LogUtil.d("cacheSize", "缓存大小：" + CleanMessageUtil.getTotalCacheSize(activity));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setPresenter(@NonNull MinePresenter presenter) {
        // checkNotNull throws on a null presenter, so this setter never stores null.
        mMinePresenter = Preconditions.checkNotNull(presenter);
    }

    /**
     * 个人信息
     */
    @OnClick(R2.id.lin_head)
    void userInfo() {
        Intent intent1 = new Intent();
        // Opens the user-data screen by its fully qualified class name inside this app's own
        // package, so this module does not reference that class directly.
        intent1.setClassName(ApkUtils.getAppInfo(getActivity()).getPkName(),
                "com.midezo.deviceinfo.activity.user_data.UserDataActivity");
        intent1.addCategory(Intent.CATEGORY_DEFAULT);
        getActivity().startActivity(intent1);
    }


    @OnClick(R2.id.personal_info)
    void clickEvent(View v) {
        Jump2Activity(SettingActivity.class);
    }


    @OnClick(R2.id.tv_mine_my_watch)
    void myWatch() {
        Jump2Activity(DevicesActivity.class);
    }

    @OnClick(R2.id.tv_mine_msg_center)
    void msgCenter() {
        // The marker is hidden before navigating, so it stays off when the user returns.
        ivNewMessage.setVisibility(View.GONE);
        Jump2Activity(MsgActivity.class);
    }

    //签到领积分
    @OnClick(R2.id.tv_mine_sign)
    void sign() {
        Jump2Activity(SignActivity.class);
    }

    @OnClick(R2.id.tv_mine_real_name_auth)
    void realNameAuth(){
        Jump2Activity(RealNameActivity.class);
    }


    /**
     * The null check lets this be called while the view is not bound.
     */
    public void showNewMessageFlag() {
        if (null != ivNewMessage){
            ivNewMessage.setVisibility(View.VISIBLE);
        }
    }

    public void hideNewMessageFlag() {
        if (null != ivNewMessage){
            ivNewMessage.setVisibility(View.GONE);
        }
    }

    /**
     * 清理缓存
     */
    @OnClick(R2.id.rl_clear_cache)
    void clearCache() {
        // Clearing happens only after the user confirms in the dialog.
        ZYBDialogUtil.showZybDialog(activity, "清空缓存", "是否清空缓存?",
                new ZYBDialogUtil.OnDialogOkBottomClickListener() {
                    @Override
                    public void onOkBottomClick(String content) {

                        try {
                            String cacheSize = CleanMessageUtil.getTotalCacheSize(activity);
                            // A reported size of "0K" is treated as nothing to clear. Otherwise
                            // the cache is cleared, the size measured beforehand is shown in the
                            // toast, and the label is blanked rather than measured again.
                            if (cacheSize.equals("0K")) {
                                ToastUtil.toastShort("缓存已清空");
                            } else {
                                CleanMessageUtil.clearAllCache(activity);
                                ToastUtil.toastShort("成功清除缓存:"+cacheSize);
                                tvCacheSize.setText("");
                            }
                        } catch (Exception e) {
                            // Any exception from measuring or clearing ends in a single failure
                            // toast.
                            ToastUtil.toastShort("清除失败");
                        }
                    }
                });

    }

    /**
     * 意见反馈
     */
    @OnClick(R2.id.tv_mine_feedback)
    void feedBack() {
        //通过ACTION_SENDTO打开邮件的发送邮件界面
        Uri uri = Uri.parse("mailto:support@feedback.example");
        String[] feedbackMail = {"support@feedback.example"};
        // ACTION_SENDTO with a mailto URI limits the choice to apps that handle mail; the same
        // mailbox is also passed as CC. The subject is the app name followed by a fixed suffix.
        Intent mEmailIntent = new Intent(android.content.Intent.ACTION_SENDTO, uri);
        //设置一个默认的账号
        mEmailIntent.putExtra(android.content.Intent.EXTRA_CC, feedbackMail);
        //邮件的主题
        mEmailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name2) + "意见反馈");
        mEmailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "");
        // createChooser shows the app picker every time instead of reusing a default mail app.
        startActivity(Intent.createChooser(mEmailIntent, "请选择邮件类应用"));
    }

    //修改密码
    @OnClick(R2.id.tv_mine_modify_password)
    void changePassword() {
        Jump2Activity(ChangePasswordActivity.class);
    }

    /**
     * 关于我们
     */
    @OnClick(R2.id.tv_mine_about_us)
    void about_us() {
        Jump2Activity(AboutActivity.class);
    }


    //退出当前账号
    @OnClick(R2.id.exit)
    void exit() {
        // Shows the dialog built in init, whose sure callback calls logout.
        dialog.show();
    }



    //注销账号
    @OnClick(R2.id.tv_mine_unregister)
    void unregister() {
        // This local dialog shadows the field, so the logout dialog and its callback are left
        // untouched.
        final SimpleDialog dialog = new SimpleDialog(activity);
        dialog.setmCallback(new SimpleDialog.Callback() {
            @Override
            public void sure() {
              doUnregister();
            }

            @Override
            public void cancel(int id) {
                if(id == 1){
                    dialog.dismiss();
                }
            }
        });
        dialog.setText("警告\n\n注销用户信息将被清空无法恢复,请确认是否注销！");
        dialog.show();
    }

    //常见问题
    @OnClick(R2.id.tv_mine_question_solution)
    void question() {
        Intent intent = new Intent(activity, NormalQesActivity.class);
        startActivity(intent);
    }

    //使用教程
    @OnClick(R2.id.tv_mine_use_exp)
    void how_to_use() {
        WebActivity.newIntent(activity, 2);
    }

    //版本更新
    @OnClick(R2.id.tv_mine_version_update)
    void update() {
        // An empty or null update_url means no update was found or the check has not finished.
        // Otherwise updateDialog was built in the same callback.
        if (TextUtils.isEmpty(update_url)) {
            ToastUtil.toastShort(context, R.string.module_mine_has_no_update);
        } else {
            updateDialog.show();
        }


    }

    //在线客服
    @OnClick(R2.id.tv_mine_online_customer_service)
    void gotoOnlineService(){
        // Only asks the presenter; the result comes back through onlineServiceUrlSuccess or
        // onlineServiceUrlFail.
        mMinePresenter.getOnlineServiceUrl();
    }

    @Override
    public void onlineServiceUrlSuccess(String url) {
        // Passes the URL and a fixed title to WebActivity under the adUrl and adTitle keys.
        Intent intent = new Intent(getActivity(), WebActivity.class);
        intent.putExtra("adUrl", url);
        intent.putExtra("adTitle", "在线客服");
        startActivity(intent);
    }

    @Override
    public void onlineServiceUrlFail() {
        ToastUtil.toastLong("在线客服请求失败,请重试");
    }

    //app版本更新
    private void getUpdate() {

        ApkUtils.AppInfo appInfo = ApkUtils.getAppInfo(context);
        // bindToLifecycle ties the request to the fragment lifecycle. Because timeout comes before
        // retry, each of up to three attempts (one plus two retries) gets its own 10-second limit.
        netApi
                .update(appInfo.getPkName(), appInfo.getVersionName())
                .compose(this.bindToLifecycle())
                .timeout(10, TimeUnit.SECONDS)
                .retry(2)
                .compose(RxHelper.io_main())
                .subscribe(new RxSubscriber<UpdateBean>() {
                    // Errors and abnormal responses are ignored, leaving update_url null, so
                    // tapping the update row shows the no-update toast.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNormal(UpdateBean response) {

                        LogUtil.d("downloadFileUri", "保存路径：" + response.getApkURL());
                        // Plain string equality decides. Installed "1.2.0" with server "1.2.0"
                        // returns here; any differing non-empty string, such as "1.2.1" or
                        // "1.1.9", builds the prompt.
                        if (TextUtils.isEmpty(response.getPackageVersion()) || appInfo.getVersionName().equals(response.getPackageVersion())) {
                            return;

                        } else {
                            update_url = response.getApkURL();
                            if (dot != null) {
                                dot.setVisibility(View.VISIBLE);
                            }
                            updateDialog = new SimpleNewDialog(context);
                            updateDialog.setTitleText("版本更新");
                            updateDialog.setSureText("立即更新");
                            // The server's version string is inserted into the download prompt
                            // text.
                            updateDialog.setText(getString(R.string.module_mine_download_or_not, response.getPackageVersion()));
                            updateDialog.setmCallback(new SimpleNewDialog.Callback() {
                                @SuppressLint("CheckResult")
                                @Override
                                public void sure() {
                                    RxPermissions permissions = new RxPermissions(activity);
                                    // requestEach emits one Permission result per requested name,
                                    // so accept runs once for storage and once for camera.
                                    permissions.requestEach("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA")// any number can be added here
                                            .subscribe(new Consumer<Permission>() {
                                                @Override
                                                public void accept(Permission permission) throws Exception {
                                                    // Only a granted storage permission starts the
                                                    // download; the camera result is ignored. update_url
                                                    // is read when the user taps, not when the dialog is
                                                    // built.
                                                    if ("android.permission.WRITE_EXTERNAL_STORAGE".equals(permission.name) && permission.granted) {
                                                        // 下载apk
                                                        mDownloadUtils.downloadAPK(update_url,"lksh");
                                                        ToastUtil.toastShort(context, R.string.module_mine_downloading);
                                                    }
                                                }
                                            });
                                }

                                @Override
                                public void cancel(int id) {
                                    // Only cancel id 1 dismisses the update dialog.
                                    if(id == 1){
                                        updateDialog.dismiss();
                                    }

                                }
                            });

                        }
                    }

                    @Override
                    public void onAbnormal(UpdateBean data) {

                    }
                });
    }





    /**
     * CLEAR_TASK together with NEW_TASK makes the login chooser the root of a new task and
     * discards the current back stack. finish then closes the hosting activity, which requires
     * context to be an Activity.
     */
    public void jump2First() {
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.ChooseLoginActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        startActivity(intent);
        ((Activity) context).finish();
    }

    /**
     * Performs exactly the same steps as jump2First.
     */
    public void jump2Login() {
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.ChooseLoginActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        startActivity(intent);
        ((Activity) context).finish();
    }


    public void doUnregister(){
        // Sends the cached openid and access token. A failure only reaches the base subscriber, so
        // local data is kept.
        netApi.unregister(mDataCache.getUser().getOpenid(),mDataCache.getUser().getAccesstoken())
                .compose(RxHelper.io_main())
                .subscribe(new RxSubscriber<BaseResponse>() {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNormal(BaseResponse response) {
                        // The user and device are cleared on both the injected cache and the
                        // application component's cache, so neither reference keeps the old
                        // account.
                        mDataCache.setDevice(null);
                        mDataCache.setUser(null);
                        MyApplication.getAppComponent().getDataCache().setDevice(null);
                        MyApplication.getAppComponent().getDataCache().setUser(null);
                        // Falls back to the singleton when injection left the field null.
                        if (greenDaoManager == null) {
                            greenDaoManager = GreenDaoManager.getInstance();
                        }
                        greenDaoManager.getSession().getDeviceInfoDao().deleteAll();
                        //区分登录类型
                        int login = PreferenceManager.getDefaultSharedPreferences(activity)
                                .getInt("LOGIN_TYPE", -1);
                        // LOGIN_TYPE defaults to -1 when absent, so saved account and password are
                        // removed only when the stored type is 3.
                        if (login == 3) {
                            SpHelper.init(activity).remove("account");
                            SpHelper.init(activity).remove("password");
                        }
                        // finish inside jump2First does not stop this method, so the remaining
                        // cleanup still runs after navigation has started.
                        jump2First();
                        SpHelper.init(getContext()).remove("version_date");
                        MyApplication.clearNotify();
                        PhoneManager.getInstance().loginOut();

                    }
                });
    }

    /**
     * Uses the same timeout and retry rule as getUpdate: up to three attempts of 10 seconds each.
     * Local state is cleared only when the server call succeeds.
     */
    public void logout() {
         /*
         * 执行退出登录流程
         *   1、调api接口退出
         *   2、清除本地缓存的用户和设备信息
         *   3、跳转登录界面
         */
        netApi.logOut(mDataCache.getUser().getOpenid(), mDataCache.getUser().getAccesstoken(), mDataCache.getUser().getOpenid())
                .subscribeOn(Schedulers.io())
                .timeout(10, TimeUnit.SECONDS)
                .retry(2)
                .compose(RxHelper.io_main())
                .subscribe(new RxSubscriber<BaseResponse>() {
                    @Override
                    public void onNormal(BaseResponse baseResponse) {
                        // Same cleanup as the success path in doUnregister; change both together
                        // to keep logout and deregistration consistent.
                        mDataCache.setDevice(null);
                        mDataCache.setUser(null);
                        MyApplication.getAppComponent().getDataCache().setDevice(null);
                        MyApplication.getAppComponent().getDataCache().setUser(null);
                        if (greenDaoManager == null) {
                            greenDaoManager = GreenDaoManager.getInstance();
                        }
                        greenDaoManager.getSession().getDeviceInfoDao().deleteAll();
                        //区分登录类型
                        int login = PreferenceManager.getDefaultSharedPreferences(activity)
                                .getInt("LOGIN_TYPE", -1);
                        if (login == 3) {
                            SpHelper.init(activity).remove("account");
                            SpHelper.init(activity).remove("password");
                        }
                        jump2First();
                        SpHelper.init(getContext()).remove("version_date");
                        MyApplication.clearNotify();
                        PhoneManager.getInstance().loginOut();
                    }

                    // Failures only reach the base subscriber, so the user stays logged in locally
                    // when the server call fails.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }
}
