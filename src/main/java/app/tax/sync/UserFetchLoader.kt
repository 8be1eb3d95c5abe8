/*
 * Looks up the saved user's records for one kabupatenKotaId through a paged API call, and returns
 * a Success or Failure result. The saved user is first parsed from stored JSON. Its email, the id
 * and a status filter are built into three where-strings, and page 0 is requested. A body with
 * data is mapped to a list, cached under the constructor's cacheKey when non-empty, and returned.
 * A message containing "Success" also counts as success. Failed responses and exceptions get the
 * same 401 and stack-trace-message handling as the permohonan loaders.
 */
package app.tax.sync

import android.text.TextUtils
import app.config.PreferenceStore
import messages.ErrorMessages
import f5.CacheKeys
import f5.CacheWriter
import result.ApiResult.Failure
import result.ApiResult.Success
import text.StringUtils as NullSafeStrings
import text.StringUtils as ConcatStringUtils
import com.valdevel.component_base_domain.HttpError
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.component_base_network.baseDao.BaseErrorResponseDao
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_user.data.UserDomainDao
import com.google.android.play.core.assetpacks.MapConverter
import text.StringUtils

class UserFetchLoader(
    private val repository: TaxRemoteRepository,
    private val requestTag: String,
    private val kabupatenKotaId: Int,
    private val cacheKey: String
) {

    /**
     * Returns inside the inline let blocks leave invoke directly, and each return is a Success or
     * Failure.
     */
    suspend operator fun invoke(): Any {
        val dataSource = repository.dataSource
        val token = PreferenceStore.get("USER_TOKEN")
        val authToken = MapConverter.toHashMap(token)
        // Missing or unparsable saved-user JSON yields null instead of throwing. The exception is
        // only printed.
        val savedUser = try {
            var userStr = ErrorMessages.getSavedUser()
            if (!TextUtils.isEmpty(userStr)) {
                val gson = ValdevelApp.gson
                gson.fromJson(userStr, UserDomainDao::class.java)
            } else null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        // Requires a saved user. A null savedUser returns the generic error here, before any request
        // is made.
        val where = ConcatStringUtils.concat("rft3_pelaporanpajakuser.email|eq|", (savedUser ?: return Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))).getEmail())
        // Each filter joins a field, an operator and a value with pipes. For example,
        // kabupatenKotaId 5 gives "rft3_pelaporanpajakuser.kabupatenKotaId|eq|5".
        val wherejson = "rft3_pelaporanpajakuser.kabupatenKotaId|eq|$kabupatenKotaId"
        val status = "rft3_pelaporanpajakuser.status|neq|2"

        val cacheKey2 = this.cacheKey

        try {
            // requestTag, the three filters and page 0 go out in a single request, so only the
            // first page is fetched.
            val call0 = dataSource.getTaxObjectsPaged(requestTag, authToken, where, wherejson, status, 0)
            val response = call0.response
            if (response.isSuccessful()) {
                call0.body?.let { body ->
                    try {
                        val gson = ValdevelApp.gson
                        val jsonStr = gson.toJson(body)
                        // A null or non-envelope parse result returns the generic failure.
                        val baseApiDao = gson.fromJson(jsonStr, BaseApiDao::class.java) as? BaseApiDao<Any> ?: return Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
                        // Unlike the permohonan loaders, a body with data is not screened for
                        // stack-trace-like messages, and no errors-list branch exists.
                        if (baseApiDao?.getData() != null) {
                            // The mapped data must be an ArrayList, or the cast throws into the
                            // catch below. An empty list is returned as Success without a cache
                            // write.
                            val resultDao = body.mapToDomainModel() as ArrayList<Any?>
                            if (resultDao.size > 0) {
                                CacheWriter.put(CacheKeys.CACHE_KEY, cacheKey2, gson.toJson(resultDao))
                            }
                            return Success(body.mapToDomainModel())
                        } else if (!TextUtils.isEmpty(baseApiDao.getMessage())) {
                            var msg = baseApiDao.getMessage().toString() + ""
                            // A message containing "Success" with no data still returns Success,
                            // mapped from the body. Any other message is returned as the failure
                            // text without filtering.
                            if (StringUtils.contains(msg, "Success", true)) {
                                return Success(body.mapToDomainModel())
                            } else {
                                return Failure(HttpError(Throwable(msg)))
                            }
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
                // fallback applies.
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
                        // message is kept.
                        val baseErrorResponseDao = gson.fromJson(gson.toJson(error), BaseErrorResponseDao::class.java) as BaseErrorResponseDao
                        if (baseErrorResponseDao.getThrowable() != null && !TextUtils.isEmpty(baseErrorResponseDao.getThrowable().getDetailMessage())) {
                            message = baseErrorResponseDao.getThrowable().getDetailMessage()
                            // Messages that look like stack traces are replaced with the generic error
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
