/*
 * Posts a JSON registration body to the registration endpoint: email, a userName copied from
 * email, the full name, an optional password and a single phone profile. The headers carry the
 * stored USER_TOKEN and, when available, an appcode. A successful body is cast to DomainMapper,
 * checked through BaseApiDao and mapped to a Success. Otherwise a Failure carries a message
 * screened for ".exception"/".java" text, and a 401 first clears the stored user data and token.
 * The body and headers are built before the try, so an exception there escapes instead of becoming
 * a Failure.
 */
package app.auth.signup

import android.text.TextUtils
import com.valdevel.component_base_domain.HttpError
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.component_base_network.baseDao.BaseErrorResponseDao
import com.valdevel.core.ValdevelApp
import com.google.android.play.core.assetpacks.MapConverter
import app.api.ApiEndpoints
import f5.DomainMapper
import common.R
import app.config.AnalyticsUtils
import app.config.PreferenceStore
import result.ApiResult.Failure
import result.ApiResult.Success
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import messages.ErrorMessages
import org.json.JSONArray
import org.json.JSONObject

/**
 * Captures the registration fields. password may be null, in which case it is left out of the
 * body.
 */
class RegisterUserNameLambda(
    private val phone: String,
    private val email: String,
    private val fullName: String,
    private val password: String?,
    private val repository: UserApiClient
) : suspend () -> Any {
    override suspend fun invoke(): Any = with(repository) {
        // profiles is a one-element array such as [{"noTelp":"123"}]. The phone appears only
        // inside it.
        val profiles =
            JSONArray().apply { put(JSONObject().also { it.put("noTelp", phone) }) }

        val jsonObject = JSONObject().also {
            it.put("email", email)
            // userName is filled from email, so both keys always carry the same value.
            it.put("userName", email)
            it.put("fullName", fullName)
            // putOpt skips the key when password is null, so no password field is sent rather than
            // a JSON null.
            it.putOpt("password", password)
            it.put("userProfiles", profiles)
        }
        /** Get the USER_TOKEN and store it in a header.. */
        val headers = MapConverter.toHashMap(PreferenceStore.getString("USER_TOKEN"))
        // headers must be a mutable map for this assignment. appcode is added only when getAppCode
        // returns a value.
        AnalyticsUtils.getAppCode()?.let { headers["appcode"] = it }
        val jsonObjectString: String = jsonObject.toString()
        val body = jsonObjectString.toRequestBody("application/json".toMediaType())

        try {
            // This posts to registerUrl with the same headers and body shape as the OTP
            // registration request, apart from the extra userName key.
            val response = service.postWithHeaders(
                ApiEndpoints.registerUrl,
                headers,
                body
            )
            // A successful reply with a body is checked and mapped, and an unsuccessful one with
            // an error body goes to the handling below. Anything else, such as a successful reply
            // with a null body, gets the default message.
            if (response.isSuccessful && response.body() != null) {
                // The cast is outside the inner try, so a body of another type throws to the outer
                // catch.
                val mapper = response.body() as DomainMapper
                try {
                    /** Parse the field response before converting to objects. */
                    val objects = ValdevelApp.jsonConverter.fromJson(
                        BaseApiDao::class.java,
                        ValdevelApp.jsonConverter.toJson(mapper)
                    )
                    if (objects != null) {
                        if (objects.data != null) {
                            val message = objects.message
                            // Because && binds tighter than ||, this is true when the message is
                            // non-empty and contains ".exception", or whenever it contains
                            // ".java". For example, "at Dao.java:7" fails the call even though
                            // data is present.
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
                            if (TextUtils.isEmpty(objects.message).not()) {
                                var errorMessage = "${objects.message}"
                                if (errorMessage.contains(
                                        ".exception",
                                        true
                                    ) ||
                                    errorMessage.contains(".java", true)
                                ) {
                                    errorMessage = ErrorMessages.defaultMessage()
                                }
                                // This check is case-sensitive. A match becomes the not-found
                                // string when "number not valid" also appears, and the generic
                                // failure string otherwise.
                                if (errorMessage.contains("Super WhatsApp", false)) {
                                    errorMessage = if (errorMessage.contains(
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
                            } else {
                                // This runs only when message is empty. The non-null entry
                                // messages are joined with ", ", so "x", null, "y" gives "x, y",
                                // and an empty list gives an empty message.
                                if (objects.errors != null) {
                                    var msgs = mutableListOf<String>()
                                    for (dao in objects.errors!!) {
                                        dao.message?.let { msgs.add(it) }
                                    }
                                    return@with Failure(HttpError(Throwable(msgs.joinToString(", "))))
                                } else {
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

                // A 401 clears the stored user data and token before the session-expired message
                // is returned.
                if (error.errorCode == 401) {
                    PreferenceStore.clearUserData()
                    PreferenceStore.clearToken()

                    return@with Failure(HttpError(Throwable(ErrorMessages.sessionExpiredMessage())))
                } else {
                    /** Default "Default" error. */
                    var errorMessage: String? = ErrorMessages.defaultMessage()

                    // The HttpError is serialized and parsed back as BaseErrorResponseDao, so the
                    // detail message can only be response.message(). errorBody() is not read. If
                    // parsing throws, the default message stays.
                    try {
                        /** Parse the field response before converting to objects. */
                        val objects = ValdevelApp.jsonConverter.fromJson(
                            BaseErrorResponseDao::class.java,
                            ValdevelApp.jsonConverter.toJson(error)
                        )
                        /** proceed parsing. */
                        if (objects?.throwable != null) {
                            // A non-empty detail message is kept only if it passes the
                            // ".exception"/".java" screen. Otherwise the default returns.
                            if (TextUtils.isEmpty(objects?.throwable?.detailMessage).not()) {
                                errorMessage = objects?.throwable?.detailMessage
                                if (TextUtils.isEmpty(errorMessage) || "$errorMessage".contains(
                                        ".exception",
                                        true
                                    ) || "$errorMessage".contains(
                                        ".java",
                                        true
                                    )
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

            // Anything the call or the cast throws lands here. A null message stays null, and a
            // message containing a ".java" or ".exception" fragment becomes the default.
            if (errorMessage?.contains(".exception", true) == true ||
                errorMessage?.contains(".java", true) == true
            ) {
                errorMessage = ErrorMessages.defaultMessage()
            }

            return@with Failure(HttpError(Throwable(errorMessage)))
        }
    }
}
