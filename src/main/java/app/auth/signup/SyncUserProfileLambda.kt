/*
 * Posts a profile body holding the stored fcmId to endpoint and turns the HTTP response into an
 * ApiResult of UserDomainDao. A successful body is round-tripped through Gson into BaseApiDao to
 * choose between success and the server's error text. On success the mapped user is cached, saved
 * to preferences and published to the two refs before Success is returned. Error responses map 401
 * to session expiry and clear stored credentials. Any message that looks like exception text is
 * replaced by the default message.
 */
package app.auth.signup

import android.text.TextUtils
import com.valdevel.component_base_domain.HttpError
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.component_base_network.baseDao.BaseErrorDao
import com.valdevel.component_base_network.baseDao.BaseErrorResponseDao
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_user.data.UserDomainDao
import com.google.android.play.core.assetpacks.MapConverter
import f5.CacheWriter
import f5.StringIds
import app.config.PreferenceStore
import messages.ErrorMessages
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import result.ApiResult
import result.ApiResult.Failure
import result.ApiResult.Success
import kotlin.jvm.internal.Ref

class SyncUserProfileLambda(
    private val repository: UserRepository,
    private val endpoint: String,
    private val profileRef: Ref.ObjectRef<UserDomainDao.ProfileDomainDao?>,
    private val resultRef: Ref.ObjectRef<UserDomainDao?>,
) {
    /**
     * Generic failure used wherever the response gives nothing usable to report.
     */
    private fun unknownError(): ApiResult<UserDomainDao?> =
        Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))

    suspend operator fun invoke(): ApiResult<UserDomainDao?> {
        // Builds the body {"userProfiles":[{"fcmId": <stored value>}]}, a one-element array read
        // from the preference under ValdevelApp.fcmKey.
        val arrayForProfiles = JSONArray()
        val objectForProfiles = JSONObject()
        objectForProfiles.put("fcmId", PreferenceStore.getString(ValdevelApp.fcmKey))
        arrayForProfiles.put(objectForProfiles)

        val jsonObject = JSONObject()
        jsonObject.put("userProfiles", arrayForProfiles)

        val finalObject = jsonObject.toString()
        val body = finalObject.toRequestBody("application/json".toMediaType())

        return try {
            // Anything thrown from here on that the inner catch misses, including by the network
            // call, reaches the outer catch at the end.
            val response = repository.dataSource.getUser(endpoint, MapConverter.toHashMap(PreferenceStore.getString("USER_TOKEN")), body)
            val domainObj = response.body()
            when {
                response.isSuccessful && domainObj != null -> try {
                    // Serializing and re-parsing maps the body onto BaseApiDao, so its data,
                    // message and errors can be checked whatever the body's own class is.
                    val result = ValdevelApp.gson.fromJson(ValdevelApp.gson.toJson(domainObj), BaseApiDao::class.java)

                    when {
                        result == null -> unknownError()
                        result.data != null -> {
                            val errorMessage = result.message
                            // For a null message the template gives "null", which matches neither
                            // test; "java.lang.Exception" matches ".exception" and "Foo.java:12"
                            // matches ".java", both ignoring case.
                            if ((!TextUtils.isEmpty(errorMessage) && "$errorMessage".contains(".exception", true)) ||
                                "$errorMessage".contains(".java", true)
                            ) {
                                Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
                            } else {
                                // A null mapped user fails the !! below, and the inner catch turns
                                // that into the generic error.
                                val userData = domainObj.mapToDomainModel() as UserDomainDao?
                                CacheWriter.write(5, endpoint, ValdevelApp.gson.toJson(userData))
                                // Saves the user as JSON under USER_DATA.
                                PreferenceStore.save("USER_DATA", userData?.let { ValdevelApp.gson.toJson(it) })

                                // The refs change only when profiles is non-null; profileRef gets
                                // the first profile, or null for an empty list.
                                if (null != userData!!.profiles) {
                                    // The refs are set before Success is returned.
                                    profileRef.element = userData.profiles?.firstOrNull()
                                    resultRef.element = userData
                                }
                                // The returned value comes from a second mapping call, not from
                                // userData.
                                Success(domainObj.mapToDomainModel())
                            }
                        }

                        // Null data with an empty message: the errors' messages are joined,
                        // skipping nulls, so ["Bad phone", null, "Taken"] gives "Bad phone,
                        // Taken".
                        TextUtils.isEmpty(result.message) -> {
                            if (result.errors != null) {
                                Failure(
                                    HttpError(
                                        Throwable(
                                            (result.errors as List<BaseErrorDao>)
                                                .mapNotNull { it.message }
                                                .joinToString(", ")
                                        )
                                    )
                                )
                            } else {
                                unknownError()
                            }
                        }

                        else -> {
                            // Null data with a message: the message becomes the error text, with
                            // exception-looking text replaced by the default message.
                            var value = "${result.message}"
                            if (value.contains(".exception", true) ||
                                value.contains(".java", true)
                            ) {
                                value = ErrorMessages.defaultMessage()
                            }
                            // Case-sensitive: "Super WhatsApp: number not valid" gets the
                            // not-found string, and any other text containing "Super WhatsApp"
                            // gets the generic failure string.
                            if (value.contains("Super WhatsApp", false)) {
                                value = if (value.contains("number not valid", false))
                                    ValdevelApp.context.getString(StringIds.error_message_superwa_number_not_found)
                                else
                                    ValdevelApp.context.getString(StringIds.error_message_superwa_failed)
                            }
                            Failure(HttpError(Throwable(value)))
                        }
                    }
                } catch (e: Exception) {
                    // Any failure while reading a successful body falls back to the generic error
                    unknownError()
                }

                // Only the status message and code are used here; the error body's content is not
                // read.
                !response.isSuccessful && response.errorBody() != null -> {
                    val error = HttpError(
                        Throwable(response.message()),
                        response.code()
                    )

                    if (error.errorCode == 401) {
                        // Session expired: drop the stored token and user data
                        PreferenceStore.clearToken()
                        PreferenceStore.clearUserData()
                        Failure(HttpError(Throwable(ErrorMessages.sessionExpiredMessage())))
                    } else {
                        // Starts from the default text and replaces it only when Gson yields a
                        // non-empty detailMessage.
                        var errorMsg: String? = ErrorMessages.defaultMessage()
                        try {
                            // Round-trips the HttpError into BaseErrorResponseDao to reach its
                            // throwable's detailMessage, which came from response.message() above;
                            // a Gson failure is only logged and the default is kept.
                            val someError = ValdevelApp.gson.fromJson(
                                ValdevelApp.gson.toJson(error),
                                BaseErrorResponseDao::class.java
                            )

                            if (someError.throwable != null && !TextUtils.isEmpty(someError.throwable?.detailMessage)) {
                                errorMsg = someError.throwable?.detailMessage

                                // A detailMessage that looks like exception text falls back to the
                                // default message.
                                if (TextUtils.isEmpty(errorMsg) ||
                                    "$errorMsg".contains(".exception", true) ||
                                    "$errorMsg".contains(".java", true)
                                ) {
                                    errorMsg = ErrorMessages.defaultMessage()
                                }
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }

                        Failure(HttpError(Throwable(errorMsg)))
                    }
                }

                else -> {
                    // Reached for a successful response with a null body, or an unsuccessful one
                    // with no error body.
                    Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
                }
            }
        } catch (e: Exception) {
            // The exception's own message is reported unless it looks like exception text; a null
            // message yields a Throwable with a null message.
            Failure(
                HttpError(
                    Throwable(
                        if (e.message?.contains(".exception", true) == true
                            || e.message?.contains(".java", true) == true
                        ) {
                            ErrorMessages.defaultMessage()
                        } else {
                            e.message
                        }
                    )
                )
            )
        }
    }
}
