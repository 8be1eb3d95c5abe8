/*
 * Closes a ticket through the repository's closeTicket call, which sends the ticket cancel URL, a
 * map built from the stored user token and attachmentId. The wrapped response becomes an
 * ApiResult. A successful body is checked for data or a "Success" message. An error body yields a
 * sanitized message, and a 401 also clears the stored token and session. Exceptions raised while
 * handling the response become failures too.
 */
package app.garrodor.ticket

import android.text.TextUtils
import app.config.PreferenceStore
import app.ticket.TicketApiConstants
import com.valdevel.component_base_domain.BooleanDomainDao
import com.valdevel.component_base_domain.HttpError
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.component_base_network.baseDao.BaseErrorResponseDao
import com.valdevel.core.ValdevelApp
import com.google.android.play.core.assetpacks.MapConverter
import messages.ErrorMessages
import result.ApiResult
import result.ApiResult.Failure
import result.ApiResult.Success
import text.StringUtils as NullableStrings
import text.StringUtils

internal class LoadAttachmentLambda(
    private val repository: GarrodorRemoteRepository,
    private val attachmentId: Int,
) {
    suspend operator fun invoke(): ApiResult<BooleanDomainDao> {
        val cancelUrl = TicketApiConstants.TICKET_CANCEL_URL
        // The request runs before the try, so an exception thrown by closeTicket itself reaches
        // the caller instead of becoming a Failure.
        val response = repository.localStore.closeTicket(
            cancelUrl,
            MapConverter.toHashMap(PreferenceStore.getString("USER_TOKEN")),
            attachmentId,
        )
        try {
            val rawResponse = response.response
            // A successful response with a null body skips both branches below and ends in the
            // default failure at the end.
            if (rawResponse.isSuccessful) {
                val body = response.body
                if (body != null) {
                    try {
                        // The body is serialized and read back as BaseApiDao so its generic data
                        // and message fields can be checked whatever the body type is.
                        val baseApiDao = ValdevelApp.gson.fromJson(ValdevelApp.gson.toJson(body), BaseApiDao::class.java)
                        if (baseApiDao != null) {
                            if (baseApiDao.data != null) {
                                val closed: BooleanDomainDao = body.mapToDomainModel()
                                return Success(body.mapToDomainModel())
                            }
                            // Without data, a message starting with "Success" in any case still
                            // counts as success. For example, "success" gives Success, while
                            // "Ticket not found" gives a Failure carrying that text.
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
                        return Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
                    }
                }
            }
            // An unsuccessful response with no error body also falls through to the default
            // failure.
            if (!rawResponse.isSuccessful && response.errorBody != null) {
                val httpError = HttpError(Throwable(rawResponse.error), rawResponse.code)
                // The session-expired message is returned without reading any error detail.
                if (httpError.errorCode == 401) {
                    PreferenceStore.clearToken()
                    PreferenceStore.clearSession()
                    return Failure(HttpError(Throwable(ErrorMessages.sessionExpiredMessage())))
                }
                var message: String? = ErrorMessages.defaultMessage()
                try {
                    // The HttpError, not the error body, is round-tripped through JSON, so
                    // detailMessage here is the Throwable's message built from rawResponse.error.
                    val errorResponse = ValdevelApp.gson.fromJson(ValdevelApp.gson.toJson(httpError), BaseErrorResponseDao::class.java)
                    if (errorResponse.throwable != null && !TextUtils.isEmpty(errorResponse.throwable?.detailMessage)) {
                        message = errorResponse.throwable?.detailMessage
                        // Text that contains ".exception" or ".java" (any case) is swapped for
                        // the generic message.
                        if (TextUtils.isEmpty(message) || NullableStrings.containsMarker(message, ".exception", true) ||
                            NullableStrings.containsMarker(message, ".java", true)
                        ) {
                            message = ErrorMessages.defaultMessage()
                        }
                    }
                } catch (e: Exception) {
                    // If this parsing fails, the default message set above is kept.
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
