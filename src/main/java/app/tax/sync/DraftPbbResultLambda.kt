package app.tax.sync

import com.valdevel.domain_tax_smartgov.data.DraftWelneVanDomainDao
import result.ApiResult.Success

/**
 * Returns the draft PBB data as a successful result.
 */
internal class DraftPbbResultLambda(
    private val draft: DraftWelneVanDomainDao
) {
    /**
     * Wraps the given draft unchanged; this never fails.
     */
    suspend operator fun invoke(): Any {
        return Success(draft)
    }
}
