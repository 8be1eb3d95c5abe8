/*
 * Copies each DraftEntity into a DraftDomainDao field by field and appends it to a caller-supplied
 * list.
 */
package app.draft2

import com.valdevel.data_common.database.model.DraftEntity
import com.valdevel.domain_common.data.DraftDomainDao

class DraftMappingLambda(
    private val sourceDrafts: List<DraftEntity>,
    private val targetDrafts: ArrayList<DraftDomainDao>
) {
    /**
     * Appends in source order and keeps existing entries; an empty source adds nothing.
     */
    suspend operator fun invoke() {
         for (draft in sourceDrafts) {
            val domain = DraftDomainDao(draft.id, draft.kabKotaId, draft.type, draft.serviceName, draft.serviceId, draft.identity, draft.data, draft.updatedAt)
            targetDrafts.add(domain)
        }
    }
}
