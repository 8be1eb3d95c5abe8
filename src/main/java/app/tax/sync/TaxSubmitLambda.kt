/*
 * Submits a tax report for the given tax object, period and amounts, and maps the reply to a
 * Success or a Failure with a user-facing message. The endpoint comes from typeId, the headers
 * from the stored USER_TOKEN, and the body from the constructor fields plus the attachments. A
 * successful body is re-read as BaseApiDao: data gives a mapped report, while a message or an
 * errors list gives a Failure. Error responses clear stored user data on 401 or give a cleaned
 * detail message. Text mentioning ".exception" or ".java" is replaced by the default message on
 * every path.
 */
package app.tax.sync

import android.text.TextUtils
import app.config.PreferenceStore
import com.valdevel.component_base_domain.HttpError
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.component_base_network.baseDao.BaseErrorResponseDao
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_tax_smartgov.data.SolmeDorReportDomainDao
import com.valdevel.domain_tax_smartgov.data.TaxAttachmentDomainDao
import common.R
import resolver.ViewModelResolver as ReportEndpoints
import messages.ErrorMessages
import result.ApiResult.Failure
import result.ApiResult.Success
import text.StringUtils as SafeText
import text.StringUtils
import java.math.BigDecimal

/**
 * Lambda for submitting non-PBB tax report to the API.
 *
 * Builds the attachment list, request body and calls the service.
 */
internal class TaxSubmitLambda(
    private val repository: ReportSyncRepository,
    private val typeId: Int,
    private val welreTixIdentity: String,
    private val ticketCategoryId: Int,
    private val welreTixId: Int,
    private val year: Int,
    private val period: Int,
    private val details: List<*>,
    private val revenue: BigDecimal,
    private val serviceIncome: BigDecimal,
    private val attachments: List<TaxAttachmentDomainDao>?
) {
    /**
     * Returns Success with the mapped report or a Failure carrying a user-facing message.
     */
    suspend operator fun invoke(): Any {
        // ReportEndpoints.forType picks the endpoint, so typeId must be one it knows.
        val url = ReportEndpoints.forType(typeId)
        // The headers are built by MapConverter.toHashMap from the stored USER_TOKEN preference.
        val headers = com.google.android.play.core.assetpacks.MapConverter.toHashMap(PreferenceStore.getString("USER_TOKEN"))
        // When attachments is null, "lampiran" is null. Each attachment is sent with status 1 and
        // its kodeJenisLampiran under two keys. For example, the filePath "docs/a.pdf" is sent as
        // fileName "a.pdf".
        val body = mapOf(
            "identitasObjekPajak" to welreTixIdentity,
            "tiketKategoriId" to ticketCategoryId,
            "idObjekPajak" to welreTixId,
            "tahun" to year,
            "periode" to period,
            "detail" to details,
            "omzet" to revenue,
            "pendapatanService" to serviceIncome,
            "detail" to details,
            "lampiran" to attachments?.map { attachment ->
                mapOf(
                    "fileAttachmentStatus" to 1,
                    // Only the last path segment is sent as the file name
                    "fileName" to (attachment.filePath?.split("/")?.lastOrNull() ?: attachment.filePath),
                    "temporaryUploadedfileName" to attachment.serverFileName,
                    "kodeJenisLampiran" to attachment.kodeJenisLampiran,
                    "type" to attachment.kodeJenisLampiran
                )
            }
        )
        // Anything thrown while sending, reading or mapping the response lands in the outer catch
        // and becomes a Failure.
        try {
            val response = repository.api.postSolmeDorReportMap(url, headers, body as Map<String, Any>)
            val raw = response.raw
            // A successful response with a null body skips this block and the error check, and
            // ends at the default failure at the bottom.
            if (raw.isSuccessful()) {
                val result = response.body
                if (result != null) {
                    try {
                        // The body is re-read through Gson as BaseApiDao to inspect data, message
                        // and errors. Any exception inside this try becomes the default failure.
                        val baseApiDao = ValdevelApp.gson.fromJson(ValdevelApp.gson.toJson(result), BaseApiDao::class.java) as BaseApiDao<*>?
                        if (baseApiDao != null) {
                            if (baseApiDao.data != null) {
                                val message = baseApiDao.message
                                if (!TextUtils.isEmpty(message) && StringUtils.contains("" + message, ".exception", true)
                                    || StringUtils.contains("" + message, ".java", true)
                                ) {
                                    return Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
                                }
                                val report = result.mapToDomainModel() as SolmeDorReportDomainDao
                                return Success(result.mapToDomainModel())
                            }
                            // With no data, a non-empty message is always a Failure, even if it
                            // reads like success.
                            if (!TextUtils.isEmpty(baseApiDao.message)) {
                                var message = "" + baseApiDao.message
                                if (StringUtils.contains(message, ".exception", true) || StringUtils.contains(message, ".java", true)) {
                                    message = ErrorMessages.defaultMessage()
                                }
                                // Messages containing this text are swapped for one of two
                                // localized strings. The number-not-found string is used when the
                                // message also contains "number not valid", and the general
                                // failure string otherwise.
                                if (StringUtils.contains(message, "Super WhatsApp", false)) {
                                    message = if (StringUtils.contains(message, "number not valid", false)) {
                                        ValdevelApp.context.getString(R.string.error_message_superwa_number_not_found)
                                    } else {
                                        ValdevelApp.context.getString(R.string.error_message_superwa_failed)
                                    }
                                }
                                return Failure(HttpError(Throwable(message)))
                            }
                            // Reached only when both data and message are empty. Non-null error
                            // messages are joined, so errors "a" and "b" give "a, b". An empty
                            // list gives an empty message.
                            val errors = baseApiDao.errors
                            if (errors != null) {
                                val errorMessages = ArrayList<String>()
                                for (errorDao in errors) {
                                    val errorMessage = errorDao.message
                                    if (errorMessage != null) {
                                        errorMessages.add(errorMessage)
                                    }
                                }
                                return Failure(HttpError(Throwable(errorMessages.joinToString(", "))))
                            }
                            return Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
                        }
                        return Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
                    } catch (ex: Exception) {
                        return Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
                    }
                }
            }
            // An unsuccessful response with no error object skips this branch and ends at the
            // default failure below.
            if (!raw.isSuccessful() && response.error != null) {
                val error = HttpError(Throwable(raw.errorMessage), raw.errorCode)
                // A 401 clears all preferences and user data before any message parsing.
                if (error.errorCode == 401) {
                    PreferenceStore.clearAll()
                    PreferenceStore.clearUserData()
                    return Failure(HttpError(Throwable(ErrorMessages.sessionExpiredMessage())))
                }
                var message: String? = ErrorMessages.defaultMessage()
                try {
                    // The HttpError is round-tripped through Gson to read throwable.detailMessage.
                    // A parse failure is only printed, and the default message is kept.
                    val apiErrorDao = ValdevelApp.gson.fromJson(ValdevelApp.gson.toJson(error), BaseErrorResponseDao::class.java) as BaseErrorResponseDao
                    if (apiErrorDao.throwable != null && !TextUtils.isEmpty(apiErrorDao.throwable?.detailMessage)) {
                        message = apiErrorDao.throwable?.detailMessage
                        if (TextUtils.isEmpty(message) || StringUtils.contains("" + message, ".exception", true) || StringUtils.contains("" + message, ".java", true)) {
                            message = ErrorMessages.defaultMessage()
                        }
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                return Failure(HttpError(Throwable(message)))
            }
        } catch (throwable: Exception) {
            // Exceptions from the request or from reading the response end here. Their message is
            // kept unless it names ".exception" or ".java".
            var message = throwable.message
            if (SafeText.contains(message, ".exception", true) || SafeText.contains(message, ".java", true)) {
                message = ErrorMessages.defaultMessage()
            }
            return Failure(HttpError(Throwable(message)))
        }
        // Reached for a successful response with a null body, or a failed response with a null
        // error.
        return Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
    }
}
