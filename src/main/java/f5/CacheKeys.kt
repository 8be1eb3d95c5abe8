package f5

import app.config.PreferenceStore
import com.valdevel.component_base_domain.HttpError
import com.valdevel.core.ValdevelApp
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import messages.ErrorMessages
import result.ApiResult
import retrofit2.Response
import java.lang.reflect.Type

/**
 * Base of the repositories: answers a request from the response cache (JSON in the preference
 * store under the request's key) when it holds an entry, else runs the fetch, which writes the
 * cache itself through CacheWriter.
 */
open class CacheKeys {

    /** The dispatchers the repositories hand their results over on. */
    class DispatcherProvider {
        fun dispatcher(): CoroutineDispatcher = Dispatchers.IO
        fun backgroundDispatcher(): CoroutineDispatcher = Dispatchers.IO
    }

    private val dispatchers = DispatcherProvider()

    fun dispatcherProvider(): DispatcherProvider = dispatchers

    /**
     * A cached entry that parses as [type] is returned as Success; an entry that does not parse
     * is dropped and the fetch runs.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun <T> fetchWithCache(key: String, type: Type, fetch: suspend () -> Any?): ApiResult<T> {
        val cached = PreferenceStore.getString(key)
        if (!cached.isNullOrEmpty()) {
            try {
                val value: Any? = ValdevelApp.gson.fromJson(cached, type)
                if (value != null) return ApiResult.Success(value as T)
            } catch (e: Exception) {
                PreferenceStore.remove(key)
            }
        }
        return fetch() as ApiResult<T>
    }

    suspend fun <T> getCachedOrFetch(key: String, type: Type, fetch: suspend () -> Any?): ApiResult<T> =
        fetchWithCache(key, type, fetch)

    /** Runs an uncached call: a successful body is mapped to its domain value. */
    @Suppress("UNCHECKED_CAST")
    suspend fun <T> executeApiCall(call: suspend () -> Response<out DomainMapper>): ApiResult<T> {
        return try {
            val response = call()
            val body = response.body()
            if (response.isSuccessful && body != null) {
                ApiResult.Success(body.mapToDomainModel() as T)
            } else {
                ApiResult.Failure(HttpError(Throwable(ErrorMessages.defaultMessage()), response.code()))
            }
        } catch (e: kotlin.coroutines.cancellation.CancellationException) {
            throw e
        } catch (e: Exception) {
            ApiResult.Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
        }
    }

    companion object {
        /** The stores the decompiled CacheWriter calls name; all are the one preference cache. */
        @JvmField val LIST_KEY: CacheWriter = CacheWriter
        @JvmField val cacheStorage: CacheWriter = CacheWriter
        @JvmField val instance: CacheWriter = CacheWriter
        @JvmField val SERVICE_TYPES: CacheWriter = CacheWriter
        @JvmField val LIST: CacheWriter = CacheWriter
        @JvmField val store: CacheWriter = CacheWriter
        @JvmField val FORM_BUILDER_ATTACHMENT: CacheWriter = CacheWriter

        /** The cache key of reporting user [id] in [kabupatenKotaId] (its URL). */
        @JvmStatic
        fun join(kabupatenKotaId: Int, id: Int): String = app.tax.sync.TaxAttachmentRepository.userReportUrl(kabupatenKotaId, id)
    }
}
