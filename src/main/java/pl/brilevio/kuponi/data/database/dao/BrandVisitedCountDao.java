/*
 * Maps BrandVisitedCount rows to objects for greenDAO: a nullable key column and a non-null count.
 * The order of Properties (ordinal 0, then 1) is also the order of the CREATE TABLE columns, of
 * bind indices 1 and 2, and of cursor offsets offset and offset + 1. All of these must change
 * together.
 */
package pl.brilevio.kuponi.data.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import pl.brilevio.kuponi.data.database.BrandVisitedCount;

/**
 * DAO for table "BRAND_VISITED_COUNT", keyed by brand id.
 */
public class BrandVisitedCountDao extends AbstractDao<BrandVisitedCount, Long> {

    public static final String TABLENAME = "BRAND_VISITED_COUNT";

    /**
     * Properties of entity BrandVisitedCount, read by DaoConfig.
     */
    public static class Properties {
        public final static Property BrandId = new Property(0, Long.class, "brandId", true, "BRAND_ID");
        /**
         * The count is a primitive long, so it can't be null and the NOT NULL column always gets a
         * value, 0 for a new entity.
         */
        public final static Property VisitedCount = new Property(1, long.class, "visitedCount", false, "VISITED_COUNT");
    }

    public BrandVisitedCountDao(DaoConfig config) {
        super(config);
    }

    public BrandVisitedCountDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // INTEGER PRIMARY KEY makes BRAND_ID SQLite's rowid alias, so SQLite numbers a row
        // inserted without a key.
        db.execSQL("CREATE TABLE " + constraint + "\"BRAND_VISITED_COUNT\" (" +
                "\"BRAND_ID\" INTEGER PRIMARY KEY ," +
                "\"VISITED_COUNT\" INTEGER NOT NULL );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BRAND_VISITED_COUNT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BrandVisitedCount entity) {
        stmt.clearBindings();
        Long brandId = entity.getBrandId();
        // A null key stays unbound, which is SQL NULL, and that lets SQLite assign the rowid.
        // clearBindings above keeps an earlier key from a reused statement.
        if (brandId != null) {
            stmt.bindLong(1, brandId);
        }
        stmt.bindLong(2, entity.getVisitedCount());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BrandVisitedCount entity) {
        stmt.clearBindings();
        Long brandId = entity.getBrandId();
        if (brandId != null) {
            stmt.bindLong(1, brandId);
        }
        stmt.bindLong(2, entity.getVisitedCount());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public BrandVisitedCount readEntity(Cursor cursor, int offset) {
        // The key column may be NULL in the cursor, so it is checked before getLong; the count
        // column is read as it is.
        return new BrandVisitedCount(
                cursor.isNull(offset) ? null : cursor.getLong(offset),
                cursor.getLong(offset + 1));
    }

    @Override
    public void readEntity(Cursor cursor, BrandVisitedCount entity, int offset) {
        entity.setBrandId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setVisitedCount(cursor.getLong(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(BrandVisitedCount entity, long rowId) {
        // Copies the new row id into the entity, so a key-less insert that lands at row 12 gives
        // the entity brandId 12.
        entity.setBrandId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BrandVisitedCount entity) {
        return entity != null ? entity.getBrandId() : null;
    }

    @Override
    public boolean hasKey(BrandVisitedCount entity) {
        return entity.getBrandId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
