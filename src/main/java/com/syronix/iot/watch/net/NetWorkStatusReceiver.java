/*
 * Reacts to connectivity-change broadcasts. It first tells any registered refresh listener. Then,
 * only while the app's package-named process is foreground and the network is available, it
 * fetches the account's device list and notifies the connect listener. getDeviceInfo builds its
 * own cache, DAO session and Retrofit API on each call and subscribes to getDevices with a timeout
 * and retries. If the server returns code 2000, the cached device is dropped; if no stored devices
 * remain, the saved account is cleared, a ResetEvent is posted and the login chooser opens.
 */
package com.syronix.iot.watch.net;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.util.Log;
import android.widget.Toast;

import com.dorrelix.mine.rxfamily.RxHelper;
import com.dorrelix.mine.rxfamily.RxSubscriber;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.base.BaseUrl;
import com.lk.baselibrary.dao.UserInfo;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.mqtt.event.ResetEvent;
import com.lk.baselibrary.utils.SpHelper;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.syronix.iot.watch.bean.DeviceResponse;
import com.syronix.iot.watch.utils.NetworkAvailableUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetWorkStatusReceiver extends BroadcastReceiver {
    /**
     * Replaced by the context of every broadcast received; getDeviceInfo and its callbacks use
     * whichever context the latest onReceive stored.
     */
    private Context mContext;
    private SpHelper sp;
    private OnNetConnectListener onNetConnectListener;
    private RefreshDeviceListener refreshDeviceListener;
    protected HomeNetApi api;
    private DaoSession mDaoSession;
    private DataCache mDataCache;
    private UserInfo userInfo;
    private Toast toast;
    protected LifecycleProvider<DeviceResponse> lifecycleProvider;
    private Retrofit.Builder builder = new Retrofit.Builder();

    public void setOnNetConnectListener(OnNetConnectListener onNetConnectListener) {
        this.onNetConnectListener = onNetConnectListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts with no action are dropped before the context or preferences are touched.
        if (intent.getAction() == null)
            return;
        String action = intent.getAction();
        this.mContext = context;
        // sp must be set here because the code 2000 handler later removes the account key through
        // it.
        sp = SpHelper.init(mContext);
        if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            // Fires on every connectivity change, losing the network included, whereas the block
            // below runs only when online and foreground.
            if (this.refreshDeviceListener != null) {
                this.refreshDeviceListener.refreshDevices();
            }
            Log.i("getChatGroupMembers","网络已恢复");
            // Both checks must pass; a background app, or one with no usable network, gets no
            // device request and no connect callback.
            if (isAppForeground(context) && NetworkAvailableUtil.isNetworkAvailable(context)) {
                getDeviceInfo();
                if (onNetConnectListener != null) {
                    onNetConnectListener.onNetConnect();
                }
                Log.i("getChatGroupMembers","网络已恢复");
            }
        }
    }

    public void getDeviceInfo() {
        mDataCache = new DataCache(new GreenDaoManager());
        mDaoSession = GreenDaoManager.getInstance().getSession();
        userInfo = mDataCache.getUser();
        // Without a stored user there are no credentials to send, so nothing is requested.
        if (userInfo == null)
            return;
        api = builder
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(BaseUrl.getUrl())
                .build()
                .create(HomeNetApi.class);
        // timeout comes before retry, so a 10-second stall raises an error that retry(2)
        // resubscribes to. That allows at most three attempts, about 30 seconds in the worst
        // timeout case, before onError runs.
        api.getDevices(userInfo.getOpenid(), userInfo.getOpenid(), userInfo.getAccesstoken())
                .compose(RxHelper.io_main())
                .timeout(10, TimeUnit.SECONDS)
                .retry(2)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<DeviceResponse>() {
                    @Override
                    public void onNormal(DeviceResponse response) {

                        if (response != null && response.getOwnedDevices() != null) {
                            Log.i("getChatGroupMembers","onNormal:" + response.getOwnedDevices().toString());
                        }
                    }

                    @Override
                    public void onAbnormal(DeviceResponse response) {
                        super.onAbnormal(response);
                        if (response != null && response.getOwnedDevices() != null) {
                            Log.i("getChatGroupMembers","onAbnormal:" + response.getCode());
                        }
                        // The cached device is deleted only when it has an imei, and the device
                        // table is then queried afresh. For example, with two stored watches,
                        // deleting one leaves one row, so the list is not empty and the account
                        // stays.
                        if (response.getCode() == 2000) {
                            if ((mDataCache.getDevice() != null && mDataCache.getDevice().getImei() != null)) {
                                mDaoSession.delete(mDataCache.getDevice());
                            }
                            // no devices left: clear the account and go back to login
                            if (mDaoSession.getDeviceInfoDao().queryBuilder().list().isEmpty()) {
                                sp.remove("account");
                                EventBus.getDefault().post(new ResetEvent());
                                // The activity is named by string under the app's own package.
                                // FLAG_ACTIVITY_NEW_TASK is needed because a receiver's context is
                                // not an Activity, and the exclude flag keeps the screen out of
                                // recent tasks.
                                Intent intent = new Intent();
                                intent.setClassName(mContext.getPackageName(), mContext.getPackageName() + ".wxapi.ChooseLoginActivity");
                                intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addCategory(Intent.CATEGORY_DEFAULT);
                                mContext.startActivity(intent);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Reached once the timeout and retries are exhausted; beyond the base
                        // handling, it only logs the message.
                        super.onError(t);
                        Log.i("getChatGroupMembers","onError:" + t.getMessage());
                    }
                });
    }

    /**
     * app是否在前台
     */
    public static boolean isAppForeground(Context context) {
        // Only the process named exactly after the package counts, and a null process list is
        // treated as background.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
        if (runningProcesses == null)
            return false;

        for (ActivityManager.RunningAppProcessInfo runningProcess : runningProcesses) {
            if (runningProcess.processName.equals(context.getPackageName())) {
                // Only IMPORTANCE_FOREGROUND counts, so a process that is merely visible reports
                // false.
                if (runningProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                }
            }
        }
        return false;
    }

    public void setRefreshDeviceListener(RefreshDeviceListener refreshDeviceListener) {
        this.refreshDeviceListener = refreshDeviceListener;
    }

    /**
     * Called on every connectivity broadcast, before the foreground and network checks.
     */
    public interface RefreshDeviceListener {
        void refreshDevices();
    }




}
