/*
 * Reads and writes locally stored drafts and favorites through Room DAOs obtained lazily from
 * Koin, and wraps each outcome in an ApiResult. Each query builds a RoomSQLiteQuery by hand, binds
 * its arguments in placeholder order and runs it through CoroutinesRoom.execute with a fresh
 * CancellationSignal. The callable's result is then cast to the expected entity type. The final
 * Success or Failure value is produced inside withContext on the dispatcher returned by
 * dispatcherProvider().
 */
package app.draft2

import android.os.CancellationSignal
import android.text.TextUtils
import f5.CacheKeys
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.draft.DraftDao
import app.draft.DraftQueryCallable
import app.draft.FavoriteDao
import app.draft.FavoriteQueryCallable
import com.valdevel.component_base_domain.HttpError
import com.valdevel.data_common.database.model.DraftEntity
import com.valdevel.data_common.database.model.FavoriteEntity
import com.valdevel.domain_common.data.DraftDomainDao
import com.valdevel.domain_common.data.FavoriteDomainDao
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.concurrent.Callable
import result.ApiResult

class DraftRepository : CacheKeys(), KoinComponent {

    /**
     * Both DAOs are resolved from Koin on the first read of value, so constructing the repository
     * does not touch the database.
     */
    private val draftDao: Lazy<DraftDao> = inject()

    private val favoriteDao: Lazy<FavoriteDao> = inject()


    suspend fun loadDrafts(
        draftType: Int?,
        pagingConfig: Int,
        pagingSourceFactory: Int,
        search: String?
    ): ApiResult<List<DraftDomainDao>> {
        // A null draftType filters on kabKotaId 0, pagingSourceFactory is bound as the LIMIT and
        // pagingConfig as the OFFSET. For example (null, 20, 10, "ktp") returns rows 21 to 30 of
        // kabKotaId 0 whose serviceName, identity or data contains ktp, newest updatedAt first.
        val typeId = draftType ?: 0;
        // TextUtils.isEmpty is true for both null and empty text, so only a non-empty search takes
        // the filtered query.
        val result = if (!TextUtils.isEmpty(search)) {
            val dao = draftDao.value
            val statement = RoomSQLiteQuery.acquire("SELECT * FROM DRAFT_TABLE_NAME where kabKotaId = ? and ((serviceName LIKE '%'||?||'%') or (identity LIKE '%'||?||'%') or (data LIKE '%'||?||'%') ) ORDER BY updatedAt DESC LIMIT ? OFFSET ?", 6)
            statement.bindLong(1, typeId.toLong())
            // The same search text fills all three LIKE placeholders, so a match in any one of the
            // three columns is enough.
            statement.bindString(2, search)
            statement.bindString(3, search)
            statement.bindString(4, search)
            statement.bindLong(5, pagingSourceFactory.toLong())
            statement.bindLong(6, pagingConfig.toLong())
            val signal = CancellationSignal()
            CoroutinesRoom.execute(dao.database, false, signal, DraftQueryCallable(dao, statement, 1)) as List<DraftEntity>?
        } else {
            val dao = draftDao.value
            val statement = RoomSQLiteQuery.acquire("SELECT * FROM DRAFT_TABLE_NAME where kabKotaId = ? ORDER BY updatedAt DESC LIMIT ? OFFSET ?", 3)
            statement.bindLong(1, typeId.toLong())
            statement.bindLong(2, pagingSourceFactory.toLong())
            statement.bindLong(3, pagingConfig.toLong())
            val signal = CancellationSignal()
            CoroutinesRoom.execute(dao.database, false, signal, DraftQueryCallable(dao, statement, 0)) as List<DraftEntity>?
        }
        // A null query result becomes a Failure with code 2, while an empty list still ends as a
        // Success carrying an empty list.
        result?.let { list ->
            val entityList = ArrayList<DraftDomainDao>()
            // Rows are mapped on a blocking coroutine before the result is built
            runBlocking {
                // entityList is passed in empty and returned afterwards, so whatever
                // DraftMappingLambda adds to it becomes the Success payload.
                DraftMappingLambda(list, entityList)()
            }
            return withContext(dispatcherProvider().dispatcher()) {
                ApiResult.Success(entityList)
            }
        } ?: return withContext(dispatcherProvider().dispatcher()) {
            ApiResult.Failure(
                HttpError(Throwable("Draft Null"), 2)
            )
        }
    }


    suspend fun loadFavorites(categoryId: Int?): ApiResult<List<FavoriteDomainDao>> {
        val typeId = categoryId ?: 0;
        val dao = favoriteDao.value
        // Returns at most the five favorites with the highest count for the category, and a null
        // categoryId queries kabkotId 0.
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM FAVORITE_TABLE_NAME where kabkotId = ? ORDER BY count DESC LIMIT 5", 1)
        statement.bindLong(1, typeId.toLong())
        val signal = CancellationSignal()
        val result =
            CoroutinesRoom.execute(dao.database, false, signal, FavoriteQueryCallable(dao, statement, 0)) as List<FavoriteEntity>?
        result?.let { list ->
            return withContext(dispatcherProvider().dispatcher()) {
                // Here the mapping lambda itself produces the ApiResult, unlike loadDrafts, where
                // the repository wraps the mapped list.
                FavoriteMappingLambda(list)()
            }
        } ?: return withContext(dispatcherProvider().dispatcher()) {
            ApiResult.Failure(
                HttpError(Throwable("Favorite Null"), 404)
            )
        }

    }


    suspend fun purgeDraftsOlderThan(maxAge: Long): ApiResult<Boolean> {
        draftDao.value.deleteById(maxAge)
        return withContext(dispatcherProvider().dispatcher()) {
            ApiResult.Success(true)
        }
    }

    suspend fun recordFavoriteVisit(
        link: String?,
        serviceName: String?,
        categoryId: Int,
        faIcon: String?,
        iconFileId: Int
    ): ApiResult<Boolean> {
        val dao = favoriteDao.value
        // Looks up at most one stored favorite with the same url, so a repeated visit keeps that
        // favorite's id and builds on its count.
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM FAVORITE_TABLE_NAME where url = ? LIMIT 1", 1)
        if (link == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, link)
        }
        val signal = CancellationSignal()
        val existing =
            CoroutinesRoom.execute(dao.database, false, signal, FavoriteQueryCallable(dao, statement, 1)) as FavoriteEntity?
        // Reuse the stored favorite or start a new one stamped with the current time
        val entry = existing ?: FavoriteEntity().apply {
            id = System.currentTimeMillis()
        }
        // Each call adds one visit: a favorite stored with count 3 is written back with 4, and a
        // new one starts at 1.
        val previousCount = existing?.count ?: 0
        entry.url = link
        entry.kabkotName = serviceName
        entry.kabkotId = categoryId
        entry.serviceName = faIcon
        entry.serviceId = iconFileId
        entry.count = previousCount + 1

        val favorites = favoriteDao.value
        // Unlike the reads above, the write runs with inTransaction set to true. The stored entry
        // carries either the reused id or the newly stamped one.
        CoroutinesRoom.execute(favorites.database, true, Callable { favorites.insertAdapter.insert(entry) })
        return withContext(dispatcherProvider().dispatcher()) {
            ApiResult.Success(true)
        }
    }
}
