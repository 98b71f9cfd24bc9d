/*
 * Lazily opens one process-wide DaoMaster over the writable watch.db and keeps the session it
 * hands to callers.
 */
package com.lk.baselibrary.managers;

import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.dao.gen.DaoMaster;
import com.lk.baselibrary.dao.gen.DaoSession;

/**
 * greenDAO 数据库管理，打开 "watch.db"。
 * getSession() 返回当前会话（带实体缓存）；getNewSession() 新建一个会话并让它成为当前会话，
 * 丢掉旧会话里缓存的实体，之后 getSession() 也返回这个新会话。
 */
public class GreenDaoManager {
    private static final String DB_NAME = "watch.db";

    /**
     * volatile makes sure that a thread which sees mInstance as non-null in getInstance also sees
     * a fully built manager.
     */
    private static volatile GreenDaoManager mInstance;

    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;

    /**
     * 需要 MyApplication 已经创建，数据库建在应用的 Context 上。
     */
    public GreenDaoManager() {
        DaoMaster.DevOpenHelper devOpenHelper = new DaoMaster.DevOpenHelper(MyApplication.getContext(), DB_NAME, null);
        mDaoMaster = new DaoMaster(devOpenHelper.getWritableDatabase());
        mDaoSession = mDaoMaster.newSession();
    }

    public static GreenDaoManager getInstance() {
        // The unlocked first check skips synchronization once the instance exists. The second
        // check, under the lock, stops two threads that both saw null from each creating a
        // manager.
        if (mInstance == null) {
            synchronized (GreenDaoManager.class) {
                if (mInstance == null) {
                    mInstance = new GreenDaoManager();
                }
            }
        }
        return mInstance;
    }

    public DaoSession getSession() {
        return mDaoSession;
    }

    public DaoSession getNewSession() {
        mDaoSession = mDaoMaster.newSession();
        return mDaoSession;
    }
}
