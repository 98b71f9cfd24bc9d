package com.syronix.iot.watch.activities.main;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dorrelix.mine.function.home.MineFragment;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.RxBaseActivity;
import com.lk.baselibrary.bean.ChangeBindDeviceEvent;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.mqtt.event.MsgEvent;
import com.lk.baselibrary.utils.SpHelper;
import com.lk.baselibrary.utils.ToastUtil;
import com.midezo.deviceinfo.bean.VideoCallResponse;
import com.midezo.deviceinfo.rxretrofit.response.MessageCountResponse;
import com.syronix.iot.watch.R;
import com.syronix.iot.watch.activities.morefunction.MoreActivity;
import com.syronix.iot.watch.customview.CallPopupWindow;
import com.syronix.iot.watch.customview.CallPopupWindow2;
import com.syronix.iot.watch.customview.MyViewPager;
import com.syronix.iot.watch.fragments.active_fragment.ActiveFragment;
import com.syronix.iot.watch.fragments.chat.ChatFragment;
import com.syronix.iot.watch.fragments.homefragment.OldHomeActivity;
import com.dorrelix.mine.function.home.MineListActivity;
import com.syronix.iot.watch.fragments.new_homefragment.TxNewHomeFragment;
import com.syronix.iot.watch.net.NetWorkStatusReceiver;
import com.syronix.iot.watch.net.NoNetReceiver;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 主页：底部标签（首页、活动、聊天、我的）切换 ViewPager 的页面，中间按钮呼叫手表。
 * 聊天与我的两页的内容随各自的模块提供，此前为空页。
 */
public class MainActivity extends RxBaseActivity implements MainContract.View {
    MyViewPager viewPager;
    RadioGroup rd_group;
    RadioButton rdHome;
    RadioButton rdActive;
    RadioButton rdMine;
    ImageView rbCall;
    RadioButton rbChat;

    @Inject
    MainPresenter presenter;
    @Inject
    DataCache cache;
    @Inject
    GreenDaoManager greenDaoManager;
    @Inject
    SpHelper sp;

    private TxNewHomeFragment homeFragment;
    private final List<Fragment> fragments = new ArrayList<>();
    private NetWorkStatusReceiver netWorkStatusReceiver;
    private NoNetReceiver noNetReceiver;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNotitlbar();
        setContentView(R.layout.activity_main);
        initPages();
        EventBus.getDefault().register(this);

        netWorkStatusReceiver = new NetWorkStatusReceiver();
        netWorkStatusReceiver.setRefreshDeviceListener(() -> {
            if (homeFragment.isAdded()) {
                homeFragment.refreshDevices();
            }
        });
        registerReceiver(netWorkStatusReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        // 断网时首页显示"请点击重新获取设备位置信息"；恢复后的刷新由 NetWorkStatusReceiver 负责
        noNetReceiver = new NoNetReceiver();
        noNetReceiver.setOnNoNetListener(new NoNetReceiver.OnNoNetListener() {
            @Override
            public void doOnNotNet() {
                if (homeFragment.isAdded()) {
                    homeFragment.doNoNetWork();
                }
            }

            @Override
            public void doReNet() {
            }
        });
        registerReceiver(noNetReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void daggerInit() {
        DaggerMainComponent.builder().appComponent(MyApplication.getAppComponent())
                .mainModule(new MainModule(this, this)).build().inject(this);
    }

    @Override
    public void titleInit() {
    }

    private void initPages() {
        homeFragment = TxNewHomeFragment.newInstance(getIntent().getIntExtra("wxStatus", 1));
        fragments.add(homeFragment);
        fragments.add(ActiveFragment.newInstance());
        fragments.add(new ChatFragment());
        fragments.add(MineFragment.newInstance());
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        viewPager.setOffscreenPageLimit(fragments.size());
        rd_group.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rd_menu_home) {
                viewPager.setCurrentItem(0, false);
            } else if (checkedId == R.id.rd_menu_loc) {
                viewPager.setCurrentItem(1, false);
            } else if (checkedId == R.id.rd_menu_chat) {
                viewPager.setCurrentItem(2, false);
            } else if (checkedId == R.id.rd_menu_mine) {
                viewPager.setCurrentItem(3, false);
            }
        });
        rdHome.setChecked(true);
        // 设置（更多）：打开当前手表的全部功能页
        findViewById(R.id.rd_menu_more).setOnClickListener(v -> Jump2Activity(MoreActivity.class));
        // 长按“首页”：旧版首页（手表轮播和功能格子）
        rdHome.setOnLongClickListener(v -> { Jump2Activity(OldHomeActivity.class); return true; });
        // 长按“我的”：旧版“我的”列表
        rdMine.setOnLongClickListener(v -> { Jump2Activity(MineListActivity.class); return true; });
    }

    /**
     * 中间的呼叫按钮：选择一块手表后打电话或视频通话
     */
    public void showCall() {
        List<DeviceInfo> devices = greenDaoManager.getSession().getDeviceInfoDao().loadAll();
        if (devices.isEmpty()) {
            ToastUtil.toastShort(R.string.please_bind_watch);
            return;
        }
        CallPopupWindow2 callWindow = new CallPopupWindow2(this);
        callWindow.show();
        callWindow.initData(this, devices);
        callWindow.setCallListener(new CallPopupWindow.OnCallListener() {
            @Override
            public void onPhoneCall(DeviceInfo deviceInfo) {
                callWindow.dismiss();
                homeFragment.uiCall(deviceInfo.getName(), deviceInfo.getPhone());
            }

            @Override
            public void onVideoCall(DeviceInfo deviceInfo) {
                callWindow.dismiss();
                cache.updateDevice(deviceInfo);
                homeFragment.jumpVideoCall();
            }
        });
    }

    public void getChatGroupMembers() {
        presenter.getChatGroupMembers();
    }

    /**
     * 首页切换了当前手表：已建好的其它页面按新的当前手表刷新
     */
    public void setChangeDevices() {
        ChangeBindDeviceEvent event = new ChangeBindDeviceEvent();
        event.setChange(true);
        EventBus.getDefault().post(event);
    }

    public RadioGroup getRdGroup() {
        return rd_group;
    }

    /**
     * 手表被解绑后刷新首页的手表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgEvent(MsgEvent event) {
        if ("unbind".equals(event.getType()) && event.isShowDialog() && homeFragment.isAdded()) {
            homeFragment.updateDevices();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        unregisterReceiver(netWorkStatusReceiver);
        unregisterReceiver(noNetReceiver);
        super.onDestroy();
    }

    @Override
    public void setPresenter(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showShortToast(String error) {
        ToastUtil.toastShort(error);
    }

    @Override
    public void setChatNumber(int totalMsg) {
    }

    @Override
    public void checkDeviceSupportJuPhoonVideo() {
    }

    @Override
    public void getJuPhonKeySuccess(String juphoon_key) {
        MyApplication.initJuPhoon(juphoon_key);
    }

    @Override
    public void updataeLocalDevices() {
        // 设备已由 Presenter 写入本地库，首页下次刷新时读取
    }

    @Override
    public void getAccountUnreadMessageSuc(MessageCountResponse messageCountResponse) {
    }

    @Override
    public void requestVideoSuccess(VideoCallResponse videoId) {
    }

    @Override
    public void showUpdateDialog(String downUrl, String version, int recharge, String updateInfo) {
    }

    @Override
    public void getBairuiAccountMessageSuc(int clickNum, String redirectUrl) {
    }

    @Override
    public void getBairuiAccountMessageFail() {
    }
}
