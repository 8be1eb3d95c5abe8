/*
 * Supplies reusable SQL that deletes one draft row by id, with the id bound to the single
 * placeholder.
 */
package app.draft;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DraftDeleteStatement extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM DRAFT_TABLE_NAME WHERE id = ?";
    }

    public DraftDeleteStatement(RoomDatabase database) {
        super(database);
    }
}
