package app.solmedor.listeners

import androidx.lifecycle.MutableLiveData
import app.config.PreferenceStore
import app.fragment.actions.FragmentConstants
import app.service.WelreTixRepository
import app.tax.sync.TaxAttachmentRepository
import app.tax.usecase.NonPbbUseCaseImpl
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.domain_tax_smartgov.data.UserPelaporanSolmeDorDomainDao
import com.valdevel.domain_tax_smartgov.data.WelreTixDomainDao
import com.valdevel.feature_tax_object.ui.solmeDor.detail.SolmeDorViewModel
import com.valdevel.feature_tax_object.ui.solmeDor.detail.execute
import f5.CacheKeys
import org.koin.java.KoinJavaComponent
import result.ApiResult
import ui.LoadingIndicator
import java.util.Calendar

// The members the decompiled non-PBB detail steps of this package (checkV, reportSolmeDor,
// loadCategories, loadPengelola, selectObject) call, pointed at what the detail's view model
// (SolmeDorViewModel) and the report repository do that work with.

/** The value of a successful outcome, under the field name the steps read. */
val <T> ApiResult.Success<T>.data: T get() = value

/** Posts [value] (the steps run off the main thread). */
fun <T> MutableLiveData<T>.j(value: T) = postValue(value)

fun LoadingIndicator.setLoading(state: MutableLiveData<in FragmentConstants>) = postLoading(state)

fun LoadingIndicator.setIdle(state: MutableLiveData<in FragmentConstants>) = postEmpty(state)

/** The report repository (reporting users, their admins, attachments). */
val SolmeDorViewModel.repository: TaxAttachmentRepository
    get() = KoinJavaComponent.get(TaxAttachmentRepository::class.java)

val SolmeDorViewModel.api: TaxAttachmentRepository get() = repository

/** The user's tax objects. */
val SolmeDorViewModel.solmeDorRepository: WelreTixRepository
    get() = KoinJavaComponent.get(WelreTixRepository::class.java)

/** The registration codes of the area (the access check's categories). */
val SolmeDorViewModel.apiHolder get() = (useCase as NonPbbUseCaseImpl).apiHolder

/** The access check's outcome: the default registration category, or why there is none. */
val SolmeDorViewModel.categoriesState get() = accessResult
val SolmeDorViewModel.categoriesError get() = accessResult

/** The object shown, whose admins are loaded. */
var SolmeDorViewModel.selectedRequest: WelreTixDomainDao?
    get() = welreTixData
    set(value) { welreTixData = value }

var SolmeDorViewModel.selectedObject: WelreTixDomainDao?
    get() = welreTixData
    set(value) { welreTixData = value }

val SolmeDorViewModel.resultLiveData get() = welreTixResult
val SolmeDorViewModel.pengelolaList get() = admins
val SolmeDorViewModel.pengelolaState get() = adminState

/** The area chosen by the user, or null when none is stored or it does not parse. */
private fun selectedArea(): LocalGovtDomainDao? = PreferenceStore.getString("SELECTED_AREA")?.takeIf { it.isNotEmpty() }?.let {
    try {
        ValdevelApp.jsonConverter.fromJson(LocalGovtDomainDao::class.java, it)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

/** The reporting user [id] of the chosen area, with its status and admins. */
suspend fun TaxAttachmentRepository.fetchStatus(id: Int): ApiResult<UserPelaporanSolmeDorDomainDao> =
    userReportDetail(CacheKeys.join(selectedArea()?.kabupatenKotaId ?: 0, id))

/** Adds the admin [email] to the object [identitasObjekPajak]; the answer is its reporting user. */
suspend fun TaxAttachmentRepository.fetchRequestDetail(identitasObjekPajak: String, email: String): ApiResult<UserPelaporanSolmeDorDomainDao> =
    addPengelola(identitasObjekPajak, email)

/** After a status check the object's monthly reports are loaded again. */
fun SolmeDorViewModel.validateReportProgress() {
    welreTixData?.let { loadDetail(it) }
}

/**
 * Looks up the bill of [solmeDorXCategory]'s last reported month (the non-PBB bill number is the
 * NOPD, the year and the month) into billResult.
 */
fun SolmeDorViewModel.preparePayment(solmeDorXCategory: String) {
    val period = Calendar.getInstance().apply { add(Calendar.MONTH, -1) }
    val billNumber = solmeDorXCategory + String.format("%d%02d", period[Calendar.YEAR], period[Calendar.MONTH] + 1)
    execute { billResult.postValue(paymentUseCase.getBill(billNumber)) }
}
