package solmedor.report

import app.draft2.DraftRepository
import app.service.SymeVioListRepository
import app.service.SymeVioRepositoryHolder2
import app.tax.sync.TaxAttachmentRepository
import com.valdevel.core.JsonConverter
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.domain_tax_smartgov.data.DraftReportSolmeDorDomainDao
import com.valdevel.domain_tax_smartgov.data.SolmeDorReportDomainDao
import com.valdevel.domain_tax_smartgov.data.TaxAttachmentDomainDao
import com.valdevel.domain_tax_smartgov.data.WelreTixDomainDao
import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.SolmeDorReportViewModel
import datasource.TaxRemoteDataSource
import kotlinx.coroutines.CoroutineScope
import org.koin.java.KoinJavaComponent
import payment.PaymentRepository
import repository.TaxAttachmentRepositoryImpl
import result.ApiResult
import taxusecase.TaxServicesUseCase
import java.math.BigDecimal
import java.util.Calendar
import kotlin.jvm.internal.Ref
import app.tax.sync.syncSolmeDorDraft as syncDraft

// The members the decompiled SPTPD report steps of this package call, pointed at what the report
// screen (SolmeDorReportViewModel, SymeVioRepositoryHolder2, the draft store) does that work with.

private val holder: SymeVioRepositoryHolder2
    get() = KoinJavaComponent.get(SymeVioRepositoryHolder2::class.java)

fun SolmeDorReportViewModel.getAttachments(): ArrayList<TaxAttachmentDomainDao> = attachments

fun SolmeDorReportViewModel.setAttachments(list: List<TaxAttachmentDomainDao>) = setAttachments(ArrayList(list))

fun SolmeDorReportViewModel.getWelreTixDetail(): WelreTixDomainDao? = welreTixDetail

/** The screen's submit outcome, the state the report steps post to. */
val SolmeDorReportViewModel.resultLiveData get() = submitResult

/** Uploads the picked files and posts the outcome of the report ([SubmitReportSuspend]). */
fun SolmeDorReportViewModel.fetchData(waitFirst: Boolean) = launchCoroutine(SubmitReportSuspend(this, waitFirst))

fun WelreTixDomainDao.getIdentitasObjekPajak(): String = identitasObjekPajak

fun LocalGovtDomainDao.getKabupatenKotaId(): Int = kabupatenKotaId

val ValdevelApp.Companion.localStore: JsonConverter get() = jsonConverter

fun <T> JsonConverter.find(type: Class<T>, json: String?): T = fromJson(type, json)

fun <T> androidx.lifecycle.MutableLiveData<T>.i(value: T) = postValue(value)

val TaxServicesUseCase.repository: TaxAttachmentRepository get() = (this as SymeVioListRepository).repository

val DraftRepository.remoteDataSource: DraftRepository get() = this

/** The upload of every picked file, as the send step names it. */
typealias SendAttachmentFilesLambda = UploadAllAttachmentsSuspend

/** runBlocking for the steps' scoped blocks (a class of suspend (CoroutineScope) -> T). */
fun <T> runBlocking(block: suspend (CoroutineScope) -> T): T = kotlinx.coroutines.runBlocking { block(this) }

/** The send step passes its nullable fields on; blanks go out as "" and zero. */
fun SolmeDorReportListFetcher(
    viewModel: SolmeDorReportViewModel, welreTixId: Long, count: Int, index: Int,
    label: String?, baseAmount: BigDecimal?, extraAmount: BigDecimal?
) = SolmeDorReportListFetcher(viewModel, welreTixId, count, index, label.orEmpty(), baseAmount ?: BigDecimal.ZERO, extraAmount ?: BigDecimal.ZERO)

/** Records the report's status lookup ([PaymentRepository.submitPayment]) with the draft fields. */
suspend fun PaymentRepository.submitStatus(number: String?, name: String?, kabupatenKotaId: Int, label: String?, status: Int) =
    submitPayment(number, name, kabupatenKotaId, label, status)

/** Sends the status of the current draft fields (the step [ReportSubmitCheck] runs). */
class SolmeDorReportFetchLambda(private val viewModel: SolmeDorReportViewModel) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.commonUseCase.submitStatus(viewModel.draftNumber, viewModel.draftName, viewModel.welreTixId, viewModel.welreTixName, viewModel.status)
    }
}

/** After the report and its files are sent: the status step, then success. */
typealias ReportRefresher = ReportSubmitCheck

/** The monthly report's attachment kinds in [kabupatenKotaId]. */
suspend fun TaxAttachmentRepositoryImpl.fetch(kabupatenKotaId: Int): ApiResult<List<TaxAttachmentDomainDao>> =
    holder.fetchReportAttachmentConfigs(kabupatenKotaId, SymeVioRepositoryHolder2.SOLMEDOR_REPORT_PATH)

/** The user's tax objects in [kabupatenKotaId]. */
suspend fun SymeVioRepositoryHolder2.fetch(kabupatenKotaId: Int) = fetchList(kabupatenKotaId)

/** The tax object [identitasObjekPajak] of [kabupatenKotaId]. */
suspend fun TaxRemoteDataSource.fetchSptpdRequest(kabupatenKotaId: Int, identitasObjekPajak: String): ApiResult<WelreTixDomainDao> =
    when (val result = holder.fetchWelreTix(kabupatenKotaId, identitasObjekPajak)) {
        is ApiResult.Success -> result.value.firstOrNull()?.let { ApiResult.Success(it) }
            ?: ApiResult.Failure(com.valdevel.component_base_domain.HttpError(Throwable(messages.ErrorMessages.dataNotFound())))
        is ApiResult.Failure -> result
        is ApiResult.ApiLoading -> result
    }

/** The stored monthly-report draft [draftId]. */
suspend fun TaxAttachmentRepository.syncSolmeDorDraft(draftId: Long): ApiResult<DraftReportSolmeDorDomainDao> = syncDraft(draftId)

/**
 * Files the monthly report of the previous calendar month for tax object [objectData] in
 * [kabupatenKotaId]: [totalIncome] is the turnover, [serviceCharges] the service income and
 * [taxType] the report's ticket category; [taxPeriodRange] and [status] are not sent.
 */
suspend fun TaxAttachmentRepository.saveSptpdReport(
    taxPeriodRange: Long, kabupatenKotaId: Int, status: Int, objectId: String?, taxType: Int, objectIdentity: String?,
    objectData: WelreTixDomainDao?, serviceCharges: BigDecimal, totalIncome: BigDecimal, attachments: List<TaxAttachmentDomainDao>
): ApiResult<Any?> {
    val period = Calendar.getInstance().apply { add(Calendar.MONTH, -1) }
    return holder.saveSolmeDorReport(kabupatenKotaId, objectData?.id ?: 0, objectIdentity.orEmpty(), period[Calendar.YEAR],
        period[Calendar.MONTH] + 1, totalIncome, serviceCharges, taxType, attachments)
}

/**
 * Files the report of [year]/[month] for object [welreTixId] ([label], its NOPD) in [kabupatenKotaId] with
 * turnover [baseAmount] and service income [extraAmount]; the answer is read as the report filed.
 */
suspend fun TaxAttachmentRepository.saveSolmeDorReportWithList(
    timestamp: Long, kabupatenKotaId: Int, reportYear: Int, label: String, year: Int, month: Int,
    baseAmount: BigDecimal, extraAmount: BigDecimal, welreTixId: Int?, attachments: List<TaxAttachmentDomainDao>
): ApiResult<SolmeDorReportDomainDao> =
    when (val result = holder.saveSolmeDorReport(kabupatenKotaId, welreTixId ?: 0, label, year, month, baseAmount, extraAmount, 0, attachments)) {
        is ApiResult.Success -> ApiResult.Success(
            ValdevelApp.gson.fromJson(ValdevelApp.gson.toJson(result.value), SolmeDorReportDomainDao::class.java) ?: SolmeDorReportDomainDao())
        is ApiResult.Failure -> result
        is ApiResult.ApiLoading -> result
    }

/** The same without attachments (their files are uploaded after the report, see [SubmitReportSuspend]). */
suspend fun TaxAttachmentRepository.saveSolmeDorReport(
    timestamp: Long, kabupatenKotaId: Int, reportYear: Int, label: String, year: Int, month: Int,
    baseAmount: BigDecimal, extraAmount: BigDecimal, welreTixId: Int?
): ApiResult<SolmeDorReportDomainDao> =
    saveSolmeDorReportWithList(timestamp, kabupatenKotaId, reportYear, label, year, month, baseAmount, extraAmount, welreTixId, emptyList())
