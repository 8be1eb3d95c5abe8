/*
 * Returns a Success result wrapping true, whatever scope it is given.
 */
package app.tax.sync

import kotlinx.coroutines.CoroutineScope
import result.ApiResult.Success

class ConstantTrueLambda() {
    suspend operator fun invoke(scope: CoroutineScope): Any {
        return Success(true)
    }
}
