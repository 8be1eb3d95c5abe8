/*
 * Fetches one page from a given url through repository.api.getOperationalHours, caches a
 * successful list as JSON, and returns an ApiResult Success or Failure typed as Any. The string
 * held in bodyRef is turned into a map by MapConverter.toHashMap and sent with pageNumber. A
 * successful body is re-read as BaseApiDao and decided by data, then message, then errors. An
 * error response ends the session on 401 and otherwise yields its status text. The side effects
 * are a CacheWriter write under cacheKey on success and PreferenceStore clears on 401.
 */
package app.blog.repository

import android.text.TextUtils
import com.valdevel.component_base_domain.HttpError
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.component_base_network.baseDao.BaseErrorDao
import com.valdevel.component_base_network.baseDao.BaseErrorResponseDao
import com.valdevel.core.ValdevelApp
import com.google.android.play.core.assetpacks.MapConverter
import f5.CacheKeys
import f5.CacheWriter
import f5.DomainMapper
import utils.R
import app.config.PreferenceStore
import ui.LoadingIndicator
import text.StringUtils
import messages.ErrorMessages
import result.ApiResult.Failure
import result.ApiResult.Success
import java.util.ArrayList
import kotlin.jvm.internal.Ref

/**
 * Lambda for API request
 */
class ModuleRequestLambda(
    private val repository: BlogRepository,
    private val url: String,
    private val bodyRef: Ref.ObjectRef<*>,
    private val pageNumber: Int,
    private val cacheKey: String
) {
    /**
     * All work sits inside one try, so transport errors, failed casts and a failed cache write
     * come back as Failure values rather than exceptions.
     */
    public suspend operator fun invoke(): Any {
        try {
            // bodyRef.element is cast to a non-null String; a null or non-string value throws
            // here, and the outer catch returns its message as the Failure.
            val response = repository.api.getOperationalHours(
                url, MapConverter.toHashMap(
                    bodyRef.element as String
                ), pageNumber
            )
            //Handle success
            if (response.isSuccessful && response.body() != null) {
                // This cast is outside the inner try, so a body of another type throws
                // ClassCastException to the outer catch rather than to the parse catch.
                val responseDao = response.body() as DomainMapper
                // Round-tripping through Gson reads the data, message and errors fields as
                // BaseApiDao without knowing the body's concrete type; JSON that cannot be read
                // that way lands in the catch below and gives the default message.
                try {
                    //Checking if response contain success data
                    val baseApiDao: BaseApiDao<*>? = ValdevelApp.gson.fromJson(
                        ValdevelApp.gson.toJson(responseDao),
                        BaseApiDao::class.java
                    ) as BaseApiDao<*>?
                    if (baseApiDao != null) {
                        // When data is present it decides the result: the message matters only if
                        // it looks like an exception, and errors are not looked at.
                        if (baseApiDao.data != null) {
                            //Response contain success data
                            val message: String? = baseApiDao.message
                            // Only the ".exception" test is guarded by isEmpty; a null message
                            // becomes "null" in the template and matches neither test. Example:
                            // "Unhandled com.api.exception.Timeout" contains ".exception", so the
                            // default message is returned despite the data.
                            if ((!TextUtils.isEmpty(message)
                                        && StringUtils.contains("$message", ".exception", true)) || StringUtils.contains(
                                    "$message",
                                    ".java",
                                    true
                                )
                            ) {
                                //Response contain unknown exception message
                                return Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
                            }
                            
                            // Cache the data
                            val list = responseDao.mapToDomainModel() as List<*>
                            // The cache write comes before the return, so a mapping that is not a
                            // List, or a write that throws, sends control to the parse catch and
                            // no Success is returned. The stored value is the Gson JSON of the
                            // mapped list, filed under CacheKeys.instance and cacheKey.
                            CacheWriter.put(
                                CacheKeys.instance,
                                cacheKey,
                                ValdevelApp.gson.toJson(list)
                            )
                            
                            // The Success wraps the result of a second mapToDomainModel call, not
                            // the list that was cached.
                            return Success(responseDao.mapToDomainModel())
                        }
                        // Checked only when data is null; a non-empty message becomes the failure
                        // text after filtering.
                        if (!TextUtils.isEmpty(baseApiDao.message)) {
                            //Response doesn't contain success data, but contain message
                            var messageResponse: String = "${baseApiDao.message}"
                            //Check if message contain exception
                            if (StringUtils.contains("$messageResponse", ".exception", true)
                                || StringUtils.contains("$messageResponse", ".java", true)
                            ) {
                                //unknown exception message
                                messageResponse = ErrorMessages.defaultMessage()
                            }
                            
                            //special handling for superwa api error
                            if (StringUtils.contains(
                                    "$messageResponse", "Super WhatsApp", false
                                )
                            ) {
                                // Example: "Super WhatsApp number not valid" maps to the
                                // number-not-found string resource, and any other text naming
                                // Super WhatsApp maps to the generic failed resource.
                                messageResponse = if (StringUtils.contains(
                                        "$messageResponse", "number not valid", false
                                    )
                                ) {
                                    //Message error number not found
                                    ValdevelApp.context.getString(R.string.error_message_superwa_number_not_found)
                                } else {
                                    //Message error other than "number not found"
                                    ValdevelApp.context.getString(R.string.error_message_superwa_failed)
                                }
                            }
                            
                            return Failure(HttpError(Throwable(messageResponse)))
                        }
                        if (baseApiDao.errors != null) {
                            //Response doesn't contain success data nad message, but contain errors
                            val errors: MutableList<String?> = ArrayList()
                            // errorObj!! throws on a null entry, and the parse catch turns that
                            // into the default message; entries with a null message are left out.
                            for (errorObj: BaseErrorDao? in baseApiDao.errors) {
                                val errorMessage: String? = errorObj!!.message
                                if (errorMessage != null) errors.add(errorMessage)
                            }
                            //Convert message
                            val combinedErrorMessage = errors.joinToString(separator = ", ")
                            // Example: "page invalid" and "url missing" become "page invalid, url
                            // missing"; an errors list with no usable message gives an empty
                            // failure text.
                            return Failure(
                                HttpError(
                                    Throwable(combinedErrorMessage)
                                )
                            )
                        }
                        //Response doesn't contain success data, message, and errors
                        return Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
                    } else {
                        //Unknown response message
                        return Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
                    }
                } catch (e: Exception) {
                    //Error parse body
                    return Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
                }
            } else if (!response.isSuccessful && response.errorBody() != null) {
                // Only the status text and code are used; the error body is checked for null and
                // then left unread.
                val httpException = HttpError(Throwable(response.message()), response.code())
                if (httpException.errorCode == 401) {
                    //Unauthorized
                    PreferenceStore.clearSession()
                    // On 401 the stored session and user data are both cleared before the
                    // session-expired Failure is returned; other codes continue below.
                    PreferenceStore.clearUserData()
                    return Failure(HttpError(Throwable(ErrorMessages.sessionExpiredMessage())))
                }
                
                //Handling error response
                val baseException = HttpError(Throwable(ErrorMessages.defaultMessage()))
                // The HttpError built above is serialized and read back, so detailMessage comes
                // from response.message(), not from the error body.
                try {
                    //Parse error response
                    val errorResponseDao: BaseErrorResponseDao = ValdevelApp.gson.fromJson(
                        ValdevelApp.gson.toJson(httpException),
                        BaseErrorResponseDao::class.java
                    ) as BaseErrorResponseDao
                    // Without a throwable or a detailMessage after the round trip, the method
                    // falls through to the default-message Failure.
                    if (errorResponseDao.throwable != null) {
                        //Checking if error response contains a detail message
                        if (!TextUtils.isEmpty((errorResponseDao.throwable.detailMessage))) {
                            var message = errorResponseDao.throwable.detailMessage
                            // Example: status text "Internal Server Error" passes both tests and
                            // becomes the failure message unchanged.
                            if (TextUtils.isEmpty(message) || StringUtils.contains(
                                    "$message", ".exception", true
                                ) || StringUtils.contains("$message", ".java", true)
                            ) {
                                //Response contain unknown exception message
                                message = ErrorMessages.defaultMessage()
                            }
                            
                            return Failure(HttpError(Throwable(message)))
                        }
                    }
                } catch (exception: Exception) {
                    // The failed round trip is only logged, and baseException below becomes the
                    // result.
                    exception.printStackTrace()
                }
                return Failure(baseException)
            }
        } catch (e: Exception) {
            // Any exception from the call or the casts ends up here; its message, which may be
            // null, is kept unless it looks like a stack trace.
            var msg = e.message
            msg = if (StringUtils.contains(
                    msg,
                    ".exception",
                    true
                ) || StringUtils.contains(msg, ".java", true)
            ) {
                ErrorMessages.defaultMessage()
            } else {
                e.message
            }
            return Failure(HttpError(Throwable(msg)))
        }
        // Covers a successful response with a null body and an unsuccessful one with a null error
        // body.
        return Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
    }
}
