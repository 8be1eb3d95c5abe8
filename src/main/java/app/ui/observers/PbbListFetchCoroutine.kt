package app.ui.observers

import app.fragment.actions.EmptyState
import app.fragment.actions.ErrorState
import app.fragment.actions.IdleState
import result.ApiResult.ApiLoading
import result.ApiResult.Failure
import result.ApiResult.Success
import app.tax.sync.TaxRemoteRepository
import app.tax.usecase.WelreTixUseCaseImpl
import com.valdevel.feature_tax_object.ui.pbb.detail.PbbViewModel
import kotlinx.coroutines.delay

class PbbListFetchCoroutine(
    private val model: PbbViewModel,
    private val id: Int,
    private val token: String
) : suspend () -> Unit {
    override suspend fun invoke() {
        // detailResult is set to IdleState before sendRequestByParams, clearing any previous
        // outcome.
        model.detailResult.j(IdleState())
        // Waits at least 100 ms with IdleState current before calling the repository.
        delay(100L)
        // Throws ClassCastException if welreTixUseCase or its repository is another
        // implementation.
        val repository = (model.welreTixUseCase as WelreTixUseCaseImpl).repository as TaxRemoteRepository
        val deferred = repository.sendRequestByParams(id, token)
        // Each result type maps to exactly one state posted to detailResult.
        when (deferred) {
            is Success -> model.detailResult.j(app.fragment.actions.Success(deferred.data))
            is Failure -> model.detailResult.j(ErrorState(deferred.error.throwable))
            is ApiLoading -> model.detailResult.j(EmptyState())
        }
    }
}
