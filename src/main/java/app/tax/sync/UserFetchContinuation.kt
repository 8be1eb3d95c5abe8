/*
 * Delegates to the repository's fetchByCode with 0 and returns its result unchanged.
 */
package app.tax.sync

class UserFetchContinuation(
    private val repository: TaxRemoteRepository
) {

    suspend operator fun invoke(): Any? {
        return repository.fetchByCode(0)
    }
}
