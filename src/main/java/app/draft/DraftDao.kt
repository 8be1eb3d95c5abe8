package app.draft

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.DBUtil
import androidx.sqlite.db.SupportSQLiteStatement
import app.draft.entity.DraftEntity
import java.util.concurrent.Callable

/**
 * Room DAO over DRAFT_TABLE_NAME; every call goes through CoroutinesRoom.execute, which runs the
 * work on Room's query or transaction executor.
 */
class DraftDao(private val __db: RoomDatabase) {
    private val __insertionAdapterOfDraftEntity: EntityInsertionAdapter<DraftEntity>

    private val __preparedStmtOfDeleteById: SharedSQLiteStatement

    init {
        this.__insertionAdapterOfDraftEntity = object : EntityInsertionAdapter<DraftEntity>(__db) {
            // INSERT OR ABORT: a row whose id already exists makes the insert fail with a
            // constraint error instead of replacing it. This column order fixes the bind indexes
            // below.
            override fun createQuery(): String =
                "INSERT OR ABORT INTO `DRAFT_TABLE_NAME` (`id`,`clientId`,`groupId`,`groupTitle`,`trackingNo`,`stageId`,`stageName`,`actorName`,`flowName`,`detailId`,`detailTitle`,`statusId`,`statusText`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

            // Indexes 1 to 14 follow the column list. Nullable fields bind NULL, so a draft with
            // no clientId binds NULL at index 2.
            override fun bind(statement: SupportSQLiteStatement, entity: DraftEntity) {
                statement.bindLong(1, entity.id)
                if (entity.clientId == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, entity.clientId)
                }
                // Int fields are widened to Long because SQLite integers are bound through
                // bindLong.
                statement.bindLong(3, entity.groupId.toLong())
                if (entity.groupTitle == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, entity.groupTitle)
                }
                if (entity.trackingNo == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindString(5, entity.trackingNo)
                }
                statement.bindLong(6, entity.stageId.toLong())
                if (entity.stageName == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindString(7, entity.stageName)
                }
                if (entity.actorName == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindString(8, entity.actorName)
                }
                if (entity.flowName == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindString(9, entity.flowName)
                }
                statement.bindLong(10, entity.detailId.toLong())
                if (entity.detailTitle == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindString(11, entity.detailTitle)
                }
                statement.bindLong(12, entity.statusId.toLong())
                if (entity.statusText == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindString(13, entity.statusText)
                }
                if (entity.updatedAt == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindLong(14, entity.updatedAt)
                }
            }
        }
        // One compiled DELETE is shared, so acquire and release must always pair for the statement
        // to be reused.
        this.__preparedStmtOfDeleteById =
            object : SharedSQLiteStatement(__db) {
                override fun createQuery(): String =
                    "DELETE FROM `DRAFT_TABLE_NAME` WHERE `id` = ?"
            }
    }

    /**
     * Runs inside a transaction; an id with no row deletes nothing and raises no error.
     */
    suspend fun deleteById(id: Long): Unit = CoroutinesRoom.execute(
        __db,
        true,
        Callable {
            // The id is bound before the transaction starts. Release sits in the outer finally, so
            // the statement returns to the pool even if the delete or the transaction throws.
            val _stmt = __preparedStmtOfDeleteById.acquire()
            _stmt.bindLong(1, id)
            try {
                __db.beginTransaction()
                try {
                    _stmt.executeUpdateDelete()
                    __db.setTransactionSuccessful()
                } finally {
                    __db.endTransaction()
                }
            } finally {
                __preparedStmtOfDeleteById.release(_stmt)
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
            __db,
            false,
            _cancellationSignal,
            object : Callable<DraftEntity?> {
                override fun call(): DraftEntity? {
                    val _cursor: Cursor = DBUtil.query(__db, _statement, false, null)
                    try {
                        // Columns are read by fixed position 0 to 13, matching the insert column
                        // order. SELECT * only lines up while the table keeps that order.
                        val _columnIndexOfId: Int = 0
                        val _columnIndexOfClientId: Int = 1
                        val _columnIndexOfGroupId: Int = 2
                        val _columnIndexOfGroupTitle: Int = 3
                        val _columnIndexOfTrackingNo: Int = 4
                        val _columnIndexOfStageId: Int = 5
                        val _columnIndexOfStageName: Int = 6
                        val _columnIndexOfActorName: Int = 7
                        val _columnIndexOfFlowName: Int = 8
                        val _columnIndexOfDetailId: Int = 9
                        val _columnIndexOfDetailTitle: Int = 10
                        val _columnIndexOfStatusId: Int = 11
                        val _columnIndexOfStatusText: Int = 12
                        val _columnIndexOfUpdatedAt: Int = 13
                        val _result: DraftEntity?
                        if (_cursor.moveToFirst()) {
                            val _tmpId: Long
                            _tmpId = _cursor.getLong(_columnIndexOfId)
                            val _tmpClientId: String?
                            if (_cursor.isNull(_columnIndexOfClientId)) {
                                _tmpClientId = null
                            } else {
                                _tmpClientId = _cursor.getString(_columnIndexOfClientId)
                            }
                            val _tmpGroupId: Int
                            // Int fields are read as Long and narrowed. A stored value past Int
                            // range wraps, so 4294967297 becomes 1.
                            _tmpGroupId = _cursor.getLong(_columnIndexOfGroupId).toInt()
                            val _tmpGroupTitle: String?
                            if (_cursor.isNull(_columnIndexOfGroupTitle)) {
                                _tmpGroupTitle = null
                            } else {
                                _tmpGroupTitle = _cursor.getString(_columnIndexOfGroupTitle)
                            }
                            val _tmpTrackingNo: String?
                            if (_cursor.isNull(_columnIndexOfTrackingNo)) {
                                _tmpTrackingNo = null
                            } else {
                                _tmpTrackingNo = _cursor.getString(_columnIndexOfTrackingNo)
                            }
                            val _tmpStageId: Int
                            _tmpStageId = _cursor.getLong(_columnIndexOfStageId).toInt()
                            val _tmpStageName: String?
                            if (_cursor.isNull(_columnIndexOfStageName)) {
                                _tmpStageName = null
                            } else {
                                _tmpStageName = _cursor.getString(_columnIndexOfStageName)
                            }
                            val _tmpActorName: String?
                            if (_cursor.isNull(_columnIndexOfActorName)) {
                                _tmpActorName = null
                            } else {
                                _tmpActorName = _cursor.getString(_columnIndexOfActorName)
                            }
                            val _tmpFlowName: String?
                            if (_cursor.isNull(_columnIndexOfFlowName)) {
                                _tmpFlowName = null
                            } else {
                                _tmpFlowName = _cursor.getString(_columnIndexOfFlowName)
                            }
                            val _tmpDetailId: Int
                            _tmpDetailId = _cursor.getLong(_columnIndexOfDetailId).toInt()
                            val _tmpDetailTitle: String?
                            if (_cursor.isNull(_columnIndexOfDetailTitle)) {
                                _tmpDetailTitle = null
                            } else {
                                _tmpDetailTitle = _cursor.getString(_columnIndexOfDetailTitle)
                            }
                            val _tmpStatusId: Int
                            _tmpStatusId = _cursor.getLong(_columnIndexOfStatusId).toInt()
                            val _tmpStatusText: String?
                            if (_cursor.isNull(_columnIndexOfStatusText)) {
                                _tmpStatusText = null
                            } else {
                                _tmpStatusText = _cursor.getString(_columnIndexOfStatusText)
                            }
                            val _tmpUpdatedAt: Long?
                            if (_cursor.isNull(_columnIndexOfUpdatedAt)) {
                                _tmpUpdatedAt = null
                            } else {
                                _tmpUpdatedAt = _cursor.getLong(_columnIndexOfUpdatedAt)
                            }
                            _result = DraftEntity(
                                _tmpId,
                                _tmpClientId,
                                _tmpGroupId,
                                _tmpGroupTitle,
                                _tmpTrackingNo,
                                _tmpStageId,
                                _tmpStageName,
                                _tmpActorName,
                                _tmpFlowName,
                                _tmpDetailId,
                                _tmpDetailTitle,
                                _tmpStatusId,
                                _tmpStatusText,
                                _tmpUpdatedAt
                            )
                        } else {
                            _result = null
                        }
                        return _result
                    } finally {
                        // Cursor and query are freed even when reading a column throws.
                        _cursor.close()
                        _statement.release()
                    }
                }
            }
        )
    }

    /**
     * Inserting an existing id aborts with a constraint error. Without setTransactionSuccessful,
     * endTransaction rolls the transaction back.
     */
    suspend fun insert(obj: DraftEntity): Unit = CoroutinesRoom.execute(
        __db,
        true,
        Callable {
            __db.beginTransaction()
            try {
                __insertionAdapterOfDraftEntity.insert(obj)
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        }
    )
}
