package app.tax.sync

import android.text.TextUtils
import app.config.PreferenceStore
import app.config.ServerConfig
import app.network.api.SolmeDorApi
import com.google.android.play.core.assetpacks.MapConverter
import com.valdevel.component_base_domain.HttpError
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.domain_tax_smartgov.data.JenisKeputusanDomainDao
import com.valdevel.domain_tax_smartgov.data.JenisPelayananDomainDao
import com.valdevel.domain_tax_smartgov.data.PbbRequestServiceDomainDao
import com.valdevel.domain_tax_smartgov.data.SolmeDorReportDomainDao
import com.valdevel.domain_tax_smartgov.data.TaxAttachmentDomainDao
import f5.CacheKeys
import messages.ErrorMessages
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import result.ApiResult
import talberel.TaxUrls
import java.io.File

/**
 * The tax report requests of the back end: report registrations of non-PBB objects
 * (user-pelaporan-non-pbb), their attachment configurations and uploads.
 */
class TaxAttachmentRepository(val api: SolmeDorApi) : CacheKeys() {

    private fun headers(): Map<String, String> = MapConverter.toHashMap(PreferenceStore.getString("USER_TOKEN"))

    /** The local government chosen by the user (SELECTED_AREA), or null. */
    private fun selectedArea(): LocalGovtDomainDao? {
        val json = PreferenceStore.getString("SELECTED_AREA")
        if (TextUtils.isEmpty(json)) return null
        return try {
            ValdevelApp.jsonConverter.fromJson(LocalGovtDomainDao::class.java, json)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun userReportUrl(kabupatenKotaId: Int): String =
        "${ServerConfig.getBaseUrl()}revenue/tax/kabupaten-kota/$kabupatenKotaId/user-pelaporan-non-pbb"

    /** The attachments a reporting-user request needs in [kabupatenKotaId]. */
    suspend fun fetchUserAttachmentConfigs(kabupatenKotaId: Int): ApiResult<List<TaxAttachmentDomainDao>> {
        val result = executeApiCall<List<TaxAttachmentDomainDao>> {
            api.getAttachmentList(userReportUrl(kabupatenKotaId) + "/configurations", headers())
        }
        if (result is ApiResult.Success) result.value.forEach { it.kabupatenKotaId = kabupatenKotaId }
        return result
    }

    /**
     * Registers the user as reporting user of the object [nopd] in the selected local government;
     * the answer is the registration, whose id the attachments are uploaded to.
     */
    suspend fun fetchLocalGovtAreaDraft(nopd: String): ApiResult<SolmeDorReportDomainDao> {
        val area = selectedArea()
            ?: return ApiResult.Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
        val body = JSONObject().put("identitasObjekPajak", nopd).toString()
            .toRequestBody("application/json".toMediaTypeOrNull())
        return executeApiCall { api.postSolmeDorReport(userReportUrl(area.kabupatenKotaId), headers(), body) }
    }

    /**
     * Uploads the file at [filePath] as attachment [kodeJenisLampiran] of registration
     * [reportId]; the answer is the stored file's name.
     */
    suspend fun fetchDraftMineral(reportId: Int, kodeJenisLampiran: String?, filePath: String?): ApiResult<String?> {
        val area = selectedArea()
        if (area == null || filePath.isNullOrEmpty()) {
            return ApiResult.Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
        }
        val file = File(filePath)
        val part = MultipartBody.Part.createFormData(
            "file", file.name, file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        )
        return executeApiCall {
            api.uploadFileResult(
                "${userReportUrl(area.kabupatenKotaId)}/$reportId/attachments/$kodeJenisLampiran",
                headers(),
                part
            )
        }
    }

    /**
     * Uploads the file at [filePath] to the temporary store of the selected local government; the
     * answer is the stored name that a report submission refers to.
     */
    suspend fun uploadTemporaryFile(filePath: String): ApiResult<String?> {
        val area = selectedArea()
            ?: return ApiResult.Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
        val file = File(filePath)
        val part = MultipartBody.Part.createFormData(
            "file", file.name, file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        )
        return executeApiCall {
            api.uploadFileResult(
                "${ServerConfig.getBaseUrl()}api/v2/revenue/tax/kabupaten-kota/${area.kabupatenKotaId}/upload-file-temporary",
                headers(),
                part
            )
        }
    }

    /**
     * The PBB service request [id] of tax [taxId] in the selected area, with its detail and
     * attachments (the request detail's PBB tickets, FetchPbbRequestLambda).
     */
    suspend fun fetchPermohonanPelayanan(taxId: Int, id: Int): ApiResult<com.valdevel.domain_tax_smartgov.data.PbbRequestServiceDomainDao> {
        val area = selectedArea() ?: return ApiResult.Failure(com.valdevel.component_base_domain.HttpError(Throwable(messages.ErrorMessages.defaultMessage())))
        return executeApiCall {
            api.getPbbRequestService("${pbbRequestUrl(taxId, area.kabupatenKotaId)}/$id", headers(),
                "permohonanpelayanan.detail", "permohonanpelayanan.lampirans")
        }
    }

    /**
     * The tax report [id] of the selected area with its attached files (the request detail's
     * report tickets, FetchSolmeDorReportLambda).
     */
    suspend fun fetchSolmeDorReportsByYear(id: Int): ApiResult<com.valdevel.domain_tax_smartgov.data.SolmeDorReportDomainDao> {
        val area = selectedArea() ?: return ApiResult.Failure(com.valdevel.component_base_domain.HttpError(Throwable(messages.ErrorMessages.defaultMessage())))
        return executeApiCall {
            api.getSolmeDorReport("${userReportUrl(area.kabupatenKotaId)}/$id", headers(), "detail", "fileLampirans")
        }
    }

    /** The PBB service requests of tax [taxId] (10) in [kabupatenKotaId]. */
    private fun pbbRequestUrl(taxId: Int, kabupatenKotaId: Int): String =
        "${ServerConfig.getBaseUrl()}revenue/tax/$taxId/kabupaten-kota/$kabupatenKotaId/permohonan-pelayanan"

    /** The active service types (status 1) of a PBB service request. */
    suspend fun fetchServiceInfo(taxId: Int, kabupatenKotaId: Int): ApiResult<List<JenisPelayananDomainDao>> =
        executeApiCall {
            api.getServiceTypes(pbbRequestUrl(taxId, kabupatenKotaId) + "/jenis-pelayanan", headers(), 0,
                "permohonanpelayananjenispelayanan.status|eq|1")
        }

    /** The decision types of service type [kodeJenisPelayanan]. */
    suspend fun fetchPermohonanJenisKeputusan(taxId: Int, kabupatenKotaId: Int, kodeJenisPelayanan: String?): ApiResult<List<JenisKeputusanDomainDao>> =
        executeApiCall {
            api.getDecisionTypes(pbbRequestUrl(taxId, kabupatenKotaId) + "/jenis-keputusan", headers(), 0,
                "kodeJenisPelayanan|eq|$kodeJenisPelayanan")
        }

    /** The attachments service type [kodeJenisPelayanan] asks for, with their templates. */
    suspend fun fetchAttachmentConfigs(taxId: Int, kabupatenKotaId: Int, kodeJenisPelayanan: String?): ApiResult<List<TaxAttachmentDomainDao>> =
        executeApiCall {
            api.getAttachments(pbbRequestUrl(taxId, kabupatenKotaId) + "/configurations", headers(),
                "kodeJenisPelayanan|eq|$kodeJenisPelayanan", 1, 0)
        }

    /** Files [request]; the answer is the stored request with its id. */
    suspend fun submitPbbRequest(kabupatenKotaId: Int, request: PbbRequestServiceDomainDao): ApiResult<PbbRequestServiceDomainDao> {
        val body = ValdevelApp.jsonConverter.toJson(request).toRequestBody("application/json".toMediaTypeOrNull())
        return executeApiCall { api.postPbbRequest(pbbRequestUrl(TaxUrls.CODE_TEN, kabupatenKotaId), headers(), body) }
    }

    /** Uploads the file at [filePath] as attachment [kodeJenisLampiran] of request [requestId]. */
    suspend fun uploadPbbRequestAttachment(kabupatenKotaId: Int, requestId: Int, kodeJenisLampiran: String?, filePath: String?): ApiResult<String?> {
        if (filePath.isNullOrEmpty()) return ApiResult.Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
        val file = File(filePath)
        val part = MultipartBody.Part.createFormData(
            "file", file.name, file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        )
        return executeApiCall {
            api.uploadFileResult(
                "${pbbRequestUrl(TaxUrls.CODE_TEN, kabupatenKotaId)}/$requestId/attachments/$kodeJenisLampiran",
                headers(),
                part
            )
        }
    }

    /** The key of a report period: the year and the two-digit month (yyyyMM). */
    fun formatPeriod(year: Int, month: Int): String = String.format("%d%02d", year, month)

    /** The monthly (SPTPD) reports filed for object [nopd] in [kabupatenKotaId]. */
    suspend fun fetchSolmeDorReportHistory(kabupatenKotaId: Int, nopd: String): ApiResult<List<SolmeDorReportDomainDao>> =
        executeApiCall {
            api.getSolmeDorReports(
                "${ServerConfig.getBaseUrl()}api/v2/revenue/tax/kabupaten-kota/$kabupatenKotaId/pelaporan-non-pbb?filter[]=identitasObjekPajak|eq|$nopd",
                headers(), 0
            )
        }

    /** The reporting user at [url] with its admins (pengelolas). */
    suspend fun userReportDetail(url: String): ApiResult<com.valdevel.domain_tax_smartgov.data.UserPelaporanSolmeDorDomainDao> =
        executeApiCall { api.getUserReport(url, headers(), "pengelolas") }

    /** Adds [email] as an admin of object [identitasObjekPajak] in the selected local government. */
    suspend fun addPengelola(identitasObjekPajak: String?, email: String?): ApiResult<com.valdevel.domain_tax_smartgov.data.UserPelaporanSolmeDorDomainDao> {
        val area = selectedArea() ?: return ApiResult.Failure(com.valdevel.component_base_domain.HttpError(Throwable(messages.ErrorMessages.defaultMessage())))
        val body = JSONObject().put("identitasObjekPajak", identitasObjekPajak).put("email", email).toString()
            .toRequestBody("application/json".toMediaTypeOrNull())
        return executeApiCall { api.postUserReport(userReportUrl(area.kabupatenKotaId) + "/pengelola", headers(), body) }
    }

    companion object {
        fun formatPeriod(repository: TaxAttachmentRepository, year: Int, month: Int): String = repository.formatPeriod(year, month)

        /** The reporting user [id] of [kabupatenKotaId] (its URL, also its cache key). */
        fun userReportUrl(kabupatenKotaId: Int, id: Int): String =
            "${ServerConfig.getBaseUrl()}revenue/tax/kabupaten-kota/$kabupatenKotaId/user-pelaporan-non-pbb/$id"
    }
}
