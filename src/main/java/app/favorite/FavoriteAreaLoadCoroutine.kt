/*
 * Loads the saved favorites for the area stored under SELECTED_AREA and posts each state on the
 * view model's data stream. The stored JSON is first parsed only to decide whether to go on: a
 * missing or unparseable value posts an error message and nothing is loaded. Otherwise IdleState
 * is posted and the area is parsed again after a short wait. Its kabupatenKotaId is then passed to
 * the draft repository's loadFavorites.
 */
package app.favorite

import android.text.TextUtils
import app.config.PreferenceStore
import app.fragment.actions.ErrorState
import app.fragment.actions.IdleState
import app.res.R
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.domain_common.data.FavoriteDomainDao
import com.valdevel.feature_garrodor.ui.favorite.FavoriteViewModel
import app.draft2.DraftRepository
import result.ApiResult.Failure
import result.ApiResult.Success
import payment.PaymentRepositoryImpl
import kotlinx.coroutines.delay

class FavoriteAreaLoadCoroutine (private val model: FavoriteViewModel) {

    suspend fun run() {
        var dao: LocalGovtDomainDao? = null
        var setting: String? = null
        setting = PreferenceStore.getString("SELECTED_AREA")
        if (!TextUtils.isEmpty(setting)) {
            try {
                // A parse failure is only printed and leaves dao null, which sends control to the
                // error branch below.
                dao = ValdevelApp.jsonConverter.fromJson(LocalGovtDomainDao::class.java, setting!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (dao == null) {
            model.dataLiveData.postValue(ErrorState(Throwable(ValdevelApp.application!!.getString(R.string.error_message_something_went_wrong_please_try_again))))
        } else{
            model.dataLiveData.postValue(IdleState())
            delay(100)
            // The selected area is read again after the delay
            dao = null
            setting = PreferenceStore.getString("SELECTED_AREA")
            if (!TextUtils.isEmpty(setting)) {
                try {
                    dao = ValdevelApp.jsonConverter.fromJson(LocalGovtDomainDao::class.java, setting!!)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // If the second read finds no area, loadFavorites is called with a null id.
            val kabupatenKotaId = if (dao != null) dao.kabupatenKotaId else null
            val response = ((model.useCase as PaymentRepositoryImpl).repository as DraftRepository).loadFavorites(kabupatenKotaId)
            if (response is Success<*>) {
                // A Success whose data is null throws at the !! below; otherwise the list is
                // appended to whatever items already holds and then posted.
                val favorites = response.data as List<FavoriteDomainDao>?
                model.items.addAll(favorites!!)
                model.dataLiveData.postValue(app.fragment.actions.Success(favorites))
            }
            if (response is Failure) {
                val errorResponse = response.error
                model.dataLiveData.postValue(ErrorState(errorResponse.throwable))
            }
        }
    }
}
