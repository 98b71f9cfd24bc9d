/*
 * Maps WhiteContactInfo objects to the WHITE_CONTACT_INFO table for greenDAO, keyed by the id
 * string. The nine Property ordinals, the createTable column order, the bind indices in both
 * bindValues methods and the cursor offsets in readKey and both readEntity methods describe one
 * layout. The field at ordinal n is column n, statement parameter n + 1 and cursor column offset +
 * n. AbstractDao calls these methods when inserting, updating and loading, so changing one without
 * the others shifts values between fields.
 */
package com.lk.baselibrary.dao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lk.baselibrary.dao.WhiteContactInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "WHITE_CONTACT_INFO".
*/
public class WhiteContactInfoDao extends AbstractDao<WhiteContactInfo, String> {

    /**
     * Unquoted table name; createTable and dropTable repeat it in quoted form, so all three must
     * change together.
     */
    public static final String TABLENAME = "WHITE_CONTACT_INFO";

    /**
     * Properties of entity WhiteContactInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only Property flagged as primary key, so lookups, updates and deletes by key go
         * through id.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Imei = new Property(1, String.class, "imei", false, "IMEI");
        public final static Property Openid = new Property(2, String.class, "openid", false, "OPENID");
        public final static Property Identity = new Property(3, String.class, "identity", false, "IDENTITY");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property Phone = new Property(5, String.class, "phone", false, "PHONE");
        public final static Property Relationship_image_id = new Property(6, String.class, "relationship_image_id", false, "RELATIONSHIP_IMAGE_ID");
        public final static Property Avator = new Property(7, String.class, "avator", false, "AVATOR");
        /**
         * The only primitive field, and so the only column besides ID declared NOT NULL.
         */
        public final static Property Type = new Property(8, int.class, "type", false, "TYPE");
    }


    public WhiteContactInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session form passes the DaoSession to AbstractDao; the config-only form builds the DAO
     * without one.
     */
    public WhiteContactInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement becomes CREATE TABLE IF NOT EXISTS, so it can run on a
        // database that already has the table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns appear in Property ordinal order, as the trailing comments show. ID is TEXT
        // PRIMARY KEY NOT NULL, TYPE is NOT NULL INTEGER and the other seven TEXT columns accept
        // NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"WHITE_CONTACT_INFO\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"IMEI\" TEXT ," + // 1: imei
                "\"OPENID\" TEXT ," + // 2: openid
                "\"IDENTITY\" TEXT ," + // 3: identity
                "\"NAME\" TEXT ," + // 4: name
                "\"PHONE\" TEXT ," + // 5: phone
                "\"RELATIONSHIP_IMAGE_ID\" TEXT ," + // 6: relationship_image_id
                "\"AVATOR\" TEXT ," + // 7: avator
                "\"TYPE\" INTEGER NOT NULL );"); // 8: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists makes dropping an absent table a no-op instead of an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WHITE_CONTACT_INFO\"";
        db.execSQL(sql);
    }

    /**
     * Writes one entity into a prepared statement at index ordinal + 1; for example, avator
     * (ordinal 7) is bound at 8 and type (ordinal 8) at 9. A null String stays unbound and is
     * stored as NULL, so a null id fails the NOT NULL key constraint.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, WhiteContactInfo entity) {
        // The statement is reused, so clearing stops a null field from silently keeping the
        // previous entity's bound value.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        String imei = entity.getImei();
        if (imei != null) {
            stmt.bindString(2, imei);
        }
        String openid = entity.getOpenid();
        if (openid != null) {
            stmt.bindString(3, openid);
        }
        String identity = entity.getIdentity();
        if (identity != null) {
            stmt.bindString(4, identity);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(6, phone);
        }
        String relationship_image_id = entity.getRelationship_image_id();
        if (relationship_image_id != null) {
            stmt.bindString(7, relationship_image_id);
        }
        String avator = entity.getAvator();
        if (avator != null) {
            stmt.bindString(8, avator);
        }
        // type is an int, so it is always bound, widened to long.
        stmt.bindLong(9, entity.getType());
    }

    /**
     * Same mapping for a raw Android SQLiteStatement; keep it identical to the DatabaseStatement
     * version.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, WhiteContactInfo entity) {
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        String imei = entity.getImei();
        if (imei != null) {
            stmt.bindString(2, imei);
        }
        String openid = entity.getOpenid();
        if (openid != null) {
            stmt.bindString(3, openid);
        }
        String identity = entity.getIdentity();
        if (identity != null) {
            stmt.bindString(4, identity);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(6, phone);
        }
        String relationship_image_id = entity.getRelationship_image_id();
        if (relationship_image_id != null) {
            stmt.bindString(7, relationship_image_id);
        }
        String avator = entity.getAvator();
        if (avator != null) {
            stmt.bindString(8, avator);
        }
        stmt.bindLong(9, entity.getType());
    }

    /**
     * Reads only the id column at offset, the position of this entity's first column in the
     * cursor, and returns null for a NULL cell.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /**
     * Creates a WhiteContactInfo from nine consecutive columns starting at offset, in constructor
     * argument order. NULL text columns become null and type is read as an int.
     */
    @Override
    public WhiteContactInfo readEntity(Cursor cursor, int offset) {
        WhiteContactInfo entity = new WhiteContactInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // imei
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // openid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // identity
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // phone
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // relationship_image_id
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // avator
            cursor.getInt(offset + 8) // type
        );
        return entity;
    }
     
    /**
     * Refills an existing entity from the same nine columns through its setters instead of
     * creating a new object.
     */
    @Override
    public void readEntity(Cursor cursor, WhiteContactInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setImei(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOpenid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIdentity(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPhone(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRelationship_image_id(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAvator(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setType(cursor.getInt(offset + 8));
     }
    
    /**
     * The key is the caller-set id string, not the SQLite row id, so rowId plays no part and the
     * entity's id is returned as is.
     */
    @Override
    protected final String updateKeyAfterInsert(WhiteContactInfo entity, long rowId) {
        return entity.getId();
    }
    
    /**
     * Gives null for a null entity and for an entity without an id.
     */
    @Override
    public String getKey(WhiteContactInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Treats any non-null id as a present key.
     */
    @Override
    public boolean hasKey(WhiteContactInfo entity) {
        return entity.getId() != null;
    }

    /**
     * Declares WhiteContactInfo entities changeable in place for greenDAO, matching the
     * setter-based readEntity.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
