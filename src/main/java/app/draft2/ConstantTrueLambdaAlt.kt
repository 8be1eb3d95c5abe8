/*
 * Invoking it yields ApiResult.Success(true) each time and never suspends.
 */
package app.draft2

import result.ApiResult

class ConstantTrueLambdaAlt {
    suspend operator fun invoke(): ApiResult.Success<Boolean> {
        return ApiResult.Success(true)
    }
}
