/*
 * Fetches tickets from path with the stored user token and query parameters, maps the body to
 * domain models and caches a non-empty result under cacheKey. The body is turned into JSON and
 * read back as BaseApiDao to choose between success, a message-based outcome and a default
 * failure. Failed responses follow the same 401 session clearing and detail-message extraction as
 * the other request lambdas.
 */
package app.garrodor.ticket

import android.text.TextUtils

import com.valdevel.component_base_domain.HttpError
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.component_base_network.baseDao.BaseErrorResponseDao
import com.valdevel.core.ValdevelApp

import com.google.android.play.core.assetpacks.MapConverter

import java.util.HashMap

import f5.CacheKeys as Caches
import f5.CacheWriter as CacheStore
import messages.ErrorMessages
import result.ApiResult.Failure
import result.ApiResult.Success
import app.config.PreferenceStore as SessionStore

class TicketListCacheLambda(private val repository: GarrodorRemoteRepository, private val path: String,
    private val queryParams: HashMap<String, String>, private val cacheKey: String) : suspend () -> Any {

  override suspend fun invoke(): Any {

    // This call sits outside the try, so an exception from fetchTickets leaves invoke uncaught
    // instead of becoming a Failure.
    val networkResult = repository.localStore.fetchTickets(path,
        MapConverter.toHashMap(SessionStore.getString("USER_TOKEN")), queryParams)

    return try {
      if (networkResult.isSuccessful && networkResult.body() != null) {
        val data = networkResult.body()!!
        try {
          val gson = ValdevelApp.gson

          val errorResult = gson.fromJson(gson.toJson(data), BaseApiDao::class.java) as BaseApiDao<*>?

          if (errorResult != null && errorResult.data != null) {
            val valueList = data.mapToDomainModel() as List<*>

            // An empty list is not written, so this call never replaces an earlier cache entry
            // under cacheKey with an empty one.
            if (valueList.size > 0) CacheStore.write(Caches.cacheStorage, cacheKey, gson.toJson(valueList))
            Success(data.mapToDomainModel())
          } else if (errorResult != null && !TextUtils.isEmpty(errorResult.message)) {

            val errorMessage = "${errorResult.message}"

            // A message containing "Success" in any case, such as "success get data", still counts
            // as success. Any other message becomes the failure text unfiltered.
            if (errorMessage.contains("Success", true)) Success(data.mapToDomainModel())
            else Failure(HttpError(Throwable(errorMessage)))
          } else Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
        } catch (e: Exception) {
          Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
        }
      } else {
        // Either a null body with a success code or an error code with no error body ends in the
        // default message.
        if (networkResult.isSuccessful || networkResult.errorBody() == null) Failure(HttpError(Throwable(
            ErrorMessages.defaultMessage()))) else run {
          val httpError = HttpError(Throwable(networkResult.message()), networkResult.code())

          // Returns straight out of invoke after clearing both stores.
          if (httpError.errorCode == 401) {
            SessionStore.clearSession()

            SessionStore.clearUserData()
            return Failure(HttpError(Throwable(ErrorMessages.sessionExpiredMessage())))
          }
          var errorMessage: String? = ErrorMessages.defaultMessage()

          try {
            val gson = ValdevelApp.gson
            // The detail message read back here is filtered for ".exception" and ".java". A parse
            // failure is only printed.
            val errorResultDao = gson.fromJson(gson.toJson(httpError), BaseErrorResponseDao::class.java) as BaseErrorResponseDao
            if (errorResultDao.throwable != null && !TextUtils.isEmpty(
                  errorResultDao.throwable.detailMessage)) {

              errorMessage = errorResultDao.throwable.detailMessage

              if (TextUtils.isEmpty(errorMessage) || "$errorMessage".contains(".exception", true)
                  || "$errorMessage".contains(".java", true)) errorMessage = ErrorMessages.defaultMessage()
            }
          } catch (e: Exception) {
            e.printStackTrace()
          }

          Failure(HttpError(Throwable(errorMessage)))
        }
      }
    } catch (e: Exception) {
      val errorMessage = e.message

      // The safe calls make a null exception message fail both tests, so the failure carries a
      // null message.
      Failure(HttpError(Throwable(if (errorMessage?.contains(
          ".exception", true) == true ||
          errorMessage?.contains(".java", true) == true) ErrorMessages.defaultMessage() else errorMessage)))
    }
  }
}
