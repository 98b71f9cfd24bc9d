/*
 * Lets the user pick a relationship avatar from a grid, edit its label, and then finish one of
 * three flows chosen by intent extras. In the default flow the choice goes back to the caller as a
 * result. With to_bind_watch, the presenter sends a follow request to the device's administrator.
 * With to_add_watch, the add-watch screen starts with the choice. The arrays name_arr,
 * unclick_map, click_map and relation are aligned by index. currentPosition marks the selection,
 * and DataExchange swaps icons between the two maps so that the unclick_map read by the adapter
 * shows the selected icon.
 */
package com.midezo.deviceinfo.activity.relationship;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.midezo.deviceinfo.base.mvp.BasePresenterActivity;
import com.midezo.deviceinfo.utils.DialogUtils;
import com.midezo.deviceinfo.utils.ToastUtil;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.managers.AppManager;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.utils.ApkUtils;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

/**
 * 引入关系界面
 */

public class RelationshipActivity extends BasePresenterActivity<RelationshipPresenter> implements RelationshipContract.IView {
    @BindView(R.id.gridView)
    GridView gridView;
    @BindView(R.id.ed_name)
    EditText edName;
    @Inject
    Picasso mPicasso;
    @Inject
    GreenDaoManager greenDaoManager;
    @Inject
    DataCache cache;

    @BindView(R.id.child_equipment_layout)
    LinearLayout childEquipmentLayout;

    @BindView(R.id.phone_equipment_layout)
    LinearLayout phoneEquipmentLayout;

    @BindView(R.id.ed_phone)
    EditText edPhone;
    private String phone;
    private String relation_name;
    private int relationship_image_id;
    private GridViewAdapter adapter;
    private int[] click_map = {R.mipmap.icon_click_father_head_portrait,
            R.mipmap.icon_click_mother_head_portrait,
            R.mipmap.icon_click_uncle_head_portrait,
            R.mipmap.icon_click_aunt_head_portrait,
            R.mipmap.icon_click_grandfatherr_head_portrait,
            R.mipmap.icon_click_grandmotherr_head_portrait,
            R.mipmap.icon_click_grandfa_head_portrait,
            R.mipmap.icon_click_grandmo_head_portrait,
            R.mipmap.icon_click_relative_head_portrait};
    private int[] unclick_map = {R.mipmap.icon_unclick_father_head_portrait,
            R.mipmap.icon_unclick_mother_head_portrait,
            R.mipmap.icon_unclick_uncle_head_portrait,
            R.mipmap.icon_unclick_aunt_head_portrait,
            R.mipmap.icon_unclick_grandfatherr_head_portrait,
            R.mipmap.icon_unclick_grandmotherr_head_portrait,
            R.mipmap.icon_unclick_grandfa_head_portrait,
            R.mipmap.icon_unclick_grandmo_head_portrait,
            R.mipmap.icon_unclick_relative_head_portrait};
    private String[] name_arr = {"爸爸", "妈妈", "叔叔", "阿姨", "爷爷", "奶奶", "外公", "外婆", "亲人"};
    private String[] name_arr2 = {"爸爸", "妈妈", "叔叔", "阿姨", "爷爷", "奶奶", "外公", "外婆", "亲人"};
    /**
     * Relation ids sent with the result, which are not in index order; index 2, for example, sends
     * 7.
     */
    private int[] relation = {1, 2, 7, 8, 3, 4, 5, 6, 9};
    private int currentPosition;
    /**
     * -1 means DataExchange has no earlier slot to restore.
     */
    private int lastPosition = -1;
    private boolean toBindWatch = false;
    private String adminPhone = "";
    private String imei ="";
    private String adminOpenId="";
    private boolean toAddWatch = false;
    private long deviceType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are read before init, because init depends on deviceType, the two flags, phone
        // and relation_name.
        getTranSportData(getIntent());
        setContentView(R.layout.activity_relationship);
        // Injection must finish before init, which reads cache.
        DaggerRelationshipComponent
                .builder().activityModule(new ActivityModule(this, this)).baseModule(new BaseModule()).appComponent(MyApplication.getAppComponent())
                .build().inject(this);
        init();
        // Only in the bind flow with a known administrator number does the user see who already
        // holds the device before choosing a relation.
        if(toBindWatch&&adminPhone!=null&&!TextUtils.isEmpty(adminPhone)){
            String  maskedPhone="";
            // Masks digits 3 to 6. For example, 13812345678 becomes 138****5678. Numbers of 6 or
            // fewer characters give an empty maskedPhone.
            if(adminPhone!=null&&adminPhone.length()>6){
                maskedPhone=adminPhone.subSequence(0,3)+"****"+ adminPhone.subSequence(7, adminPhone.length());
            }
            DialogUtils.showTextDialog(this, "设备已被"+maskedPhone+"绑定，请选择关系后向管理员申请关注");
        }



    }

    private void getTranSportData(Intent data) {
        phone = data.getStringExtra("phone");
        relation_name = data.getStringExtra("relation_name");
        relationship_image_id = data.getIntExtra("relationship_image_id", 0);
        imei = data.getStringExtra("bind_imei");
        adminOpenId = data.getStringExtra("admin_open_id");
        adminPhone = data.getStringExtra("admin_phone");
        toBindWatch=data.getBooleanExtra("to_bind_watch",false);
        toAddWatch=data.getBooleanExtra("to_add_watch",false);
        deviceType=data.getLongExtra("device_type",0);
    }

    @Override
    public int getTitleText() {
        return R.string.title_relationship;
    }

    private void init() {
        // All four arrays are replaced with three-entry versions before getCode runs and before
        // the adapter is built, so that indexes stay aligned.
        if(deviceType==3){//设备类型3加载对应的头像
            name_arr = new String[]{"家人", "朋友","自定义"};
            click_map = new int[]{R.mipmap.icon_click_grandfatherr_head_portrait,
                    R.mipmap.icon_click_grandmotherr_head_portrait,
                    R.mipmap.icon_click_relative_head_portrait};
            unclick_map = new int[]{R.mipmap.icon_unclick_grandfatherr_head_portrait,
                    R.mipmap.icon_unclick_grandmotherr_head_portrait,
                    R.mipmap.icon_unclick_relative_head_portrait};
            relation = new int[]{1, 2, 3};
        }
        if (toBindWatch || toAddWatch) {
            phoneEquipmentLayout.setVisibility(View.VISIBLE);
            // The bind and add flows take the phone from the cached user rather than from the
            // intent, and they start the label at the first name.
            phone = cache.getUser().getPhone();
            relation_name = name_arr[0];
            if(toBindWatch) {
                titlebarView.setRightBtnText(true, "申请关注");
            }else{
                titlebarView.setRightBtnText(true, "下一步");
            }
        } else {
            phoneEquipmentLayout.setVisibility(View.GONE);
            titlebarView.setRightBtnText(true, "保存");
        }
        titlebarView.setBtnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The default flow requires a trimmed label of 1 to 8 characters and returns it
                // with result code 123.
                if (!toBindWatch && !toAddWatch){/*添加亲友*/
                    String ed = edName.getText().toString().trim();
                    if (TextUtils.isEmpty(ed)) {
                        ToastUtil.showShortToast("请输入完整的信息");
                        return;
                    }
                    if(ed.length()>8){
                        ToastUtil.showShortToast("关系为8位字符内");
                        return;
                    }
                    // DataExchange has already swapped the selected slot, so this reads the icon
                    // that came from click_map.
                    int imgId = unclick_map[currentPosition];
                    int relationId=relation[currentPosition];
                    Intent intent = new Intent();
                    intent.putExtra("name", ed);
                    intent.putExtra("img_id", imgId);
                    intent.putExtra("relation_id", relationId);
                    setResult(123, intent);
                    RelationshipActivity.this.finish();


                }else{
                    // The bind flow also needs a non-empty phone. Here the local phone shadows the
                    // field. The activity closes from the presenter callbacks, not here.
                    if(toBindWatch) {/*立即关注,直接申请关注数据*/
                        String ed = edName.getText().toString().trim();
                        String phone = edPhone.getText().toString().trim();
                        int imgId = unclick_map[currentPosition];
                        int relationId = relation[currentPosition];
                        if (TextUtils.isEmpty(ed)||TextUtils.isEmpty(phone)) {
                            ToastUtil.showShortToast("请输入完整的信息");
                            return;
                        }
                        if(ed.length()>8){
                            ToastUtil.showShortToast("关系为8位字符内");
                            return;
                        }
                        mPresenter.getDeviceManger(imei, adminOpenId, phone, ed, relationId);
                    }

                    // The add flow checks only the label length. It starts AddWatchActivity by
                    // explicit class name within the package that ApkUtils reports, and then
                    // closes itself.
                    if(toAddWatch){/*扫码关注手表信息需要手机号码了*/
                        String ed = edName.getText().toString().trim();
                        if(ed.length()>8){
                            ToastUtil.showShortToast("关系为8位字符内");
                            return;
                        }
                        String phone = edPhone.getText().toString().trim();
                        int imgId = unclick_map[currentPosition];
                        int relationId = relation[currentPosition];
                        Intent intent = new Intent();
                        intent.setClassName(ApkUtils.getAppInfo(context).getPkName(), "com.midezo.deviceinfo.activity.equipment_data.AddWatchActivity");
                        intent.addCategory("android.intent.category.DEFAULT");
                        intent.putExtra("BIND_WATCH", true);
                        intent.putExtra("imei", imei);
                        intent.putExtra("name",ed);
                        intent.putExtra("my_phone",phone);
                        intent.putExtra("to_add_watch",toAddWatch);
                        intent.putExtra("relation_id", relationId);
                        intent.putExtra("relation_img_socurce",imgId);
                        intent.putExtra("device_type",deviceType);
                        intent.putExtra("isFromQR",true);
                        context.startActivity(intent);
                        RelationshipActivity.this.CloseActivity();
                    }
                }
            }
        });
        // The adapter is handed the same unclick_map and name_arr arrays that DataExchange and the
        // text watcher later write into.
        adapter = new GridViewAdapter(unclick_map, name_arr, this);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // lastPosition is saved before currentPosition is overwritten, so that
                // DataExchange can restore the old slot. If the same cell is tapped twice, its
                // slot is swapped back and then swapped again, so it stays highlighted.
                lastPosition = currentPosition;
                currentPosition = position;
                adapter.setClickPosition(position);
                DataExchange(position);
            }
        });
        // At this point lastPosition is still -1, so only the initial slot is swapped.
        currentPosition = getCode();
        DataExchange(currentPosition);
        adapter.setClickPosition(currentPosition);
        edPhone.setText(phone);
        // This runs after DataExchange, so the label from the intent (or name_arr[0] in the bind
        // and add flows) replaces the one DataExchange wrote. The watcher is not attached yet, so
        // name_arr stays unchanged.
        edName.setText(relation_name);
        childEquipmentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickEditFocus(edName);
            }
        });
        phoneEquipmentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickEditFocus(edPhone);
            }
        });
        edName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                TextUtils.isEmpty(edName.getText().toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text is written into the name_arr slot shared with the adapter, so the
                // grid label follows what is typed. Clearing the field keeps the previous label.
                String ed = edName.getText().toString().trim();
                if (!TextUtils.isEmpty(ed)) {
                    name_arr[currentPosition] = ed;
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Exactly one slot holds its click icon at a time. For example, with slot 0 selected, tapping
     * 2 swaps slot 0 back and then swaps slot 2. setText on edName also fires the watcher, which
     * stores the same label back at currentPosition.
     */
    private void DataExchange(int position) {
        if (lastPosition != -1) {
            lastdata = unclick_map[lastPosition];
            unclick_map[lastPosition] = click_map[lastPosition];
            click_map[lastPosition] = lastdata;
        }
        data = unclick_map[position];
        unclick_map[position] = click_map[position];
        click_map[position] = data;
        edName.setText(name_arr[position]);
        adapter.notifyDataSetChanged();
    }

    int lastdata;
    int data;

    /**
     * Maps relationship_image_id to its index in relation. For example, 7 gives 2. Any value that
     * is not found, including the default extra 0, gives index 0; with deviceType 3, for example,
     * 7 also gives 0.
     */
    private int getCode() {
        for (int i = 0; i < relation.length; i++) {
            if (relationship_image_id == relation[i]) {
                return i;
            }
        }
        return 0;
    }

    /**
     * 页面的焦点切换改变输入框焦点
     *
     * @param v
     */
    public void clickEditFocus(View v) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        int softInputMode = getWindow().getAttributes().softInputMode;
        // When the window's soft input mode is anything other than visible, the keyboard is
        // toggled and the given EditText gets focus with the cursor at the end of its text.
        // Otherwise the keyboard is only toggled.
        if (softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE) {
            // 切换软键盘并让输入框获取焦点
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            // Callers must pass an EditText, or this cast throws.
            EditText et = (EditText) v;
            et.setFocusable(true);
            et.setFocusableInTouchMode(true);
            et.requestFocus();
            et.setSelection(et.getText().length());

        } else {
            // 软键盘处于可见状态时切换软键盘
            imm.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY | InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    /**
     * Called by the presenter and by the add flow. Besides finishing, it removes the activity from
     * AppManager's list.
     */
    @Override
    public void CloseActivity() {
        finish();
        AppManager.removeActivity(this);
    }
}
