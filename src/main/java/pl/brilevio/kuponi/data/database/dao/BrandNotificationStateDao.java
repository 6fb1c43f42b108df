/*
 * Maps BrandNotificationState rows to objects for greenDAO: one nullable key column and a boolean
 * stored as 0 or 1. Property ordinals, statement bind indices (ordinal plus one) and cursor
 * offsets all follow the same order. A new column must be added at the same position in each.
 */
package pl.brilevio.kuponi.data.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import pl.brilevio.kuponi.data.database.BrandNotificationState;

/**
 * DAO for table "BRAND_NOTIFICATION_STATE", keyed by brand id.
 */
public class BrandNotificationStateDao extends AbstractDao<BrandNotificationState, Long> {

    public static final String TABLENAME = "BRAND_NOTIFICATION_STATE";

    /**
     * Properties of entity BrandNotificationState, read by DaoConfig.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the primary-key flag make BRAND_ID the key column that readKey reads at
         * the row offset.
         */
        public final static Property BrandId = new Property(0, Long.class, "brandId", true, "BRAND_ID");
        public final static Property ReceiveNotifications = new Property(1, boolean.class, "receiveNotifications", false, "RECEIVE_NOTIFICATIONS");
    }

    public BrandNotificationStateDao(DaoConfig config) {
        super(config);
    }

    public BrandNotificationStateDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // BRAND_ID as INTEGER PRIMARY KEY is SQLite's rowid alias, so an insert without a key gets
        // a new id from SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"BRAND_NOTIFICATION_STATE\" (" +
                "\"BRAND_ID\" INTEGER PRIMARY KEY ," +
                "\"RECEIVE_NOTIFICATIONS\" INTEGER NOT NULL );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BRAND_NOTIFICATION_STATE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BrandNotificationState entity) {
        // Clearing first matters: otherwise a reused statement would keep the previous entity's
        // key when this one has none.
        stmt.clearBindings();
        Long brandId = entity.getBrandId();
        if (brandId != null) {
            stmt.bindLong(1, brandId);
        }
        // true is bound as 1 and false as 0; the readers turn any non-zero value back into true.
        stmt.bindLong(2, entity.getReceiveNotifications() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BrandNotificationState entity) {
        stmt.clearBindings();
        Long brandId = entity.getBrandId();
        if (brandId != null) {
            stmt.bindLong(1, brandId);
        }
        stmt.bindLong(2, entity.getReceiveNotifications() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key column can hold NULL, so it is checked before getLong.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public BrandNotificationState readEntity(Cursor cursor, int offset) {
        return new BrandNotificationState(
                cursor.isNull(offset) ? null : cursor.getLong(offset),
                cursor.getShort(offset + 1) != 0);
    }

    @Override
    public void readEntity(Cursor cursor, BrandNotificationState entity, int offset) {
        entity.setBrandId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setReceiveNotifications(cursor.getShort(offset + 1) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(BrandNotificationState entity, long rowId) {
        // Writes the id SQLite returned into the entity. Inserting an entity with a null brandId
        // that gets row id 7 leaves its brandId at 7.
        entity.setBrandId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BrandNotificationState entity) {
        return entity != null ? entity.getBrandId() : null;
    }

    @Override
    public boolean hasKey(BrandNotificationState entity) {
        return entity.getBrandId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets greenDAO run update statements on these entities by key.
        return true;
    }
}
