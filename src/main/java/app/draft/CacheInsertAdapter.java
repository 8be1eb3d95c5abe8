/*
 * Builds and fills Room's INSERT OR REPLACE statement for either the draft table or the favorite
 * table, choosing between them by an int kind fixed at construction. Room takes the SQL text from
 * createQuery and then calls bind for each entity being inserted. bind casts the entity to the
 * class that matches kind, so handing a favorite to a kind 0 adapter, or a draft to any other
 * kind, throws ClassCastException. The placeholder numbers used in bind follow the column order
 * written in the SQL.
 */
package app.draft;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valdevel.data_common.database.model.DraftEntity;
import com.valdevel.data_common.database.model.FavoriteEntity;

/** Insert adapter for drafts (kind 0) or favorites (any other kind). */
public final class CacheInsertAdapter extends EntityInsertionAdapter<Object> {
    /**
     * 0 selects the draft table and DraftEntity. Any other value, such as the 1 passed by
     * FavoriteDao, selects the favorite table and FavoriteEntity, in both createQuery and bind.
     */
    public final int kind;

    public CacheInsertAdapter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (kind) {
            case 0:
                // With OR REPLACE, SQLite deletes a row that conflicts on a unique or primary key
                // and inserts the new one, instead of failing the insert.
                return "INSERT OR REPLACE INTO `DRAFT_TABLE_NAME` (`id`,`kabKotaId`,`type`,`serviceName`,`serviceId`,`identity`,`data`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?)";
            default:
                return "INSERT OR REPLACE INTO `FAVORITE_TABLE_NAME` (`id`,`url`,`kabkotName`,`kabkotId`,`serviceName`,`serviceId`,`count`) VALUES (?,?,?,?,?,?,?)";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        switch (kind) {
            case 0: {
                DraftEntity draft = (DraftEntity) entity;
                statement.bindLong(1, draft.id);
                statement.bindLong(2, draft.kabKotaId);
                statement.bindLong(3, draft.type);
                // Nullable string fields get bindNull, so the column stores SQL NULL and null is
                // never passed to bindString.
                if (draft.serviceName == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, draft.serviceName);
                }
                statement.bindLong(5, draft.serviceId);
                if (draft.identity == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, draft.identity);
                }
                if (draft.data == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, draft.data);
                }
                statement.bindLong(8, draft.updatedAt);
                return;
            }
            default: {
                // Placeholders 1 to 7 map in order to id, url, kabkotName, kabkotId, serviceName,
                // serviceId and count, matching the column list in the favorite SQL.
                FavoriteEntity favorite = (FavoriteEntity) entity;
                statement.bindLong(1, favorite.id);
                if (favorite.url == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, favorite.url);
                }
                if (favorite.kabkotName == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, favorite.kabkotName);
                }
                statement.bindLong(4, favorite.kabkotId);
                if (favorite.serviceName == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, favorite.serviceName);
                }
                statement.bindLong(6, favorite.serviceId);
                statement.bindLong(7, favorite.count);
                return;
            }
        }
    }
}
