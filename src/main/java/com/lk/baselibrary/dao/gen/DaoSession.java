/*
 * Holds one ready DAO for each of the twelve entity types, all sharing this session's database.
 * The constructor copies each DAO's config from the map DaoMaster built, sets up that copy's
 * identity scope for the requested type, builds the DAO on the copy, and registers it under its
 * entity class so AbstractDaoSession's generic calls can find it. Because the configs are copies,
 * each session has its own entity caches, and clear empties only this session's. The getters
 * return the same DAO instances for the life of the session.
 */
package com.lk.baselibrary.dao.gen;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.dao.UserInfo;
import com.lk.baselibrary.dao.JuHuoDeviceInfo;
import com.lk.baselibrary.dao.ChatGroupContactInfo;
import com.lk.baselibrary.dao.ChatGroupDevicesInfo;
import com.lk.baselibrary.dao.ChatMessage;
import com.lk.baselibrary.dao.ChatUnplay;
import com.lk.baselibrary.dao.DeviceHeartRecord;
import com.lk.baselibrary.dao.DeviceTemperatureRecord;
import com.lk.baselibrary.dao.HomeContactInfo;
import com.lk.baselibrary.dao.SosNumber;
import com.lk.baselibrary.dao.WhiteContactInfo;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session config copies; each one carries its own identity scope.
     */
    private final DaoConfig deviceInfoDaoConfig;
    private final DaoConfig userInfoDaoConfig;
    private final DaoConfig juHuoDeviceInfoDaoConfig;
    private final DaoConfig chatGroupContactInfoDaoConfig;
    private final DaoConfig chatGroupDevicesInfoDaoConfig;
    private final DaoConfig chatMessageDaoConfig;
    private final DaoConfig chatUnplayDaoConfig;
    private final DaoConfig deviceHeartRecordDaoConfig;
    private final DaoConfig deviceTemperatureRecordDaoConfig;
    private final DaoConfig homeContactInfoDaoConfig;
    private final DaoConfig sosNumberDaoConfig;
    private final DaoConfig whiteContactInfoDaoConfig;

    /**
     * One DAO per entity, created once in the constructor and never replaced.
     */
    private final DeviceInfoDao deviceInfoDao;
    private final UserInfoDao userInfoDao;
    private final JuHuoDeviceInfoDao juHuoDeviceInfoDao;
    private final ChatGroupContactInfoDao chatGroupContactInfoDao;
    private final ChatGroupDevicesInfoDao chatGroupDevicesInfoDao;
    private final ChatMessageDao chatMessageDao;
    private final ChatUnplayDao chatUnplayDao;
    private final DeviceHeartRecordDao deviceHeartRecordDao;
    private final DeviceTemperatureRecordDao deviceTemperatureRecordDao;
    private final HomeContactInfoDao homeContactInfoDao;
    private final SosNumberDao sosNumberDao;
    private final WhiteContactInfoDao whiteContactInfoDao;

    /**
     * The same type is applied to all twelve configs, so one session cannot mix cached and
     * uncached DAOs.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // Hands the database to AbstractDaoSession; the DAOs built below run against it.
        super(db);

        // clone gives this session its own config, so the cache created next is not shared with
        // other sessions from the same DaoMaster. A class missing from daoConfigMap makes get
        // return null and clone throw NullPointerException.
        deviceInfoDaoConfig = daoConfigMap.get(DeviceInfoDao.class).clone();
        // With IdentityScopeType.Session this sets up an entity cache keyed by primary key; with
        // None no cache is used.
        deviceInfoDaoConfig.initIdentityScope(type);

        userInfoDaoConfig = daoConfigMap.get(UserInfoDao.class).clone();
        userInfoDaoConfig.initIdentityScope(type);

        juHuoDeviceInfoDaoConfig = daoConfigMap.get(JuHuoDeviceInfoDao.class).clone();
        juHuoDeviceInfoDaoConfig.initIdentityScope(type);

        chatGroupContactInfoDaoConfig = daoConfigMap.get(ChatGroupContactInfoDao.class).clone();
        chatGroupContactInfoDaoConfig.initIdentityScope(type);

        chatGroupDevicesInfoDaoConfig = daoConfigMap.get(ChatGroupDevicesInfoDao.class).clone();
        chatGroupDevicesInfoDaoConfig.initIdentityScope(type);

        chatMessageDaoConfig = daoConfigMap.get(ChatMessageDao.class).clone();
        chatMessageDaoConfig.initIdentityScope(type);

        chatUnplayDaoConfig = daoConfigMap.get(ChatUnplayDao.class).clone();
        chatUnplayDaoConfig.initIdentityScope(type);

        deviceHeartRecordDaoConfig = daoConfigMap.get(DeviceHeartRecordDao.class).clone();
        deviceHeartRecordDaoConfig.initIdentityScope(type);

        deviceTemperatureRecordDaoConfig = daoConfigMap.get(DeviceTemperatureRecordDao.class).clone();
        deviceTemperatureRecordDaoConfig.initIdentityScope(type);

        homeContactInfoDaoConfig = daoConfigMap.get(HomeContactInfoDao.class).clone();
        homeContactInfoDaoConfig.initIdentityScope(type);

        sosNumberDaoConfig = daoConfigMap.get(SosNumberDao.class).clone();
        sosNumberDaoConfig.initIdentityScope(type);

        whiteContactInfoDaoConfig = daoConfigMap.get(WhiteContactInfoDao.class).clone();
        whiteContactInfoDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config has its scope, and each one receives this
        // session.
        deviceInfoDao = new DeviceInfoDao(deviceInfoDaoConfig, this);
        userInfoDao = new UserInfoDao(userInfoDaoConfig, this);
        juHuoDeviceInfoDao = new JuHuoDeviceInfoDao(juHuoDeviceInfoDaoConfig, this);
        chatGroupContactInfoDao = new ChatGroupContactInfoDao(chatGroupContactInfoDaoConfig, this);
        chatGroupDevicesInfoDao = new ChatGroupDevicesInfoDao(chatGroupDevicesInfoDaoConfig, this);
        chatMessageDao = new ChatMessageDao(chatMessageDaoConfig, this);
        chatUnplayDao = new ChatUnplayDao(chatUnplayDaoConfig, this);
        deviceHeartRecordDao = new DeviceHeartRecordDao(deviceHeartRecordDaoConfig, this);
        deviceTemperatureRecordDao = new DeviceTemperatureRecordDao(deviceTemperatureRecordDaoConfig, this);
        homeContactInfoDao = new HomeContactInfoDao(homeContactInfoDaoConfig, this);
        sosNumberDao = new SosNumberDao(sosNumberDaoConfig, this);
        whiteContactInfoDao = new WhiteContactInfoDao(whiteContactInfoDaoConfig, this);

        // Maps each entity class to its DAO, so a generic session call given, for example, a
        // ChatMessage reaches chatMessageDao.
        registerDao(DeviceInfo.class, deviceInfoDao);
        registerDao(UserInfo.class, userInfoDao);
        registerDao(JuHuoDeviceInfo.class, juHuoDeviceInfoDao);
        registerDao(ChatGroupContactInfo.class, chatGroupContactInfoDao);
        registerDao(ChatGroupDevicesInfo.class, chatGroupDevicesInfoDao);
        registerDao(ChatMessage.class, chatMessageDao);
        registerDao(ChatUnplay.class, chatUnplayDao);
        registerDao(DeviceHeartRecord.class, deviceHeartRecordDao);
        registerDao(DeviceTemperatureRecord.class, deviceTemperatureRecordDao);
        registerDao(HomeContactInfo.class, homeContactInfoDao);
        registerDao(SosNumber.class, sosNumberDao);
        registerDao(WhiteContactInfo.class, whiteContactInfoDao);
    }
    
    /**
     * Cached objects do not see rows changed by other means, such as raw SQL on the same database,
     * until this is called.
     */
    public void clear() {
        // Empties each DAO's cache; objects already handed out stay usable, but later loads read
        // from the database instead of returning cached instances.
        deviceInfoDaoConfig.clearIdentityScope();
        userInfoDaoConfig.clearIdentityScope();
        juHuoDeviceInfoDaoConfig.clearIdentityScope();
        chatGroupContactInfoDaoConfig.clearIdentityScope();
        chatGroupDevicesInfoDaoConfig.clearIdentityScope();
        chatMessageDaoConfig.clearIdentityScope();
        chatUnplayDaoConfig.clearIdentityScope();
        deviceHeartRecordDaoConfig.clearIdentityScope();
        deviceTemperatureRecordDaoConfig.clearIdentityScope();
        homeContactInfoDaoConfig.clearIdentityScope();
        sosNumberDaoConfig.clearIdentityScope();
        whiteContactInfoDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the DAO built in the constructor, the same instance on every call.
     */
    public DeviceInfoDao getDeviceInfoDao() {
        return deviceInfoDao;
    }

    public UserInfoDao getUserInfoDao() {
        return userInfoDao;
    }

    public JuHuoDeviceInfoDao getJuHuoDeviceInfoDao() {
        return juHuoDeviceInfoDao;
    }

    public ChatGroupContactInfoDao getChatGroupContactInfoDao() {
        return chatGroupContactInfoDao;
    }

    public ChatGroupDevicesInfoDao getChatGroupDevicesInfoDao() {
        return chatGroupDevicesInfoDao;
    }

    public ChatMessageDao getChatMessageDao() {
        return chatMessageDao;
    }

    public ChatUnplayDao getChatUnplayDao() {
        return chatUnplayDao;
    }

    public DeviceHeartRecordDao getDeviceHeartRecordDao() {
        return deviceHeartRecordDao;
    }

    public DeviceTemperatureRecordDao getDeviceTemperatureRecordDao() {
        return deviceTemperatureRecordDao;
    }

    public HomeContactInfoDao getHomeContactInfoDao() {
        return homeContactInfoDao;
    }

    public SosNumberDao getSosNumberDao() {
        return sosNumberDao;
    }

    public WhiteContactInfoDao getWhiteContactInfoDao() {
        return whiteContactInfoDao;
    }

}
