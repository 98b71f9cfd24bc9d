/*
 * Keeps the current user and device in memory, loading each from the greenDAO session on first
 * read and returning the cached object after that. The setters change only the cache, while
 * updateDevice writes to the database first. The device chosen is the row whose IMEI matches the
 * stored default_imei preference, or else the last row returned.
 */
package com.lk.baselibrary;

import android.text.TextUtils;

import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.dao.UserInfo;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.utils.SpHelper;

import java.util.List;

public class DataCache {
    private UserInfo user;
    private DeviceInfo device;
    private GreenDaoManager greenDaoManager;
    private SpHelper sp;

    public DataCache(GreenDaoManager greenDaoManager) {
        this.greenDaoManager = greenDaoManager;
    }

    public DeviceInfo getDevice() {
        // findDefaultDeviceInfo reads this helper, so it has to be created before the device
        // lookup below.
        if (sp==null){
            sp = SpHelper.init(MyApplication.getInstance());
        }
        if (device == null) {
            List<DeviceInfo> dataList = greenDaoManager.getSession().getDeviceInfoDao().queryBuilder().list();
            // With no stored devices, an empty DeviceInfo is returned without being cached, so the
            // next call queries the table again.
            if (dataList.size()<=0){
                return new DeviceInfo();
            }
            DeviceInfo deviceInfo = findDefaultDeviceInfo(dataList);
            if (deviceInfo==null){
                // When no IMEI matches, the last row is used; for example, three rows with no
                // match give the third.
                device = dataList.get(dataList.size() - 1);
            }else {
                device = deviceInfo;
            }
        }
        return device;
    }

    private DeviceInfo findDefaultDeviceInfo(List<DeviceInfo> dataList) {
        String imei = sp.getString("default_imei","");
        DeviceInfo mDeviceInfo = null;
        if (!TextUtils.isEmpty(imei)&&!dataList.isEmpty()){
            for (DeviceInfo deviceInfo: dataList) {
                if (deviceInfo.getImei().equals(imei)){
                    mDeviceInfo = deviceInfo;
                    break;
                }
            }
        }
        return mDeviceInfo;
    }

    public void setDevice(DeviceInfo device) {
        this.device = device;
    }

    public UserInfo getUser() {
        if (user == null) {
            // limit(1) stops unique() from seeing more than one row. An empty table gives null, so
            // the next call queries again.
            user = greenDaoManager.getSession().getUserInfoDao().queryBuilder().limit(1).unique();
        }
        return user;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }

    public void updateDevice(DeviceInfo deviceInfo) {
        // The row is persisted before it is cached, so memory and database hold the same device.
        greenDaoManager.getSession().getDeviceInfoDao().insertOrReplaceInTx(deviceInfo);
        setDevice(deviceInfo);
    }

    @Override
    public String toString() {
        if (user != null && device != null) {
            return "user:" + user.toString() + " device:" + device.toString();
        } else {
            return super.toString();
        }
    }


}
