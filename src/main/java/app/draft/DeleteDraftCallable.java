/*
 * Deletes a single draft row by id inside a database transaction, using the shared delete
 * statement held by the DAO. call borrows the statement, binds the id to its only placeholder and
 * runs it. The transaction is ended in an inner finally, and the statement is released in an outer
 * one even when the delete throws. It returns Unit.INSTANCE so that Kotlin callers expecting Unit
 * can use it.
 */
package app.draft;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DeleteDraftCallable implements Callable<Object> {
    public final DraftDao dao;
    public final long draftId;

    public DeleteDraftCallable(DraftDao dao, long draftId) {
        this.dao = dao;
        this.draftId = draftId;
    }

    @Override
    public final Object call() {
        SharedSQLiteStatement shared = this.dao.deleteAdapter;
        RoomDatabase rawQuery = this.dao.database;
        SupportSQLiteStatement stmt = shared.acquire();
        stmt.bindLong(1, this.draftId);
        try {
            rawQuery.beginTransaction();
            try {
                stmt.executeUpdateDelete();
                // The transaction must be marked successful before endTransaction runs, otherwise
                // the delete is rolled back.
                rawQuery.getOpenHelper().getWritableDatabase().setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                rawQuery.endTransaction();
            }
        } finally {
            shared.release(stmt);
        }
    }
}
