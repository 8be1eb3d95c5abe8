package app.welnevan

import app.service.SymeVioListRepository
import result.ApiResult
import com.valdevel.domain_tax_smartgov.data.TaxAttachmentDomainDao
import com.valdevel.feature_tax_object.ui.pbb.welneVan.WelneVanViewModel
import kotlin.jvm.internal.Ref

/**
 * Sends one attachment's kind and file path together with the request's local government and id. failed is
 * shared by reference across parallel calls, so the caller sees every write.
 */
class UploadAttachmentCoroutine(
    private val viewModel: WelneVanViewModel,
    private val request: com.valdevel.domain_tax_smartgov.data.PbbRequestServiceDomainDao,
    private val attachment: TaxAttachmentDomainDao,
    private val failed: Ref.BooleanRef
) {
    suspend operator fun invoke() {
        val jenisPajak = request.jenisPajak
        val kabId = request.kabupatenKotaId
        val id = request.id
        val kodeJenisLampiran = attachment.kodeJenisLampiran
        val filePath = attachment.filePath

        val result =  (viewModel.taxServicesUseCase as SymeVioListRepository)
            .repository
            .uploadPbbRequestAttachment(kabId, id, kodeJenisLampiran, filePath)

        if (result is  ApiResult.Success<*>) {
            val response = result.data
        }
        if (result is ApiResult.Failure) failed.element = false
        if (result is ApiResult.ApiLoading) failed.element = false
    }
}
