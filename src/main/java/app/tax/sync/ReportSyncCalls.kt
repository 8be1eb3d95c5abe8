package app.tax.sync

import app.draft.DraftDao
import com.valdevel.component_base_domain.HttpError
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_tax_smartgov.data.DraftReportSolmeDorDomainDao
import com.valdevel.domain_tax_smartgov.data.SolmeDorTaxStimulusCalculationDomainDao
import datasource.TaxRemoteDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import messages.ErrorMessages
import org.koin.java.KoinJavaComponent
import result.ApiResult
import java.math.BigDecimal
import java.util.Calendar
import app.service.SymeVioRepositoryHolder2
import com.valdevel.domain_tax_smartgov.data.MineralCalculationDomainDao
import com.valdevel.domain_tax_smartgov.data.MineralFormDomainDao
import com.valdevel.domain_tax_smartgov.data.TaxAttachmentDomainDao
import com.valdevel.domain_tax_smartgov.data.WelreTixDomainDao

// The report calls the decompiled ReportSyncRepository pieces name, on the repository that stands
// for it (TaxAttachmentRepository), pointing at the members that do that work today.

/** The attachment upload of a report ([fetchDraftMineral]): report [reportId], kind [kode], file [path]. */
suspend fun TaxAttachmentRepository.fetchSptpdRequest(reportId: Int, kode: String?, path: String?): ApiResult<String?> =
    fetchDraftMineral(reportId, kode, path)

/** The server's PBJT stimulus of a monthly report ([TaxRemoteDataSource.calculateSolmeDorStimulus]). */
suspend fun TaxAttachmentRepository.calculateSolmeDorStimulus(
    kabupatenKotaId: Int, nop: String?, year: Int, month: Int, omzet: BigDecimal?, pendapatanService: BigDecimal?
): ApiResult<SolmeDorTaxStimulusCalculationDomainDao> =
    TaxRemoteDataSource(api).calculateSolmeDorStimulus(kabupatenKotaId, nop, year, month, omzet, pendapatanService)

/** The monthly-report draft [draftId] kept on the device (the draft list's store). */
suspend fun TaxAttachmentRepository.syncSolmeDorDraft(draftId: Long): ApiResult<DraftReportSolmeDorDomainDao> {
    val entity = withContext(Dispatchers.IO) { KoinJavaComponent.get<DraftDao>(DraftDao::class.java).getById(draftId) }
        ?: return ApiResult.Failure(HttpError(Throwable(ErrorMessages.dataNotFound())))
    return ApiResult.Success(ValdevelApp.gson.fromJson(entity.data, DraftReportSolmeDorDomainDao::class.java))
}

/**
 * Files the MBLB report of the previous calendar month for [welreTix] (else [selected]) in
 * [kabupatenKotaId] under ticket category [tiketKategoriId]: the mineral lines, their total as
 * the turnover and [otherIncome]; [welreTixId], [taxTypeCode] and [title] are not sent.
 */
@Suppress("UNUSED_PARAMETER")
suspend fun SymeVioRepositoryHolder2.saveMineralReport(
    welreTixId: Long, kabupatenKotaId: Int, taxTypeCode: Int, title: String?, tiketKategoriId: Int, identitasObjekPajak: String?,
    selected: WelreTixDomainDao?, attachments: List<TaxAttachmentDomainDao>?, minerals: List<MineralFormDomainDao>?,
    otherIncome: BigDecimal?, welreTix: WelreTixDomainDao?
): ApiResult<Boolean> {
    val period = Calendar.getInstance().apply { add(Calendar.MONTH, -1) }
    val lines = minerals.orEmpty()
    val result = saveReportWithAttachments(
        tiketKategoriId, kabupatenKotaId, (welreTix ?: selected)?.id ?: 0, period[Calendar.YEAR], period[Calendar.MONTH] + 1, 0L,
        identitasObjekPajak.orEmpty(), lines.fold(BigDecimal.ZERO) { sum, it -> sum + it.total }, otherIncome ?: BigDecimal.ZERO,
        lines.map { MineralCalculationDomainDao(it.typeId, it.utilization, it.unitPrice, it.marketPrice) }, attachments.orEmpty()
    )
    return when (result) {
        is ApiResult.Success -> ApiResult.Success(true)
        is ApiResult.Failure -> result
        is ApiResult.ApiLoading -> result
    }
}

/** The MBLB report of the report screens' repository ([SymeVioRepositoryHolder2.saveMineralReport]). */
suspend fun TaxAttachmentRepository.saveMineralReport(
    welreTixId: Long, kabupatenKotaId: Int, taxTypeCode: Int, title: String?, tiketKategoriId: Int, identitasObjekPajak: String?,
    selected: WelreTixDomainDao?, attachments: List<TaxAttachmentDomainDao>?, minerals: List<MineralFormDomainDao>?,
    otherIncome: BigDecimal?, welreTix: WelreTixDomainDao?
): ApiResult<Boolean> = KoinJavaComponent.get<SymeVioRepositoryHolder2>(SymeVioRepositoryHolder2::class.java).saveMineralReport(
    welreTixId, kabupatenKotaId, taxTypeCode, title, tiketKategoriId, identitasObjekPajak, selected, attachments, minerals, otherIncome, welreTix)
