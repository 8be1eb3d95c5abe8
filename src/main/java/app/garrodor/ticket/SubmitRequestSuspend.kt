/*
 * Sends the request through repository.localStore.fetchOpd with the body converted to a map, and
 * maps the outcome to a Result. A successful response with a body is read as BaseApiDao. If data
 * is present, the domain model is cached as JSON under cacheKey and returned as Success; otherwise
 * the message, the errors or a default message becomes a Result.Error. An unsuccessful response
 * with an error body clears the stored session and token on 401, and otherwise uses its cleaned
 * error message. Messages mentioning .exception or .java are replaced by
 * ErrorMessages.defaultMessage() in the message, error-body and exception paths.
 */
package app.garrodor.ticket

import android.text.TextUtils
import com.valdevel.component_base_domain.HttpError
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.component_base_network.baseDao.BaseErrorResponseDao
import com.valdevel.core.ValdevelApp
import com.google.android.play.core.assetpacks.MapConverter
import f5.CacheKeys
import f5.CacheWriter
import f5.StringIds
import messages.ErrorMessages
import app.config.PreferenceStore
import result.ApiResult as Result

internal class SubmitRequestSuspend(
    private val repository: GarrodorRemoteRepository,
    private val url: String,
    private val body: String,
    private val page: Int,
    private val cacheKey: String
) {
    suspend operator fun invoke(): Result<Any> {
        // This call runs before the try, so an exception from it reaches the caller instead of
        // becoming Result.Error.
        val request = MapConverter.toHashMap(body)
        try {
            val tokenApiResponse = repository.localStore.fetchOpd(url, request, page, 1)
            return when {
                tokenApiResponse.response.isSuccessful -> {
                    val result = tokenApiResponse.body
                    if (result != null) {
                        try {
                            // Writing the body to JSON and reading it back gives a BaseApiDao view
                            // of it whatever its declared type, exposing data, message and errors.
                            // A body that does not fit throws and lands in the catch below.
                            val tokenDao = ValdevelApp.gson
                                .fromJson(ValdevelApp.gson.toJson(result), BaseApiDao::class.java)
                            if (tokenDao != null) {
                                // Branch order sets priority: data beats message, and message
                                // beats errors. So a body with both data and a message is still a
                                // success, unless the message looks like a stack trace.
                                when {
                                    tokenDao.data != null -> {
                                        val message = tokenDao.message
                                        // && binds tighter than ||, so the test is (non-empty and
                                        // contains .exception) or contains .java. A message such
                                        // as at Foo(Handler.java:42) returns the default error
                                        // even though data is present. A null message prints as
                                        // null and matches neither.
                                        if (!TextUtils.isEmpty(message) && "$message".contains(
                                                ".exception",
                                                true
                                            ) || "$message".contains(".java", true)
                                        ) {
                                            return Result.Error(
                                                HttpError(
                                                    throwable = Throwable(ErrorMessages.defaultMessage())
                                                )
                                            )
                                        } else {
                                            // The domain model is written as JSON to
                                            // CacheKeys.store under cacheKey before Success is
                                            // returned.
                                            val domain = result.mapToDomainModel()
                                            CacheWriter.write(
                                                CacheKeys.store, cacheKey, ValdevelApp.gson.toJson(
                                                    domain
                                                )
                                            )
                                            return Result.Success(result.mapToDomainModel())
                                        }
                                    }
                                    !TextUtils.isEmpty(tokenDao.message) -> {
                                        // Concatenating with an empty string gives a non-null
                                        // String to edit.
                                        var stringMessage = "" + tokenDao.message

                                        // GENERAL ERROR
                                        if (stringMessage.contains(".exception", true) || stringMessage.contains(
                                                ".java",
                                                true
                                            )
                                        ) {
                                            stringMessage = ErrorMessages.defaultMessage()
                                        }

                                        // HANDLE SUPER WHATSAPP ERROR
                                        if (stringMessage.contains("Super WhatsApp", false)) {
                                            stringMessage = if (stringMessage.contains(
                                                    "number not valid",
                                                    false
                                                )
                                            )
                                                ValdevelApp.context.getString(
                                                    StringIds.error_message_superwa_number_not_found
                                                )
                                            else
                                                ValdevelApp.context.getString(
                                                    StringIds.error_message_superwa_failed
                                                )
                                        }
                                        return Result.Error(
                                            HttpError(
                                                throwable = Throwable(
                                                    stringMessage
                                                )
                                            )
                                        )
                                    }
                                    // Only non-null messages are kept, joined with a comma and
                                    // space: messages a, null, b give a, b. If all messages are
                                    // null, the error text is empty.
                                    tokenDao.errors != null -> {
                                        val listError = mutableListOf<String>()
                                        for (baseErrorDao in tokenDao.errors) {
                                            val message = baseErrorDao.message
                                            if (message != null) {
                                                listError.add(message)
                                            }
                                        }
                                        return Result.Error(
                                            HttpError(
                                                throwable = Throwable(
                                                    listError.joinToString(", ")
                                                )
                                            )
                                        )
                                    }
                                    else -> return Result.Error(
                                        HttpError(
                                            throwable = Throwable(ErrorMessages.defaultMessage())
                                        )
                                    )
                                }
                            } else {
                                // Gson produced null for the serialized body, so the default
                                // message is returned.
                                return Result.Error(
                                    HttpError(
                                        throwable = Throwable(ErrorMessages.defaultMessage())
                                    )
                                )
                            }
                        } catch (e: Exception) {
                            // Any failure while converting, mapping or caching the body ends here
                            // with the default message.
                            return Result.Error(
                                HttpError(
                                    throwable = Throwable(ErrorMessages.defaultMessage())
                                )
                            )
                        }
                    }
                    // Reached when the response succeeded but carried no body.
                    return Result.Error(
                        HttpError(
                            throwable = Throwable(ErrorMessages.defaultMessage())
                        )
                    )
                }
                !tokenApiResponse.response.isSuccessful -> {
                    val result = tokenApiResponse.errorBody
                    if (result != null) {
                        // Built from the response's errorMessage and errorCode. The code picks the
                        // 401 path, and the message is read back below.
                        val error = HttpError(
                            throwable = Throwable(tokenApiResponse.response.errorMessage),
                            errorCode = tokenApiResponse.response.errorCode
                        )
                        // A 401 clears the stored session and token, then returns the
                        // session-expired message instead of the server text.
                        if (error.errorCode == 401) {
                            PreferenceStore.clearSession()
                            PreferenceStore.clearToken()
                            return Result.Error(
                                HttpError(
                                    throwable = Throwable(ErrorMessages.sessionExpiredMessage())
                                )
                            )
                        } else {
                            var errorMessage: String? = ErrorMessages.defaultMessage()
                            try {
                                // Round-tripping the HttpError through JSON into
                                // BaseErrorResponseDao reads the message back as
                                // throwable.detailMessage.
                                val errorResponseDao = ValdevelApp.gson
                                    .fromJson(ValdevelApp.gson.toJson(error), BaseErrorResponseDao::class.java)
                                // An absent or empty detail, or one that mentions .exception or
                                // .java, falls back to the default message.
                                if (errorResponseDao.throwable == null ||
                                    TextUtils.isEmpty(errorResponseDao.throwable.detailMessage)
                                ) {
                                    errorMessage = ErrorMessages.defaultMessage()
                                } else {
                                    val detailMessage = errorResponseDao.throwable.detailMessage

                                    // GENERAL ERROR
                                    errorMessage =
                                        if (TextUtils.isEmpty(detailMessage) || "$detailMessage".contains(
                                                ".exception",
                                                true
                                            )
                                            || "$detailMessage".contains(".java", true)
                                        ) {
                                            ErrorMessages.defaultMessage()
                                        } else {
                                            detailMessage
                                        }
                                }
                            } catch (ex: Exception) {
                                // If the round trip fails, errorMessage keeps the default set
                                // above.
                                ex.printStackTrace()
                            }

                            return Result.Error(
                                HttpError(
                                    throwable = Throwable(errorMessage)
                                )
                            )
                        }
                    }
                    // An unsuccessful response without an error body ends with the default
                    // message, even for status 401, since session clearing happens only inside the
                    // error-body branch.
                    return Result.Error(
                        HttpError(
                            throwable = Throwable(ErrorMessages.defaultMessage())
                        )
                    )
                }
                else -> {
                    return Result.Error(
                        HttpError(
                            throwable = Throwable(ErrorMessages.defaultMessage())
                        )
                    )
                }
            }
        } catch (e: Exception) {
            // Exceptions from the fetch or the response handling land here. The exception's own
            // message is kept unless it mentions .exception or .java, so a message naming
            // Handler.java becomes the default. A null message stays null, since its string form
            // null matches neither check.
            var errorMessage = e.message
            if ("$errorMessage".contains(".exception", true) || "$errorMessage".contains(
                    ".java",
                    true
                )
            ) {
                errorMessage = ErrorMessages.defaultMessage()
            }
            return Result.Error(
                HttpError(
                    throwable = Throwable(errorMessage)
                )
            )
        }
    }
}
