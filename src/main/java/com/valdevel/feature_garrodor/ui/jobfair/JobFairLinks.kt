package com.valdevel.feature_garrodor.ui.jobfair

import android.net.Uri
import app.api.ApiHolder
import android.text.TextUtils
import app.config.PreferenceStore
import app.ticket.TicketApiConstants
import category.CategoryFetcher
import app.area.AreaUtils
import app.fragment.actions.EmptyState
import app.fragment.actions.ErrorState
import app.fragment.actions.FragmentConstants
import app.fragment.actions.FragmentNavigator2
import app.fragment.actions.SingleEventLiveData
import app.fragment.actions.Success
import app.garrodor.ui.CategoryActionHelper
import app.resources.StringResources as GarrodorStrings
import co.id.valdevel.domain_garrodor.data.CategoryDomainDao
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.feature_garrodor.ui.create.CreateMyRequestViewModel
import com.valdevel.feature_garrodor.ui.create.form.CreateMyRequestFragment
import com.valdevel.feature_garrodor.ui.create.services.CreateRequestServicesFragment
import result.ApiResult
import ui.LoadingIndicator

/*
 * The job fair screens' names for members that stand elsewhere under other names, and the one
 * request they make of their own: the companies of an area.
 */

/** The job fair's service type: the categories (vacancies) sent with opd_type 7. */
const val JOB_FAIR_TYPE = 7

fun AreaUtils.getLocalGovt() = getSelectedArea()
fun AreaUtils.getSelectedId() = getSelectedOpd()
fun AreaUtils.isComingSoon() = isRegionGamma()

fun BaseAppFragment.setToolbar(title: String?, subtitle: String?) = navigate(title, subtitle, 0)

/** Runs [action] with [fragment] once a user is logged in (else offers the login). */
fun CreateRequestServicesFragment.Companion.requireLogin(fragment: BaseAppFragment, action: (BaseAppFragment) -> Unit) =
    CategoryActionHelper.requireLogin(fragment) { action(fragment) }

fun CreateRequestServicesFragment.Companion.requireLogin(fragment: BaseAppFragment, action: app.scan.ScanTask) =
    CategoryActionHelper.requireLogin(fragment, action)

/** A company of the list: its vacancies (the categories of its agency, dinasId), titled by its name. */
fun CategoryActionHelper.openBlog(fragment: BaseAppFragment, company: CategoryDomainDao) {
    if (fragment.view == null) return
    val name = LoadingIndicator.orEmpty(company.opdName).replace(" ", "_", false)
    FragmentNavigator2.navigateLogged(fragment,
        Uri.parse(fragment.getString(GarrodorStrings.feature_jobfair_company_detail, name, company.dinasId)))
}

/** The application form of a vacancy, with the arguments of the request form (feature_garrodor_create). */
fun CategoryActionHelper.openForm(fragment: BaseAppFragment, category: CategoryDomainDao) {
    if (fragment.view == null) return
    val name = LoadingIndicator.orEmpty(category.name).replace(" ", "_", false)
    FragmentNavigator2.navigateLogged(fragment, Uri.parse(fragment.getString(GarrodorStrings.feature_jobfair_create,
        name, category.dinasId, category.id, category.estimation, true, -1)))
}

/** The services filter screen. */
fun CategoryActionHelper.addFilterFragment(fragment: BaseAppFragment) =
    FragmentNavigator2.navigateLogged(fragment, Uri.parse(fragment.getString(GarrodorStrings.feature_garrodor_filter_service)))

val CreateMyRequestViewModel.categories get() = filteredCategories

@Suppress("UNCHECKED_CAST")
val CreateMyRequestViewModel.categoriesState get() = filteredCategoriesLive as SingleEventLiveData<FragmentConstants>

val CreateMyRequestViewModel.formBuilder get() = getFormBuilder()

fun CreateMyRequestViewModel.onViewDestroyed() = clearDraft()

val CreateMyRequestFragment.formViewModel get() = createViewModel
val CreateMyRequestFragment.requestId get() = draftId

internal val Success.data get() = value

/**
 * The companies of the area's job fair: of all the area's categories (all_opd), those of the job
 * fair's agencies (opdType 7) that carry a logo, one per agency (dinasId), as
 * app/lambdas/CategoryLoadContinuation picks them.
 */
suspend fun ApiHolder.getCompanies(regionId: Int, refresh: Boolean): FragmentConstants {
    if (refresh) PreferenceStore.markCached(TicketApiConstants.getCityTicketCategoriesUrl(regionId))
    return when (val ret = CategoryFetcher.fetchCategories(this, regionId, null, null, true, false)) {
        is ApiResult.Success -> Success(ret.value.filter { it.opdType == JOB_FAIR_TYPE && !TextUtils.isEmpty(it.ikon) }
            .distinctBy { it.dinasId })
        is ApiResult.Failure -> ErrorState(ret.error.throwable)
        else -> EmptyState()
    }
}
