/*
 * Uploads multipart form fields and files for a ticket's attachments to a URL built from a stored
 * base URL and ticketId, and maps the wrapped response to an ApiResult of BooleanDomainDao. A
 * successful body counts when it has data or a message starting with "Success". An error body
 * yields a sanitized message, and a 401 clears the stored token and session.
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
import okhttp3.MultipartBody

internal class UpdateTicketAttachmentLambda(
    private val repository: GarrodorRemoteRepository,
    private val ticketId: Int,
    private val formFields: HashMap<String, okhttp3.RequestBody>,
    private val files: List<MultipartBody.Part>,
) {
    suspend operator fun invoke(): ApiResult<BooleanDomainDao> {
        val updateAttachmentUrl = TicketApiConstants.TICKET_UPDATE_ATTACHMENT_URL
        var baseUrl: String? = PreferenceStore.getString("URL_TARGET_SMARTGOV_LITE")
        // An empty or missing stored base URL falls back here; because the when subject is the
        // literal "prod", the last branch is always taken.
        if (TextUtils.isEmpty(baseUrl)) {
            // fallback chosen by the build flavor
            baseUrl = when ("prod") {
                "dev" -> "https://test-ticket-api.example/"
                "demo" -> "https://demo-lite-api.example/"
                else -> "https://ticket-api.example/"
            }
        }
        // No separator is added, so the base must end with "/"; for example, base "B/" and
        // ticketId 42 give "B/tickets/update-attachment/42".
        val ticketUrl = "${baseUrl}tickets/update-attachment/$ticketId"
        // The upload runs before the try, so an exception from submitTicketFiles reaches the
        // caller.
        val response = repository.localStore.submitTicketFiles(
            ticketUrl,
            MapConverter.toHashMap(PreferenceStore.getString("USER_TOKEN")),
            formFields,
            files,
        )
        try {
            val rawResponse = response.response
            if (rawResponse.isSuccessful) {
                val body = response.body
                if (body != null) {
                    try {
                        // Reading the re-serialized body as BaseApiDao gives access to its generic
                        // data and message fields.
                        val baseApiDao = ValdevelApp.gson.fromJson(ValdevelApp.gson.toJson(body), BaseApiDao::class.java)
                        if (baseApiDao != null) {
                            if (baseApiDao.data != null) {
                                val updated: BooleanDomainDao = body.mapToDomainModel()
                                return Success(body.mapToDomainModel())
                            }
                            // Without data, a message like "success" (any case) still gives
                            // Success, while "Ticket closed" gives a Failure carrying that text.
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
                        // Any exception while parsing or mapping becomes the default failure.
                        return Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
                    }
                }
            }
            if (!rawResponse.isSuccessful && response.errorBody != null) {
                val httpError = HttpError(Throwable(rawResponse.error), rawResponse.code)
                // The error detail is not read for a 401.
                if (httpError.errorCode == 401) {
                    PreferenceStore.clearToken()
                    PreferenceStore.clearSession()
                    return Failure(HttpError(Throwable(ErrorMessages.sessionExpiredMessage())))
                }
                var message: String? = ErrorMessages.defaultMessage()
                try {
                    // The HttpError is round-tripped through JSON, so detailMessage is the message
                    // made from rawResponse.error, not the error body content.
                    val errorResponse = ValdevelApp.gson.fromJson(ValdevelApp.gson.toJson(httpError), BaseErrorResponseDao::class.java)
                    if (errorResponse.throwable != null && !TextUtils.isEmpty(errorResponse.throwable?.detailMessage)) {
                        message = errorResponse.throwable?.detailMessage
                        // Text that contains ".exception" or ".java" (any case) is swapped for
                        // the generic message, so class names are not shown.
                        if (TextUtils.isEmpty(message) || NullableStrings.containsMarker(message, ".exception", true) ||
                            NullableStrings.containsMarker(message, ".java", true)
                        ) {
                            message = ErrorMessages.defaultMessage()
                        }
                    }
                } catch (e: Exception) {
                    // On a parse failure, the default message set above is kept.
                    e.printStackTrace()
                }
                return Failure(HttpError(Throwable(message)))
            }
        } catch (e: Exception) {
            val message = e.message
            // This check matches the markers anywhere in the text, as the error-body branch
            // does.
            val safeMessage = if (NullableStrings.containsMarker(message, ".exception", true) ||
                NullableStrings.containsMarker(message, ".java", true)
            ) ErrorMessages.defaultMessage() else message
            return Failure(HttpError(Throwable(safeMessage)))
        }
        // Reached when the response was unsuccessful without an error body, or successful with a
        // null body.
        return Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
    }
}
