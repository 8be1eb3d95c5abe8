/*
 * A suspending callable that always returns ApiResult.Success(true) without suspending.
 */
package app.draft2

import result.ApiResult

class ConstantTrueLambda {
    suspend operator fun invoke(): ApiResult.Success<Boolean> {
        return ApiResult.Success(true)
    }
}
