/*
 * Uploads an image as a multipart form field named "file" to a temporary-upload endpoint for the
 * region stored in preferences, then turns the response into an ApiResult Success or Failure. The
 * region id comes from the SELECTED_AREA JSON, and the base URL comes from a stored override or
 * the built-in address. The response is re-read as BaseApiDao. Data, message, the errors list and
 * HTTP 401 each lead to their own result, and Java-looking messages are replaced by the default
 * text.
 */
package app.tax.sync

import android.text.TextUtils
import f5.DomainMapper
import f5.StringIds
import app.config.PreferenceStore
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import messages.ErrorMessages
import result.ApiResult.Failure
import result.ApiResult.Success
import com.valdevel.component_base_domain.HttpError
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.component_base_network.baseDao.BaseErrorDao
import com.valdevel.component_base_network.baseDao.BaseErrorResponseDao
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.google.android.play.core.assetpacks.MapConverter
import text.StringUtils as NullableStrings
import text.StringUtils
import java.io.File

/**
 * imagePath is only wrapped here. OkHttp reads the file when the request body is written, so a
 * missing file fails during the upload call, inside the try.
 */
class UploadTemporaryFile(
    private val imagePath: String,
    private val repository: TaxAttachmentRepository
) {
    suspend fun upload(): Any {
        val file = File(imagePath)
        val requestBody = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        // The part's filename is the file's own name; for example, "/x/receipt.jpg" is sent as
        // "receipt.jpg".
        val multipartBody = MultipartBody.Part.createFormData("file", file.name, requestBody)

        val selectedArea = PreferenceStore.getString("SELECTED_AREA")
        var localGovtDto: LocalGovtDomainDao? = null
        // A parse failure is only logged, which leaves localGovtDto null.
        if (!TextUtils.isEmpty(selectedArea)) {
            try {
                localGovtDto = ValdevelApp.gson.fromJson(
                    selectedArea,
                    LocalGovtDomainDao::class.java
                ) as LocalGovtDomainDao?
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // This requires a stored, parseable SELECTED_AREA. If it is empty or fails to parse, the
        // !! throws here, before the try, so the caller receives the exception rather than a
        // Failure.
        val kabupatenKotaId = localGovtDto!!.getKabupatenKotaId()
        // A stored base URL takes priority. The literal string comparisons below always select the
        // last URL, which must end with a slash.
        var targetFendadorApi: String? = PreferenceStore.getString("URL_TARGET_FENDADOR_API")
        if (TextUtils.isEmpty(targetFendadorApi)) {
            targetFendadorApi =
                if ("prod" == "dev") "https://testapi.regionportal.example/" else if ("prod" == "demo") "https://demo.api.regionportal.example/" else "https://api.regionportal.example/"
        }

        return try {
            // Example: base B and region 3201 give B +
            // "api/v2/revenue/tax/kabupaten-kota/3201/upload-file-temporary".
            val response = repository.api.uploadFileResult(
                url = targetFendadorApi + "api/v2/revenue/tax/kabupaten-kota/" + kabupatenKotaId + "/upload-file-temporary",
                headers = MapConverter.toHashMap(PreferenceStore.getString("USER_TOKEN")),
                file = multipartBody
            )
            if (response.response.isSuccessful && response.body != null) {
                val body = response.body as DomainMapper
                try {
                    // The body goes through JSON and back as BaseApiDao so that the shared data,
                    // message and errors fields can be read.
                    var baseApiDao = ValdevelApp.gson.fromJson(
                        ValdevelApp.gson.toJson(body),
                        BaseApiDao::class.java
                    ) as BaseApiDao<*>?
                    if (baseApiDao != null) {
                        if (baseApiDao!!.data != null) {
                            // Because && binds tighter than ||, a message containing ".java" gives
                            // a Failure even when the emptiness and ".exception" checks are false.
                            if (!TextUtils.isEmpty(baseApiDao!!.message)
                                && StringUtils.contains(
                                    "" + baseApiDao!!.message,
                                    ".exception",
                                    true
                                )
                                || StringUtils.contains("" + baseApiDao!!.message, ".java", true)
                            ) {
                                Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
                            } else {
                                // The mapped result is cast to String?, so a non-string result
                                // throws a ClassCastException, and the catch below turns it into
                                // the default failure.
                                val result = body.mapToDomainModel() as String?
                                Success(body.mapToDomainModel())
                            }
                        } else if (!TextUtils.isEmpty(baseApiDao!!.message)) {
                            var message = "" + baseApiDao!!.message
                            if (StringUtils.contains(message, ".exception", true) || StringUtils.contains(
                                    message,
                                    ".java",
                                    true
                                )
                            ) {
                                message = ErrorMessages.defaultMessage()
                            }
                            // Super WhatsApp messages become a localized string: the
                            // number-not-found text when they also contain "number not valid", and
                            // otherwise the generic failure text.
                            if (StringUtils.contains(message, "Super WhatsApp", false)) {
                                message = if (StringUtils.contains(
                                        message,
                                        "number not valid",
                                        false
                                    )
                                ) ValdevelApp._instance!!.getString(StringIds.error_message_superwa_number_not_found) else ValdevelApp._instance!!.getString(
                                    StringIds.error_message_superwa_failed
                                )
                            }
                            Failure(HttpError(Throwable(message)))
                        } else if (baseApiDao!!.errors != null) {
                            val errors: MutableList<String?> = ArrayList()
                            // A null entry makes the !! throw, and the catch below turns that into
                            // the default failure. Non-null messages are joined with ", ".
                            for (errorDao: BaseErrorDao? in baseApiDao!!.errors as List<BaseErrorDao>) {
                                if (errorDao!!.message != null) {
                                    errors.add(errorDao.message)
                                }
                            }
                            Failure(HttpError(Throwable(StringUtils.join(errors, ", "))))
                        } else {
                            Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
                        }
                    } else {
                        Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
                    }
                } catch (e: Exception) {
                    // Any parse, cast or mapping exception in the success branch yields the
                    // default message.
                    Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
                }
            } else if (!response.response.isSuccessful && response.error != null) {
                val error = HttpError(Throwable(response.response.message), response.response.code)
                // A 401 clears the stored preferences and user before an expired-session failure
                // is reported.
                if (error.errorCode == 401) {
                    PreferenceStore.clear()
                    PreferenceStore.clearUser()
                    Failure(HttpError(Throwable(ErrorMessages.sessionExpiredMessage())))
                } else {
                    var message: String = ErrorMessages.defaultMessage()
                    try {
                        // The HttpError is read back as BaseErrorResponseDao to reach its
                        // throwable's detailMessage; empty or Java-like text keeps the default
                        // message.
                        val baseErrorDao = ValdevelApp.gson.fromJson(
                            ValdevelApp.gson.toJson(error),
                            BaseErrorResponseDao::class.java
                        ) as BaseErrorResponseDao
                        if (baseErrorDao.throwable != null
                            && !TextUtils.isEmpty(baseErrorDao.throwable!!.detailMessage)
                        ) {
                            message = baseErrorDao.throwable!!.detailMessage!!
                            if (TextUtils.isEmpty(message)
                                || StringUtils.contains("" + message, ".exception", true)
                                || StringUtils.contains(
                                    "" + message,
                                    ".java",
                                    true
                                )
                            ) {
                                message = ErrorMessages.defaultMessage()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    Failure(HttpError(Throwable(message)))
                }
            } else {
                // Reached when a successful response has no body or a failed one has no error
                // payload.
                Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
            }
        } catch (e: Exception) {
            // Exceptions from the upload keep their message unless it looks like Java exception
            // text; a null message is passed through unchanged.
            var message = e.message
            if (NullableStrings.contains(message, ".exception", true)
                || NullableStrings.contains(message, ".java", true)
            ) {
                message = ErrorMessages.defaultMessage()
            }
            Failure(HttpError(Throwable(message)))
        }
    }
}
