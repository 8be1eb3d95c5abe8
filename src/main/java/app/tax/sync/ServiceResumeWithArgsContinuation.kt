/*
 * Stores the resumed value in result and calls service.saveMineralReport with zeros and nulls
 * only.
 */
package app.tax.sync

/**
 * Coroutine continuation that resumes saveMineralReport.
 */
internal class ServiceResumeWithArgsContinuation(
    private val service: ReportSyncRepository
) {
    internal var previousService: ReportSyncRepository? = null
    internal var result: Any? = null

    suspend fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // The stored result is never passed into this call.
        return service.saveMineralReport(
            0L,
            0,
            0,
            null,
            0,
            null,
            null,
            null,
            null,
            null,
            null
        )
    }
}
