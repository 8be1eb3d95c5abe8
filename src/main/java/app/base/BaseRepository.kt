package app.base

import com.valdevel.component_base_domain.HttpError
import f5.CacheKeys
import kotlinx.coroutines.withContext
import messages.ErrorMessages
import result.ApiResult

/**
 * Base of the API clients: runs a request on the repositories' dispatcher and hands back the
 * ApiResult it produced; a request that throws (no connection, unreadable body) becomes a Failure.
 */
abstract class BaseRepository : CacheKeys() {

    @Suppress("UNCHECKED_CAST")
    suspend fun <T> handleRequest(request: suspend () -> Any): ApiResult<T> =
        withContext(dispatcherProvider().dispatcher()) {
            try {
                request() as ApiResult<T>
            } catch (e: Exception) {
                e.printStackTrace()
                ApiResult.Failure(HttpError(Throwable(ErrorMessages.networkError())))
            }
        }
}
