package base

import app.config.PreferenceStore
import app.session.ApiClientHolder
import com.valdevel.component_base_domain.HttpError
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_user.data.UserDomainDao
import f5.CacheKeys
import f5.CacheWriter
import f5.DomainMapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import messages.ErrorMessages
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import result.ApiResult
import retrofit2.Response
import java.lang.reflect.Type

/**
 * Base of the service-request repositories: [request] runs a call and maps its body to the
 * domain value; [submitRequestWithCache] answers from the response cache under its key when it
 * holds one, else runs the call and caches the mapped value as JSON under that key.
 */
abstract class RemoteRepositorySupport : CacheKeys(), KoinComponent {

    /** The dispatchers results are handed over on. */
    class Dispatchers2 {
        fun main(): CoroutineDispatcher = Dispatchers.Main
        fun io(): CoroutineDispatcher = Dispatchers.IO
    }

    val dispatcherProvider = Dispatchers2()

    /** Restores the stored session (the account's session use case) before a call that reads the current user. */
    suspend fun refreshSession(): Any? = get<ApiClientHolder>().execute()

    /** The signed-in user kept under USER_DATA, or null without one. */
    fun currentUser(): UserDomainDao? = try {
        PreferenceStore.getString("USER_DATA")?.let { ValdevelApp.gson.fromJson(it, UserDomainDao::class.java) }
    } catch (e: Exception) {
        null
    }

    suspend fun request(call: suspend () -> Response<out DomainMapper?>): ApiResult<*> =
        withContext(dispatcherProvider.io()) {
            try {
                val response = call()
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    ApiResult.Success(body.mapToDomainModel())
                } else if (response.code() == 401) {
                    // An expired session is dropped, as the request lambdas do.
                    PreferenceStore.clearSession()
                    ApiResult.Failure(HttpError(Throwable(ErrorMessages.sessionExpiredMessage()), 401))
                } else {
                    ApiResult.Failure(HttpError(Throwable(ErrorMessages.defaultMessage()), response.code()))
                }
            } catch (e: Exception) {
                ApiResult.Failure(HttpError(Throwable(ErrorMessages.networkError())))
            }
        }

    suspend fun submitRequestWithCache(key: String, type: Type, call: suspend () -> Response<out DomainMapper?>): ApiResult<*> =
        fetchWithCache<Any?>(key, type) {
            val result = request(call)
            if (result is ApiResult.Success) {
                CacheWriter.write(null, key, ValdevelApp.gson.toJson(result.value))
            }
            result
        }
}
