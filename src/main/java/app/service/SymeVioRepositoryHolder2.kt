package app.service

import app.config.PreferenceStore
import app.config.ServerConfig
import app.network.api.SolmeDorApi
import app.network.api.WelreTixApi
import app.tax.sync.SubmitGroundwaterNoteLambda
import com.google.android.play.core.assetpacks.MapConverter
import com.valdevel.component_base_domain.HttpError
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.core.ValdevelApp
import app.tax.sync.PadConfigurationListType
import com.google.gson.reflect.TypeToken
import com.valdevel.domain_tax_smartgov.data.MineralCalculationDomainDao
import com.valdevel.domain_tax_smartgov.data.MineralTypeReferenceDomainDao
import com.valdevel.domain_tax_smartgov.data.PadConfigurationDomainDao
import com.valdevel.domain_tax_smartgov.data.SymeVioPengenaanCalculationDomainDao
import com.valdevel.domain_tax_smartgov.data.SymeVioUtilizationCalculationBodyDomainDao
import com.valdevel.domain_tax_smartgov.data.SymeVioUtilizationCalculationDomainDao
import com.valdevel.domain_tax_smartgov.data.SymeVioWelreTixDomainDao
import com.valdevel.domain_tax_smartgov.data.TaxAttachmentDomainDao
import com.valdevel.domain_tax_smartgov.data.WaterMeterDomainDao
import com.valdevel.domain_tax_smartgov.data.WaterMeterSurveyDataDomainDao
import com.valdevel.domain_tax_smartgov.data.WaterMeterUtilizationDomainDao
import com.valdevel.domain_tax_smartgov.data.WelreTixDomainDao
import f5.CacheKeys
import messages.ErrorMessages
import result.ApiResult
import retrofit2.Response
import talberel.TaxUrls
import java.lang.reflect.Type
import java.math.BigDecimal

/**
 * The groundwater (air tanah) report requests: the tax object and its air tanah record, the water
 * meters, the attachment configuration, the tax calculation and the report itself.
 */
class SymeVioRepositoryHolder2(val dataSource: WelreTixApi, val solmeDorApi: SolmeDorApi) : CacheKeys() {

    fun headers(): Map<String, String> = MapConverter.toHashMap(PreferenceStore.getString("USER_TOKEN"))

    private fun taxUrl(kabupatenKotaId: Int): String =
        "${ServerConfig.getBaseUrl()}api/v2/revenue/tax/kabupaten-kota/$kabupatenKotaId"

    private fun reportUrl(kabupatenKotaId: Int): String = "${taxUrl(kabupatenKotaId)}/$SYMEVIO_REPORT_PATH"

    /** Reads the data of an untyped answer as [type]. */
    private suspend fun <T> readData(type: Type, call: suspend () -> Response<Any?>): ApiResult<T> {
        return try {
            val response = call()
            val body = response.body()
            if (!response.isSuccessful || body == null) {
                return ApiResult.Failure(HttpError(Throwable(ErrorMessages.defaultMessage()), response.code()))
            }
            val dao = ValdevelApp.gson.fromJson(ValdevelApp.gson.toJson(body), BaseApiDao::class.java) as BaseApiDao<*>?
            val data = dao?.data
                ?: return ApiResult.Failure(HttpError(Throwable(dao?.message ?: ErrorMessages.defaultMessage())))
            ApiResult.Success(ValdevelApp.gson.fromJson<T>(ValdevelApp.gson.toJson(data), type))
        } catch (e: Exception) {
            e.printStackTrace()
            ApiResult.Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
        }
    }

    /** The tax object [identitasObjekPajak] of local government [kabupatenKotaId]. */
    suspend fun fetchWelreTix(kabupatenKotaId: Int, identitasObjekPajak: String): ApiResult<List<WelreTixDomainDao>> =
        executeApiCall {
            solmeDorApi.getWelreTixList(
                "${TaxUrls.objekPajakUrl}?filter[]=kabupatenKotaId|eq|$kabupatenKotaId&filter[]=identitasObjekPajak|eq|$identitasObjekPajak",
                headers()
            )
        }

    /** The air tanah record of tax object [idDatOp]. */
    suspend fun fetchSymeVioWelreTix(kabupatenKotaId: Int, idDatOp: Int): ApiResult<SymeVioWelreTixDomainDao> =
        readData(SymeVioWelreTixDomainDao::class.java) {
            dataSource.postMapData(
                reportUrl(kabupatenKotaId) + "/get-single-datOp-air-tanah-byIdDatOp",
                headers(),
                linkedMapOf("idDatOp" to idDatOp)
            )
        }

    /** The water meters of air tanah record [idDatOpSymeVio]. */
    suspend fun fetchWaterMeters(kabupatenKotaId: Int, idDatOpSymeVio: Int): ApiResult<List<WaterMeterDomainDao>> =
        executeApiCall {
            dataSource.postWaterMeter(
                reportUrl(kabupatenKotaId) + "/get-watermeter-byIdDatOpAirTanah",
                headers(),
                linkedMapOf("idDatOpAirTanah" to idDatOpSymeVio)
            )
        }

    /** The attachments an air tanah report takes in [kabupatenKotaId]. */
    suspend fun fetchAttachmentConfigs(kabupatenKotaId: Int): ApiResult<List<TaxAttachmentDomainDao>> =
        fetchReportAttachmentConfigs(kabupatenKotaId, SYMEVIO_REPORT_PATH)

    /** The attachments a report of kind [reportPath] takes in [kabupatenKotaId]. */
    suspend fun fetchReportAttachmentConfigs(kabupatenKotaId: Int, reportPath: String): ApiResult<List<TaxAttachmentDomainDao>> {
        val result = executeApiCall<List<TaxAttachmentDomainDao>> {
            solmeDorApi.getAttachmentList("${taxUrl(kabupatenKotaId)}/$reportPath/configurations", headers())
        }
        if (result is ApiResult.Success) result.value.forEach { it.kabupatenKotaId = kabupatenKotaId }
        return result
    }

    /** The server's calculation of the water one meter used, from its readings or its debit. */
    suspend fun calculateUtilization(
        kabupatenKotaId: Int,
        body: SymeVioUtilizationCalculationBodyDomainDao
    ): ApiResult<SymeVioUtilizationCalculationDomainDao> =
        readData(SymeVioUtilizationCalculationDomainDao::class.java) {
            dataSource.postSymeVioUtilization(reportUrl(kabupatenKotaId) + "/calculate-pemanfaatan", headers(), body)
        }

    /**
     * The server's calculation of the tax base (pengenaan) and the tax due (ketetapan) from the
     * water used per meter.
     */
    suspend fun calculateSymeVioPengenaan(
        kabupatenKotaId: Int,
        idObjekPajak: Int,
        idDatOpSymeVio: Int,
        utilizations: List<WaterMeterUtilizationDomainDao>
    ): ApiResult<SymeVioPengenaanCalculationDomainDao> =
        readData(SymeVioPengenaanCalculationDomainDao::class.java) {
            dataSource.postCalculation(
                reportUrl(kabupatenKotaId) + "/calculate-pengenaan",
                headers(),
                linkedMapOf(
                    "idObjekPajak" to idObjekPajak,
                    "idDatOp" to idDatOpSymeVio,
                    "detail" to utilizations
                )
            )
        }

    /**
     * Files the report; see [SubmitGroundwaterNoteLambda]. [draftId] names the draft the report was
     * resumed from (0 for none), which the draft store removes once it is in the app.
     */
    suspend fun submitSymeVioReport(
        identitasObjekPajak: String,
        kabupatenKotaId: Int,
        tiketKategoriId: Int,
        idObjekPajak: Int,
        totalNilaiPengenaan: BigDecimal?,
        totalNilaiKetetapan: BigDecimal?,
        surveys: List<WaterMeterSurveyDataDomainDao>,
        attachments: List<TaxAttachmentDomainDao>,
        draftId: Long
    ): ApiResult<*> = SubmitGroundwaterNoteLambda(
        this, kabupatenKotaId, identitasObjekPajak, tiketKategoriId, idObjekPajak,
        surveys, totalNilaiPengenaan, totalNilaiKetetapan, attachments
    )()

    /** The user's tax objects in [kabupatenKotaId]. */
    suspend fun fetchList(kabupatenKotaId: Int): ApiResult<List<WelreTixDomainDao>> =
        executeApiCall {
            solmeDorApi.getWelreTixList(
                "${TaxUrls.objekPajakUserUrl}?filter[]=kabupatenKotaId|eq|$kabupatenKotaId",
                headers()
            )
        }

    /**
     * Files an MBLB report for tax object [idObjekPajak] ([identitasObjekPajak]) of [tahun] and
     * [periode] (month): the mineral lines, the mineral total (omzet), the other income and the
     * attachments. [tiketKategoriId] is the report category the screen was opened with; [draftId]
     * the draft it was resumed from (0 for none), which the draft store removes once it is in the
     * app.
     */
    suspend fun saveReportWithAttachments(
        tiketKategoriId: Int,
        kabupatenKotaId: Int,
        idObjekPajak: Int,
        tahun: Int,
        periode: Int,
        draftId: Long,
        identitasObjekPajak: String,
        omzetTotalRp: BigDecimal?,
        dasarPengenaanRp: BigDecimal?,
        minerals: List<MineralCalculationDomainDao>,
        attachments: List<TaxAttachmentDomainDao>
    ): ApiResult<Any?> = readData(Any::class.java) {
        dataSource.postCalculation(
            "${taxUrl(kabupatenKotaId)}/$MBLB_REPORT_PATH",
            headers(),
            linkedMapOf(
                "idObjekPajak" to idObjekPajak,
                "identitasObjekPajak" to identitasObjekPajak,
                "tiketKategoriId" to tiketKategoriId,
                "tahun" to tahun,
                "periode" to periode,
                "omzetTotalRp" to (omzetTotalRp ?: BigDecimal.ZERO),
                "dasarPengenaanRp" to (dasarPengenaanRp ?: BigDecimal.ZERO),
                "detail" to minerals,
                "lampiran" to attachments.map {
                    mapOf(
                        "fileName" to it.filePath?.split("/")?.lastOrNull(),
                        "temporaryUploadedfileName" to it.serverFileName,
                        "kodeJenisLampiran" to it.kodeJenisLampiran,
                        "type" to it.kodeJenisLampiran
                    )
                }
            )
        )
    }

    /**
     * Files a monthly self-assessment (SPTPD) report of tax object [idObjekPajak]
     * ([identitasObjekPajak]) for [tahun] and [periode] (month) with its turnover, service income
     * and attachments.
     */
    suspend fun saveSolmeDorReport(
        kabupatenKotaId: Int,
        idObjekPajak: Int,
        identitasObjekPajak: String,
        tahun: Int,
        periode: Int,
        omzet: BigDecimal,
        pendapatanService: BigDecimal,
        tiketKategoriId: Int,
        attachments: List<TaxAttachmentDomainDao>
    ): ApiResult<Any?> = readData(Any::class.java) {
        dataSource.postCalculation(
            "${taxUrl(kabupatenKotaId)}/$SOLMEDOR_REPORT_PATH",
            headers(),
            linkedMapOf(
                "idObjekPajak" to idObjekPajak,
                "identitasObjekPajak" to identitasObjekPajak,
                "tahun" to tahun,
                "periode" to periode,
                "omzet" to omzet,
                "pendapatanService" to pendapatanService,
                "tiketKategoriId" to tiketKategoriId,
                "lampiran" to attachments.filter { !it.serverFileName.isNullOrEmpty() }.map {
                    mapOf(
                        "fileAttachmentStatus" to 1,
                        "fileName" to it.filePath?.split("/")?.lastOrNull(),
                        "temporaryUploadedfileName" to it.serverFileName,
                        "kodeJenisLampiran" to it.kodeJenisLampiran,
                        "type" to it.kodeJenisLampiran
                    )
                }
            )
        )
    }

    /** The classes of non-metal minerals and rocks (golongan) of [kabupatenKotaId]. */
    suspend fun fetchMineralTypes(kabupatenKotaId: Int): ApiResult<List<MineralTypeReferenceDomainDao>> =
        readData(object : TypeToken<List<MineralTypeReferenceDomainDao>>() {}.type) {
            dataSource.getObjects(TaxUrls.getMineralNonMetalGolonganUrl(kabupatenKotaId), headers())
        }

    /** The local government's tax (PAD) configuration. */
    suspend fun fetchPadConfigurations(kabupatenKotaId: Int): ApiResult<List<PadConfigurationDomainDao>> =
        readData(PadConfigurationListType().type) {
            dataSource.getObjects("${taxUrl(kabupatenKotaId)}/pad-configuration", headers())
        }

    companion object {
        const val SOLMEDOR_REPORT_PATH = "pelaporan-non-pbb"
        const val SYMEVIO_REPORT_PATH = "pelaporan-notahitung-air-tanah"
        const val MBLB_REPORT_PATH = "pelaporan-mblb"
    }
}
