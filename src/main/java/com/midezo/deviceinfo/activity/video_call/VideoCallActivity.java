/*
 * Shows the watch's avatar and name from the cached device, loads the video-call family list and
 * renewal info through the presenter, and opens a call screen picked from the server's video type.
 * Presenter results come back through the IView callbacks. The family list is kept in `families`
 * and shared with the inner adapter, which draws one row per member plus two action rows. Editing
 * members goes through AddOrSubtractFamilyActivity, and a successful result reloads the list.
 * Dagger injection in onCreate sets mPresenter, so it must run before any presenter call.
 */
package com.midezo.deviceinfo.activity.video_call;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.constants.Constants;
import com.lk.baselibrary.pay.BillingService;
import com.lk.baselibrary.customview.FilletButton;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.utils.PicassoUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.activity.addorsubtract_families.AddOrSubtractFamilyActivity;
import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.midezo.deviceinfo.base.mvp.BasePresenterActivity;
import com.midezo.deviceinfo.bean.ReNewResponse;
import com.midezo.deviceinfo.bean.VideoCallResponse;
import com.midezo.deviceinfo.bean.VideoFamilyResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频通话首页：手表头像与昵称、服务到期日与续费、可视频通话的家庭成员（可添加/删除），发起视频通话。
 * 由首页 ll_pbook_or_video、TxMoreFragment.jumpVideoCall（extra "imei"）打开。
 */
public class VideoCallActivity extends BasePresenterActivity<VideoCallPersenter> implements VideoCallContract.IView {
    /**
     * Ties openFamilies to onActivityResult; only results with this code trigger a reload.
     */
    private static final int REQUEST_FAMILY = 100;

    @BindView(R.id.riv_video_header)
    RoundedImageView rivVideoHeader;
    @BindView(R.id.tv_video_nick)
    TextView tvNickVideo;
    @BindView(R.id.tv_overtime)
    TextView tvOverTime;
    @BindView(R.id.ll_renew)
    LinearLayout llReNew;
    @BindView(R.id.btn_renew)
    LinearLayout btnRenew;
    @BindView(R.id.f_video_call)
    FilletButton fbVideoCall;
    @BindView(R.id.rv_family_video_list)
    RecyclerView rvFamilyVideo;

    /**
     * Target watch, taken from the "imei" extra and falling back to the cached device's imei when
     * that extra is absent.
     */
    private String imei;
    /**
     * Stays null until the first showVideoFamilyList; the adapter then shows only the two action
     * rows and openFamilies ignores taps.
     */
    private VideoFamilyResponse families;
    /**
     * Created with the activity so it can be attached in onCreate before any data arrives; it
     * reads `families` on every bind.
     */
    private final FamilyAdapter familyAdapter = new FamilyAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_call);
        // Must run before any @BindView field is touched below.
        ButterKnife.bind(this);
        // Injection fills mPresenter, so this must come before getVideoFamilies and renew further
        // down.
        DaggerVideoCallComponent.builder()
                .appComponent(MyApplication.getAppComponent())
                .activityModule(new ActivityModule(this, this))
                .baseModule(new BaseModule())
                .build()
                .inject(this);
        DeviceInfo device = MyApplication.getAppComponent().getDataCache().getDevice();
        imei = getIntent().getStringExtra("imei");
        // Only a missing extra falls back; an empty string is kept as the imei.
        if (imei == null) imei = device.getImei();
        tvNickVideo.setText(device.getName());
        // With no avatar URL nothing is loaded and the layout's own image stays.
        if (!TextUtils.isEmpty(device.getAvator())) {
            PicassoUtil.loadImage(this, rivVideoHeader, R.mipmap.icon_click_relative_head_portrait,
                    R.mipmap.icon_click_relative_head_portrait, device.getAvator());
        }
        rvFamilyVideo.setLayoutManager(new LinearLayoutManager(this));
        rvFamilyVideo.setAdapter(familyAdapter);
        // Results arrive through showVideoFamilyList and showReNewMessage.
        mPresenter.getVideoFamilies();
        mPresenter.renew();
    }

    @Override
    public int getTitleText() {
        return R.string.title_video_call;
    }

    public void onVideoClick(View view) {
        if (view.getId() == R.id.btn_renew) {
            // The payment result only shows a toast; the renewal row and expiry text are not
            // reloaded here.
            BillingService.purchase("video_renew", (paid, orderId) -> showShortToast(getString(paid ? R.string.pay_success : R.string.pay_unpaid)));
        } else if (view.getId() == R.id.f_video_call) {
            // The presenter is handed the value from getProvider, here 1.
            mPresenter.requestJuPhoonAccount(getProvider());
        }
    }

    @Override
    public int getProvider() {
        return 1;
    }

    @Override
    public void showPushTotalDuration(int totalDuration, boolean isReleaseNotify) {
    }

    /** 按服务器给出的视频类型打开对应的通话页面：1 声网，4 菊风，5 佰锐，其它为自有引擎 */
    @Override
    public void requestVideoPermissionSuccess(VideoCallResponse response) {
        // The server's imei wins; the screen's own imei is used only when the response has none.
        String target = response.getImei() != null ? response.getImei() : imei;
        // Default screen for any type other than 1, 4 or 5. For example, type 4 resolves to
        // com.midezo.deviceinfo.activity.video_call.juphoon.JuPhoonVideoActivity, while type 2 or
        // 3 gets tihu.VideoActivity.
        String screen = "tihu.VideoActivity";
        if (response.getVideo_type() == 1) {
            screen = "agora.VideoChatViewActivity";
        } else if (response.getVideo_type() == 4) {
            screen = "juphoon.JuPhoonVideoActivity";
        } else if (response.getVideo_type() == 5) {
            screen = "bairui.BairuiVideoActivity";
        }
        Intent intent = new Intent();
        // The class is resolved by name at runtime, so moving or renaming a target activity is not
        // caught at compile time and startActivity throws ActivityNotFoundException.
        intent.setClassName(this, "com.midezo.deviceinfo.activity.video_call." + screen);
        // The target and the direction each go under two keys, so each call screen can read the
        // key it expects; BairuiVideoActivity reads "video_imei" and "call_direction".
        intent.putExtra("remoteUid", target);
        intent.putExtra("video_imei", target);
        intent.putExtra("direction", Constants.CALL_OUT);
        intent.putExtra("call_direction", Constants.CALL_OUT);
        intent.putExtra("channel_id", response.getChannelID());
        intent.putExtra("video_id", response.getVideo_id());
        intent.putExtra("dis_width", response.getDistinguishability_width());
        intent.putExtra("dis_height", response.getDistinguishability_heiger());
        intent.putExtra("limit_time", response.getLimit_time());
        intent.putExtra("wait_time", response.getWait_time());
        intent.putExtra("user_account", response.getUsername());
        // BairuiVideoActivity parses this value as an int peer id.
        intent.putExtra("device_account", response.getDeviceUserName());
        startActivity(intent);
    }

    @Override
    public void showVideoFamilyList(VideoFamilyResponse list) {
        // Replaces the whole list and redraws every row, including the two action rows.
        families = list;
        familyAdapter.notifyDataSetChanged();
    }

    @Override
    public void showAccountError(String msg) {
        showShortToast(msg);
    }

    @Override
    public void showReNewMessage(ReNewResponse response) {
        // The renewal row stays hidden until a response arrives.
        tvOverTime.setText(getString(R.string.video_overtime, response.getOvertime()));
        llReNew.setVisibility(View.VISIBLE);
    }

    /** 打开添加（other_list）或删除（uuid_list）视频通话成员的页面 */
    private void openFamilies(String option) {
        // Taps on the action rows before the list has loaded do nothing.
        if (families == null) return;
        Intent intent = new Intent(this, AddOrSubtractFamilyActivity.class);
        // "add" passes other_list and anything else passes uuid_list, copied into the ArrayList
        // that putParcelableArrayListExtra requires.
        intent.putParcelableArrayListExtra("memebers", new ArrayList<>(
                "add".equals(option) ? families.getOther_list() : families.getUuid_list()));
        intent.putExtra("do_option", option);
        startActivityForResult(intent, REQUEST_FAMILY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed edits leave the list as it is.
        if (requestCode == REQUEST_FAMILY && resultCode == RESULT_OK) {
            mPresenter.getVideoFamilies();
        }
    }

    /** 成员一行一个，末尾两行为“添加成员”“删除成员” */
    private class FamilyAdapter extends RecyclerView.Adapter<FamilyAdapter.Holder> {

        /**
         * A null list counts as empty, so getItemCount is then 2.
         */
        private List<VideoFamilyResponse.UuidListBean> members() {
            return families == null ? new ArrayList<>() : families.getUuid_list();
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(VideoCallActivity.this).inflate(R.layout.layout_add_family_item, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            List<VideoFamilyResponse.UuidListBean> members = members();
            // The option icon is hidden in every row, whether member or action.
            holder.option.setVisibility(View.GONE);
            if (position < members.size()) {
                holder.name.setText(members.get(position).getRelationship());
                holder.header.setImageResource(R.mipmap.icon_click_relative_head_portrait);
                // Holders are recycled, so a member row reusing an action row's holder would
                // otherwise keep that row's click handler.
                holder.itemView.setOnClickListener(null);
            } else {
                // With 3 members, positions 0–2 are members, 3 is the add row and 4 is the
                // subtract row.
                boolean add = position == members.size();
                holder.name.setText(add ? R.string.video_family_add : R.string.video_family_subtract);
                holder.header.setImageResource(add ? R.drawable.icon_click_select_contact : R.drawable.icon_unclick_select_contact);
                holder.itemView.setOnClickListener(v -> openFamilies(add ? "add" : "subtract"));
            }
        }

        @Override
        public int getItemCount() {
            // Two extra positions hold the add and subtract rows.
            return members().size() + 2;
        }

        /**
         * Caches the three view lookups so binding does not call findViewById again.
         */
        class Holder extends RecyclerView.ViewHolder {
            final ImageView header;
            final TextView name;
            final ImageView option;

            Holder(View itemView) {
                super(itemView);
                header = itemView.findViewById(R.id.riv_family_header);
                name = itemView.findViewById(R.id.tv_family_memeber);
                option = itemView.findViewById(R.id.iv_add_or_subtract_family);
            }
        }
    }
}
