/*
 * Fetches the attachment list at a given path, returns it as an Outcome, and caches lists that are
 * not empty. The reply body is reparsed into a generic BaseApiDao to decide between Success and
 * Failure. On success, the mapped list is written as JSON to the API cache with the path string
 * itself as the key. Failure messages are filtered the same way: text naming ".exception" or
 * ".java" becomes the default message, and a 401 clears the stored session and user data.
 */
package app.tax.sync

import android.text.TextUtils
import app.config.PreferenceStore
import result.ApiResult as Outcome
import f5.CacheKeys
import f5.CacheWriter as CacheUtils
import f5.StringIds
import com.valdevel.component_base_domain.HttpError
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.component_base_network.baseDao.BaseErrorDao
import com.valdevel.component_base_network.baseDao.BaseErrorResponseDao
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_tax_smartgov.data.TaxAttachmentDomainDao
import com.google.android.play.core.assetpacks.MapConverter
import messages.ErrorMessages
import text.StringUtils
import text.StringUtils as TextCheck

class CachedListRequest(val repository: TaxAttachmentRepository, val path: String) {

    suspend operator fun invoke(): Outcome<List<TaxAttachmentDomainDao>?> {
        try {
            // path is sent as the full request URL and is reused below as the cache key. Two
            // different spellings of the same address therefore produce separate cache entries.
            val httpResult = repository.api.getAttachmentList(
                url = path,
                headers = MapConverter.toHashMap(PreferenceStore.getString("USER_TOKEN"))
            )
            val apiResponse = httpResult.httpResponse
            if (apiResponse.isSuccessful()) {
                // A null body on a successful response skips this block and falls through to the
                // default Failure at the end.
                httpResult.body?.let { mapperResult ->
                    var baseApiDao: BaseApiDao<*>? = null
                    try {
                        // The body goes back to JSON and is reparsed as a raw BaseApiDao so its
                        // data, message and errors fields can be tested.
                        val rawJson = ValdevelApp.gson.toJson(mapperResult)
                        baseApiDao = ValdevelApp.jsonConverter.fromJson(
                            BaseApiDao::class.java,
                            rawJson
                        )

                        return baseApiDao?.let { baseDao ->
                            baseDao.data?.let {
                                val msg = baseDao.message
                                // Data with a message naming ".exception" or ".java" fails with
                                // the default text, and nothing is cached in that case.
                                return if (!TextUtils.isEmpty(msg) && StringUtils.contains("${msg}", ".exception", true)
                                    || StringUtils.contains("${msg}", ".java", true)
                                ) {
                                    Outcome.Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
                                } else {
                                    val listData = mapperResult.mapToDomainModel()
                                    // An empty list is returned but not cached, so any earlier
                                    // cached entry for this path stays. A null list makes !!
                                    // throw, which the catch below turns into the default Failure.
                                    if (listData!!.size > 0)
                                        CacheUtils.setCacheData(CacheKeys.apiCache, path, ValdevelApp.gson.toJson(listData))
                                    Outcome.Success(mapperResult.mapToDomainModel())
                                }
                            } ?: run {
                                // Without data, a non-empty message is used after filtering. Any
                                // message mentioning "Super WhatsApp" becomes a localized string,
                                // chosen by whether it also contains "number not valid".
                                if (!TextUtils.isEmpty(baseDao.message)) {
                                    var msg = "${baseDao.message}"

                                    if (StringUtils.contains(msg, ".exception", true) || StringUtils.contains(msg, ".java", true)) {
                                        msg = ErrorMessages.defaultMessage()
                                    }

                                    if (StringUtils.contains(msg, "Super WhatsApp", false)) {
                                        if (StringUtils.contains(msg, "number not valid", false)) {
                                            msg =
                                                ValdevelApp.appContext.getString(StringIds.error_message_superwa_number_not_found)
                                        } else {
                                            msg =
                                                ValdevelApp.appContext.getString(StringIds.error_message_superwa_failed)
                                        }
                                    }

                                    Outcome.Failure(HttpError(Throwable(msg)))
                                } else if (baseDao.errors != null) {
                                    val stringBuilder = ArrayList<String>()
                                    baseDao.errors!!.forEach {
                                        it.message?.let { message -> stringBuilder.add(message) }
                                    }
                                    Outcome.Failure(HttpError(Throwable(StringUtils.joinToString(stringBuilder, ", "))))
                                } else {
                                    Outcome.Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
                                }
                            }
                        } ?: run {
                            Outcome.Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
                        }
                    } catch (exc: Exception) {
                        return Outcome.Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
                    }
                }
            }

            if (!apiResponse.isSuccessful() && httpResult.error != null) {
                val httpError = HttpError(Throwable(apiResponse.errorMessage), apiResponse.errorCode)
                // A 401 clears the session and the user data, then returns the session-expired
                // text instead of the server's message.
                if (httpError.errorCode == 401) {
                    PreferenceStore.clearSession()
                    PreferenceStore.clearUserData()
                    return Outcome.Failure(HttpError(Throwable(ErrorMessages.sessionExpiredMessage())))
                }

                var errorMessage: String? = ErrorMessages.defaultMessage()
                try {
                    // The error is converted to JSON and read as BaseErrorResponseDao to get the
                    // throwable's detailMessage. The default message stays if that text is empty,
                    // names ".exception" or ".java", or the conversion throws.
                    val rawJson = ValdevelApp.gson.toJson(httpError)
                    val baseError = ValdevelApp.jsonConverter.fromJson<BaseErrorResponseDao>(BaseErrorResponseDao::class.java, rawJson)
                    if (baseError.throwable != null && !TextUtils.isEmpty(baseError.throwable?.detailMessage)) {
                        errorMessage = baseError.throwable?.detailMessage
                        if ((TextUtils.isEmpty(errorMessage) || StringUtils.contains("$errorMessage", ".exception", true))
                            || StringUtils.contains("${errorMessage}", ".java", true)
                        ) {
                            errorMessage = ErrorMessages.defaultMessage()
                        }
                    }
                } catch (exception: java.lang.Exception) {
                    exception.printStackTrace()
                }

                return Outcome.Failure(HttpError(Throwable(errorMessage)))
            }
        } catch (e: Exception) {
            // Exceptions from the request itself keep their message unless TextCheck.matches finds
            // ".exception" or ".java" in it.
            var message = e.message
            if (TextCheck.matches(message, ".exception", true) || TextCheck.matches(message, ".java", true)) message = ErrorMessages.defaultMessage()
            return Outcome.Failure(HttpError(Throwable(message)))
        }
        // Reached when the response succeeded with a null body, or failed without an error object.
        return Outcome.Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
    }
}
