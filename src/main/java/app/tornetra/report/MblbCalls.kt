package app.tornetra.report

import app.draft.DraftDao
import app.service.SymeVioListRepository
import app.service.SymeVioRepositoryHolder2
import app.service.WelreTixRepository
import app.tax.sync.TaxAttachmentRepository
import com.valdevel.component_base_domain.HttpError
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_tax_smartgov.data.DraftReportMineralDomainDao
import com.valdevel.domain_tax_smartgov.data.MineralFormDomainDao
import com.valdevel.domain_tax_smartgov.data.TaxAttachmentDomainDao
import com.valdevel.domain_tax_smartgov.data.WelreTixDomainDao
import com.valdevel.feature_tax_object.ui.solmeDor.mblbReport.AddMblbCalculationFragment
import com.valdevel.feature_tax_object.ui.solmeDor.mblbReport.MblbReportViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import messages.ErrorMessages
import org.koin.java.KoinJavaComponent
import payment.PaymentRepository
import payment.PaymentRepositoryImpl
import result.ApiResult
import app.tax.sync.saveMineralReport
import java.math.BigDecimal

// The members the decompiled MBLB report steps of this package call, pointed at what the MBLB
// screens (MblbReportViewModel, SymeVioRepositoryHolder2, the draft store) do that work with.

private val holder: SymeVioRepositoryHolder2
    get() = KoinJavaComponent.get(SymeVioRepositoryHolder2::class.java)

/** The value of a successful outcome, under the field name the steps read. */
val <T> ApiResult.Success<T>.data: T get() = value

fun AddMblbCalculationFragment.recalculateMblb() = AddMblbCalculationFragment.recalculateMblb(this)

/** The screen's common use case (the lookup record and the draft store behind it). */
val MblbReportViewModel.commonUseCase: PaymentRepository get() = KoinJavaComponent.get(PaymentRepository::class.java)

/** The tax objects use case of the app. */
val MblbReportViewModel.welreTixUseCase: WelreTixRepository get() = KoinJavaComponent.get(WelreTixRepository::class.java)

/** The draft store the common use case holds. */
val PaymentRepositoryImpl.delegate get() = repository

val SymeVioListRepository.delegate get() = repository

/** The repository that files the report screens' reports. */
val SymeVioListRepository.service: SymeVioRepositoryHolder2 get() = holder

/** The tax services behind the MBLB screen (it files the report itself). */
val SymeVioRepositoryHolder2.repository get() = this

/** The price-type load of the calculation screen, started as the screen's coroutines are. */
fun MblbReportViewModel.launchCoroutine(job: LoadPriceTypeCoroutine) = launchCoroutine { job.execute() }

/** The first tax object [query] (its NOPD) of [kabupatenKotaId]. */
suspend fun SymeVioRepositoryHolder2.fetchFirstPbbRequest(kabupatenKotaId: Int, query: String?): ApiResult<WelreTixDomainDao> =
    when (val result = fetchWelreTix(kabupatenKotaId, query.orEmpty())) {
        is ApiResult.Success -> result.value.firstOrNull()?.let { ApiResult.Success(it) }
            ?: ApiResult.Failure(HttpError(Throwable(ErrorMessages.dataNotFound())))
        is ApiResult.Failure -> result
        is ApiResult.ApiLoading -> result
    }

/** The MBLB draft [draftId] kept on the device (the draft list's store). */
suspend fun TaxAttachmentRepository.syncMineralDraft(draftId: Long): ApiResult<DraftReportMineralDomainDao> {
    val entity = withContext(Dispatchers.IO) { KoinJavaComponent.get<DraftDao>(DraftDao::class.java).getById(draftId) }
        ?: return ApiResult.Failure(HttpError(Throwable(ErrorMessages.draftLoad())))
    return ApiResult.Success(ValdevelApp.gson.fromJson(entity.data, DraftReportMineralDomainDao::class.java))
}

/** Files the MBLB report (see app.tax.sync's [saveMineralReport]). */
suspend fun SymeVioRepositoryHolder2.addMineralReport(
    welreTixId: Long, kabupatenKotaId: Int, taxTypeCode: Int, title: String?, tiketKategoriId: Int, identitasObjekPajak: String?,
    selected: WelreTixDomainDao?, attachments: List<TaxAttachmentDomainDao>?, minerals: List<MineralFormDomainDao>?,
    otherIncome: BigDecimal?, welreTix: WelreTixDomainDao?
): ApiResult<Boolean> = saveMineralReport(welreTixId, kabupatenKotaId, taxTypeCode, title, tiketKategoriId, identitasObjekPajak,
    selected, attachments, minerals, otherIncome, welreTix)

/** Reloads the MBLB screen's object list ([loadMblbReportList]). */
@Suppress("UNUSED_PARAMETER")
fun LoadMblbReportListLambda(model: MblbReportViewModel, kabupatenKotaId: Int, continuation: Any?): suspend () -> Unit =
    { loadMblbReportList(model, kabupatenKotaId) }
