/*
 * Fetches one form's data sources with the stored user token, maps a usable body to domain models,
 * writes the mapped list to the cache under cacheKey and returns Success or Failure. A successful
 * body is turned into JSON and read back as BaseApiDao so that its data, message and errors fields
 * decide the outcome. Failed responses give a session-expired failure on 401, after session and
 * user data are cleared, or else the detail message read back from an HttpError. Any message
 * naming ".exception" or ".java" is swapped for the default message.
 */
package app.garrodor.ticket

import android.text.TextUtils

import com.valdevel.component_base_domain.HttpError
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.component_base_network.baseDao.BaseErrorResponseDao
import com.valdevel.core.ValdevelApp

import com.google.android.play.core.assetpacks.MapConverter

import f5.CacheWriter as CacheStore
import base.R
import messages.ErrorMessages
import result.ApiResult.Failure
import result.ApiResult.Success
import app.config.PreferenceStore as SessionStore
import text.StringUtils as NullSafeText

class FormFetchLambda(private val repository: GarrodorRemoteRepository, private val formId: String,
    private val cacheKey: String) {

  public suspend operator fun invoke(): Any {

    return try {
      // The whole body sits in one outer try, so an exception from this call or from later steps
      // not caught inside ends in the final catch.
      val networkResult = repository.localStore.fetchDataSources(formId, MapConverter.toHashMap(SessionStore.getString("USER_TOKEN")),
          "form.results", "form.elements", "form.elements.options", "form.elements.authorizations")
      if (networkResult.rawResponse.isSuccessful() && networkResult.body != null) {
        val data = networkResult.body!!
        try {
          val gson = ValdevelApp.gson

          // Going through JSON reads the body as BaseApiDao whatever its concrete type. A parse
          // failure drops to the inner catch and gives the default message.
          val errorResult = gson.fromJson(gson.toJson(data), BaseApiDao::class.java) as BaseApiDao<*>?

          if (errorResult != null && errorResult.data != null) {
            val errorMessage = errorResult.message

            // && binds tighter than ||, so the ".java" test runs even on an empty message. A null
            // message is interpolated as "null" and matches neither test.
            if (!TextUtils.isEmpty(errorMessage) && "$errorMessage".contains(".exception", true) ||
                "$errorMessage".contains(".java", true)) {
              Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
            } else {
              // A non-list payload fails this cast, and the inner catch reports it as the default
              // message.
              val valueList = data.mapToDomainModel() as List<*>

              // The list is written before Success is built. mapToDomainModel is then called a
              // second time for the returned value.
              CacheStore.saveWithOptions(12, 10,
                  cacheKey, gson.toJson(valueList))
              Success(data.mapToDomainModel())
            }
          } else if (errorResult != null && !TextUtils.isEmpty(errorResult.message)) {

            var errorMessage = "${errorResult.message}"

            if (errorMessage.contains(".exception", true) ||
                errorMessage.contains(".java", true)) errorMessage = ErrorMessages.defaultMessage()

            // These tests are case-sensitive. A message with both "Super WhatsApp" and "number not
            // valid" gets the not-found string resource. Any other "Super WhatsApp" message gets
            // the failed string resource.
            if (errorMessage.contains("Super WhatsApp", false)) {
              errorMessage = if (errorMessage.contains("number not valid", false))
                ValdevelApp.context.getString(R.string.error_message_superwa_number_not_found) else
                  ValdevelApp.context.getString(R.string.error_message_superwa_failed)
            }
            Failure(HttpError(Throwable(errorMessage)))
          } else if (errorResult != null && errorResult.errors != null) {

            // Only non-null messages are kept, so errors holding a, null and b give "a, b". An
            // empty errors list gives an empty message.
            val listErrorMessage = mutableListOf<String>().apply {
              errorResult.errors?.map { it.message?.let { message -> add(message) } }
            }

            Failure(HttpError(Throwable(listErrorMessage.joinToString(", "))))
          } else Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
        } catch (e: Exception) {
          Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
        }
      } else {
        // A success code with a null body, or an error code with no error body, both give the
        // default message.
        if (networkResult.rawResponse.isSuccessful() || networkResult.errorBody == null) Failure(HttpError(Throwable(
            ErrorMessages.defaultMessage()))) else run {
          val httpError = HttpError(Throwable(networkResult.rawResponse.message), networkResult.rawResponse.code)

          // The return leaves invoke at once, so no error-body parsing is done after the session
          // is cleared.
          if (httpError.errorCode == 401) {
            SessionStore.clearSession()

            SessionStore.clearUserData()
            return Failure(HttpError(Throwable(ErrorMessages.sessionExpiredMessage())))
          }
          var errorMessage: String? = ErrorMessages.defaultMessage()

          try {
            val gson = ValdevelApp.gson
            // The HttpError is serialised and read back to reach its throwable's detailMessage. A
            // parse failure is printed and the default message is kept.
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
      // The exception's own text is shown unless containsText finds ".exception" or ".java" in it.
      val errorMessage = e.message

      Failure(HttpError(Throwable(if (NullSafeText.containsText(errorMessage,
          ".exception", true) ||
          NullSafeText.containsText(errorMessage, ".java", true)) ErrorMessages.defaultMessage() else errorMessage)))
    }
  }
}
