/*
 * Lets the user edit up to five name and phone pairs for a device's whitelist, check them, and
 * send them to the server as two underscore-joined strings. onCreate injects dependencies and
 * reads the existing list from the intent in initData, then initVew limits name length and fills
 * the first rows from that list. A tap on the submit button runs addWhiteContact, which checks
 * each row, rejects duplicate numbers and a count that has not grown, then hands the joined
 * strings to addWhiteContactToDevice. That method shows a spinner, sends the request, and on code
 * 0 returns RESULT_OK and finishes.
 */
package com.midezo.deviceinfo.activity.contact.hht;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.activity.add_contact.DaggerAddContactComponent;
import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.midezo.deviceinfo.base.mvp.BaseActivity;
import com.midezo.deviceinfo.customview.EtInputFilters;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.midezo.deviceinfo.utils.ToastUtil;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.bean.WhiteContact;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

public class HHTAddWhiteContactsActivity extends BaseActivity {
    @Inject
    JokeNetApi api;
    @Inject
    RxHelper<ActivityEvent> mRxHelper;
    @Inject
    DataCache mDataCache;
    @Inject
    LifecycleProvider<ActivityEvent> mLifecycleProvider;
    @Inject
    DaoSession mDaoSession;
    @BindView(R.id.btn_submit_white_contact)
    TextView mTvSubmit;
    @BindView(R.id.et_name_1)
    EditText mEtName1;
    @BindView(R.id.et_name_2)
    EditText mEtName2;
    @BindView(R.id.et_name_3)
    EditText mEtName3;
    @BindView(R.id.et_name_4)
    EditText mEtName4;
    @BindView(R.id.et_name_5)
    EditText mEtName5;
    @BindView(R.id.et_phone_1)
    EditText mEtPhone1;
    @BindView(R.id.et_phone_2)
    EditText mEtPhone2;
    @BindView(R.id.et_phone_3)
    EditText mEtPhone3;
    @BindView(R.id.et_phone_4)
    EditText mEtPhone4;
    @BindView(R.id.et_phone_5)
    EditText mEtPhone5;
    private KProgressHUD kProgressHUD;
    /**
     * Contacts already saved, read from the "white_list" intent extra; initVew uses it to prefill
     * rows and addWhiteContact uses its size as the count the new list must exceed.
     */
    private ArrayList<WhiteContact> mWhiteList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hht_add_white_contacts);
        // initData has to run first, because initVew reads mWhiteList, which initData sets.
        initData();
        initVew();
    }

    private void initData() {
        DaggerAddContactComponent.builder()
                .appComponent(MyApplication.getAppComponent())
                .baseModule(new BaseModule())
                .activityModule(new ActivityModule(this, this))
                .build()
                .inject(this);
        mWhiteList = getIntent().getParcelableArrayListExtra("white_list");
    }

    private void initVew() {
        EditText[] mEtNameList = {mEtName1, mEtName2, mEtName3, mEtName4, mEtName5};
        EditText[] mEtPhoneList = {mEtPhone1, mEtPhone2, mEtPhone3, mEtPhone4, mEtPhone5};
        for (EditText mEtName : mEtNameList) {
            // Only the name fields get EtInputFilters(6); the phone fields are checked later by
            // isPhone.
            mEtName.setFilters(new InputFilter[]{new EtInputFilters(6)});
        }
        // Existing entries fill the rows in order from row one, and their phone fields are
        // disabled so saved numbers cannot be edited, while their names stay editable.
        if (mWhiteList != null && !mWhiteList.isEmpty()) {
            for (int i = 0; i < mWhiteList.size(); i++) {
                mEtNameList[i].setText(mWhiteList.get(i).getName());
                mEtPhoneList[i].setText(mWhiteList.get(i).getPhone());
                mEtPhoneList[i].setEnabled(false);
            }
        }
    }

    @Override
    public int getTitleText() {
        return R.string.add_white_contacts;
    }

    @OnClick(R.id.btn_submit_white_contact)
    public void addWhiteContact(View view) {
        String name = "";
        String phone = "";
        EditText[] mEtNameList = {mEtName1, mEtName2, mEtName3, mEtName4, mEtName5};
        EditText[] mEtPhoneList = {mEtPhone1, mEtPhone2, mEtPhone3, mEtPhone4, mEtPhone5};
        // Rows with both fields empty are skipped; the first used row that fails isContactOk ends
        // the whole submit, after that method has shown its toast.
        for (int i = 0; i < mEtNameList.length; i++) {
            if (isCheck(mEtNameList[i], mEtPhoneList[i])) {
                if (isContactOk(mEtNameList[i], mEtPhoneList[i])) {
                    // Each value gets a leading "_", so names "Ann" and "Bob" build "_Ann_Bob";
                    // the leading underscore is removed with substring(1) before splitting and
                    // sending.
                    name += "_"+mEtNameList[i].getText().toString();
                    phone += "_"+mEtPhoneList[i].getText().toString();
                } else {
                    return;
                }
            }
        }

        if (TextUtils.isEmpty(name)) {
            ToastUtil.showLongToast(getString(R.string.at_least_one_contact));
            return;
        }

        // Example: phone "_13800000000_13800000000" splits into two entries, but the set holds
        // one, so 2 != 1 and the duplicate toast is shown.
        String[] ph = phone.substring(1).split("_");
        Set<String> sphone = new HashSet<>();
        sphone.addAll(Arrays.asList(ph));
        if(ph.length != sphone.size()){
            ToastUtil.showLongToast(getString(R.string.can_not_add_same_phone));
            return;
        }

        // The new list must hold more numbers than the saved one; with 2 saved contacts and no new
        // row filled, ph.length is 2, 2 <= 2, and the submit is refused.
        if(ph.length <= mWhiteList.size()){
            ToastUtil.showLongToast(getString(R.string.data_not_change_add_first));
            return;
        }

        addWhiteContactToDevice(name.substring(1),phone.substring(1));
    }

    /**
     * True when either field has text, meaning the row is in use and must pass isContactOk.
     */
    private boolean isCheck(EditText mEtName, EditText mEtPhone) {
        return !TextUtils.isEmpty(mEtName.getText().toString())
                || !TextUtils.isEmpty(mEtPhone.getText().toString());
    }


    /**
     * A name with a missing or invalid phone shows one toast, a phone without a name shows
     * another, and both return false. Since callers first check isCheck, reaching the last branch
     * means both fields are filled and the phone is valid, so it returns true.
     */
    private boolean isContactOk(EditText mEtName, EditText mEtPhone) {
        String name = mEtName.getText().toString();
        String phone = mEtPhone.getText().toString();
        if (!TextUtils.isEmpty(name) && (TextUtils.isEmpty(phone) || !isPhone(phone))) {
            ToastUtil.showLongToast(getString(R.string.please_input_correct_number));
            return false;
        } else if (!TextUtils.isEmpty(phone) && TextUtils.isEmpty(name)) {
            ToastUtil.showLongToast(getString(R.string.name_cannot_be_empty));
            return false;
        } else {
            return !TextUtils.isEmpty(name) && !TextUtils.isEmpty(phone) && isPhone(phone);
        }
    }

    private boolean isPhone(String str) {
        // Requires exactly 11 digits: "1", then a digit from 3 to 9, then nine more digits.
        // "13912345678" matches, while "12912345678" and "+8613912345678" do not.
        String regex = "^(1[3-9])\\d{9}$";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(str);
        return m.matches();
    }

    private void addWhiteContactToDevice(String name, String phone) {
        kProgressHUD = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(getString(R.string.contact_adding))
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show();

        // Sends the device IMEI and the user's openid and access token from DataCache, along with
        // the joined names and phones, through mRxHelper with mLifecycleProvider. Results are
        // observed on the main thread because the callbacks show toasts and finish the activity.
        mRxHelper.getFlowable(api.setHHTWhiteContactList(mDataCache.getDevice().getImei(),
                mDataCache.getUser().getOpenid(),mDataCache.getUser().getAccesstoken(), name, phone), mLifecycleProvider)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ResourceSubscriber<BaseResponse>() {

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        dismissProgress();
                        // Code 0 means success; any other code shows the server's message and
                        // keeps the screen open so the user can retry.
                        if (baseResponse.getCode() == 0) {
                            setResultOk();
                        } else {
                            ToastUtil.showLongToast(baseResponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // A failed request also dismisses the spinner, so it does not stay on
                        // screen, and shows a generic retry message.
                        dismissProgress();
                        ToastUtil.showLongToast(getString(R.string.contact_add_fail_retry));
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        Log.e("TAG", name + "," + phone);
    }

    /**
     * kProgressHUD is only created in addWhiteContactToDevice, so the null check covers the case
     * where no spinner exists.
     */
    private void dismissProgress() {
        if (kProgressHUD != null) {
            kProgressHUD.dismiss();
        }
    }

    /**
     * Returns RESULT_OK with no data Intent to the activity that launched this one, then closes.
     */
    private void setResultOk() {
        setResult(Activity.RESULT_OK);
        finish();
    }
}
