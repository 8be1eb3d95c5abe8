/*
 * Loads up to five blog entries for the stored area into viewModel.pendingItems and posts them as
 * a Success loading state. The repository is reached by casting taxUtilsUseCase to ProfileLoader
 * and its api to BlogRepository.
 */
package app.home

import android.text.TextUtils
import app.blog.repository.BlogRepository
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import id.fendador.feature_installer.ui.home.HomeViewModel
import app.config.PreferenceStore
import app.fragment.actions.Success
import result.ApiResult
import app.profile.ProfileLoader

class HomeModulesLoader(private val viewModel: HomeViewModel) {

    /**
     * Fetch pending items from API and update loading state.
     */
    suspend fun load() {
        try {
            val selectedArea = PreferenceStore.getString("SELECTED_AREA")
            val localGovtDomainDao = if (!TextUtils.isEmpty(selectedArea)) {
                try {
                    ValdevelApp.jsonConverter.fromJson(LocalGovtDomainDao::class.java, selectedArea)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            } else {
                null
            }

            // With no area, the !! throws; that exception, or a failed cast, is only printed by
            // the outer catch, leaving pendingItems and loadingState unchanged.
            val kabupatenKotaId = localGovtDomainDao!!.kabupatenKotaId
            val resultState = ((viewModel.taxUtilsUseCase as ProfileLoader).api as BlogRepository)
                .fetchBlogs(1, 30, kabupatenKotaId, false)

            when (resultState) {
                is ApiResult.Success -> {
                    // Cleared only on success, so on Failure or ApiLoading the previous items
                    // stay.
                    viewModel.pendingItems.clear()
                    val size = resultState.data.size
                    // Example: 12 results keep the first 5, while 3 results are all kept.
                    val items = if (size > 5) {
                        resultState.data.subList(0, 5)
                    } else {
                        resultState.data
                    }
                    viewModel.pendingItems.addAll(items)
                    viewModel.loadingState.postValue(Success(viewModel.pendingItems))
                }
                is ApiResult.Failure -> {
                    // no-op
                }
                is ApiResult.ApiLoading -> {
                    // no-op
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
