package app.draft2

import app.local.DraftEntity
import com.valdevel.domain_common.data.DraftDomainDao

class DraftMappingLambda(
    private val sourceDrafts: List<DraftEntity>,
    private val targetDrafts: ArrayList<DraftDomainDao>
) {
    /**
     * Appends one DraftDomainDao per entity to targetDrafts, in source order. Existing entries are
     * kept.
     */
    suspend operator fun invoke() {
         for (draft in sourceDrafts) {
            val domain = DraftDomainDao(draft.id, draft.type, draft.title, draft.description, draft.content, draft.status, draft.createdAt, draft.updatedAt)
            targetDrafts.add(domain)
        }
    }
}
