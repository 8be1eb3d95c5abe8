/*
 * Requests the service types filtered to status 1, using headers built from the stored user token.
 * On a reply with data, it maps the body to the domain list, writes a non-empty list as JSON into
 * the SERVICE_TYPES cache under cacheKey, and returns the list as Success. A reply without data
 * becomes a Failure carrying the server message, the joined error messages or a default text. A
 * 401 clears all stored preferences and the session. Messages that look like Java exception text
 * are replaced by the default message, and exceptions from the call are caught into Failure.
 */
package app.tax.sync

import android.text.TextUtils
import app.config.PreferenceStore
import messages.ErrorMessages
import com.valdevel.component_base_domain.HttpError
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.component_base_network.baseDao.BaseErrorResponseDao
import com.valdevel.core.ValdevelApp
import com.google.android.play.core.assetpacks.MapConverter
import f5.CacheKeys
import f5.CacheWriter
import common.R
import result.ApiResult.Failure
import result.ApiResult.Success
import text.StringUtils as NullableStrings
import text.StringUtils
import java.net.HttpURLConnection

/**
 * Fetches the service types whose status is 1, caches a non-empty mapped list under
 * [cacheKey] and returns it as [Success]; any problem ends in a [Failure].
 */
internal class ServiceStatusFetch(
    private val repository: TaxAttachmentRepository,
    private val cacheKey: String,
) {
    /**
     * Returns either Success or Failure.
     */
    suspend operator fun invoke(): Any {
        try {
            // cacheKey is passed to the request and is also used as the cache entry key below, so
            // both carry the same value.
            val apiResponse = repository.api.getServiceTypes(
                cacheKey,
                MapConverter.toHashMap(PreferenceStore.getString("USER_TOKEN")),
                0,
                "permohonanpelayananjenispelayanan.status|eq|1",
            )
            // The wrapper exposes the raw response for status checks, and it exposes the parsed
            // body and the error body separately.
            val response = apiResponse.response
            if (response.isSuccessful) {
                val data = apiResponse.body
                if (data != null) {
                    try {
                        val gson = ValdevelApp.gson
                        // The body makes a round trip through Gson into a generic BaseApiDao so
                        // that data, message and errors can be read without knowing the concrete
                        // body type.
                        val baseApiDao: BaseApiDao<*>? = gson.fromJson(gson.toJson(data), BaseApiDao::class.java)
                        if (baseApiDao != null) {
                            if (baseApiDao.data != null) {
                                val message = baseApiDao.getMessage()
                                // A reply that carries data but whose message looks like Java
                                // exception text is still reported as a Failure with the default
                                // message.
                                if (!TextUtils.isEmpty(message) && StringUtils.contains("$message", ".exception", true) || StringUtils.contains("$message", ".java", true)) {
                                    return Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
                                }
                                // Only a non-empty list is written, so an empty reply leaves any
                                // earlier cached entry as it was. The body is mapped a second time
                                // to build the returned value.
                                val list = data.mapToDomainModel() as List<*>
                                if (list.size > 0) {
                                    CacheWriter.put(CacheKeys.SERVICE_TYPES, cacheKey, gson.toJson(list))
                                }
                                return Success(data.mapToDomainModel())
                            }
                            // When there is no data, a non-empty message takes precedence over the
                            // errors list.
                            if (!TextUtils.isEmpty(baseApiDao.getMessage())) {
                                var msg = "${baseApiDao.getMessage()}"
                                if (StringUtils.contains(msg, ".exception", true) || StringUtils.contains(msg, ".java", true)) {
                                    msg = ErrorMessages.defaultMessage()
                                }
                                // Messages that mention Super WhatsApp are swapped for a localized
                                // string. One string is used when the message mentions number not
                                // valid, and another is used for any other such message.
                                if (StringUtils.contains(msg, "Super WhatsApp", false)) {
                                    msg = if (StringUtils.contains(msg, "number not valid", false)) {
                                        ValdevelApp.context.getString(R.string.error_message_superwa_number_not_found)
                                    } else {
                                        ValdevelApp.context.getString(R.string.error_message_superwa_failed)
                                    }
                                }
                                return Failure(HttpError(Throwable(msg)))
                            }
                            // Null error messages are skipped and the rest are joined with a comma
                            // and a space. For example, messages a, null and b give a, b.
                            if (baseApiDao.getErrors() != null) {
                                val ers = ArrayList<String>()
                                for (baseErrorDao in baseApiDao.getErrors()!!) {
                                    val message = baseErrorDao.getMessage()
                                    if (message != null) {
                                        ers.add(message)
                                    }
                                }
                                return Failure(HttpError(Throwable(StringUtils.joinToString(ers, ", "))))
                            }
                            return Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
                        }
                        // A body that parses to a null BaseApiDao gives the default message.
                        return Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
                    } catch (e: Exception) {
                        return Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
                    }
                }
            } else if (!response.isSuccessful && apiResponse.errorBody != null) {
                val error = HttpError(Throwable(response.message), response.code)
                if (error.getErrorCode() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    // On a 401, all stored preferences and the session are cleared before the
                    // expired-session message is returned.
                    PreferenceStore.clearAll()
                    PreferenceStore.clearSession()
                    return Failure(HttpError(Throwable(ErrorMessages.sessionExpiredMessage())))
                } else {
                    var errorMessage = ErrorMessages.defaultMessage()
                    try {
                        val gsonError = ValdevelApp.gson
                        // The detail message is read back out of the serialized HttpError. Any
                        // parsing failure is printed, and the default message is kept.
                        val baseError: BaseErrorResponseDao = gsonError.fromJson(gsonError.toJson(error), BaseErrorResponseDao::class.java)
                        if (baseError.getThrowable() != null && !TextUtils.isEmpty(baseError.getThrowable().getDetailMessage())) {
                            errorMessage = baseError.getThrowable().getDetailMessage()
                            if (TextUtils.isEmpty(errorMessage) || StringUtils.contains("$errorMessage", ".exception", true) || StringUtils.contains("$errorMessage", ".java", true)) {
                                errorMessage = ErrorMessages.defaultMessage()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    return Failure(HttpError(Throwable(errorMessage)))
                }
            }
        } catch (e: Exception) {
            var exceptionMessage = e.message
            // Exception messages that resemble class names or Java text are replaced, and all
            // others are reported unchanged.
            if (NullableStrings.contains(exceptionMessage, ".exception", true) || NullableStrings.contains(exceptionMessage, ".java", true)) {
                exceptionMessage = ErrorMessages.defaultMessage()
            }
            return Failure(HttpError(Throwable(exceptionMessage)))
        }
        // This line is reached for a successful reply with a null body, or for a failed reply
        // without an error body.
        return Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
    }
}
