/*
 * Fetches a category list through fetchCategoriesByKabKota on service.localStore and turns the
 * response into a Success or Failure value. The token in tokenRef is read when invoke runs and is
 * sent with headers to url. A non-empty list from a successful response is cached under tag, with
 * a role chosen by whether the saved user has officer data, and LAST_APP_VERSION is updated.
 * Message checks, the 401 session wipe and exception text filtering work as in
 * CancelCommentLambda.
 */
package app.garrodor.ticket

import android.text.TextUtils
import app.area.AreaUtils
import com.valdevel.component_base_domain.HttpError
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.component_base_network.baseDao.BaseErrorResponseDao
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_user.data.UserDomainDao
import f5.CacheWriter
import f5.DomainMapper
import kotlin.jvm.internal.Ref
import messages.ErrorMessages
import app.config.PreferenceStore
import result.ApiResult.Failure
import result.ApiResult.Success

class FetchDataLambda(
    private val service: GarrodorRemoteRepository,
    private val url: String,
    private val tokenRef: Ref.ObjectRef<String?>,
    private val headers: HashMap<String, String>,
    private val tag: String
) {
    /**
     * Returns either Success or Failure.
     */
    suspend operator fun invoke(): Any {
        try {
            val response = service.localStore.fetchCategoriesByKabKota(
                url,
                com.google.android.play.core.assetpacks.MapConverter.toHashMap(tokenRef.element),
                headers
            )
            // A successful status with a null body skips both branches and ends at the
            // default-message Failure at the bottom.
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
                                // If data is not a List, this cast throws and the inner catch
                                // returns the default-message Failure.
                                val list = mapper.mapToDomainModel() as List<*>
                                // An empty list still returns Success, but the cache and
                                // LAST_APP_VERSION are left untouched.
                                if (list.size > 0) {
                                    // Missing or unparsable user JSON gives null, which selects
                                    // role 1 instead of failing the fetch.
                                    val user: UserDomainDao? = try {
                                        val userJson = ErrorMessages.getUserJson()
                                        if (!TextUtils.isEmpty(userJson)) {
                                            gson.fromJson(userJson, UserDomainDao::class.java)
                                        } else {
                                            null
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        null
                                    }
                                    // Officer accounts are cached under role 24, everyone else under 1
                                    val role = if (user?.officerDomainDao != null) 24 else 1
                                    // The list is stored as Gson JSON; mapToDomainModel is called
                                    // again below to build the returned value.
                                    CacheWriter.saveCache(10, role, tag, gson.toJson(list))
                                    PreferenceStore.putString("LAST_APP_VERSION", AreaUtils.getAppVersion())
                                }
                                return Success(mapper.mapToDomainModel())
                            }
                            if (!TextUtils.isEmpty(dao.message)) {
                                val message = "" + dao.message
                                // A message such as "Fetch success" still yields Success with the
                                // mapped model even though data is null.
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
                // A 401 clears session and user data and skips error-message parsing entirely.
                if (error.errorCode == 401) {
                    PreferenceStore.clearSession()
                    PreferenceStore.clearUserData()
                    return Failure(HttpError(Throwable(ErrorMessages.sessionExpiredMessage())))
                }
                var message: String? = ErrorMessages.defaultMessage()
                try {
                    val gson = ValdevelApp.gson
                    // Serializing the HttpError and reading it as BaseErrorResponseDao exposes
                    // throwable.detailMessage; if parsing throws, the default message is kept.
                    val errorDao = gson.fromJson(gson.toJson(error), BaseErrorResponseDao::class.java)
                    val throwable = errorDao.throwable
                    if (throwable != null && !TextUtils.isEmpty(throwable.detailMessage)) {
                        message = throwable.detailMessage
                        // Hide technical exception details from the user
                        if (TextUtils.isEmpty(message) ||
                            ("" + message).endsWith(".exception", ignoreCase = true) ||
                            ("" + message).endsWith(".java", ignoreCase = true)
                        ) {
                            // For example "Failed in Service.java" ends with .java and falls back
                            // to the default, while "Region not found" passes through unchanged.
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
            // Exceptions from the call, or from the body cast outside the inner try, end here; a
            // null message is passed on as null.
            val finalMessage = if (message?.endsWith(".exception", ignoreCase = true) == true ||
                message?.endsWith(".java", ignoreCase = true) == true
            ) {
                ErrorMessages.defaultMessage()
            } else {
                message
            }
            return Failure(HttpError(Throwable(finalMessage)))
        }
        // Reached when the status is an error and errorBody is null.
        return Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
    }
}
