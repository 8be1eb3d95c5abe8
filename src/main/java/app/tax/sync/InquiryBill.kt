/*
 * Looks up a tax bill. It picks a payment channel from the active region, builds one of two
 * inquiry URLs from the bill type, region id and bill number, calls the API with the stored token,
 * and returns an ApiResult Success or Failure. On success the mapped InquiryDomainDao is also
 * stored in domainRef, so the caller can read it after fetch returns. On failure, an API message
 * about an invalid SmartGov response maps to a dedicated text, a 401 clears the stored session,
 * and Java-looking messages become the default text.
 */
package app.tax.sync

import android.text.TextUtils
import f5.DomainMapper
import app.config.PreferenceStore
import messages.ErrorMessages
import result.ApiResult.Failure
import result.ApiResult.Success
import com.valdevel.component_base_domain.HttpError
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.component_base_network.baseDao.BaseErrorResponseDao
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import com.google.android.play.core.assetpacks.MapConverter
import kotlin.jvm.internal.Ref
import app.constants2.ApiEndpoints
import talberel.TaxUrls
import payment.ChannelCodes
import app.area.AreaUtils
import text.StringUtils

/**
 * domainRef is shared with the caller and is written only when the body has data. kabupatenKotaId
 * goes into both URL forms, as the region id in one and the client id in the other.
 */
class InquiryBill(
    private val repository: InvoicePaymentRepository,
    private val kabupatenKotaId: Int,
    private val taxTypeCode: String?,
    private val inquiryId: String?,
    private val domainRef: Ref.ObjectRef<InquiryDomainDao?>
) {
    /**
     * The request is made before the try, so exceptions thrown by getInquiry reach the caller
     * instead of becoming a Failure.
     */
    suspend fun fetch(): Any {
        // The payment channel depends on the configured region
        val channel: String?
        if (AreaUtils.isRegionAlpha() || AreaUtils.isRegionMu()) {
            channel = ChannelCodes.CHANNEL_EIGHT
        } else if (AreaUtils.isRegionZeta() || AreaUtils.isRegionBeta()) {
            channel = ChannelCodes.CHANNEL_SEVEN
        } else if (AreaUtils.isRegionDelta() || AreaUtils.isRegionLambda()) {
            channel = ChannelCodes.CHANNEL_SIX
        } else if (AreaUtils.isRegionEpsilon() || AreaUtils.isRegionOmicron()) {
            channel = ChannelCodes.CHANNEL_FIVE
        } else if (AreaUtils.isRegionPi() || AreaUtils.isRegionNu() || AreaUtils.isRegionEta()) {
            channel = ChannelCodes.CHANNEL_FOUR
        } else if (AreaUtils.isRegionIota() || AreaUtils.isSelectedAreaMatch()) {
            // isSelectedAreaMatch also takes part in choosing the URL form below, so it affects
            // both the channel and the path.
            channel = ChannelCodes.CHANNEL_THREE
        } else {
            // The checks run in order and the first match wins. A region that matches none of them
            // gets CHANNEL_ONE for Theta and CHANNEL_TWO otherwise. The channel appears only in
            // the second URL form.
            channel = if (AreaUtils.isRegionTheta()) ChannelCodes.CHANNEL_ONE else ChannelCodes.CHANNEL_TWO
        }

        val url: String
        // The v2 payment form is used for TAX_TYPE_CODE_12 with the registration-sub module, and
        // for TAX_TYPE_CODE_11 when the selected area matches or the special-B module is present;
        // every other case uses the taxpayer form.
        if (((TaxUrls.TAX_TYPE_CODE_12 == taxTypeCode) &&
                    AreaUtils.hasApplicationModule(ApiEndpoints.taxCodeRegistrationSub)) ||
            (AreaUtils.isSelectedAreaMatch() && TaxUrls.TAX_TYPE_CODE_11 == taxTypeCode) ||
            (TaxUrls.TAX_TYPE_CODE_11 == taxTypeCode &&
                    AreaUtils.hasApplicationModule(ApiEndpoints.taxCodeSpecialB))
        ) {
            val intBuilder = StringBuilder()
            // A stored base URL takes priority. Both comparisons below are between literal
            // strings, so when nothing is stored the last URL is always chosen. The base must end
            // with a slash because the path is appended directly.
            var targetFendadorApi: String? = PreferenceStore.getString("URL_TARGET_FENDADOR_API")
            if (TextUtils.isEmpty(targetFendadorApi)) {
                targetFendadorApi =
                    if ("prod" == "dev") "https://testapi.regionportal.example/" else if ("prod" == "demo") "https://demo.api.regionportal.example/" else "https://api.regionportal.example/"
            }
            intBuilder.append(
                targetFendadorApi
            ).append("api/v2/payment/inquiry/kabupaten-kota/").append(kabupatenKotaId)
                .append("/bill-type/").append(taxTypeCode)
            // Example: base B, id 3201, type T and bill 77 give B +
            // "api/v2/payment/inquiry/kabupaten-kota/3201/bill-type/T/bill-number/77". A null type
            // or bill number is appended as "null".
            url = intBuilder.append("/bill-number/").append(inquiryId).toString()
        } else {
            val intBuilder = StringBuilder()
            var targetFendadorApi: String? = PreferenceStore.getString("URL_TARGET_FENDADOR_API")
            if (TextUtils.isEmpty(targetFendadorApi)) {
                targetFendadorApi =
                    if ("prod" == "dev") "https://testapi.regionportal.example/" else if ("prod" == "demo") "https://demo.api.regionportal.example/" else "https://api.regionportal.example/"
            }
            intBuilder.append(targetFendadorApi).append("taxpayer/payment/inquiry/bill-type/")
                .append(taxTypeCode).append("/client-id/").append(kabupatenKotaId)
            // Example with channel C: B +
            // "taxpayer/payment/inquiry/bill-type/T/client-id/3201/bill-number/77/channel/C".
            url = intBuilder.append("/bill-number/").append(inquiryId)
                .append("/channel/").append(channel).toString()
        }

        val response = repository.api.getInquiry(
            url = url,
            headers = MapConverter.toHashMap(PreferenceStore.getString("USER_TOKEN"))
        )

        return try {
            if (response.isSuccessful && response.body() != null) {
                val body = response.body() as DomainMapper
                try {
                    // The body goes through JSON and back as BaseApiDao so that the shared data
                    // and message fields can be inspected.
                    val baseApiDao = ValdevelApp.gson.fromJson(
                        ValdevelApp.gson.toJson(body),
                        BaseApiDao::class.java
                    ) as BaseApiDao<*>?
                    if (baseApiDao != null) {
                        if (baseApiDao.data != null) {
                            // This is the only place the ref is set, so after any failure it keeps
                            // whatever value it held before.
                            domainRef.element = body.mapToDomainModel() as InquiryDomainDao?
                            Success(body.mapToDomainModel())
                        } else if (StringUtils.contains(
                                "" + baseApiDao.message,
                                "SmartGov Tax Property Web-API return an invalid response",
                                false
                            )
                        ) {
                            Failure(HttpError(Throwable(ErrorMessages.invalidResponse())))
                        } else {
                            var message = baseApiDao.message
                            if (TextUtils.isEmpty(message)) {
                                message = ErrorMessages.defaultMessage()
                            } else if (StringUtils.contains(message, "java", false)) {
                                message = ErrorMessages.defaultMessage()
                            }
                            Failure(HttpError(Throwable(message)))
                        }
                    } else {
                        Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
                    }
                } catch (e: Exception) {
                    Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
                }
            } else if (!response.isSuccessful && response.errorBody() != null) {
                val error = HttpError(Throwable(response.message()), response.code())
                // A 401 clears the stored token and user data before an expired-session failure is
                // reported.
                if (error.errorCode == 401) {
                    PreferenceStore.clearToken()
                    PreferenceStore.clearUserData()
                    Failure(HttpError(Throwable(ErrorMessages.sessionExpiredMessage())))
                } else {
                    var message: String = ErrorMessages.defaultMessage()
                    val gson = ValdevelApp.gson
                    // The whole serialized error is searched for the SmartGov phrase before any
                    // detail message is extracted.
                    if (StringUtils.contains(
                            "" + gson.toJson(error),
                            "SmartGov Tax Property Web-API return an invalid response",
                            false
                        )
                    ) {
                        Failure(HttpError(Throwable(ErrorMessages.invalidResponse())))
                    } else {
                        try {
                            // The HttpError is read back as BaseErrorResponseDao to reach its
                            // throwable's detailMessage; empty or Java-like text falls back to the
                            // default.
                            val baseErrorDao = gson.fromJson(
                                gson.toJson(error),
                                BaseErrorResponseDao::class.java
                            ) as BaseErrorResponseDao
                            if (baseErrorDao.throwable != null
                                && !TextUtils.isEmpty(baseErrorDao.throwable!!.detailMessage)
                            ) {
                                message = baseErrorDao.throwable!!.detailMessage!!
                                if (TextUtils.isEmpty(message)
                                    || StringUtils
                                        .contains("" + message, ".exception", true)
                                    || StringUtils
                                        .contains("" + message, ".java", true)
                                ) {
                                    message = ErrorMessages.defaultMessage()
                                }
                            }
                        } catch (e: Exception) {
                            // A failed parse is only logged, and the default message set above
                            // remains.
                            e.printStackTrace()
                        }

                        Failure(HttpError(Throwable(message)))
                    }
                }
            } else {
                Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
            }
        } catch (e: Exception) {
            // Exception messages that look like Java exception text become the default message;
            // any other message, including null, is used as is.
            val errorMessage = if (StringUtils.contains(
                    e.message,
                    ".exception",
                    true
                ) || StringUtils.contains(
                    e.message,
                    ".java",
                    true
                )
            ) ErrorMessages.defaultMessage() else e.message
            Failure(HttpError(Throwable(errorMessage)))
        }
    }
}
