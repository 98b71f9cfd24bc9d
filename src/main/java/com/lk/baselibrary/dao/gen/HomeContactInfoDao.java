/*
 * Persists HomeContactInfo objects in HOME_CONTACT_INFO for greenDAO, keyed by a caller-supplied
 * text id, with three optional text fields: name, phone and number. createTable and dropTable
 * handle the schema, the bindValues overloads write an entity into a statement, and readKey and
 * the readEntity methods read it back from a cursor. Every column shares one index rule: ordinal n
 * in Properties is cursor column offset+n and statement parameter n+1, so id is parameter 1 and
 * number is parameter 4. Only ID is NOT NULL; a null in any other field is stored as SQL NULL and
 * read back as Java null.
 */
package com.lk.baselibrary.dao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lk.baselibrary.dao.HomeContactInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "HOME_CONTACT_INFO".
*/
public class HomeContactInfoDao extends AbstractDao<HomeContactInfo, String> {

    /**
     * Matches the quoted name in createTable and dropTable, which repeat it as a literal.
     */
    public static final String TABLENAME = "HOME_CONTACT_INFO";

    /**
     * Properties of entity HomeContactInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the key flag set: the only column the schema declares NOT NULL.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Phone = new Property(2, String.class, "phone", false, "PHONE");
        /**
         * Ordinal 3, so it is read at offset+3 and bound as parameter 4.
         */
        public final static Property Number = new Property(3, String.class, "number", false, "NUMBER");
    }


    public HomeContactInfoDao(DaoConfig config) {
        super(config);
    }
    
    public HomeContactInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only ID carries NOT NULL; NAME, PHONE and NUMBER accept NULL, matching the null checks
        // in bindValues.
        db.execSQL("CREATE TABLE " + constraint + "\"HOME_CONTACT_INFO\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"NAME\" TEXT ," + // 1: name
                "\"PHONE\" TEXT ," + // 2: phone
                "\"NUMBER\" TEXT );"); // 3: number
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS, so dropping a missing table does not raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HOME_CONTACT_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HomeContactInfo entity) {
        // Clearing first matters because each field below is bound only when non-null. A skipped
        // field must come out as NULL, not as the previous entity's value.
        stmt.clearBindings();
 
        String id = entity.getId();
        // A null id leaves parameter 1 as NULL, which the NOT NULL primary key refuses on insert.
        if (id != null) {
            stmt.bindString(1, id);
        }
        // Name is optional; when null, parameter 2 stays NULL after clearBindings.
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(3, phone);
        }
        String number = entity.getNumber();
        // Parameter 4 follows ordinal 3 plus one.
        if (number != null) {
            stmt.bindString(4, number);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HomeContactInfo entity) {
        // Mirrors the DatabaseStatement overload for a raw SQLiteStatement; the parameter numbers
        // must be the same in both.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(3, phone);
        }
        String number = entity.getNumber();
        if (number != null) {
            stmt.bindString(4, number);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads just the id column at offset+0, giving null when the column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public HomeContactInfo readEntity(Cursor cursor, int offset) {
        // Each text column is checked with isNull first, so SQL NULL becomes Java null; with
        // offset 1, id is column 1 and number is column 4.
        HomeContactInfo entity = new HomeContactInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // phone
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // number
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HomeContactInfo entity, int offset) {
        // Fills an existing object from the same four columns, in the same order, as the
        // constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPhone(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNumber(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final String updateKeyAfterInsert(HomeContactInfo entity, long rowId) {
        // The id comes from the caller and SQLite does not assign it, so the row id is not used.
        return entity.getId();
    }
    
    @Override
    public String getKey(HomeContactInfo entity) {
        if(entity != null) {
            // Returns the id for a non-null entity, and null for a null one.
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HomeContactInfo entity) {
        // Returns true once an id is set; the entity is dereferenced here without a null check, so
        // it must not be null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true permits in-place update and refresh through the base class.
        return true;
    }
    
}
