/*
 * Fetches one page of notifications for a keyword, caches a non-empty mapped list and turns the
 * reply into Success or Failure. invoke reads the stored USER_TOKEN into a map and calls the
 * repository's local store. For a successful reply it checks the body's data and message fields;
 * for an HTTP error it checks the status code and the error detail. A 401 wipes stored preferences
 * and the user before it reports an expired session.
 */
package app.garrodor.ticket

import com.valdevel.component_base_domain.HttpError
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.component_base_network.baseDao.BaseErrorResponseDao
import com.valdevel.core.ValdevelApp
import app.config.PreferenceStore
import f5.CacheKeys
import f5.CacheWriter
import base.DomainMappable
import messages.ErrorMessages
import result.ApiResult.Failure
import result.ApiResult.Success

internal class SaveListResponseLambda(
  private val repository: GarrodorRemoteRepository,
  private val keyword: String,
  private val page: Int,
  private val size: Int,
  private val cacheKey: String,
) {
  suspend operator fun invoke(): Any {
    val map = com.google.android.play.core.assetpacks.MapConverter.toHashMap(PreferenceStore.getString("USER_TOKEN"))
    // The fetch sits outside the try, so an exception thrown here leaves invoke instead of
    // becoming a Failure.
    val apiResponse = repository.localStore.fetchNotifications(keyword, map, page, size)

    var cacheK = cacheKey

    try {
      val response = apiResponse.response

      if (response.isSuccessful && apiResponse.body != null) {
        var responseBody = apiResponse.body as DomainMappable<*>
        var mappedData: Any?

        try {
          // The body is serialized to JSON and read back as BaseApiDao only to inspect its generic
          // data and message fields.
          val baseDao = ValdevelApp.gson.fromJson(ValdevelApp.gson.toJson(responseBody), BaseApiDao::class.java)

          if (baseDao != null) {
            if (baseDao.data != null) {
              // A non-list domain model makes this cast throw, which the inner catch reports as
              // the default error; an empty list is still returned as Success but is not cached.
              mappedData = responseBody.mapToDomainModel() as List<*>

              if (mappedData.size > 0) {
                CacheWriter.write(CacheKeys.LIST, cacheK, ValdevelApp.gson.toJson(mappedData))
              }

              // The model is mapped a second time here rather than reusing mappedData.
              return Success(responseBody.mapToDomainModel())
            } else if (!baseDao.message.isNullOrEmpty()) {
              val msg = "${baseDao.message}"

              // With no data, a message such as "Update SUCCESS" still yields Success because the
              // match ignores case; any other message becomes the Failure text.
              if (msg.contains("Success", true)) {
                mappedData = responseBody.mapToDomainModel()
                return Success(mappedData)
              } else {
                return Failure(HttpError(Throwable(msg)))
              }
            } else {
              return Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
            }
          } else {
            return Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
          }
        } catch (e: Exception) {
          return Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
        }
      }

      if (!response.isSuccessful && apiResponse.error != null) {
        val httpError = HttpError(Throwable(response.errorMessage), response.errorCode)

        if (httpError.errorCode == 401) {
          PreferenceStore.clearAll()
          PreferenceStore.clearUser()
          return Failure(HttpError(Throwable(ErrorMessages.sessionExpiredMessage())))
        } else {
          var errorMsg: String? = ErrorMessages.defaultMessage()

          try {
            val errorDao = ValdevelApp.gson.fromJson(ValdevelApp.gson.toJson(httpError), BaseErrorResponseDao::class.java)

            if (errorDao.throwable != null && !errorDao.throwable.detailMessage.isNullOrEmpty()) {
              errorMsg = errorDao.throwable.detailMessage

              // Details naming Java sources or exceptions, e.g. "error in Parser.java", are
              // swapped for the default message.
              if (errorMsg.isNullOrEmpty() || "$errorMsg".contains(".exception", true) || "$errorMsg".contains(".java", true)) {
                errorMsg = ErrorMessages.defaultMessage()
              }
            }
          } catch (e: Exception) {
            e.printStackTrace()
          }

          return Failure(HttpError(Throwable(errorMsg)))
        }
      }
    } catch (e: Exception) {
      val msg = e.message

      val safeMsg = when {
        msg?.contains(".exception", true) == true -> ErrorMessages.defaultMessage()
        msg?.contains(".java", true) == true -> ErrorMessages.defaultMessage()
        else -> msg
      }

      return Failure(HttpError(Throwable(safeMsg)))
    }

    // Reached when a successful reply has no body or a failed one has no error object.
    return Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
  }
}
