/*
 * Fetches the category list through fetchCategories on service.localStore and maps the response to
 * Success or Failure in the same way as FetchDataLambda. A non-empty list from a successful
 * response is cached with the fixed arguments 12 and 10 under tag, with no user lookup. The token
 * in tokenRef is read when invoke runs. A 401 clears stored session and user data, and failure
 * texts ending in .exception or .java are replaced by the default message.
 */
package app.garrodor.ticket

import android.text.TextUtils
import app.area.AreaUtils
import com.valdevel.component_base_domain.HttpError
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.component_base_network.baseDao.BaseErrorResponseDao
import com.valdevel.core.ValdevelApp
import f5.CacheWriter
import f5.DomainMapper
import kotlin.jvm.internal.Ref
import messages.ErrorMessages
import app.config.PreferenceStore
import result.ApiResult.Failure
import result.ApiResult.Success

class FetchListLambda(
    private val service: GarrodorRemoteRepository,
    private val url: String,
    private val tokenRef: Ref.ObjectRef<String?>,
    private val headers: HashMap<String, String>,
    private val tag: String
) {
    /**
     * Returns Success or Failure typed as Any; every path ends in one of them.
     */
    suspend operator fun invoke(): Any {
        try {
            val response = service.localStore.fetchCategories(
                url,
                com.google.android.play.core.assetpacks.MapConverter.toHashMap(tokenRef.element),
                headers
            )
            // A successful status with a null body falls through to the final default Failure.
            val raw = response.raw()
            if (raw.isSuccessful) {
                val body = response.body()
                if (body != null) {
                    val mapper = body as DomainMapper
                    try {
                        val gson = ValdevelApp.gson
                        val dao = gson.fromJson(gson.toJson(mapper), BaseApiDao::class.java)
                        if (dao != null) {
                            if (dao.data != null) {
                                // A non-list model throws here and is turned into the
                                // default-message Failure by the catch below.
                                val list = mapper.mapToDomainModel() as List<*>
                                // Only non-empty lists are cached and stamp LAST_APP_VERSION; an
                                // empty list still returns Success.
                                if (list.size > 0) {
                                    CacheWriter.saveCache(12, 10, tag, gson.toJson(list))
                                    PreferenceStore.putString("LAST_APP_VERSION", AreaUtils.getAppVersion())
                                }
                                // The model is mapped a second time for the result, separate from
                                // the copy serialized into the cache.
                                return Success(mapper.mapToDomainModel())
                            }
                            if (!TextUtils.isEmpty(dao.message)) {
                                val message = "" + dao.message
                                // With null data, a message ending in "success" in any case, such
                                // as "Load SUCCESS", still returns the mapped model.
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
                // A 401 wipes session and user data before any message parsing.
                if (error.errorCode == 401) {
                    PreferenceStore.clearSession()
                    PreferenceStore.clearUserData()
                    return Failure(HttpError(Throwable(ErrorMessages.sessionExpiredMessage())))
                }
                var message: String? = ErrorMessages.defaultMessage()
                try {
                    val gson = ValdevelApp.gson
                    // The round trip into BaseErrorResponseDao reaches throwable.detailMessage; a
                    // parse error leaves the default message.
                    val errorDao = gson.fromJson(gson.toJson(error), BaseErrorResponseDao::class.java)
                    val throwable = errorDao.throwable
                    if (throwable != null && !TextUtils.isEmpty(throwable.detailMessage)) {
                        message = throwable.detailMessage
                        // Hide technical exception details from the user
                        if (TextUtils.isEmpty(message) ||
                            ("" + message).endsWith(".exception", ignoreCase = true) ||
                            ("" + message).endsWith(".java", ignoreCase = true)
                        ) {
                            // A reason such as "at Client.java" is hidden behind the default text.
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
            // A null exception message skips both checks and is wrapped as null.
            val finalMessage = if (message?.endsWith(".exception", ignoreCase = true) == true ||
                message?.endsWith(".java", ignoreCase = true) == true
            ) {
                ErrorMessages.defaultMessage()
            } else {
                message
            }
            return Failure(HttpError(Throwable(finalMessage)))
        }
        // Reached when the status is an error but errorBody is null.
        return Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
    }
}
