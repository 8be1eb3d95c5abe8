/*
 * Delegates to the repository's fetchSptpdRequest with 0 and two nulls, and returns its result.
 */
package app.tax.sync

class PermohonanFetchContinuation(
    private val repository: ReportSyncRepository
) {

    suspend operator fun invoke(): Any? {
        return repository.fetchSptpdRequest(0, null, null)
    }
}
