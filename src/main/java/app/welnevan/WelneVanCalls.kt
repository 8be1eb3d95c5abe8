package app.welnevan

import app.draft.DraftDao
import app.service.SymeVioListRepository
import com.google.gson.Gson
import com.valdevel.component_base_domain.HttpError
import com.valdevel.core.ValdevelApp
import com.valdevel.data_common.database.model.DraftEntity
import com.valdevel.domain_common.data.DraftDomainDao
import com.valdevel.domain_tax_smartgov.data.DraftWelneVanDomainDao
import com.valdevel.domain_tax_smartgov.data.PbbRequestServiceDomainDao
import com.valdevel.feature_tax_object.ui.pbb.welneVan.WelneVanViewModel
import messages.ErrorMessages
import org.koin.java.KoinJavaComponent
import payment.PaymentRepository
import payment.PaymentRepositoryImpl
import result.ApiResult
import taxusecase.TaxServicesUseCase
import java.lang.reflect.Type

// The members the decompiled PBB service-request steps of this package call, pointed at what the
// request screen (WelneVanViewModel, the tax repository, the draft store) does that work with.

/** The request being filled. */
val WelneVanViewModel.requestServiceDao: PbbRequestServiceDomainDao get() = serviceRequest

/** The outcome of saving the request as a draft. */
val WelneVanViewModel.blokOptions get() = saveDraftState

/** The outcome of resuming a draft. */
val WelneVanViewModel.nomorUrutOptions get() = draftState

/** The outcome of deleting a draft. */
val WelneVanViewModel.jenisOpOptions get() = deleteDraftState

/** The outcome of the submit. */
val WelneVanViewModel.submitStatus get() = submitTicketResult

val WelneVanViewModel.attachments get() = attachmentsState
val WelneVanViewModel.callDraft get() = draftRequest
val WelneVanViewModel.callDraftState get() = draftRequest
val WelneVanViewModel.jenisPelayananState get() = reCallSpinnerJenisPelayanan
val WelneVanViewModel.jenisKeputusanState get() = reCallSpinnerJenisKeputusan
val WelneVanViewModel.selectedKecamatanState get() = reCallkotaKecamatan
val WelneVanViewModel.selectedKelurahanState get() = reCallKelurahan

/** The screen's common use case (the lookup record and the draft store behind it). */
val WelneVanViewModel.commonUseCase: PaymentRepository
    get() = KoinJavaComponent.get(PaymentRepository::class.java)

fun WelneVanViewModel.populateRequest(
    a: Int, b: Int, c: String?, d: String?, e: String?, f: Int, g: Int, h: String?,
    i: String?, j: String?, k: String?, l: String?, m: String?, n: String?
) = WelneVanViewModel.populateRequest(this, a, b, c, d, e, f, g, h, i, j, k, l, m, n)

suspend fun WelneVanViewModel.submitRequest(request: PbbRequestServiceDomainDao) = WelneVanViewModel.submitRequest(this, request)

/** Records the request's lookup ([PaymentRepository.submitPayment]) with the draft fields. */
suspend fun PaymentRepository.saveAttachmentStatus(name: String?, type: String?, index: Int, note: String?, status: Int) =
    submitPayment(name, type, index, note, status)

/** Removes draft [draftId] from the draft store. */
suspend fun PaymentRepository.getAttachments(draftId: Long): ApiResult<Boolean> =
    (this as PaymentRepositoryImpl).repository.purgeDraftsOlderThan(draftId)

/** Sends [request] to the tax back end of its local government. */
suspend fun TaxServicesUseCase.savePbbRequest(taxCode: Int, taxYear: Long, request: PbbRequestServiceDomainDao) =
    (this as SymeVioListRepository).repository.submitPbbRequest(request.kabupatenKotaId, request)

/** The drafts kept on the device, the list the draft screen shows. */
private val draftDao: DraftDao get() = KoinJavaComponent.get(DraftDao::class.java)

/**
 * Keeps [request] as PBB service draft [draftId] (a new one for 0) in the draft list of
 * [kabupatenKotaId], as the report drafts are kept: [userType] is the list's type (2 for a citizen,
 * 6 for an officer), [serviceName] and [serviceId] the service, [taxNumber] the object number so far.
 */
suspend fun TaxServicesUseCase.saveSymeVioDraft(
    draftId: Long, kabupatenKotaId: Int, userType: Int, serviceName: String, serviceId: Int, taxNumber: String,
    request: PbbRequestServiceDomainDao
): ApiResult<DraftWelneVanDomainDao> {
    val now = System.currentTimeMillis()
    val id = if (draftId > 0) draftId else now
    val draft = DraftWelneVanDomainDao(DraftDomainDao(id, kabupatenKotaId, userType, serviceName, serviceId, taxNumber, null, now), request)
    draftDao.insert(DraftEntity(id, kabupatenKotaId, userType, serviceName, serviceId, taxNumber, ValdevelApp.jsonConverter.toJson(draft), now))
    return ApiResult.Success(draft)
}

/** PBB service draft [draftId] as the request screen kept it. */
suspend fun TaxServicesUseCase.syncWelneVanDraft(draftId: Long): ApiResult<DraftWelneVanDomainDao> {
    val entity = draftDao.getById(draftId) ?: return ApiResult.Failure(HttpError(Throwable(ErrorMessages.draftLoad())))
    return ApiResult.Success(ValdevelApp.jsonConverter.fromJson(DraftWelneVanDomainDao::class.java, entity.data))
}

/** The attachments a draft keeps (a list since drafts are stored as JSON), read as [type]. */
fun <T> Gson.fromJson(list: List<Any>?, type: Type): T = fromJson(toJson(list), type)

/** The value of a successful outcome, under the field name the steps read. */
val <T> ApiResult.Success<T>.data: T get() = value

/** The region step passes the form's fields as typed; blanks go out as "". */
internal fun SubmitPbbRequestLambda(
    viewModel: WelneVanViewModel, a: Int, b: Int, c: String?, d: String?, e: String?, f: Int, g: Int, h: String?,
    i: String?, j: String?, k: String?, l: String?, m: String?, n: String?, taxYear: Long
) = SubmitPbbRequestLambda(viewModel, a, b, c.orEmpty(), d.orEmpty(), e.orEmpty(), f, g, h.orEmpty(), i.orEmpty(), j.orEmpty(),
    k.orEmpty(), l.orEmpty(), m.orEmpty(), n.orEmpty(), taxYear)
