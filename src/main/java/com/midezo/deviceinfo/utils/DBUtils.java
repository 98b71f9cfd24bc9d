/*
 * Deletes every row of the local device and chat-group contact tables and clears the cached
 * current device; user rows are not touched.
 */
package com.midezo.deviceinfo.utils;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.dao.gen.DaoSession;

/**
 * 本地库的整理。
 */
public class DBUtils {

    /**
     * 退群或解散后：删掉本地所有设备，只留下登录的用户。
     */
    public static void deleteAllDeviceWithoutUser(DaoSession daoSession, DataCache dataCache) {
        daoSession.getDeviceInfoDao().deleteAll();
        daoSession.getChatGroupContactInfoDao().deleteAll();
        dataCache.setDevice(null);
    }
}
