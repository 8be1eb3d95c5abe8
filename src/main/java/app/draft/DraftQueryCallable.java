/*
 * Runs a prepared Room query against the draft table and turns the rows into DraftEntity objects.
 * Kinds 0 and 1 both go through queryList and return a list of every row. Any other kind reads
 * only the first row and returns one entity, or null when there is none. Both paths find columns
 * by name, so the query must return all eight draft columns. Each path also closes the cursor and
 * releases the query in a finally block, whether mapping succeeds or throws.
 */
package app.draft;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.valdevel.data_common.database.model.DraftEntity;

/** Kinds 0 and 1 load a list of drafts, any other kind loads a single draft. */
public final class DraftQueryCallable implements Callable {
    public final int kind;
    public final DraftDao dao;
    /**
     * This query is prepared and bound by the caller, then released after it runs once in call.
     */
    public final RoomSQLiteQuery statement;

    public DraftQueryCallable(DraftDao dao, RoomSQLiteQuery statement, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.statement = statement;
    }

    /**
     * Reads every row of the cursor, in order, into a new list and returns that list.
     */
    public final ArrayList queryList() {
        // The false argument tells Room not to copy the cursor, and null means no cancellation
        // signal.
        Cursor query = DBUtil.query(this.dao.database, this.statement, false, null);
        RoomSQLiteQuery roomSQLiteQuery = this.statement;
        try {
            // Column positions are looked up by name once, before the loop, so the column order in
            // the SELECT does not matter. A missing column throws IllegalArgumentException.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "kabKotaId");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "type");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "serviceName");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "serviceId");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "identity");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "data");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "updatedAt");
            // The list is sized to the row count up front. A query with no rows returns an empty
            // list, not null.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                long j = query.getLong(columnIndexOrThrow);
                int i = query.getInt(columnIndexOrThrow2);
                int i2 = query.getInt(columnIndexOrThrow3);
                // Each nullable text column is checked with isNull first, so SQL NULL becomes a
                // Java null rather than a string.
                String string = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
                int i3 = query.getInt(columnIndexOrThrow5);
                String string2 = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
                String string3 = query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7);
                // Constructor arguments follow the order id, kabKotaId, type, serviceName,
                // serviceId, identity, data, updatedAt, which is the same order the insert adapter
                // binds them.
                arrayList.add(new DraftEntity(j, i, i2, string, i3, string2, string3, query.getLong(columnIndexOrThrow8)));
            }
            return arrayList;
        } finally {
            // The cursor is closed before the query is released, and both run even when a column
            // lookup throws.
            query.close();
            roomSQLiteQuery.release();
        }
    }

    @Override
    public Object call() {
        // Kinds 0 and 1 give identical results through queryList. Every other value, for example
        // 2, takes the single-row path.
        switch (this.kind) {
            case 0:
                return queryList();
            case 1:
                return queryList();
            default:
                Cursor query3 = DBUtil.query(this.dao.database, this.statement, false, null);
                RoomSQLiteQuery roomSQLiteQuery3 = this.statement;
                DraftEntity draftEntity = null;
                try {
                    int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query3, "id");
                    int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query3, "kabKotaId");
                    int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query3, "type");
                    int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query3, "serviceName");
                    int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query3, "serviceId");
                    int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(query3, "identity");
                    int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(query3, "data");
                    int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(query3, "updatedAt");
                    // Only the first row is read and any further rows are ignored. With no rows,
                    // draftEntity stays null and null is returned.
                    if (query3.moveToFirst()) {
                        long j3 = query3.getLong(columnIndexOrThrow17);
                        int i7 = query3.getInt(columnIndexOrThrow18);
                        int i8 = query3.getInt(columnIndexOrThrow19);
                        String string7 = query3.isNull(columnIndexOrThrow20) ? null : query3.getString(columnIndexOrThrow20);
                        int i9 = query3.getInt(columnIndexOrThrow21);
                        String string8 = query3.isNull(columnIndexOrThrow22) ? null : query3.getString(columnIndexOrThrow22);
                        draftEntity = new DraftEntity(j3, i7, i8, string7, i9, string8, query3.isNull(columnIndexOrThrow23) ? null : query3.getString(columnIndexOrThrow23), query3.getLong(columnIndexOrThrow24));
                    }
                    return draftEntity;
                } finally {
                    query3.close();
                    roomSQLiteQuery3.release();
                }
        }
    }
}
