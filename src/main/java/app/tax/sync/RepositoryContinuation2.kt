/*
 * Forwards to fetchPermohonanJenisKeputusan with arguments 0, 0 and null and returns that result
 * unchanged.
 */
package app.tax.sync

import result.ApiResult as Outcome
import com.valdevel.domain_tax_smartgov.data.JenisKeputusanDomainDao

class RepositoryContinuation2(val repository: TaxAttachmentRepository) {


    suspend fun invokeSuspend(): Outcome<List<JenisKeputusanDomainDao>> {
        return repository.fetchPermohonanJenisKeputusan(0, 0, null)
    }
}
