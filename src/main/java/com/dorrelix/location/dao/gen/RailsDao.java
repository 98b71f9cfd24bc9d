/*
 * Maps Rails objects to the RAILS table for greenDAO. Columns follow one fixed order: id, name,
 * lat, lon, radius, device_id. That order ties together the Properties indexes, the CREATE TABLE
 * statement, the 1-based bind positions and the 0-based cursor offsets. The key is the text id
 * taken from the entity itself, not the SQLite row id. Null strings are left unbound, while the
 * primitive columns are always written.
 */
package com.dorrelix.location.dao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dorrelix.location.bean.Rails;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "RAILS".
*/
public class RailsDao extends AbstractDao<Rails, String> {

    public static final String TABLENAME = "RAILS";

    /**
     * Properties of entity Rails.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position that readEntity uses with its offset; true
         * marks the primary key.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Lat = new Property(2, double.class, "lat", false, "LAT");
        public final static Property Lon = new Property(3, double.class, "lon", false, "LON");
        public final static Property Radius = new Property(4, int.class, "radius", false, "RADIUS");
        public final static Property Device_id = new Property(5, String.class, "device_id", false, "DEVICE_ID");
    }


    public RailsDao(DaoConfig config) {
        super(config);
    }
    
    public RailsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "RAILS", which
        // does nothing when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"RAILS\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"LAT\" REAL NOT NULL ," + // 2: lat
                "\"LON\" REAL NOT NULL ," + // 3: lon
                "\"RADIUS\" INTEGER NOT NULL ," + // 4: radius
                "\"DEVICE_ID\" TEXT);"); // 5: device_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RAILS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Rails entity) {
        // Clearing first matters because greenDAO reuses statements: a null name would otherwise
        // keep the previous entity's bound value instead of becoming NULL.
        stmt.clearBindings();
 
        String id = entity.getId();
        // A null id is left unbound and goes in as SQL NULL, which the NOT NULL primary key
        // rejects.
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        // Bind positions are 1-based, so lat at position 3 is column index 2 in Properties.
        stmt.bindDouble(3, entity.getLat());
        stmt.bindDouble(4, entity.getLon());
        // radius is an int, widened to long for bindLong.
        stmt.bindLong(5, entity.getRadius());
 
        String device_id = entity.getDevice_id();
        if (device_id != null) {
            stmt.bindString(6, device_id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Rails entity) {
        // Same binding as the DatabaseStatement overload, for the platform statement type; the two
        // must change together.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindDouble(3, entity.getLat());
        stmt.bindDouble(4, entity.getLon());
        stmt.bindLong(5, entity.getRadius());
 
        String device_id = entity.getDevice_id();
        if (device_id != null) {
            stmt.bindString(6, device_id);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset lets the entity start partway into a row; with offset 0 the id is read from
        // column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public Rails readEntity(Cursor cursor, int offset) {
        // Only the text columns are null-checked; lat, lon and radius are NOT NULL, so getDouble
        // and getInt read them directly.
        Rails entity = new Rails( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.getDouble(offset + 2), // lat
            cursor.getDouble(offset + 3), // lon
            cursor.getInt(offset + 4), // radius
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // device_id
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Rails entity, int offset) {
        // Refreshes an existing object in place from the row, using the same column mapping as the
        // constructor path above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLat(cursor.getDouble(offset + 2));
        entity.setLon(cursor.getDouble(offset + 3));
        entity.setRadius(cursor.getInt(offset + 4));
        entity.setDevice_id(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    protected final String updateKeyAfterInsert(Rails entity, long rowId) {
        // The key is the entity's own id; the SQLite rowId is ignored because the primary key is
        // text.
        return entity.getId();
    }
    
    @Override
    public String getKey(Rails entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Rails entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows update calls, which match rows by the id key.
        return true;
    }
    
}
