/*
 * Maps ChatGroupContactInfo objects to and from the CHAT_GROUP_CONTACT_INFO table through
 * greenDAO's AbstractDao. Properties, createTable, both bindValues overloads and both readEntity
 * methods share one column order, from openid at 0 through type at 5, so a change to one must be
 * made in all of them. The openid text is the primary key: the caller supplies it, and
 * updateKeyAfterInsert hands it back instead of the SQLite row id. DaoMaster creates, drops and
 * registers the table, and DaoSession builds the instance with its own config copy.
 */
package com.lk.baselibrary.dao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lk.baselibrary.dao.ChatGroupContactInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CHAT_GROUP_CONTACT_INFO".
*/
public class ChatGroupContactInfoDao extends AbstractDao<ChatGroupContactInfo, String> {

    public static final String TABLENAME = "CHAT_GROUP_CONTACT_INFO";

    /**
     * Properties of entity ChatGroupContactInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The fourth argument true marks openid as the primary key; the first argument is the
         * column's position in every cursor row.
         */
        public final static Property Openid = new Property(0, String.class, "openid", true, "OPENID");
        public final static Property Groupid = new Property(1, String.class, "groupid", false, "GROUPID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Phone = new Property(3, String.class, "phone", false, "PHONE");
        public final static Property Avator = new Property(4, String.class, "avator", false, "AVATOR");
        /**
         * A primitive int, so the column is NOT NULL and the bind and read code never checks it
         * for null.
         */
        public final static Property Type = new Property(5, int.class, "type", false, "TYPE");
    }


    public ChatGroupContactInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * This is the form DaoSession uses, passing its per-session config and itself.
     */
    public ChatGroupContactInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, a second call on an existing table makes execSQL fail;
        // OpenHelper.onCreate passes false because the database is new at that point.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CHAT_GROUP_CONTACT_INFO\" (" + //
                "\"OPENID\" TEXT PRIMARY KEY NOT NULL ," + // 0: openid
                "\"GROUPID\" TEXT," + // 1: groupid
                "\"NAME\" TEXT," + // 2: name
                "\"PHONE\" TEXT," + // 3: phone
                "\"AVATOR\" TEXT," + // 4: avator
                "\"TYPE\" INTEGER NOT NULL );"); // 5: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAT_GROUP_CONTACT_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatGroupContactInfo entity) {
        // Clearing first matters because the statement is reused: a null field skips its bind, and
        // the cleared slot then goes in as SQL NULL rather than as the previous entity's value.
        stmt.clearBindings();
 
        String openid = entity.getOpenid();
        if (openid != null) {
            // Bind slots are 1-based, one above the Properties ordinal: openid at ordinal 0 binds
            // to slot 1, and type at ordinal 5 binds to slot 6.
            stmt.bindString(1, openid);
        }
 
        String groupid = entity.getGroupid();
        if (groupid != null) {
            stmt.bindString(2, groupid);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(4, phone);
        }
 
        String avator = entity.getAvator();
        if (avator != null) {
            stmt.bindString(5, avator);
        }
        // type is bound without a null check, since an int always has a value.
        stmt.bindLong(6, entity.getType());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatGroupContactInfo entity) {
        stmt.clearBindings();
 
        String openid = entity.getOpenid();
        if (openid != null) {
            stmt.bindString(1, openid);
        }
 
        String groupid = entity.getGroupid();
        if (groupid != null) {
            stmt.bindString(2, groupid);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(4, phone);
        }
 
        String avator = entity.getAvator();
        if (avator != null) {
            stmt.bindString(5, avator);
        }
        stmt.bindLong(6, entity.getType());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, so with offset 3 the key is read
        // from column 3 and type from column 8.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public ChatGroupContactInfo readEntity(Cursor cursor, int offset) {
        // Constructor arguments must follow column order; each text column reads as null when its
        // cell is NULL.
        ChatGroupContactInfo entity = new ChatGroupContactInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // openid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // groupid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // phone
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // avator
            cursor.getInt(offset + 5) // type
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ChatGroupContactInfo entity, int offset) {
        // Refills an existing object in place instead of creating one, using the same column
        // positions as the method above.
        entity.setOpenid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setGroupid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPhone(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAvator(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setType(cursor.getInt(offset + 5));
     }
    
    @Override
    protected final String updateKeyAfterInsert(ChatGroupContactInfo entity, long rowId) {
        // The rowId is ignored because the key is the openid text, which the entity already holds.
        return entity.getOpenid();
    }
    
    @Override
    public String getKey(ChatGroupContactInfo entity) {
        // Returns null for a null entity, whereas hasKey below dereferences its argument and
        // throws NullPointerException on null.
        if(entity != null) {
            return entity.getOpenid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ChatGroupContactInfo entity) {
        return entity.getOpenid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao update and refresh existing ChatGroupContactInfo objects
        // in place.
        return true;
    }
    
}
