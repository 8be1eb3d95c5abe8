/*
 * Fetches objects from an endpoint with the stored user token as headers and turns the HTTP
 * outcome into an ApiResult. A successful body is round-tripped through Gson into BaseApiDao to
 * read its data and message fields. It is also mapped through DomainMapper for the returned value,
 * which is cached under the endpoint when non-empty. An error response becomes a Failure carrying
 * the server's detail message, a session-expired message on 401, or a default message.
 */
package app.tax.sync

import app.config.PreferenceStore
import f5.CacheKeys
import f5.CacheWriter
import f5.DomainMapper
import messages.ErrorMessages
import app.tax.sync.AnyApiResult as ApiResult
import result.ApiResult.Failure
import result.ApiResult.Success
import text.StringUtils.contains as messageContains
import com.valdevel.component_base_domain.HttpError
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.component_base_network.baseDao.BaseErrorResponseDao
import com.valdevel.core.ValdevelApp
import com.google.android.play.core.assetpacks.MapConverter
import android.text.TextUtils
import text.StringUtils.contains as containsText

class ApiResponseMapper(
    private val repository: TaxRemoteRepository,
    private val endpoint: String
) {
    suspend operator fun invoke(): ApiResult {
        val headers = MapConverter.toHashMap(
            PreferenceStore["USER_TOKEN"]
        )
        // This call is outside the try, so an exception it throws reaches the caller instead of
        // becoming a Failure.
        val response = repository.dataSource.getObjects(endpoint, headers)
        try {
            val baseApiDaoJson = response.response
            if (baseApiDaoJson.isSuccessful) {
                val domainMapper = response.body as DomainMapper?
                if (null != domainMapper) {
                    try {
                        // The Gson round trip gives typed access to the envelope's data and
                        // message fields without knowing the concrete body class.
                        val baseApiDao = ValdevelApp.gson.fromJson(
                            ValdevelApp.gson.toJson(domainMapper),
                            BaseApiDao::class.java
                        )
                        if (null != baseApiDao) {
                            if (null != baseApiDao.getData()) {
                                val details =
                                    domainMapper.mapToDomainModel() as List<Any?>
                                // An empty list skips the cache write.
                                if (!details.isEmpty()) {
                                    CacheWriter.write(
                                        CacheKeys.DEFAULT,
                                        endpoint,
                                        ValdevelApp.gson.toJson(details)
                                    )
                                }
                                // The returned value comes from a second mapToDomainModel call,
                                // not from the list that was cached.
                                return Success(domainMapper.mapToDomainModel())
                            }
                            // With no data the message decides: "Success" yields Success with the
                            // mapped body, while "Not found" yields a Failure carrying that text;
                            // an empty message falls through to the default Failure at the end.
                            if (!TextUtils.isEmpty(baseApiDao.getMessage())) {
                                val err: String = "" + baseApiDao.getMessage()
                                if (containsText(err, "Success", true)) {
                                    return Success(domainMapper.mapToDomainModel())
                                } else {
                                    return Failure(HttpError(Throwable(err)))
                                }
                            }
                        } else {
                            return Failure(
                                HttpError(
                                    Throwable(
                                        ErrorMessages.defaultMessage()
                                    )
                                )
                            )
                        }
                    } catch (e: Exception) {
                        // Any exception while converting or mapping, including a failed cast of
                        // the mapped value to a List, gives the default message.
                        return Failure(
                            HttpError(
                                Throwable(
                                    ErrorMessages.defaultMessage()
                                )
                            )
                        )
                    }
                }
            }
            // Only an unsuccessful response with a non-null error body is handled here.
            if (!baseApiDaoJson.isSuccessful) {
                val errorResponse = response.errorBody
                if (null != errorResponse) {
                    val httpError =
                        HttpError(Throwable(baseApiDaoJson.error), baseApiDaoJson.code)
                    // A 401 clears the stored session and profile, then returns the
                    // session-expired message whatever the body says.
                    if (httpError.errorCode == 401) {

                        // clear session
                        PreferenceStore.clearSession()

                        // clear profile
                        PreferenceStore.clearProfile()

                        return Failure(
                            HttpError(
                                Throwable(
                                    ErrorMessages.sessionExpiredMessage()
                                )
                            )
                        )

                    } else {
                        // The default is kept unless the HttpError, round-tripped into
                        // BaseErrorResponseDao, has a non-empty detail message containing neither
                        // ".exception" nor ".java": a detail of "Invalid period" is returned,
                        // while "at Foo.java:10" gives the default.
                        var msg: String? = ErrorMessages.defaultMessage()
                        try {
                            val baseErrorResponse = ValdevelApp.gson.fromJson(
                                ValdevelApp.gson.toJson(httpError),
                                BaseErrorResponseDao::class.java
                            )
                            if (null != baseErrorResponse.getThrowable() && !TextUtils.isEmpty(
                                    baseErrorResponse.getThrowable().getDetailMessage()
                                )
                            ) {
                                msg =
                                    baseErrorResponse.getThrowable().getDetailMessage()
                                if (TextUtils.isEmpty(msg) || containsText(
                                        "" + msg,
                                        ".exception",
                                        true
                                    ) || containsText("" + msg, ".java", true)
                                ) {
                                    msg = ErrorMessages.defaultMessage()
                                }
                            }
                        } catch (e: Exception) {
                            // A parse failure is only printed; msg keeps the default.
                            e.printStackTrace()
                        }

                        return Failure(HttpError(Throwable(msg)))

                    }
                }
            }
        } catch (e: Exception) {
            // Messages that name a Java class or source file, such as "Foo.java:12", are replaced
            // by the default; others pass through.
            var exceptionMessage: String? = e.message
            if (messageContains(
                    e.message,
                    ".exception",
                    true
                ) || messageContains(e.message, ".java", true)
            ) {
                exceptionMessage = ErrorMessages.defaultMessage()
            }
            return Failure(HttpError(Throwable(exceptionMessage)))
        }

        // Reached when a successful response has a null body or neither data nor message, or when
        // an unsuccessful one has no error body.
        return Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
    }
}
