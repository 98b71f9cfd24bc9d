/*
 * Shows and edits the signed-in user's profile: nickname, avatar, phone number, WeChat binding,
 * password change, logout and account removal, with the presenter doing the network work. onCreate
 * injects dependencies, sets up the views and asks the presenter for user info; getUserInfoSuccess
 * then picks the layout from the account status and records the phone and WeChat state that later
 * handlers read. Editing the phone number reveals an SMS check-code row, and saving is only
 * allowed once the typed code matches the one fetched by getCode, onOauthToken and onSmsCheckCode.
 * WeChat binding is driven by results and EventBus events, so registration in onCreate must pair
 * with unregistering in onDestroy.
 */
package com.midezo.deviceinfo.activity.user_data;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.activity.bind_wx.BindWxMessageActivity;
import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.midezo.deviceinfo.base.mvp.BasePresenterActivity;
import com.midezo.deviceinfo.bean.BindWxEvent;
import com.midezo.deviceinfo.bean.UnBindWxEvent;
import com.midezo.deviceinfo.rxretrofit.response.OauthTokenResponse;
import com.midezo.deviceinfo.rxretrofit.response.SmsCheckCodeResponse;
import com.midezo.deviceinfo.rxretrofit.response.UserInfoResponse;
import com.midezo.deviceinfo.utils.AvatarUtil;
import com.midezo.deviceinfo.utils.DialogUtils;
import com.midezo.deviceinfo.utils.RxPermissionUtils;
import com.midezo.deviceinfo.utils.UIUtils;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.bean.ChangeBindDeviceEvent;
import com.lk.baselibrary.bean.WxUserinfoResponse;
import com.lk.baselibrary.customview.ClearEditText;
import com.lk.baselibrary.customview.KeyValueView;
import com.lk.baselibrary.customview.TitlebarView;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.utils.ApkUtils;
import com.lk.baselibrary.utils.CountDownTimerUtils;
import com.lk.baselibrary.utils.LogUtil;
import com.lk.baselibrary.utils.SpHelper;
import com.lk.baselibrary.utils.StringUtils;
import com.lk.baselibrary.utils.ToastUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserDataActivity extends BasePresenterActivity<UserDataPresenter> implements UserDataContract.IView, KeyValueView.OnValueClickListener, TitlebarView.BtnClickListener {

    /**
     * Intent extra key; when true, onCreate shows a dialog asking the user to bind WeChat.
     */
    public static final String BIND_WX = "bind_wx";
    @BindView(R.id.user_data_kvv_alert_avator)
    KeyValueView kvvAlterAvator;
    @BindView(R.id.user_data_kvv_alert_name)
    KeyValueView kvvAlterName;
    @BindView(R.id.user_data_kvv_alert_phone_number)
    KeyValueView kvvAlterPhoneNumber;
    @BindView(R.id.user_data_btn_quick_kick)
    Button btnQuickKick;
    @BindView(R.id.user_data_riv_img_header)
    RoundedImageView rivImgHeader;
    @Inject
    DataCache mDatacache;

    @Inject
    GreenDaoManager greenDaoManager;

    @BindView(R.id.kv_bind_wx_nick)
    KeyValueView kvBindWxNick;
    @BindView(R.id.et_check_code)
    ClearEditText etCheckCode;
    @BindView(R.id.tv_get_check_code)
    TextView tvGetCode;
    @BindView(R.id.view_line_check_code)
    View checkView;
    /**
     * Initialised with this activity in onCreate before any other use.
     */
    SpHelper spHelper;
    private AvatarUtil mAvatarUtil;
    /**
     * Read from default shared preferences under LOGIN_TYPE; stays -1 when the key is absent.
     */
    private int loginType = -1;
    /**
     * Created anew on each getCode call; the failure branches of onOauthToken and onSmsCheckCode
     * cancel it and reset it.
     */
    private CountDownTimerUtils countDownTimerUtils;
    /**
     * Zero means no code has been obtained yet, and rightClick rejects every save while it is zero
     * and the code row is visible.
     */
    private int checkCode;
    @BindView(R.id.line_wx)
    View lineWx;
    @BindView(R.id.ll_head)
    LinearLayout llHead;

    @BindView(R.id.line_pwd)
    View linePwd;
    @BindView(R.id.ll_change_password)
    LinearLayout llChangePassword;

    /**
     * Request code for BindWxMessageActivity, checked in onActivityResult to tell unbind results
     * apart from avatar results.
     */
    public static final int BIND_WX_CODE = 0x44d/*1101*/;
    private IWXAPI api;
    private int binWeChatStatus = 0;//1:绑定 0:没绑定
    /**
     * Snapshot from the last user info load; passed to BindWxMessageActivity when the user taps a
     * bound WeChat row.
     */
    private String wxNick = "";
    /**
     * Phone number as loaded from the server; TextChange compares the edited number against it to
     * decide whether a check code is needed.
     */
    private String phone = "";


    /**
     * -1 until user info arrives; 1 marks a phone-number account, and setKvvEnable only makes the
     * phone field editable when it is 0.
     */
    private int accountStatus = -1;


    /**
     * Taken from the set_phone_number extra; finishSelf then returns RESULT_OK and posts a
     * ChangeBindDeviceEvent.
     */
    private boolean setMonitorPhone = false;

    private boolean bindWxAble = false;


    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_data);
        // Injection must finish before mPresenter, mDatacache or greenDaoManager are touched,
        // which is why it comes before initView and getUserInfo.
        DaggerUserDataComponent.builder().appComponent(MyApplication.getAppComponent())
                .activityModule(new ActivityModule(this,this))
                .baseModule(new BaseModule())
                .build().inject(this);
        spHelper.init(this);
        setMonitorPhone = getIntent().getBooleanExtra("set_phone_number", false);
        bindWxAble =  getIntent().getBooleanExtra(BIND_WX,false);
        // Default -1 when the LOGIN_TYPE key has never been written.
        loginType = PreferenceManager.getDefaultSharedPreferences(this).getInt("LOGIN_TYPE", -1);
        // Views and listeners are set before getUserInfo so the async result always lands on
        // configured views.
        initView();
        mPresenter.getUserInfo();
        mAvatarUtil = new AvatarUtil(this);
        if(bindWxAble){
            DialogUtils.showTextDialog(this, "请绑定微信，并关注微信公众号【童信汇】", new DialogUtils.OnDialogOkListener() {
                @Override
                public void onClick(AlertDialog dialog) {
                    // Cleared so the bind prompt is not repeated while this activity lives.
                    bindWxAble = false;
                    dialog.dismiss();
                }
            });
        }
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // Needed for the WeChat bind and unbind events; onDestroy unregisters to balance it.
        EventBus.getDefault().register(this);
    }

    private void initView() {
        titlebarView.setRightBtnText(true, R.string.user_data_save);
        titlebarView.setRightTextColor(getResources().getColor(R.color.c_141414));
        titlebarView.setTitleBarClickListener(this);
        // Shows the default head image until getUserInfoSuccess loads the real avatar.
        Picasso.with(context)
                .load(R.drawable.icon_adult_head)
                .error(R.drawable.icon_adult_head)
                .fit()
                .into(rivImgHeader);
        kvvAlterAvator.setOnValueClickListener(this);
        kvvAlterName.setOnValueClickListener(this);
        kvvAlterPhoneNumber.setOnValueClickListener(this);
        kvBindWxNick.setOnValueClickListener(this);
        kvvAlterPhoneNumber.setHint(getString(R.string.never_set));
        kvvAlterName.setValueTextBold();
        kvvAlterPhoneNumber.setValueTextBold();
        kvBindWxNick.setValueTextBold();
        kvvAlterName.setEtValueVisible(View.VISIBLE);
        kvvAlterName.setTvValueVisible(View.INVISIBLE);
        kvvAlterName.setHint(getString(R.string.user_data_never_set_nickname));
        kvvAlterPhoneNumber.setEtValueVisible(View.VISIBLE);
        kvvAlterPhoneNumber.setTvValueVisible(View.INVISIBLE);
        // Numeric keyboard plus an 11-character limit, matching the length
        // StringUtils.isMobileNumber is asked to accept in getCode.
        kvvAlterPhoneNumber.getEtView().setInputType(InputType.TYPE_CLASS_NUMBER);
        UIUtils.etInputLimited(kvvAlterPhoneNumber.getEtView(), 11, null);
    }

    @Override
    public int getTitleText() {
        return R.string.title_user_data;
    }


    @OnClick(R.id.ll_head)
    void changeHeader() {

        new MaterialDialog.Builder(this)
                .items(R.array.photo_choose)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        switch (which) {
                            case 0://相机
                                getPhotoFromCamera();
                                break;
                            case 1://相册
                                getPhotoFromAlbum();
                                break;
                        }
                    }
                })
                .show();

    }

    @OnClick(R.id.tv_get_check_code)
    public void getCode() {
        if (!StringUtils.isMobileNumber(kvvAlterPhoneNumber.getValue())) {
            showLongToast("手机号码不能为空");
            return;
        }
        mPresenter.getOauthToken();

        // 60000 ms total with a 1000 ms tick gives 60 one-second steps on the get-code text.
        countDownTimerUtils = new CountDownTimerUtils(tvGetCode, 60000, 1000);
        countDownTimerUtils.start();
    }

    @Override
    public void onValueClick(KeyValueView view) {
        if (view.getId() == R.id.user_data_kvv_alert_head) {
            new MaterialDialog.Builder(this)
                    .items(R.array.photo_choose)
                    .itemsCallback(new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                            switch (which) {
                                case 0://相机
                                    getPhotoFromCamera();
                                    break;
                                case 1://相册
                                    getPhotoFromAlbum();
                                    break;
                            }
                        }
                    })
                    .show();
        } else if (view.getId() == R.id.user_data_kvv_alert_name) {
            kvvAlterName.setEtValueFocus(true);
            UIUtils.showSoftKeyBoard((Activity) view.getContext());
        } else if (view.getId() == R.id.user_data_kvv_alert_phone_number) {
            kvvAlterPhoneNumber.setEtValueFocus(true);
            UIUtils.showSoftKeyBoard((Activity) view.getContext());
        }else if(view.getId() == R.id.user_data_kvv_bindwechat_number){
            // Bound accounts go to the unbind screen; any other status, including the initial 0,
            // starts a fresh WeChat authorisation.
            if(binWeChatStatus ==1){
                unBindWx(wxNick);
            }else {
                openWx();
            }
        }
    }

    private void unBindWx(String nick) {

        Intent intent = new Intent(this, BindWxMessageActivity.class);
        intent.putExtra("wxNick",nick);
        startActivityForResult(intent,BIND_WX_CODE);
    }


    void openWx() {

        if (!api.isWXAppInstalled()) {
            ToastUtil.toastLong("您还未安装微信客户端");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo asks WeChat for profile access, not just a silent openid.
        req.scope = "snsapi_userinfo";
        req.state = "none";
        api.sendReq(req);
        LogUtil.e("UserDataAct", "SendAuth.Req-------->");

    }

    @SuppressLint("CheckResult")
    private void getPhotoFromCamera() {
        // 获取拍照权限
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            mAvatarUtil.Camera();
                        } else {
                            RxPermissionUtils.showInfoDialog(UserDataActivity.this, String.format(getString(R.string.permission_msg_camera), getResources().getString(R.string.app_name2)), null);
                        }
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void getPhotoFromAlbum() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            mAvatarUtil.Album();
                        } else {
                            RxPermissionUtils.showInfoDialog(UserDataActivity.this, "您拒绝了系统授权读写SD卡权限,请先打开权限。", null);
                        }
                    }
                });
    }


    @Override
    public Parcelable getContact() {
        return getIntent().getParcelableExtra("contact");
    }

    @Override
    public void setKvvEnable(boolean isEnalbe) {
        kvvAlterAvator.setEtValueClickable(isEnalbe);
        kvvAlterName.setEtValueClickable(isEnalbe);
        kvvAlterAvator.setClickable(isEnalbe);
        kvvAlterName.setClickable(isEnalbe);

        // When called from the non-phone-account branch of getUserInfoSuccess, this overrides the
        // setClickable(true) set just before unless accountStatus is exactly 0.
        if(accountStatus==0) {
            kvvAlterPhoneNumber.setEtValueClickable(true);
            kvvAlterPhoneNumber.setClickable(true);
        }else {
            kvvAlterPhoneNumber.setEtValueClickable(false);
            kvvAlterPhoneNumber.setClickable(false);
        }
    }

    @Override
    public String getName() {
        return kvvAlterName.getValue();
    }

    @Override
    public String getPhone() {
        return kvvAlterPhoneNumber.getValue();
    }

    @Override
    public void getUserInfoSuccess(UserInfoResponse userInfoResponse) {
        kvvAlterName.setValue(userInfoResponse.getName());
        kvvAlterPhoneNumber.setValue(userInfoResponse.getPhone());
        Picasso.with(context)
                .load(TextUtils.isEmpty(userInfoResponse.getAvator()) ? null : userInfoResponse.getAvator())
                .error(R.drawable.icon_adult_head)
                .fit()
                .into(rivImgHeader);
        kvBindWxNick.setValue(userInfoResponse.getWx_name());
        binWeChatStatus = userInfoResponse.getWx_status();
        accountStatus = userInfoResponse.getAccountStatus();
        wxNick = userInfoResponse.getWx_name();
        phone = userInfoResponse.getPhone();
        // Status 1 is a phone account: the number is shown greyed as the account key, and the
        // password and WeChat rows are shown.
        if(accountStatus==1){
            kvvAlterPhoneNumber.setKey("手机账号");
            llChangePassword.setVisibility(View.VISIBLE);
            kvvAlterPhoneNumber.setValueColor(getResources().getColor(R.color.c_999999));
            llChangePassword.setEnabled(true);
            kvBindWxNick.setVisibility(View.VISIBLE);   // 手机账号可绑定微信：这一行显示昵称或"立即绑定"
            kvBindWxNick.setEnabled(true);
            // Bound shows the WeChat nickname in dark text; unbound shows a normal-weight grey
            // bind-now label.
            if(binWeChatStatus==1){
                kvBindWxNick.setValueColor(getResources().getColor(R.color.c_131313));
                kvBindWxNick.setValue(wxNick);
            }else {
                kvBindWxNick.setValueTextNormal();
                kvBindWxNick.setValueColor(getResources().getColor(R.color.color_666666));
                kvBindWxNick.setValue("立即绑定");
            }
        }else {
            kvvAlterPhoneNumber.setKey("手机号码");
            kvvAlterPhoneNumber.setEnabled(true);
            kvvAlterPhoneNumber.setClickable(true);
            llChangePassword.setVisibility(View.GONE);
            llChangePassword.setEnabled(false);
            linePwd.setVisibility(View.GONE);
            kvBindWxNick.setVisibility(View.GONE);
            kvBindWxNick.setEnabled(false);
            lineWx.setVisibility(View.GONE);
            setKvvEnable(true);
            kvvAlterPhoneNumber.setEtValueTextChangedListener(new TextChange());
        }
    }

    @Override
    public void setHead(Bitmap bitmap) {
        kvvAlterAvator.setValueRightDrawable(bitmap);
    }

    @Override
    public void setHead(Uri uri) {
        Picasso.with(context).load(uri).error(R.drawable.icon_adult_head).fit().into(rivImgHeader);
    }

    @Override
    public void hideSaveBtn() {
        titlebarView.setRightBtnText(false, 0);
    }

    @Override
    public void hideBottomBtn() {
        btnQuickKick.setVisibility(View.GONE);
    }

    @Override
    public void leftClick() {

    }

    @Override
    public void jump2First() {

        Intent intent2 = new Intent();
        intent2.setClassName(ApkUtils.getAppInfo(this).getPkName(), "com.lpb.lekongyun.wxapi.WXEntryActivity");
        intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent2.addCategory(Intent.CATEGORY_DEFAULT);
        startActivity(intent2);
        finish();
    }

    @Override
    public void showQuickGroupDialog(@StringRes int msgResId, boolean isQuick) {
        DialogUtils.showNormalDialog(this, R.string.user_data_warning, msgResId,
                new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        mPresenter.quickGroup();
                    }
                }, null);
    }

    @Override
    public void showDeleteDialog(int contactType) {
        // On confirm, type 1 deletes the other contact and type 2 the white-list contact; any
        // other value does nothing.
        DialogUtils.showNormalDialog(this, R.string.user_data_warning, R.string.user_data_delete_others, new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                switch (contactType) {
                    case 1:
                        mPresenter.deleteOthers();
                        break;
                    case 2:// 白名单联系人
                        mPresenter.deleteWhiteContact();
                        break;
                }
            }
        }, null);
    }

    @Override
    public void showIsSaveDialog() {
        DialogUtils.showNormalDialog(this, R.string.notify_title, R.string.user_msg_is_save_change,
                new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        mPresenter.save();
                    }
                }, new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        finishSelf();
                    }
                });
    }

    @Override
    public void finishSelf() {
        if (setMonitorPhone) {
            setResult(RESULT_OK);
            ChangeBindDeviceEvent changeBindDeviceEvent = new ChangeBindDeviceEvent();
            changeBindDeviceEvent.setChange(true);
            EventBus.getDefault().post(changeBindDeviceEvent);
        }
        super.finishSelf();
    }

    @Override
    public void unBindWxSuccess() {
        binWeChatStatus =0;
        kvBindWxNick.setValueTextNormal();
        kvBindWxNick.setValue("立即绑定");
        kvBindWxNick.setValueColor(getResources().getColor(R.color.color_666666));
    }

    @Override
    public void onOauthToken(OauthTokenResponse oauthTokenResponse) {
        if(oauthTokenResponse.getErrNo()==0){
            String phoneNum = kvvAlterPhoneNumber.getValue();
            checkCode = mPresenter.createCheckCode();
            mPresenter.getCheckCode(oauthTokenResponse.getData().getAccessToken(),phoneNum, checkCode);
        }else {
            //取消倒计时
            countDownTimerUtils.cancel();
            // cancel only stops ticking; onFinish is called by hand so the get-code text returns
            // to its idle state.
            countDownTimerUtils.onFinish();
            ToastUtil.toastLong("验证码获取失败,请重新获取！");
        }
    }

    @Override
    public void onSmsCheckCode(SmsCheckCodeResponse smsCheckCodeResponse) {
        if(smsCheckCodeResponse.getErrNo() ==0){
            // The code in the reply replaces the locally created one and is what rightClick
            // compares against.
            checkCode = smsCheckCodeResponse.getData().getCheckCode();
            ToastUtil.toastLong("验证码获取成功！");
        }else {
            //取消倒计时
            countDownTimerUtils.cancel();
            countDownTimerUtils.onFinish();
            ToastUtil.toastLong("验证码获取失败,请重新获取！");
        }
    }

    @Override
    public void setButtonText(@StringRes int resId) {
        btnQuickKick.setText(resId);
    }


    @Override
    public void rightClick() {
        UIUtils.hideSoftKeyBoard(this);
        String code = etCheckCode.getText().toString();
        if (checkView.getVisibility()==View.VISIBLE){
            if(TextUtils.isEmpty(code)){
                showLongToast("验证码不能为空");
                return;
            }
            // A zero checkCode means no SMS was requested, so any entry is rejected.
            if (checkCode == 0 || Integer.parseInt(code) != checkCode) {
                ToastUtil.toastLong("验证码不正确");
                return;
            }
        }

        mPresenter.save();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result first goes through the avatar cropper; a non-null Uri means a cropped image
        // is ready to upload.
        Uri uri = mAvatarUtil.resultWithCropper2(requestCode, resultCode, data);
        if(uri!=null){
            mPresenter.setHead(uri);
        }
        // After the unbind screen, RESULT_OK resets the row right away, and user info is reloaded
        // either way so the row matches the server.
        if(requestCode==BIND_WX_CODE){
            if(resultCode==RESULT_OK){
                unBindWxSuccess();
            }
            mPresenter.getUserInfo();
        }
    }

    @Override
    public void onBackPressed() {
        UIUtils.hideSoftKeyBoard(this);
        // The presenter decides whether leaving is allowed; when it returns false the activity
        // stays.
        if (mPresenter.onBackPressed()) {
            super.onBackPressed();
        }
    }

    //点击跳转到修改密码
    @OnClick(R.id.ll_change_password)
    void changePassword(){
        Intent intent = new Intent();
        // Opens the password screen by class name in this app's package, flagged as a password
        // change.
        intent.setClassName(ApkUtils.getAppInfo(this).getPkName(), "com.dorrelix.mine.function.changepassword.ChangePasswordActivity");
        intent.putExtra("changePassword",true);
        startActivity(intent);
    }

    //输入框外点击隐藏键盘
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only runs for touches no child view consumed; hides the keyboard on any such press.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (this.getCurrentFocus() != null) {
                if (this.getCurrentFocus().getWindowToken() != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
        return super.onTouchEvent(event);
    }

    //点击键盘区域外部 隐藏键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs before children see the touch, so taps on other views also close the keyboard, but
        // only when the focused view is an EditText and the press lies outside it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (this.getCurrentFocus() != null && this.getCurrentFocus().getWindowToken() != null) {
                View v = getCurrentFocus();
                if (isShouldHideKeyboard(v, ev)) {
                    hideKeyboard(v.getWindowToken());
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 判断触摸点是否在获得焦点的EditText之外，是则需要隐藏软键盘
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent ev) {
        // Example: a field at left 100, top 200, 300 wide and 50 high spans x 100 to 400 and y 200
        // to 250; a press at (150, 220) is inside and keeps the keyboard, while (50, 220) hides
        // it. Comparisons are strict, so a press exactly on an edge counts as outside.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationOnScreen(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(ev.getRawX() > left && ev.getRawX() < right && ev.getRawY() > top && ev.getRawY() < bottom);
        }
        // Non-EditText or null focus never hides the keyboard here.
        return false;
    }

    private void hideKeyboard(IBinder token) {
        // A null token means no window to detach the keyboard from, so nothing is done.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Attached to the phone editor only for non-phone accounts; toggles the check-code row and its
     * divider after each edit.
     */
    class TextChange implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            String editPhone = s.toString();
            // An unchanged number needs no code; if the loaded phone was empty, every edit shows
            // the code row.
            if(!TextUtils.isEmpty(phone)&&phone.equals(editPhone)){
                lineWx.setVisibility(View.GONE);
                checkView.setVisibility(View.GONE);
            }else {
                lineWx.setVisibility(View.VISIBLE);
                checkView.setVisibility(View.VISIBLE);
            }


        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnBindWXEevent(UnBindWxEvent event) {
        if (event.isUnbind()) {
            binWeChatStatus = 0;
            kvBindWxNick.setValueTextNormal();
            kvBindWxNick.setValue("立即绑定");
            kvBindWxNick.setValueColor(Color.parseColor("#666666"));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindWXEevent(BindWxEvent event) {
        if (event.isBind()) {
            showShortToast("微信绑定成功");
        }
    }

    /**
     * Priority 10 delivers this before lower-priority subscribers on the same thread mode; hands
     * the WeChat profile to the presenter to bind.
     */
    @Subscribe(priority = 10, threadMode = ThreadMode.MAIN)
    public void bindWxNoew(WxUserinfoResponse wxUserinfoResponse) {

        mPresenter.bindWx(wxUserinfoResponse);

    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void bindWxSuccess() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showShortToast("微信绑定成功");

                //手动刷新信息
                mPresenter.getUserInfo();
            }
        });
    }

    @Override
    public void bindWxFail() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showShortToast("微信绑定失败");
            }
        });
    }

    @Override
    public void bindWxFail(String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showShortToast(msg);
            }
        });
    }

    @Override
    public void jump2Login() {
        Intent intent2 = new Intent();
        intent2.setClassName(context.getPackageName(), context.getPackageName()+".wxapi.ChooseLoginActivity");
        intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent2.addCategory(Intent.CATEGORY_DEFAULT);
        startActivity(intent2);
        finish();
    }

    @Override
    public Bitmap getAvator() {
        return null;
    }

    @OnClick(R.id.quitLogin)
    public void logout(View view) {
        DialogUtils.showZybDialogExit(this, "是否退出当前账号？", "确定",
                "取消", (dialog1 -> logout()));
    }

    @OnClick(R.id.unregister)
    public void unregister(View view) {
        DialogUtils.showZybDialog(this, "警告", "注销用户信息将被清空无法恢复,请确认是否注销！", "确定",
                "取消", dialog2 -> unregister(), 4);

    }

    public void unregister(){
        mPresenter.unregister();
    }

    public void logout(){
        mPresenter.logout();
    }
}
