package app.tax.sync

import app.config.PreferenceStore
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.valdevel.component_base_domain.HttpError
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_tax_smartgov.data.TaxAttachmentDomainDao
import com.valdevel.domain_tax_smartgov.data.WelreTixDomainDao
import f5.CacheKeys
import f5.DomainMapper
import messages.ErrorMessages
import result.ApiResult
import retrofit2.Response
import java.lang.reflect.Type
import kotlin.coroutines.cancellation.CancellationException

/** The untyped result TaxRemoteRepository hands back. */
typealias AnyApiResult = ApiResult<Any?>

/** A typed answer's domain value; any other body stays as it is. */
fun Any?.mapToDomainModel(): Any? = if (this is DomainMapper) mapToDomainModel() else this

/**
 * Runs [call]: a successful body becomes Success of its domain value (an untyped body is read as
 * [type] from its "data" when a type is given), anything else the default error.
 */
suspend fun CacheKeys.safeApiCall(type: Type? = null, call: suspend () -> Response<*>): AnyApiResult = try {
    val response = call()
    val body = response.body()
    if (response.isSuccessful && body != null) {
        if (body is DomainMapper || type == null) ApiResult.Success(body.mapToDomainModel())
        else {
            val tree = ValdevelApp.gson.toJsonTree(body)
            val data = if (tree is JsonObject && tree.has("data")) tree.get("data") else tree
            ApiResult.Success(ValdevelApp.gson.fromJson<Any?>(data, type))
        }
    } else {
        ApiResult.Failure(HttpError(Throwable(ErrorMessages.defaultMessage()), response.code()))
    }
} catch (e: CancellationException) {
    throw e
} catch (e: Exception) {
    ApiResult.Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
}

suspend fun CacheKeys.safeApiCall(call: suspend () -> Response<*>): AnyApiResult = safeApiCall(null, call)

/** The value cached under [key] when there is one, else [call]'s answer, cached when not empty. */
suspend fun CacheKeys.fetchOrLoad(key: String, type: Type, call: suspend () -> Response<*>): AnyApiResult =
    fetchWithCache(key, type) {
        safeApiCall(type, call).also {
            val value = (it as? ApiResult.Success)?.value
            if (value != null && (value !is Collection<*> || value.isNotEmpty())) {
                PreferenceStore.put(key, ValdevelApp.gson.toJson(value))
            }
        }
    }

/** The user's tax objects of an area (TaxRemoteRepository.fetchByCode). */
class ChainHistoryTypeToken : TypeToken<List<WelreTixDomainDao>>()

/** The attachments a report takes (TaxRemoteRepository.fetchDataByYear). */
class PaymentTypeToken : TypeToken<List<TaxAttachmentDomainDao>>()

/** Drops what the expired session stored (its token and user profile). */
fun app.config.PreferenceStore.clearPreferences() = clearSession()
