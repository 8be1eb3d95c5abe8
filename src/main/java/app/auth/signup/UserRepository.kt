/*
 * Reads and updates the signed-in user stored in PreferenceStore under USER_DATA, and turns
 * back-end responses into ApiResult values. getSavedUser only parses the stored JSON.
 * submitUserProfile needs that stored user for its id, sends the new name and number, and hands
 * the Retrofit response to handleUserResponse, which rewrites USER_DATA on success and clears the
 * session on a 401. requestOtp drops two stored entries and then asks fetchWithCache for the OTP
 * sender types, passing a WaOtpTypeFetch that makes the network call and caches only successful
 * answers. getSavedUser, submitUserProfile and handleUserResponse return Success or Failure, typed
 * as Any.
 */
package app.auth.signup

import android.text.TextUtils
import app.api.ApiUrls
import f5.CacheKeys
import f5.DomainMapper
import f5.StringIds
import app.config.PreferenceStore
import app.domain.UserRepositoryContract
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Response
import app.network.api2.UserApi
import result.ApiResult.Failure
import result.ApiResult.Success
import text.StringUtils
import messages.ErrorMessages
import com.valdevel.component_base_domain.HttpError
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.component_base_network.baseDao.BaseErrorDao
import com.valdevel.component_base_network.baseDao.BaseErrorResponseDao
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_user.data.UserDomainDao
import com.google.android.play.core.assetpacks.MapConverter
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import f5.CacheWriter

/**
 * Repository behind UserRepositoryContract; dataSource is the Retrofit UserApi used for the
 * profile update and, through WaOtpTypeFetch, for the OTP sender lookup.
 */
open class UserRepository(
    val dataSource: UserApi,
) : CacheKeys(), UserRepositoryContract {

    override suspend fun getSavedUser(): Any? {
        val jsonStr =
            try {
                // Any exception while reading the preference is treated like a missing entry.
                PreferenceStore.getString("USER_DATA")
            } catch (e: Exception) {
                null
            }
        // Empty or missing JSON, or JSON that Gson maps to null, ends in the session-expired
        // failure below.
        if (!TextUtils.isEmpty(jsonStr)) {
            val userDomain = ValdevelApp.gson.fromJson(jsonStr, UserDomainDao::class.java) as UserDomainDao?
            if (userDomain != null) {
                // Only the wrapping runs on this dispatcher; the preference read and parsing above
                // run in the caller's context.
                return withContext(dispatcherProvider().dispatcher()) {
                    Success(userDomain)
                }
            }
        }
        return withContext(dispatcherProvider().dispatcher()) {
            Failure(HttpError(throwable = Throwable(ErrorMessages.sessionExpiredMessage())))
        }
    }

    override suspend fun submitUserProfile(
        name: String?,
        waNumber: String?,
    ): Any? {
        // Load the saved user
        val userDomain =
            try {
                // Unlike getSavedUser, a parse failure here is also caught and logged, and it
                // gives the same session-expired result.
                val userJson = PreferenceStore.getString("USER_DATA")
                if (!TextUtils.isEmpty(userJson)) {
                    ValdevelApp.gson.fromJson(userJson, UserDomainDao::class.java) as UserDomainDao?
                } else {
                    null
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }

        // Without a stored user there is no id for the URL, so no request is sent.
        if (userDomain == null) {
            return withContext(dispatcherProvider().dispatcher()) {
                Failure(HttpError(throwable = Throwable(ErrorMessages.sessionExpiredMessage())))
            }
        }

        // Prepare JSON body with userProfiles array
        val userProfileItem = JSONObject()
        // org.json drops a key whose value is null, so a null number gives the item {} and a null
        // name leaves out fullName.
        userProfileItem.put("noTelp", waNumber)

        val userProfilesArray = JSONArray()
        userProfilesArray.put(userProfileItem)

        val jsonBody = JSONObject()
        jsonBody.put("userProfiles", userProfilesArray)
        jsonBody.put("fullName", name)

        // Example: name "Ana" and waNumber "0812" give
        // {"userProfiles":[{"noTelp":"0812"}],"fullName":"Ana"}.
        val bodyString = jsonBody.toString()
        val requestBody =
            bodyString.toRequestBody("application/json".toMediaType())
        val userId = userDomain.id
        // Use the configured API host, or the default host of the build flavor
        val urlTarget = PreferenceStore.getString("URL_TARGET_FENDADOR_API")
        // A non-empty stored URL_TARGET_FENDADOR_API wins; otherwise the fixed string selects the
        // last branch. The base must end with a slash because paths are appended directly.
        val baseUrl =
            if (TextUtils.isEmpty(urlTarget)) {
                when ("prod") {
                    "dev" -> "https://testapi.govportal.example/"
                    "demo" -> "https://demo.api.govportal.example/"
                    else -> "https://api.govportal.example/"
                }
            } else {
                urlTarget
            }

        // Example: with no stored target and user id 42, this is the default host followed by
        // membership/users/42.
        val fullUrl = baseUrl + "membership/users/" + userId
        // MapConverter turns the stored USER_TOKEN string into the header map sent with the
        // request.
        val headers = MapConverter.toHashMap(PreferenceStore.getString("USER_TOKEN"))

        // Status handling is left to handleUserResponse.
        val apiResult = dataSource.getUserWithHeaders(fullUrl, headers, requestBody)
        return handleUserResponse(apiResult)
    }

    /**
     * Classifies a Retrofit response in a fixed order: first a successful response with a body,
     * then a failed response with an error body, then a default failure. Any exception thrown
     * along the way becomes a failure carrying its message. Throughout, a message containing
     * ".exception" or ".java" in any case is replaced with ErrorMessages.defaultMessage().
     */
    private fun handleUserResponse(apiResult: Response<*>): Any {
        try {
            val rawResponse = apiResult.raw()
            // A successful response with a body takes priority
            if (rawResponse.isSuccessful && apiResult.body() != null) {
                // The body must implement DomainMapper; any other type throws ClassCastException,
                // which the outer catch at the end turns into a failure.
                val value = apiResult.body() as DomainMapper
                try {
                    // Serializing the body and reading it back as BaseApiDao exposes its data,
                    // message and errors fields whatever the concrete body class is.
                    val jsonString = ValdevelApp.gson.toJson(value)
                    // If this is null the block is skipped; the response is successful, so the
                    // error-body branch below is skipped too and the default failure is returned.
                    val baseApiDao = ValdevelApp.gson.fromJson(jsonString, BaseApiDao::class.java) as BaseApiDao<*>?

                    if (baseApiDao != null) {
                        // Data present: check the message, then save the user
                        if (baseApiDao.data != null) {
                            // Check message for errors
                            val message = baseApiDao.message
                            // Even with data present, a message that mentions ".exception" or
                            // ".java" turns the response into a default-message failure, and
                            // USER_DATA is left unchanged.
                            if (!TextUtils.isEmpty(message) && ("" + message).contains(".exception", ignoreCase = true) ||
                                ("" + message).contains(".java", ignoreCase = true)
                            ) {
                                return Failure(HttpError(throwable = Throwable(ErrorMessages.defaultMessage())))
                            }

                            // SUCCESS - Save user data and return
                            val successData = value.mapToDomainModel() as UserDomainDao?
                            PreferenceStore.putString(
                                "USER_DATA",
                                successData?.let { ValdevelApp.gson.toJson(it) },
                            )
                            // USER_DATA now holds the mapped user as JSON, or null if the mapping
                            // gave null, so later getSavedUser calls see the update.
                            return Success(value.mapToDomainModel())
                        }

                        // Only check for errors if we don't have data
                        if (!TextUtils.isEmpty(baseApiDao.message)) {
                            // With no data, a message takes precedence over the errors list.
                            var errorMessage = "" + baseApiDao.message
                            if (errorMessage.contains(".exception", ignoreCase = true) ||
                                errorMessage.contains(".java", ignoreCase = true)
                            ) {
                                errorMessage = ErrorMessages.defaultMessage()
                            }

                            // Handle Super WhatsApp specific errors
                            if (errorMessage.contains("Super WhatsApp")) {
                                // These checks are case-sensitive. Example: "Super WhatsApp number
                                // not valid" maps to error_message_superwa_number_not_found, while
                                // "Super WhatsApp timeout" maps to error_message_superwa_failed.
                                if (errorMessage.contains("number not valid")) {
                                    errorMessage =
                                        ValdevelApp.appContext.getString(
                                            StringIds.error_message_superwa_number_not_found,
                                        )
                                } else {
                                    errorMessage =
                                        ValdevelApp.appContext.getString(
                                            StringIds.error_message_superwa_failed,
                                        )
                                }
                            }

                            return Failure(HttpError(throwable = Throwable(errorMessage)))
                        }

                        // Handle validation errors (only if no data)
                        if (baseApiDao.errors != null) {
                            val errorMessages = mutableListOf<String>()
                            // Entries with a null message are skipped. Example: messages "a", null
                            // and "b" give "a, b"; an empty list gives an empty message.
                            for (error in baseApiDao.errors as List<BaseErrorDao>) {
                                error.message?.let { errorMessages.add(it) }
                            }
                            val combinedErrors = errorMessages.joinToString(", ")
                            return Failure(HttpError(throwable = Throwable(combinedErrors)))
                        }

                        // Fallback for unknown error format
                        return Failure(HttpError(throwable = Throwable(ErrorMessages.defaultMessage())))
                    }
                } catch (e: Exception) {
                    // The body could not be parsed
                    return Failure(HttpError(throwable = Throwable(ErrorMessages.defaultMessage())))
                }
            }

            // Handle HTTP error response (only when no success data)
            if (!rawResponse.isSuccessful && apiResult.errorBody() != null) {
                // The HTTP status message and code are wrapped once, so the 401 check and the
                // message extraction read the same object.
                val httpErrorException = HttpError(Throwable(rawResponse.message), rawResponse.code)

                // Check for 401/UNAUTHORIZED first
                if (httpErrorException.errorCode == 401) {
                    // A 401 wipes the stored user and the token before it reports an expired
                    // session, so getSavedUser and submitUserProfile fail until new data is
                    // stored.
                    PreferenceStore.clearUserData()
                    PreferenceStore.clearToken()
                    return Failure(HttpError(throwable = Throwable(ErrorMessages.sessionExpiredMessage())))
                }

                // Try to extract error message from the error
                var errorMessage: String?
                try {
                    // Round-trips the HttpError through Gson as a BaseErrorResponseDao to read its
                    // throwable's detailMessage; any failure here falls back to the default
                    // message.
                    val baseErrorResponse =
                        ValdevelApp.gson.fromJson(
                            ValdevelApp.gson.toJson(httpErrorException),
                            BaseErrorResponseDao::class.java,
                        ) as BaseErrorResponseDao
                    if (baseErrorResponse.throwable != null &&
                        !TextUtils.isEmpty(baseErrorResponse.throwable?.detailMessage)
                    ) {
                        errorMessage = baseErrorResponse.throwable?.detailMessage
                        if (TextUtils.isEmpty(errorMessage) ||
                            ("" + errorMessage).contains(".exception", ignoreCase = true) ||
                            ("" + errorMessage).contains(".java", ignoreCase = true)
                        ) {
                            errorMessage = ErrorMessages.defaultMessage()
                        }
                    } else {
                        errorMessage = ErrorMessages.defaultMessage()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    errorMessage = ErrorMessages.defaultMessage()
                }

                return Failure(HttpError(throwable = Throwable(errorMessage)))
            }

            // Fallback for unknown scenarios
            return Failure(HttpError(throwable = Throwable(ErrorMessages.defaultMessage())))
        } catch (e: Exception) {
            // Exception handling with message filtering
            val message = e.message
            // Otherwise the exception's own message, which may be null, becomes the failure text.
            val errorMessage =
                if (StringUtils.contains(message, ".exception", true) || StringUtils.contains(message, ".java", true)) {
                    ErrorMessages.defaultMessage()
                } else {
                    message
                }
            return Failure(HttpError(throwable = Throwable(errorMessage)))
        }
    }

    /**
     * The stored USER_PROFILE_KEY and SESSION_KEY entries are removed before the lookup, so they
     * are gone even if the fetch fails.
     */
    override suspend fun requestOtp(): Any? {
        // Clear previously stored entries
        PreferenceStore.remove(ApiUrls.USER_PROFILE_KEY)
        PreferenceStore.remove(ApiUrls.SESSION_KEY)

        val otpUrl = ApiUrls.OTP_ENDPOINT
        // WaOtpTypeDaoHolder supplies the WaOtpTypeDomainDao type, and fetchWithCache calls
        // WaOtpTypeFetch to make the request; the same URL is both the endpoint and the cache key.
        return fetchWithCache<Any?>(otpUrl, WaOtpTypeDaoHolder().type, WaOtpTypeFetch(this, otpUrl))
    }
}

/**
 * Fetches which OTP senders the back end offers (GET [url]) and caches the answer under [url],
 * where UserRepository.requestOtp reads it next time.
 */
class WaOtpTypeFetch(
    private val repository: UserRepository,
    private val url: String
) : suspend () -> Any {
    /**
     * A failure is returned without being written, so only a successful result's value reaches the
     * cache, stored as Gson JSON.
     */
    override suspend fun invoke(): Any {
        val response = repository.dataSource.getWaOtpType(url)
        val result = accountCallResult(response)
        if (result is result.ApiResult.Success<*>) {
            CacheWriter.write(CacheKeys.cacheStorage, url, com.valdevel.core.ValdevelApp.gson.toJson(result.value))
        }
        return result
    }
}
