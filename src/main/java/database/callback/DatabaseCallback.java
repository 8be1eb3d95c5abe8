/*
 * Implements the Room open-helper delegate for a database at schema version 2 with two tables,
 * FAVORITE_TABLE_NAME and DRAFT_TABLE_NAME. The create statements and the expected shapes in
 * onValidateSchema describe the same columns, so a change to one must be copied to the other. The
 * lifecycle hooks reach the owning CommonDatabase_Impl through its callbacks list and its onOpened
 * method. Before a migration, onPreMigrate removes triggers whose names start with
 * room_fts_content_sync_.
 */
package database.callback;

import android.database.Cursor;
import android.util.Log;

import androidx.room.RoomDatabase.Callback;
import androidx.room.RoomOpenHelper.Delegate;
import androidx.room.RoomOpenHelper.ValidationResult;
import androidx.room.util.TableInfo;
import androidx.room.util.TableInfo.Column;

import com.valdevel.data_common.database.CommonDatabase_Impl;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import kotlin.Unit;
import kotlin.io.CloseableKt;

public final class DatabaseCallback extends Delegate {
    /**
     * Owning generated database; the hooks read its callbacks list and hand it the opened database
     * in onOpen.
     */
    public final CommonDatabase_Impl database;

    public DatabaseCallback(CommonDatabase_Impl database) {
        // Passes schema version 2 to the Room delegate, which compares it with the stored version
        // to decide between create, migrate and plain open.
        super(2);
        this.database = database;
    }

    @Override
    public final void createAllTables(SupportSQLiteDatabase database) {
        // Columns, NOT NULL flags and the single primary key here must match the FAVORITE
        // expectations in onValidateSchema, or validation fails on the next check.
        database.execSQL("CREATE TABLE IF NOT EXISTS `FAVORITE_TABLE_NAME` (`id` INTEGER NOT NULL, `url` TEXT, `kabkotName` TEXT, `kabkotId` INTEGER NOT NULL, `serviceName` TEXT, `serviceId` INTEGER NOT NULL, `count` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        database.execSQL("CREATE TABLE IF NOT EXISTS `DRAFT_TABLE_NAME` (`id` INTEGER NOT NULL, `kabKotaId` INTEGER NOT NULL, `type` INTEGER NOT NULL, `serviceName` TEXT, `serviceId` INTEGER NOT NULL, `identity` TEXT, `data` TEXT, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The room_master_table row stores the schema hash that Room reads on later opens to spot
        // a schema that changed without a version bump.
        database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f9e1863bc2692e2daa4be9e71b7e2541')");
    }

    @Override
    public final void dropAllTables(SupportSQLiteDatabase database) {
        // Only the two entity tables are dropped; room_master_table stays, and createAllTables
        // rewrites its row.
        database.execSQL("DROP TABLE IF EXISTS `FAVORITE_TABLE_NAME`");
        database.execSQL("DROP TABLE IF EXISTS `DRAFT_TABLE_NAME`");
        int i = CommonDatabase_Impl.classInit;
        List<Callback> list = this.database.callbacks;
        if (list != null) {
            for (Callback databaseCallbackItem : list) {
                databaseCallbackItem.getClass();
            }
        }
    }

    @Override
    public final void onCreate(SupportSQLiteDatabase database) {
        // Forwards creation to every registered RoomDatabase.Callback in list order; a null list
        // means none were registered and nothing runs.
        List<Callback> list = this.database.callbacks;
        if (list != null) {
            for (Callback callback : list) {
                callback.onCreate(database);
            }
        }
    }

    @Override
    public final void onPostMigrate(SupportSQLiteDatabase database) {
        int i = CommonDatabase_Impl.classInit;
        List<Callback> list = this.database.callbacks;
        if (list != null) {
            for (Callback databaseCallbackItem : list) {
                databaseCallbackItem.getClass();
            }
        }
    }

    @Override
    public final void onOpen(SupportSQLiteDatabase database) {
        int i = CommonDatabase_Impl.classInit;
        // Keeps the opened database and starts the invalidation tracker (its temp table and
        // triggers), as RoomDatabase.internalInitInvalidationTracker does.
        this.database.onOpened(database);
        List<Callback> list = this.database.callbacks;
        if (list != null) {
            for (Callback databaseCallbackItem : list) {
                databaseCallbackItem.getClass();
            }
        }
    }

    @Override
    public final void onPreMigrate(SupportSQLiteDatabase database) {
        // Stale FTS content-sync triggers are dropped before migration steps change tables.
        // Neither table here is FTS, so only triggers with that prefix from elsewhere in the file
        // would match.
        dropFtsTriggers(database);
    }

    public final void dropFtsTriggers(SupportSQLiteDatabase supportSQLiteDatabase) {
        // Trigger names are all gathered and the cursor closed before any DROP runs, so the schema
        // is not changed while the query is still being read.
        ArrayList<String> listT = new ArrayList<>();
        Cursor cursor = supportSQLiteDatabase.query("SELECT name FROM sqlite_master WHERE type = 'trigger'");
        try {
            while (cursor.moveToNext()) {
                listT.add(cursor.getString(0));
            }
            Unit unit = Unit.INSTANCE;
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                CloseableKt.closeFinally(cursor, e);
            }
        }
        CloseableKt.closeFinally(cursor, null);
        for (String str : listT) {
            // Only names with Room's FTS sync prefix are dropped; every other trigger is kept.
            if (str.startsWith("room_fts_content_sync_")) {
                supportSQLiteDatabase.execSQL("DROP TRIGGER IF EXISTS " + str);
            }
        }
    }

    @Override
    public final ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
        // Column arguments are name, SQL type, notNull, primary-key position and default; id alone
        // has position 1, so it is the whole primary key, and every other column has 0.
        HashMap hashMap = new HashMap(7);
        hashMap.put("id", new Column("id", "INTEGER", true, 1, null, 1));
        hashMap.put("url", new Column("url", "TEXT", false, 0, null, 1));
        hashMap.put("kabkotName", new Column("kabkotName", "TEXT", false, 0, null, 1));
        hashMap.put("kabkotId", new Column("kabkotId", "INTEGER", true, 0, null, 1));
        hashMap.put("serviceName", new Column("serviceName", "TEXT", false, 0, null, 1));
        hashMap.put("serviceId", new Column("serviceId", "INTEGER", true, 0, null, 1));
        hashMap.put("count", new Column("count", "INTEGER", true, 0, null, 1));
        // Empty sets mean no foreign keys or indices are expected; TableInfo.read loads the live
        // table's shape and equals compares the two.
        TableInfo tableInfo = new TableInfo("FAVORITE_TABLE_NAME", hashMap, new HashSet(0), new HashSet(0));
        TableInfo tableInfoA = TableInfo.read(supportSQLiteDatabase, "FAVORITE_TABLE_NAME");
        // Returns at the first mismatch, so DRAFT_TABLE_NAME is checked only after
        // FAVORITE_TABLE_NAME passes; the message shows the expected and found shapes side by
        // side.
        if (!tableInfo.equals(tableInfoA)) {
            return new ValidationResult(false, "FAVORITE_TABLE_NAME(com.valdevel.data_common.database.model.FavoriteEntity).\n Expected:\n" + tableInfo + "\n Found:\n" + tableInfoA);
        }
        HashMap hashMap2 = new HashMap(8);
        hashMap2.put("id", new Column("id", "INTEGER", true, 1, null, 1));
        hashMap2.put("kabKotaId", new Column("kabKotaId", "INTEGER", true, 0, null, 1));
        hashMap2.put("type", new Column("type", "INTEGER", true, 0, null, 1));
        hashMap2.put("serviceName", new Column("serviceName", "TEXT", false, 0, null, 1));
        hashMap2.put("serviceId", new Column("serviceId", "INTEGER", true, 0, null, 1));
        hashMap2.put("identity", new Column("identity", "TEXT", false, 0, null, 1));
        hashMap2.put("data", new Column("data", "TEXT", false, 0, null, 1));
        hashMap2.put("updatedAt", new Column("updatedAt", "INTEGER", true, 0, null, 1));
        TableInfo tableInfo2 = new TableInfo("DRAFT_TABLE_NAME", hashMap2, new HashSet(0), new HashSet(0));
        TableInfo tableInfoA2 = TableInfo.read(supportSQLiteDatabase, "DRAFT_TABLE_NAME");
        // Valid only when both tables match; a DRAFT mismatch returns false with the same kind of
        // message.
        if (tableInfo2.equals(tableInfoA2)) {
            return new ValidationResult(true, null);
        }
        return new ValidationResult(false, "DRAFT_TABLE_NAME(com.valdevel.data_common.database.model.DraftEntity).\n Expected:\n" + tableInfo2 + "\n Found:\n" + tableInfoA2);
    }
}
