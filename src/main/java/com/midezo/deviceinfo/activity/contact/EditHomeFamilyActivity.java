/*
 * Fills a form with a name, phone and slot and sends it to the server as either an edit or an add,
 * chosen by the intent's isedit flag. onCreate builds the slot choices from the intent. The range
 * ends at 3 or 4, and slots listed in the numberset extra are removed, except the edited entry's
 * own slot. onSaveClick validates the form, picks the matching API call and shows a loading
 * dialog; on success it closes the page.
 */
package com.midezo.deviceinfo.activity.contact;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.OnClick;

import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.activity.add_contact.DaggerAddContactComponent;
import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.midezo.deviceinfo.base.mvp.BaseActivity;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.midezo.deviceinfo.rxretrofit.ResponseSubscriber;
import com.midezo.deviceinfo.utils.ToastUtil;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import javax.inject.Inject;

/**
 * 添加或修改一个亲情号：名称、号码和快捷键序号（1-4，new_qqh 时 1-3）。已被其他亲情号占用的序号
 * 不可选。由 HomeContactActivity 打开，保存后回到列表（列表在 onResume 时重新查询）。
 */
public class EditHomeFamilyActivity extends BaseActivity {

    @BindView(R.id.editname)
    EditText editname;
    @BindView(R.id.editphone)
    EditText editphone;
    @BindView(R.id.spin_one)
    Spinner spin_one;
    @BindView(R.id.save_family)
    Button saveBn;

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

    /**
     * isEdit and id come from the intent and decide both which API call is made and which success
     * text is shown.
     */
    private boolean isEdit;
    private String id;
    /**
     * Spinner options as strings in ascending order; the list is empty when every slot is taken.
     */
    private List<String> numbers = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_home_family);
        DaggerAddContactComponent.builder()
                .appComponent(MyApplication.getAppComponent())
                .baseModule(new BaseModule())
                .activityModule(new ActivityModule(this, this))
                .build().inject(this);

        isEdit = getIntent().getBooleanExtra("isedit", false);
        id = getIntent().getStringExtra("id");
        // The edited entry's current slot; 0 when the extra is absent.
        int number = getIntent().getIntExtra("number", 0);
        int max = getIntent().getBooleanExtra("new_qqh", false) ? 3 : 4;
        @SuppressWarnings("unchecked")
        HashSet<String> used = (HashSet<String>) getIntent().getSerializableExtra("numberset");
        // 自己的序号可以保留，其他亲情号占用的序号不可选
        for (int i = 1; i <= max; i++) {
            String n = String.valueOf(i);
            if (used == null || !used.contains(n) || (isEdit && i == number)) {
                numbers.add(n);
            }
        }
        spin_one.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, numbers));
        if (isEdit) {
            editname.setText(getIntent().getStringExtra("name"));
            editphone.setText(getIntent().getStringExtra("phone"));
            // If the current slot is not among the options, for example 4 on a new_qqh device,
            // indexOf returns -1 and the first option is selected instead.
            spin_one.setSelection(Math.max(0, numbers.indexOf(String.valueOf(number))));
        }
    }

    @Override
    public int getTitleText() {
        return R.string.title_edit_home_family;
    }

    @OnClick(R.id.save_family)
    public void onSaveClick() {
        // Trimmed first, so input made only of spaces counts as empty.
        String name = editname.getText().toString().trim();
        String phone = editphone.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showShortToast(R.string.name_cannot_be_empty);
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showShortToast("请输入号码");
            return;
        }
        // A null selection can only mean the options list is empty, because every slot is in use.
        if (spin_one.getSelectedItem() == null) {
            ToastUtil.showShortToast("亲情号已满，不能再添加");
            return;
        }
        String number = (String) spin_one.getSelectedItem();
        String openid = mDataCache.getUser().getOpenid();
        String token = mDataCache.getUser().getAccesstoken();
        String imei = mDataCache.getDevice().getImei();
        // Both calls share the same leading arguments. The edit call also passes id before the
        // phone, to say which entry to change.
        Flowable<BaseResponse> flowable = isEdit
                ? api.editFamilyContact(openid, token, imei, number, name, "1", id, phone)
                : api.addFamilyContact(openid, token, imei, number, name, "1", phone);
        showLoading(R.string.setting);
        // setLifecycleEvent is called on the helper before getFlowable, so this request is bound
        // to DESTROY.
        mRxHelper.setLifecycleEvent(ActivityEvent.DESTROY).getFlowable(flowable, mLifecycleProvider)
                .subscribeWith(new ResponseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        dismissLoadingDialog(true);
                        ToastUtil.showShortToast(isEdit ? "修改成功" : "添加成功");
                        finish();
                    }

                    @Override
                    public void onFailure(BaseResponse response) {
                        // The loading dialog is closed on every exit path before the default
                        // handling. A failed save therefore leaves the form open for another try.
                        dismissLoadingDialog(true);
                        super.onFailure(response);
                    }

                    @Override
                    public void onError(Throwable t) {
                        dismissLoadingDialog(true);
                        super.onError(t);
                    }
                });
    }
}
