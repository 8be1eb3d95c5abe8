/*
 * Uploads a PBB request's attachments in parallel and waits for all of them. One async job is
 * started per attachment that has a file path, all in the supplied scope. All jobs write the same
 * failed reference, which the caller reads after this returns.
 */
package app.welnevan

import com.valdevel.feature_tax_object.ui.pbb.welneVan.WelneVanViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.async

class UploadAllAttachmentsCoroutine(
        private val scope: CoroutineScope,
        private val viewModel: WelneVanViewModel,
        private val request: com.valdevel.domain_tax_smartgov.data.PbbRequestServiceDomainDao,
        private val failed: Ref.BooleanRef
) {
    suspend operator fun invoke(): List<Any?> {
        val uploads = ArrayList<Deferred<Any?>>()
        // map is used only to walk the list: an attachment with a null or empty filePath gets no
        // job. For example, three attachments with one null path start two uploads.
        viewModel.getAttachments().map {
            if (!it.filePath.isNullOrEmpty()) {
                uploads.add(scope.async { UploadAttachmentCoroutine(viewModel, request, it, failed)() })
            }
        }
        // Results come back in start order. If any job throws, awaitAll throws as well.
        return uploads.awaitAll()
    }
}
