/*
 * Maps ChatGroupDevicesInfo objects to rows of the SQLite table CHAT_GROUP_DEVICES_INFO and back,
 * with the IMEI text as the primary key. The Properties class fixes each field's ordinal and
 * column name, and createTable lays the columns out in that same order. Both bindValues overloads
 * write the field with ordinal N into statement slot N+1, and both readEntity overloads read it
 * from cursor column offset+N. Those three orderings must stay aligned, so adding, removing or
 * reordering a field means editing Properties, createTable, both bindValues, both readEntity and
 * the entity constructor together. Text fields may be NULL while every int field is NOT NULL, so
 * only text columns are null-checked.
 */
package com.lk.baselibrary.dao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lk.baselibrary.dao.ChatGroupDevicesInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "CHAT_GROUP_DEVICES_INFO".
*/
public class ChatGroupDevicesInfoDao extends AbstractDao<ChatGroupDevicesInfo, String> {

    /**
     * The same table name is also written as a literal inside the createTable and dropTable SQL
     * strings, so renaming the table means changing this constant and both statements together.
     */
    public static final String TABLENAME = "CHAT_GROUP_DEVICES_INFO";

    /**
     * Properties of entity ChatGroupDevicesInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the only Property whose fourth argument is true, which marks it as the
         * primary key; readKey, getKey, hasKey and updateKeyAfterInsert all work through this
         * single text column.
         */
        public final static Property Imei = new Property(0, String.class, "imei", true, "IMEI");
        public final static Property Avator = new Property(1, String.class, "avator", false, "AVATOR");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        /**
         * First int field. Every int property maps to an INTEGER NOT NULL column, is written with
         * bindLong (int widened to long) and read back with getInt, so values outside int range
         * never reach the table through this DAO.
         */
        public final static Property Vendor = new Property(3, int.class, "vendor", false, "VENDOR");
        public final static Property Phone = new Property(4, String.class, "phone", false, "PHONE");
        public final static Property Groupid = new Property(5, String.class, "groupid", false, "GROUPID");
        public final static Property Identity = new Property(6, String.class, "identity", false, "IDENTITY");
        public final static Property Sex = new Property(7, String.class, "sex", false, "SEX");
        public final static Property Model = new Property(8, String.class, "model", false, "MODEL");
        public final static Property SupportVideoCall = new Property(9, int.class, "supportVideoCall", false, "SUPPORT_VIDEO_CALL");
        public final static Property SupportStep = new Property(10, int.class, "supportStep", false, "SUPPORT_STEP");
        public final static Property SupportPhoto = new Property(11, int.class, "supportPhoto", false, "SUPPORT_PHOTO");
        public final static Property SupportFindDevice = new Property(12, int.class, "supportFindDevice", false, "SUPPORT_FIND_DEVICE");
        public final static Property SupportFlow = new Property(13, int.class, "supportFlow", false, "SUPPORT_FLOW");
        public final static Property SupportReward = new Property(14, int.class, "supportReward", false, "SUPPORT_REWARD");
        public final static Property SupportRecharge = new Property(15, int.class, "supportRecharge", false, "SUPPORT_RECHARGE");
        public final static Property SupportTemperature = new Property(16, int.class, "supportTemperature", false, "SUPPORT_TEMPERATURE");
        public final static Property SupportHeartRate = new Property(17, int.class, "supportHeartRate", false, "SUPPORT_HEART_RATE");
        /**
         * Column names are not always the plain upper-cased field name: supportWiFi becomes
         * SUPPORT_WI_FI here and supportBTAvoidLosing becomes SUPPORT_BTAVOID_LOSING at ordinal
         * 35, so raw SQL or query builders should take names from these constants rather than
         * rebuild them by hand.
         */
        public final static Property SupportWiFi = new Property(18, int.class, "supportWiFi", false, "SUPPORT_WI_FI");
        public final static Property SupportTiming = new Property(19, int.class, "supportTiming", false, "SUPPORT_TIMING");
        public final static Property VideoTime = new Property(20, int.class, "videoTime", false, "VIDEO_TIME");
        public final static Property WaitDuration = new Property(21, int.class, "waitDuration", false, "WAIT_DURATION");
        public final static Property VideoId = new Property(22, String.class, "videoId", false, "VIDEO_ID");
        public final static Property OpDialSwitch = new Property(23, int.class, "opDialSwitch", false, "OP_DIAL_SWITCH");
        public final static Property SupportWhiteList = new Property(24, int.class, "supportWhiteList", false, "SUPPORT_WHITE_LIST");
        public final static Property SupportFamily = new Property(25, int.class, "supportFamily", false, "SUPPORT_FAMILY");
        public final static Property SupportHealthCode = new Property(26, int.class, "supportHealthCode", false, "SUPPORT_HEALTH_CODE");
        public final static Property DeviceType = new Property(27, int.class, "deviceType", false, "DEVICE_TYPE");
        public final static Property SupportCallPhone = new Property(28, int.class, "supportCallPhone", false, "SUPPORT_CALL_PHONE");
        public final static Property SupportMonitor = new Property(29, int.class, "supportMonitor", false, "SUPPORT_MONITOR");
        public final static Property SupportAlarm = new Property(30, int.class, "supportAlarm", false, "SUPPORT_ALARM");
        public final static Property SupportDisturb = new Property(31, int.class, "supportDisturb", false, "SUPPORT_DISTURB");
        public final static Property SupportSOS = new Property(32, int.class, "supportSOS", false, "SUPPORT_SOS");
        public final static Property SupportSafeArea = new Property(33, int.class, "supportSafeArea", false, "SUPPORT_SAFE_AREA");
        public final static Property SupportChat = new Property(34, int.class, "supportChat", false, "SUPPORT_CHAT");
        public final static Property SupportBTAvoidLosing = new Property(35, int.class, "supportBTAvoidLosing", false, "SUPPORT_BTAVOID_LOSING");
        public final static Property SupportHsCode = new Property(36, int.class, "supportHsCode", false, "SUPPORT_HS_CODE");
        public final static Property SupportSchedul = new Property(37, int.class, "supportSchedul", false, "SUPPORT_SCHEDUL");
        public final static Property SupportHHT = new Property(38, int.class, "supportHHT", false, "SUPPORT_HHT");
        public final static Property SupportNavigator = new Property(39, int.class, "supportNavigator", false, "SUPPORT_NAVIGATOR");
        public final static Property SupportDownDial = new Property(40, int.class, "supportDownDial", false, "SUPPORT_DOWN_DIAL");
        public final static Property SupportBlood = new Property(41, int.class, "supportBlood", false, "SUPPORT_BLOOD");
        public final static Property SupportOxygen = new Property(42, int.class, "supportOxygen", false, "SUPPORT_OXYGEN");
        public final static Property OpTimeSwitch = new Property(43, int.class, "opTimeSwitch", false, "OP_TIME_SWITCH");
        public final static Property OpGpsSwitch = new Property(44, int.class, "opGpsSwitch", false, "OP_GPS_SWITCH");
        public final static Property OpRejectStrangeCall = new Property(45, int.class, "opRejectStrangeCall", false, "OP_REJECT_STRANGE_CALL");
        public final static Property OpLocationMode = new Property(46, int.class, "opLocationMode", false, "OP_LOCATION_MODE");
        /**
         * The three location groups pair a nullable text column (ordinals 47 to 49) with a NOT
         * NULL int column (ordinals 50 to 52); the two halves sit apart, so group member 1 is
         * ordinal 47 for the text and 50 for the int.
         */
        public final static Property LocationModel1 = new Property(47, String.class, "locationModel1", false, "LOCATION_MODEL1");
        public final static Property LocationModel2 = new Property(48, String.class, "locationModel2", false, "LOCATION_MODEL2");
        public final static Property LocationModel3 = new Property(49, String.class, "locationModel3", false, "LOCATION_MODEL3");
        public final static Property LocationInterval1 = new Property(50, int.class, "locationInterval1", false, "LOCATION_INTERVAL1");
        public final static Property LocationInterval2 = new Property(51, int.class, "locationInterval2", false, "LOCATION_INTERVAL2");
        public final static Property LocationInterval3 = new Property(52, int.class, "locationInterval3", false, "LOCATION_INTERVAL3");
        public final static Property OnlineStatus = new Property(53, int.class, "onlineStatus", false, "ONLINE_STATUS");
        /**
         * Last ordinal, 54, so the table has 55 columns; this field binds to statement slot 55 and
         * is read from cursor column offset+54.
         */
        public final static Property SupportStory = new Property(54, int.class, "supportStory", false, "SUPPORT_STORY");
    }

    /**
     * Builds the DAO from its configuration only, with no session passed on to AbstractDao.
     */
    public ChatGroupDevicesInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the single-argument constructor but also hands the DaoSession to AbstractDao, which
     * is the form to use when the DAO belongs to a session.
     */
    public ChatGroupDevicesInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement begins "CREATE TABLE IF NOT EXISTS", so calling it
        // on a database that already holds the table is a no-op instead of an SQLite error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must equal the Property ordinals, because every read and write is
        // positional: for example SUPPORT_VIDEO_CALL is the tenth column listed, ordinal 9, bind
        // slot 10. Only IMEI and the int columns carry NOT NULL; all other text columns accept
        // NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"CHAT_GROUP_DEVICES_INFO\" (" +
                "\"IMEI\" TEXT PRIMARY KEY NOT NULL ," + // 0: imei
                "\"AVATOR\" TEXT," + // 1: avator
                "\"NAME\" TEXT," + // 2: name
                "\"VENDOR\" INTEGER NOT NULL ," + // 3: vendor
                "\"PHONE\" TEXT," + // 4: phone
                "\"GROUPID\" TEXT," + // 5: groupid
                "\"IDENTITY\" TEXT," + // 6: identity
                "\"SEX\" TEXT," + // 7: sex
                "\"MODEL\" TEXT," + // 8: model
                "\"SUPPORT_VIDEO_CALL\" INTEGER NOT NULL ," + // 9: supportVideoCall
                "\"SUPPORT_STEP\" INTEGER NOT NULL ," + // 10: supportStep
                "\"SUPPORT_PHOTO\" INTEGER NOT NULL ," + // 11: supportPhoto
                "\"SUPPORT_FIND_DEVICE\" INTEGER NOT NULL ," + // 12: supportFindDevice
                "\"SUPPORT_FLOW\" INTEGER NOT NULL ," + // 13: supportFlow
                "\"SUPPORT_REWARD\" INTEGER NOT NULL ," + // 14: supportReward
                "\"SUPPORT_RECHARGE\" INTEGER NOT NULL ," + // 15: supportRecharge
                "\"SUPPORT_TEMPERATURE\" INTEGER NOT NULL ," + // 16: supportTemperature
                "\"SUPPORT_HEART_RATE\" INTEGER NOT NULL ," + // 17: supportHeartRate
                "\"SUPPORT_WI_FI\" INTEGER NOT NULL ," + // 18: supportWiFi
                "\"SUPPORT_TIMING\" INTEGER NOT NULL ," + // 19: supportTiming
                "\"VIDEO_TIME\" INTEGER NOT NULL ," + // 20: videoTime
                "\"WAIT_DURATION\" INTEGER NOT NULL ," + // 21: waitDuration
                "\"VIDEO_ID\" TEXT," + // 22: videoId
                "\"OP_DIAL_SWITCH\" INTEGER NOT NULL ," + // 23: opDialSwitch
                "\"SUPPORT_WHITE_LIST\" INTEGER NOT NULL ," + // 24: supportWhiteList
                "\"SUPPORT_FAMILY\" INTEGER NOT NULL ," + // 25: supportFamily
                "\"SUPPORT_HEALTH_CODE\" INTEGER NOT NULL ," + // 26: supportHealthCode
                "\"DEVICE_TYPE\" INTEGER NOT NULL ," + // 27: deviceType
                "\"SUPPORT_CALL_PHONE\" INTEGER NOT NULL ," + // 28: supportCallPhone
                "\"SUPPORT_MONITOR\" INTEGER NOT NULL ," + // 29: supportMonitor
                "\"SUPPORT_ALARM\" INTEGER NOT NULL ," + // 30: supportAlarm
                "\"SUPPORT_DISTURB\" INTEGER NOT NULL ," + // 31: supportDisturb
                "\"SUPPORT_SOS\" INTEGER NOT NULL ," + // 32: supportSOS
                "\"SUPPORT_SAFE_AREA\" INTEGER NOT NULL ," + // 33: supportSafeArea
                "\"SUPPORT_CHAT\" INTEGER NOT NULL ," + // 34: supportChat
                "\"SUPPORT_BTAVOID_LOSING\" INTEGER NOT NULL ," + // 35: supportBTAvoidLosing
                "\"SUPPORT_HS_CODE\" INTEGER NOT NULL ," + // 36: supportHsCode
                "\"SUPPORT_SCHEDUL\" INTEGER NOT NULL ," + // 37: supportSchedul
                "\"SUPPORT_HHT\" INTEGER NOT NULL ," + // 38: supportHHT
                "\"SUPPORT_NAVIGATOR\" INTEGER NOT NULL ," + // 39: supportNavigator
                "\"SUPPORT_DOWN_DIAL\" INTEGER NOT NULL ," + // 40: supportDownDial
                "\"SUPPORT_BLOOD\" INTEGER NOT NULL ," + // 41: supportBlood
                "\"SUPPORT_OXYGEN\" INTEGER NOT NULL ," + // 42: supportOxygen
                "\"OP_TIME_SWITCH\" INTEGER NOT NULL ," + // 43: opTimeSwitch
                "\"OP_GPS_SWITCH\" INTEGER NOT NULL ," + // 44: opGpsSwitch
                "\"OP_REJECT_STRANGE_CALL\" INTEGER NOT NULL ," + // 45: opRejectStrangeCall
                "\"OP_LOCATION_MODE\" INTEGER NOT NULL ," + // 46: opLocationMode
                "\"LOCATION_MODEL1\" TEXT," + // 47: locationModel1
                "\"LOCATION_MODEL2\" TEXT," + // 48: locationModel2
                "\"LOCATION_MODEL3\" TEXT," + // 49: locationModel3
                "\"LOCATION_INTERVAL1\" INTEGER NOT NULL ," + // 50: locationInterval1
                "\"LOCATION_INTERVAL2\" INTEGER NOT NULL ," + // 51: locationInterval2
                "\"LOCATION_INTERVAL3\" INTEGER NOT NULL ," + // 52: locationInterval3
                "\"ONLINE_STATUS\" INTEGER NOT NULL ," + // 53: onlineStatus
                "\"SUPPORT_STORY\" INTEGER NOT NULL );"); // 54: supportStory
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true this yields DROP TABLE IF EXISTS "CHAT_GROUP_DEVICES_INFO"; with
        // false, dropping a table that is not there makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAT_GROUP_DEVICES_INFO\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from the entity through the library's DatabaseStatement
     * wrapper; the SQLiteStatement overload below must use the identical slot layout, each slot
     * being the field's ordinal plus one because SQLite bind indices start at 1.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatGroupDevicesInfo entity) {
        // Statements are reused across entities, so clearing first is what makes a null text field
        // end up as NULL; without it a skipped slot would keep the value bound for the previous
        // entity.
        stmt.clearBindings();
 
        // A null IMEI is left unbound and so written as NULL, which the PRIMARY KEY NOT NULL
        // column rejects, so callers must set the key before inserting.
        String imei = entity.getImei();
        if (imei != null) {
            stmt.bindString(1, imei);
        }
 
        String avator = entity.getAvator();
        if (avator != null) {
            stmt.bindString(2, avator);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        // Int fields are bound unconditionally because they are primitives and their columns are
        // NOT NULL; a field never set on the entity is written as the int default 0.
        stmt.bindLong(4, entity.getVendor());
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(5, phone);
        }
 
        String groupid = entity.getGroupid();
        if (groupid != null) {
            stmt.bindString(6, groupid);
        }
 
        String identity = entity.getIdentity();
        if (identity != null) {
            stmt.bindString(7, identity);
        }
 
        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(8, sex);
        }
 
        String model = entity.getModel();
        if (model != null) {
            stmt.bindString(9, model);
        }
        // Slots 10 through 22 carry ordinals 9 through 21 in one unbroken run; a slot off by one
        // here would silently store each value in the neighbouring column.
        stmt.bindLong(10, entity.getSupportVideoCall());
        stmt.bindLong(11, entity.getSupportStep());
        stmt.bindLong(12, entity.getSupportPhoto());
        stmt.bindLong(13, entity.getSupportFindDevice());
        stmt.bindLong(14, entity.getSupportFlow());
        stmt.bindLong(15, entity.getSupportReward());
        stmt.bindLong(16, entity.getSupportRecharge());
        stmt.bindLong(17, entity.getSupportTemperature());
        stmt.bindLong(18, entity.getSupportHeartRate());
        stmt.bindLong(19, entity.getSupportWiFi());
        stmt.bindLong(20, entity.getSupportTiming());
        stmt.bindLong(21, entity.getVideoTime());
        stmt.bindLong(22, entity.getWaitDuration());
 
        // videoId is ordinal 22 and the only nullable text field between the int runs, so it uses
        // slot 23 and breaks the bindLong sequence.
        String videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindString(23, videoId);
        }
        stmt.bindLong(24, entity.getOpDialSwitch());
        stmt.bindLong(25, entity.getSupportWhiteList());
        stmt.bindLong(26, entity.getSupportFamily());
        stmt.bindLong(27, entity.getSupportHealthCode());
        stmt.bindLong(28, entity.getDeviceType());
        stmt.bindLong(29, entity.getSupportCallPhone());
        stmt.bindLong(30, entity.getSupportMonitor());
        stmt.bindLong(31, entity.getSupportAlarm());
        stmt.bindLong(32, entity.getSupportDisturb());
        stmt.bindLong(33, entity.getSupportSOS());
        stmt.bindLong(34, entity.getSupportSafeArea());
        stmt.bindLong(35, entity.getSupportChat());
        stmt.bindLong(36, entity.getSupportBTAvoidLosing());
        stmt.bindLong(37, entity.getSupportHsCode());
        stmt.bindLong(38, entity.getSupportSchedul());
        stmt.bindLong(39, entity.getSupportHHT());
        stmt.bindLong(40, entity.getSupportNavigator());
        stmt.bindLong(41, entity.getSupportDownDial());
        stmt.bindLong(42, entity.getSupportBlood());
        stmt.bindLong(43, entity.getSupportOxygen());
        stmt.bindLong(44, entity.getOpTimeSwitch());
        stmt.bindLong(45, entity.getOpGpsSwitch());
        stmt.bindLong(46, entity.getOpRejectStrangeCall());
        stmt.bindLong(47, entity.getOpLocationMode());
 
        // Location model texts use slots 48 to 50 (ordinals 47 to 49) and, like other text fields,
        // stay NULL when unset.
        String locationModel1 = entity.getLocationModel1();
        if (locationModel1 != null) {
            stmt.bindString(48, locationModel1);
        }
 
        String locationModel2 = entity.getLocationModel2();
        if (locationModel2 != null) {
            stmt.bindString(49, locationModel2);
        }
 
        String locationModel3 = entity.getLocationModel3();
        if (locationModel3 != null) {
            stmt.bindString(50, locationModel3);
        }
        stmt.bindLong(51, entity.getLocationInterval1());
        stmt.bindLong(52, entity.getLocationInterval2());
        stmt.bindLong(53, entity.getLocationInterval3());
        stmt.bindLong(54, entity.getOnlineStatus());
        // Slot 55 is the last one and matches the 55th column declared in createTable; a new field
        // would continue at slot 56.
        stmt.bindLong(55, entity.getSupportStory());
    }

    /**
     * Same binding as the DatabaseStatement overload but for a raw Android SQLiteStatement; the
     * two bodies are line-for-line copies, so any change to one must be made to the other or the
     * two paths will store different rows.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatGroupDevicesInfo entity) {
        // Cleared for the same reason as in the other overload: unbound slots must not keep a
        // value from a previous entity.
        stmt.clearBindings();
 
        String imei = entity.getImei();
        if (imei != null) {
            stmt.bindString(1, imei);
        }
 
        String avator = entity.getAvator();
        if (avator != null) {
            stmt.bindString(2, avator);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        // Slot 4 is vendor, ordinal 3, matching the fourth column VENDOR.
        stmt.bindLong(4, entity.getVendor());
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(5, phone);
        }
 
        String groupid = entity.getGroupid();
        if (groupid != null) {
            stmt.bindString(6, groupid);
        }
 
        String identity = entity.getIdentity();
        if (identity != null) {
            stmt.bindString(7, identity);
        }
 
        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(8, sex);
        }
 
        String model = entity.getModel();
        if (model != null) {
            stmt.bindString(9, model);
        }
        // The int run again covers slots 10 to 22, identical to the other overload.
        stmt.bindLong(10, entity.getSupportVideoCall());
        stmt.bindLong(11, entity.getSupportStep());
        stmt.bindLong(12, entity.getSupportPhoto());
        stmt.bindLong(13, entity.getSupportFindDevice());
        stmt.bindLong(14, entity.getSupportFlow());
        stmt.bindLong(15, entity.getSupportReward());
        stmt.bindLong(16, entity.getSupportRecharge());
        stmt.bindLong(17, entity.getSupportTemperature());
        stmt.bindLong(18, entity.getSupportHeartRate());
        stmt.bindLong(19, entity.getSupportWiFi());
        stmt.bindLong(20, entity.getSupportTiming());
        stmt.bindLong(21, entity.getVideoTime());
        stmt.bindLong(22, entity.getWaitDuration());
 
        String videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindString(23, videoId);
        }
        stmt.bindLong(24, entity.getOpDialSwitch());
        stmt.bindLong(25, entity.getSupportWhiteList());
        stmt.bindLong(26, entity.getSupportFamily());
        stmt.bindLong(27, entity.getSupportHealthCode());
        stmt.bindLong(28, entity.getDeviceType());
        stmt.bindLong(29, entity.getSupportCallPhone());
        stmt.bindLong(30, entity.getSupportMonitor());
        stmt.bindLong(31, entity.getSupportAlarm());
        stmt.bindLong(32, entity.getSupportDisturb());
        stmt.bindLong(33, entity.getSupportSOS());
        stmt.bindLong(34, entity.getSupportSafeArea());
        stmt.bindLong(35, entity.getSupportChat());
        stmt.bindLong(36, entity.getSupportBTAvoidLosing());
        stmt.bindLong(37, entity.getSupportHsCode());
        stmt.bindLong(38, entity.getSupportSchedul());
        stmt.bindLong(39, entity.getSupportHHT());
        stmt.bindLong(40, entity.getSupportNavigator());
        stmt.bindLong(41, entity.getSupportDownDial());
        stmt.bindLong(42, entity.getSupportBlood());
        stmt.bindLong(43, entity.getSupportOxygen());
        stmt.bindLong(44, entity.getOpTimeSwitch());
        stmt.bindLong(45, entity.getOpGpsSwitch());
        stmt.bindLong(46, entity.getOpRejectStrangeCall());
        stmt.bindLong(47, entity.getOpLocationMode());
 
        String locationModel1 = entity.getLocationModel1();
        if (locationModel1 != null) {
            stmt.bindString(48, locationModel1);
        }
 
        String locationModel2 = entity.getLocationModel2();
        if (locationModel2 != null) {
            stmt.bindString(49, locationModel2);
        }
 
        String locationModel3 = entity.getLocationModel3();
        if (locationModel3 != null) {
            stmt.bindString(50, locationModel3);
        }
        stmt.bindLong(51, entity.getLocationInterval1());
        stmt.bindLong(52, entity.getLocationInterval2());
        stmt.bindLong(53, entity.getLocationInterval3());
        stmt.bindLong(54, entity.getOnlineStatus());
        // Final slot 55, supportStory, the same as the DatabaseStatement overload.
        stmt.bindLong(55, entity.getSupportStory());
    }

    /**
     * Reads only the primary key, at the first of this entity's columns; offset is where those
     * columns start in the cursor row, and a NULL there yields null rather than an empty string.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ChatGroupDevicesInfo readEntity(Cursor cursor, int offset) {
        // Arguments go to the entity constructor in ordinal order, each read at offset plus its
        // ordinal; with offset 3, for instance, imei comes from column 3 and supportStory from
        // column 57. The constructor's parameter order must match this list exactly, since
        // mismatched neighbours of the same type would compile and swap values silently.
        ChatGroupDevicesInfo entity = new ChatGroupDevicesInfo(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // imei
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // avator
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.getInt(offset + 3), // vendor
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // phone
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // groupid
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // identity
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // sex
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // model
            cursor.getInt(offset + 9), // supportVideoCall
            cursor.getInt(offset + 10), // supportStep
            cursor.getInt(offset + 11), // supportPhoto
            cursor.getInt(offset + 12), // supportFindDevice
            cursor.getInt(offset + 13), // supportFlow
            cursor.getInt(offset + 14), // supportReward
            cursor.getInt(offset + 15), // supportRecharge
            cursor.getInt(offset + 16), // supportTemperature
            cursor.getInt(offset + 17), // supportHeartRate
            cursor.getInt(offset + 18), // supportWiFi
            cursor.getInt(offset + 19), // supportTiming
            cursor.getInt(offset + 20), // videoTime
            cursor.getInt(offset + 21), // waitDuration
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // videoId
            cursor.getInt(offset + 23), // opDialSwitch
            cursor.getInt(offset + 24), // supportWhiteList
            cursor.getInt(offset + 25), // supportFamily
            cursor.getInt(offset + 26), // supportHealthCode
            cursor.getInt(offset + 27), // deviceType
            cursor.getInt(offset + 28), // supportCallPhone
            cursor.getInt(offset + 29), // supportMonitor
            cursor.getInt(offset + 30), // supportAlarm
            cursor.getInt(offset + 31), // supportDisturb
            cursor.getInt(offset + 32), // supportSOS
            cursor.getInt(offset + 33), // supportSafeArea
            cursor.getInt(offset + 34), // supportChat
            cursor.getInt(offset + 35), // supportBTAvoidLosing
            cursor.getInt(offset + 36), // supportHsCode
            cursor.getInt(offset + 37), // supportSchedul
            cursor.getInt(offset + 38), // supportHHT
            cursor.getInt(offset + 39), // supportNavigator
            cursor.getInt(offset + 40), // supportDownDial
            cursor.getInt(offset + 41), // supportBlood
            cursor.getInt(offset + 42), // supportOxygen
            cursor.getInt(offset + 43), // opTimeSwitch
            cursor.getInt(offset + 44), // opGpsSwitch
            cursor.getInt(offset + 45), // opRejectStrangeCall
            cursor.getInt(offset + 46), // opLocationMode
            cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47), // locationModel1
            cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48), // locationModel2
            cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49), // locationModel3
            cursor.getInt(offset + 50), // locationInterval1
            cursor.getInt(offset + 51), // locationInterval2
            cursor.getInt(offset + 52), // locationInterval3
            cursor.getInt(offset + 53), // onlineStatus
            cursor.getInt(offset + 54) // supportStory
        );
        // A fresh entity is returned for every call; nothing is cached here.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ChatGroupDevicesInfo entity, int offset) {
        // Overwrites every field of an existing entity in place from the cursor row, using the
        // same offset+ordinal mapping as the constructor-based readEntity, so an object already
        // held elsewhere can be reloaded without being replaced. All 55 setters run, so any field
        // missing from this list would keep its stale value.
        entity.setImei(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAvator(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setVendor(cursor.getInt(offset + 3));
        entity.setPhone(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGroupid(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIdentity(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSex(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setModel(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSupportVideoCall(cursor.getInt(offset + 9));
        entity.setSupportStep(cursor.getInt(offset + 10));
        entity.setSupportPhoto(cursor.getInt(offset + 11));
        entity.setSupportFindDevice(cursor.getInt(offset + 12));
        entity.setSupportFlow(cursor.getInt(offset + 13));
        entity.setSupportReward(cursor.getInt(offset + 14));
        entity.setSupportRecharge(cursor.getInt(offset + 15));
        entity.setSupportTemperature(cursor.getInt(offset + 16));
        entity.setSupportHeartRate(cursor.getInt(offset + 17));
        entity.setSupportWiFi(cursor.getInt(offset + 18));
        entity.setSupportTiming(cursor.getInt(offset + 19));
        entity.setVideoTime(cursor.getInt(offset + 20));
        entity.setWaitDuration(cursor.getInt(offset + 21));
        entity.setVideoId(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setOpDialSwitch(cursor.getInt(offset + 23));
        entity.setSupportWhiteList(cursor.getInt(offset + 24));
        entity.setSupportFamily(cursor.getInt(offset + 25));
        entity.setSupportHealthCode(cursor.getInt(offset + 26));
        entity.setDeviceType(cursor.getInt(offset + 27));
        entity.setSupportCallPhone(cursor.getInt(offset + 28));
        entity.setSupportMonitor(cursor.getInt(offset + 29));
        entity.setSupportAlarm(cursor.getInt(offset + 30));
        entity.setSupportDisturb(cursor.getInt(offset + 31));
        entity.setSupportSOS(cursor.getInt(offset + 32));
        entity.setSupportSafeArea(cursor.getInt(offset + 33));
        entity.setSupportChat(cursor.getInt(offset + 34));
        entity.setSupportBTAvoidLosing(cursor.getInt(offset + 35));
        entity.setSupportHsCode(cursor.getInt(offset + 36));
        entity.setSupportSchedul(cursor.getInt(offset + 37));
        entity.setSupportHHT(cursor.getInt(offset + 38));
        entity.setSupportNavigator(cursor.getInt(offset + 39));
        entity.setSupportDownDial(cursor.getInt(offset + 40));
        entity.setSupportBlood(cursor.getInt(offset + 41));
        entity.setSupportOxygen(cursor.getInt(offset + 42));
        entity.setOpTimeSwitch(cursor.getInt(offset + 43));
        entity.setOpGpsSwitch(cursor.getInt(offset + 44));
        entity.setOpRejectStrangeCall(cursor.getInt(offset + 45));
        entity.setOpLocationMode(cursor.getInt(offset + 46));
        entity.setLocationModel1(cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47));
        entity.setLocationModel2(cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48));
        entity.setLocationModel3(cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49));
        entity.setLocationInterval1(cursor.getInt(offset + 50));
        entity.setLocationInterval2(cursor.getInt(offset + 51));
        entity.setLocationInterval3(cursor.getInt(offset + 52));
        entity.setOnlineStatus(cursor.getInt(offset + 53));
        entity.setSupportStory(cursor.getInt(offset + 54));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(ChatGroupDevicesInfo entity, long rowId) {
        // Returns the caller-supplied IMEI and ignores rowId, because the key is text set on the
        // entity before insert rather than a number SQLite assigns, so the insert leaves the
        // entity's key unchanged.
        return entity.getImei();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(ChatGroupDevicesInfo entity) {
        // Null-safe: a null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getImei();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(ChatGroupDevicesInfo entity) {
        // Unlike getKey this dereferences entity directly, so entity must be non-null; it returns
        // false when the IMEI is unset, which is the case where inserting would fail the NOT NULL
        // key.
        return entity.getImei() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class run update operations on these entities, which rely
        // on the key to find the row.
        return true;
    }
    
}
