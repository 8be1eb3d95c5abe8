/*
 * Fetches the attachment list for the key given at construction, using the stored user token, and
 * returns a Success or Failure result. The body is serialized with Gson and read back as a
 * BaseApiDao envelope. Data is mapped to a list and cached, while messages and error lists become
 * failures. A 401 clears the saved session, and thrown exceptions keep their own message. The
 * constructor key serves both as the request argument and as the cache entry key. Text containing
 * ".exception" or ".java" is replaced by the generic error message.
 */
package app.tax.sync

import android.text.TextUtils
import f5.CacheKeys
import f5.CacheWriter
import f5.StringIds
import app.config.PreferenceStore
import messages.ErrorMessages
import result.ApiResult.Failure
import result.ApiResult.Success
import text.StringUtils as NullSafeStrings
import com.valdevel.component_base_domain.HttpError
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.component_base_network.baseDao.BaseErrorDao
import com.valdevel.component_base_network.baseDao.BaseErrorResponseDao
import com.valdevel.core.ValdevelApp
import com.google.android.play.core.assetpacks.MapConverter
import text.StringUtils

class PermohonanListLoader(
    private val repository: ReportSyncRepository,
    private val cacheKey: String
) {
    /**
     * Every return is a Success or Failure. Returns inside the inline let blocks leave invoke
     * directly.
     */
    suspend operator fun invoke(): Any {
        val dataSource = repository.api
        val token = PreferenceStore.get("USER_TOKEN")
        // The authorization map is built from the token saved in preferences and sent with the
        // request.
        val authToken = MapConverter.toHashMap(token)
        try {
            // cacheKey is also the request parameter, so the response is cached under the same
            // value it was requested with.
            val call0 = dataSource.getAttachmentList(cacheKey, authToken)
            val response = call0.response
            if (response.isSuccessful()) {
                call0.body?.let { body ->
                    try {
                        val gson = ValdevelApp.gson
                        val jsonStr = gson.toJson(body)
                        // A null or non-envelope parse result returns the generic failure before
                        // any branch is tested.
                        val baseApiDao = gson.fromJson(jsonStr, BaseApiDao::class.java) as? BaseApiDao<Any> ?: return Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
                        // Branches are tested in this order: data, then a non-empty message, then
                        // an errors list, then the default. If data is present but the message
                        // looks like a stack trace, the call still fails.
                        if (baseApiDao?.getData() != null) {
                            // Messages that look like stack traces are replaced with the generic error
                            if (!TextUtils.isEmpty(baseApiDao.getMessage()) && (StringUtils.contains(baseApiDao.getMessage().toString() + "", ".exception", true) || StringUtils.contains(baseApiDao.getMessage().toString() + "", ".java", true))) {

                                return Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
                            } else {
                                // The mapped data must be a List, or the cast throws and falls to
                                // the catch below. An empty list still returns Success, but no put
                                // is made, so the empty result never reaches the cache.
                                val resultDao = body.mapToDomainModel() as List<Any?>
                                if (resultDao.size > 0) {
                                    CacheWriter.put(CacheKeys.CACHE_KEY, cacheKey, gson.toJson(resultDao))
                                }
                                // The success value is a fresh mapping of the body, not the cast
                                // resultDao.
                                return Success(body.mapToDomainModel())
                            }
                        } else if (!TextUtils.isEmpty(baseApiDao.getMessage())) {
                            var msg = baseApiDao.getMessage().toString() + ""
                            if (StringUtils.contains(msg, ".exception", true) || StringUtils.contains(msg, ".java", true)) {
                                msg = ErrorMessages.defaultMessage()
                            }

                            // Messages naming the messaging provider are swapped for localized
                            // strings. An invalid-number message gets the not-found text, and
                            // anything else gets the generic provider failure. These lookups need
                            // a non-null application context.
                            if (StringUtils.contains(msg, "Super WhatsApp", false)) {
                                if (StringUtils.contains(msg, "number not valid", false)) {
                                    msg = ValdevelApp.context!!.getString(StringIds.error_message_superwa_number_not_found)
                                } else {
                                    msg = ValdevelApp.context!!.getString(StringIds.error_message_superwa_failed)
                                }
                            }
                            return Failure(HttpError(Throwable(msg)))
                        } else if (baseApiDao.getErrors() != null) {
                            // Errors with a null message are skipped. For example, "A", null and
                            // "B" join to "A, B", and an empty list yields an empty message.
                            val errors = ArrayList<String>()
                            for (err in baseApiDao.getErrors() as List<BaseErrorDao>) {
                                err.getMessage()?.let { errors.add(it) }
                            }
                            val msg = errors.joinToString(", ")
                            return Failure(HttpError(Throwable(msg)))
                        } else {
                            return Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
                        }
                    } catch (e: Exception) {
                        // Parse, cast and mapping exceptions all become the generic message.
                        return Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
                    }
                }
            }

            if (!response.isSuccessful()) {
                // This block runs only when an error object is present. Otherwise the final
                // fallback returns the generic failure.
                call0.error?.let { _ ->
                    val error = HttpError(Throwable(response.message), response.code)
                    val directCode = error.getErrorCode()
                    // A 401 clears the saved token and user and returns the session-expired
                    // message.
                    if (directCode == 401) {
                        PreferenceStore.clearToken()
                        PreferenceStore.clearUser()
                        return Failure(HttpError(Throwable(ErrorMessages.sessionExpiredMessage())))
                    }

                    var message = ErrorMessages.defaultMessage()
                    try {
                        val gson = ValdevelApp.gson
                        // The HttpError is serialized and read back as BaseErrorResponseDao to
                        // reach its throwable's detail message. If that throws, the generic
                        // message above is kept.
                        val baseErrorResponseDao = gson.fromJson(gson.toJson(error), BaseErrorResponseDao::class.java) as BaseErrorResponseDao
                        if (baseErrorResponseDao.getThrowable() != null && !TextUtils.isEmpty(baseErrorResponseDao.getThrowable().getDetailMessage())) {
                            message = baseErrorResponseDao.getThrowable().getDetailMessage()
                            if (TextUtils.isEmpty(message) || StringUtils.contains(message + "", ".exception", true) || StringUtils.contains(message + "", ".java", true)) {
                                message = ErrorMessages.defaultMessage()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    return Failure(HttpError(Throwable(message)))
                }
            }
        } catch (e: Exception) {
            // Exceptions from the request keep their own message unless it contains ".exception"
            // or ".java".
            var message = e.message
            if (NullSafeStrings.contains(message, ".exception", true) || NullSafeStrings.contains(message, ".java", true)) {
                message = ErrorMessages.defaultMessage()
            }
            return Failure(HttpError(Throwable(message)))
        }

        // Reached when a successful response has no body, or a failed one has no error object.
        return Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
    }
}
