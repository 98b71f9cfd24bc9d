/*
 * Maps JuHuoDeviceInfo objects to JU_HUO_DEVICE_INFO for greenDAO: one row per imei with fourteen
 * columns mixing text, a float and ints. createTable and dropTable own the schema, the two
 * bindValues overloads write an entity into a prepared statement, and readKey and the two
 * readEntity methods rebuild it from a cursor row. All of them share one positional rule: the
 * Properties ordinal n is cursor column offset+n and bind parameter n+1. Inserting a column
 * anywhere shifts every later index in the schema, both binders and both readers. Text fields may
 * be null; the float and int fields are primitives and always hold a value.
 */
package com.lk.baselibrary.dao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lk.baselibrary.dao.JuHuoDeviceInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "JU_HUO_DEVICE_INFO".
*/
public class JuHuoDeviceInfoDao extends AbstractDao<JuHuoDeviceInfo, String> {

    /**
     * The SQL strings below repeat this name as a literal, so they and this constant must agree.
     */
    public static final String TABLENAME = "JU_HUO_DEVICE_INFO";

    /**
     * Properties of entity JuHuoDeviceInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the only key property, so it is read at offset+0 and bound as parameter 1.
         */
        public final static Property Imei = new Property(0, String.class, "imei", true, "IMEI");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Phone = new Property(2, String.class, "phone", false, "PHONE");
        public final static Property Avator = new Property(3, String.class, "avator", false, "AVATOR");
        /**
         * A float property stored in a REAL column; it is bound as a double and read back with
         * getFloat.
         */
        public final static Property Voltage = new Property(4, float.class, "voltage", false, "VOLTAGE");
        public final static Property OpRejectStrangeCall = new Property(5, int.class, "opRejectStrangeCall", false, "OP_REJECT_STRANGE_CALL");
        public final static Property OpSettingVolume = new Property(6, int.class, "opSettingVolume", false, "OP_SETTING_VOLUME");
        public final static Property OpLocationMode = new Property(7, int.class, "opLocationMode", false, "OP_LOCATION_MODE");
        /**
         * Text ordinal 8, so it is read at offset+8 and bound as parameter 9.
         */
        public final static Property Location_model1 = new Property(8, String.class, "location_model1", false, "LOCATION_MODEL1");
        public final static Property Location_model2 = new Property(9, String.class, "location_model2", false, "LOCATION_MODEL2");
        public final static Property Location_model3 = new Property(10, String.class, "location_model3", false, "LOCATION_MODEL3");
        public final static Property Location_interval1 = new Property(11, int.class, "location_interval1", false, "LOCATION_INTERVAL1");
        public final static Property Location_interval2 = new Property(12, int.class, "location_interval2", false, "LOCATION_INTERVAL2");
        /**
         * The last ordinal, 13, so a row uses columns offset through offset+13 and the statement
         * has 14 parameters.
         */
        public final static Property Location_interval3 = new Property(13, int.class, "location_interval3", false, "LOCATION_INTERVAL3");
    }


    public JuHuoDeviceInfoDao(DaoConfig config) {
        super(config);
    }
    
    public JuHuoDeviceInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column list order must match the Properties ordinals, since the readers index
        // columns by position.
        db.execSQL("CREATE TABLE " + constraint + "\"JU_HUO_DEVICE_INFO\" (" + //
                "\"IMEI\" TEXT PRIMARY KEY NOT NULL ," + // 0: imei
                "\"NAME\" TEXT," + // 1: name
                "\"PHONE\" TEXT," + // 2: phone
                "\"AVATOR\" TEXT," + // 3: avator
                "\"VOLTAGE\" REAL NOT NULL ," + // 4: voltage
                "\"OP_REJECT_STRANGE_CALL\" INTEGER NOT NULL ," + // 5: opRejectStrangeCall
                "\"OP_SETTING_VOLUME\" INTEGER NOT NULL ," + // 6: opSettingVolume
                "\"OP_LOCATION_MODE\" INTEGER NOT NULL ," + // 7: opLocationMode
                "\"LOCATION_MODEL1\" TEXT," + // 8: location_model1
                "\"LOCATION_MODEL2\" TEXT," + // 9: location_model2
                "\"LOCATION_MODEL3\" TEXT," + // 10: location_model3
                "\"LOCATION_INTERVAL1\" INTEGER NOT NULL ," + // 11: location_interval1
                "\"LOCATION_INTERVAL2\" INTEGER NOT NULL ," + // 12: location_interval2
                "\"LOCATION_INTERVAL3\" INTEGER NOT NULL );"); // 13: location_interval3
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true the statement becomes DROP TABLE IF EXISTS, which does nothing when
        // the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"JU_HUO_DEVICE_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, JuHuoDeviceInfo entity) {
        // Text fields are bound only when non-null. Clearing first makes a skipped field SQL NULL
        // instead of whatever the previous entity left on the reused statement.
        stmt.clearBindings();
 
        String imei = entity.getImei();
        if (imei != null) {
            // A null imei leaves parameter 1 NULL, which the NOT NULL primary key rejects.
            stmt.bindString(1, imei);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(3, phone);
        }
 
        // avator is ordinal 3, hence parameter 4.
        String avator = entity.getAvator();
        if (avator != null) {
            stmt.bindString(4, avator);
        }
        // The float is widened to double for binding, e.g. 3.7f binds as 3.700000047683716 and
        // getFloat narrows it back to 3.7f.
        stmt.bindDouble(5, entity.getVoltage());
        // int fields are widened to long for bindLong and narrowed again by getInt on read, so
        // values within int range round-trip unchanged.
        stmt.bindLong(6, entity.getOpRejectStrangeCall());
        stmt.bindLong(7, entity.getOpSettingVolume());
        stmt.bindLong(8, entity.getOpLocationMode());
 
        // Ordinal 8 to parameter 9; the location_model fields are optional text, like name and
        // phone.
        String location_model1 = entity.getLocation_model1();
        if (location_model1 != null) {
            stmt.bindString(9, location_model1);
        }
 
        String location_model2 = entity.getLocation_model2();
        if (location_model2 != null) {
            stmt.bindString(10, location_model2);
        }
 
        String location_model3 = entity.getLocation_model3();
        if (location_model3 != null) {
            stmt.bindString(11, location_model3);
        }
        // Parameters 12 to 14 carry ordinals 11 to 13, the three primitive interval ints, which
        // are always bound.
        stmt.bindLong(12, entity.getLocation_interval1());
        stmt.bindLong(13, entity.getLocation_interval2());
        stmt.bindLong(14, entity.getLocation_interval3());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, JuHuoDeviceInfo entity) {
        // Repeats the DatabaseStatement binding for Android's SQLiteStatement; any change to one
        // overload must be copied to the other.
        stmt.clearBindings();
 
        String imei = entity.getImei();
        if (imei != null) {
            stmt.bindString(1, imei);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(3, phone);
        }
 
        String avator = entity.getAvator();
        if (avator != null) {
            stmt.bindString(4, avator);
        }
        // Same float-to-double widening as the other overload, at parameter 5.
        stmt.bindDouble(5, entity.getVoltage());
        stmt.bindLong(6, entity.getOpRejectStrangeCall());
        stmt.bindLong(7, entity.getOpSettingVolume());
        stmt.bindLong(8, entity.getOpLocationMode());
 
        String location_model1 = entity.getLocation_model1();
        if (location_model1 != null) {
            stmt.bindString(9, location_model1);
        }
 
        String location_model2 = entity.getLocation_model2();
        if (location_model2 != null) {
            stmt.bindString(10, location_model2);
        }
 
        String location_model3 = entity.getLocation_model3();
        if (location_model3 != null) {
            stmt.bindString(11, location_model3);
        }
        stmt.bindLong(12, entity.getLocation_interval1());
        stmt.bindLong(13, entity.getLocation_interval2());
        stmt.bindLong(14, entity.getLocation_interval3());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Only the key column is read; a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public JuHuoDeviceInfo readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order, which equals the ordinal order. With
        // offset 0, voltage comes from column 4 and location_interval3 from column 13.
        JuHuoDeviceInfo entity = new JuHuoDeviceInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // imei
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // phone
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // avator
            cursor.getFloat(offset + 4), // voltage
            cursor.getInt(offset + 5), // opRejectStrangeCall
            cursor.getInt(offset + 6), // opSettingVolume
            cursor.getInt(offset + 7), // opLocationMode
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // location_model1
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // location_model2
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // location_model3
            cursor.getInt(offset + 11), // location_interval1
            cursor.getInt(offset + 12), // location_interval2
            cursor.getInt(offset + 13) // location_interval3
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, JuHuoDeviceInfo entity, int offset) {
        // Rewrites all fourteen fields of an existing object from the same column positions the
        // constructor path uses.
        entity.setImei(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPhone(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAvator(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // Same float read as the constructor path, at offset+4.
        entity.setVoltage(cursor.getFloat(offset + 4));
        entity.setOpRejectStrangeCall(cursor.getInt(offset + 5));
        entity.setOpSettingVolume(cursor.getInt(offset + 6));
        entity.setOpLocationMode(cursor.getInt(offset + 7));
        // Text columns 8 to 10 keep the isNull check, so SQL NULL arrives as Java null.
        entity.setLocation_model1(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLocation_model2(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLocation_model3(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setLocation_interval1(cursor.getInt(offset + 11));
        entity.setLocation_interval2(cursor.getInt(offset + 12));
        entity.setLocation_interval3(cursor.getInt(offset + 13));
     }
    
    @Override
    protected final String updateKeyAfterInsert(JuHuoDeviceInfo entity, long rowId) {
        // imei is a TEXT key set by the caller, not a rowid alias, so rowId plays no part in the
        // returned key.
        return entity.getImei();
    }
    
    @Override
    public String getKey(JuHuoDeviceInfo entity) {
        if(entity != null) {
            // Returns the imei for a non-null entity, and null when the entity itself is null.
            return entity.getImei();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(JuHuoDeviceInfo entity) {
        // Checks only that imei is non-null; entity is dereferenced directly, so a null argument
        // must not be passed.
        return entity.getImei() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows the base class to update and refresh existing JuHuoDeviceInfo
        // objects.
        return true;
    }
    
}
