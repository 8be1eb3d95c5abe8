/*
 * Calls the repository's service once per invoke with the OTP request URL plus path, the query
 * params and the page, and turns the reply into a Success or a Failure. A successful body is cast
 * to DomainMapper and round-tripped through the app JSON converter into BaseApiDao, so its data,
 * message and errors can be checked before mapping. An error reply with code 401 clears the stored
 * user data and token. Other errors and thrown exceptions have their text screened, so a message
 * containing ".exception" or ".java" is replaced by the default message.
 */
package app.auth.signup

import android.text.TextUtils
import com.valdevel.component_base_domain.HttpError
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.component_base_network.baseDao.BaseErrorResponseDao
import com.valdevel.core.ValdevelApp
import app.api.ApiEndpoints
import f5.DomainMapper
import common.R
import app.config.PreferenceStore
import result.ApiResult.Failure
import result.ApiResult.Success
import messages.ErrorMessages
import java.util.HashMap

/**
 * Holds the request inputs and acts as a suspend () -> Any. Every path that returns yields a
 * Failure or a Success, typed as Any, so callers must check which one they got.
 */
class FetchLambda(
    private val repository: UserApiClient,
    private val path: String,
    private val params: Map<String, String>,
    private val page: Int
) : suspend () -> Any {
    /**
     * with(repository) makes service resolve on the client, and each return@with leaves the whole
     * block, so the first branch that matches decides the result.
     */
    override suspend fun invoke(): Any = with(repository) {
        // path is appended directly to otpRequestUrl with no separator added, so "/x" and "x" give
        // different URLs.
        try {
            val response = this.service.getSendOtp(
                "${ApiEndpoints.otpRequestUrl}$path",
                params,
                page
            )
            // There are three cases. A successful reply with a body is checked and mapped, and an
            // unsuccessful one with an error body goes to the handling below. Anything else, such
            // as a successful reply with a null body, gets the default message.
            if (response.isSuccessful && response.body() != null) {
                // The cast sits outside the inner try, so a body that is not a DomainMapper throws
                // to the outer catch, and that exception's message is screened there.
                val mapper = response.body() as DomainMapper
                try {
                    /** Parse the field response before converting to objects. */
                    val objects = ValdevelApp.jsonConverter.fromJson(
                        BaseApiDao::class.java,
                        ValdevelApp.jsonConverter.toJson(mapper)
                    )
                    // A null parse result ends in the default failure instead of being mapped.
                    if (objects != null) {
                        if (objects.data != null) {
                            val message = objects.message
                            // Because && binds tighter than ||, this is true when the message is
                            // non-empty and contains ".exception", or whenever its string form
                            // contains ".java". For example, "Error at Service.java:42" gives the
                            // default message even though data is present.
                            if (TextUtils.isEmpty(message).not()
                                && message.toString().contains(
                                    ".exception",
                                    true
                                ) || message.toString().contains(".java", true)
                            ) {
                                return@with Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
                            }
                        } else {
                            // With no data, a non-empty message takes priority over the errors
                            // list.
                            if(TextUtils.isEmpty(objects.message).not()){
                                var errorMessage = "${objects.message}"
                                if (errorMessage.contains(
                                        ".exception",
                                        true
                                    ) ||
                                    errorMessage.contains(".java", true)
                                ) {
                                    errorMessage = ErrorMessages.defaultMessage()
                                }
                                // This check is case-sensitive. A matching message becomes one of
                                // two localized strings, and the not-found one is used only when
                                // the message also contains "number not valid".
                                if(errorMessage.contains("Super WhatsApp", false)) {
                                    errorMessage =
                                        if (errorMessage.contains(
                                                "number not valid",
                                                false
                                            )
                                        ) {
                                            ValdevelApp.context.getString(R.string.error_message_superwa_number_not_found)
                                        } else {
                                            ValdevelApp.context.getString(R.string.error_message_superwa_failed)
                                        }
                                }
                                return@with Failure(HttpError(Throwable(errorMessage)))
                            }else {
                                // This runs only when message is empty. Each entry's non-null
                                // message is joined with ", ", so "a", null, "b" gives "a, b", and
                                // an empty list gives an empty message.
                                if(objects.errors != null){
                                    var msgs = mutableListOf<String>()
                                    for(dao in objects.errors!!){
                                        dao.message?.let { msgs.add(it) }
                                    }
                                    return@with Failure(HttpError(Throwable(msgs.joinToString(", "))))
                                }else{
                                    /** handle other errors... */
                                    return@with Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
                                }
                            }
                        }

                        /** Finally, cast our response to the domain model. */
                        return@with Success(mapper.mapToDomainModel())
                    } else {
                        return@with Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
                    }
                } catch (re: Exception) {
                    /** Return an error. */
                    return@with Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
                }
            } else if (!response.isSuccessful && response.errorBody() != null) {

                /** Get the error message from the response. */
                val error = HttpError(Throwable(response.message()), response.code())

                // A 401 clears the stored user data and token before reporting the session-expired
                // message.
                if (error.errorCode == 401) {
                    PreferenceStore.clearUserData()
                    PreferenceStore.clearToken()

                    return@with Failure(HttpError(Throwable(ErrorMessages.sessionExpiredMessage())))
                } else {
                    /** Default "Default" error. */
                    var errorMessage: String? = ErrorMessages.defaultMessage()

                    // The HttpError built above is converted to JSON and read back as
                    // BaseErrorResponseDao, so any detail message comes from response.message().
                    // errorBody() itself is never read. If parsing throws, the default message
                    // stays.
                    try {
                        /** Parse the field response before converting to objects. */
                        val objects = ValdevelApp.jsonConverter.fromJson(
                            BaseErrorResponseDao::class.java,
                            ValdevelApp.jsonConverter.toJson(error)
                        )
                        /** proceed parsing. */
                        if (objects?.throwable != null) {
                            // A non-empty detail message replaces the default only if it passes
                            // the same ".exception"/".java" screen.
                            if (TextUtils.isEmpty(objects?.throwable?.detailMessage).not()) {
                                errorMessage = objects?.throwable?.detailMessage
                                if (TextUtils.isEmpty(errorMessage) || "$errorMessage".contains(
                                        ".exception",
                                        true
                                    ) || "$errorMessage".contains(".java", true)
                                ) {
                                    errorMessage = ErrorMessages.defaultMessage()
                                }
                            }
                        }
                    } catch (se: Exception) {
                        se.printStackTrace()
                    }
                    return@with Failure(HttpError(Throwable(errorMessage)))
                }
            } else {
                /** handle other errors... */
                return@with Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
            }
        } catch (re: Exception) {
            /** handle other errors... */
            var errorMessage = re.message

            // Anything the call or the cast throws ends up here. A null message stays null, and a
            // message containing a ".java" or ".exception" fragment is swapped for the default.
            if (errorMessage?.contains(".exception", true) == true ||
                errorMessage?.contains(".java", true) == true
            ) {
                errorMessage = ErrorMessages.defaultMessage()
            }

            return@with Failure(HttpError(Throwable(errorMessage)))
        }
    }
}
