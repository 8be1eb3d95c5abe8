/*
 * Reads the selected area from preferences, asks the view model's welreTixUseCase for that area's
 * tax objects and reports on queueSessionsLive whether any of them is verified. A loading marker
 * is posted first. It is then replaced by ErrorState(null) when no area can be parsed,
 * Success(true or false) after a successful fetch, an ErrorState holding the failure's throwable,
 * or an empty marker while the call is still loading.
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

/**
 * Checks whether the selected area has at least one verified tax object. The answer is
 * Success(true) or Success(false) in welreTixCheckLive.
 */
class CheckVerifiedTaxObjectsLambda(
    private val viewModel: CreateMyRequestViewModel
) {
    suspend fun run() {
        LoadingIndicator.postLoading(viewModel.queueSessionsLive)

        // Suspends briefly after the loading post; because delay is cancellable, a cancelled
        // caller stops here before any work is done.
        delay(100)

        val selectedAreaId = PreferenceStore.getString("SELECTED_AREA")
        var localGovtDomainDao: LocalGovtDomainDao? = null
        try {
            // A blank preference skips parsing, and any exception from the converter is caught and
            // printed, so both cases fall through with a null DAO.
            if (!TextUtils.isEmpty(selectedAreaId)) localGovtDomainDao = ValdevelApp.jsonConverter
                .fromJson(LocalGovtDomainDao::class.java, selectedAreaId)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Without a parsed area there is no kabupatenKotaId to query, so an ErrorState with no
        // cause is posted instead of fetching.
        if (localGovtDomainDao == null) {
            viewModel.queueSessionsLive.postValue(ErrorState(null))
            return
        }
        when (
            val downloadUrlResponse = viewModel.welreTixUseCase.fetch(localGovtDomainDao.kabupatenKotaId)
        ) {
            is ApiResult.Success -> {
                @Suppress("UNCHECKED_CAST")
                val filteredObjects = (downloadUrlResponse.value as List<WelreTixDomainDao>).filter {
                    it.verificationStatus == TaxUrls.VERIFICATION_VERIFIED
                }
                // Only presence counts: three objects with one verified post Success(true), and an
                // empty or all-unverified list posts Success(false).
                if (filteredObjects.isNotEmpty()) viewModel.queueSessionsLive.postValue(Success(true))
                else viewModel.queueSessionsLive.postValue(Success(false))
            }

            is ApiResult.Failure -> viewModel.queueSessionsLive.postValue(ErrorState(downloadUrlResponse.error.throwable))

            is ApiResult.ApiLoading -> LoadingIndicator.postEmpty(viewModel.queueSessionsLive)
        }
    }
}
