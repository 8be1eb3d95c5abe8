/*
 * Checks that the favorite's regional area is among the local governments the profile loader
 * returns, then reports the outcome on the view model's event stream. It posts a loading event,
 * waits briefly and fetches the list. It then posts Success carrying the favorite when at least
 * one entry matches, or an error message when none do. On Failure it posts the call's throwable,
 * and while the result is still loading it posts another loading event.
 */
package app.favorite

import app.constants2.ApiEndpoints
import app.fragment.actions.ErrorState
import app.profile.ProfileLoader
import app.res.R
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.domain_common.data.FavoriteDomainDao
import com.valdevel.feature_garrodor.ui.favorite.FavoriteViewModel
import ui.LoadingIndicator
import result.ApiResult.ApiLoading
import result.ApiResult.Failure
import result.ApiResult.Success

class FavoriteAreaFilterCoroutine (private val model: FavoriteViewModel, private val favorite: FavoriteDomainDao) {

    suspend fun run() {
        LoadingIndicator.postLoading(model.eventLiveData)
        kotlinx.coroutines.delay(100)
        val response = (model.taxUtilsUseCase as ProfileLoader).fetchUserData(false, ApiEndpoints.allFilterCode)
        if (response is Success<*>) {
            // The cast is unchecked, so a list holding another element type fails only when an
            // element's kabupatenKotaId is read below.
            val localGovts = response.data as List<LocalGovtDomainDao>
            val targetLocalGovt = ArrayList<LocalGovtDomainDao>()
            for (localGovt in localGovts) {
                if (localGovt.kabupatenKotaId == favorite.kabkotId) {
                    targetLocalGovt.add(localGovt)
                }
            }
            if (targetLocalGovt.size > 0) {
                model.eventLiveData.postValue(app.fragment.actions.Success(favorite))
            } else {
                model.eventLiveData.postValue(ErrorState(Throwable(ValdevelApp.application!!.getString(R.string.error_message_something_went_wrong))))
            }
        }
        if (response is Failure) {
            val errorResponse = response.error
            model.eventLiveData.postValue(ErrorState(errorResponse.throwable))
        }
        if (response is ApiLoading) {
            LoadingIndicator.postLoading(model.eventLiveData)
        }
    }
}
