/*
 * Stores the resumed value, then returns service.fetchWpById called with id 0.
 */
package app.tax.sync

/**
 * Coroutine continuation for service resume.
 */
internal class ServiceCallContinuation(
    private val service: TaxRemoteRepository
) {
    internal var result: Any? = null

    suspend fun invokeSuspend(result: Any?): Any? {
        this.result = result
        return service.fetchWpById(0)
    }
}
