/*
 * Runs the same staged flow as the errorResult fetch, but into detailResult and through
 * sendRequestByParams. It posts IdleState, waits 100 ms, then posts Success with the value,
 * ErrorState with the failure's throwable, or EmptyState while still loading.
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

class PbbListFetchCoroutine(
    private val model: PbbViewModel,
    private val id: Int,
    private val token: String
) : suspend () -> Unit {
    override suspend fun invoke() {
        model.detailResult.postValue(IdleState())
        // LiveData postValue delivers only the newest pending value. This pause gives observers a
        // chance to receive IdleState before a fast response overwrites it.
        delay(100L)
        // Throws ClassCastException if welreTixUseCase or its repository is another
        // implementation.
        val repository = model.welreTixUseCase as WelreTixUseCaseImpl
        val deferred = repository.sendRequestByParams(id, token)
        when (deferred) {
            is Success -> model.detailResult.postValue(app.fragment.actions.Success(deferred.value))
            is Failure -> model.detailResult.postValue(ErrorState(deferred.error.throwable))
            is ApiLoading -> model.detailResult.postValue(EmptyState())
        }
    }
}
