package app.garrodor

import com.valdevel.domain_form_builder.data.AttachmentDomainDao
import com.valdevel.domain_tax_smartgov.data.SmartgovAttachmentDomainDao
import com.valdevel.feature_garrodor.ui.detail.DetailMyRequestFragment
import kotlinx.coroutines.CoroutineScope

/**
 * Helper class untuk mengimpor attachment dari Smartgov ke format lokal.
 * Mengkonversi SmartgovAttachmentDomainDao ke AttachmentDomainDao
 * dan menambahkannya langsung ke selectedAttachments.
 */
internal class SmartgovAttachmentSyncer(
    private val attachments: List<SmartgovAttachmentDomainDao>,
    private val fragment: DetailMyRequestFragment,
) : suspend (CoroutineScope) -> Unit {

    /** As the state handler launches it: with an unused continuation. */
    constructor(attachments: List<SmartgovAttachmentDomainDao>, fragment: DetailMyRequestFragment, @Suppress("UNUSED_PARAMETER") continuation: Any?) :
        this(attachments, fragment)

    /**
     * Appends one local attachment per Smartgov entry, keeping order, with no duplicate check. The
     * type name serves as file name and display name.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        attachments.forEach { smartgovAttachment ->
            val localAttachment = AttachmentDomainDao().apply {
                fileName = smartgovAttachment.namaJenisLampiran
                name = smartgovAttachment.namaJenisLampiran
                nameJenisLampiran = smartgovAttachment.namaJenisLampiran
                filePath = smartgovAttachment.filePath
                status = smartgovAttachment.status
                // sendStatus 1 routes opening this attachment to the viewer with the bearer header
                // rather than the picker.
                sendStatus = 1
            }
            fragment.selectedAttachments.add(localAttachment)
        }
    }
}
