package database.callback;

import android.database.Cursor;
import android.util.Log;

import c2.DatabaseCallbackItem;
import c2.DatabaseWrapper;
import c2.InvalidationTracker;
import c2.OpenCallback;
import c2.ValidationResult;

import com.valdevel.data_common.database.CommonDatabase_Impl;

import app.ordering.ColumnInfo;
import app.ordering.TableInfo;

import h2.SupportSQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.builders.ListBuilder;
import kotlin.io.CloseableKt;

import oh.CollectionsKt;

public final class DatabaseCallback extends OpenCallback {
    public final CommonDatabase_Impl database;

    public DatabaseCallback(CommonDatabase_Impl database) {
        super(2);
        this.database = database;
    }

    @Override // c2.OpenCallback
    public final void createAllTables(SupportSQLiteDatabase database) {
        // Column types and NOT NULL clauses here must match validateMigration exactly, or
        // validation reports a mismatch.
        database.p("CREATE TABLE IF NOT EXISTS `FAVORITE_TABLE_NAME` (`id` INTEGER NOT NULL, `url` TEXT, `kabkotName` TEXT, `kabkotId` INTEGER NOT NULL, `serviceName` TEXT, `serviceId` INTEGER NOT NULL, `count` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        database.p("CREATE TABLE IF NOT EXISTS `DRAFT_TABLE_NAME` (`id` INTEGER NOT NULL, `kabKotaId` INTEGER NOT NULL, `type` INTEGER NOT NULL, `serviceName` TEXT, `serviceId` INTEGER NOT NULL, `identity` TEXT, `data` TEXT, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The fixed master row holds the schema identity hash, which is tied to the table
        // definitions above and changes with them.
        database.p("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        database.p("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f9e1863bc2692e2daa4be9e71b7e2541')");
    }

    @Override // c2.OpenCallback
    public final void dropAllTables(SupportSQLiteDatabase database) {
        // Only the two entity tables are dropped; the master table stays.
        database.p("DROP TABLE IF EXISTS `FAVORITE_TABLE_NAME`");
        database.p("DROP TABLE IF EXISTS `DRAFT_TABLE_NAME`");
        int i = CommonDatabase_Impl.classInit;
        List<DatabaseCallbackItem> list = this.database.callbacks;
        if (list != null) {
            for (DatabaseCallbackItem databaseCallbackItem : list) {
                databaseCallbackItem.getClass();
            }
        }
    }

    @Override // c2.OpenCallback
    public final void onPostMigrate() {
        int i = CommonDatabase_Impl.classInit;
        List<DatabaseCallbackItem> list = this.database.callbacks;
        if (list != null) {
            for (DatabaseCallbackItem databaseCallbackItem : list) {
                databaseCallbackItem.getClass();
            }
        }
    }

    @Override // c2.OpenCallback
    public final void onOpen(SupportSQLiteDatabase database) {
        DatabaseWrapper databaseWrapper = this.database;
        int i = CommonDatabase_Impl.classInit;
        databaseWrapper.database = database;
        InvalidationTracker invalidationTracker = this.database.invalidationTracker;
        synchronized (invalidationTracker.m) {
            if (invalidationTracker.h) {
                Log.e("ROOM", "Invalidation tracker is initialized twice :/.");
            } else {
                // recursive_triggers is on so that triggers fired by other triggers also run.
                // temp_store keeps temp tables in memory.
                database.p("PRAGMA temp_store = MEMORY;");
                database.p("PRAGMA recursive_triggers='ON';");
                // table_id is the primary key, so each tracked table has one row. invalidated
                // starts at 0.
                database.p("CREATE TEMP TABLE room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)");
                invalidationTracker.d(database);
                invalidationTracker.i = database.z("UPDATE room_table_modification_log SET invalidated = 0 WHERE invalidated = 1");
                invalidationTracker.h = true;
                Unit unit = Unit.INSTANCE;
            }
        }
        List<DatabaseCallbackItem> list = this.database.callbacks;
        if (list != null) {
            for (DatabaseCallbackItem databaseCallbackItem : list) {
                databaseCallbackItem.getClass();
            }
        }
    }

    @Override // c2.OpenCallback
    public final void onPreMigrate() {
    }

    @Override // c2.OpenCallback
    public final void dropFtsTriggers(SupportSQLiteDatabase supportSQLiteDatabase) {
        ListBuilder listT = new ListBuilder();
        // All trigger names are read and the cursor closed before any trigger is dropped, so the
        // set being read isn't changed mid-scan.
        Cursor cursor = supportSQLiteDatabase.l0("SELECT name FROM sqlite_master WHERE type = 'trigger'");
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
        for (String str : (List<String>) CollectionsKt.a(listT)) {
            // Only triggers with this prefix are dropped; all other triggers are kept.
            if (str.startsWith("room_fts_content_sync_")) {
                supportSQLiteDatabase.p("DROP TRIGGER IF EXISTS " + str);
            }
        }
    }

    @Override // c2.OpenCallback
    public final ValidationResult validateMigration(SupportSQLiteDatabase supportSQLiteDatabase) {
        HashMap hashMap = new HashMap(7);
        // The true/false flag mirrors NOT NULL in createAllTables, and 1 marks id as the primary
        // key while other columns use 0.
        hashMap.put("id", new ColumnInfo("id", "INTEGER", true, 1, null, 1));
        hashMap.put("url", new ColumnInfo("url", "TEXT", false, 0, null, 1));
        hashMap.put("kabkotName", new ColumnInfo("kabkotName", "TEXT", false, 0, null, 1));
        hashMap.put("kabkotId", new ColumnInfo("kabkotId", "INTEGER", true, 0, null, 1));
        hashMap.put("serviceName", new ColumnInfo("serviceName", "TEXT", false, 0, null, 1));
        hashMap.put("serviceId", new ColumnInfo("serviceId", "INTEGER", true, 0, null, 1));
        hashMap.put("count", new ColumnInfo("count", "INTEGER", true, 0, null, 1));
        TableInfo tableInfo = new TableInfo("FAVORITE_TABLE_NAME", hashMap, new HashSet(0), new HashSet(0));
        TableInfo tableInfoA = TableInfo.a(supportSQLiteDatabase, "FAVORITE_TABLE_NAME");
        if (!tableInfo.equals(tableInfoA)) {
            return new ValidationResult(false, "FAVORITE_TABLE_NAME(com.valdevel.data_common.database.model.FavoriteEntity).\n Expected:\n" + tableInfo + "\n Found:\n" + tableInfoA);
        }
        HashMap hashMap2 = new HashMap(8);
        hashMap2.put("id", new ColumnInfo("id", "INTEGER", true, 1, null, 1));
        hashMap2.put("kabKotaId", new ColumnInfo("kabKotaId", "INTEGER", true, 0, null, 1));
        hashMap2.put("type", new ColumnInfo("type", "INTEGER", true, 0, null, 1));
        hashMap2.put("serviceName", new ColumnInfo("serviceName", "TEXT", false, 0, null, 1));
        hashMap2.put("serviceId", new ColumnInfo("serviceId", "INTEGER", true, 0, null, 1));
        hashMap2.put("identity", new ColumnInfo("identity", "TEXT", false, 0, null, 1));
        hashMap2.put("data", new ColumnInfo("data", "TEXT", false, 0, null, 1));
        hashMap2.put("updatedAt", new ColumnInfo("updatedAt", "INTEGER", true, 0, null, 1));
        TableInfo tableInfo2 = new TableInfo("DRAFT_TABLE_NAME", hashMap2, new HashSet(0), new HashSet(0));
        TableInfo tableInfoA2 = TableInfo.a(supportSQLiteDatabase, "DRAFT_TABLE_NAME");
        if (tableInfo2.equals(tableInfoA2)) {
            return new ValidationResult(true, null);
        }
        return new ValidationResult(false, "DRAFT_TABLE_NAME(com.valdevel.data_common.database.model.DraftEntity).\n Expected:\n" + tableInfo2 + "\n Found:\n" + tableInfoA2);
    }
}
