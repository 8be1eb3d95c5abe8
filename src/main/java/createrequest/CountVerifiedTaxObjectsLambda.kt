/*
 * Checks whether the area stored under SELECTED_AREA has any tax object with verified status and
 * publishes the answer on queueDaysLive. The area JSON is parsed first, then its kabupatenKotaId
 * is used for the welreTixUseCase fetch. The result is a Boolean Success, an ErrorState (with no
 * cause when the area is missing or unparseable), or an empty marker while loading.
 */
package createrequest

import android.text.TextUtils
import result.ApiResult
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.domain_tax_smartgov.data.WelreTixDomainDao
import com.valdevel.feature_garrodor.ui.create.CreateMyRequestViewModel
import ui.LoadingIndicator
import kotlinx.coroutines.delay
import app.config.PreferenceStore
import talberel.TaxUrls
import app.fragment.actions.ErrorState
import app.fragment.actions.Success

class CountVerifiedTaxObjectsLambda(
    private val viewModel: CreateMyRequestViewModel
) {
    suspend fun run() {
        // Observers see loading before the short delay and the preference read.
        LoadingIndicator.postLoading(viewModel.queueDaysLive)

        delay(100)

        val selectedAreaId = PreferenceStore.getString("SELECTED_AREA")
        var localGovtDomainDao: LocalGovtDomainDao? = null
        try {
            // Parsing is attempted only for a non-blank value; a converter exception is printed
            // and leaves the DAO null, which is handled just below.
            if (!TextUtils.isEmpty(selectedAreaId)) localGovtDomainDao = ValdevelApp.jsonConverter
                .fromJson(LocalGovtDomainDao::class.java, selectedAreaId)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // A missing area ends the run with ErrorState(null) and no network call.
        if (localGovtDomainDao == null) {
            viewModel.queueDaysLive.postValue(ErrorState(null))
            return
        }
        when (
            val downloadUrlResponse = viewModel.welreTixUseCase.fetch(localGovtDomainDao.kabupatenKotaId)
        ) {
            is ApiResult.Success<*> -> {
                // The success payload is untyped, so it is cast to a list of tax objects before
                // filtering; a value that is not a List fails the cast.
                @Suppress("UNCHECKED_CAST")
                val taxObjects = (downloadUrlResponse.value as List<WelreTixDomainDao>).filter {
                    it.verificationStatus == TaxUrls.VERIFICATION_VERIFIED
                }
                // For example, statuses [pending, verified] give Success(true), while an empty
                // list gives Success(false).
                if (taxObjects.isNotEmpty()) {
                    viewModel.queueDaysLive.postValue(Success(true))
                } else viewModel.queueDaysLive.postValue(Success(false))
            }

            is ApiResult.Failure -> viewModel.queueDaysLive.postValue(ErrorState(downloadUrlResponse.error.throwable))

            is ApiResult.ApiLoading -> LoadingIndicator.postEmpty(viewModel.queueDaysLive)
        }
    }
}
