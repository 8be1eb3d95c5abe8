/*
 * Builds a loading result carrying the shared loading message text.
 */
package app.tax.sync

import messages.ErrorMessages
import result.ApiResult.ApiLoading

class DefaultResultLambda {
    operator fun invoke(): ApiLoading {
        return ApiLoading(ErrorMessages.loadingMessage())
    }
}
