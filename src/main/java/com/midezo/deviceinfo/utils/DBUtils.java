package com.midezo.deviceinfo.utils;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.dao.gen.DaoSession;

/**
 * 本地数据库的整理操作。
 */
public class DBUtils {

    /**
     * 删除本地所有手表（账号保留），并清掉缓存的当前手表
     */
    public static void deleteAllDeviceWithoutUser(DaoSession daoSession, DataCache dataCache) {
        daoSession.getDeviceInfoDao().deleteAll();
        dataCache.setDevice(null);
    }
}
