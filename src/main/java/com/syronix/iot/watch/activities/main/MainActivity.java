package com.syronix.iot.watch.activities.main;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dorrelix.mine.function.home.MineFragment;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.RxBaseActivity;
import com.lk.baselibrary.bean.ChangeBindDeviceEvent;
import com.lk.baselibrary.bean.GetCharNumber;
import com.lk.baselibrary.dao.ChatMessage;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.mqtt.event.ChatBaseEvent;
import com.lk.baselibrary.mqtt.event.ChatSingleEvent;
import com.lk.baselibrary.mqtt.event.MsgEvent;
import com.lk.baselibrary.constants.Constants;
import com.lk.baselibrary.utils.ApkUtils;
import com.lk.baselibrary.utils.DeviceUtils;
import com.lk.baselibrary.utils.DownloadUtils;
import com.lk.baselibrary.utils.SpHelper;
import com.lk.baselibrary.utils.ToastUtil;
import com.lk.baselibrary.utils.dialog.SimpleNewDialog;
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
    /** 首页显示着的手表（DEVICE_INFO 的 imei） */
    private List<String> shownImeis;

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

        // 打开时取一次手表（别处绑定的也显示出来）、微聊未读数、账号的视频通话信息和版本
        shownImeis = localImeis();
        presenter.getChatGroupMembers();
        presenter.getAccountMessage();
        presenter.getBairuiAccountMessage();
        presenter.checkVersion(ApkUtils.getAppInfo(this).getVersionName(), DeviceUtils.getDeviceId(this));
    }

    /**
     * 本地库（DEVICE_INFO）里的手表
     */
    private List<String> localImeis() {
        List<String> imeis = new ArrayList<>();
        for (DeviceInfo device : greenDaoManager.getSession().getDeviceInfoDao().loadAll()) {
            imeis.add(device.getImei());
        }
        return imeis;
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
     * 聊天推送或聊天页读完记录后，重新取微聊未读数
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatMessage(ChatMessage message) {
        presenter.getAccountMessage();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatBaseEvent(ChatBaseEvent event) {
        presenter.getAccountMessage();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatSingleEvent(ChatSingleEvent event) {
        presenter.getAccountMessage();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetCharNumber(GetCharNumber event) {
        presenter.getAccountMessage();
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

    /**
     * 微聊标签上的未读数
     */
    @Override
    public void setChatNumber(int totalMsg) {
        TextView number = findViewById(R.id.tv_chat_number);
        number.setText(totalMsg > 99 ? "99+" : String.valueOf(totalMsg));
        number.setVisibility(totalMsg > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 账号有菊风的 key、当前手表支持视频通话时，问手表的视频通话配置（requestVideoSuccess 看是不是菊风）
     */
    @Override
    public void checkDeviceSupportJuPhoonVideo() {
        DeviceInfo device = cache.getDevice();
        if (!TextUtils.isEmpty(sp.getString(SpHelper.JUPHONNE_KEY, "")) && device.getImei() != null && device.getSupportVideoCall() == 1) {
            presenter.checkDeviceCount(device.getImei(), DeviceUtils.getDeviceId(this), String.valueOf(Constants.VIDEO_CALL));
        }
    }

    @Override
    public void getJuPhonKeySuccess(String juphoon_key) {
        MyApplication.initJuPhoon(juphoon_key);
    }

    /**
     * Presenter 已把手表写入本地库：手表有增减时首页按本地库刷新
     * （首页刷新时又会取一次手表，手表没变就到此为止）
     */
    @Override
    public void updataeLocalDevices() {
        List<String> imeis = localImeis();
        if (!imeis.equals(shownImeis) && homeFragment.isAdded()) {
            shownImeis = imeis;
            homeFragment.updateDevices();
        }
    }

    @Override
    public void getAccountUnreadMessageSuc(MessageCountResponse messageCountResponse) {
        // 消息中心的未读数由“我的”页的消息中心自己读取，主页不显示
    }

    /**
     * 手表的视频通话走菊风时，用账号的菊风 key 启动菊风引擎（已启动则不再启动）
     */
    @Override
    public void requestVideoSuccess(VideoCallResponse videoId) {
        if (videoId.getVideo_type() == 4) {
            getJuPhonKeySuccess(sp.getString(SpHelper.JUPHONNE_KEY, ""));
        }
    }

    /**
     * 有新版本：和“我的”页的版本更新一样提示，确定后下载
     */
    @Override
    public void showUpdateDialog(String downUrl, String version, int recharge, String updateInfo) {
        SimpleNewDialog updateDialog = new SimpleNewDialog(this);
        updateDialog.setTitleText("版本更新");
        updateDialog.setSureText("立即更新");
        updateDialog.setText(getString(R.string.module_mine_download_or_not, version));
        updateDialog.setmCallback(new SimpleNewDialog.Callback() {
            @Override
            public void sure() {
                new DownloadUtils(MainActivity.this).downloadAPK(downUrl, "lksh");
                ToastUtil.toastShort(R.string.module_mine_downloading);
            }

            @Override
            public void cancel(int id) {
                updateDialog.dismiss();
            }
        });
        updateDialog.show();
    }

    @Override
    public void getBairuiAccountMessageSuc(int clickNum, String redirectUrl) {
        // 账号信息由 Presenter 存下（百睿与菊风的 key）；云端的回复里没有跳转记录，这里没有可显示的
    }

    @Override
    public void getBairuiAccountMessageFail() {
        // 取不到时沿用登录时存下的视频通话信息
    }
}
