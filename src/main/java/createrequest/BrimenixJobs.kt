package createrequest

import com.valdevel.domain_form_builder.data.FormBuilderDomainDao
import com.valdevel.feature_garrodor.ui.create.CreateMyRequestViewModel

/*
 * The receipt (brimenix) form's jobs under the names and forms its screen launches them by: each a
 * suspend block over this folder's function of the same work, and the states they post under the
 * names the screen observes.
 */

/** The OCR answer's state: the screen observes submitResultLive. */
val CreateMyRequestViewModel.ocrStateLive get() = submitResultLive

/** The receipt draft's state: the screen observes uploadStateLive. */
val CreateMyRequestViewModel.submitStateLive get() = uploadStateLive

/** Sends the receipt photo at [path] to the OCR service (uploadBrimenixOcr). */
class UploadBrimenixOcrJob(
    private val vm: CreateMyRequestViewModel,
    private val path: String?,
    @Suppress("UNUSED_PARAMETER") continuation: Any?
) : suspend () -> Unit {
    override suspend fun invoke() {
        path?.let { uploadBrimenixOcr(vm, it) }
    }
}

/** Keeps the receipt form as a draft (submitForm), its arguments in submitForm's order. */
class SubmitFormJob(
    private val vm: CreateMyRequestViewModel,
    private val serviceName: String?,
    private val categoryId: Int,
    private val draftId: Long,
    private val type: Int,
    private val serviceId: Int,
    private val description: String?,
    private val form: FormBuilderDomainDao?,
    private val ticketId: Int?,
    private val chainTrxId: Int?,
    @Suppress("UNUSED_PARAMETER") continuation: Any?
) : suspend () -> Unit {
    override suspend fun invoke() {
        submitForm(vm, serviceName ?: "", categoryId, draftId, type, serviceId, description, form ?: FormBuilderDomainDao(),
            ticketId, chainTrxId)
    }
}
