package app.payment

import app.config.PreferenceStore
import app.config.ServerConfig
import com.google.android.play.core.assetpacks.MapConverter
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.valdevel.component_base_domain.HttpError
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import messages.ErrorMessages
import result.ApiResult
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Url

/**
 * The QRIS invoice of a bill at the bank of the region.
 */
interface QrisInvoiceApi {
    @GET
    suspend fun getInvoiceQris(
        @Url url: String,
        @HeaderMap headers: Map<String, String>
    ): Response<JsonObject>
}

/**
 * Asks the back end for the QRIS invoice of [InquiryDomainDao.nomorTagihan] through the bank
 * [channel] (one of payment.ChannelCodes); [map] turns the answer into the bank's invoice model.
 * An answer without data, an error status or an exception gives a Failure with the text to show.
 */
class QrisInvoiceRequest(private val api: QrisInvoiceApi) {

    suspend fun <T> fetch(
        channel: String,
        kabupatenKotaId: Int,
        inquiry: InquiryDomainDao,
        kind: String = "qris",
        map: (JsonObject) -> T
    ): ApiResult<T> = try {
        val url = ServerConfig.getBaseUrl() + "api/v2/payment/" + kind + "/kabupaten-kota/" + kabupatenKotaId +
            "/channel/" + channel + "/bill-type/" + inquiry.typeOp + "/bill-number/" + inquiry.nomorTagihan
        val response = api.getInvoiceQris(url, MapConverter.toHashMap(PreferenceStore.getString("USER_TOKEN")))
        val body = response.body() ?: response.errorBody()?.string()?.let {
            runCatching { Gson().fromJson(it, JsonObject::class.java) }.getOrNull()
        }
        when {
            response.code() == 401 -> {
                PreferenceStore.clearSession()
                ApiResult.Failure(HttpError(Throwable(ErrorMessages.sessionExpiredMessage()), 401))
            }
            response.isSuccessful && body != null && body.has("data") && !body.get("data").isJsonNull ->
                ApiResult.Success(map(body))
            body != null && body.has("message") && !body.get("message").isJsonNull ->
                ApiResult.Failure(HttpError(Throwable(body.get("message").asString), response.code()))
            else -> ApiResult.Failure(HttpError(Throwable(ErrorMessages.defaultMessage()), response.code()))
        }
    } catch (e: Exception) {
        ApiResult.Failure(HttpError(Throwable(ErrorMessages.networkError())))
    }
}
