/*
 * Fetches the local governments with account-only set and the all-filter code, then reads the
 * saved area as JSON stored under SELECTED_AREA. It looks up the fetched entry with the same id
 * and, on a match, rewrites the saved area from that entry. Every outcome, including loading and
 * success, is posted to the errorState LiveData.
 */
package calvitro

import android.text.TextUtils
import app.config.PreferenceStore
import app.constants2.ApiEndpoints
import app.fragment.actions.ErrorState
import app.fragment.actions.Success
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.feature_utils.ui.localGovt.CalviTroViewModel
import ui.LoadingIndicator
import app.resources.StringResources as StringRes
import result.ApiResult
import app.profile.ProfileLoader as TaxUtilsUseCaseImpl

/**
 * Reloads the local governments and checks that the saved area is still among them.
 * On a match the saved area is refreshed; otherwise an error is posted.
 */
class SelectedAreaRestorer(
    private val model: CalviTroViewModel
) {
    suspend operator fun invoke() {
        LoadingIndicator.postLoading(model.errorState)
        // The arguments are fixed here and do not depend on any loader's account or route
        // settings.
        when (val gateway = (model.taxUtilsUseCase as TaxUtilsUseCaseImpl).fetchUserData(true, ApiEndpoints.allFilterCode)) {
            is ApiResult.ApiLoading -> LoadingIndicator.postEmpty(model.errorState)
            is ApiResult.Success<*> -> {
                val savedArea = PreferenceStore.getString("SELECTED_AREA")
                // A missing or empty saved string gives a null area, which leads to the not-found
                // error below.
                val selectedArea: LocalGovtDomainDao? = if (!TextUtils.isEmpty(savedArea)) {
                    // A parse failure is printed and then handled as if no area had been saved.
                    try {
                        ValdevelApp.jsonConverter.fromJson(LocalGovtDomainDao::class.java, savedArea)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                } else {
                    null
                }
                // Entries of other types are skipped, and the last entry with a matching id wins;
                // for fetched ids [3, 7, 3] and a saved id of 3, the third entry is used.
                val response = selectedArea?.let { area -> (gateway.value as List<*>).filterIsInstance<LocalGovtDomainDao>().findLast { domain -> domain.id == area.id } }
                response.also { omniGovtDomainDao ->
                    when (omniGovtDomainDao) {
                        // Null here covers two cases: no usable saved area, and a saved id that is
                        // absent from the fetched list.
                        null -> model.errorState.postValue(ErrorState(Throwable(ValdevelApp.appContext.getString(StringRes.local_gov_not_found))))
                        else -> {
                            // On a match, the stored area is rewritten from the freshly fetched
                            // entry, after the cached "/ticket-categories" entry is dropped.
                            PreferenceStore.remove("/ticket-categories")
                            PreferenceStore.putString("SELECTED_AREA", ValdevelApp.jsonConverter.toJson(omniGovtDomainDao))
                            // The Success state carries model.filteredDomains as they stand,
                            // because this class does not change them.
                            model.errorState.postValue(Success(model.filteredDomains))
                        }
                    }
                }
            }
            is ApiResult.Failure -> model.errorState.postValue(ErrorState(gateway.error.throwable))
        }
    }
}
