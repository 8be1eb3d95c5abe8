package app.tax.sync

import kotlinx.coroutines.CoroutineScope as ExecutionScope
import result.ApiResult.Success

class ConstantTrueLambda() {
    suspend operator fun invoke(scope: ExecutionScope): Any {
        // Always returns Success(true), whatever scope is passed in.
        return Success(true)
    }
}
