package symevio.report.ui

import app.draft.DraftDao
import app.service.SymeVioListRepository
import app.tax.sync.TaxAttachmentRepository
import com.valdevel.component_base_domain.HttpError
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_tax_smartgov.data.DraftSymeVioReportDomainDao
import com.valdevel.domain_tax_smartgov.data.WelreTixDomainDao
import com.valdevel.feature_tax_object.ui.solmeDor.symeVioReport.SymeVioReportViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import messages.ErrorMessages
import org.koin.java.KoinJavaComponent
import payment.PaymentRepository
import result.ApiResult
import taxusecase.TaxServicesUseCase

// The members the decompiled groundwater (air tanah) report steps of this package call, pointed at
// what the report screen (SymeVioReportViewModel, the report repository, the draft store) does.

/** The value of a successful outcome, under the field name the steps read. */
val <T> ApiResult.Success<T>.data: T get() = value

/** The tax services of the report screens. */
val SymeVioReportViewModel.taxServicesUseCase: TaxServicesUseCase get() = KoinJavaComponent.get(TaxServicesUseCase::class.java)

/** The screen's common use case (the lookup record and the draft store behind it). */
val SymeVioReportViewModel.commonUseCase: PaymentRepository get() = KoinJavaComponent.get(PaymentRepository::class.java)

/** The user's air tanah objects in [kabupatenKotaId] (the object list the screen loads). */
suspend fun SymeVioListRepository.fetchList(kabupatenKotaId: Int): ApiResult<List<WelreTixDomainDao>> =
    KoinJavaComponent.get<app.service.SymeVioRepositoryHolder2>(app.service.SymeVioRepositoryHolder2::class.java).fetchList(kabupatenKotaId)

/** The air tanah draft [draftId] kept on the device (the draft list's store). */
suspend fun TaxAttachmentRepository.getDraftReport(draftId: Long): ApiResult<DraftSymeVioReportDomainDao> {
    val entity = withContext(Dispatchers.IO) { KoinJavaComponent.get<DraftDao>(DraftDao::class.java).getById(draftId) }
        ?: return ApiResult.Failure(HttpError(Throwable(ErrorMessages.draftLoad())))
    return ApiResult.Success(ValdevelApp.gson.fromJson(entity.data, DraftSymeVioReportDomainDao::class.java))
}

/** Reloads the user's air tanah objects (the screen's [SymeVioReportViewModel.loadTaxObjects] step). */
@Suppress("UNUSED_PARAMETER")
fun LoadRegionDataCoroutine(model: SymeVioReportViewModel, kabupatenKotaId: Int, continuation: Any?): suspend () -> Unit =
    { SymeVioWelreTixLoader(model).load() }
