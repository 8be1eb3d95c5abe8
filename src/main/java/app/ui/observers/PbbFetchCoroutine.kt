/*
 * Fetches data for an id and token and publishes each stage to errorResult. It posts IdleState
 * first, then Success with the value, ErrorState with the failure's throwable, or EmptyState while
 * the result is still loading.
 */
package app.ui.observers

import app.fragment.actions.EmptyState
import app.fragment.actions.ErrorState
import app.fragment.actions.IdleState
import result.ApiResult.ApiLoading
import result.ApiResult.Failure
import result.ApiResult.Success
import app.tax.usecase.WelreTixUseCaseImpl
import com.valdevel.feature_tax_object.ui.pbb.detail.PbbViewModel
import kotlinx.coroutines.delay

class PbbFetchCoroutine(
    private val model: PbbViewModel,
    private val id: Int,
    private val token: String
) : suspend () -> Unit {
    override suspend fun invoke() {
        model.errorResult.postValue(IdleState())
        // postValue keeps only the latest pending value. Without this pause, a quick result could
        // replace IdleState before observers see it.
        delay(100L)
        val repository = model.welreTixUseCase as WelreTixUseCaseImpl
        val deferred = repository.postJsonRequest(id, token)
        when (deferred) {
            is Success -> model.errorResult.postValue(app.fragment.actions.Success(deferred.value))
            is Failure -> model.errorResult.postValue(ErrorState(deferred.error.throwable))
            is ApiLoading -> model.errorResult.postValue(EmptyState())
        }
    }
}
