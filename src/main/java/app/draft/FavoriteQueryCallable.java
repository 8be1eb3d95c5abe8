/*
 * Runs a prepared Room query against the favorite table and turns the rows into FavoriteEntity
 * objects. Kind 0 returns a list of every row. Any other kind reads only the first row and returns
 * one entity, or null when the result is empty. Both paths find seven columns by name, so the
 * query has to return each of them. Both paths also close the cursor and release the query in
 * finally, even when a lookup throws.
 */
package app.draft;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.valdevel.data_common.database.model.FavoriteEntity;

/** Kind 0 loads a list of favorites, any other kind loads a single favorite. */
public final class FavoriteQueryCallable implements Callable<Object> {
    public final int kind;
    public final FavoriteDao dao;
    /**
     * This query is prepared and bound by the caller, and it is released after one run of call.
     */
    public final RoomSQLiteQuery statement;

    public FavoriteQueryCallable(FavoriteDao dao, RoomSQLiteQuery roomSQLiteQuery, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.statement = roomSQLiteQuery;
    }

    @Override
    public Object call() {
        // The kind is reduced to 0 or 1 before the switch, so any nonzero value, such as 5, lands
        // in the single-row default branch.
        switch (this.kind!= 0 ? 1 : 0) {
            case 0:
                Cursor cursor = DBUtil.query(this.dao.database, this.statement, false, null);
                RoomSQLiteQuery roomSQLiteQuery = this.statement;
                try {
                    // Column positions are looked up once, outside the loop. A column missing from
                    // the result throws IllegalArgumentException before any row is read.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "url");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "kabkotName");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "kabkotId");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "serviceName");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "serviceId");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "count");
                    // The list is sized from the cursor's row count. An empty result gives an
                    // empty list, not null.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long j = cursor.getLong(columnIndexOrThrow);
                        String str = cursor.isNull(columnIndexOrThrow2) ? null : cursor.getString(columnIndexOrThrow2);
                        String str2 = cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3);
                        int i = cursor.getInt(columnIndexOrThrow4);
                        // Constructor arguments follow the order id, url, kabkotName, kabkotId,
                        // serviceName, serviceId, count, matching the order the insert adapter
                        // binds them. Only the text columns are checked for NULL.
                        arrayList.add(new FavoriteEntity(j, str, str2, i, cursor.isNull(columnIndexOrThrow5) ? null : cursor.getString(columnIndexOrThrow5), cursor.getInt(columnIndexOrThrow6), cursor.getInt(columnIndexOrThrow7)));
                    }
                    return arrayList;
                } finally {
                    // The cursor is closed and the query released on every exit from the list
                    // path, including exceptions.
                    cursor.close();
                    roomSQLiteQuery.release();
                }
            default:
                Cursor cursor2 = DBUtil.query(this.dao.database, this.statement, false, null);
                RoomSQLiteQuery roomSQLiteQuery2 = this.statement;
                FavoriteEntity favoriteEntity = null;
                try {
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor2, "id");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor2, "url");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor2, "kabkotName");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor2, "kabkotId");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor2, "serviceName");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor2, "serviceId");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor2, "count");
                    // moveToFirst returns false on an empty result, leaving favoriteEntity null.
                    // Rows after the first are never read.
                    if (cursor2.moveToFirst()) {
                        long j2 = cursor2.getLong(columnIndexOrThrow8);
                        String str3 = cursor2.isNull(columnIndexOrThrow9) ? null : cursor2.getString(columnIndexOrThrow9);
                        String str4 = cursor2.isNull(columnIndexOrThrow10) ? null : cursor2.getString(columnIndexOrThrow10);
                        int i2 = cursor2.getInt(columnIndexOrThrow11);
                        favoriteEntity = new FavoriteEntity(j2, str3, str4, i2, cursor2.isNull(columnIndexOrThrow12) ? null : cursor2.getString(columnIndexOrThrow12), cursor2.getInt(columnIndexOrThrow13), cursor2.getInt(columnIndexOrThrow14));
                    }
                    return favoriteEntity;
                } finally {
                    cursor2.close();
                    roomSQLiteQuery2.release();
                }
        }
    }
}
