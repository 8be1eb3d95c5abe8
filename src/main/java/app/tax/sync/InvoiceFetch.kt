/*
 * Builds the invoice endpoint from a base URL, the client id, the bill number of the inquiry
 * result and the payment channel, then POSTs the given body with headers derived from the stored
 * user token. A successful reply with data is mapped to the domain invoice and returned as
 * Success. Every other outcome becomes a Failure, and its message is filtered so that empty or
 * Java-looking text is replaced by a default. A 401 reply clears the stored token and session
 * first. Exceptions thrown by the call are caught and turned into Failure as well.
 */
package app.tax.sync

import android.text.TextUtils
import app.config.PreferenceStore
import messages.ErrorMessages
import com.valdevel.component_base_domain.HttpError
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.component_base_network.baseDao.BaseErrorResponseDao
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import com.valdevel.domain_tax_smartgov.data.InvoiceDomainDao
import com.google.android.play.core.assetpacks.MapConverter
import result.ApiResult.Failure
import result.ApiResult.Success
import text.StringUtils
import okhttp3.RequestBody
import java.net.HttpURLConnection
import kotlin.jvm.internal.Ref

/**
 * Requests the invoice for the inquired bill on the chosen payment channel and maps
 * the reply to a [Success] with the invoice or a [Failure].
 */
internal class InvoiceFetch(
    private val repository: InvoicePaymentRepository,
    private val clientIdentity: Int,
    private val result: InquiryDomainDao,
    private val paymentMethod: Ref.ObjectRef<String?>,
    private val body: RequestBody,
) {

    /**
     * Returns either Success or Failure.
     */
    suspend operator fun invoke(): Any {
        // The bill number and channel are read once here, so the channel held in the shared
        // reference at call time is used for the whole request.
        val billNumber = result.nomorTagihan
        val channel = paymentMethod.element

        // A stored URL_TARGET_FENDADOR_API overrides the built-in base URL, which is used only when
        // the preference is empty.
        var url = PreferenceStore.getString("URL_TARGET_FENDADOR_API")
        // The built-in base URL is used only when the preference is empty. A stored value is used
        // as it is, so it needs a trailing slash for the path below to join correctly.
        if (TextUtils.isEmpty(url)) {
            // build flavor of this build
            val flavor = "prod"
            url = if (flavor == "dev") {
                "https://testapi.taxportal.example/"
            } else if (flavor == "demo") {
                "https://demo.api.taxportal.example/"
            } else {
                "https://api.taxportal.example/"
            }
        }

        // Example: a base ending in a slash, clientIdentity 7, bill number B1 and channel VA give
        // <base>taxpayer/payment/invoice/client-id/7/bill-number/B1/channel/VA.
        val invoiceUrl = "${url}taxpayer/payment/invoice/client-id/$clientIdentity/bill-number/$billNumber/channel/$channel"

        val headers = MapConverter.toHashMap(PreferenceStore.getString("USER_TOKEN"))
        try {
            val response = repository.api.postInvoice(invoiceUrl, headers, body)
            val prismResponse = response
            if (prismResponse.isSuccessful) {
                val data = response.body()
                if (null != data) {
                    try {
                        val gson = ValdevelApp.gson
                        // The body is serialized and parsed again as a generic BaseApiDao only to
                        // inspect its data and message fields. The invoice itself is still mapped
                        // from the original body.
                        val baseApiDao: BaseApiDao<*>? = gson.fromJson(gson.toJson(data), BaseApiDao::class.java)
                        if (null != baseApiDao) {
                            if (null != baseApiDao.data) {
                                return Success(data.mapToDomainModel())
                            } else {
                                // A message carrying the server's invalid-response text is
                                // reported with the dedicated invalid-response message instead of
                                // the raw text.
                                if (StringUtils.contains("${baseApiDao.message}", "SmartGov Tax Property Web-API return an invalid response", false)) {
                                    return Failure(HttpError(Throwable(ErrorMessages.invalidResponse())))
                                }
                                var message: String? = baseApiDao.message
                                // An empty message, or one that contains java, is replaced by the
                                // default message so that technical text is not shown.
                                if (TextUtils.isEmpty(message)) {
                                    message = ErrorMessages.defaultMessage()
                                } else if (StringUtils.contains(message, "java", false)) {
                                    message = ErrorMessages.defaultMessage()
                                }
                                return Failure(HttpError(Throwable(message)))
                            }
                        } else {
                            return Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
                        }
                    } catch (e: Exception) {
                        // Any parsing or mapping error on a successful reply yields the default
                        // message here rather than reaching the outer catch.
                        return Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
                    }
                }
            } else if (!prismResponse.isSuccessful && null != response.errorBody()) {
                val errorHttp = HttpError(Throwable(prismResponse.message()), prismResponse.code())
                // On a 401, both the token and the session are cleared before an expired session
                // is reported.
                if (errorHttp.errorCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    PreferenceStore.clearToken()
                    PreferenceStore.clearSession()
                    return Failure(HttpError(Throwable(ErrorMessages.sessionExpiredMessage())))
                } else {
                    var errorMessage: String? = ErrorMessages.defaultMessage()
                    val gson = ValdevelApp.gson
                    if (StringUtils.contains("${gson.toJson(errorHttp)}", "SmartGov Tax Property Web-API return an invalid response", false)) {
                        return Failure(HttpError(Throwable(ErrorMessages.invalidResponse())))
                    }
                    try {
                        // The HttpError built above is serialized and read back as
                        // BaseErrorResponseDao to reach its throwable's detail message. If that
                        // fails, the default message set earlier is kept.
                        val baseError: BaseErrorResponseDao = gson.fromJson(gson.toJson(errorHttp), BaseErrorResponseDao::class.java)
                        if (baseError.throwable != null && !TextUtils.isEmpty(baseError.throwable.detailMessage)) {
                            errorMessage = baseError.throwable!!.detailMessage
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
            // Exceptions thrown by the request land here. Messages that look like exception class
            // names or Java text become the default message, and any other message passes through
            // unchanged.
            var exceptionMessage: String? = e.message
            if (StringUtils.contains(exceptionMessage, ".exception", true) || StringUtils.contains(exceptionMessage, ".java", true)) {
                exceptionMessage = ErrorMessages.defaultMessage()
            }
            return Failure(HttpError(Throwable(exceptionMessage)))
        }
        // This line is reached when a successful reply has a null body, or when an unsuccessful
        // reply has no error body.
        return Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
    }

}
