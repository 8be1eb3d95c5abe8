package app.garrodor

import com.valdevel.domain_form_builder.data.AttachmentDomainDao
import com.valdevel.domain_tax_smartgov.data.SmartgovAttachmentDomainDao
import com.valdevel.feature_garrodor.ui.detail.DetailMyRequestFragment
import kotlinx.coroutines.CoroutineScope

/**
 * Helper class untuk mengimpor attachment dari Smartgov ke format lokal
 * Mengkonversi SmartgovAttachmentDomainDao ke AttachmentDomainDao
 * dan menambahkannya langsung ke selectedAttachments
 */
internal class SmartgovAttachmentImporter(
    private val attachments: List<SmartgovAttachmentDomainDao>,
    private val fragment: DetailMyRequestFragment
) : suspend (CoroutineScope) -> Unit {

    /** As the state handler launches it: with an unused continuation. */
    constructor(attachments: List<SmartgovAttachmentDomainDao>, fragment: DetailMyRequestFragment, @Suppress("UNUSED_PARAMETER") continuation: Any?) :
        this(attachments, fragment)

    /**
     * Each Smartgov attachment is appended in list order, and duplicates are not filtered. The
     * attachment type name fills fileName, name and nameJenisLampiran alike.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        for (smartgovAttachment in attachments) {
            val localAttachment = AttachmentDomainDao().apply {
                fileName = smartgovAttachment.namaJenisLampiran
                name = smartgovAttachment.namaJenisLampiran
                nameJenisLampiran = smartgovAttachment.namaJenisLampiran
                filePath = smartgovAttachment.filePath
                status = smartgovAttachment.status
                // sendStatus 1 makes opening this attachment take the viewer path with the bearer
                // header instead of the file picker.
                sendStatus = 1
            }
            // Tambahkan langsung ke selectedAttachments
            fragment.selectedAttachments.add(localAttachment)
        }
    }
}
