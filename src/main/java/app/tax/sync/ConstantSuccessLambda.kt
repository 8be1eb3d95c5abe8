/*
 * Returns an ApiLoading result carrying the loading message from ErrorMessages, whatever scope is
 * passed in.
 */
package app.tax.sync

import kotlinx.coroutines.CoroutineScope
import messages.ErrorMessages
import result.ApiResult.ApiLoading

class ConstantSuccessLambda() {
    suspend operator fun invoke(scope: CoroutineScope): Any {
        return ApiLoading(ErrorMessages.loadingMessage())
    }
}
