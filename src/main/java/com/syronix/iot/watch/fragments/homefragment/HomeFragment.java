/*
 * Old home page built around the bound-watch list, which it reads from the local database on every
 * resume. The carousel and the horizontal portrait list both draw from one shared devices list,
 * and tapping a portrait moves the carousel. The carousel's selection listener is the single place
 * that changes the current watch in DataCache, persists it and posts ChangeBindDeviceEvent.
 * Feature tiles route through clickEvent, which opens the matching screen for the current watch.
 */
package com.syronix.iot.watch.fragments.homefragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseFragment;
import com.lk.baselibrary.bean.ChangeBindDeviceEvent;
import com.lk.baselibrary.customview.CircleImageView;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.utils.SpHelper;
import com.lk.chatlibrary.activities.chat.ChatActivity;
import com.midezo.adddevice.activity.qr_code.QrCodeActivity;
import com.midezo.deviceinfo.activity.contact.DeviceContactActivity;
import com.midezo.deviceinfo.activity.equipment_data.AddWatchActivity;
import com.midezo.deviceinfo.activity.moc_pacerborad.MocBoradActivity;
import com.midezo.deviceinfo.activity.monitor_watch.MonitorActivity;
import com.midezo.deviceinfo.activity.no_disturb.NoDisturbActivity;
import com.midezo.deviceinfo.activity.sos_number.SosNumberActivity;
import com.midezo.deviceinfo.activity.step.StepActivity;
import com.midezo.deviceinfo.activity.take_photo.TakePhotoActivity;
import com.midezo.deviceinfo.activity.voice_remind.VoiceRemindActivity;
import com.syronix.iot.watch.R;
import com.syronix.iot.watch.activities.location.LocationActivity;
import com.syronix.iot.watch.adapters.MyFancyCoverFlowAdapter;
import com.syronix.iot.watch.adapters.MyRecyclerView;
import com.syronix.iot.watch.customview.FancyCoverFlow.FancyCoverFlow;
import com.syronix.iot.watch.customview.HomeItemView;
import com.syronix.iot.watch.net.HomeBaseModule;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 旧版首页：已绑定手表的轮播（FancyCoverFlow）和头像列表，选中即切换当前手表；下方功能格子打开各功能页，
 * “打电话”由 HomeFrgPresenter.call 拨打当前手表。由 OldHomeActivity 承载。
 */
public class HomeFragment extends BaseFragment implements HomeFrgContract.View {

    @Inject
    GreenDaoManager greenDaoManager;
    @Inject
    DataCache dataCache;
    @Inject
    HomeFrgPresenter presenter;

    RecyclerView mView;
    FancyCoverFlow fancy;
    View show_view;
    TextView tvFrgHomeAddwatch;
    HomeItemView hvFragmentHomeChat;
    CircleImageView placegolder;
    TextView tvName;
    HomeItemView location;

    /**
     * Shared backing list for both adapters; it is refilled only in refreshDevices, which notifies
     * both adapters after changing it.
     */
    private final List<DeviceInfo> devices = new ArrayList<>();
    private MyFancyCoverFlowAdapter fancyAdapter;
    private MyRecyclerView portraitAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens in onCreate, so greenDaoManager, dataCache and presenter are ready
        // before onViewCreated and onResume use them.
        DaggerHomeFrgComponent.builder()
                .appComponent(MyApplication.getAppComponent())
                .homeFrgModule(new HomeFrgModule(this, this))
                .homeBaseModule(new HomeBaseModule())
                .build().inject(this);
    }

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both adapters are created here on the same devices list, before the first onResume fills
        // it.
        fancyAdapter = new MyFancyCoverFlowAdapter(activity, devices);
        fancy.setAdapter(fancyAdapter);
        // AdapterView also fires this listener when setSelection is called from code, so portrait
        // taps and refreshDevices both end up in selectDevice.
        fancy.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View item, int position, long id) {
                selectDevice(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        portraitAdapter = new MyRecyclerView(activity, devices);
        // Portraits sit in one horizontal row in the same order as the carousel, so a portrait
        // position is also a carousel position.
        mView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        mView.setAdapter(portraitAdapter);
        // 点头像：轮播转到这块手表，选中后切换
        portraitAdapter.setListener(position -> fancy.setSelection(position));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume makes watches bound or unbound on other screens show up on
        // return.
        refreshDevices();
    }

    /**
     * 本地库里的已绑定手表放进轮播和头像列表，轮播停在当前手表；没有手表时显示占位
     */
    private void refreshDevices() {
        // The list contents are replaced in place rather than the list being swapped, because both
        // adapters were given this list object.
        devices.clear();
        devices.addAll(greenDaoManager.getNewSession().getDeviceInfoDao().loadAll());
        boolean none = devices.isEmpty();
        // With an empty list the placeholder is shown, the carousel is hidden and the name is
        // cleared; selection is skipped because there is no index to select.
        show_view.setVisibility(none ? View.VISIBLE : View.GONE);
        fancy.setVisibility(none ? View.GONE : View.VISIBLE);
        fancyAdapter.notifyDataSetChanged();
        portraitAdapter.notifyDataSetChanged();
        if (none) {
            tvName.setText("");
            return;
        }
        // Selecting the current watch makes the listener call selectDevice with a watch that is
        // already current, which only sets the name and posts no event.
        int current = indexOfCurrent();
        fancy.setSelection(current);
        tvName.setText(devices.get(current).getName());
    }

    /**
     * Finds the cached current watch by IMEI. Example: IMEIs [A, B, C] with B cached give 1; a
     * null cache or an IMEI not in the list gives 0, so the first watch is shown.
     */
    private int indexOfCurrent() {
        DeviceInfo current = dataCache.getDevice();
        for (int i = 0; current != null && i < devices.size(); i++) {
            if (TextUtils.equals(devices.get(i).getImei(), current.getImei())) {
                return i;
            }
        }
        return 0;
    }

    /**
     * 轮播选中的手表成为当前手表（记为默认手表，通知其它页面刷新）
     */
    private void selectDevice(int position) {
        // Positions outside the list are ignored.
        if (position < 0 || position >= devices.size()) {
            return;
        }
        DeviceInfo device = devices.get(position);
        tvName.setText(device.getName());
        // Selecting the watch that is already current stops here after the name is set, so
        // refreshDevices does not post a change event on every resume.
        if (dataCache.getDevice() != null && TextUtils.equals(device.getImei(), dataCache.getDevice().getImei())) {
            return;
        }
        // The switch runs in this order: memory cache first, then DEFAULT_IMEI in
        // SharedPreferences so the choice survives a restart, then the event so other pages reload
        // for the new watch.
        dataCache.setDevice(device);
        SpHelper.init(activity).putString(SpHelper.DEFAULT_IMEI, device.getImei());
        ChangeBindDeviceEvent event = new ChangeBindDeviceEvent();
        event.setChange(true);
        EventBus.getDefault().post(event);
    }

    public void clickEvent(View view) {
        int id = view.getId();
        // Adding a watch is checked before the empty-list guard, because it is the one action that
        // works with no watch bound.
        if (id == R.id.tv_frg_home_addwatch) {
            Jump2Activity(QrCodeActivity.class);
            return;
        }
        if (devices.isEmpty()) {
            showToast(R.string.please_bind_watch);
            return;
        }
        // Every branch below acts on the cached current watch, not on the carousel position.
        DeviceInfo device = dataCache.getDevice();
        Intent intent;
        if (id == R.id.tv_frg_home_settingwatch) {
            intent = new Intent(activity, AddWatchActivity.class);
            intent.putExtra("imei", device.getImei());
            intent.putExtra("BIND_WATCH", false);
            // Stored as a long extra, so the receiving screen has to read it with getLongExtra;
            // getIntExtra would return its default.
            intent.putExtra("device_type", (long) device.getDeviceType());
            startActivity(intent);
        } else if (id == R.id.hv_fragment_home_chat) {
            intent = new Intent(activity, ChatActivity.class);
            // The group chat screen gets only the watch's group id.
            intent.putExtra("groupId", device.getGroupid());
            startActivity(intent);
        } else if (id == R.id.hv_fragment_home_address_location) {
            Jump2Activity(LocationActivity.class);
        } else if (id == R.id.hv_fragment_home_call) {
            // Dialing goes through the presenter with the current watch's phone number.
            presenter.call(activity, device.getPhone());
        } else if (id == R.id.hv_fragment_home_address_book) {
            Jump2Activity(DeviceContactActivity.class);
        } else if (id == R.id.hv_fragment_home_audio_remind) {
            Jump2Activity(VoiceRemindActivity.class);
        } else if (id == R.id.hv_fragment_home_no_isturb) {
            Jump2Activity(NoDisturbActivity.class);
        } else if (id == R.id.hv_fragment_home_step) {
            Jump2Activity(StepActivity.class);
        } else if (id == R.id.hv_fragment_home_sos_number) {
            Jump2Activity(SosNumberActivity.class);
        } else if (id == R.id.hv_fragment_home_monitor) {
            Jump2Activity(MonitorActivity.class);
        } else if (id == R.id.hv_fragment_home_pedometer) {
            Jump2Activity(MocBoradActivity.class);
        } else if (id == R.id.hv_fragment_home_atlas) {
            intent = new Intent(activity, TakePhotoActivity.class);
            // Unlike the plain Jump2Activity screens, this screen, like the settings and chat
            // screens, receives the watch through an extra.
            intent.putExtra("currentImei", device.getImei());
            startActivity(intent);
        }
    }

    @Override
    public void setPresenter(HomeFrgPresenter presenter) {
        // Overwrites the presenter that Dagger filled in onCreate with the one passed in.
        this.presenter = presenter;
    }
}
