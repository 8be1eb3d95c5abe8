/*
 * Holds the Room database together with an insert adapter built with kind 1, so that adapter
 * writes to the favorite table.
 */
package app.draft;

import androidx.room.RoomDatabase;

public final class FavoriteDao {
    public final RoomDatabase database;
    public final CacheInsertAdapter insertAdapter;

    public FavoriteDao(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new CacheInsertAdapter(database, 1);
    }
}
