package app.tax.sync

/**
 * Coroutine continuation that resumes calculateSolmeDorStimulus.
 */
internal class ServiceResumeContinuation(
    private val service: ReportSyncRepository
) {
    internal var result: Any? = null

    /**
     * Stores the resumed value; calculateSolmeDorStimulus gets only zeros and nulls.
     */
    suspend fun invokeSuspend(result: Any?): Any? {
        this.result = result
        return service.calculateSolmeDorStimulus(
            0, null, 0, 0, null, null
        )
    }
}
