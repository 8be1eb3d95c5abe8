package app.tax.sync

/**
 * Coroutine continuation for service resume (saved state).
 */
internal class ServiceSavedContinuation(
    private val service: ReportSyncRepository
) {
    internal var savedService: ReportSyncRepository? = null
    internal var result: Any? = null

    suspend fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // syncSolmeDorDraft always receives 0L; the incoming result is only stored.
        val arg = 0L
        return service.syncSolmeDorDraft(arg)
    }
}
