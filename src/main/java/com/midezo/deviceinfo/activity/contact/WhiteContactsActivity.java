/*
 * Shows a device's whitelist contacts and lets the user add or delete them through the network
 * API. Dagger injection in initData must run before initVew, which reads the injected DataCache
 * and starts the first fetch. Every request runs on the IO scheduler and delivers on the main
 * thread. The adapter, the refresh methods and the add screen all share mWhiteContactsList, which
 * is changed in place before the adapter is notified. When getSupportHHT() equals 1, adding goes
 * through HHTAddWhiteContactsActivity with a one-minute cooldown, and long press allows deleting
 * up to two contacts. Otherwise adding uses a dialog.
 */
package com.midezo.deviceinfo.activity.contact;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.activity.add_contact.DaggerAddContactComponent;
import com.midezo.deviceinfo.activity.contact.hht.HHTAddWhiteContactsActivity;
import com.midezo.deviceinfo.adpter.WhiteContactsAdapter;
import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.midezo.deviceinfo.base.mvp.BaseActivity;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.midezo.deviceinfo.rxretrofit.response.WhiteContactResponse;
import com.midezo.deviceinfo.utils.SpUtils;
import com.midezo.deviceinfo.utils.ToastUtil;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.bean.WhiteContact;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.lk.baselibrary.recycleitemdivider.SimpleDividerItemDecoration;
import com.lk.baselibrary.utils.SubmitCountDownTimer;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import javax.inject.Inject;

public class WhiteContactsActivity extends BaseActivity implements WhiteContactsAdapter.OnItemClickListener {

    @BindView(R.id.empty_list)
    TextView mEmptyView;
    @BindView(R.id.rv_white_contacts)
    RecyclerView mWhiteContactsRecyclerView;
    @BindView(R.id.tv_white_contact_tip)
    TextView tvTip;
    @BindView(R.id.tv_white_contact_del_tip)
    TextView tvDelTip;
    @BindView(R.id.view_del_contact)
    View mViewDelContact;
    @BindView(R.id.btn_add_white_contact)
    Button mBtnAddContact;
    @Inject
    LifecycleProvider<ActivityEvent> mLifecycleProvider;
    @Inject
    RxHelper<ActivityEvent> mRxHelper;
    @Inject
    JokeNetApi api;
    @Inject
    DaoSession mDaoSession;
    @Inject
    DataCache mDataCache;
    /**
     * The adapter and the HHT add screen receive this same list instance. Refreshes clear and
     * refill it rather than replace it, so the adapter keeps seeing the current data.
     */
    private ArrayList<WhiteContact> mWhiteContactsList;
    private WhiteContactsAdapter mWhiteContactsAdapter;

    private KProgressHUD kProgressHUD;
    /**
     * Holds the contact being added in the dialog flow, so the network callback can append it once
     * the server answers with code 0.
     */
    private WhiteContact curWhiteContact;
    /**
     * Cooldown on the add button. It is created in initVew or onActivityResult and cancelled in
     * onDestroy.
     */
    private SubmitCountDownTimer mSubmitCountDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_white_contacts);
        // initData must come first: initVew builds the adapter over the list created there and
        // reads the injected DataCache.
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

        mWhiteContactsList = new ArrayList<>();
    }

    private void initVew() {
        mWhiteContactsAdapter = new WhiteContactsAdapter(mWhiteContactsList, this);
        mWhiteContactsRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mWhiteContactsRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mWhiteContactsRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mWhiteContactsRecyclerView.setAdapter(mWhiteContactsAdapter);
        // Only devices with getSupportHHT() == 1 get long-press selection, the delete hint and the
        // add cooldown.
        if (mDataCache.getDevice().getSupportHHT() == 1) {
            mWhiteContactsAdapter.setOnItemClickListener(this);
            tvTip.setText("温馨提示\n为保护儿童通话安全，仅限设置的五组亲情号码之间进行通话，套餐余量不足时，仅支持接听；号码每月只能删除一次，一次限定两个号码。");
            tvDelTip.setVisibility(View.VISIBLE);
            // Resumes the one-minute add cooldown from the stored time. With no stored time the
            // default 0 makes the difference huge, so no timer starts. If the last add was 20000
            // ms ago, the timer gets the remaining 40000 ms with 1000 ms ticks.
            long oldTime = SpUtils.getLong("add_contact_last_time", 0);
            long nowTime = System.currentTimeMillis();
            long diffTime = nowTime - oldTime;
            if (diffTime < 60000L){
                mSubmitCountDownTimer = new SubmitCountDownTimer(mBtnAddContact,
                        60000L - diffTime, 1000);
                mSubmitCountDownTimer.start();
            }
        }
        // 拉取数据
        getWhiteContactFromServer();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onLongClicked(WhiteContact data) {
        // Select mode is refused while the add button is disabled.
        if (!mBtnAddContact.isEnabled())
            return;
        // Refetches the list, then switches the adapter into select mode and swaps the add button
        // for the delete bar.
        getWhiteContactFromServer();
        mWhiteContactsAdapter.setSelectModel(true);
        mWhiteContactsAdapter.notifyDataSetChanged();
        mViewDelContact.setVisibility(View.VISIBLE);
        mBtnAddContact.setVisibility(View.GONE);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onSelectClicked(boolean isSelected, WhiteContact data) {
        // Caps selection at two. It counts every contact in the list flagged as selected; if the
        // count exceeds two, it unselects the tapped contact and redraws. Unselecting is never
        // checked.
        if (isSelected){
            int selectCount = 0;
            for (WhiteContact contact: mWhiteContactsList) {
                if (contact.getSelected()){
                    selectCount++;
                }
            }
            if (selectCount > 2){
                ToastUtil.showLongToast(getString(R.string.maximum_of_two_can_be_deleted_once));
                data.setSelected(false);
                mWhiteContactsAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Joins ids, names and phones of the chosen contacts with underscores, each in its own string
     * and in the same order. For ids 5 and 9 the builder holds "_5_9", and substring(1) sends
     * "5_9". The list must be non-empty, which the click handler ensures before calling this.
     */
    private void deleteWhiteContact(List<WhiteContact> whiteContacts) {
        StringBuilder sIds = new StringBuilder();
        StringBuilder names = new StringBuilder();
        StringBuilder phones = new StringBuilder();
        for (WhiteContact contact: whiteContacts) {
            sIds.append("_").append(contact.getId());
            names.append("_").append(contact.getName());
            phones.append("_").append(contact.getPhone());
        }
        Flowable<BaseResponse> flowWL = api.deleteHHTWhiteContact(
                mDataCache.getDevice().getImei(),
                mDataCache.getUser().getAccesstoken(),
                sIds.substring(1),
                names.substring(1),
                phones.substring(1)
        );

        mRxHelper.getFlowable(flowWL, mLifecycleProvider)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ResourceSubscriber<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        // Code 0 means success: the deleted contacts are removed from the local
                        // list instead of refetching. Other codes show the server message when
                        // there is one.
                        if (baseResponse.getCode() == 0) {
                            doRefreshData(whiteContacts);
                        } else {
                            if (baseResponse.getMsg() != null){
                                ToastUtil.showLongToast(baseResponse.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // A failure only shows the throwable's message when it has one, and the
                        // list is left as it was.
                        if (t.getMessage() != null){
                            ToastUtil.showLongToast(t.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void getWhiteContactFromServer() {
        String imei = mDataCache.getDevice().getImei();
        String openId = mDataCache.getUser().getOpenid();
        String token = mDataCache.getUser().getAccesstoken();

        Flowable<WhiteContactResponse> flowWL = api.getWhiteContactList(
                imei,
                openId,
                token
        );

        // Results arrive on the main thread, so onNext can update views directly.
        mRxHelper.getFlowable(flowWL, mLifecycleProvider)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ResourceSubscriber<WhiteContactResponse>() {
                    @Override
                    public void onNext(WhiteContactResponse whiteContactResponse) {
                        // 刷新界面
                        doRefreshData(whiteContactResponse);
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
     * Removes the given contacts with List.removeAll, so matching follows WhiteContact's equals.
     * It then shows or hides the empty view by the remaining size and redraws.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void doRefreshData(List<WhiteContact> whiteContacts) {
        mWhiteContactsList.removeAll(whiteContacts);
        if (mWhiteContactsList.size() > 0){
            mEmptyView.setVisibility(View.GONE);
            mWhiteContactsAdapter.notifyDataSetChanged();
        } else {
            mEmptyView.setVisibility(View.VISIBLE);
            mWhiteContactsAdapter.notifyDataSetChanged();
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private void doRefreshData(WhiteContactResponse whiteContactResponse) {
        List<WhiteContact> contactList = whiteContactResponse.getWhiteContacts();
        // A null or empty server list shows the empty view; in a success reply it also clears the
        // local list.
        if (contactList != null && contactList.size() > 0) {
            mEmptyView.setVisibility(View.GONE);
            // Clears and refills in place so the adapter's list instance stays the same.
            mWhiteContactsList.clear();
            mWhiteContactsList.addAll(contactList);
            mWhiteContactsAdapter.notifyDataSetChanged();
        } else {
            mEmptyView.setVisibility(View.VISIBLE);
            if (whiteContactResponse.getCode() == 0) {
                mWhiteContactsList.clear();
                mWhiteContactsAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Appends each given contact whose phone is not already in the shared list. The adapter is not
     * notified here.
     */
    private void addNewWhiteContact(List<WhiteContact> whiteContacts) {
        for (WhiteContact contact: whiteContacts) {
            if (!existContact(contact)){
                mWhiteContactsList.add(contact);
            }
        }
    }

    /**
     * Matches on phone string equality only; names are ignored.
     */
    private boolean existContact(WhiteContact whiteContact) {
        for (WhiteContact contact: mWhiteContactsList) {
            if (contact.getPhone().equals(whiteContact.getPhone())){
                return true;
            }
        }
        return false;
    }
    
    @Override
    public int getTitleText() {
        return R.string.white_contacts;
    }

    @OnClick(R.id.btn_cancel_select)
    public void cancelSelect(View view){
        // Leaves select mode: restores the add button, hides the delete bar and redraws the
        // adapter out of select mode.
        mBtnAddContact.setVisibility(View.VISIBLE);
        mViewDelContact.setVisibility(View.GONE);
        mWhiteContactsAdapter.setSelectModel(false);
        mWhiteContactsAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.btn_del_white_contact)
    public void deleteWhiteContact(View view){

        // Collects the selected contacts. With none, a toast asks for a selection and no dialog
        // opens, so the delete request never gets an empty list.
        List<WhiteContact> whiteContacts = new ArrayList<>();
        for (WhiteContact contact: mWhiteContactsList) {
            if (contact.getSelected()){
                whiteContacts.add(contact);
            }
        }
        if (whiteContacts.size() <= 0){
            ToastUtil.showLongToast(getString(R.string.select_delete_white_contact_first));
            return;
        }

        // Deletion only starts from the positive button; the negative button just closes the
        // dialog.
        AlertDialog deleteDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.delete_white_contact)
                .setMessage(R.string.confirm_delete_selected_whitelist)
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                })
                .setPositiveButton(R.string.sure, (dialog, which) -> {
                    deleteWhiteContact(whiteContacts);
                })
                .show();
    }

    @OnClick(R.id.btn_add_white_contact)
    public void addWhiteContact(View view){

        // HHT devices add through a separate screen; all others use the dialog below.
        if (mDataCache.getDevice().getSupportHHT() == 1){
            addHHTWhiteContact();
            return;
        }

        View addWhiteContactView = LayoutInflater.from(WhiteContactsActivity.this).inflate(R.layout.dialog_add_white_contact_view, null);

        AlertDialog dialog = new AlertDialog.Builder(WhiteContactsActivity.this)
                .setTitle(R.string.add_white_contacts)
                .setView(addWhiteContactView)
                .create();
        dialog.show();
        // Window attributes are set after show(), centring the dialog at full width with content
        // height.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        window.setWindowAnimations(R.style.BottomInAndOutStyle);

        EditText einName = addWhiteContactView.findViewById(R.id.dialog_edit_name);
        EditText einPhone = addWhiteContactView.findViewById(R.id.dialog_edit_phone);
        addWhiteContactView.findViewById(R.id.dialog_cancel).setOnClickListener((view1) ->{
            dialog.dismiss();
        });
        // The dialog stays open when validation fails, so the user can correct the input.
        addWhiteContactView.findViewById(R.id.dialog_positive).setOnClickListener((view1) ->{
            if (afterAddWhiteContact(einName, einPhone)){
                dialog.dismiss();
            }
        });
    }

    private void addHHTWhiteContact() {
        Intent addDialogFrag = new Intent(this, HHTAddWhiteContactsActivity.class);
        // Passes the current list to the add screen. Request code 1001 is matched again in
        // onActivityResult.
        addDialogFrag.putParcelableArrayListExtra("white_list", mWhiteContactsList);
        startActivityForResult(addDialogFrag, 1001);
    }

    private boolean afterAddWhiteContact(EditText einName, EditText einPhone){
        String name = einName.getText().toString();
        String phone = einPhone.getText().toString();
        // The name must be non-empty and the phone must pass isPhone; each failure shows a toast
        // and returns false. On success the request starts and true is returned, which closes the
        // dialog before the server replies.
        if (TextUtils.isEmpty(name)){
            ToastUtil.showLongToast(getString(R.string.name_cannot_be_empty));
            return false;
        }
        if (TextUtils.isEmpty(phone) || !isPhone(phone)){
            ToastUtil.showLongToast(getString(R.string.please_input_correct_number));
            return false;
        }
        addWhiteContactToDevice(name, phone);
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the HHT add screen stores the add time, starts a full
        // 60000 ms cooldown and refetches the list.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            SpUtils.putLong("add_contact_last_time", System.currentTimeMillis());
            mSubmitCountDownTimer = new SubmitCountDownTimer(mBtnAddContact, 60000, 1000);
            mSubmitCountDownTimer.start();
            getWhiteContactFromServer();
        }
    }

    /**
     * Accepts exactly 11 digits: a 1, then a digit from 3 to 9, then nine more digits.
     * "13812345678" matches; "12812345678" and "1381234567" do not.
     */
    private boolean isPhone(String phone) {
        String pattern = "^(1[3-9])\\d{9}$";
        return Pattern.compile(pattern).matcher(phone).matches();
    }

    /**
     * Shows a cancellable spinner and sends name and phone. On code 0 it appends curWhiteContact
     * locally. The spinner is closed in onComplete or onError.
     */
    private void addWhiteContactToDevice(String name, String phone) {
        // 转菊花
        kProgressHUD = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(getString(R.string.contact_adding))
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show();
        curWhiteContact = new WhiteContact();
        curWhiteContact.setName(name);
        curWhiteContact.setPhone(phone);
        Flowable<BaseResponse> flowWL = api.setWhiteContactList(mDataCache.getDevice().getImei(),
                mDataCache.getUser().getOpenid(), mDataCache.getUser().getAccesstoken(), name, phone);
        mRxHelper.getFlowable(flowWL, mLifecycleProvider)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ResourceSubscriber<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if (baseResponse.getCode() == 0) {
                            // 刷新界面
                            mEmptyView.setVisibility(View.GONE);
                            // Appends the locally built object rather than refetching the list.
                            mWhiteContactsList.add(curWhiteContact);
                            mWhiteContactsAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showLongToast(baseResponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (kProgressHUD != null){
                            kProgressHUD.dismiss();
                        }
                        ToastUtil.showLongToast(getString(R.string.contact_add_fail_retry));
                    }

                    @Override
                    public void onComplete() {
                        if (kProgressHUD != null){
                            kProgressHUD.dismiss();
                        }
                    }
                });

        Log.e("TAG", name + "," + phone);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer exists only if a cooldown was started.
        if (mSubmitCountDownTimer != null)
            mSubmitCountDownTimer.cancel();
    }
}
