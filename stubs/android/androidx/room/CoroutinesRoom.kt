// Stand-in for androidx.room:room-ktx 2.3.0 (not served here): the two CoroutinesRoom.execute
// members the app's DAOs call. Like the library, it runs the callable directly when the calling
// thread is already in the database's transaction, otherwise on Room's query executor (or its
// transaction executor for inTransaction), and cancels the query's signal with the coroutine.
package androidx.room

import android.os.CancellationSignal
import java.util.concurrent.Callable
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class CoroutinesRoom private constructor() {
    companion object {
        @JvmStatic
        suspend fun <R> execute(db: RoomDatabase, inTransaction: Boolean, callable: Callable<R>): R {
            if (db.isOpen && db.inTransaction()) return callable.call()
            val executor = if (inTransaction) db.transactionExecutor else db.queryExecutor
            return withContext(executor.asCoroutineDispatcher()) { callable.call() }
        }

        @JvmStatic
        suspend fun <R> execute(
            db: RoomDatabase,
            inTransaction: Boolean,
            cancellationSignal: CancellationSignal,
            callable: Callable<R>
        ): R {
            if (db.isOpen && db.inTransaction()) return callable.call()
            val executor = if (inTransaction) db.transactionExecutor else db.queryExecutor
            return suspendCancellableCoroutine { continuation ->
                continuation.invokeOnCancellation { cancellationSignal.cancel() }
                executor.execute {
                    try {
                        continuation.resumeWith(Result.success(callable.call()))
                    } catch (e: Throwable) {
                        continuation.resumeWith(Result.failure(e))
                    }
                }
            }
        }
    }
}
