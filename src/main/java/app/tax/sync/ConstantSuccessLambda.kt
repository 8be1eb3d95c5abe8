package app.tax.sync

import app.coroutines.ExecutionScope
import app.errors.ErrorMessages
import app.result.ApiLoading

class ConstantSuccessLambda() {
    suspend operator fun invoke(scope: ExecutionScope): Any {
        // Despite the class name, this always returns ApiLoading with the loading message.
        return ApiLoading(ErrorMessages.getLoading())
    }
}
