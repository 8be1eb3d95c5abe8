/*
 * Uploads one local file as a multipart attachment of a report and turns the server's reply into
 * an Outcome. invoke reads the selected area and the API host from PreferenceStore, builds the
 * attachment URL, and sends the file part through repository.api. It then reparses the reply body
 * as a generic BaseApiDao to choose between Success and Failure. Error text that mentions
 * ".exception" or ".java" is replaced by the default message before it reaches the caller. An HTTP
 * 401 clears the stored session and user data.
 */
package app.tax.sync

import android.text.TextUtils
import app.config.PreferenceStore
import result.ApiResult as Outcome
import f5.StringIds
import com.valdevel.component_base_domain.HttpError
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.component_base_network.baseDao.BaseErrorDao
import com.valdevel.component_base_network.baseDao.BaseErrorResponseDao
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.google.android.play.core.assetpacks.MapConverter
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import messages.ErrorMessages
import text.StringUtils
import text.StringUtils as TextCheck
import java.io.File

class AttachmentUploadRequest(
    val filePath: String, val repository: TaxAttachmentRepository,
    val reportId: Int, val attachmentId: String
) {

    /**
     * Returns Success with the mapped body, or Failure holding an HttpError whose Throwable
     * carries the user-facing message. Both the response body and the error are read back as JSON
     * to find that message.
     */
    suspend operator fun invoke(): Outcome<String?> {
        val file = File(filePath)
        // The whole file becomes the part body under the form field "file", named by the file's
        // own name, so /x/scan.pdf is sent as scan.pdf.
        val requestBody = file
            .asRequestBody("multipart/form-data".toMediaTypeOrNull())
        val part = MultipartBody.Part.Companion.createFormData("file", file.name, requestBody)

        // SELECTED_AREA holds the chosen area as JSON. A parse failure is only printed, which
        // leaves currentAreaItem null.
        val selectedArea = PreferenceStore.getString("SELECTED_AREA")
        var currentAreaItem: LocalGovtDomainDao? = null
        if (!TextUtils.isEmpty(selectedArea)) {
            try {
                currentAreaItem = ValdevelApp.jsonConverter.fromJson<LocalGovtDomainDao>(
                    LocalGovtDomainDao::class.java, selectedArea
                )
            } catch (exception: java.lang.Exception) {
                exception.printStackTrace()
            }
        }

        // Precondition: a stored, parsable area. If the preference is empty or did not parse, !!
        // throws NullPointerException here. This line sits before the try below, so the exception
        // leaves invoke instead of becoming a Failure.
        val kabupatenKotaId = currentAreaItem!!.kabupatenKotaId
        var baseUrl = PreferenceStore.getString("URL_TARGET_FENDADOR_API")
        // No stored API host: fall back to the default host of the build flavor
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = if ("prod" == "dev") {
                "https://dev.api.taxportal.example/"
            } else if ("prod" == "demo") {
                "https://demo.api.taxportal.example/"
            } else {
                "https://api.taxportal.example/"
            }
        }

        try {
            // The path is appended straight after baseUrl, so the host must end in a slash. For
            // base B, area 12, report 5 and attachment "a1", the request goes to B followed by
            // revenue/tax/kabupaten-kota/12/user-pelaporan-non-pbb/5/attachments/a1.
            val httpResult = repository.api.uploadFileResult(
                "${baseUrl}revenue/tax/kabupaten-kota/${kabupatenKotaId}/user-pelaporan-non-pbb/${reportId}/attachments/${attachmentId}",
                MapConverter.toHashMap(PreferenceStore.getString("USER_TOKEN")),
                part
            )
            val apiResponse = httpResult.httpResponse
            // A successful response with a null body skips this block. Because the error branch
            // needs an unsuccessful response, that case ends at the final default Failure.
            if (apiResponse.isSuccessful()) {
                httpResult.body?.let { mapperResult ->
                    var baseApiDao: BaseApiDao<*>? = null

                    try {
                        // The typed body is serialized back to JSON and parsed as a raw
                        // BaseApiDao, so data, message and errors can be checked the same way
                        // whatever the body type is.
                        val rawJson = ValdevelApp.gson.toJson(mapperResult)
                        baseApiDao = ValdevelApp.jsonConverter.fromJson(
                            BaseApiDao::class.java,
                            rawJson
                        )

                        return baseApiDao?.let { baseDao ->
                            baseDao.data?.let {
                                val msg = baseDao.message
                                // Even when data is present, a message naming ".exception" or
                                // ".java" turns the call into a Failure with the default text.
                                // Since && binds before ||, the ".java" test runs whether or not
                                // the message is empty.
                                return if (!TextUtils.isEmpty(msg) && StringUtils.contains(
                                        "${msg}",
                                        ".exception",
                                        true
                                    )
                                    || StringUtils.contains("${msg}", ".java", true)
                                ) {
                                    Outcome.Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
                                } else {
                                    val listData = mapperResult.mapToDomainModel()
                                    Outcome.Success(mapperResult.mapToDomainModel())
                                }
                            } ?: run {
                                // With no data, a non-empty message takes priority over errors.
                                // Text naming ".exception" or ".java" becomes the default message.
                                // A message containing "Super WhatsApp" is swapped for a localized
                                // string: the number-not-found one if it also says "number not
                                // valid", otherwise the generic failure one.
                                if (!TextUtils.isEmpty(baseDao.message)) {
                                    var msg = "${baseDao.message}"

                                    if (StringUtils.contains(msg, ".exception", true) || StringUtils.contains(
                                            msg, ".java", true
                                        )
                                    ) {
                                        msg = ErrorMessages.defaultMessage()
                                    }

                                    if (StringUtils.contains(msg, "Super WhatsApp", false)) {
                                        if (StringUtils.contains(msg, "number not valid", false)) {
                                            msg =
                                                ValdevelApp.appContext.getString(StringIds.error_message_superwa_number_not_found)
                                        } else {
                                            msg =
                                                ValdevelApp.appContext.getString(StringIds.error_message_superwa_failed)
                                        }
                                    }

                                    Outcome.Failure(HttpError(Throwable(msg)))
                                } else if (baseDao.errors != null) {
                                    val stringBuilder = ArrayList<String>()
                                    baseDao.errors!!.forEach {
                                        it.message?.let { message -> stringBuilder.add(message) }
                                    }
                                    Outcome.Failure(
                                        HttpError(
                                            Throwable(
                                                StringUtils.joinToString(
                                                    stringBuilder, ", "
                                                )
                                            )
                                        )
                                    )
                                } else {
                                    Outcome.Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
                                }
                            }
                        } ?: run {
                            Outcome.Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
                        }
                    } catch (exc: Exception) {
                        return Outcome.Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
                    }
                }
            }

            // An unsuccessful response without an error object skips this block and reaches the
            // default Failure at the end.
            if (!apiResponse.isSuccessful() && httpResult.error != null) {
                val httpError = HttpError(
                    Throwable(apiResponse.errorMessage),
                    apiResponse.errorCode
                )
                // A 401 logs the user out locally: the session and the user data are both cleared
                // before the session-expired message is returned.
                if (httpError.errorCode == 401) {
                    PreferenceStore.clearSession()
                    PreferenceStore.clearUserData()
                    return Outcome.Failure(HttpError(Throwable(ErrorMessages.sessionExpiredMessage())))
                }

                var errorMessage: String? = ErrorMessages.defaultMessage()
                try {
                    // The HttpError is round-tripped through JSON into BaseErrorResponseDao to
                    // read its throwable's detailMessage. If that read throws, or the text is
                    // empty or names ".exception" or ".java", the default message set above is
                    // kept.
                    val rawJson = ValdevelApp.gson.toJson(httpError)

                    val baseError = ValdevelApp.jsonConverter.fromJson<BaseErrorResponseDao>(
                        BaseErrorResponseDao::class.java,
                        rawJson
                    )
                    if (baseError.throwable != null && !TextUtils.isEmpty(baseError.throwable?.detailMessage)) {
                        errorMessage = baseError.throwable?.detailMessage
                        if ((TextUtils.isEmpty(errorMessage) || StringUtils.contains(
                                "$errorMessage",
                                ".exception",
                                true
                            )) || StringUtils.contains("${errorMessage}", ".java", true)
                        ) {
                            errorMessage = ErrorMessages.defaultMessage()
                        }
                    }
                } catch (exception: java.lang.Exception) {
                    exception.printStackTrace()
                }

                return Outcome.Failure(HttpError(Throwable(errorMessage)))
            }
        } catch (e: Exception) {
            // Exceptions thrown by the request call or its setup inside the try end here. Their
            // own message is passed on unless TextCheck.matches finds ".exception" or ".java" in
            // it.
            var message = e.message
            if (TextCheck.matches(message, ".exception", true) || TextCheck.matches(
                    message,
                    ".java",
                    true
                )
            ) {
                message = ErrorMessages.defaultMessage()
            }
            return Outcome.Failure(HttpError(Throwable(message)))
        }
        // Reached by a successful response with a null body, or by an unsuccessful one whose error
        // is null.
        return Outcome.Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
    }
}
