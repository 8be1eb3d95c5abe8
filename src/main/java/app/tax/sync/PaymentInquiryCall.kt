/*
 * Fetches a tax payment inquiry for one region and nop and turns the HTTP outcome into a Success
 * holding the mapped domain model or a Failure wrapping an HttpError. invoke picks an inquiry URL
 * from the payment type and the installed modules, then calls the repository's api with headers
 * built from the stored user token. It then walks the response envelope in order: data present,
 * message present, error list present, or none of these. Server text that mentions ".exception" or
 * ".java" is replaced by the default message. A 401 clears the stored session before failing, and
 * a thrown exception becomes a Failure instead of propagating.
 */
package app.tax.sync

import android.text.TextUtils
import app.area.AreaUtils
import app.config.PreferenceStore
import app.constants2.ApiEndpoints
import com.valdevel.component_base_domain.HttpError
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.component_base_network.baseDao.BaseErrorDao
import com.valdevel.component_base_network.baseDao.BaseErrorResponseDao
import com.valdevel.core.ValdevelApp
import com.google.android.play.core.assetpacks.MapConverter
import com.google.gson.Gson
import ui.LoadingIndicator
import messages.ErrorMessages
import f5.DomainMapper
import f5.StringIds
import retrofit2.Response
import text.StringUtils
import result.ApiResult.Failure
import result.ApiResult.Success
import talberel.TaxUrls

class PaymentInquiryCall(
    private val service: InvoicePaymentRepository,
    private val paymentType: Int,
    private val regionId: Int,
    private val nop: String
) {
    /**
     * Every return path yields either a Success or a Failure, so callers have to test which one
     * they got. The function suspends during the network call.
     */
    suspend operator fun invoke(): Any {

        var inquiryUrl = ""
        val api = service.api
        // CODE_TEN puts the nop in the client-id route. Other types use the npwpd route: the v2
        // kabupaten-kota path when the taxCodeRegistrationSub module is present, and the client-id
        // path otherwise.
        if (paymentType == TaxUrls.CODE_TEN) {
            inquiryUrl = baseUrl() + "taxpayer/payment/inquiry/client-id/" + regionId + "/nop/" + nop + "/channel/xendit"
        } else {
            inquiryUrl = if (AreaUtils.hasApplicationModule(ApiEndpoints.taxCodeRegistrationSub)) {
                baseUrl() + "api/v2/payment/inquiry/kabupaten-kota/" + regionId + "/npwpd/" + nop
            } else {
                baseUrl() + "taxpayer/payment/inquiry/client-id/" + regionId + "/npwpd/" + nop + "/channel/xendit"
            }
        }
        // Headers come from the stored USER_TOKEN preference, passed through
        // MapConverter.toHashMap.
        val headers = MapConverter.toHashMap(PreferenceStore.getString("USER_TOKEN"))
        try {
            val response: Response<*> = api.getInquiries(inquiryUrl, headers)
            if (response.isSuccessful && response.body() != null) {
                // A body that is not a DomainMapper throws here, before the inner try, so the
                // outer catch turns it into a Failure.
                val mapper = response.body() as DomainMapper
                try {
                    val gson: Gson = ValdevelApp.gson
                    // Round-tripping the body through Gson reads it as the generic BaseApiDao
                    // envelope, so data, message and errors can be inspected without the concrete
                    // type. A parse error goes to the inner catch, which returns the default
                    // message.
                    val responseObj = gson.fromJson(gson.toJson(mapper), BaseApiDao::class.java) as BaseApiDao<*>?
                    if (responseObj != null) {
                        if (responseObj.data != null) {
                            var messageResponse: String? = responseObj.message
                            // Even when data is present, a message that mentions an exception
                            // class or a .java source turns the call into the default Failure.
                            if (!TextUtils.isEmpty(messageResponse) && ("" + messageResponse).contains(".exception", true) ||
                                ("" + messageResponse).contains(".java", true)) {
                                return Failure(
                                    HttpError(
                                        Throwable(
                                            ErrorMessages.defaultMessage()
                                        )
                                    )
                                )
                            } else {
                                val list = mapper.mapToDomainModel() as List<*>
                                // The Success carries the result of mapToDomainModel, not the raw
                                // body.
                                return Success(mapper.mapToDomainModel())
                            }
                        } else {
                            // When there is no data, a non-empty message takes precedence over the
                            // errors list.
                            if (!TextUtils.isEmpty(responseObj.message)) {
                                var message: String = "" + responseObj.message
                                if (message.contains(".exception", true) ||
                                    message.contains(".java", true)) {
                                    message = ErrorMessages.defaultMessage()
                                }
                                // Super WhatsApp messages are swapped for localized text. "number
                                // not valid" selects the number-not-found string, and anything
                                // else selects the generic failure string. Both checks are
                                // case-sensitive.
                                if (message.contains("Super WhatsApp", false)) {
                                    if (message.contains("number not valid", false)) {
                                        message =
                                            ValdevelApp.instance.getString(StringIds.error_message_superwa_number_not_found)
                                    } else {
                                        message =
                                            ValdevelApp.instance.getString(StringIds.error_message_superwa_failed)
                                    }
                                }

                                return Failure(
                                    HttpError(
                                        Throwable(
                                            message
                                        )
                                    )
                                )
                            } else if (responseObj.errors != null) {
                                val messageerrorlist = ArrayList<String>()
                                // Null error messages are dropped and the rest are joined with
                                // commas. For example, errors "A", null and "B" give "A, B".
                                for (baseErrorDao: BaseErrorDao in responseObj.errors as List<BaseErrorDao>) {
                                    val errorMessage = baseErrorDao.message
                                    if (errorMessage != null) {
                                        messageerrorlist.add(errorMessage)
                                    }
                                }
                                val merror: String = messageerrorlist.joinToString(", ")

                                return Failure(HttpError(Throwable(merror)))
                            } else {
                                return Failure(
                                    HttpError(
                                        Throwable(
                                            ErrorMessages.defaultMessage()
                                        )
                                    )
                                )
                            }
                        }
                    } else {
                        return Failure(
                            HttpError(
                                Throwable(
                                    ErrorMessages.defaultMessage()
                                )
                            )
                        )
                    }
                } catch (e: Exception) {
                    return Failure(
                        HttpError(
                            Throwable(
                                ErrorMessages.defaultMessage()
                            )
                        )
                    )
                }
            } else if (!response.isSuccessful && response.errorBody() != null) {
                // The HttpError keeps the HTTP status message and code, and that code decides
                // whether the 401 branch runs.
                var errorCode = HttpError(Throwable(response.message()), response.code())

                // On 401 the session is cleared before the failure is returned.
                if (errorCode.errorCode == 401) {
                    PreferenceStore.clearSession()
                    val message = ErrorMessages.sessionExpiredMessage()

                    return Failure(
                        HttpError(
                            Throwable(
                                message
                            )
                        )
                    )
                } else {
                        var message = ErrorMessages.defaultMessage()

                        // using the error parser
                        try {
                            // Serializing the HttpError and reading it back as
                            // BaseErrorResponseDao gives access to the throwable's detailMessage.
                            // If this step throws, the default message stays in place.
                            val baseError: BaseErrorResponseDao = ValdevelApp.gson.fromJson(ValdevelApp.gson.toJson(errorCode),
                                BaseErrorResponseDao::class.java
                            ) as BaseErrorResponseDao
                            if (baseError.throwable != null && !TextUtils.isEmpty(baseError.throwable.detailMessage)) {
                                message = baseError.throwable!!.detailMessage!!
                                if (TextUtils.isEmpty(message) || ("" + message).contains(".exception", true)
                                    || ("" + message).contains(".java", true)
                                ) {
                                    message = ErrorMessages.defaultMessage()
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        return Failure(
                            HttpError(
                                Throwable(
                                    message
                                )
                            )
                        )

                }
            }
        } catch (e: Exception) {
            // The exception text becomes the failure message unless it mentions .exception or
            // .java.
            var message = e.message
            if (StringUtils.contains(message, ".exception", true) ||
                StringUtils.contains(message, ".java", true)) {
                message = ErrorMessages.defaultMessage()
            }
            return Failure(HttpError(Throwable(message)))
        }
        // Reached when the response is successful but has a null body, or is unsuccessful without
        // an error body.
        return Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
    }

    // stored target URL, or the flavor's default host when none is stored
    private fun baseUrl(): String {
        var url: String? = PreferenceStore.getString("URL_TARGET_FENDADOR_API")
        if (TextUtils.isEmpty(url)) {
            // The switch is on the literal "prod", so the else host is the one used when no URL is
            // stored.
            url = when ("prod") {
                "dev" -> "https://testapi.taxgateway.example/"
                "demo" -> "https://demo.api.taxgateway.example/"
                else -> "https://api.taxgateway.example/"
            }
        }
        return url!!
    }
}
