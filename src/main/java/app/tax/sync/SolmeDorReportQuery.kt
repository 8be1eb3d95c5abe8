/*
 * Queries TaxUrls.objekPajakAdditionalUrl for entries filtered by one kabupatenKotaId and one
 * npwpd, and returns the mapped list as an Outcome. The reply body is reparsed into a generic
 * BaseApiDao, and its data, message and errors fields decide between Success and Failure. Messages
 * naming ".exception" or ".java" are replaced by the default message. A 401 clears the stored
 * session and user data. Nothing is cached, so each call goes to the network.
 */
package app.tax.sync

import android.text.TextUtils
import app.config.PreferenceStore
import result.ApiResult as Outcome
import f5.StringIds
import com.valdevel.component_base_domain.HttpError
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.component_base_network.baseDao.BaseErrorDao
import com.valdevel.component_base_network.baseDao.BaseErrorResponseDao
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_tax_smartgov.data.WelreTixDomainDao
import com.google.android.play.core.assetpacks.MapConverter
import messages.ErrorMessages
import talberel.TaxUrls
import text.StringUtils
import text.StringUtils as TextCheck

class SolmeDorReportQuery(
    val repository: TaxRemoteRepository,
    val kabupatenKotaId: Int,
    val npwpd: String
) {

    /**
     * Returns Success with the mapped list, or Failure whose HttpError carries the text chosen by
     * the branches below.
     */
    suspend operator fun invoke(): Outcome<List<WelreTixDomainDao>?> {
        try {
            // Each filter is built as field|eq|value. For area 12 and npwpd "P1", the filters are
            // "kabupatenKotaId|eq|12" and "npwpd|eq|P1". The value is inserted verbatim, so a "|"
            // inside npwpd becomes part of the filter text.
            val httpResult = repository.dataSource.getTaxObjectsByNpwpd(
                url = TaxUrls.objekPajakAdditionalUrl,
                headers = MapConverter.toHashMap(PreferenceStore.getString("USER_TOKEN")),
                regFilter = "kabupatenKotaId|eq|${kabupatenKotaId}",
                npwFilter = "npwpd|eq|${npwpd}"
            )
            val apiResponse = httpResult.httpResponse
            if (apiResponse.isSuccessful()) {
                // If the successful response has no body, this block is skipped and the call ends
                // at the default Failure below.
                httpResult.body?.let { mapperResult ->
                    var baseApiDao: BaseApiDao<*>? = null

                    try {
                        // Reparsing the body's JSON as an untyped BaseApiDao lets the same checks
                        // on data, message and errors work for this list type.
                        val rawJson = ValdevelApp.gson.toJson(mapperResult)
                        baseApiDao = ValdevelApp.jsonConverter.fromJson(
                            BaseApiDao::class.java,
                            rawJson
                        )

                        return baseApiDao?.let { baseDao ->
                            baseDao.data?.let {
                                val msg = baseDao.message
                                // A present data field still yields Failure with the default text
                                // when the message names ".exception" or ".java". The || means a
                                // ".java" message fails even when the emptiness check is skipped.
                                return if (!TextUtils.isEmpty(msg) && StringUtils.contains(
                                        "${msg}",
                                        ".exception",
                                        true
                                    )
                                    || StringUtils.contains("${msg}", ".java", true)
                                ) {
                                    Outcome.Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
                                } else {
                                    val listData = mapperResult.mapToDomainModel()
                                    // The mapped list is returned as it is, empty or not. No cache
                                    // is written on this path.
                                    Outcome.Success(mapperResult.mapToDomainModel())
                                }
                            } ?: run {
                                // With data absent, a non-empty message becomes the failure text
                                // after filtering. For example, "Super WhatsApp: number not valid"
                                // becomes the localized number-not-found string, and any other
                                // "Super WhatsApp" message becomes the generic one.
                                if (!TextUtils.isEmpty(baseDao.message)) {
                                    var msg = "${baseDao.message}"

                                    if (StringUtils.contains(msg, ".exception", true) || StringUtils.contains(
                                            msg, ".java", true
                                        )
                                    ) {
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
                                    Outcome.Failure(
                                        HttpError(
                                            Throwable(
                                                StringUtils.joinToString(
                                                    stringBuilder, ", "
                                                )
                                            )
                                        )
                                    )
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

            // Only unsuccessful responses that carry an error object reach here. Others fall to
            // the final default Failure.
            if (!apiResponse.isSuccessful() && httpResult.error != null) {
                val httpError = HttpError(
                    Throwable(apiResponse.errorMessage),
                    apiResponse.errorCode
                )
                // A 401 clears the session and the user data, and the caller gets the
                // session-expired message.
                if (httpError.errorCode == 401) {
                    PreferenceStore.clearSession()
                    PreferenceStore.clearUserData()
                    return Outcome.Failure(HttpError(Throwable(ErrorMessages.sessionExpiredMessage())))
                }

                var errorMessage: String? = ErrorMessages.defaultMessage()
                try {
                    // The HttpError is converted to JSON and read as BaseErrorResponseDao so the
                    // throwable's detailMessage can be used as the failure text. An empty text,
                    // one naming ".exception" or ".java", or a failed read keeps the default.
                    val rawJson = ValdevelApp.gson.toJson(httpError)

                    val baseError = ValdevelApp.jsonConverter.fromJson<BaseErrorResponseDao>(
                        BaseErrorResponseDao::class.java,
                        rawJson
                    )
                    if (baseError.throwable != null && !TextUtils.isEmpty(baseError.throwable?.detailMessage)) {
                        errorMessage = baseError.throwable?.detailMessage
                        if ((TextUtils.isEmpty(errorMessage) || StringUtils.contains(
                                "$errorMessage",
                                ".exception",
                                true
                            )) || StringUtils.contains("${errorMessage}", ".java", true)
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
            // The message of an exception from the request passes through unless TextCheck.matches
            // finds ".exception" or ".java" in it.
            var message = e.message
            if (TextCheck.matches(message, ".exception", true) || TextCheck.matches(
                    message,
                    ".java",
                    true
                )
            ) {
                message = ErrorMessages.defaultMessage()
            }
            return Outcome.Failure(HttpError(Throwable(message)))
        }
        // Reached by a successful response with a null body, or an unsuccessful one whose error is
        // null.
        return Outcome.Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
    }
}
