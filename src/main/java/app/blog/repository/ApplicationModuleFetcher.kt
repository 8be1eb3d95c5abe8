/*
 * Fetches application modules through repository.api.getApplicationModules and turns the HTTP
 * response into a Failure or Success result. A successful body is passed through Gson into
 * BaseApiDao so its data, message and errors fields can be read. When data is present, the body's
 * mapped list is cached under CacheKeys.LIST_KEY and cacheKey and returned as Success. Any server
 * message, HTTP reason phrase or exception message containing ".exception" or ".java" is replaced
 * by ErrorMessages.defaultMessage(). A 401 clears the stored token and user data, cancellation is
 * rethrown, and other exceptions become a Failure.
 */
package app.blog.repository

import android.text.TextUtils
import com.valdevel.component_base_domain.HttpError
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.component_base_network.baseDao.BaseErrorResponseDao
import com.valdevel.core.ValdevelApp
import com.google.android.play.core.assetpacks.MapConverter
import app.config.PreferenceStore
import f5.CacheKeys
import f5.CacheWriter
import f5.DomainMapper
import f5.StringIds
import ui.LoadingIndicator
import text.StringUtils
import messages.ErrorMessages
import result.ApiResult.Failure
import result.ApiResult.Success
import kotlin.coroutines.cancellation.CancellationException

class ApplicationModuleFetcher(
    private val repository: BlogRepository,
    private val cacheKey: String,
    private val tokenRef: String?,
) {
    /**
     * Returns a Failure or a Success; an exception of the API call (no connection...) becomes a
     * Failure too.
     */
    suspend fun fetch(): Any {
        // The header map is built before the try, so an exception from MapConverter.toHashMap
        // leaves fetch instead of becoming a Failure.
        val header = MapConverter.toHashMap(tokenRef)
        try {
        // cacheKey is sent as the first API argument, and the mapped list is cached under the same
        // key below.
        val apiResponse = repository.api.getApplicationModules(
            cacheKey,
            header,
            "applicationmodule.code",
            "applicationmodule.kabupatenkota",
            1,
            0
        )

        if(apiResponse.isSuccessful && apiResponse.body() != null){
            @Suppress("UNCHECKED_CAST")
            val data = apiResponse.body() as DomainMapper
            try {
                // Writing the typed body to JSON and reading it back as BaseApiDao exposes the
                // shared envelope fields data, message and errors, whatever concrete class the
                // body has.
                val baseApiDao = ValdevelApp.gson.fromJson(ValdevelApp.gson.toJson(data), BaseApiDao::class.java)
                if (baseApiDao == null) {
                    return Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
                }
                // Branch order matters: data is checked before message, and message before errors.
                // A body with both data and errors is therefore handled by the data branch.
                if (baseApiDao.data != null) {
                    // Messages that expose exception or class names are replaced by a generic one
                    return if ((!TextUtils.isEmpty(baseApiDao.message) && StringUtils.contains("" + baseApiDao.message, ".exception", true)) || StringUtils.contains(
                            "" + baseApiDao.message,
                            ".java",
                            true
                        )
                    ) {
                        Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
                    } else {
                        // If mapToDomainModel does not return a List, the cast throws and the
                        // catch below returns the default-message Failure. An empty list skips the
                        // cache write but still yields a Success.
                        val listResponse = data.mapToDomainModel() as List<*>
                        if (listResponse.isNotEmpty()) {
                            CacheWriter.write(
                                CacheKeys.LIST_KEY,
                                cacheKey,
                                ValdevelApp.gson.toJson(listResponse)
                            )
                        }
                        Success(data.mapToDomainModel())
                    }
                } else if (!TextUtils.isEmpty(baseApiDao.message)) {
                    var message: String = "" + baseApiDao.message
                    if (StringUtils.contains(message, ".exception", true) || StringUtils.contains(
                            message,
                            ".java",
                            true
                        )
                    ) {
                        message = ErrorMessages.defaultMessage()
                    }
                    
                    // Messages mentioning Super WhatsApp become localized resource strings: the
                    // number-not-found text when "number not valid" also appears, and the generic
                    // failure text otherwise.
                    if (StringUtils.contains(message, "Super WhatsApp", false)) {
                        if (StringUtils.contains(message, "number not valid", false)) {
                            message = ValdevelApp.context.getString(StringIds.error_message_superwa_number_not_found)
                        }else{
                            message = ValdevelApp.context.getString(StringIds.error_message_superwa_failed)
                        }
                    }
                    return Failure(HttpError(Throwable(message)))
                } else if (baseApiDao.errors != null) {
                    val errors = baseApiDao.errors
                    val errorList: MutableList<String> = mutableListOf()
                    // Null messages are dropped. For example, errors with messages "a", null and
                    // "b" give "a, b", and an empty errors list gives an empty message.
                    errors?.forEach {
                        if (it.message != null) {
                            errorList.add(it.message!!)
                        }
                    }
                    return Failure(HttpError(Throwable(errorList.joinToString(", "))))
                } else {
                    return Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
                }

            } catch (ex: Exception) {
                return Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
            }
        }else if (!apiResponse.isSuccessful && apiResponse.errorBody() != null) {
            val message: String
            val httpError: HttpError? = HttpError(Throwable(apiResponse.message()), apiResponse.code())
            // A 401 logs the user out locally by clearing the stored token and user data, and the
            // session-expired text is returned instead of any server text.
            if (httpError?.errorCode == 401) {
                PreferenceStore.clearToken()
                PreferenceStore.clearUserData()
                message = ErrorMessages.sessionExpiredMessage()
            } else
                message = try {

                    // The HttpError is passed through Gson into BaseErrorResponseDao to read the
                    // Throwable's detailMessage, which here is apiResponse.message(). For example,
                    // a 404 with reason "Not Found" yields "Not Found", while an empty reason
                    // yields the default message.
                    ValdevelApp.gson.fromJson(ValdevelApp.gson.toJson(httpError), BaseErrorResponseDao::class.java).let { baseErrorDao ->

                        if (baseErrorDao.throwable == null || TextUtils.isEmpty(baseErrorDao.throwable!!.detailMessage)) {
                            ErrorMessages.defaultMessage()

                        } else if (TextUtils.isEmpty(baseErrorDao.throwable!!.detailMessage) || StringUtils.contains(
                                "" + baseErrorDao.throwable!!.detailMessage,
                                ".exception",
                                true
                            ) || StringUtils.contains("" + baseErrorDao.throwable!!.detailMessage, ".java", true)
                        ) {
                            ErrorMessages.defaultMessage()

                        } else {
                            baseErrorDao.throwable!!.detailMessage!!

                        }
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    ErrorMessages.defaultMessage()
                }
            return Failure(HttpError(Throwable(message)))
        }
        } catch (ex: Exception) {
            // Cancellation is rethrown so the coroutine is cancelled instead of reporting a
            // Failure.
            if (ex is CancellationException) throw ex
            // The exception message is passed on unless it contains ".exception" or ".java", in
            // which case the default message is used.
            val message = ex.message.let {
                if(StringUtils.contains(ex.message, ".exception", true) || StringUtils.contains(ex.message, ".java", true)){
                    ErrorMessages.defaultMessage()
                } else{
                    it
                }
            }
            return Failure(HttpError(Throwable(message)))
        }

        // Reached when a successful response has a null body, or a failed one has a null error
        // body.
        return Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
    }
}
