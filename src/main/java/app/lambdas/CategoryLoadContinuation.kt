/*
 * Fetches categories for one id and merges them into the view model's lists as a suspend lambda.
 * It first shows the loading indicator and waits 100 ms. When refresh is set, it clears three
 * stored entries and both item lists. On success the filtered batch is appended to both lists
 * before the current query is applied. A failure posts an ErrorState, and a loading result hands
 * the LiveData back to the indicator.
 */
package app.lambdas

import android.text.TextUtils
import result.ApiResult.ApiLoading
import result.ApiResult.Failure
import result.ApiResult.Success
import category.CategoryFetcher
import app.config.PreferenceStore
import app.constants2.ApiEndpoints
import kotlinx.coroutines.delay
import app.fragment.actions.ErrorState
import ui.LoadingIndicator
import app.ticket.TicketApiConstants
import co.id.valdevel.domain_garrodor.data.CategoryDomainDao
import com.valdevel.feature_garrodor.ui.jobfair.CompanyViewModel

class CategoryLoadContinuation(
    private val viewModel: CompanyViewModel,
    private val refresh: Boolean,
    private val categoryId: Int,
    private val query: String
) : suspend () -> Unit {
    override suspend fun invoke() {
        LoadingIndicator.show(viewModel.resultLiveData)
        delay(100L)
        if (refresh) {
            // start over: drop the stored entries and both lists
            PreferenceStore.remove(ApiEndpoints.forCategory(categoryId))
            PreferenceStore.remove("/ticket-attachment-configuration-form-builder")
            PreferenceStore.remove(TicketApiConstants.ENDPOINT)
            viewModel.allItems.clear()
            viewModel.items.clear()
        }
        // The result is tested against the three types separately, so a result of some other type
        // changes nothing after the loading indicator is shown.
        val result = CategoryFetcher.fetchCategories(viewModel.useCase, categoryId, null, null, true, false)
        if (result is Success<*>) {
            // This cast is unchecked, so the element type is only trusted from the fetcher.
            var categories = result.data as List<CategoryDomainDao>
            categories = categories.filter { it.opdType == 7 }
            categories = categories.filter { !TextUtils.isEmpty(it.ikon) }
            // This keeps the first entry for each dinasId, so dinasIds 5, 5, 9 leave two entries.
            // It only removes repeats within this batch; without refresh, earlier items stay in
            // the lists.
            categories = categories.distinctBy { it.dinasId }
            val domains: MutableList<CategoryDomainDao> = arrayListOf()
            val newItems: MutableList<CategoryDomainDao> = arrayListOf()
            domains.addAll(categories)
            newItems.addAll(domains)
            this.viewModel.allItems.addAll(newItems)
            this.viewModel.items.addAll(newItems)
            // The filter runs after both lists are filled, so it sees the new entries.
            this.viewModel.filterCompanies(this.query)
        }
        if (result is Failure) {
            this.viewModel.resultLiveData.postValue(ErrorState(result.error.throwable))
        }
        if (result is ApiLoading) {
            LoadingIndicator.onLoading(viewModel.resultLiveData)
        }
    }
}
