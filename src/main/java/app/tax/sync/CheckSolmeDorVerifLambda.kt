/*
 * Asks the backend whether one tax object passes its verification check and turns the HTTP reply
 * into an ApiResult. invoke resolves the region path id, calls repository.api.checkVerifSolmeDor
 * with the stored user token as headers and a filter on the object id, then sorts the reply into
 * one of four outcomes: a mapped domain model, a server message, a joined list of error messages,
 * or a generic error. A 401 reply also clears the stored session and user data. Text that looks
 * like a stack trace, containing ".exception" or ".java", is replaced with
 * ErrorMessages.defaultMessage() before it reaches the caller.
 */
package app.tax.sync

import android.text.TextUtils
import common.R
import app.config.PreferenceStore
import messages.ErrorMessages
import result.ApiResult as Result
import resolver.ViewModelResolver
import com.valdevel.component_base_domain.HttpError
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.component_base_network.baseDao.BaseErrorDao
import com.valdevel.component_base_network.baseDao.BaseErrorResponseDao
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.domain_tax_smartgov.data.CheckVerifSolmeDorDomainDao
import com.google.android.play.core.assetpacks.MapConverter
import com.google.gson.Gson

internal class CheckSolmeDorVerifLambda(
    private val repository: ReportSyncRepository,
    private val localGovtDao: LocalGovtDomainDao,
    private val objekPajakId: String
) {
    /**
     * Returns Success only when the call succeeds, the body is non-null, the body read as
     * BaseApiDao carries data, and its message is not trace-like; every other path returns a
     * Failure wrapping an HttpError. Exceptions thrown from the network call onward are caught and
     * returned as a Failure, but the path lookup on the first line runs outside the try.
     */
    suspend operator fun invoke(): Result<*> {
        val kabupatenKotaPathId = ViewModelResolver.resolveKabupatenKotaPath(localGovtDao.kabupatenKotaId)
        // With objekPajakId "77" the filter reads "rft3_pelaporanpajakuser.identitasobjekpajak|eq|77".
        try {
            val response = repository.api.checkVerifSolmeDor(
                kabupatenKotaPathId,
                MapConverter.toHashMap(PreferenceStore.get("USER_TOKEN")),
                // Filter expression: field|operator|value
                "rft3_pelaporanpajakuser.identitasobjekpajak|eq|$objekPajakId"
            )
            if (response.isSuccessful) {
                val body = response.body()
                if (body != null) {
                    try {
                        val gson: Gson = ValdevelApp.gsonInstance
                        // The body is written to JSON and read back as BaseApiDao only to reach
                        // its data, message and errors; the value returned on success is still
                        // built from body itself.
                        val baseApiResponse = gson.fromJson(gson.toJson(body), BaseApiDao::class.java) as BaseApiDao<*>?
                        if (baseApiResponse != null) {
                            if (baseApiResponse.data != null) {
                                val message = baseApiResponse.message
                                // The ".exception" test needs a non-empty message, but the ".java"
                                // test runs on "$message", so a null message becomes "null" and
                                // never matches. Example: data present with message "at
                                // Foo.java:12" gives the generic Failure, while "Saved" gives
                                // Success.
                                return if ((!TextUtils.isEmpty(message) && "$message".contains(".exception", true)) || "$message".contains(".java", true)) {
                                    Result.Failure(
                                        HttpError(Throwable(ErrorMessages.defaultMessage()))
                                    )
                                } else {
                                    // The cast requires the mapped model to be a
                                    // CheckVerifSolmeDorDomainDao. Any other type throws
                                    // ClassCastException, which the inner catch turns into the
                                    // general error.
                                    body.mapToDomainModel() as CheckVerifSolmeDorDomainDao
                                    Result.Success(
                                        body.mapToDomainModel()
                                    )
                                }
                            } else {
                                // Without data, a non-empty message takes precedence over errors;
                                // TextUtils.isEmpty treats null and "" alike, so both fall through
                                // to the errors check.
                                if (!TextUtils.isEmpty(baseApiResponse.message)) {
                                    var message = "${baseApiResponse.message}"

                                    // Messages that look like stack traces are replaced with the generic error
                                    if (message.contains(".exception", true) || message.contains(
                                            ".java",
                                            true
                                        )
                                    ) {
                                        message = ErrorMessages.defaultMessage()
                                    }

                                    // The match is case-sensitive and runs after the trace filter.
                                    // Example: "Super WhatsApp: number not valid" becomes the
                                    // number-not-found string, "Super WhatsApp timeout" becomes
                                    // the general Super WhatsApp failure string, and any other
                                    // text is returned unchanged.
                                    if (message.contains("Super WhatsApp", false)) {
                                        if (message.contains(
                                                "number not valid",
                                                false
                                            )
                                        ) {
                                            message =
                                                ValdevelApp.instance
                                                    .getString(R.string.error_message_superwa_number_not_found)
                                        } else {
                                            message =
                                                ValdevelApp.instance
                                                    .getString(R.string.error_message_superwa_failed)
                                        }
                                    }
                                    return Result.Failure(
                                        HttpError(Throwable(message))
                                    )
                                }
                                if (baseApiResponse.errors != null) {
                                    // Errors with a null message are skipped. Example: messages
                                    // "Name required", null, "Date invalid" give the text "Name
                                    // required, Date invalid"; an empty list gives an empty text.
                                    val errors = baseApiResponse.errors as List<BaseErrorDao>
                                    val messages = ArrayList<String>()
                                    for (error in errors) {
                                        val message = error.message
                                        message?.let { messages.add(it) }
                                    }
                                    return Result.Failure(
                                        HttpError(
                                            Throwable(
                                                messages.joinToString(", ")
                                            )
                                        )
                                    )
                                }
                                // Reached when data, message and errors are all missing.
                                return Result.Failure(
                                    HttpError(
                                        Throwable(
                                            ErrorMessages.defaultMessage()
                                        )
                                    )
                                )
                            }
                        } else {
                            return Result.Failure(
                                HttpError(
                                    Throwable(
                                        ErrorMessages.defaultMessage()
                                    )
                                )
                            )
                        }
                    } catch (e: Exception) {
                        // Any exception while converting or mapping the body, including the failed
                        // cast to CheckVerifSolmeDorDomainDao, ends here with the generic text,
                        // and the exception itself is dropped.
                        return Result.Failure(
                            HttpError(
                                Throwable(
                                    ErrorMessages.defaultMessage()
                                )
                            )
                        )
                    }
                }
            }

            if (!response.isSuccessful && response.errorBody() != null) {
                val error =
                    HttpError(Throwable(response.message()), response.code())

                // Only a 401 clears the stored session and user data before returning the
                // session-expired Failure; other codes leave them in place.
                if (error.errorCode == 401) {
                    PreferenceStore.clearSession()
                    PreferenceStore.clearUserData()
                    return Result.Failure(HttpError(Throwable(ErrorMessages.sessionExpiredMessage())))
                }

                var message: String? = ErrorMessages.defaultMessage()
                try {
                    val gson: Gson = ValdevelApp.gsonInstance
                    // The HttpError built above is round-tripped through Gson into
                    // BaseErrorResponseDao, so the content of errorBody() is never read here.
                    val errorResponse = gson.fromJson(gson.toJson(error), BaseErrorResponseDao::class.java) as BaseErrorResponseDao
                    if (errorResponse.throwable != null && !TextUtils.isEmpty(errorResponse.throwable?.detailMessage)) {
                        message = errorResponse.throwable?.detailMessage
                        if (TextUtils.isEmpty(message) || "$message".contains(".exception", true)
                            || "$message".contains(".java", true)
                        ) {
                            message = ErrorMessages.defaultMessage()
                        }
                    }
                } catch (e: Exception) {
                    // If the conversion throws, the default message set above is kept.
                    e.printStackTrace()
                }
                return Result.Failure(HttpError(Throwable(message)))
            }
        } catch (ex: Exception) {
            // A null exception message stays null and is wrapped as null.
            val exceptionMessage = ex.message
            val message =
                if (exceptionMessage?.contains(".exception", true) == true || exceptionMessage?.contains(".java", true) == true) {
                    ErrorMessages.defaultMessage()
                } else {
                    exceptionMessage
                }
            return Result.Failure(HttpError(Throwable(message)))
        }

        // Reached by a successful reply with a null body, or a failed reply whose errorBody() is
        // null.
        return Result.Failure(
            HttpError(
                Throwable(
                    ErrorMessages.defaultMessage()
                )
            )
        )
    }

}
