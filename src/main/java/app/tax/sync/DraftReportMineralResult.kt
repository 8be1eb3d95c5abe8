package app.tax.sync

import kotlinx.coroutines.CoroutineScope
import com.valdevel.domain_tax_smartgov.data.DraftReportMineralDomainDao
import result.ApiResult.Success

/**
 * Wraps the given draft report in a [Success] result.
 */
class DraftReportMineralResult(
    private val draftReport: DraftReportMineralDomainDao,
) {

    /**
     * Always succeeds with the draft report given at construction.
     */
    suspend operator fun invoke(scope: CoroutineScope): Any {
        return Success(draftReport)
    }

}
