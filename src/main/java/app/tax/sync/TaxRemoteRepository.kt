/*
 * Wraps the tax API client in suspend calls that each return an ApiResult. Most calls hand a
 * request lambda to safeApiCall, or to fetchOrLoad together with a request key built from the URL
 * and id and a Gson type token. fetchSymeVioWelreTix instead reads the Retrofit response by hand
 * and turns every outcome into Success or a Failure holding an HttpError with a cleaned message. A
 * successful report submission also deletes its pending draft through the injected DraftDao.
 * getMerchants reads the selected area from preferences and can drop the stored entry for that
 * request before fetching again.
 */
package app.tax.sync

import android.text.TextUtils
import app.network.api.WelreTixApi
import com.valdevel.component_base_domain.HttpError
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.component_base_network.baseDao.BaseErrorResponseDao
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_tax_smartgov.data.SymeVioWelreTixDomainDao
import com.valdevel.domain_tax_smartgov.data.EFDMerchantDomainDao
import com.valdevel.core.utils.LocalGovtDomainDao
import app.config.PreferenceStore
import app.draft.DraftDao
import messages.ErrorMessages
import f5.CacheKeys
import f5.StringIds
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import resolver.ViewModelResolver
import app.tax.sync.AnyApiResult as ApiResult
import result.ApiResult.Failure
import result.ApiResult.Success
import talberel.TaxUrls
import java.math.BigDecimal

class TaxRemoteRepository(
    val dataSource: WelreTixApi
) : CacheKeys(), KoinComponent {

    /**
     * Resolved lazily through Koin on first use, which in this class happens only after a
     * successful submitSymeVioReport with a positive pending id.
     */
    private val connectionProvider: DraftDao by inject()

    suspend fun postJsonRequest(billingId: Int, amount: String): ApiResult {
        // The billing id and amount go under two fixed numeric keys in a JSON body posted as
        // application/json.
        val jsonObject = JSONObject().apply {
            put("4602", billingId)
            put("4603", amount)
        }
        val postBody = jsonObject.toString().toRequestBody("application/json".toMediaTypeOrNull())
        return safeApiCall {
            dataSource.invokePostAction(postBody)
        }
    }

    suspend fun fetchWpById(wpId: Int): ApiResult {
        val baseUrl = "https://efd-integration.govsuite.example/cityportal/data-wp-by-id-kabkot/"
        val mUrl = "$baseUrl$wpId"
        // The key repeats the id after an underscore, so id 12 gives
        // ".../data-wp-by-id-kabkot/12_12", while the request itself goes to mUrl; getMerchants
        // removes this exact key on reload.
        val requestUrl = "${mUrl}_$wpId"
        val typeToken = EFDMerchantListTypeToken()

        // fetchOrLoad receives the key, the list type token used for deserializing, and the lambda
        // that performs the request.
        return fetchOrLoad(requestUrl, typeToken.type) {
            dataSource.getMapData(mUrl)
        }
    }

    suspend fun sendRequestByParams(regionId: Int, taxType: String): ApiResult {
        return safeApiCall { dataSource.requestByParams(regionId, taxType) }
    }

    suspend fun fetchByCode(code: Int): ApiResult {
        val chainUrl = ViewModelResolver.buildUrl(code)
        // The key is the resolved chain URL plus "_" and the code, so code 7 gives "<chainUrl>_7".
        val requestUrl = "${chainUrl}_$code"
        val typeToken = ChainHistoryTypeToken()

        return fetchOrLoad(requestUrl, typeToken.type) {
            dataSource.chainHistory(chainUrl, code)
        }
    }

    suspend fun fetchSymeVioWelreTix(idDatOp: Int, kabKotCode: Int): ApiResult {
        // A stored target URL is used as is; only an empty or missing value falls back to a fixed
        // host.
        var url = PreferenceStore.getString("URL_TARGET_FENDADOR_API")
        if (TextUtils.isEmpty(url)) {
            // fallback per build flavor when no API target is stored
            url = if ("prod" == "dev") {
                "https://testapi.cityportal.example/"
            } else if ("prod" == "demo") {
                "https://demo.api.cityportal.example/"
            } else {
                "https://api.cityportal.example/"
            }
        }
        val full_url = "$url/api/v2/revenue/tax/kabupaten-kota/$kabKotCode" +
                "/pelaporan-notahitung-air-tanah/get-single-datOp-air-tanah-byIdDatOp"
        // kabKotCode picks the region path segment, while the record id travels in the posted map
        // rather than in the URL.
        val mapOf_servar_hints = linkedMapOf(Pair("idDatOp", idDatOp))

        val s = PreferenceStore.getString("USER_TOKEN")
        try {
            val apiResponse = dataSource.postMapData(
                full_url,
                com.google.android.play.core.assetpacks.MapConverter.toHashMap(s),
                mapOf_servar_hints
            )
            val rawResponse = apiResponse.raw()
            if (rawResponse.isSuccessful) {
                val body = apiResponse.body()
                if (body != null) {
                    try {
                        // The body is serialized and read back as BaseApiDao so its data, message
                        // and errors can be inspected generically; any parse or mapping exception
                        // lands in the catch below and yields the default message.
                        val daoResponse: BaseApiDao<*>? = ValdevelApp.gson.fromJson(
                            ValdevelApp.gson.toJson(body),
                            BaseApiDao::class.java
                        )
                        // Order of checks: data present means success unless the message looks
                        // like an exception; without data, a non-empty message wins, then the
                        // errors list, then the default message.
                        if (daoResponse != null) {
                            if (daoResponse.data != null) {
                                val message = daoResponse.message
                                if (!TextUtils.isEmpty(message) && ("" + message).contains(".exception", true) ||
                                    ("" + message).contains(".java", true)
                                ) {
                                    return Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
                                }
                                // fails if the body does not map to an air tanah tax object
                                body.mapToDomainModel() as SymeVioWelreTixDomainDao
                                // The bare cast above throws ClassCastException for any other
                                // mapped type, which the catch below turns into the default
                                // Failure.
                                return Success(body.mapToDomainModel())
                            }
                            if (!TextUtils.isEmpty(daoResponse.message)) {
                                var exceptionMessage = "" + daoResponse.message
                                // Text naming ".exception" or ".java", in any letter case, is
                                // replaced by the default message.
                                if (exceptionMessage.contains(".exception", true) ||
                                    exceptionMessage.contains(".java", true)
                                ) {
                                    exceptionMessage = ErrorMessages.defaultMessage()
                                }
                                // This match is case-sensitive; a Super WhatsApp message that also
                                // mentions "number not valid" maps to the not-found string, any
                                // other to the generic failure string.
                                if (exceptionMessage.contains("Super WhatsApp", false)) {
                                    exceptionMessage = if (exceptionMessage.contains("number not valid", false)) {
                                        ValdevelApp.context.getString(StringIds.error_message_superwa_number_not_found)
                                    } else {
                                        ValdevelApp.context.getString(StringIds.error_message_superwa_failed)
                                    }
                                }
                                return Failure(HttpError(Throwable(exceptionMessage)))
                            }
                            val errorDaoList = daoResponse.errors
                            if (errorDaoList != null) {
                                val errorMessage = ArrayList<String>()
                                // Null messages are dropped, so errors "A", null, "B" give "A, B",
                                // and an empty list gives an empty message.
                                for (errorDao in errorDaoList) {
                                    errorDao.message?.let { errorMessage.add(it) }
                                }
                                val exceptionMessage = errorMessage.joinToString(", ")
                                return Failure(HttpError(Throwable(exceptionMessage)))
                            }
                            return Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
                        }
                        return Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
                    } catch (ex: Exception) {
                        return Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
                    }
                }
            }
            if (!rawResponse.isSuccessful && apiResponse.errorBody() != null) {
                val localHttpError = HttpError(Throwable(rawResponse.message), rawResponse.code)
                // A 401 clears the stored session and preferences before reporting the
                // session-expired message.
                if (localHttpError.errorCode == 401) {
                    PreferenceStore.clearSession()
                    PreferenceStore.clearPreferences()
                    return Failure(HttpError(Throwable(ErrorMessages.sessionExpiredMessage())))
                }
                var errorMessage1: String? = ErrorMessages.defaultMessage()
                try {
                    // The HttpError built above is round-tripped through Gson into
                    // BaseErrorResponseDao to read its throwable's detailMessage. That text is
                    // used only when it is non-empty and free of ".exception" or ".java";
                    // otherwise, and on a parse error, which is only printed, the default message
                    // stays.
                    val errorBody1 = ValdevelApp.gson.fromJson(
                        ValdevelApp.gson.toJson(localHttpError),
                        BaseErrorResponseDao::class.java
                    ) as BaseErrorResponseDao
                    val errorThrowable = errorBody1.throwable
                    if (errorThrowable != null && !TextUtils.isEmpty(errorThrowable.detailMessage)) {
                        errorMessage1 = errorThrowable.detailMessage
                        if (TextUtils.isEmpty(errorMessage1) ||
                            ("" + errorMessage1).contains(".exception", true) ||
                            ("" + errorMessage1).contains(".java", true)
                        ) {
                            errorMessage1 = ErrorMessages.defaultMessage()
                        }
                    }
                } catch (e2: Exception) {
                    e2.printStackTrace()
                }
                return Failure(HttpError(Throwable(errorMessage1)))
            }
        } catch (e: Exception) {
            val message = e.message
            // Exception text mentioning ".exception" or ".java" is swapped for the default
            // message; a null message passes through as null.
            val exceptionMessage = if (message?.contains(".exception", true) == true ||
                message?.contains(".java", true) == true
            ) {
                ErrorMessages.defaultMessage()
            } else {
                message
            }
            return Failure(HttpError(Throwable(exceptionMessage)))
        }
        // Reached when the status is successful but the body is null, or unsuccessful with no
        // error body.
        return Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
    }

    suspend fun fetchDataByYear(year: Int): ApiResult {
        // The built URL is both the request key and the address fetched.
        val requestUrl = TaxUrls.build(year)
        val typeToken = PaymentTypeToken()

        return fetchOrLoad(requestUrl, typeToken.type) {
            dataSource.getMapData(requestUrl)
        }
    }

    suspend fun requestByName(code: Int, year: String): ApiResult {
        return safeApiCall { dataSource.requestByName(code, year) }
    }

    suspend fun submitSymeVioReport(
        reportingZone: String,
        symeVioId: Int,
        tanahaId: Int,
        userId: Int,
        reportingAmount: BigDecimal,
        finalAmount: BigDecimal,
        attachs: java.util.ArrayList<*>,
        RemovedAttachs: List<*>,
        pendingReportId: Long
    ): ApiResult {
        val result = safeApiCall {
            dataSource.submitSymeVioReport(
                reportingZone, symeVioId, tanahaId, userId, attachs,
                reportingAmount, finalAmount, RemovedAttachs
            )
        }
        // The draft is deleted only after a Success and only when pendingReportId is above 0, so
        // an id of 0 or below, or any Failure, leaves the draft store untouched.
        if (result is Success && pendingReportId > 0L) {
            connectionProvider.deleteById(pendingReportId)
        }
        return result
    }

    /** The EFD merchants (data-wp-by-id-kabkot) of local government [kabupatenKotaId]. */
    suspend fun getDataWpByKabKot(kabupatenKotaId: Int): ApiResult = fetchWpById(kabupatenKotaId)

    /** The EFD merchants of the chosen area (SELECTED_AREA); [reload] drops the kept answer first. */
    suspend fun getMerchants(reload: Boolean): List<EFDMerchantDomainDao> {
        // A missing or unparsable SELECTED_AREA, or one parsed as null, returns an empty list
        // without any network call.
        val area = try {
            ValdevelApp.gson.fromJson(PreferenceStore.getString("SELECTED_AREA"), LocalGovtDomainDao::class.java)
        } catch (e: Exception) {
            null
        } ?: return emptyList()
        val url = "https://efd-integration.govsuite.example/cityportal/data-wp-by-id-kabkot/${area.kabupatenKotaId}"
        // This key is built the same way fetchWpById builds its request key, url plus "_" plus the
        // id, so reload removes the stored entry for that exact request.
        if (reload) PreferenceStore.remove("${url}_${area.kabupatenKotaId}")
        // A non-Success result, or a value that is not a List, yields an empty list; the unchecked
        // cast does not check the element types.
        @Suppress("UNCHECKED_CAST")
        return ((getDataWpByKabKot(area.kabupatenKotaId) as? Success)?.value as? List<EFDMerchantDomainDao>).orEmpty()
    }
}
