/*
 * Loads form builder attachment data from the given path, sending a map built from the stored user
 * token, and maps the wrapped response to an ApiResult. When the body carries data, the mapped
 * object is also written to the cache under FORM_BUILDER_ATTACHMENT and the path. That write
 * happens only if the stored user JSON parses to a user with officer data. Error bodies yield a
 * sanitized message, and a 401 clears the stored token and session.
 */
package app.garrodor.ticket

import android.text.TextUtils
import app.config.PreferenceStore
import f5.CacheKeys
import f5.CacheWriter
import co.id.valdevel.domain_garrodor.data.FormBuilderAttachmentDomainDao
import com.valdevel.component_base_domain.HttpError
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.component_base_network.baseDao.BaseErrorResponseDao
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_user.data.UserDomainDao
import com.google.android.play.core.assetpacks.MapConverter
import messages.ErrorMessages
import result.ApiResult
import result.ApiResult.Failure
import result.ApiResult.Success
import text.StringUtils as NullableStrings
import text.StringUtils

internal class SubmitFormAttachmentLambda(
    private val repository: GarrodorRemoteRepository,
    private val path: String,
) {
    suspend operator fun invoke(): ApiResult<FormBuilderAttachmentDomainDao> {
        // Called outside the try, so an exception from fetchFormBuilderAttachments reaches the
        // caller.
        val response = repository.localStore.fetchFormBuilderAttachments(
            path,
            MapConverter.toHashMap(PreferenceStore.getString("USER_TOKEN")),
        )
        try {
            val rawResponse = response.response
            if (rawResponse.isSuccessful) {
                val body = response.body
                if (body != null) {
                    try {
                        // Serializing the body and reading it back as BaseApiDao exposes its
                        // generic data and message fields.
                        val baseApiDao = ValdevelApp.gson.fromJson(ValdevelApp.gson.toJson(body), BaseApiDao::class.java)
                        if (baseApiDao != null) {
                            if (baseApiDao.data != null) {
                                val formBuilderAttachment: FormBuilderAttachmentDomainDao = body.mapToDomainModel()
                                var user: UserDomainDao?
                                try {
                                    // An empty stored user string gives a null user, so nothing is
                                    // cached.
                                    val userPrefData = ErrorMessages.currentUserJson()
                                    user = if (!TextUtils.isEmpty(userPrefData)) {
                                        ValdevelApp.gson.fromJson(userPrefData, UserDomainDao::class.java)
                                    } else {
                                        null
                                    }
                                } catch (ex: Exception) {
                                    ex.printStackTrace()
                                    user = null
                                }
                                // only officers keep a cached copy
                                if (user?.officerDomainDao != null) {
                                    // The cached text is the JSON of the mapped object; the
                                    // returned Success holds a second mapping of the body.
                                    CacheWriter.write(CacheKeys.FORM_BUILDER_ATTACHMENT, path, ValdevelApp.gson.toJson(formBuilderAttachment))
                                }
                                return Success(body.mapToDomainModel())
                            }
                            // With no data, a message starting with "Success" in any case is still
                            // success. For example, "Success" returns the mapped body, while
                            // "Invalid path" returns a Failure with that text.
                            if (!TextUtils.isEmpty(baseApiDao.message)) {
                                val msgValid = "" + baseApiDao.message
                                return if (StringUtils.startsWith(msgValid, "Success", true)) {
                                    Success(body.mapToDomainModel())
                                } else {
                                    Failure(HttpError(Throwable(msgValid)))
                                }
                            }
                            return Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
                        }
                        return Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
                    } catch (e: Exception) {
                        // Any exception while parsing, mapping or caching gives the default
                        // failure.
                        return Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
                    }
                }
            }
            // A successful response with a null body, or an unsuccessful one without an error
            // body, ends in the default failure at the end.
            if (!rawResponse.isSuccessful && response.errorBody != null) {
                val httpError = HttpError(Throwable(rawResponse.error), rawResponse.code)
                if (httpError.errorCode == 401) {
                    PreferenceStore.clearToken()
                    PreferenceStore.clearSession()
                    return Failure(HttpError(Throwable(ErrorMessages.sessionExpiredMessage())))
                }
                var message: String? = ErrorMessages.defaultMessage()
                try {
                    // The HttpError itself is round-tripped through JSON, so detailMessage is the
                    // message made from rawResponse.error, not the error body content.
                    val errorResponse = ValdevelApp.gson.fromJson(ValdevelApp.gson.toJson(httpError), BaseErrorResponseDao::class.java)
                    if (errorResponse.throwable != null && !TextUtils.isEmpty(errorResponse.throwable?.detailMessage)) {
                        message = errorResponse.throwable?.detailMessage
                        // Text that contains ".exception" or ".java" (any case) is replaced, so
                        // class names are not shown.
                        if (TextUtils.isEmpty(message) || NullableStrings.containsMarker(message, ".exception", true) ||
                            NullableStrings.containsMarker(message, ".java", true)
                        ) {
                            message = ErrorMessages.defaultMessage()
                        }
                    }
                } catch (e: Exception) {
                    // A parse failure leaves the default message in place.
                    e.printStackTrace()
                }
                return Failure(HttpError(Throwable(message)))
            }
        } catch (e: Exception) {
            val message = e.message
            val safeMessage = if (NullableStrings.containsMarker(message, ".exception", true) ||
                NullableStrings.containsMarker(message, ".java", true)
            ) ErrorMessages.defaultMessage() else message
            return Failure(HttpError(Throwable(safeMessage)))
        }
        return Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
    }
}
