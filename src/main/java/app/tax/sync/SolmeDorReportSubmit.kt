/*
 * Builds a JSON object from the optional tax object id, identity, year, period, turnover, service
 * income, ticket category and attachment list. It POSTs that object to the URL resolved from the
 * service type id, with headers built from the stored user token. A reply with data is mapped to
 * the report domain model and returned as Success. A reply without data yields a Failure carrying
 * the server message, the joined error messages or a default text. A 401 clears stored preferences
 * and the session, and messages that resemble Java exception text are replaced by the default
 * message on every path.
 */
package app.tax.sync

import android.text.TextUtils
import app.config.PreferenceStore
import messages.ErrorMessages
import com.valdevel.component_base_domain.HttpError
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.component_base_network.baseDao.BaseErrorResponseDao
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_tax_smartgov.data.SolmeDorReportDomainDao
import com.google.android.play.core.assetpacks.MapConverter
import common.R
import org.json.JSONArray
import org.json.JSONObject
import result.ApiResult.Failure
import result.ApiResult.Success
import text.StringUtils as NullableStrings
import support.CoroutineLauncher
import resolver.ViewModelResolver
import text.StringUtils
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import java.math.BigDecimal
import java.net.HttpURLConnection

/**
 * Sends a non-PBB tax report as a JSON body (tax object, year, period, turnover,
 * service income, ticket category and attachments) and maps the reply to a
 * [Success] with the report or a [Failure].
 */
internal class SolmeDorReportSubmit(
    private val id: Int?,
    private val identity: String,
    private val year: Int,
    private val period: Int,
    private val nominal: BigDecimal,
    private val serviceIncome: BigDecimal,
    private val ticketCategoryId: Int,
    private val repository: TaxAttachmentRepository,
    private val serviceTypeId: Int,
    private val attachmentList: List<*>,
) {

    /**
     * Returns either Success or Failure.
     */
    suspend operator fun invoke(): Any {
        val paramObject = JSONObject()
        // When id is null, the object id key is left out entirely rather than sent as null.
        if (null != id) {
            paramObject.put("idObjekPajak", id)
        }
        paramObject.put("identitasObjekPajak", identity)
        paramObject.put("tahun", year)
        paramObject.put("periode", period)
        // Turnover and service income are put as BigDecimal values, not as preformatted strings.
        // For example, nominal 1500.00 goes under omzet.
        paramObject.put("omzet", nominal)
        paramObject.put("pendapatanService", serviceIncome)
        paramObject.put("tiketKategoriId", ticketCategoryId)
        // Attachments are appended in list order, and each element is stored as given with no
        // conversion.
        val arrLampiran = JSONArray()
        CoroutineLauncher.runBlocking {
            for (attachment in attachmentList) {
                arrLampiran.put(attachment)
            }
        }
        paramObject.put("lampiran", arrLampiran)
        // The whole object is serialized once and sent with the application/json media type.
        val json = paramObject.toString()
        val mediaType = "application/json".toMediaTypeOrNull()
        val requestBody = json.toRequestBody(mediaType)
        // The target URL is resolved from serviceTypeId rather than built in this class.
        val serviceTypeUrl = ViewModelResolver.resolve(serviceTypeId)
        val headerMap = MapConverter.toHashMap(PreferenceStore.getString("USER_TOKEN"))
        try {
            val response = repository.api.postReport(serviceTypeUrl, headerMap, requestBody)
            val prismResponse = response.response
            if (prismResponse.isSuccessful) {
                val data = response.body
                if (null != data) {
                    try {
                        val gson = ValdevelApp.gson
                        // The body makes a round trip through Gson into a generic BaseApiDao so
                        // that data, message and errors can be inspected without the concrete body
                        // type.
                        val baseApiDao: BaseApiDao<*>? = gson.fromJson(gson.toJson(data), BaseApiDao::class.java)
                        if (null != baseApiDao) {
                            if (null != baseApiDao.data) {
                                val message = baseApiDao.getMessage()
                                // A reply that carries data but whose message looks like Java
                                // exception text is still reported as a Failure with the default
                                // message.
                                if (!TextUtils.isEmpty(message) && StringUtils.contains("$message", ".exception", true) || StringUtils.contains("$message", ".java", true)) {
                                    return Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
                                }
                                val solmeDorReportDomainDao: SolmeDorReportDomainDao = data.mapToDomainModel()
                                // The returned report is mapped from the original body, not from
                                // the generic parse.
                                return Success(data.mapToDomainModel())
                            } else {
                                // When there is no data, a non-empty message takes precedence over
                                // the errors list. Super WhatsApp messages are swapped for
                                // localized strings, chosen by whether the message mentions number
                                // not valid.
                                if (!TextUtils.isEmpty(baseApiDao.getMessage())) {
                                    var message: String = "${baseApiDao.getMessage()}"
                                    if (StringUtils.contains(message, ".exception", true) || StringUtils.contains(message, ".java", true)) {
                                        message = ErrorMessages.defaultMessage()
                                    }
                                    if (StringUtils.contains(message, "Super WhatsApp", false)) {
                                        message = if (StringUtils.contains(message, "number not valid", false)) {
                                            ValdevelApp.context.getString(R.string.error_message_superwa_number_not_found)
                                        } else {
                                            ValdevelApp.context.getString(R.string.error_message_superwa_failed)
                                        }
                                    }
                                    return Failure(HttpError(Throwable(message)))
                                }
                                // Null messages are dropped and the rest are joined. For example,
                                // errors with messages x, null and y give x, y.
                                if (null != baseApiDao.getErrors()) {
                                    val ers: ArrayList<String> = ArrayList()
                                    for (baseErrorDao in baseApiDao.getErrors().orEmpty()) {
                                        val errorText = baseErrorDao.getMessage()
                                        if (null != errorText) {
                                            ers.add(errorText)
                                        }
                                    }
                                    return Failure(HttpError(Throwable(StringUtils.joinToString(ers, ", "))))
                                }
                            }
                            // This line is reached when there is no data, no message and no errors
                            // list.
                            return Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
                        } else {
                            return Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
                        }
                    } catch (e: Exception) {
                        return Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
                    }
                }
            } else if (!prismResponse.isSuccessful && null != response.errorBody) {
                val errorHttp = HttpError(Throwable(prismResponse.message), prismResponse.code)
                // On a 401, all stored preferences and the session are cleared before the
                // expired-session message is returned.
                if (errorHttp.getErrorCode() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    PreferenceStore.clearAll()
                    PreferenceStore.clearSession()
                    return Failure(HttpError(Throwable(ErrorMessages.sessionExpiredMessage())))
                } else {
                    var errorMessage = ErrorMessages.defaultMessage()
                    try {
                        val gson = ValdevelApp.gson
                        // The detail message is read back out of the serialized HttpError. A
                        // parsing failure is printed, and the default message is kept.
                        val baseError: BaseErrorResponseDao = gson.fromJson(gson.toJson(errorHttp), BaseErrorResponseDao::class.java)
                        if (baseError.getThrowable() != null && !TextUtils.isEmpty(baseError.getThrowable().getDetailMessage())) {
                            errorMessage = baseError.getThrowable().getDetailMessage()
                            if (TextUtils.isEmpty(errorMessage) || StringUtils.contains("$errorMessage", ".exception", true) || StringUtils.contains("$errorMessage", ".java", true)) {
                                errorMessage = ErrorMessages.defaultMessage()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    return Failure(HttpError(Throwable(errorMessage)))
                }
            }
        } catch (e: Exception) {
            var exceptionMessage: String? = e.message
            // Exceptions from building or sending the request land here. Messages that resemble
            // class names or Java text become the default message.
            if (NullableStrings.contains(exceptionMessage, ".exception", true) || NullableStrings.contains(exceptionMessage, ".java", true)) {
                exceptionMessage = ErrorMessages.defaultMessage()
            }
            return Failure(HttpError(Throwable(exceptionMessage)))
        }
        // This line is reached for a successful reply with a null body, or for a failed reply
        // without an error body.
        return Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
    }

}
