/*
 * Fetches categories for a city through CategoryFetcher, passing the OPD's opdKabupatenKotaId when
 * an OPD is given, then narrows them in stages. It keeps only shortcuts (opdType 7) when asked,
 * only top-level categories unless children are included, the listed ids when subsetIds is
 * non-empty, and applies the tax-code filter when filterTaxType is set. The survivors refill both
 * allCategories and filteredCategories before filterCategories applies the keyword and OPD.
 * Loading and failures are posted to filteredCategoriesLive.
 */
package createrequest

import app.ticket.TicketApiConstants
import result.ApiResult.ApiLoading
import result.ApiResult.Failure
import result.ApiResult.Success as ApiSuccess
import category.CategoryFetcher
import co.id.valdevel.domain_garrodor.data.CategoryDomainDao
import co.id.valdevel.domain_garrodor.data.OpdDomainDao
import com.valdevel.core.ValdevelApp
import com.valdevel.feature_garrodor.ui.create.CreateMyRequestViewModel
import app.constants2.ApiEndpoints
import kotlinx.coroutines.delay
import app.resources.StringResources as GarrodorStrings
import app.config.PreferenceStore
import talberel.TaxUrls
import app.fragment.actions.ErrorState
import ui.LoadingIndicator

/**
 * Loads the categories of a city or OPD, filters them and stores them in the
 * view model before the view model applies [keyword].
 */
class OpdCategoryLoader(
    private val viewModel: CreateMyRequestViewModel,
    private val fromAttachmentConfig: Boolean,
    private val cityId: Int,
    private val opd: OpdDomainDao?,
    private val parentId: Int?,
    private val excludeLegacy: Boolean,
    private val allowPayment: Boolean,
    private val onlyShortcut: Boolean,
    private val includeChildren: Boolean,
    private val subsetIds: List<Int>,
    private val filterTaxType: String?,
    private val keyword: String?,
) {
    suspend operator fun invoke() {
        LoadingIndicator.postLoading(viewModel.filteredCategoriesLive)
        delay(100)

        // Only with fromAttachmentConfig are these four keys, two of them built from cityId,
        // handed to PreferenceStore.markCached, all before the fetch.
        if (fromAttachmentConfig) {
            PreferenceStore.markCached(TicketApiConstants.getCityTicketCategoriesUrl(cityId))
            PreferenceStore.markCached("/ticket-attachment-configuration-form-builder")
            PreferenceStore.markCached(ApiEndpoints.scheduleServicePath)
            PreferenceStore.markCached("${TaxUrls.CODE_TEN}_$cityId")
        }

        // Without an OPD, null is passed as this id.
        val opdKecamatanId = opd?.opdKabupatenKotaId

        val ret = CategoryFetcher.fetchCategories(
            viewModel.useCase,
            cityId,
            opdKecamatanId,
            parentId,
            excludeLegacy,
            allowPayment,
        )

        when (ret) {
            is ApiSuccess -> {
                val data = ret.value
                val mergedCategories = ArrayList<CategoryDomainDao>()

                // Example: with onlyShortcut and opdType values 7, 3 and 7, two categories go on;
                // without it all three do.
                if (onlyShortcut) {
                    val shortCuts = data.filter { category ->
                        category.opdType == 7
                    }

                    mergedCategories.addAll(shortCuts)
                } else {
                    mergedCategories.addAll(data)
                }

                // The view model lists are cleared only on success, so a failure leaves their
                // previous contents in place.
                viewModel.allCategories.clear()
                viewModel.filteredCategories.clear()

                val categories = ArrayList<CategoryDomainDao>()
                val mermerCAs = ArrayList<CategoryDomainDao>()

                // Without includeChildren only top-level categories stay: opdParendId 0 is kept, 4
                // is dropped.
                if (includeChildren) {
                    mermerCAs.addAll(mergedCategories)
                } else {
                    val groupMainField = mergedCategories.filter { category ->
                        category.opdParendId == 0
                    }

                    mermerCAs.addAll(groupMainField)
                }

                // An empty subsetIds means no id filter rather than an empty result.
                if (subsetIds.isNotEmpty()) {
                    val groupCategoryIds = mermerCAs.filter { category ->
                        subsetIds.contains(category.id)
                    }

                    categories.addAll(groupCategoryIds)
                } else {
                    categories.addAll(mermerCAs)
                }

                // These are the view model's own lists, so the adds below fill them directly, with
                // each kept category going into both.
                val originalCategories = viewModel.allCategories
                val taxTypeCategories = viewModel.filteredCategories

                if (!filterTaxType.isNullOrBlank() && filterTaxType.isNotEmpty()) {
                    // Payment is chosen by equality with the app's payment string resource; any
                    // other non-blank value takes the non-payment branch.
                    val isPayment = filterTaxType == (ValdevelApp.appContext ?: ValdevelApp.appContext!!).getString(GarrodorStrings.payment)

                    // Payment keeps only the categories with one of the four tax codes, anything else drops them.
                    if (isPayment) {
                        categories.forEach { category ->
                            val `val` = LoadingIndicator.orEmpty(category.code)

                            if (`val` == ApiEndpoints.taxCodeBasicOne ||
                                `val` == ApiEndpoints.taxCodeBasicTwo ||
                                `val` == ApiEndpoints.taxCodeBasicThree ||
                                `val` == ApiEndpoints.taxCodeBasicFour
                            ) {
                                originalCategories.add(category)
                                taxTypeCategories.add(category)
                            }
                        }
                    } else {
                        // This branch keeps exactly the categories whose code, after
                        // LoadingIndicator.orEmpty, equals none of the four tax codes.
                        categories.forEach { category ->
                            val `val` = LoadingIndicator.orEmpty(category.code)

                            if (`val` != ApiEndpoints.taxCodeBasicOne &&
                                `val` != ApiEndpoints.taxCodeBasicTwo &&
                                `val` != ApiEndpoints.taxCodeBasicThree &&
                                `val` != ApiEndpoints.taxCodeBasicFour
                            ) {
                                originalCategories.add(category)
                                taxTypeCategories.add(category)
                            }
                        }
                    }
                } else {
                    // With no tax filter, everything left after the id step goes into both lists.
                    originalCategories.addAll(categories)
                    taxTypeCategories.addAll(categories)
                }

                // The keyword and OPD are applied only after both lists are rebuilt, and only on
                // success.
                viewModel.filterCategories(keyword, opd)
            }

            is Failure -> {
                viewModel.filteredCategoriesLive.postValue(ErrorState(ret.error.throwable))
            }

            is ApiLoading -> LoadingIndicator.postEmpty(viewModel.filteredCategoriesLive)
        }
    }
}
