package app.tax.sync

import result.ApiResult.Success

/**
 * Returns a successful result holding true.
 */
internal class TrueResultLambda {
    /**
     * Always returns Success(true) without doing any work.
     */
    suspend operator fun invoke(): Any {
        return Success(true)
    }
}
