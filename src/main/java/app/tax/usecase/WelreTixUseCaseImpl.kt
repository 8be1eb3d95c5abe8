package app.tax.usecase

import app.config.PreferenceStore
import app.config.ServerConfig
import app.network.api.SolmeDorApi
import app.network.api.WelreTixApi
import app.service.WelreTixRepository
import com.google.android.play.core.assetpacks.MapConverter
import com.valdevel.component_base_domain.HttpError
import com.valdevel.domain_tax_smartgov.data.CheckVerifSolmeDorDomainDao
import com.valdevel.domain_tax_smartgov.data.EFDMerchantDomainDao
import com.valdevel.domain_tax_smartgov.data.WelreTixDomainDao
import com.google.gson.reflect.TypeToken
import com.valdevel.core.ValdevelApp
import f5.CacheKeys
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import messages.ErrorMessages
import result.ApiResult
import talberel.TaxUrls
import usecase.TaxObjectUseCase

/**
 * The tax object requests: the signed-in user's objects, the search of an area's objects, the
 * reporting-user check of one object, and the PBB object of an area and NOP (found, or added to
 * the user's objects).
 */
class WelreTixUseCaseImpl(val api: WelreTixApi, val solmeDorApi: SolmeDorApi) : CacheKeys(), WelreTixRepository, TaxObjectUseCase {

    private fun headers(): Map<String, String> = MapConverter.toHashMap(PreferenceStore.getString("USER_TOKEN"))

    /** The reporting users (user-pelaporan-non-pbb) of non-PBB objects in [kabupatenKotaId]. */
    fun userReportUrl(kabupatenKotaId: Int): String =
        "${ServerConfig.getBaseUrl()}revenue/tax/kabupaten-kota/$kabupatenKotaId/user-pelaporan-non-pbb"

    private fun selectedAreaId(): Int? = try {
        PreferenceStore.getString("SELECTED_AREA")?.let {
            ValdevelApp.gson.fromJson(it, com.valdevel.core.utils.LocalGovtDomainDao::class.java)?.kabupatenKotaId
        }
    } catch (e: Exception) {
        null
    }

    /** The objects the signed-in user reports for in [kabupatenKotaId], except removed ones (status 2). */
    override suspend fun fetch(kabupatenKotaId: Int): ApiResult<List<WelreTixDomainDao>> {
        val email = session.ErrorMessages.currentUser()?.email
            ?: return ApiResult.Failure(HttpError(Throwable(ErrorMessages.sessionExpiredMessage())))
        val key = TaxUrls.userTaxObjectsKey(kabupatenKotaId)
        return fetchWithCache(key, object : TypeToken<List<WelreTixDomainDao>>() {}.type) {
            // A non-empty list is kept under key until a refresh or a verification drops it.
            executeApiCall<List<WelreTixDomainDao>> {
            api.getTaxObjectsPaged(
                TaxUrls.objekPajakUserUrl, headers(),
                "rft3_pelaporanpajakuser.email|eq|$email",
                "rft3_pelaporanpajakuser.kabupatenKotaId|eq|$kabupatenKotaId",
                "rft3_pelaporanpajakuser.status|neq|2", 0
            )
            }.also { if (it is ApiResult.Success && it.value.isNotEmpty()) PreferenceStore.put(key, ValdevelApp.gson.toJson(it.value)) }
        }
    }

    /** A keyword of digits and dots is a NOPD; anything else a name. */
    override suspend fun requestByName(kabupatenKotaId: Int, keyword: String): ApiResult<List<WelreTixDomainDao>> {
        val field = if (keyword.all { it.isDigit() || it == '.' }) "identitasObjekPajak" else "namaObjekPajak"
        return executeApiCall {
            api.getTaxObjectsByRegion(
                TaxUrls.objekPajakUrl, headers(),
                "kabupatenKotaId|eq|$kabupatenKotaId", "$field|like|$keyword"
            )
        }
    }

    /** The PBB object [taxType] (its NOP) of local government [regionId], with its bills (tagihanPbb). */
    suspend fun sendRequestByParams(regionId: Int, taxType: String): ApiResult<List<WelreTixDomainDao>> =
        executeApiCall {
            api.getTaxObjectsByRegion(
                TaxUrls.objekPajakUrl, headers(),
                "kabupatenKotaId|eq|$regionId", "identitasObjekPajak|eq|$taxType"
            )
        }

    /**
     * Adds the PBB object [amount] (its NOP) of local government [billingId] to the signed-in
     * user's objects; the answer tells whether it was added.
     */
    suspend fun postJsonRequest(billingId: Int, amount: String): ApiResult<Boolean> {
        val body = org.json.JSONObject().put("4602", billingId).put("4603", amount).toString()
            .toRequestBody("application/json".toMediaTypeOrNull())
        return executeApiCall { api.postBooleanResult(TaxUrls.objekPajakUserUrl, headers(), body) }
    }

    override suspend fun checkVerifSolmeDor(identitasObjekPajak: String): ApiResult<CheckVerifSolmeDorDomainDao> {
        val area = selectedAreaId()
            ?: return ApiResult.Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
        return executeApiCall {
            solmeDorApi.checkVerifSolmeDor(
                userReportUrl(area), headers(),
                "rft3_pelaporanpajakuser.identitasobjekpajak|eq|$identitasObjekPajak"
            )
        }
    }

    /**
     * GET data-wp-by-id-kabkot/{kabKotaId} of the EFD integration (on the back end's base URL) for
     * the chosen area. A non-empty answer is kept under its URL; [reload] drops it first. No area
     * or a failed request gives no merchants.
     */
    override suspend fun getMerchants(reload: Boolean): List<EFDMerchantDomainDao> {
        val kabKotaId = selectedAreaId() ?: return emptyList()
        val url = "${ServerConfig.getBaseUrl()}api/data-wp-by-id-kabkot/$kabKotaId"
        if (reload) PreferenceStore.remove(url)
        val result = fetchWithCache<List<EFDMerchantDomainDao>>(url, object : TypeToken<List<EFDMerchantDomainDao>>() {}.type) {
            executeApiCall<List<EFDMerchantDomainDao>> { api.getEfdMerchant(url, headers()) }.also {
                if (it is ApiResult.Success && it.value.isNotEmpty()) PreferenceStore.put(url, com.valdevel.core.ValdevelApp.gson.toJson(it.value))
            }
        }
        return (result as? ApiResult.Success)?.value.orEmpty()
    }

    override suspend fun getWelreTix(identitasObjekPajak: String?): app.fragment.actions.FragmentConstants {
        val result = fetch(selectedAreaId() ?: 0)
        if (result !is ApiResult.Success) return result.toState()
        val found = result.value.firstOrNull { "${it.identitasObjekPajak}" == identitasObjekPajak }
            ?: return app.fragment.actions.ErrorState(Throwable(ErrorMessages.dataNotFound()))
        return app.fragment.actions.Success(found)
    }

    override suspend fun getAdmins(id: Int): app.fragment.actions.FragmentConstants =
        executeApiCall<Any?> { solmeDorApi.getUserReport("${userReportUrl(selectedAreaId() ?: 0)}/$id", headers(), "pengelolas") }.toState()

    override suspend fun addAdmin(identitasObjekPajak: String?, email: String): app.fragment.actions.FragmentConstants {
        val body = org.json.JSONObject().put("identitasObjekPajak", identitasObjekPajak).put("email", email).toString()
            .toRequestBody("application/json".toMediaTypeOrNull())
        return executeApiCall<Any?> { solmeDorApi.postUserReport("${userReportUrl(selectedAreaId() ?: 0)}/pengelola", headers(), body) }.toState()
    }

    override suspend fun removeAdmin(id: Int): app.fragment.actions.FragmentConstants =
        executeApiCall<Any?> { solmeDorApi.deleteRequest("${userReportUrl(selectedAreaId() ?: 0)}/pengelola/$id", headers()) }.toState()
}

/** A request's answer as a screen state. */
internal fun ApiResult<*>.toState(): app.fragment.actions.FragmentConstants = when (this) {
    is ApiResult.Success -> app.fragment.actions.Success(value)
    is ApiResult.Failure -> app.fragment.actions.ErrorState(error.throwable)
    is ApiResult.ApiLoading -> app.fragment.actions.EmptyState()
}
