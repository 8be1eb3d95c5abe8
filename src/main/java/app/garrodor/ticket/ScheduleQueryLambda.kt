/*
 * Queries schedules for one kabupaten and ticket category with the stored user token, maps a
 * usable body to domain models and returns Success or Failure without caching anything. A
 * successful body goes through JSON into BaseApiDao, and its data, message and errors fields
 * decide the result. On failed responses a 401 clears session and user data and yields the
 * session-expired message. Other failures use the detail message read back from an HttpError.
 * Texts naming ".exception" or ".java" are replaced by the default message at every stage.
 */
package app.garrodor.ticket

import android.text.TextUtils

import com.valdevel.component_base_domain.HttpError
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.component_base_network.baseDao.BaseErrorResponseDao
import com.valdevel.core.ValdevelApp

import com.google.android.play.core.assetpacks.MapConverter

import base.R
import app.ticket.TicketApiConstants.Companion as ApiEndpoints
import messages.ErrorMessages
import result.ApiResult.Failure
import result.ApiResult.Success
import app.config.PreferenceStore as SessionStore
import text.StringUtils as NullSafeText

class ScheduleQueryLambda(private val repository: GarrodorRemoteRepository, private val kabupatenId:
    String, private val ticketCategoryId: String, private val extraFilter: String) {

  public suspend operator fun invoke(): Any {

    // Each filter is a "field|eq|value" string, so kabupatenId "12" gives
    // "antrianschedule.kabupatenkotaid|eq|12". extraFilter is passed on unchanged.
    return try {
      val networkResult = repository.localStore.getSchedules(ApiEndpoints.scheduleUrl,
          MapConverter.toHashMap(SessionStore.getString("USER_TOKEN")), "antrianschedule.kabupatenkotaid|eq|$kabupatenId",
          "antrianschedule.ticketcategoryid|eq|$ticketCategoryId", extraFilter)
      if (networkResult.rawResponse.isSuccessful() && networkResult.body != null) {
        val data = networkResult.body
        try {
          val gson = ValdevelApp.gson

          // A body that does not parse as BaseApiDao throws into the inner catch below and gives
          // the default message.
          val errorResult = gson.fromJson(gson.toJson(data), BaseApiDao::class.java) as BaseApiDao<*>?

          if (errorResult != null && errorResult.data != null) {
            val errorMessage = errorResult.message

            // && groups first, so a message containing ".java" fails here even when the emptiness
            // check would not apply. A null message becomes "null" and passes.
            if (!TextUtils.isEmpty(errorMessage) && "$errorMessage".contains(".exception", true) ||
                "$errorMessage".contains(".java", true)) {
              Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
            } else {
              // The list cast fails on an unexpected payload and is reported as a general error.
              val valueList = data.mapToDomainModel() as List<*>
              // The mapped value returned here comes from a second call. The first call only
              // served as the list check.
              Success(data.mapToDomainModel())
            }
          } else if (errorResult != null && !TextUtils.isEmpty(errorResult.message)) {

            var errorMessage = "${errorResult.message}"

            if (errorMessage.contains(".exception", true) ||
                errorMessage.contains(".java", true)) errorMessage = ErrorMessages.defaultMessage()

            // A message with "Super WhatsApp" and "number not valid", in exactly that case,
            // becomes the not-found resource. Other "Super WhatsApp" messages become the failed
            // resource.
            if (errorMessage.contains("Super WhatsApp", false)) {
              errorMessage = if (errorMessage.contains("number not valid", false))
                ValdevelApp.context.getString(R.string.error_message_superwa_number_not_found) else
                  ValdevelApp.context.getString(R.string.error_message_superwa_failed)
            }
            Failure(HttpError(Throwable(errorMessage)))
          } else if (errorResult != null && errorResult.errors != null) {

            // Null messages are skipped. Two errors with messages x and y give "x, y".
            val listErrorMessage = mutableListOf<String>().apply {
              errorResult.errors?.map { it.message?.let { message -> add(message) } }
            }

            Failure(HttpError(Throwable(listErrorMessage.joinToString(", "))))
          } else Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
        } catch (e: Exception) {
          Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
        }
      } else {
        // Reaching this branch with a success code means the body was null. Both that case and a
        // missing error body use the default message.
        if (networkResult.rawResponse.isSuccessful() || networkResult.errorBody == null) Failure(HttpError(Throwable(
            ErrorMessages.defaultMessage()))) else run {
          val httpError = HttpError(Throwable(networkResult.rawResponse.message), networkResult.rawResponse.code)

          // The early return skips error-body parsing once the session is gone.
          if (httpError.errorCode == 401) {
            SessionStore.clearSession()

            SessionStore.clearUserData()
            return Failure(HttpError(Throwable(ErrorMessages.sessionExpiredMessage())))
          }
          var errorMessage: String? = ErrorMessages.defaultMessage()

          try {
            val gson = ValdevelApp.gson
            // Any failure in this round-trip is only printed, leaving the default message in
            // place.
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
      // Catches anything thrown in the network call or above. Clean exception text is passed on as
      // the failure message.
      val errorMessage = e.message

      Failure(HttpError(Throwable(if (NullSafeText.containsText(errorMessage,
          ".exception", true) ||
          NullSafeText.containsText(errorMessage, ".java", true)) ErrorMessages.defaultMessage() else errorMessage)))
    }
  }
}
