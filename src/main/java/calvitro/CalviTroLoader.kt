package calvitro

import app.fragment.actions.ErrorState
import app.fragment.actions.Success
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.feature_utils.ui.localGovt.CalviTroViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import ui.LoadingIndicator
import app.resources.StringResources as StringRes
import result.ApiResult
import app.profile.ProfileLoader as TaxUtilsUseCaseImpl

/**
 * Loads the local governments, appends a "not one of the above" entry
 * and posts the resulting list.
 */
class CalviTroLoader(
    private val model: CalviTroViewModel,
    private val accountOnly: Boolean,
    private val routeCode: String
) : suspend () -> Unit {
    /** The form of a reload button's call: a missing route code loads every local government. */
    constructor(model: CalviTroViewModel, accountOnly: Boolean, routeCode: String?, unused: Any?) :
        this(model, accountOnly, routeCode ?: app.constants2.ApiEndpoints.allFilterCode)

    override suspend operator fun invoke() {
        LoadingIndicator.postLoading(model.stateLiveData)
        // Pauses 100 ms after showing the loading indicator, before fetching.
        delay(100L)
        when (val gateway = (model.taxUtilsUseCase as TaxUtilsUseCaseImpl).fetchUserData(accountOnly, routeCode)) {
            is ApiResult.ApiLoading -> LoadingIndicator.postEmpty(model.stateLiveData)
            // The lists that the screen reads are changed on the main thread.
            is ApiResult.Success<*> -> withContext(Dispatchers.Main) {
                model.apply {
                    // Clearing first stops repeated loads from duplicating entries.
                    allDomains.clear()
                    @Suppress("UNCHECKED_CAST")
                    allDomains.addAll(gateway.value as List<LocalGovtDomainDao>)
                    val notListed = ValdevelApp.appContext.getString(StringRes.not_one_of_the_above)
                    // The -1 ids mark the appended entry. It is always last, and it is present
                    // even when the fetch returns no areas.
                    allDomains.add(LocalGovtDomainDao(-1, "-1", notListed, notListed, -1))
                    // The filtered list starts as a full copy of allDomains, appended entry
                    // included.
                    filteredDomains.clear()
                    filteredDomains.addAll(allDomains)
                }.also {
                    model.stateLiveData.postValue(Success(model.filteredDomains))
                }
            }
            is ApiResult.Failure -> {
                model.stateLiveData.postValue(ErrorState(gateway.error.throwable))
            }
        }
    }
}
