package app.draft

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import com.valdevel.data_common.database.model.DraftEntity
import java.util.concurrent.Callable

/**
 * Room DAO over DRAFT_TABLE_NAME; every call goes through CoroutinesRoom.execute, which runs the
 * work on Room's query or transaction executor.
 */
class DraftDao(@JvmField val database: RoomDatabase) {
    // The insert goes through the shared adapter of DRAFT_TABLE_NAME (kind 0), whose columns are
    // the table's: INSERT OR REPLACE, so saving a draft under an existing id overwrites it.
    @JvmField
    val insertAdapter = CacheInsertAdapter(database, 0)

    @JvmField
    val deleteAdapter: SharedSQLiteStatement

    init {
        // One compiled DELETE is shared, so acquire and release must always pair for the statement
        // to be reused.
        this.deleteAdapter =
            object : SharedSQLiteStatement(database) {
                override fun createQuery(): String =
                    "DELETE FROM `DRAFT_TABLE_NAME` WHERE `id` = ?"
            }
    }

    /**
     * Runs inside a transaction; an id with no row deletes nothing and raises no error.
     */
    suspend fun deleteById(id: Long): Unit = CoroutinesRoom.execute(
        database,
        true,
        Callable {
            // The id is bound before the transaction starts. Release sits in the outer finally, so
            // the statement returns to the pool even if the delete or the transaction throws.
            val _stmt = deleteAdapter.acquire()
            _stmt.bindLong(1, id)
            try {
                database.beginTransaction()
                try {
                    _stmt.executeUpdateDelete()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            } finally {
                deleteAdapter.release(_stmt)
            }
        }
    )

    suspend fun getById(groupId: Long): DraftEntity? {
        val _sql: String = "SELECT * FROM DRAFT_TABLE_NAME where id = ? LIMIT 1"
        val _statement = RoomSQLiteQuery.acquire(_sql, 1)
        val _argIndex: Int = 1
        _statement.bindLong(_argIndex, groupId)
        // Lets Room cancel the running query when the calling coroutine is cancelled.
        val _cancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute(
            database,
            false,
            _cancellationSignal,
            // Rows are read by column name (DraftQueryCallable, kind 2: at most one draft).
            DraftQueryCallable(this, _statement, 2)
        ) as DraftEntity?
    }

    /**
     * Inserting an existing id replaces that row. Without setTransactionSuccessful,
     * endTransaction rolls the transaction back.
     */
    suspend fun insert(obj: DraftEntity): Unit = CoroutinesRoom.execute(
        database,
        true,
        Callable {
            database.beginTransaction()
            try {
                insertAdapter.insert(obj)
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        }
    )
}
