/*
 * Fetches attachment records for one service-type code and turns the HTTP outcome into an
 * ApiResult, caching a non-empty mapped list under cacheKey. The network call and everything after
 * it sit inside one try, so any Exception ends as a Failure. A successful body is round-tripped
 * through Gson into BaseApiDao and checked in order: data present, then a non-empty message, then
 * a list of errors. Messages that look like Java class or source references are swapped for a
 * default before reaching the caller.
 */
package app.tax.sync

import app.config.PreferenceStore
import f5.CacheKeys
import f5.CacheWriter
import f5.DomainMapper
import f5.StringIds
import messages.ErrorMessages
import okhttp3.Response
import app.tax.sync.AnyApiResult as ApiResult
import result.ApiResult.Failure
import result.ApiResult.Success
import text.StringUtils.contains as messageContains
import com.valdevel.component_base_domain.HttpError
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.component_base_network.baseDao.BaseErrorDao
import com.valdevel.component_base_network.baseDao.BaseErrorResponseDao
import com.valdevel.core.ValdevelApp
import com.google.android.play.core.assetpacks.MapConverter
import android.text.TextUtils
import text.StringUtils.contains as containsText

/**
 * Fetches records filtered by `kodeJenisPelayanan|eq|<kode>` and caches a
 * non-empty result under [cacheKey].
 */
class ServiceTypeFetcher(
    private val repository: TaxAttachmentRepository,
    private val endpoint: String,
    private val kodeJenis: String,
    private val cacheKey: String,
) {
    /**
     * The filter is sent as "kodeJenisPelayanan|eq|<kodeJenis>".
     */
    suspend operator fun invoke(): ApiResult {
        try {
            // The filter string is built from kodeJenis, so a code of "A01" sends
            // "kodeJenisPelayanan|eq|A01"; the headers come from the value stored under
            // USER_TOKEN.
            val response = repository.api.getAttachments(
                endpoint,
                MapConverter.toHashMap(
                    PreferenceStore["USER_TOKEN"]
                ),
                "kodeJenisPelayanan|eq|$kodeJenis",
                1,
                0,
            )
            val baseApiDaoJson: Response = response.response
            if (baseApiDaoJson.isSuccessful) {
                val domainMapper = response.body as DomainMapper?
                if (null != domainMapper) {
                    try {
                        // Round-tripping the mapper through Gson exposes the envelope's data,
                        // message and errors fields as BaseApiDao.
                        val data = ValdevelApp.gson.fromJson(
                            ValdevelApp.gson.toJson(domainMapper),
                            BaseApiDao::class.java
                        )
                        if (null != data) {
                            if (null != data.getData()) {
                                val message = data.getMessage()
                                // Even with data present, a message containing ".java", or a
                                // non-empty one containing ".exception", rejects the response with
                                // the default message instead of returning the data.
                                if ((!TextUtils.isEmpty(message)
                                            && containsText(
                                        "" + message,
                                        ".exception",
                                        true
                                    )) || containsText("" + message, ".java", true)
                                ) {
                                    return Failure(
                                        HttpError(
                                            Throwable(
                                                ErrorMessages.defaultMessage()
                                            )
                                        )
                                    )
                                } else {

                                    // A mapped value that is not a List throws here and is caught
                                    // below, giving the default message; an empty list returns
                                    // Success without writing to the cache.
                                    val list = domainMapper.mapToDomainModel() as List<Any>
                                    if (list.size > 0) {
                                        CacheWriter.write(
                                            CacheKeys.DEFAULT, cacheKey,
                                            ValdevelApp.gson.toJson(list)
                                        )
                                    }

                                    // The Success value comes from a second mapToDomainModel call
                                    // rather than from the cached list.
                                    return Success(domainMapper.mapToDomainModel())
                                }
                            } else if (!TextUtils.isEmpty(data.getMessage())) {
                                // With no data, a non-empty message becomes the Failure text;
                                // prefixing "" turns the platform-typed value into a non-null
                                // String.
                                var errorMessage: String = "" + data.getMessage()
                                if (containsText(
                                        errorMessage,
                                        ".exception",
                                        true
                                    ) || containsText(
                                        errorMessage, ".java", true
                                    )
                                ) {
                                    errorMessage = ErrorMessages.defaultMessage()
                                }
                                // Messages about Super WhatsApp are replaced by localized strings:
                                // one that also contains "number not valid" gives the
                                // number-not-found text, any other gives the generic failure text.
                                // This check runs after the Java-reference check, so it sees the
                                // already-sanitized message.
                                if (containsText(errorMessage, "Super WhatsApp", false)) {
                                    errorMessage = if (containsText(
                                            errorMessage, "number not valid", false
                                        )
                                    ) {
                                        ValdevelApp.context
                                            .getString(StringIds.error_message_superwa_number_not_found)
                                    } else {
                                        ValdevelApp.context
                                            .getString(StringIds.error_message_superwa_failed)
                                    }
                                }
                                return Failure(
                                    HttpError(
                                        Throwable(
                                            errorMessage
                                        )
                                    )
                                )
                            } else if (null != data.getErrors()) {
                                // With neither data nor message, the non-null messages of the
                                // errors are joined with ", ": errors "NIK required", null and
                                // "Name required" give "NIK required, Name required", and an empty
                                // errors list gives an empty message.
                                val datas: MutableList<String> = ArrayList()
                                for (i: BaseErrorDao in data.getErrors()!!) {
                                    i.getMessage()?.let { datas.add(it) }
                                }
                                return Failure(
                                    HttpError(
                                        Throwable(
                                            java.lang.String.join(
                                                ", ",
                                                datas as Iterable<CharSequence>
                                            )
                                        )
                                    )
                                )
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
                        // Any exception in parsing, mapping or caching, including the List cast,
                        // yields the default message.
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
            // Only an unsuccessful response with a non-null error body is decoded; otherwise
            // control reaches the default Failure at the end.
            if (!baseApiDaoJson.isSuccessful) {
                val errorResponse = response.errorBody
                if (null != errorResponse) {
                    val httpError =
                        HttpError(Throwable(baseApiDaoJson.error), baseApiDaoJson.code)
                    // A 401 clears the stored session and profile, then returns the
                    // session-expired message regardless of the body.
                    if (httpError.errorCode == 401) {
                        PreferenceStore.clearSession()
                        PreferenceStore.clearProfile()
                        return Failure(
                            HttpError(
                                Throwable(
                                    ErrorMessages.sessionExpiredMessage()
                                )
                            )
                        )
                    } else {
                        // The default stays unless the HttpError, round-tripped into
                        // BaseErrorResponseDao, has a non-empty detail message free of
                        // ".exception" and ".java"; a detail of "Invalid code" is returned as is,
                        // while "at Foo.java:10" becomes the default.
                        var msg = ErrorMessages.defaultMessage()
                        try {
                            val baseErrorResponse = ValdevelApp.gson.fromJson(
                                ValdevelApp.gson.toJson(httpError),
                                BaseErrorResponseDao::class.java
                            )
                            if (null != baseErrorResponse.getThrowable() && !TextUtils.isEmpty(baseErrorResponse.getThrowable().getDetailMessage())) {
                                msg = baseErrorResponse.getThrowable().getDetailMessage()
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
                            // A failed conversion is only printed and leaves the default in msg.
                            e.printStackTrace()
                        }
                        return Failure(HttpError(Throwable(msg)))
                    }
                }
            }
        } catch (e: Exception) {
            // An exception message naming a Java class or source file, such as "Foo.java:12", is
            // replaced by the default; other messages are passed through.
            val exceptionMessage: String? =
                if (messageContains(e.message, ".exception", true) || messageContains(
                        e.message, ".java", true
                    )
                ) ErrorMessages.defaultMessage() else e.message
            return Failure(HttpError(Throwable(exceptionMessage)))
        }
        // Reached when a successful response has a null body, or an envelope with no data, an
        // empty message and null errors, or when an unsuccessful one has no error body.
        return Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
    }
}
