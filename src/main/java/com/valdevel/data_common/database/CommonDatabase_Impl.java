package com.valdevel.data_common.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import app.draft.DraftDao;
import app.draft.FavoriteDao;
import database.callback.DatabaseCallback;

/**
 * Room's implementation of [CommonDatabase] (what its annotation processor writes): the open
 * helper runs database/callback/DatabaseCallback under the schema's identity hash, and the DAOs
 * are made once.
 */
public final class CommonDatabase_Impl extends CommonDatabase {
    public static int classInit;

    /** The database's callbacks (RoomDatabase.mCallbacks), read by DatabaseCallback. */
    public List<RoomDatabase.Callback> callbacks;

    private volatile DraftDao draftDao;
    private volatile FavoriteDao favoriteDao;

    @Override
    public void init(DatabaseConfiguration configuration) {
        super.init(configuration);
        callbacks = mCallbacks;
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        SupportSQLiteOpenHelper.Callback openCallback = new RoomOpenHelper(configuration,
                new DatabaseCallback(this), "f9e1863bc2692e2daa4be9e71b7e2541", "f9e1863bc2692e2daa4be9e71b7e2541");
        SupportSQLiteOpenHelper.Configuration sqliteConfig = SupportSQLiteOpenHelper.Configuration
                .builder(configuration.context).name(configuration.name).callback(openCallback).build();
        return configuration.sqliteOpenHelperFactory.create(sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, java.util.Set<String>>(0),
                "FAVORITE_TABLE_NAME", "DRAFT_TABLE_NAME");
    }

    /** Called by DatabaseCallback.onOpen: keeps the opened database and starts change tracking. */
    public void onOpened(SupportSQLiteDatabase database) {
        mDatabase = database;
        internalInitInvalidationTracker(database);
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `FAVORITE_TABLE_NAME`");
            db.execSQL("DELETE FROM `DRAFT_TABLE_NAME`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public DraftDao draftDao() {
        if (draftDao == null) {
            synchronized (this) {
                if (draftDao == null) draftDao = new DraftDao(this);
            }
        }
        return draftDao;
    }

    @Override
    public FavoriteDao favoriteDao() {
        if (favoriteDao == null) {
            synchronized (this) {
                if (favoriteDao == null) favoriteDao = new FavoriteDao(this);
            }
        }
        return favoriteDao;
    }
}
