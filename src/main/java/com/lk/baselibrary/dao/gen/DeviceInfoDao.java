/*
 * Maps DeviceInfo objects to rows of the DEVICE_INFO SQLite table through greenDAO's AbstractDao,
 * keyed by the IMEI text column. Four places describe the same 59-column layout: the ordinals 0 to
 * 58 in Properties, the column order in createTable, the cursor offsets in both readEntity methods
 * and the 1-based bind positions in both bindValues overloads. A column change must be made in all
 * of them together. Writes flow from an entity through bindValues into a prepared statement, and
 * reads flow from a cursor through readEntity into an entity, which attachEntity then hands the
 * DaoSession. The deep-load methods extend each select with a LEFT JOIN on JU_HUO_DEVICE_INFO by
 * IMEI and fill the related object from the columns after the first 59, which needs the session
 * from the two-argument constructor.
 */
package com.lk.baselibrary.dao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lk.baselibrary.dao.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.internal.SqlUtils;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "DEVICE_INFO".
*/
public class DeviceInfoDao extends AbstractDao<DeviceInfo, String> {

    /**
     * Table name used by the base DAO; the deep-select string in getSelectDeep spells DEVICE_INFO
     * out literally, so a rename has to touch both.
     */
    public static final String TABLENAME = "DEVICE_INFO";

    /**
     * Properties of entity DeviceInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * A Property's first argument is its ordinal, which equals the column's cursor offset in
         * readEntity and is one less than its bind position in bindValues. Imei is the only
         * property whose fourth argument is true, making it the primary key and the String key
         * type of this DAO.
         */
        public final static Property Imei = new Property(0, String.class, "imei", true, "IMEI");
        public final static Property Openid = new Property(1, String.class, "openid", false, "OPENID");
        public final static Property Vendor = new Property(2, int.class, "vendor", false, "VENDOR");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Phone = new Property(4, String.class, "phone", false, "PHONE");
        public final static Property Avator = new Property(5, String.class, "avator", false, "AVATOR");
        public final static Property Groupid = new Property(6, String.class, "groupid", false, "GROUPID");
        public final static Property Sex = new Property(7, String.class, "sex", false, "SEX");
        public final static Property Identity = new Property(8, String.class, "identity", false, "IDENTITY");
        public final static Property Model = new Property(9, String.class, "model", false, "MODEL");
        public final static Property AccountNum = new Property(10, int.class, "accountNum", false, "ACCOUNT_NUM");
        public final static Property ChatGroupNum = new Property(11, int.class, "chatGroupNum", false, "CHAT_GROUP_NUM");
        public final static Property SupportVideoCall = new Property(12, int.class, "supportVideoCall", false, "SUPPORT_VIDEO_CALL");
        public final static Property SupportStep = new Property(13, int.class, "supportStep", false, "SUPPORT_STEP");
        public final static Property SupportPhoto = new Property(14, int.class, "supportPhoto", false, "SUPPORT_PHOTO");
        public final static Property SupportFindDevice = new Property(15, int.class, "supportFindDevice", false, "SUPPORT_FIND_DEVICE");
        public final static Property SupportFlow = new Property(16, int.class, "supportFlow", false, "SUPPORT_FLOW");
        public final static Property SupportReward = new Property(17, int.class, "supportReward", false, "SUPPORT_REWARD");
        public final static Property SupportRecharge = new Property(18, int.class, "supportRecharge", false, "SUPPORT_RECHARGE");
        public final static Property SupportTemperature = new Property(19, int.class, "supportTemperature", false, "SUPPORT_TEMPERATURE");
        public final static Property SupportHeartRate = new Property(20, int.class, "supportHeartRate", false, "SUPPORT_HEART_RATE");
        public final static Property SupportWiFi = new Property(21, int.class, "supportWiFi", false, "SUPPORT_WI_FI");
        public final static Property SupportTiming = new Property(22, int.class, "supportTiming", false, "SUPPORT_TIMING");
        public final static Property VideoTime = new Property(23, int.class, "videoTime", false, "VIDEO_TIME");
        public final static Property WaitDuration = new Property(24, int.class, "waitDuration", false, "WAIT_DURATION");
        public final static Property VideoId = new Property(25, String.class, "videoId", false, "VIDEO_ID");
        /**
         * The only long-typed property: it is bound as a full 64-bit value and read back with
         * getLong, while every other numeric column is a Java int widened to long on bind and read
         * with getInt.
         */
        public final static Property CountTimeEndMillions = new Property(26, long.class, "countTimeEndMillions", false, "COUNT_TIME_END_MILLIONS");
        public final static Property OpDialSwitch = new Property(27, int.class, "opDialSwitch", false, "OP_DIAL_SWITCH");
        public final static Property SupportWhiteList = new Property(28, int.class, "supportWhiteList", false, "SUPPORT_WHITE_LIST");
        public final static Property DeviceType = new Property(29, int.class, "deviceType", false, "DEVICE_TYPE");
        public final static Property SupportFamily = new Property(30, int.class, "supportFamily", false, "SUPPORT_FAMILY");
        public final static Property SupportHealthCode = new Property(31, int.class, "supportHealthCode", false, "SUPPORT_HEALTH_CODE");
        public final static Property SupportCallPhone = new Property(32, int.class, "supportCallPhone", false, "SUPPORT_CALL_PHONE");
        public final static Property SupportMonitor = new Property(33, int.class, "supportMonitor", false, "SUPPORT_MONITOR");
        public final static Property SupportAlarm = new Property(34, int.class, "supportAlarm", false, "SUPPORT_ALARM");
        public final static Property SupportDisturb = new Property(35, int.class, "supportDisturb", false, "SUPPORT_DISTURB");
        public final static Property SupportSOS = new Property(36, int.class, "supportSOS", false, "SUPPORT_SOS");
        public final static Property SupportSafeArea = new Property(37, int.class, "supportSafeArea", false, "SUPPORT_SAFE_AREA");
        public final static Property SupportChat = new Property(38, int.class, "supportChat", false, "SUPPORT_CHAT");
        public final static Property SupportBTAvoidLosing = new Property(39, int.class, "supportBTAvoidLosing", false, "SUPPORT_BTAVOID_LOSING");
        public final static Property SupportHsCode = new Property(40, int.class, "supportHsCode", false, "SUPPORT_HS_CODE");
        public final static Property SupportSchedul = new Property(41, int.class, "supportSchedul", false, "SUPPORT_SCHEDUL");
        public final static Property SupportHHT = new Property(42, int.class, "supportHHT", false, "SUPPORT_HHT");
        public final static Property SupportNavigator = new Property(43, int.class, "supportNavigator", false, "SUPPORT_NAVIGATOR");
        public final static Property SupportDownDial = new Property(44, int.class, "supportDownDial", false, "SUPPORT_DOWN_DIAL");
        public final static Property SupportBlood = new Property(45, int.class, "supportBlood", false, "SUPPORT_BLOOD");
        public final static Property SupportOxygen = new Property(46, int.class, "supportOxygen", false, "SUPPORT_OXYGEN");
        public final static Property OpTimeSwitch = new Property(47, int.class, "opTimeSwitch", false, "OP_TIME_SWITCH");
        public final static Property OpGpsSwitch = new Property(48, int.class, "opGpsSwitch", false, "OP_GPS_SWITCH");
        public final static Property OpRejectStrangeCall = new Property(49, int.class, "opRejectStrangeCall", false, "OP_REJECT_STRANGE_CALL");
        public final static Property OpLocationMode = new Property(50, int.class, "opLocationMode", false, "OP_LOCATION_MODE");
        public final static Property LocationModel1 = new Property(51, String.class, "locationModel1", false, "LOCATION_MODEL1");
        public final static Property LocationModel2 = new Property(52, String.class, "locationModel2", false, "LOCATION_MODEL2");
        public final static Property LocationModel3 = new Property(53, String.class, "locationModel3", false, "LOCATION_MODEL3");
        public final static Property LocationInterval1 = new Property(54, int.class, "locationInterval1", false, "LOCATION_INTERVAL1");
        public final static Property LocationInterval2 = new Property(55, int.class, "locationInterval2", false, "LOCATION_INTERVAL2");
        public final static Property LocationInterval3 = new Property(56, int.class, "locationInterval3", false, "LOCATION_INTERVAL3");
        public final static Property OnlineStatus = new Property(57, int.class, "onlineStatus", false, "ONLINE_STATUS");
        public final static Property SupportStory = new Property(58, int.class, "supportStory", false, "SUPPORT_STORY");
    }

    /**
     * Session given to the two-argument constructor; it stays null with the one-argument
     * constructor. attachEntity hands it to entities, and getSelectDeep and loadCurrentDeep call
     * getJuHuoDeviceInfoDao on it, so deep loading needs it set.
     */
    private DaoSession daoSession;

    /**
     * Built once, on the first call of _queryUserInfo_Devices, and then reused; it holds an openid
     * placeholder that each call fills through a per-thread copy.
     */
    private Query<DeviceInfo> userInfo_DevicesQuery;
    /**
     * Cached SELECT prefix for deep loading, built lazily by getSelectDeep; null until the first
     * deep query.
     */
    private String selectDeep;

    /**
     * Without a session, plain reads and writes through AbstractDao still work, but the deep-load
     * methods and the session handed to entities depend on the other constructor.
     */
    public DeviceInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session goes to AbstractDao and is also kept in a field, because attachEntity and the
     * deep-load join read it directly.
     */
    public DeviceInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of raising an SQLite error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here fixes the ordinals used everywhere else. TEXT columns other than IMEI
        // accept NULL, matching the null checks in bindValues, and every INTEGER column is NOT
        // NULL because it backs a Java primitive that always binds a value. IMEI is PRIMARY KEY
        // NOT NULL, so an entity with a null imei cannot be inserted.
        db.execSQL("CREATE TABLE " + constraint + "\"DEVICE_INFO\" (" + //
                "\"IMEI\" TEXT PRIMARY KEY NOT NULL ," + // 0: imei
                "\"OPENID\" TEXT," + // 1: openid
                "\"VENDOR\" INTEGER NOT NULL ," + // 2: vendor
                "\"NAME\" TEXT," + // 3: name
                "\"PHONE\" TEXT," + // 4: phone
                "\"AVATOR\" TEXT," + // 5: avator
                "\"GROUPID\" TEXT," + // 6: groupid
                "\"SEX\" TEXT," + // 7: sex
                "\"IDENTITY\" TEXT," + // 8: identity
                "\"MODEL\" TEXT," + // 9: model
                "\"ACCOUNT_NUM\" INTEGER NOT NULL ," + // 10: accountNum
                "\"CHAT_GROUP_NUM\" INTEGER NOT NULL ," + // 11: chatGroupNum
                "\"SUPPORT_VIDEO_CALL\" INTEGER NOT NULL ," + // 12: supportVideoCall
                "\"SUPPORT_STEP\" INTEGER NOT NULL ," + // 13: supportStep
                "\"SUPPORT_PHOTO\" INTEGER NOT NULL ," + // 14: supportPhoto
                "\"SUPPORT_FIND_DEVICE\" INTEGER NOT NULL ," + // 15: supportFindDevice
                "\"SUPPORT_FLOW\" INTEGER NOT NULL ," + // 16: supportFlow
                "\"SUPPORT_REWARD\" INTEGER NOT NULL ," + // 17: supportReward
                "\"SUPPORT_RECHARGE\" INTEGER NOT NULL ," + // 18: supportRecharge
                "\"SUPPORT_TEMPERATURE\" INTEGER NOT NULL ," + // 19: supportTemperature
                "\"SUPPORT_HEART_RATE\" INTEGER NOT NULL ," + // 20: supportHeartRate
                "\"SUPPORT_WI_FI\" INTEGER NOT NULL ," + // 21: supportWiFi
                "\"SUPPORT_TIMING\" INTEGER NOT NULL ," + // 22: supportTiming
                "\"VIDEO_TIME\" INTEGER NOT NULL ," + // 23: videoTime
                "\"WAIT_DURATION\" INTEGER NOT NULL ," + // 24: waitDuration
                "\"VIDEO_ID\" TEXT," + // 25: videoId
                "\"COUNT_TIME_END_MILLIONS\" INTEGER NOT NULL ," + // 26: countTimeEndMillions
                "\"OP_DIAL_SWITCH\" INTEGER NOT NULL ," + // 27: opDialSwitch
                "\"SUPPORT_WHITE_LIST\" INTEGER NOT NULL ," + // 28: supportWhiteList
                "\"DEVICE_TYPE\" INTEGER NOT NULL ," + // 29: deviceType
                "\"SUPPORT_FAMILY\" INTEGER NOT NULL ," + // 30: supportFamily
                "\"SUPPORT_HEALTH_CODE\" INTEGER NOT NULL ," + // 31: supportHealthCode
                "\"SUPPORT_CALL_PHONE\" INTEGER NOT NULL ," + // 32: supportCallPhone
                "\"SUPPORT_MONITOR\" INTEGER NOT NULL ," + // 33: supportMonitor
                "\"SUPPORT_ALARM\" INTEGER NOT NULL ," + // 34: supportAlarm
                "\"SUPPORT_DISTURB\" INTEGER NOT NULL ," + // 35: supportDisturb
                "\"SUPPORT_SOS\" INTEGER NOT NULL ," + // 36: supportSOS
                "\"SUPPORT_SAFE_AREA\" INTEGER NOT NULL ," + // 37: supportSafeArea
                "\"SUPPORT_CHAT\" INTEGER NOT NULL ," + // 38: supportChat
                "\"SUPPORT_BTAVOID_LOSING\" INTEGER NOT NULL ," + // 39: supportBTAvoidLosing
                "\"SUPPORT_HS_CODE\" INTEGER NOT NULL ," + // 40: supportHsCode
                "\"SUPPORT_SCHEDUL\" INTEGER NOT NULL ," + // 41: supportSchedul
                "\"SUPPORT_HHT\" INTEGER NOT NULL ," + // 42: supportHHT
                "\"SUPPORT_NAVIGATOR\" INTEGER NOT NULL ," + // 43: supportNavigator
                "\"SUPPORT_DOWN_DIAL\" INTEGER NOT NULL ," + // 44: supportDownDial
                "\"SUPPORT_BLOOD\" INTEGER NOT NULL ," + // 45: supportBlood
                "\"SUPPORT_OXYGEN\" INTEGER NOT NULL ," + // 46: supportOxygen
                "\"OP_TIME_SWITCH\" INTEGER NOT NULL ," + // 47: opTimeSwitch
                "\"OP_GPS_SWITCH\" INTEGER NOT NULL ," + // 48: opGpsSwitch
                "\"OP_REJECT_STRANGE_CALL\" INTEGER NOT NULL ," + // 49: opRejectStrangeCall
                "\"OP_LOCATION_MODE\" INTEGER NOT NULL ," + // 50: opLocationMode
                "\"LOCATION_MODEL1\" TEXT," + // 51: locationModel1
                "\"LOCATION_MODEL2\" TEXT," + // 52: locationModel2
                "\"LOCATION_MODEL3\" TEXT," + // 53: locationModel3
                "\"LOCATION_INTERVAL1\" INTEGER NOT NULL ," + // 54: locationInterval1
                "\"LOCATION_INTERVAL2\" INTEGER NOT NULL ," + // 55: locationInterval2
                "\"LOCATION_INTERVAL3\" INTEGER NOT NULL ," + // 56: locationInterval3
                "\"ONLINE_STATUS\" INTEGER NOT NULL ," + // 57: onlineStatus
                "\"SUPPORT_STORY\" INTEGER NOT NULL );"); // 58: supportStory
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS so dropping a missing table does nothing instead of raising an
        // SQLite error; the quoted name matches the one in createTable.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEVICE_INFO\"";
        db.execSQL(sql);
    }

    /**
     * Copies one entity into a prepared statement through greenDAO's Database abstraction. Bind
     * positions are 1-based, so property ordinal n goes to position n+1; for example Vendor,
     * ordinal 2, is bound at position 3. The SQLiteStatement overload below repeats this mapping
     * and the two must stay identical.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DeviceInfo entity) {
        // Statements are reused across entities, and a null string is handled by skipping its
        // bind. Only this clearing makes a skipped parameter read as NULL rather than as the value
        // left there by the previous entity.
        stmt.clearBindings();
 
        String imei = entity.getImei();
        // A null imei leaves position 1 unbound, that is NULL, which the PRIMARY KEY NOT NULL
        // column rejects on insert.
        if (imei != null) {
            stmt.bindString(1, imei);
        }
 
        String openid = entity.getOpenid();
        if (openid != null) {
            stmt.bindString(2, openid);
        }
        // Primitive int fields cannot be null, so each is bound without a check, widened to long.
        stmt.bindLong(3, entity.getVendor());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(5, phone);
        }
 
        String avator = entity.getAvator();
        if (avator != null) {
            stmt.bindString(6, avator);
        }
 
        String groupid = entity.getGroupid();
        if (groupid != null) {
            stmt.bindString(7, groupid);
        }
 
        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(8, sex);
        }
 
        String identity = entity.getIdentity();
        if (identity != null) {
            stmt.bindString(9, identity);
        }
 
        String model = entity.getModel();
        if (model != null) {
            stmt.bindString(10, model);
        }
        // Positions 11 to 25 carry the int counters and flags at ordinals 10 to 24, in the same
        // order as the Properties list.
        stmt.bindLong(11, entity.getAccountNum());
        stmt.bindLong(12, entity.getChatGroupNum());
        stmt.bindLong(13, entity.getSupportVideoCall());
        stmt.bindLong(14, entity.getSupportStep());
        stmt.bindLong(15, entity.getSupportPhoto());
        stmt.bindLong(16, entity.getSupportFindDevice());
        stmt.bindLong(17, entity.getSupportFlow());
        stmt.bindLong(18, entity.getSupportReward());
        stmt.bindLong(19, entity.getSupportRecharge());
        stmt.bindLong(20, entity.getSupportTemperature());
        stmt.bindLong(21, entity.getSupportHeartRate());
        stmt.bindLong(22, entity.getSupportWiFi());
        stmt.bindLong(23, entity.getSupportTiming());
        stmt.bindLong(24, entity.getVideoTime());
        stmt.bindLong(25, entity.getWaitDuration());
 
        // videoId is the only nullable text among the integer columns: ordinal 25, so bind
        // position 26.
        String videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindString(26, videoId);
        }
        // countTimeEndMillions is already a long and is bound unchanged at position 27, ordinal
        // 26.
        stmt.bindLong(27, entity.getCountTimeEndMillions());
        stmt.bindLong(28, entity.getOpDialSwitch());
        stmt.bindLong(29, entity.getSupportWhiteList());
        stmt.bindLong(30, entity.getDeviceType());
        stmt.bindLong(31, entity.getSupportFamily());
        stmt.bindLong(32, entity.getSupportHealthCode());
        stmt.bindLong(33, entity.getSupportCallPhone());
        stmt.bindLong(34, entity.getSupportMonitor());
        stmt.bindLong(35, entity.getSupportAlarm());
        stmt.bindLong(36, entity.getSupportDisturb());
        stmt.bindLong(37, entity.getSupportSOS());
        stmt.bindLong(38, entity.getSupportSafeArea());
        stmt.bindLong(39, entity.getSupportChat());
        stmt.bindLong(40, entity.getSupportBTAvoidLosing());
        stmt.bindLong(41, entity.getSupportHsCode());
        stmt.bindLong(42, entity.getSupportSchedul());
        stmt.bindLong(43, entity.getSupportHHT());
        stmt.bindLong(44, entity.getSupportNavigator());
        stmt.bindLong(45, entity.getSupportDownDial());
        stmt.bindLong(46, entity.getSupportBlood());
        stmt.bindLong(47, entity.getSupportOxygen());
        stmt.bindLong(48, entity.getOpTimeSwitch());
        stmt.bindLong(49, entity.getOpGpsSwitch());
        stmt.bindLong(50, entity.getOpRejectStrangeCall());
        stmt.bindLong(51, entity.getOpLocationMode());
 
        // The three location model strings take positions 52 to 54 and may be NULL; the three
        // intervals after them always bind.
        String locationModel1 = entity.getLocationModel1();
        if (locationModel1 != null) {
            stmt.bindString(52, locationModel1);
        }
 
        String locationModel2 = entity.getLocationModel2();
        if (locationModel2 != null) {
            stmt.bindString(53, locationModel2);
        }
 
        String locationModel3 = entity.getLocationModel3();
        if (locationModel3 != null) {
            stmt.bindString(54, locationModel3);
        }
        stmt.bindLong(55, entity.getLocationInterval1());
        stmt.bindLong(56, entity.getLocationInterval2());
        stmt.bindLong(57, entity.getLocationInterval3());
        stmt.bindLong(58, entity.getOnlineStatus());
        // Position 59 is the final column, SUPPORT_STORY at ordinal 58, so all 59 columns are
        // covered.
        stmt.bindLong(59, entity.getSupportStory());
    }

    /**
     * Android SQLiteStatement counterpart of the overload above, with the same positions and null
     * handling; any column change has to be repeated here.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DeviceInfo entity) {
        // Cleared for the same reason as above: skipped null binds must come out as NULL, not as
        // the previous entity's values.
        stmt.clearBindings();
 
        String imei = entity.getImei();
        if (imei != null) {
            stmt.bindString(1, imei);
        }
 
        String openid = entity.getOpenid();
        if (openid != null) {
            stmt.bindString(2, openid);
        }
        stmt.bindLong(3, entity.getVendor());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(5, phone);
        }
 
        String avator = entity.getAvator();
        if (avator != null) {
            stmt.bindString(6, avator);
        }
 
        String groupid = entity.getGroupid();
        if (groupid != null) {
            stmt.bindString(7, groupid);
        }
 
        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(8, sex);
        }
 
        String identity = entity.getIdentity();
        if (identity != null) {
            stmt.bindString(9, identity);
        }
 
        String model = entity.getModel();
        if (model != null) {
            stmt.bindString(10, model);
        }
        stmt.bindLong(11, entity.getAccountNum());
        stmt.bindLong(12, entity.getChatGroupNum());
        stmt.bindLong(13, entity.getSupportVideoCall());
        stmt.bindLong(14, entity.getSupportStep());
        stmt.bindLong(15, entity.getSupportPhoto());
        stmt.bindLong(16, entity.getSupportFindDevice());
        stmt.bindLong(17, entity.getSupportFlow());
        stmt.bindLong(18, entity.getSupportReward());
        stmt.bindLong(19, entity.getSupportRecharge());
        stmt.bindLong(20, entity.getSupportTemperature());
        stmt.bindLong(21, entity.getSupportHeartRate());
        stmt.bindLong(22, entity.getSupportWiFi());
        stmt.bindLong(23, entity.getSupportTiming());
        stmt.bindLong(24, entity.getVideoTime());
        stmt.bindLong(25, entity.getWaitDuration());
 
        // Same nullable videoId at position 26 as in the other overload.
        String videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindString(26, videoId);
        }
        stmt.bindLong(27, entity.getCountTimeEndMillions());
        stmt.bindLong(28, entity.getOpDialSwitch());
        stmt.bindLong(29, entity.getSupportWhiteList());
        stmt.bindLong(30, entity.getDeviceType());
        stmt.bindLong(31, entity.getSupportFamily());
        stmt.bindLong(32, entity.getSupportHealthCode());
        stmt.bindLong(33, entity.getSupportCallPhone());
        stmt.bindLong(34, entity.getSupportMonitor());
        stmt.bindLong(35, entity.getSupportAlarm());
        stmt.bindLong(36, entity.getSupportDisturb());
        stmt.bindLong(37, entity.getSupportSOS());
        stmt.bindLong(38, entity.getSupportSafeArea());
        stmt.bindLong(39, entity.getSupportChat());
        stmt.bindLong(40, entity.getSupportBTAvoidLosing());
        stmt.bindLong(41, entity.getSupportHsCode());
        stmt.bindLong(42, entity.getSupportSchedul());
        stmt.bindLong(43, entity.getSupportHHT());
        stmt.bindLong(44, entity.getSupportNavigator());
        stmt.bindLong(45, entity.getSupportDownDial());
        stmt.bindLong(46, entity.getSupportBlood());
        stmt.bindLong(47, entity.getSupportOxygen());
        stmt.bindLong(48, entity.getOpTimeSwitch());
        stmt.bindLong(49, entity.getOpGpsSwitch());
        stmt.bindLong(50, entity.getOpRejectStrangeCall());
        stmt.bindLong(51, entity.getOpLocationMode());
 
        String locationModel1 = entity.getLocationModel1();
        if (locationModel1 != null) {
            stmt.bindString(52, locationModel1);
        }
 
        String locationModel2 = entity.getLocationModel2();
        if (locationModel2 != null) {
            stmt.bindString(53, locationModel2);
        }
 
        String locationModel3 = entity.getLocationModel3();
        if (locationModel3 != null) {
            stmt.bindString(54, locationModel3);
        }
        stmt.bindLong(55, entity.getLocationInterval1());
        stmt.bindLong(56, entity.getLocationInterval2());
        stmt.bindLong(57, entity.getLocationInterval3());
        stmt.bindLong(58, entity.getOnlineStatus());
        // Last position, 59, as in the DatabaseStatement overload.
        stmt.bindLong(59, entity.getSupportStory());
    }

    /**
     * The base attach runs first, then the entity receives the session the constructor stored,
     * which is null when the one-argument constructor was used.
     */
    @Override
    protected final void attachEntity(DeviceInfo entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /**
     * The key is column 0 counted from offset, because in a joined row this table's columns may
     * start later than column 0. A NULL IMEI yields a null key.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */    
    @Override
    public DeviceInfo readEntity(Cursor cursor, int offset) {
        // Each argument reads column offset+n in Property ordinal order, so the argument order
        // must match both that order and the DeviceInfo constructor's parameters. For example,
        // with offset 0 vendor comes from column 2 and supportStory from column 58. Text columns
        // check isNull so that NULL stays Java null, while the NOT NULL integer columns are read
        // directly.
        DeviceInfo entity = new DeviceInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // imei
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // openid
            cursor.getInt(offset + 2), // vendor
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // phone
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // avator
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // groupid
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // sex
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // identity
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // model
            cursor.getInt(offset + 10), // accountNum
            cursor.getInt(offset + 11), // chatGroupNum
            cursor.getInt(offset + 12), // supportVideoCall
            cursor.getInt(offset + 13), // supportStep
            cursor.getInt(offset + 14), // supportPhoto
            cursor.getInt(offset + 15), // supportFindDevice
            cursor.getInt(offset + 16), // supportFlow
            cursor.getInt(offset + 17), // supportReward
            cursor.getInt(offset + 18), // supportRecharge
            cursor.getInt(offset + 19), // supportTemperature
            cursor.getInt(offset + 20), // supportHeartRate
            cursor.getInt(offset + 21), // supportWiFi
            cursor.getInt(offset + 22), // supportTiming
            cursor.getInt(offset + 23), // videoTime
            cursor.getInt(offset + 24), // waitDuration
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // videoId
            cursor.getLong(offset + 26), // countTimeEndMillions
            cursor.getInt(offset + 27), // opDialSwitch
            cursor.getInt(offset + 28), // supportWhiteList
            cursor.getInt(offset + 29), // deviceType
            cursor.getInt(offset + 30), // supportFamily
            cursor.getInt(offset + 31), // supportHealthCode
            cursor.getInt(offset + 32), // supportCallPhone
            cursor.getInt(offset + 33), // supportMonitor
            cursor.getInt(offset + 34), // supportAlarm
            cursor.getInt(offset + 35), // supportDisturb
            cursor.getInt(offset + 36), // supportSOS
            cursor.getInt(offset + 37), // supportSafeArea
            cursor.getInt(offset + 38), // supportChat
            cursor.getInt(offset + 39), // supportBTAvoidLosing
            cursor.getInt(offset + 40), // supportHsCode
            cursor.getInt(offset + 41), // supportSchedul
            cursor.getInt(offset + 42), // supportHHT
            cursor.getInt(offset + 43), // supportNavigator
            cursor.getInt(offset + 44), // supportDownDial
            cursor.getInt(offset + 45), // supportBlood
            cursor.getInt(offset + 46), // supportOxygen
            cursor.getInt(offset + 47), // opTimeSwitch
            cursor.getInt(offset + 48), // opGpsSwitch
            cursor.getInt(offset + 49), // opRejectStrangeCall
            cursor.getInt(offset + 50), // opLocationMode
            cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51), // locationModel1
            cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52), // locationModel2
            cursor.isNull(offset + 53) ? null : cursor.getString(offset + 53), // locationModel3
            cursor.getInt(offset + 54), // locationInterval1
            cursor.getInt(offset + 55), // locationInterval2
            cursor.getInt(offset + 56), // locationInterval3
            cursor.getInt(offset + 57), // onlineStatus
            cursor.getInt(offset + 58) // supportStory
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DeviceInfo entity, int offset) {
        // Overwrites every field of an existing instance, the key imei included, using the same
        // offsets as the constructor-based readEntity. An object already referenced elsewhere is
        // thus refreshed instead of replaced.
        entity.setImei(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setOpenid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setVendor(cursor.getInt(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPhone(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAvator(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setGroupid(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSex(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIdentity(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setModel(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setAccountNum(cursor.getInt(offset + 10));
        entity.setChatGroupNum(cursor.getInt(offset + 11));
        entity.setSupportVideoCall(cursor.getInt(offset + 12));
        entity.setSupportStep(cursor.getInt(offset + 13));
        entity.setSupportPhoto(cursor.getInt(offset + 14));
        entity.setSupportFindDevice(cursor.getInt(offset + 15));
        entity.setSupportFlow(cursor.getInt(offset + 16));
        entity.setSupportReward(cursor.getInt(offset + 17));
        entity.setSupportRecharge(cursor.getInt(offset + 18));
        entity.setSupportTemperature(cursor.getInt(offset + 19));
        entity.setSupportHeartRate(cursor.getInt(offset + 20));
        entity.setSupportWiFi(cursor.getInt(offset + 21));
        entity.setSupportTiming(cursor.getInt(offset + 22));
        entity.setVideoTime(cursor.getInt(offset + 23));
        entity.setWaitDuration(cursor.getInt(offset + 24));
        entity.setVideoId(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setCountTimeEndMillions(cursor.getLong(offset + 26));
        entity.setOpDialSwitch(cursor.getInt(offset + 27));
        entity.setSupportWhiteList(cursor.getInt(offset + 28));
        entity.setDeviceType(cursor.getInt(offset + 29));
        entity.setSupportFamily(cursor.getInt(offset + 30));
        entity.setSupportHealthCode(cursor.getInt(offset + 31));
        entity.setSupportCallPhone(cursor.getInt(offset + 32));
        entity.setSupportMonitor(cursor.getInt(offset + 33));
        entity.setSupportAlarm(cursor.getInt(offset + 34));
        entity.setSupportDisturb(cursor.getInt(offset + 35));
        entity.setSupportSOS(cursor.getInt(offset + 36));
        entity.setSupportSafeArea(cursor.getInt(offset + 37));
        entity.setSupportChat(cursor.getInt(offset + 38));
        entity.setSupportBTAvoidLosing(cursor.getInt(offset + 39));
        entity.setSupportHsCode(cursor.getInt(offset + 40));
        entity.setSupportSchedul(cursor.getInt(offset + 41));
        entity.setSupportHHT(cursor.getInt(offset + 42));
        entity.setSupportNavigator(cursor.getInt(offset + 43));
        entity.setSupportDownDial(cursor.getInt(offset + 44));
        entity.setSupportBlood(cursor.getInt(offset + 45));
        entity.setSupportOxygen(cursor.getInt(offset + 46));
        entity.setOpTimeSwitch(cursor.getInt(offset + 47));
        entity.setOpGpsSwitch(cursor.getInt(offset + 48));
        entity.setOpRejectStrangeCall(cursor.getInt(offset + 49));
        entity.setOpLocationMode(cursor.getInt(offset + 50));
        entity.setLocationModel1(cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51));
        entity.setLocationModel2(cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52));
        entity.setLocationModel3(cursor.isNull(offset + 53) ? null : cursor.getString(offset + 53));
        entity.setLocationInterval1(cursor.getInt(offset + 54));
        entity.setLocationInterval2(cursor.getInt(offset + 55));
        entity.setLocationInterval3(cursor.getInt(offset + 56));
        entity.setOnlineStatus(cursor.getInt(offset + 57));
        // Last column, offset+58; both readEntity variants have to read the same 59 columns.
        entity.setSupportStory(cursor.getInt(offset + 58));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(DeviceInfo entity, long rowId) {
        // The key is the IMEI text the caller set, so the SQLite rowId produced by the insert is
        // ignored. For example, inserting an entity with imei "A1" yields the key "A1" whatever
        // rowId SQLite assigns.
        return entity.getImei();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(DeviceInfo entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getImei();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(DeviceInfo entity) {
        // Unlike getKey, this dereferences the entity, so the argument must be non-null; the
        // result is true whenever imei is set, an empty string included.
        return entity.getImei() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "devices" to-many relationship of UserInfo. */
    public List<DeviceInfo> _queryUserInfo_Devices(String openid) {
        // Only the one-time construction is synchronized, and the shared Query is never given a
        // parameter itself; each call works on its own per-thread copy below.
        synchronized (this) {
            if (userInfo_DevicesQuery == null) {
                QueryBuilder<DeviceInfo> queryBuilder = queryBuilder();
                // eq(null) here only creates placeholder parameter 0 for the OPENID condition; its
                // real value is set on each call.
                queryBuilder.where(Properties.Openid.eq(null));
                userInfo_DevicesQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a copy bound to the calling thread, so setting the parameter
        // cannot disturb another thread running the same query.
        Query<DeviceInfo> query = userInfo_DevicesQuery.forCurrentThread();
        // For example, openid "x" runs the query with OPENID = 'x' and lists every DeviceInfo row
        // holding that openid; the query has no ORDER BY, so the row order is not fixed.
        query.setParameter(0, openid);
        return query.list();
    }

    /** Reads all available rows from the given cursor and returns a list of new DeviceInfo objects. */
    public List<DeviceInfo> loadAllDeepFromCursor(Cursor cursor) {
        // count sizes the list up front, and the same number is later passed to reserveRoom so the
        // identity scope can prepare for every row at once.
        int count = cursor.getCount();
        List<DeviceInfo> list = new ArrayList<DeviceInfo>(count);
        
        // An empty cursor skips the whole block, so the scope is never locked and an empty list is
        // returned.
        if (cursor.moveToFirst()) {
            if (identityScope != null) {
                // The identity scope is locked once for the whole batch, which is why each row is
                // loaded with lock set to false; identityScope is null when the DAO runs without
                // one, and then no locking happens.
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    /**
     * Wraps loadAllDeepFromCursor so the cursor is closed on both normal return and exception; the
     * caller hands over ownership of the cursor.
     */
    protected List<DeviceInfo> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<DeviceInfo> queryDeep(String where, String... selectionArgs) {
        // where is appended right after the cached prefix, which ends with a space, so it must
        // start with its own keyword, for example "WHERE T.OPENID = ?". Columns should be
        // qualified with T or T0 because both tables have an IMEI column, and selectionArgs fill
        // the ? marks in order.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArgs);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
    protected String getSelectDeep() {
        // Built on the first call and cached; both DAOs' column lists are fixed, so the string
        // never needs rebuilding.
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            // This table's columns come first under alias T, in property order, so they occupy
            // result offsets 0 to 58.
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            // The related table's columns follow under alias T0, starting at offset 59, the
            // position loadCurrentDeep reads from.
            SqlUtils.appendColumns(builder, "T0", daoSession.getJuHuoDeviceInfoDao().getAllColumns());
            builder.append(" FROM DEVICE_INFO T");
            // LEFT JOIN keeps every DEVICE_INFO row even without a matching IMEI in
            // JU_HUO_DEVICE_INFO; for such rows all T0 columns are NULL.
            builder.append(" LEFT JOIN JU_HUO_DEVICE_INFO T0 ON T.\"IMEI\"=T0.\"IMEI\"");
            // The trailing space lets callers append WHERE or other clauses directly.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected DeviceInfo loadCurrentDeep(Cursor cursor, boolean lock) {
        // This table's part is read from offset 0. lock is false when the caller already holds the
        // identity-scope lock, as in loadAllDeepFromCursor, and true for a single load.
        DeviceInfo entity = loadCurrent(cursor, 0, lock);
        // The joined entity's columns start right after this table's 59 columns, so the offset is
        // 59.
        int offset = getAllColumns().length;

        // The related object is read by its own DAO from the same cursor row, then stored on the
        // entity.
        entity.setJuHuoDeviceInfo(loadCurrentOther(daoSession.getJuHuoDeviceInfoDao(), cursor, offset));

        return entity;    
    }

    public DeviceInfo loadDeep(Long key) {
        // Requires the DAO to have exactly one primary-key column, which IMEI satisfies here.
        assertSinglePk();
        // A null key returns null without running any query.
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends T."IMEI"=? for the single key column; the T alias is needed because both joined
        // tables have an IMEI column.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // The Long key is passed as its decimal text, so 42 becomes "42" and is compared with the
        // IMEI column.
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No row gives null. More than one row means the key matched several rows, which
            // raises IllegalStateException with the row count.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // Exactly one row: it is loaded with lock true, since no batch lock is held here.
            return loadCurrentDeep(cursor, true);
        } finally {
            // Closed in finally, so the cursor is released on the null, exception and success
            // paths alike.
            cursor.close();
        }
    }
    
}
