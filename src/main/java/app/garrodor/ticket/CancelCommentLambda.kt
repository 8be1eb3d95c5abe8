/*
 * Sends a cancel request for one comment and turns the HTTP outcome into a Success or Failure
 * value. invoke builds a JSON body with status 0, resolves a base URL from PreferenceStore with a
 * built-in fallback, and calls updateTicket on service.localStore with the stored user token. A
 * successful body is re-read through Gson as BaseApiDao, and its data and message decide the
 * result. A 401 clears the stored session and user data. Other failures and thrown exceptions
 * become a Failure whose text hides class or source-file names.
 */
package app.garrodor.ticket

import android.text.TextUtils
import co.id.valdevel.domain_garrodor.data.CommentDomainDao
import com.valdevel.component_base_domain.BooleanDomainDao
import com.valdevel.component_base_domain.HttpError
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.component_base_network.baseDao.BaseErrorResponseDao
import com.valdevel.core.ValdevelApp
import com.google.gson.JsonObject
import app.ticket.TicketApiConstants
import f5.DomainMapper
import messages.ErrorMessages
import app.config.PreferenceStore
import result.ApiResult.Failure
import result.ApiResult.Success
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class CancelCommentLambda(
    private val service: GarrodorRemoteRepository,
    private val comment: CommentDomainDao
) {
    /**
     * Returns Success or Failure typed as Any. A successful status with a null body, or an error
     * status with a null errorBody, falls through to the default-message Failure at the end.
     */
    suspend operator fun invoke(): Any {
        val payload = JsonObject()
        payload.addProperty("status", 0)
        val json = ValdevelApp.gson.toJson(payload)
        val requestBody = json.toRequestBody("application/json".toMediaType())

        val commentId = comment.id
        val mUrl = TicketApiConstants.TICKET_CREATE_URL
        var targetUrlSmartgovLite = PreferenceStore.getString("URL_TARGET_SMARTGOV_LITE")
        // When no target URL is stored (null or empty), flavor picks the base URL; since flavor is
        // fixed to "prod", the last branch is taken.
        if (TextUtils.isEmpty(targetUrlSmartgovLite)) {
            // Build flavor of this app
            val flavor = "prod"
            targetUrlSmartgovLite = if (flavor == "dev") {
                "https://test-ticket-api.example/"
            } else if (flavor == "demo") {
                "https://demo-ticket-api.example/"
            } else {
                "https://ticket-api.example/"
            }
        }
        // The base URL must end with a slash: for comment id 42 the appended path is
        // comments/42/cancel.
        val endpoint = targetUrlSmartgovLite + "comments/" + commentId + "/cancel"

        val authHeaders = com.google.android.play.core.assetpacks.MapConverter.toHashMap(PreferenceStore.getString("USER_TOKEN"))
        try {
            val response = service.localStore.updateTicket(endpoint, authHeaders, requestBody)
            val raw = response.raw()
            if (raw.isSuccessful) {
                val body = response.body()
                if (body != null) {
                    // This cast sits outside the inner try, so a ClassCastException here is
                    // handled by the outer catch.
                    val mapper = body as DomainMapper
                    try {
                        val gson = ValdevelApp.gson
                        // The mapper is serialized and parsed back as BaseApiDao so that data and
                        // message can be read without knowing the concrete body type.
                        val dao = gson.fromJson(gson.toJson(mapper), BaseApiDao::class.java)
                        if (dao != null) {
                            if (dao.data != null) {
                                // Any mapped model that is not a BooleanDomainDao throws here and
                                // yields the default-message Failure from the inner catch.
                                mapper.mapToDomainModel() as BooleanDomainDao
                                return Success(mapper.mapToDomainModel())
                            }
                            if (!TextUtils.isEmpty(dao.message)) {
                                val message = "" + dao.message
                                // With no data, the message decides the result: "Update Success"
                                // matches case-insensitively and returns the mapped model, while
                                // "Comment not found" becomes the Failure text.
                                return if (message.endsWith("Success", ignoreCase = true)) {
                                    Success(mapper.mapToDomainModel())
                                } else {
                                    Failure(HttpError(Throwable(message)))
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
            if (!raw.isSuccessful && response.errorBody() != null) {
                val error = HttpError(Throwable(raw.message), raw.code)
                // The 401 check runs before any message parsing, so an expired session always
                // wipes local session and user data.
                if (error.errorCode == 401) {
                    PreferenceStore.clearSession()
                    PreferenceStore.clearUserData()
                    return Failure(HttpError(Throwable(ErrorMessages.sessionExpiredMessage())))
                }
                var message: String? = ErrorMessages.defaultMessage()
                try {
                    val gson = ValdevelApp.gson
                    // HttpError is round-tripped into BaseErrorResponseDao to reach
                    // throwable.detailMessage; if this throws, message keeps the default.
                    val errorDao = gson.fromJson(gson.toJson(error), BaseErrorResponseDao::class.java)
                    val throwable = errorDao.throwable
                    if (throwable != null && !TextUtils.isEmpty(throwable.detailMessage)) {
                        message = throwable.detailMessage
                        // Hide technical exception details from the user
                        if (TextUtils.isEmpty(message) ||
                            ("" + message).endsWith(".exception", ignoreCase = true) ||
                            ("" + message).endsWith(".java", ignoreCase = true)
                        ) {
                            message = ErrorMessages.defaultMessage()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return Failure(HttpError(Throwable(message)))
            }
        } catch (e: Exception) {
            val message = e.message
            // A text such as "at Handler.java" is replaced by the default; a null message stays
            // null.
            val finalMessage = if (message?.endsWith(".exception", ignoreCase = true) == true ||
                message?.endsWith(".java", ignoreCase = true) == true
            ) {
                ErrorMessages.defaultMessage()
            } else {
                message
            }
            return Failure(HttpError(Throwable(finalMessage)))
        }
        return Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
    }
}
