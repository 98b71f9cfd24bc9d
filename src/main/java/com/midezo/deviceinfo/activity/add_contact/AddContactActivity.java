/*
 * Screen for adding or editing a device contact: the user picks a relation avatar in a grid, types
 * a name and number, and saves through the injected API. onCreate reads intent extras, injects
 * dependencies, then runs initTitle, initView and initData in that order. The save button
 * validates input, then calls alterContact when type is 2 and saveContact otherwise. saveContact
 * may chain saveShortPhoneNum to add a second entry for a short number. The selection lives in
 * currentPosition and lastPosition, and DataExchange keeps the avatar arrays and the name field in
 * step with it.
 */
package com.midezo.deviceinfo.activity.add_contact;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;

import butterknife.BindView;

import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.midezo.deviceinfo.base.mvp.BaseActivity;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.midezo.deviceinfo.rxretrofit.ResponseSubscriber;
import com.midezo.deviceinfo.utils.UIUtils;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.customview.TitlebarView;
import com.lk.baselibrary.utils.LogUtil;
import com.lk.baselibrary.utils.ToastUtil;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import okhttp3.RequestBody;

public class AddContactActivity extends BaseActivity {

    @BindView(R.id.add_address_et_name)
    EditText etName;
    @BindView(R.id.add_address_et_phone_number)
    EditText etPhoneNum;
    @Inject
    LifecycleProvider<ActivityEvent> mLifecycleProvider;
    @Inject
    RxHelper<ActivityEvent> mRxHelper;
    @BindView(R.id.gridview_dc)
    GridView gridView;
    @Inject
    JokeNetApi api ;
    @Inject
    DataCache mDataCache;

    /**
     * Holds the latest save request; saveShortPhoneNum replaces it, so cancelAllRequest disposes
     * only the most recent call.
     */
    private Disposable mSaveDisposable;
    private String id;
    private String imei;
    private String name;
    private String phone;
    @BindView(R.id.add_short_phone_number)
    EditText etShortPhoneNum;
    MyGridViewAdapter adapter;
    /**
     * Index of the selected avatar into relation, click_map, unclick_map and name_arr.
     */
    private int currentPosition;
    private long deviceType;
    @BindView(R.id.line_add_short_phone_number)
    View line;
    private int title;
    @BindView(R.id.ll_add_short_phone_number)
    View viewShortPhoneNum;
    /**
     * A type of 2 means editing an existing contact through alterContact, with the short-number
     * row hidden; any other value adds a new contact.
     */
    private int type;
    private int type2;
    /**
     * Existing contact count, read only when type is 1 and used by the 50-contact check in
     * saveContact.
     */
    private int contactSize;
    /**
     * Relation id of the contact being edited, kept as a string; getCode maps it to a grid
     * position.
     */
    private String relationship_image_id;
    //关系头像（选中/未选中）
    private int[] click_map = {R.mipmap.icon_click_father_head_portrait, R.mipmap.icon_click_mother_head_portrait, R.mipmap.icon_click_uncle_head_portrait, R.mipmap.icon_click_aunt_head_portrait,
            R.mipmap.icon_click_grandfatherr_head_portrait, R.mipmap.icon_click_grandmotherr_head_portrait, R.mipmap.icon_click_grandfa_head_portrait,
            R.mipmap.icon_click_grandmo_head_portrait, R.mipmap.icon_click_relative_head_portrait};
    /**
     * DataExchange swaps the entries of unclick_map and click_map at the selected index, so after
     * each call unclick_map holds the selected icon there and the unselected icon everywhere else.
     */
    private int[] unclick_map = {R.mipmap.icon_unclick_father_head_portrait, R.mipmap.icon_unclick_mother_head_portrait, R.mipmap.icon_unclick_uncle_head_portrait, R.mipmap.icon_unclick_aunt_head_portrait,
            R.mipmap.icon_unclick_grandfatherr_head_portrait, R.mipmap.icon_unclick_grandmotherr_head_portrait, R.mipmap.icon_unclick_grandfa_head_portrait,
            R.mipmap.icon_unclick_grandmo_head_portrait, R.mipmap.icon_unclick_relative_head_portrait};
    private String[] name_arr = {"爸爸", "妈妈", "叔叔", "阿姨", "爷爷", "奶奶", "外公", "外婆", "亲人"};
    private String[] name_arr2 = {"爸爸", "妈妈", "叔叔", "阿姨", "爷爷", "奶奶", "外公", "外婆", "亲人"};
    private String[] name_arr3 = {"号码1", "号码2", "号码3", "号码4", "号码5", "号码6", "号码7", "号码8", "号码9"};
    /**
     * Relation id sent to the server for each grid position; the order differs from the labels, so
     * position 2 (叔叔) sends 7.
     */
    private int[] relation = new int[]{1,2,7,8,3,4,5,6,9};
    int data;
    int lastdata;
    /**
     * Stays -1 until the first grid click, so the initial DataExchange call from initView skips
     * restoring a previous icon.
     */
    private int lastPosition = -1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate so type is already set if the base class calls
        // getTitleText during its setup.
        type = getIntent().getIntExtra("type", 0);
        type2 = getIntent().getIntExtra("type2", 1);
        relationship_image_id = getIntent().getStringExtra("relationship_image_id");
        deviceType = getIntent().getLongExtra("device_type", 0L);
        if(type == 1){
            contactSize = getIntent().getIntExtra("contact_size", 0);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        // Builds the per-activity component on top of the application component and fills the
        // @Inject fields used by the save requests.
        DaggerAddContactComponent.builder().appComponent(MyApplication.getAppComponent()).baseModule(new BaseModule())
                .activityModule(new ActivityModule(this,this)).build().inject(this);

        // initView runs before initData, so the relation label that DataExchange writes into
        // etName is then replaced by the name extra.
        initTitle();
        initView();
        initData();
    }



    @Override
    public int getTitleText() {
        if(type == 2){
            line.setVisibility(View.GONE);
            viewShortPhoneNum.setVisibility(View.GONE);
            return R.string.title_modifi_address;
        } else {
            line.setVisibility(View.VISIBLE);
            viewShortPhoneNum.setVisibility(View.VISIBLE);
            return R.string.title_add_address;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void initData() {
        id = getIntent().getStringExtra("id");
        imei = getIntent().getStringExtra("imei");
        name = getIntent().getStringExtra("name");
        phone = getIntent().getStringExtra("phone");
        etName.setText(name);
        etPhoneNum.setText(phone);
    }

    private void initTitle() {
        titlebarView.setRightBtnText(true, R.string.add_contact_save);
        titlebarView.setTitleBarClickListener(new TitlebarView.BtnClickListener() {
            @Override
            public void leftClick() {

            }

            @Override
            public void rightClick(){
                // The phone number is checked first and && short-circuits, so at most one
                // validation toast appears per tap.
                if (checkPhoneNumber(etPhoneNum.getText().toString()) && checkName(etName.getText().toString())) {
                    int relationId = relation[currentPosition];
                    if(type == 2){
                        AddContactActivity.this.alterContact(relationId);
                    }else {
                        AddContactActivity.this.saveContact(etName.getText().toString(), etPhoneNum.getText().toString());

                    }

                }
            }
        });
        // Sets 15 as the limit with a toast callback; checkPhoneNumber enforces the same
        // 15-character ceiling again on save.
        UIUtils.etInputLimited(etPhoneNum, 15, new UIUtils.OnLimitListener() {
            @Override
            public void outOfLimit(CharSequence s, int start, int before, int count) {
                ToastUtil.toastLong("手机号不能大于15位");
            }
        });
    }
    private void initView() {
        // A device_type of 3 swaps in a three-item relation set; this must happen before the
        // adapter is built and before getCode reads relation.
        if (deviceType==3) {
            name_arr=new String[]{"家人","朋友","自定义"};
            click_map=new int[]{R.mipmap.icon_click_grandfatherr_head_portrait,R.mipmap.icon_click_grandmotherr_head_portrait,R.mipmap.icon_click_relative_head_portrait  };
            unclick_map=new int[]{R.mipmap.icon_unclick_grandfatherr_head_portrait,R.mipmap.icon_unclick_grandmotherr_head_portrait,R.mipmap.icon_unclick_relative_head_portrait };
            relation = new int[]{1,2,3};
        }
        Log.e("TAG", "deviceType = "+deviceType );
        adapter = new MyGridViewAdapter(unclick_map, name_arr, AddContactActivity.this);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {

                // Remembering the previous position lets DataExchange swap that icon back before
                // highlighting the new one.
                lastPosition = currentPosition;
                currentPosition = position;
                adapter.setClickPosition(position);
                DataExchange(position);
            }
        });

        // Preselects the avatar that matches relationship_image_id, or position 0 when none
        // matches.
        currentPosition =getCode();
        DataExchange(currentPosition);
        adapter.setClickPosition(currentPosition);

        etName.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {

                // Moves the cursor to the end of the trimmed text after each edit; if the text has
                // trailing spaces, the cursor lands before them.
                String trimmedName = etName.getText().toString().trim();
                if(!TextUtils.isEmpty(trimmedName)) {
                    etName.setSelection(trimmedName.length());
                }
                adapter.notifyDataSetChanged();
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }
        });
    }

    /*修改联系人*/
    private void alterContact(int relationId) {
        showLoading(R.string.adding);
        // Unlike saveContact, the IMEI here comes from the cached device rather than the intent,
        // and each field is wrapped in a RequestBody with no media type; id names the contact
        // being changed, and type2 defaults to 1.
        Flowable<? extends BaseResponse> flowable = api.alterDeviceContact(mDataCache.getDevice().getImei(),
                RequestBody.create(null,mDataCache.getUser().getOpenid()),RequestBody.create(null,mDataCache.getUser().getAccesstoken()),
                RequestBody.create(null, id), RequestBody.create(null, etPhoneNum.getText().toString()),
                RequestBody.create(null,etName.getText().toString()),RequestBody.create(null,""+type2),
                RequestBody.create(null,""+relationId));
        // Binds the request to the DESTROY event and keeps the disposable so onDestroy can also
        // cancel it.
        mSaveDisposable = mRxHelper.setLifecycleEvent(ActivityEvent.DESTROY).getFlowable(flowable, mLifecycleProvider)
                .subscribeWith(new ResponseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        com.midezo.deviceinfo.utils.ToastUtil.showShortToast("修改成功");
                        AddContactActivity.this.dismissLoadingDialog();
                        AddContactActivity.this.finish();
                    }

                    @Override
                    public void onFailure(BaseResponse response) {
                        AddContactActivity.this.dismissLoadingDialog();
                        // Code 403 shows the server's own message; other failures go to the base
                        // subscriber's handling.
                        if (response.getCode() == 403) {
                            com.midezo.deviceinfo.utils.ToastUtil.showShortToast(response.getMsg());
                        }else{
                            super.onFailure(response);
                        }
                        LogUtil.e("qqqqq","code:"+response.getCode()+"----"+response.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        AddContactActivity.this.dismissLoadingDialog();
                    }
                });
    }
    private void saveContact(final String name, final String phone) {
        int relationId = relation[currentPosition];
        final String shortPhoneNum = etShortPhoneNum.getText().toString();
        // The short number is optional, but if given it must be at least 2 characters; leaving it
        // empty means no short entry is added.
        if (!TextUtils.isEmpty(shortPhoneNum) && shortPhoneNum.length() < 2){
            com.midezo.deviceinfo.utils.ToastUtil.showLongToast(getString(R.string.short_num_cannot_be_less_2_bits));
            return;
        }
        // A short number adds two entries, so the check rejects 49 or more existing contacts: with
        // 48, 48 + 2 = 50 passes, while 49 would give 51. Without a short number, only the
        // server's 4010 code enforces the limit.
        if(!TextUtils.isEmpty(shortPhoneNum) && contactSize>=49){
            com.midezo.deviceinfo.utils.ToastUtil.showShortToast("联系人数量不能超过50个");
            return;
        }
        showLoading(R.string.adding);
        // Adds the main entry, using the intent's imei and the cached user's openid and access
        // token.
        Flowable<BaseResponse> flowable = api.addDeviceContact(imei, mDataCache.getUser().getOpenid(),mDataCache.getUser().getAccesstoken(),name,phone,relationId);
        mSaveDisposable = mRxHelper.setLifecycleEvent(ActivityEvent.DESTROY).getFlowable(flowable, mLifecycleProvider)
                .subscribeWith(new ResponseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // When a short number was entered, the loading dialog stays up and finish
                        // waits until the second request ends.
                        if(TextUtils.isEmpty(shortPhoneNum)){
                            com.midezo.deviceinfo.utils.ToastUtil.showShortToast("添加成功");
                            AddContactActivity.this.dismissLoadingDialog();
                            AddContactActivity.this.finish();
                        }else{
                            // The short entry reuses the relation id and adds a (短号) suffix to the
                            // name, so 爸爸 becomes 爸爸(短号).
                            AddContactActivity.this.saveShortPhoneNum(String.format("%s(短号)",name),shortPhoneNum,relationId);
                        }
                    }

                    @Override
                    public void onFailure(BaseResponse response) {
                        AddContactActivity.this.dismissLoadingDialog();
                        if(response.getCode() == 4010){ //服务端联系人上限错误码
                            com.midezo.deviceinfo.utils.ToastUtil.showShortToast("联系人数量不能超过50个");
                        }else if(response.getCode()==600){
                            com.midezo.deviceinfo.utils.ToastUtil.showShortToast("号码已存在，不能重复添加");
                        }else{
                            super.onFailure(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        AddContactActivity.this.dismissLoadingDialog();
                    }
                });
    }


    /**
     * Second request of the add flow, posting the short number as a separate contact; it relies on
     * the loading dialog opened by saveContact and dismisses it on success, failure and error.
     */
    private void saveShortPhoneNum(final String name, final String phone,int relationId) {
        Flowable<BaseResponse> flowable = api.addDeviceContact(imei, mDataCache.getUser().getOpenid(),mDataCache.getUser().getAccesstoken(),name,phone,relationId);
        // Overwrites mSaveDisposable, so the first request's handle is no longer tracked once this
        // call starts.
        mSaveDisposable = mRxHelper.setLifecycleEvent(ActivityEvent.DESTROY).getFlowable(flowable, mLifecycleProvider)
                .subscribeWith(new ResponseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        com.midezo.deviceinfo.utils.ToastUtil.showShortToast("添加成功");
                        AddContactActivity.this.dismissLoadingDialog();
                        AddContactActivity.this.finish();
                    }

                    @Override
                    public void onFailure(BaseResponse response) {
                        AddContactActivity.this.dismissLoadingDialog();
                        if(response.getCode() == 4010){ //服务端联系人上限错误码
                            com.midezo.deviceinfo.utils.ToastUtil.showShortToast("联系人数量不能超过50个");
                        }else if(response.getCode()==600){
                            com.midezo.deviceinfo.utils.ToastUtil.showShortToast("号码已存在，不能重复添加");
                        }else{
                            super.onFailure(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        AddContactActivity.this.dismissLoadingDialog();
                    }
                });
    }


    /**
     * Accepts 2 to 15 characters with no digit check: "1" and any 16-character string are
     * rejected, while "12" passes.
     */
    private boolean checkPhoneNumber(String number){
        if (TextUtils.isEmpty(number)){
            com.midezo.deviceinfo.utils.ToastUtil.showShortToast("请输入号码");
            return false;
        }else if (number.length()<2 || number.length()>15){
            com.midezo.deviceinfo.utils.ToastUtil.showShortToast("请输入正确的手机号。");
            return false;
        }
        return true;
    }
    /**
     * Names may be 1 to 8 characters, counted by String.length.
     */
    private boolean checkName(String name){
        if (TextUtils.isEmpty(name)){
            com.midezo.deviceinfo.utils.ToastUtil.showShortToast("请输入昵称");
            return false;
        }else if (name.length()>8){
            com.midezo.deviceinfo.utils.ToastUtil.showShortToast("昵称为8位字符内");
            return false;
        }
        return true;
    }
    /**
     * Disposes only a request that is still running; a null handle means no save was started.
     */
    private void cancelAllRequest() {
        if (mSaveDisposable != null && !mSaveDisposable.isDisposed()) {
            mSaveDisposable.dispose();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelAllRequest();
    }
    /**
     * Swaps the previous selection's pair back to restore its unselected icon, then swaps the new
     * position's pair so its selected icon shows through unclick_map.
     */
    private void DataExchange(int position) {
        if(lastPosition != -1){
            //将之前的位置赋为非点击效果
            lastdata = unclick_map[lastPosition];
            unclick_map[lastPosition] = click_map[lastPosition];
            click_map[lastPosition] = lastdata;
        }

        data = unclick_map[position];
        unclick_map[position] = click_map[position];
        click_map[position] = data;
        if(etName != null){
            // Only a name that is empty or equal to one of the labels gets overwritten, so a
            // custom typed name survives a relation change; for example, 爸爸 becomes 妈妈 when
            // position 1 is picked.
            if(!etName.getText().toString().equals("")){
                String src=etName.getText().toString();
                for(int i=0; i<name_arr.length ;i++){
                    if(src.equals(name_arr[i])){
                        etName.setText(name_arr[position]);
                    }
                }
            }else{
                etName.setText(name_arr[position]);
            }
        }
        // Refreshes the grid after the in-place swaps.
        adapter.notifyDataSetChanged();
    }
    private int getCode() {
        try {
            // A null or non-numeric id throws and falls through to 0, and so does an id missing
            // from relation; "7" with the default table returns 2, but with the three-item table
            // it returns 0.
            int code = Integer.parseInt(relationship_image_id);
            for(int i=0;i< relation.length;i++){
                if (code == relation[i]){
                    return i;
                }
            }
        } catch (Exception e) {
        }
        return 0;
    }

}
