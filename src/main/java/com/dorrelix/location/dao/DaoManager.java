/*
 * Lazily created, process-wide holder of the single DaoSession for location.db. The first
 * getInstance call opens the database for writing and builds the session.
 */
package com.dorrelix.location.dao;

import com.dorrelix.location.dao.gen.DaoMaster;
import com.dorrelix.location.dao.gen.DaoSession;
import com.lk.baselibrary.MyApplication;

/**
 * 定位模块自己的 greenDAO 数据库 "location.db"（安全区域表）。
 */
public class DaoManager {
    private static final String DB_NAME = "location.db";

    private static volatile DaoManager mInstance;

    private final DaoSession mDaoSession;

    private DaoManager() {
        // DevOpenHelper drops and recreates every table when the schema version changes, so stored
        // zones are lost on upgrade.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(MyApplication.getContext(), DB_NAME, null);
        mDaoSession = new DaoMaster(helper.getWritableDatabase()).newSession();
    }

    public static DaoManager getInstance() {
        // Double-checked locking: the volatile field and the second null check inside the lock
        // ensure that only one DaoManager, and so one open database, is created.
        if (mInstance == null) {
            synchronized (DaoManager.class) {
                if (mInstance == null) {
                    mInstance = new DaoManager();
                }
            }
        }
        return mInstance;
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }
}
