/*
 * Fetches report data from the given URL with the stored user token, caches the mapped list under
 * cacheKey, and turns the outcome into an ApiResult Success or Failure wrapping HttpError. The
 * body is re-read through Gson as BaseApiDao. Data present means success unless the message looks
 * like Java exception text. Without data, the message is used first, then the errors list, then a
 * default text. HTTP errors clear the stored session on 401 and otherwise yield a cleaned detail
 * message. Any message containing ".exception" or ".java" is replaced by the default message.
 */
package app.tax.sync

import android.text.TextUtils
import f5.CacheKeys
import f5.DomainMapper
import f5.StringIds
import app.config.PreferenceStore
import messages.ErrorMessages
import result.ApiResult.Failure
import result.ApiResult.Success
import com.valdevel.component_base_domain.HttpError
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.component_base_network.baseDao.BaseErrorDao
import com.valdevel.component_base_network.baseDao.BaseErrorResponseDao
import com.valdevel.core.ValdevelApp
import com.google.android.play.core.assetpacks.MapConverter
import text.StringUtils as NullableStrings
import text.StringUtils

/**
 * mode is passed straight to the API call, and url and cacheKey are fixed per instance, so one
 * handler serves one endpoint and one cache entry.
 */
class ApiResponseHandler(
    private val mode: Int,
    private val repository: TaxAttachmentRepository,
    private val url: String,
    private val cacheKey: String
) {
    /**
     * Returns Success or Failure typed as Any; an Exception thrown anywhere in the body is caught
     * by the outer catch and becomes a Failure.
     */
    suspend fun handle(): Any {
        val token = PreferenceStore.getString("USER_TOKEN")
        val headers = MapConverter.toHashMap(token)

        return try {
            val response = repository.api.getSolmeDorReports(url, headers, mode)
            if (response.response.isSuccessful && response.body != null) {
                val body = response.body as DomainMapper
                try {
                    // The body is serialized to JSON and parsed back as BaseApiDao so that the
                    // shared envelope fields data, message and errors can be read whatever the
                    // concrete body type is.
                    val baseApi = ValdevelApp.gson.fromJson(
                        ValdevelApp.gson.toJson(body),
                        BaseApiDao::class.java
                    ) as BaseApiDao<*>?

                    if (baseApi?.data != null) {
                        // Because && binds tighter than ||, a message containing ".java" gives a
                        // Failure even when the emptiness and ".exception" checks are false; for
                        // example "at Foo.java:12" with data present yields the default message.
                        if (!TextUtils.isEmpty(baseApi.message)
                            && StringUtils.contains("" + baseApi.message, ".exception", true)
                            || StringUtils.contains("" + baseApi.message, ".java", true)
                        ) {
                            Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
                        } else {
                            // Cache the mapped list as JSON before returning it
                            val list = body.mapToDomainModel() as List<*>
                            // The cache is written before Success is built, so an exception from
                            // the write falls into the catch below and the call reports the
                            // default failure instead.
                            CacheKeys.writer.write(
                                12, 10, cacheKey,
                                ValdevelApp.gson.toJson(list)
                            )
                            Success(body.mapToDomainModel())
                        }
                    } else if (!TextUtils.isEmpty(baseApi?.message)) {
                        var message = "" + baseApi!!.message
                        if (StringUtils.contains(message, ".exception", true) || StringUtils.contains(
                                message, ".java", true
                            )
                        ) {
                            message = ErrorMessages.defaultMessage()
                        }
                        // Messages about Super WhatsApp are swapped for a localized string: those
                        // that also contain "number not valid" get the number-not-found text, and
                        // all others get the generic failure text.
                        if (StringUtils.contains(message, "Super WhatsApp", false)) {
                            message = if (StringUtils.contains(
                                    message, "number not valid", false
                                )
                            ) ValdevelApp._instance!!.getString(StringIds.error_message_superwa_number_not_found) else ValdevelApp._instance!!.getString(
                                StringIds.error_message_superwa_failed
                            )
                        }
                        Failure(HttpError(Throwable(message)))
                    } else if (baseApi?.errors != null) {
                        val errors: MutableList<String?> = ArrayList()
                        // Only non-null messages are collected and then joined with ", "; for
                        // example, messages "A", null and "B" produce "A, B".
                        for (errorDao in (baseApi as BaseApiDao<*>).errors as List<BaseErrorDao>) {
                            if (errorDao.message != null) {
                                errors.add(errorDao.message)
                            }
                        }
                        Failure(HttpError(Throwable(StringUtils.join(errors, ", "))))
                    } else {
                        Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
                    }
                } catch (e: Exception) {
                    // Any parse, cast or mapping exception in the success branch yields the
                    // default message rather than the exception text.
                    Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
                }
            } else if (!response.response.isSuccessful && response.error != null) {
                val error = HttpError(Throwable(response.response.message), response.response.code)
                // A 401 clears the stored preferences and user before an expired-session failure
                // is reported.
                if (error.errorCode == 401) {
                    PreferenceStore.clear()
                    PreferenceStore.clearUser()
                    Failure(HttpError(Throwable(ErrorMessages.sessionExpiredMessage())))
                } else {
                    var message = ErrorMessages.defaultMessage()
                    try {
                        // The HttpError is converted to JSON and read back as BaseErrorResponseDao
                        // so that its throwable's detailMessage can be checked; if that text is
                        // empty or Java-like, the default message is kept.
                        val baseError = ValdevelApp.gson.fromJson(
                            ValdevelApp.gson.toJson(error),
                            BaseErrorResponseDao::class.java
                        ) as BaseErrorResponseDao
                        if (baseError.throwable != null
                            && !TextUtils.isEmpty(baseError.throwable!!.detailMessage)
                        ) {
                            message = baseError.throwable!!.detailMessage!!
                            if (TextUtils.isEmpty(message)
                                || StringUtils.contains("" + message, ".exception", true)
                                || StringUtils.contains("" + message, ".java", true)
                            ) {
                                message = ErrorMessages.defaultMessage()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    Failure(HttpError(Throwable(message)))
                }
            } else {
                // Reached when a successful response has no body or a failed one has no error
                // payload.
                Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
            }
        } catch (e: Exception) {
            // Exceptions keep their own message unless it looks like Java exception text; a null
            // message is passed through unchanged.
            var message = e.message
            if (NullableStrings.contains(message, ".exception", true)
                || NullableStrings.contains(message, ".java", true)
            ) {
                message = ErrorMessages.defaultMessage()
            }
            Failure(HttpError(Throwable(message)))
        }
    }
}
