/*
 * Unlike the list fetch, the request and the reply handling both sit inside one try, so any thrown
 * exception becomes a Failure whose message is filtered for Java class names. A successful Boolean
 * result also clears the stored citizen and employee role entries. A 401 clears all stored
 * preferences and the user.
 */
package app.garrodor.ticket

import com.valdevel.component_base_domain.HttpError
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.component_base_network.baseDao.BaseErrorResponseDao
import com.valdevel.core.ValdevelApp
import app.config.PreferenceStore
import app.ticket.TicketApiConstants
import base.DomainMappable
import messages.ErrorMessages
import result.ApiResult.Failure
import result.ApiResult.Success

/**
 * Marks one item read through NOTIFICATION_READ_BY_ID_URL, using pageNumber as the argument, and
 * turns the reply into Success or Failure.
 */
internal class SimpleResponseLambda(
  private val repository: GarrodorRemoteRepository,
  private val pageNumber: Int,
) {
  suspend operator fun invoke(): Any {
    // The stored USER_TOKEN string is converted into the map sent with the request.
    val map = com.google.android.play.core.assetpacks.MapConverter.toHashMap(PreferenceStore.getString("USER_TOKEN"))
    try {
      val apiResponse = repository.localStore.markTicketAction(TicketApiConstants.NOTIFICATION_READ_BY_ID_URL, map, pageNumber)
      val response = apiResponse.response

      if (response.isSuccessful && apiResponse.body != null) {
        val responseBody = apiResponse.body as DomainMappable<*>
        val mappedData: Any?

        try {
          // Round-trips the body through Gson into BaseApiDao to read its generic data and message
          // fields.
          val baseDao = ValdevelApp.gson.fromJson(ValdevelApp.gson.toJson(responseBody), BaseApiDao::class.java)

          if (baseDao != null) {
            if (baseDao.data != null) {
              // A result that is not a Boolean fails here and is reported as the default error
              responseBody.mapToDomainModel() as Boolean
              // Role entries are removed only after the Boolean cast succeeds and before Success
              // is returned, so a failed cast leaves them in place.
              PreferenceStore.remove(TicketApiConstants.ROLE_CITIZEN)
              PreferenceStore.remove(TicketApiConstants.ROLE_EMPLOYEE)

              // Success carries a fresh mapping of the body, not the cast value above.
              return Success(responseBody.mapToDomainModel())
            } else if (!baseDao.message.isNullOrEmpty()) {
              val msg = "${baseDao.message}"

              // Matching ignores case, so a message like "success" with null data still returns
              // Success.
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

        // A 401 wipes stored preferences and user data, then reports the session-expired message
        // instead of the server text.
        if (httpError.errorCode == 401) {
          PreferenceStore.clearAll()
          PreferenceStore.clearUser()
          return Failure(HttpError(Throwable(ErrorMessages.sessionExpiredMessage())))
        } else {
          var errorMsg = ErrorMessages.defaultMessage()

          try {
            // The HttpError is serialized and parsed as BaseErrorResponseDao to reach its
            // throwable's detailMessage; a parse failure is printed and the default message is
            // kept.
            val baseErrorDao = ValdevelApp.gson.fromJson(ValdevelApp.gson.toJson(httpError), BaseErrorResponseDao::class.java)

            if (baseErrorDao.throwable != null) {
              if (!baseErrorDao.throwable.detailMessage.isNullOrEmpty()) {
                errorMsg = baseErrorDao.throwable.detailMessage

                if (errorMsg.isNullOrEmpty() || "$errorMsg".contains(".exception", true) || "$errorMsg".contains(".java", true)) {
                  errorMsg = ErrorMessages.defaultMessage()
                }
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

      // A null exception message stays null; one containing ".exception", e.g. "kotlin.Exception",
      // becomes the default message.
      val safeMsg: String? = when {
        msg?.contains(".exception", true) == true -> ErrorMessages.defaultMessage()
        msg?.contains(".java", true) == true -> ErrorMessages.defaultMessage()
        else -> msg
      }

      return Failure(HttpError(Throwable(safeMsg)))
    }

    // Reached when a successful reply lacks a body or a failed one lacks an error object.
    return Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
  }
}
