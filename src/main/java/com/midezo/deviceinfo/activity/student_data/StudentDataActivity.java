/*
 * Shows a watch wearer's student profile and lets the user edit and save it. On creation the
 * activity injects its dependencies and fills name, sex and avatar from the cached device. It then
 * requests the school, class, student number and emergency contact from the server and writes them
 * into the matching KeyValueView rows. Editing is gated by the editMessage flag that edit() sets;
 * until then the four editable rows are grey and unclickable, and onValueClick ignores taps. Each
 * tap opens a TxDialog that writes non-empty input back into its row, and saveData posts the
 * trimmed row values, closing the screen when the server answers with code 0.
 */
package com.midezo.deviceinfo.activity.student_data;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.activity.equipment_data.DaggerAddWatchComponent;
import com.midezo.deviceinfo.activity.show_code.ShowCodeActivity;
import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.midezo.deviceinfo.base.mvp.BaseActivity;
import com.midezo.deviceinfo.bean.StudentInfoResponse;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.midezo.deviceinfo.utils.ToastUtil;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.customview.KeyValueView;
import com.lk.baselibrary.customview.TxDialog;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.lk.baselibrary.utils.dialog.LoadingDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import javax.inject.Inject;

public class StudentDataActivity extends BaseActivity implements KeyValueView.OnValueClickListener {

    @BindView(R.id.tv_title)
    TextView studentDataTitle;
    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.riv_head_img)
    RoundedImageView childHeader;
    @BindView(R.id.kv_watch_name)
    KeyValueView kvWatchName;
    @BindView(R.id.kv_watch_sex)
    KeyValueView kvWatchSeX;
    @BindView(R.id.kv_watch_school)
    KeyValueView kvWatchSchool;
    @BindView(R.id.kv_watch_class)
    KeyValueView kvWatchClass;
    @BindView(R.id.kv_watch_student_no)
    KeyValueView kvWatchNO;
    @BindView(R.id.kv_watch_emergency_contact)
    KeyValueView kvWatchEmergencyContact;

    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;
    @BindView(R.id.ll_qr_code)
    LinearLayout llQrCode;
    @BindView(R.id.ll_save)
    LinearLayout llSave;
    @BindView(R.id.ll_edit)
    LinearLayout llEdit;
    @BindView(R.id.iv_save)
    ImageView ivSave;
    @BindView(R.id.ll_right_control)
    LinearLayout llRightControl;

    @BindView(R.id.iv_edit)
    ImageView ivEdit;

    @BindView(R.id.rl_tool)
    RelativeLayout rlTool;

    /**
     * Hint placed on a server-backed row when the response leaves that field empty or null.
     */
    private static final String NO_DATA = "暂无数据";

    @Inject
    DaoSession mDaoSession;
    @Inject
    DataCache mDataCache;
    @Inject
    RxHelper<ActivityEvent> mRxHelper;
    @Inject
    LifecycleProvider<ActivityEvent> mLifecycleProvider;

    @Inject
    JokeNetApi api;
    /**
     * False until edit() runs; onValueClick returns early while it is false, so the input dialogs
     * open only in edit mode.
     */
    private boolean editMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setNotitlbar();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_data);
        // Injection has to finish before initData and initView, because both read mDataCache and
        // the fetch uses api, mRxHelper and mLifecycleProvider, which stay null until inject(this)
        // returns.
        DaggerAddWatchComponent
                .builder()
                .activityModule(new ActivityModule(this, this))
                .baseModule(new BaseModule())
                .appComponent(MyApplication.getAppComponent())
                .build()
                .inject(this);

        initData();

        initView();


    }

    /**
     * Fills the rows known locally from the cached device and wires the four editable rows to this
     * listener. With no cached device, name, sex and avatar keep their layout defaults. The
     * closing setValueStatus call starts the screen read-only, with grey text and unclickable
     * rows.
     */
    private void initData() {
        DeviceInfo deviceInfo = mDataCache.getDevice();
        if (deviceInfo != null) {
            kvWatchName.setValue(deviceInfo.getName());
            // Any sex value other than "girl" is shown with the male label.
            kvWatchSeX.setValue(deviceInfo.getSex().equals("girl") ? "女" : "男");
            // An empty avatar URL becomes a null load, which Picasso treats as no image and
            // answers with the placeholder. Placeholder and error drawable follow the same
            // girl/boy choice as the sex label.
            Picasso.with(this).load(TextUtils.isEmpty(deviceInfo.getAvator()) ? null : deviceInfo.getAvator()).error(deviceInfo.getSex().equals("girl") ? R.drawable.icon_girl_head_portrait : R.drawable.icon_boy_head_portrait).placeholder(deviceInfo.getSex().equals("girl") ? R.drawable.icon_girl_head_portrait : R.drawable.icon_boy_head_portrait).noFade().fit().into(childHeader);
            Log.e("TAG", "===========" + deviceInfo.getAvator());
        }
        kvWatchSchool.setOnValueClickListener(this);
        kvWatchClass.setOnValueClickListener(this);
        kvWatchNO.setOnValueClickListener(this);
        kvWatchEmergencyContact.setOnValueClickListener(this);
        setValueStatus(R.color.light_gray, false);
    }

    /**
     * Puts the toolbar in its non-editing state, with edit shown and save hidden, then starts the
     * fetch that fills the remaining rows.
     */
    private void initView() {
        llEdit.setVisibility(View.VISIBLE);
        llSave.setVisibility(View.GONE);
        getStudentFromServer();
    }

    @Override
    public int getTitleText() {
        return R.string.student_data;
    }

    //  从服务器获得学生信息
    private void getStudentFromServer() {
        // The request is wrapped by getFlowable together with the injected lifecycle provider.
        // Work subscribes on the IO scheduler and results arrive on the main thread, which
        // doRefreshData needs because it touches views. onError is empty, so a failed fetch leaves
        // the rows as they were and shows nothing.
        mRxHelper.getFlowable(api.getStudentInfo(mDataCache.getDevice().getImei(), mDataCache.getUser().getAccesstoken(), mDataCache.getUser().getOpenid()), mLifecycleProvider)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ResourceSubscriber<StudentInfoResponse>() {
                    @Override
                    public void onNext(StudentInfoResponse response) {
                        doRefreshData(response);
                    }

                    @Override
                    public void onError(Throwable t) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * 刷新页面数据
     *
     * @param response 从服务器返回的学生数据
     */
    private void doRefreshData(StudentInfoResponse response) {

        //  学校
        if (!TextUtils.isEmpty(response.getSchoolName())) {
            kvWatchSchool.setValue(response.getSchoolName());
        } else {
            // The empty branch only sets the hint; the value text is not touched, so a later save
            // sends whatever value the row already held.
            kvWatchSchool.setHint(NO_DATA);
        }

        //  班级
        if (!TextUtils.isEmpty(response.getClassName())) {
            kvWatchClass.setValue(response.getClassName());
        } else {
            kvWatchClass.setHint(NO_DATA);
        }

        //  学号
        if (!TextUtils.isEmpty(response.getSno())) {
            kvWatchNO.setValue(response.getSno());
        } else {
            kvWatchNO.setHint(NO_DATA);
        }

        //  紧急联系人
        if (!TextUtils.isEmpty(response.getContactPhone())) {
            kvWatchEmergencyContact.setValue(response.getContactPhone());
        } else {
            kvWatchEmergencyContact.setHint(NO_DATA);
        }
    }

    /**
     * Enters edit mode: save replaces the edit button, value text turns black, the four editable
     * rows become clickable and editMessage lets onValueClick open dialogs. Name and sex get the
     * black colour but stay unclickable.
     */
    @OnClick(R.id.ll_edit)
    public void edit(View v) {
        llEdit.setVisibility(View.GONE);
        llSave.setVisibility(View.VISIBLE);
        setValueStatus(R.color.black, true);
        editMessage = true;
    }

    /**
     * Applies one colour to all six value texts, but the clickable flag only to the four rows that
     * have edit dialogs. It is called with light_gray/false from initData and black/true from
     * edit.
     */
    private void setValueStatus(int color, boolean clickable) {
        kvWatchName.setValueColor(getResources().getColor(color));
        kvWatchSeX.setValueColor(getResources().getColor(color));
        kvWatchSchool.setValueColor(getResources().getColor(color));
        kvWatchSchool.setEtValueClickable(clickable);
        kvWatchSchool.setClickable(clickable);
        kvWatchClass.setValueColor(getResources().getColor(color));
        kvWatchClass.setEtValueClickable(clickable);
        kvWatchClass.setClickable(clickable);
        kvWatchNO.setValueColor(getResources().getColor(color));
        kvWatchNO.setEtValueClickable(clickable);
        kvWatchNO.setClickable(clickable);
        kvWatchEmergencyContact.setValueColor(getResources().getColor(color));
        kvWatchEmergencyContact.setEtValueClickable(clickable);
        kvWatchEmergencyContact.setClickable(clickable);
    }

    @OnClick(R.id.ll_qr_code)
    public void qrcode(View v) {
        // Opens ShowCodeActivity through the base class helper without extras.
        jump2activity(new Intent(this, ShowCodeActivity.class));
    }

    @OnClick(R.id.ll_return)
    public void back(View v){
        finish();
    }

    //  保存修改后的学生数据信息
    @OnClick(R.id.ll_save)
    public void saveData(View v) {

        // Stays up until the request ends. onError and onComplete both dismiss it; onNext does
        // not.
        LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.setText("正在保存...");
        loadingDialog.show();

        // Values are read from the row views at tap time, so they include both server-loaded
        // values and dialog edits. This call passes openId before access_token, whereas
        // getStudentInfo receives the token before the openid.
        String imei = mDataCache.getDevice().getImei();
        String openId = mDataCache.getUser().getOpenid();
        String access_token = mDataCache.getUser().getAccesstoken();
        String school = getSchoolValue();
        String classValue = getClassValue();
        String sno = getStudentNoValue();
        String contractPhone = getEmergencyContactValue();

        mRxHelper.getFlowable(api.saveStudentInfo(imei, openId, access_token, school, classValue, sno, contractPhone), mLifecycleProvider)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ResourceSubscriber<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        String msg = "保存成功";
                        // Code 0 means success: the screen closes and the toast reads the success
                        // text. Any other code keeps the screen open and toasts the server
                        // message, or the retry text when msg is empty. For example, code 1 with
                        // an empty msg shows "保存失败,请重试！".
                        if (response.getCode() == 0) {
                            finish();
                        } else {
                            msg = TextUtils.isEmpty(response.getMsg()) ? "保存失败,请重试！" : response.getMsg();
                        }
                        ToastUtil.showLongToast(msg);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Any transport or conversion error ends here: the dialog is dismissed and
                        // the generic retry toast is shown.
                        loadingDialog.dismiss();
                        ToastUtil.showLongToast("保存失败,请重试！");
                    }

                    @Override
                    public void onComplete() {
                        loadingDialog.dismiss();
                    }
                });

    }

    @Override
    public void onValueClick(KeyValueView view) {
        if (!editMessage) {
            return;
        }
        if (view.getId() == R.id.kv_watch_school) {
            school(view);
        } else if (view.getId() == R.id.kv_watch_class) {
            schoolClass(view);
        } else if (view.getId() == R.id.kv_watch_student_no) {
            studentNo(view);
        } else if (view.getId() == R.id.kv_watch_emergency_contact) {
            emergencyContact(view);
        }


    }


    public void school(View v) {
        // The current trimmed value prefills the dialog. Min is 0, the input length cap is 32 and
        // the keyboard type is 1. The other rows use 18 for class and student number and 11 for
        // the emergency phone.
        showDialog("学校", getSchoolValue(), "请输入学校名称", TxDialog.TYPE_INPUT, 0, 32, 0, 1, new TxDialog.OnDialogPostiveClick() {
            @Override
            public void postiveClick(String value, TxDialog dialog) {
                // Only an exactly empty string is refused and the dialog stays open. Input of
                // spaces is accepted: the row shows the spaces, and getSchoolValue trims them to
                // "" at save time. Nothing reaches the server until saveData.
                if (value.equals("")) {
                    ToastUtil.showShortToast("请先输入学校名称");
                    return;
                } else {
                    kvWatchSchool.setValue(value);
                    dialog.dismiss();
                }
            }
        }, null);
    }

    public void schoolClass(View v) {
        // Same flow as school with an 18-character cap; the accepted text goes to the class row.
        showDialog("班级", getClassValue(), "请输入班级名称", TxDialog.TYPE_INPUT, 0, 18, 0, 1, new TxDialog.OnDialogPostiveClick() {
            @Override
            public void postiveClick(String value, TxDialog dialog) {
                if (value.equals("")) {
                    ToastUtil.showShortToast("请先输入班级名称");
                    return;
                } else {
                    kvWatchClass.setValue(value);
                    dialog.dismiss();
                }
            }
        }, null);
    }

    public void studentNo(View v) {
        // Same flow with an 18-character cap for the student number row.
        showDialog("学号", getStudentNoValue(), "请输入学号", TxDialog.TYPE_INPUT, 0, 18, 0, 1, new TxDialog.OnDialogPostiveClick() {
            @Override
            public void postiveClick(String value, TxDialog dialog) {
                if (value.equals("")) {
                    ToastUtil.showShortToast("请先输入学号");
                    return;
                } else {
                    kvWatchNO.setValue(value);
                    dialog.dismiss();
                }
            }
        }, null);
    }

    public void emergencyContact(View v) {
        // Same flow with an 11-character cap, the length of a mainland mobile number, for the
        // emergency contact row.
        showDialog("紧急联系人", getEmergencyContactValue(), "请输入紧急联系人号码", TxDialog.TYPE_INPUT, 0, 11, 0, 1, new TxDialog.OnDialogPostiveClick() {
            @Override
            public void postiveClick(String value, TxDialog dialog) {
                if (value.equals("")) {
                    ToastUtil.showShortToast("请先输入紧急联系人号码");
                    return;
                } else {
                    kvWatchEmergencyContact.setValue(value);
                    dialog.dismiss();
                }
            }
        }, null);
    }

    private String getSchoolValue() {
        // Trimmed so surrounding spaces are neither prefilled into the dialog nor sent by
        // saveData. The other three getters follow the same pattern.
        return kvWatchSchool.getValue().trim();
    }

    private String getClassValue() {
        return kvWatchClass.getValue().trim();
    }

    private String getStudentNoValue() {
        return kvWatchNO.getValue().trim();
    }

    private String getEmergencyContactValue() {
        return kvWatchEmergencyContact.getValue().trim();
    }

    /**
     * Builds a TxDialog through its chained setters and shows it. max is passed to both
     * setMaxValue and setMaxNumber. cancelClick may be null; all four callers here pass null.
     */
    public void showDialog(String title, String content, String hint, int type, int min, int max, int currentValue, int inputType, TxDialog.OnDialogPostiveClick postiveClick, TxDialog.OnDialogCancelClick cancelClick) {
        TxDialog dialog = new TxDialog(this);
        dialog.setType(type)
                .setTitle(title)
                .setEdContent(content)
                .setHint(hint)
                .setMaxValue(max)
                .setMaxNumber(max)
                .setMinValue(min)
                .setCurrentValue(currentValue)
                .setKeyBoradType(inputType)
                .setPostiveClick(postiveClick)
                .setCancelClick(cancelClick);
        dialog.show();

    }

    /**
     * Only delegates to the base class; no extra cleanup happens here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
