/*
 * Loads one level of a four-level hierarchy of OpdDomainDao entries into FilterServicesViewModel
 * and reports the outcome on its stateLiveData. load records the level, posts IdleState and clears
 * that level's list and every deeper one. It then fetches a page from the repository, drops
 * entries already held one level up, and sorts and stores the rest. Finally it posts Success,
 * ErrorState or a loading state. The order matters: currentStep must be set before any state is
 * posted, because the event handler reads it on Success.
 */
package app.feature.filter

import app.area.AreaUtils
import app.fragment.actions.ErrorState
import app.fragment.actions.IdleState
import app.fragment.actions.Success
import app.resources.StringResources as GarrodorStrings
import result.ApiResult.ApiLoading
import result.ApiResult.Failure
import app.api.ApiWrapper
import result.ApiResult
import ui.LoadingIndicator
import co.id.valdevel.domain_garrodor.data.OpdDomainDao
import com.valdevel.core.ValdevelApp
import com.valdevel.feature_garrodor.ui.create.filter.FilterServicesViewModel

class LoadServicesContinuation(
    private val viewModel: FilterServicesViewModel,
    private val level: Int,
    private val page: Int,
    private val parentId: Int?
) {
    /**
     * Captured once at construction, so every post goes to the same LiveData.
     */
    private val state = viewModel.stateLiveData

    suspend fun load() {
        viewModel.currentStep = level
        state.postValue(IdleState())
        val levelOneList = viewModel.levelOneList
        val levelTwoList = viewModel.levelTwoList
        val levelThreeList = viewModel.levelThreeList
        // For example, level 3 clears levelTwoList and levelThreeList and keeps the domain and
        // level-one lists. Any level outside 1 to 3 clears only levelThreeList.
        when (level) {
            1 -> {
                viewModel.domainList.clear()
                levelOneList.clear()
                levelTwoList.clear()
                levelThreeList.clear()
            }
            2 -> {
                levelOneList.clear()
                levelTwoList.clear()
                levelThreeList.clear()
            }
            3 -> {
                levelTwoList.clear()
                levelThreeList.clear()
            }
            else -> levelThreeList.clear()
        }
        // These casts throw unless the use case is an ApiWrapper over a GarrodorRemoteRepository.
        val dashboardTotals = (viewModel.useCase as ApiWrapper).repository.fetchDashboardTotals(page, parentId)
        if (dashboardTotals is ApiResult.Success) {
            @Suppress("UNCHECKED_CAST")
            val rawList = dashboardTotals.data as List<OpdDomainDao>
            // Entries already held by the list of the level above are left out
            val levelList = when (level) {
                2 -> viewModel.domainList
                3 -> viewModel.levelOneList
                4 -> viewModel.levelTwoList
                else -> ArrayList<OpdDomainDao>()
            }
            // Membership relies on OpdDomainDao equality. For example, raw [A, B, C] with B
            // already in the level above gives [A, C].
            val result = if (rawList.isNotEmpty() && levelList.isNotEmpty()) {
                rawList.filterNot { newDashboardTotal -> levelList.contains(newDashboardTotal) }
            } else {
                rawList
            }
            // An empty result after filtering is reported as ErrorState carrying the
            // GarrodorStrings.empty text.
            if (result.isNotEmpty()) {
                when (level) {
                    1 -> {
                        val domainList = viewModel.domainList
                        domainList.addAll(
                            if (AreaUtils.isRegionXi()) {
                                result.filter { it.opdKabupatenKotaName?.startsWith("Kecamatan", true) == true }.sortedWith(OpdNameComparator())
                            } else {
                                result.sortedWith(OpdNameComparatorTwo())
                            }
                        )
                    }
                    // Each level is sorted by its own comparator before being appended.
                    2 -> viewModel.levelOneList.addAll(result.sortedWith(OpdNameComparatorThree()))
                    3 -> viewModel.levelTwoList.addAll(result.sortedWith(OpdNameComparatorFour()))
                    else -> viewModel.levelThreeList.addAll(result.sortedWith(OpdNameComparatorFive()))
                }
                // Success carries rawList, the unfiltered and unsorted response, not the entries
                // stored above.
                state.postValue(Success(rawList))
            } else {
                val context = ValdevelApp.appContext
                val message = context.getString(GarrodorStrings.empty)
                // This message text is what FilterServicesEventHandler compares against to
                // suppress the toast.
                val th = Throwable(message = message)
                state.postValue(ErrorState(th))
            }
        }
        // The three checks are independent, and at most one matches a given result; any other
        // ApiResult type posts nothing after IdleState.
        if (dashboardTotals is Failure) {
            val error = dashboardTotals.error.throwable
            state.postValue(ErrorState(error))
        }
        // Loading results hand the state LiveData to LoadingIndicator to post.
        if (dashboardTotals is ApiLoading) LoadingIndicator.postLoading(state)
    }
}
