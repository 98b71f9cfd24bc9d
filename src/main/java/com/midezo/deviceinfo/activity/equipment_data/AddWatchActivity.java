/*
 * Shows and edits one watch device's profile (name, sex, phone, birthday, height, weight,
 * relationship and avatar) in one of two modes, picked by the "BIND_WATCH" intent extra: adding a
 * new device that starts from default values, or viewing and editing an existing device whose
 * values the presenter loads. The presenter reads the form through the getXxxValue view methods
 * and reports back through the add and modify result callbacks. Each of those callbacks waits 800
 * ms on the main looper before hiding the loading dialog. Most of them then close the page;
 * modifyFailure keeps it open. The flags addWatch and editMessage gate editing: a value row, the
 * relationship row or the avatar row opens its dialog only when one of them is set. Picks from the
 * relationship screen (request 123) and from the camera or album cropper (requests 10, 20 and 203)
 * come back through onActivityResult into the fields the presenter reads.
 */
package com.midezo.deviceinfo.activity.equipment_data;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.activity.relationship.RelationshipActivity;
import com.midezo.deviceinfo.activity.show_code.ShowCodeActivity;
import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.midezo.deviceinfo.base.mvp.BasePresenterActivity;
import com.midezo.deviceinfo.bean.DevicesData;
import com.midezo.deviceinfo.bean.DevicesValue;
import com.midezo.deviceinfo.utils.AvatarUtil;
import com.midezo.deviceinfo.utils.DialogUtils;
import com.midezo.deviceinfo.utils.PopupWindowUtils;
import com.midezo.deviceinfo.utils.RxPermissionUtils;
import com.midezo.deviceinfo.utils.ToastUtil;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.bean.ChangeBindDeviceEvent;
import com.lk.baselibrary.customview.FilletButton;
import com.lk.baselibrary.customview.KeyValueView;
import com.lk.baselibrary.customview.TxDialog;
import com.lk.baselibrary.managers.AppManager;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.mqtt.event.RefreshMsgEvent;
import com.lk.baselibrary.utils.ApkUtils;
import com.lk.baselibrary.utils.LogUtil;
import com.lk.baselibrary.utils.SpHelper;
import com.lk.baselibrary.utils.dialog.LoadingDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the presenter's view and as the click target for every KeyValueView row. The butterknife
 * fields below are bound in onCreate and must not be touched before ButterKnife.bind runs.
 */
public class AddWatchActivity extends BasePresenterActivity<AddWatchPersenter> implements AddWatchContract.IView, KeyValueView.OnValueClickListener {

    @BindView(R.id.mine_msg_riv_head)
    RoundedImageView childHeader;
    @BindView(2131428401)
    RelativeLayout rlToolWatch;
    @BindView(R.id.iv_click)
    ImageView ivDevicePhoto;
    @BindView(R.id.ll_watch_msg)
    LinearLayout llWatchMsg;
    @BindView(R.id.ll_child_msg)
    LinearLayout llChildMsg;
    @BindView(R.id.ll_add_watch)
    LinearLayout llAddWatch;
    @BindView(R.id.ll_child_head)
    LinearLayout llChildHeader;
    @BindView(R.id.fb_watch_unbind)
    FilletButton fbWatchUnbind;
    @BindView(R.id.kv_watch_name)
    KeyValueView kvWatchName;
    @BindView(R.id.kv_watch_sex)
    KeyValueView kvWatchSeX;
    @BindView(R.id.kv_watch_phone_num)
    KeyValueView kvWatchPhoneNumber;//设备电话号码
    @BindView(R.id.kv_watch_birthday)
    KeyValueView kvWatchBirthday;
    @BindView(R.id.kv_watch_height)
    KeyValueView kvWatchHeight;
    @BindView(R.id.kv_watch_weight)
    KeyValueView kvWatchWeight;
    @BindView(2131428556)
    TextView tvRightControl;
    @BindView(R.id.watch_data_title)
    TextView watchDataTitle;
    @BindView(R.id.ll_bottom_control)
    LinearLayout llBottonControl;
    @BindView(R.id.ll_finish_data)
    LinearLayout llFinishData;
    @BindView(R.id.ll_edit)
    LinearLayout llEdit;//没有修改前编辑父容器
    @BindView(R.id.ll_save)
    LinearLayout llSave;//有修改后保存父容器
    @BindView(R.id.ll_qrcode)
    LinearLayout llQrCode;
    @BindView(R.id.iv_save)
    ImageView ivSave;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    @BindView(R.id.ll_watch_msg_return)
    LinearLayout llWatchMsgReturn;
    @BindView(R.id.ll_right_control)
    LinearLayout llRightControl;
    @Inject
    Picasso mPicasso;


    /*-----------------------------------*/
    private boolean isAddWatch = false; // 添加或者修改设备
    /**
     * Set whenever the page opens in edit mode, and again after a new relationship or, in edit
     * mode, a new avatar is picked. Together with editMessage it decides whether leaving the page
     * asks to save.
     */
    private boolean modifyWatch = false; // 修改设备
    /**
     * Comes from the "imei" extra. getDevicesValue uses it to pick the matching device from the
     * list, and addDevicesSuccess stores it as "default_imei".
     */
    private String imei = null;
    /**
     * Avatar URL of the loaded device, turned into "" when the server value is null. The sex
     * dialog treats a value ending in "default.jpg" as having no custom avatar.
     */
    private String avator = "";
    /**
     * Becomes true when the edit button is tapped, false after a successful modify, and true again
     * after a failed one.
     */
    private boolean editMessage = false;    /*控制能否编辑---默认editMessage为false*/ //修改
    /**
     * Only showBindWatch(true) sets this. initListeners reads it, so showBindWatch has to run
     * first, as it does in onCreate.
     */
    private boolean addWatch = false;   /*判断添加设备---默认addWatch为false*/ //新增

    /**
     * When the "set_child_phone" extra is set, it grants the same name, sex and phone rights as
     * the admin identity. On a successful modify it also returns the phone number to the caller.
     */
    private boolean setChildPhone = false;

    /**
     * Read from the default shared preferences under "LOGIN_TYPE", with -1 when the key is absent.
     * A value of 3 grants the same edit rights as admin.
     */
    private int loginType;


    /**
     * Holds the sex tag ("girl" or "boy"), not the text shown on screen.
     */
    String sexText = "";    /*性别*/

    private int color_2 = 0;    /*颜色*/
    /**
     * Cropped avatar picked in this session, or null. getHeadImagePath turns it into a file path
     * for the presenter.
     */
    private Uri uri;    /*图片Uri*/
    /**
     * Set only when a dialog edit is accepted. The return icon asks to save only when this,
     * modifyWatch and editMessage are all true; onBackPressed ignores this flag.
     */
    private boolean isDataChange = false;

    /**
     * Overwritten by the "name" extra in onCreate, so this default is replaced even when the extra
     * is absent.
     */
    private String relation_name = "爸爸";
    private int relation_id = 1;

    /**
     * Phone passed in by the caller. getLocalPhoneValue returns it only in add mode.
     */
    private String myPhone = "";
    /**
     * Drawable resource shown on the relationship icon in add mode, read from the
     * "relation_img_socurce" extra.
     */
    private int relationshipImageSource;
    /**
     * 1-based relationship index passed to the relationship screen so it can preselect the current
     * choice.
     */
    private int relationshipImageId;
    /**
     * Relationship icons in server order, looked up as click_map[index - 1]. onCreate replaces it
     * with a three-entry table when deviceType is 3.
     */
    private int[] click_map = {R.mipmap.icon_click_father_head_portrait,
            R.mipmap.icon_click_mother_head_portrait,
            R.mipmap.icon_click_grandfatherr_head_portrait,
            R.mipmap.icon_click_grandmotherr_head_portrait,
            R.mipmap.icon_click_grandfa_head_portrait,
            R.mipmap.icon_click_grandmo_head_portrait,
            R.mipmap.icon_click_uncle_head_portrait,
            R.mipmap.icon_click_aunt_head_portrait,
            R.mipmap.icon_click_relative_head_portrait
    };
    /*-----------------------------------*/

    private LoadingDialog myLoadDialog;


    /**
     * Read as a long extra with default 0. A value of 3 changes the default nickname and the icon
     * table, and the value is forwarded to the relationship screen.
     */
    private long deviceType;
    @BindView(R.id.tv_relation_nick)
    TextView relationNickTv;
    @BindView(R.id.riv_watch_relation)
    RoundedImageView rivWatchRelation;
    @BindView(R.id.riv_child_header)
    RoundedImageView rivChildHeader;
    @BindView(R.id.rl_watch_relation)
    RelativeLayout rlWatchRelation;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrCode;
    @BindView(R.id.iv_return)
    ImageView ivReturn;
    /**
     * Starting values for the height and weight pickers, refreshed from the row text each time a
     * row is clicked.
     */
    private int weight, height;

    @Inject
    GreenDaoManager greenDaoManager;
    @Inject
    DataCache cache;
    SpHelper spHelper;
    /**
     * Handles camera and album capture and the crop step; its results come back through
     * onActivityResult.
     */
    private AvatarUtil mAvatarUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNotitlbar();
        setContentView(R.layout.activity_watch_data);
        // Injection has to come first: showBindWatch, called below, already uses cache and
        // mPresenter.
        DaggerAddWatchComponent.builder()
                .activityModule(new ActivityModule(this, this))
                .baseModule(new BaseModule())
                .appComponent(MyApplication.getAppComponent())
                .build().inject(this);
        // Views must be bound before showBindWatch and initListeners touch them.
        ButterKnife.bind(this);
        deviceType = getIntent().getLongExtra("device_type", 0);
        myLoadDialog = new LoadingDialog(this);
        isAddWatch = getIntent().getBooleanExtra("BIND_WATCH", false);
        imei = getIntent().getStringExtra("imei");
        relation_id = getIntent().getIntExtra("relation_id", 0);
        relation_name = getIntent().getStringExtra("name");
        myPhone = getIntent().getStringExtra("my_phone");
        setChildPhone = getIntent().getBooleanExtra("set_child_phone", false);
        relationshipImageSource = getIntent().getIntExtra("relation_img_socurce", 0);

        // In add mode the relationship screen starts from the relation id the caller passed in.
        if (isAddWatch) {
            relationshipImageId = relation_id;
        }
        spHelper = SpHelper.init(this);
        mAvatarUtil = new AvatarUtil(this);

        loginType = PreferenceManager.getDefaultSharedPreferences(this).getInt("LOGIN_TYPE", -1);

        // Must run before initListeners, because it sets addWatch, which decides which rows get
        // listeners.
        showBindWatch(isAddWatch);
        kvWatchName.setValueTextBold();
        kvWatchBirthday.setValueTextBold();
        kvWatchHeight.setValueTextBold();
        kvWatchWeight.setValueTextBold();
        kvWatchPhoneNumber.setValueTextBold();
        kvWatchSeX.setValueTextBold();
        initListeners();
        // Any lookup into click_map made before this point used the nine-entry table.
        if (deviceType == 3) {
            click_map = new int[]{
                    R.mipmap.icon_click_grandfatherr_head_portrait,
                    R.mipmap.icon_click_grandmotherr_head_portrait,
                    R.mipmap.icon_click_relative_head_portrait
            };
        }
    }


    /**
     * Attaches row listeners. In add mode every row is clickable. For an existing device, name,
     * sex and phone are clickable only for admin, setChildPhone or loginType 3, while birthday,
     * height and weight are clickable for everyone. With no cached device, no row gets a listener.
     * Having a listener is not enough: onValueClick still requires editMessage or addWatch.
     */
    private void initListeners() {
        if (addWatch) {
            kvWatchName.setOnValueClickListener(this);
            kvWatchSeX.setOnValueClickListener(this);
            kvWatchPhoneNumber.setOnValueClickListener(this);
            kvWatchBirthday.setOnValueClickListener(this);
            kvWatchHeight.setOnValueClickListener(this);
            kvWatchWeight.setOnValueClickListener(this);
        } else if (cache.getDevice() != null) {
            // 名称、性别、电话仅管理员、设置设备号码或登录类型为3时可编辑
            if ((null != cache.getDevice().getIdentity() && cache.getDevice().getIdentity().equals("admin"))
                    || setChildPhone
                    || loginType == 3) {
                kvWatchName.setOnValueClickListener(this);
                kvWatchSeX.setOnValueClickListener(this);
                kvWatchPhoneNumber.setOnValueClickListener(this);
            }
            kvWatchBirthday.setOnValueClickListener(this);
            kvWatchHeight.setOnValueClickListener(this);
            kvWatchWeight.setOnValueClickListener(this);
        }

    }


    /**
     * 根据标志位判断进行添加设备或者设备管理
     */
    private void showBindWatch(boolean addingWatch) {
        // Both modes switch every row to its edit-text view; the two branches below differ only in
        // data source, buttons and colours.
        watchDataTitle.setText(addingWatch ? "添加设备" : "设备资料");
        kvWatchName.setTvValueVisible(View.GONE);
        kvWatchName.setEtValueVisible(View.VISIBLE);
        kvWatchSeX.setTvValueVisible(View.GONE);
        kvWatchSeX.setEtValueVisible(View.VISIBLE);
        kvWatchBirthday.setTvValueVisible(View.GONE);
        kvWatchBirthday.setEtValueVisible(View.VISIBLE);
        kvWatchPhoneNumber.setTvValueVisible(View.GONE);
        kvWatchPhoneNumber.setEtValueVisible(View.VISIBLE);

        relationNickTv.setTextColor(getResources().getColor(R.color.c_333333));

        kvWatchHeight.setTvValueVisible(View.GONE);
        kvWatchHeight.setEtValueVisible(View.VISIBLE);
        kvWatchWeight.setTvValueVisible(View.GONE);
        kvWatchWeight.setEtValueVisible(View.VISIBLE);

        if (addingWatch) {
            addWatch = true; //添加设备
            // Fills the form with defaults, because a new device has nothing to load.
            initDevicesData();
            tvRightControl.setVisibility(View.VISIBLE);
            llRightControl.setVisibility(View.GONE);
            llChildMsg.setVisibility(View.VISIBLE);
            llFinishData.setVisibility(View.GONE);
            ivEdit.setVisibility(View.GONE);
            ivQrCode.setVisibility(View.GONE);
            tvRightControl.setText("添加");
            rivWatchRelation.setImageResource(relationshipImageSource);
            relationNickTv.setText(relation_name);
        } else {
            modifyWatch = true;
            // The loaded values arrive in getDevicesValue, which fills the rows.
            mPresenter.getDevicesValue();
            tvRightControl.setVisibility(View.GONE);
            llWatchMsg.setVisibility(View.VISIBLE);
            llFinishData.setVisibility(View.GONE);
            ivQrCode.setVisibility(View.VISIBLE);
            ivEdit.setVisibility(View.GONE);
            // Values stay grey until the edit button recolours them.
            setValueStatus(R.color.c_999999);

            if (cache.getDevice() != null) {
                // A non-admin member gets a disabled phone row and greyed name and phone. A null
                // identity skips this branch and shows the admin icon.
                if (null != cache.getDevice().getIdentity() && !cache.getDevice().getIdentity().equals("admin")) {
                    kvWatchPhoneNumber.setEnabled(false);
                    kvWatchPhoneNumber.setClickable(false);
                    kvWatchName.setValueColor(getResources().getColor(R.color.c_999999));
                    kvWatchPhoneNumber.setValueColor(getResources().getColor(R.color.c_999999));
                    llChildHeader.setEnabled(false);
                    ivDevicePhoto.setImageResource(R.mipmap.icon_device_member);
                } else {
                    ivDevicePhoto.setImageResource(R.mipmap.icon_devcie_admin);
                }
            }
            tvRightControl.setText("保存");
        }
    }

    /**
     * Applies one colour to every value and to the relationship label; used for the grey read-only
     * look and the dark editable look.
     */
    private void setValueStatus(int colorRes) {
        kvWatchName.setValueColor(getResources().getColor(colorRes));
        kvWatchSeX.setValueColor(getResources().getColor(colorRes));
        kvWatchPhoneNumber.setValueColor(getResources().getColor(colorRes));
        relationNickTv.setTextColor(getResources().getColor(colorRes));
        kvWatchBirthday.setValueColor(getResources().getColor(colorRes));
        kvWatchHeight.setValueColor(getResources().getColor(colorRes));
        kvWatchWeight.setValueColor(getResources().getColor(colorRes));
    }

    @Override
    public void onBackPressed() {
        // Prompts only while editing an existing device. Unlike the return icon, it does not check
        // isDataChange.
        if (modifyWatch && editMessage) {
            isSave();
        } else {
            finish();
            AppManager.removeActivity(this);
        }
    }

    /**
     * When editing or adding, asks whether to save. Confirming calls modifyDevicesValue, and the
     * page closes in that call's result callback; declining closes it at once.
     */
    public void isSave() {
        if ((editMessage) || (addWatch)) {
            DialogUtils.showNormalDialog(this, R.string.notify_title, R.string.user_msg_is_save_change, new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    mPresenter.modifyDevicesValue();
                }
            }, new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    finishSelf();
                    AppManager.removeActivity(AddWatchActivity.this);
                }
            });
        } else {
            finishSelf();
            AppManager.removeActivity(this);
        }
    }

    @OnClick({R.id.iv_return, R.id.ll_watch_msg_return, R.id.fb_watch_unbind, R.id.ll_edit, R.id.ll_qrcode, R.id.mine_msg_riv_head, R.id.rl_watch_relation, R.id.ll_save, R.id.ll_add_watch, R.id.ll_finish_data, R.id.ll_child_head})
    public void optionClick(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                // Asks to save only if a dialog edit was actually accepted; otherwise the page
                // just closes.
                if (modifyWatch && isDataChange && editMessage) {
                    isSave();
                } else {
                    finish();
                    AppManager.removeActivity(this);
                }

                break;
            case R.id.ll_watch_msg_return:
                finish();
                AppManager.removeActivity(this);

                break;
            case R.id.ll_add_watch:
                // Calls the presenter directly, so relation_name is not refreshed from the label
                // the way modifyOrAddDevicesValue does it.
                mPresenter.addDevicesValue();

                break;

            case R.id.ll_child_head:
                // Popup choice 1 opens the camera and 2 opens the album; any other value does
                // nothing.
                if (editMessage || addWatch) { //修改
                    new PopupWindowUtils(this, new PopupWindowUtils.PopupWindowOnClickListener() {
                        @Override
                        public void onClick(int where) {
                            if (where == 1) {
                                getPhotoFromCamera();
                            } else if (where == 2) {
                                getPhotoFromAlbum();
                            }
                        }
                    }).showPopWin(R.layout.activity_equipment_data);
                }

                break;
            case R.id.ll_edit:
                llEdit.setVisibility(View.GONE);
                llSave.setVisibility(View.VISIBLE);
                // Setting editMessage unlocks the row dialogs in onValueClick.
                editMessage = true;
                // Users with full rights get every row recoloured. Others get only the rows they
                // can edit (relationship, birthday, height, weight), matching initListeners.
                if ((!TextUtils.isEmpty(cache.getDevice().getIdentity()) && cache.getDevice().getIdentity().equals("admin"))
                        || setChildPhone
                        || loginType == 3) {
                    setValueStatus(R.color.c_131313);
                } else {
                    relationNickTv.setTextColor(getResources().getColor(R.color.c_131313));
                    kvWatchBirthday.setValueColor(getResources().getColor(R.color.c_131313));
                    kvWatchHeight.setValueColor(getResources().getColor(R.color.c_131313));
                    kvWatchWeight.setValueColor(getResources().getColor(R.color.c_131313));
                }
                ToastUtil.showShortToast("修改信息");
                break;
            case R.id.ll_qrcode:
                Intent intent = new Intent(this, ShowCodeActivity.class);
                jump2activity(intent);
                // Stays disabled until onResume re-enables it on return, so repeated taps do not
                // open the screen again.
                llQrCode.setEnabled(false);
                break;
            case R.id.ll_finish_data:
                llChildMsg.setVisibility(View.VISIBLE);
                llFinishData.setVisibility(View.GONE);
                break;
            case R.id.rl_watch_relation:
                if (editMessage || addWatch) { //修改
                    Intent relationIntent = new Intent(this, RelationshipActivity.class);
                    // Request code 123 is matched in onActivityResult to read back the chosen
                    // relationship.
                    relationIntent.putExtra("phone", getLocalPhoneValue().trim());
                    relationIntent.putExtra("relation_name", relationNickTv.getText().toString().trim());
                    relationIntent.putExtra("relationship_image_id", relationshipImageId);
                    relationIntent.putExtra("device_type", deviceType);
                    LogUtil.d("relationshipImageId", "relationshipImageId:" + relationshipImageId);
                    startActivityForResult(relationIntent, 123);
                }
                break;
            case R.id.ll_save:
                // Saving works only after the edit button; it always goes through modify, never
                // add.
                if (editMessage) {
                    modifyOrAddDevicesValue(true);
                } else {
                    ToastUtil.showShortToast("没有修改的内容");
                }
                break;
        }
    }

    @OnClick(R.id.tv_add_ok)
    public void gotoDeviceQrcode(View v) {
        Intent intent = new Intent(this, ShowCodeActivity.class);
        if (isAddWatch) {
            intent.putExtra("is_add_watch", true);
            intent.putExtra("nick", kvWatchName.getValue());
            intent.putExtra("imei", imei);
            intent.putExtra("sex", kvWatchSeX.getValue());
        }
        jump2activity(intent);
    }

    @Deprecated
    @Override
    public void getDevicesData(DevicesData devicesData) {

    }

    @Override
    public void getDevicesValue(ArrayList<DevicesValue> devicesValues, ArrayList<DevicesValue> sesDevicesValues) {
        if (devicesValues != null) {
            for (int i = 0; i < devicesValues.size(); i++) {
                String temp = devicesValues.get(i).getImei();
                if (temp.equals(imei)) {
                    DevicesValue value = devicesValues.get(i);
                    kvWatchName.setValue(value.getName());
                    kvWatchSeX.setValue(value.getSex().equals("girl") ? "女" : "男");
                    kvWatchPhoneNumber.setValue(value.getPhone());
                    kvWatchBirthday.setValue(value.getBirthday());
                    kvWatchHeight.setValue(value.getHeight());
                    kvWatchWeight.setValue(value.getWeight());
                    weight = Integer.parseInt(value.getWeight());
                    height = Integer.parseInt(value.getHeight());


                    relation_name = value.getRelationship();
                    relationNickTv.setText(value.getRelationship());
                    String rI = value.getRelationship_image();
                    // With no stored relation image, id 8 and the last icon of the current table
                    // are used. relation_id keeps its previous value.
                    if (TextUtils.isEmpty(rI)) {
                        rivWatchRelation.setImageResource(click_map[click_map.length - 1]);
                        relationshipImageId = 8;
                    } else {
                        relation_id = Integer.parseInt(value.getRelationship_image());
                        relationshipImageId = relation_id;
                        rivWatchRelation.setImageResource(click_map[Integer.parseInt(rI) - 1]);
                    }
                    LogUtil.d("relationshipImageId", " getDeviceValue relationshipImageId:" + relationshipImageId);

                    // Normalises a null avatar to "" so the later endsWith checks on avator do not
                    // need a null guard.
                    String avtorStr = value.getAvator();
                    if (avtorStr == null) {
                        avtorStr = "";
                    }
                    this.avator = avtorStr;
                    String sex = value.getSex();
                    sexText = sex;
                    kvWatchSeX.setTag(sex);
                    int headImg;
                    headImg = R.drawable.ic_kid_head;

                    // 图片选择
                    if (TextUtils.isEmpty(value.getAvator())) {
                        rivChildHeader.setImageResource(headImg);
                    } else {
                        Picasso.with(this).load(value.getAvator())
                                .error(headImg)
                                .placeholder(headImg)
                                .noFade().fit()
                                .into(rivChildHeader);
                    }

                }

            }
        }
    }

    /**
     * 修改获取添加设备值
     */

    private void modifyOrAddDevicesValue(boolean modify) {
        // The label text takes priority over relation_name when it is non-empty, so
        // getRelationshipValue hands the presenter what the user sees.
        String relationship = relationNickTv.getText().toString().trim();
        if (!TextUtils.isEmpty(relationship)) {
            relation_name = relationship;
        }
        if (modify) {
            mPresenter.modifyDevicesValue();
        } else {
            mPresenter.addDevicesValue();
        }
    }

    /**
     * 设备绑定成功
     */
    @Override
    public void addDevicesSuccess() {
        // After 800 ms it saves the new imei as the default, hides the loader and posts a
        // ChangeBindDeviceEvent so listeners reload. It then opens the app's main activity by
        // class name within this package and closes the page.
        fbWatchUnbind.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (imei != null) {
                    spHelper.putString("default_imei", imei);
                }
                hideLoading();
                Intent intent = new Intent();
                intent.setClassName(ApkUtils.getAppInfo(AddWatchActivity.this).getPkName(),
                        "com.syronix.iot.watch.activities.main.MainActivity");
                intent.addCategory(Intent.CATEGORY_DEFAULT);

                ChangeBindDeviceEvent event = new ChangeBindDeviceEvent();
                event.setChange(true);
                EventBus.getDefault().post(event);
                startActivity(intent);
                ToastUtil.showLongToast("设备绑定成功");
                finish();
                AppManager.removeActivity(AddWatchActivity.this);

            }
        }, 800);

    }

    @Override
    public void addDevicesFailure() {
        // Hides the loader and closes the page without a message.
        fbWatchUnbind.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                finish();
                AppManager.removeActivity(AddWatchActivity.this);
            }
        }, 800);
    }

    @Override
    public void addDevicesErorr() {
        // Same handling as addDevicesFailure: hide the loader and close.
        fbWatchUnbind.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                finish();
                AppManager.removeActivity(AddWatchActivity.this);
            }
        }, 800);
    }

    @Override
    public void modifyDevicesSuccess() {
        // Clears editMessage, then posts both a bind-change event and a message-refresh event.
        // When setChildPhone is set, it returns the phone number as RESULT_OK before finishing, so
        // the caller receives it.
        fbWatchUnbind.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                editMessage = false;
                ToastUtil.showShortToast("设备信息修改成功");

                ChangeBindDeviceEvent event = new ChangeBindDeviceEvent();
                event.setChange(true);
                EventBus.getDefault().post(event);

                RefreshMsgEvent refreshEvent = new RefreshMsgEvent();
                EventBus.getDefault().post(refreshEvent);

                if (setChildPhone) {
                    Intent intent = new Intent();
                    intent.putExtra("child_phone", kvWatchPhoneNumber.getValue());
                    setResult(Activity.RESULT_OK, intent);
                }

                finish();
                AppManager.removeActivity(AddWatchActivity.this);
            }
        }, 800);
    }

    @Override
    public void modifyFailure() {
        // Leaves the page open with editMessage still true, so the user can retry saving.
        fbWatchUnbind.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                editMessage = true;
                titlebarView.setRightBtnText(true, R.string.device_data_save);
            }
        }, 800);
    }

    /**
     * 初始化设备信息
     */
    private void initDevicesData() {
        // Birthday defaults to today's date formatted as yyyy-MM-dd.
        Date date = new Date();
        String format = new SimpleDateFormat("yyyy-MM-dd").format(date);

        kvWatchName.setValue(deviceType != 3 ? "宝贝" : "昵称");
        // sex is fixed at 0, so the tag is always "girl", matching the displayed 女.
        int sex = 0;
        kvWatchSeX.setTag(sex == 0 ? "girl" : "boy");
        kvWatchSeX.setValue("女");
        kvWatchBirthday.setValue(format);

        // The defaults 100 and 20 fall inside the picker ranges of 50–200 and 10–100.
        kvWatchHeight.setValue("100");//默认设备设定值
        kvWatchWeight.setValue("20");
    }

    /**
     * 获取设备数据信息
     */
    @Override
    public String getImeiValue() {
        return imei;
    }

    @Override
    public String getNameValue() {
        return kvWatchName.getValue().toString().trim();
    }

    @Override
    public String getSexValue() {
        // Returns the tag ("girl" or "boy") rather than the displayed text.
        return (String) kvWatchSeX.getTag();
    }

    @Override
    public String getBirthdayValue() {
        return kvWatchBirthday.getValue().toString().trim();
    }

    @Override
    public String getHeightValue() {
        return kvWatchHeight.getValue().toString().trim();
    }

    @Override
    public String getWeightValue() {
        return kvWatchWeight.getValue().toString().trim();
    }

    //设备电话号码
    @Override
    public String getDevicePhoneValue() {
        return kvWatchPhoneNumber.getValue().toString().trim();
    }

    //父母电话号码
    @Override
    public String getLocalPhoneValue() {
        // In add mode this is the phone the caller passed in; otherwise it is the cached user's
        // phone.
        return isAddWatch ? myPhone : cache.getUser().getPhone();
    }

    @Override
    public String getRelationshipValue() {
        return relation_name;
    }

    @Override
    public int getRelationshipId() {
        return relation_id;
    }

    @Override
    public String getHeadImagePath() {
        // Returns "" when no avatar was cropped in this session, so the presenter can tell there
        // is no new image.
        return uri == null ? "" : uri.getPath();
    }

    @Override
    public int getTitleText() {
        return 0;
    }

    @Override
    public void showWaitDialog() {
        // Recreated here because hideLoading sets the field to null after dismissing.
        if (myLoadDialog == null) {
            myLoadDialog = new LoadingDialog(this);
        }
        myLoadDialog.setCanceledOnTouchOutside(false);
        myLoadDialog.setCanceledOnTouchOutside(false);
        // Swallows the back key, so the loader cannot be dismissed while a request is running.
        myLoadDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                /*---拦截返回键---*/
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });

        // The message follows isAddWatch: binding text for a new device, update text otherwise.
        if (isAddWatch) {
            if (myLoadDialog != null) {
                myLoadDialog.setText("正在绑定设备...");
            }
        } else {
            if (myLoadDialog != null) {
                myLoadDialog.setText("正在更新设备信息...");
            }
        }
        myLoadDialog.show();
    }

    @Override
    public void hideLoading() {
        // Dismisses the loader and drops it; the next showWaitDialog builds a fresh one.
        if (myLoadDialog != null) {
            if (myLoadDialog.isShowing()) {
                myLoadDialog.dismiss();
            }
            myLoadDialog = null;
        }
    }

    @Override
    public void JumpToLogin() {
        Intent intent = new Intent();
        intent.setClassName(ApkUtils.getAppInfo(this).getPkName(),
                "com.syronix.iot.watch.wxapi.ChooseLoginActivity");
        // NEW_TASK together with CLEAR_TASK empties the back stack, so the login screen becomes
        // the only activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        intent.addCategory(Intent.CATEGORY_DEFAULT);
        startActivity(intent);
    }

    @SuppressLint("CheckResult")
    private void getPhotoFromCamera() {
        // RxPermissions emits true only when both camera and storage are granted. A denial shows
        // an explanation dialog instead of opening the camera.
        new RxPermissions(this)
                .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (!granted) {
                            RxPermissionUtils.showInfoDialog(AddWatchActivity.this,
                                    String.format(AddWatchActivity.this.getString(R.string.permission_msg_camera),
                                            AddWatchActivity.this.getResources().getString(R.string.app_name2)), null);
                        } else if (granted) {
                            mAvatarUtil.Camera();
                        }
                    }
                });
    }

    /**
     * 从相册中获取图片
     */
    private void getPhotoFromAlbum() {
        mAvatarUtil.Album();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requests 10, 20 and 203 go to the cropper helper, which returns a uri or null. A
        // non-null uri becomes the preview and the image the presenter uploads.
        switch (requestCode) {
            case 10:
            case 20:
            case 203:
                uri = mAvatarUtil.resultWithCropper2(requestCode, resultCode, data);
                if (uri != null) {
                    if (!isAddWatch) {
                        modifyWatch = true;
                    }
                    rivChildHeader.setImageURI(uri);
                }

                break;
        }
        // The relationship result needs data. img_id is a drawable resource shown directly, and
        // relation_id falls back to 1 when missing.
        if (data != null) {
            if (requestCode == 123) {
                int resultId = data.getIntExtra("img_id", 0);
                String nick = data.getStringExtra("name");
                relation_id = data.getIntExtra("relation_id", 1);
                relation_name = nick;
                relationshipImageId = relation_id;
                LogUtil.d("relationshipImageId", "onActivityResult:" + relationshipImageId);
                modifyWatch = true;
                rivWatchRelation.setImageResource(resultId);
                relationNickTv.setText(nick);
            }
        }

        LogUtil.d("Result", "onActivityResult: uri:" + uri);
    }


    /**
     * 选择时间
     */

    public void selectTime() {
        // A picked date replaces the birthday text and marks the form as changed.
        DialogUtils.showDatePickDialog(this, 0, new DialogUtils.OnDatePickerSetBackListener() {
            @Override
            public void datePickerBack(int i, String date) {
                kvWatchBirthday.setValue(date);
                isDataChange = true;
            }
        });
    }

    @Override
    public void onValueClick(KeyValueView view) {
        // The name must be 1 to 8 characters. Empty or longer input shows a toast and keeps the
        // dialog open, because dismiss runs only on success; for example, a 9-character name is
        // rejected.
        if (view.getId() == R.id.kv_watch_name) {
            if (editMessage || addWatch) {
                showDialog("修改名称", getNameValue(), "请输入名称", TxDialog.TYPE_INPUT, 0, 0, 0, 1, new TxDialog.OnDialogPostiveClick() {
                    @Override
                    public void postiveClick(String text, TxDialog txDialog) {
                        if (text.equals("")) {
                            ToastUtil.showShortToast("请先输入名称");
                            isDataChange = false;
                        } else if (text.length() > 8) {
                            ToastUtil.showShortToast("名称为8位字符内");
                            isDataChange = false;
                        } else {
                            kvWatchName.setValue(text);
                            isDataChange = true;
                            txDialog.dismiss();
                        }
                    }
                }, null);
            }

        } else if (view.getId() == R.id.kv_watch_sex) {
            // An empty tag is treated as "boy" so the sex dialog has a preselection.
            sexText = (String) kvWatchSeX.getTag();
            if (TextUtils.isEmpty(sexText)) {
                sexText = "boy";
            }
            if (editMessage || addWatch) {

                DialogUtils.showSexDialog(this, sexText, new DialogUtils.SexDialogListener() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onSex(int sex) {
                        kvWatchSeX.setValue(sex == 0 ? "女" : "男");
                        kvWatchSeX.setTag(sex == 0 ? "girl" : "boy");
                        isDataChange = true;
                        // 判断图片是否编辑
                        int headImg;
                        headImg = R.drawable.ic_kid_head;
                        // In add mode, with no uri, no avatar or a default avatar, the default
                        // head is shown. Otherwise Picasso loads the avatar URL, or the uri when
                        // the URL is empty.
                        if (addWatch) {
                            if (uri == null || avator == null || avator.endsWith("default.jpg")) {
                                rivChildHeader.setImageResource(headImg);
                            } else if (!TextUtils.isEmpty(avator)) {
                                mPicasso.load(avator)
                                        .error(headImg)
                                        .into(rivChildHeader);
                            } else if (uri != null) {
                                mPicasso.load(uri)
                                        .error(headImg)
                                        .into(rivChildHeader);
                            }
                        }
                        // While editing, with no new crop, this reloads the cached device's avatar
                        // into the avator field and shows it unless it is empty or a default. A
                        // new crop is shown from its uri.
                        if (editMessage) {
                            if (uri == null) {
                                avator = cache.getDevice().getAvator();
                                if (!TextUtils.isEmpty(avator) && avator != null && !avator.endsWith("default.jpg")) {
                                    mPicasso.load(avator)
                                            .error(headImg)
                                            .into(rivChildHeader);
                                } else {
                                    rivChildHeader.setImageResource(headImg);
                                }
                            } else {
                                if (TextUtils.isEmpty(avator) || avator == null || avator.endsWith("default.jpg")) {
                                    rivChildHeader.setImageURI(uri);
                                } else {
                                    mPicasso.load(uri)
                                            .error(headImg)
                                            .into(rivChildHeader);
                                }
                            }
                        }
                    }
                });
            }

        } else if (view.getId() == R.id.kv_watch_phone_num) {
            if (editMessage || addWatch) {
                // The phone must be 1 to 11 characters; only the phone keyboard limits what can be
                // typed.
                showDialog("修改设备电话号码", getDevicePhoneValue(), "请输入设备电话号码", TxDialog.TYPE_INPUT, 0, 0, 0, TxDialog.KEYBOARD_PHONE, new TxDialog.OnDialogPostiveClick() {
                    @Override
                    public void postiveClick(String text, TxDialog txDialog) {
                        if (text.equals("")) {
                            ToastUtil.showShortToast("请先输入设备电话号码");
                            isDataChange = false;
                        } else if (text.length() > 11) {
                            ToastUtil.showShortToast("设备电话号码为11位数字内");
                            isDataChange = false;
                        } else {
                            kvWatchPhoneNumber.setValue(text);
                            isDataChange = true;
                            txDialog.dismiss();
                        }
                    }
                }, null);
            }

        } else if (view.getId() == R.id.kv_watch_birthday) {
            if (editMessage || addWatch) {
                selectTime();
            }

        } else if (view.getId() == R.id.kv_watch_height) {
            String height_str = kvWatchHeight.getValue().toString().trim();
            // The placeholder text maps to 0 as the picker's starting value; any other text must
            // parse as an integer.
            height = Integer.parseInt(height_str.equals("请输入身高") ? "0" : kvWatchHeight.getValue().toString().trim());

            if (editMessage || addWatch) {
                // The height picker spans 50 to 200 cm and starts from the current value.
                showDialog("请选择身高（cm）", "", "", TxDialog.TYPE_PICKER, 50, 200, height, 1, new TxDialog.OnDialogPostiveClick() {
                    @Override
                    public void postiveClick(String text, TxDialog txDialog) {
                        kvWatchHeight.setValue(text);
                        isDataChange = true;
                        txDialog.dismiss();
                    }
                }, null);
            }
        } else if (view.getId() == R.id.kv_watch_weight) {
            String weight_str = kvWatchWeight.getValue().toString().trim();
            // Same handling as height, with the weight placeholder mapped to 0.
            weight = Integer.parseInt(weight_str.equals("请输入体重") ? "0" : kvWatchWeight.getValue().toString().trim());

            if (editMessage || addWatch) {
                // The weight picker spans 10 to 100 kg.
                showDialog("请选择体重（kg）", "", "", TxDialog.TYPE_PICKER, 10, 100, weight, 1, new TxDialog.OnDialogPostiveClick() {
                    @Override
                    public void postiveClick(String text, TxDialog txDialog) {
                        kvWatchWeight.setValue(text);
                        isDataChange = true;
                        txDialog.dismiss();
                    }
                }, null);
            }
        }
    }

    /**
     * Callers pass TYPE_INPUT with text content and no range, and TYPE_PICKER with a min/max range
     * and a starting value. inputType selects the keyboard.
     */
    public void showDialog(String title, String content, String contentHint, int type, int min, int max, int currentNum, int inputType, TxDialog.OnDialogPostiveClick postiveClick, TxDialog.OnDialogCancelClick dialogCancelClick) {
        TxDialog dialog = new TxDialog(this);
        // Chained setters configure a single TxDialog; for input dialogs min, max and current are
        // passed as 0 by the callers above.
        dialog.setType(type).setTitle(title).setEdContent(content).setHint(contentHint).setMaxValue(max).setMinValue(min).setCurrentValue(currentNum).setKeyBoradType(inputType).setPostiveClick(postiveClick).setCancelClick(dialogCancelClick);
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        // Removes the page from AppManager's tracking when the activity is destroyed.
        super.onDestroy();
        finish();
        AppManager.removeActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables the QR row that was disabled when the QR screen was opened.
        if (llQrCode != null) {
            llQrCode.setEnabled(true);
        }

    }


}
