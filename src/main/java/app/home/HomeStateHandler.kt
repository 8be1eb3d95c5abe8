/*
 * Reacts to view states from the home view model and updates the home fragment, with one branch
 * for each handler id. The current-user branch is the entry point that chains the others. After a
 * profile loads, it registers one-shot observers using new handler instances for ids 3, 2 and 0,
 * and starts a loader coroutine after each one. All branches share the fragment's binding and view
 * model, and fields such as dataLoaded and menuColumns. Failures become retry sheets or toasts,
 * and the retry callbacks are HomeActionHandler instances.
 */
package app.home

import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.resources.StringResources as AppResourceKeys
import app.fragment.actions.EmptyState
import app.fragment.actions.ErrorState
import app.fragment.actions.IdleState
import app.fragment.actions.Success
import app.fragment.actions.FragmentConstants
import home.adapter.BlogHorizontalAdapter
import com.valdevel.domain_user.data.UserDomainDao
import id.fendador.bitung.R.drawable as CommonDrawableRes
import app.resources.StringResources as GarrodorStrings
import id.fendador.feature_installer.ui.home.HomeFragment
import app.resources.StringResources as StringRes
import app.garrodor.adapter.CategoryItemBinder
import valdevel.ui.list.MenuListAdapter
import app.defaults.DefaultsHolder
import java.util.Locale
import com.valdevel.domain_utils.data.OperationHourDomainDao

/**
 * Routes a view state to the home fragment handler selected by [handlerId]:
 * 0 blogs, 1 current user, 2 notifications, 3 services, 4 tax report check, otherwise operational hours.
 */
class HomeStateHandler(
    private val receiver: HomeFragment,
    val handlerId: Int
) : (FragmentConstants) -> Unit {

    /**
     * Each branch handles only some state types. Its else arm ignores any other FragmentConstants
     * subtype.
     */
    override fun invoke(state: FragmentConstants) {
        when (handlerId) {
            1 -> {
                when (state) {
                    is IdleState -> receiver.hideSections()
                    is Success -> {
                        // The cast assumes that this handler is attached only to a source whose
                        // Success carries a UserDomainDao. Any other value throws a
                        // ClassCastException.
                        val profile = state.value as UserDomainDao
                        // TextUtils.isEmpty is true for both null and empty strings, which makes
                        // the !! on the next lines hold. An empty name leaves dataLoaded and the
                        // greeting unchanged.
                        if (!TextUtils.isEmpty(profile.fullName)) {
                            receiver.dataLoaded = true
                            // For example, fullName "alpha" gives the initial "A". uppercase uses
                            // the device default locale, so that locale's casing rules apply.
                            receiver.binding.tvInitial.text = profile.fullName!!.substring(0, 1).uppercase(Locale.getDefault())
                            receiver.binding.tvName.text = "Hi, ${profile.fullName}"
                        }
                        // findLast takes the last profile entry whose name renders as noTelp, so
                        // among duplicates the later one wins. The string template turns a null
                        // name into "null", which never matches.
                        val phone = profile.profiles?.findLast { ("${it.name}") == "noTelp" }
                        val phoneNumber = phone?.actualValue
                        // A missing, empty or whitespace-only number, or the literal "0", counts
                        // as unset. The !! is reached only after TextUtils.isEmpty has ruled out
                        // null.
                        if (profile.profiles == null ||
                            phone == null ||
                            TextUtils.isEmpty(phoneNumber) ||
                            phoneNumber!!.isEmpty() ||
                            phoneNumber.isBlank() ||
                            phoneNumber == "0"
                        ) {
                            // The prompt and redirect do not end this branch. The home observers
                            // and loaders below are still registered afterwards.
                            Toast.makeText(receiver.requireContext(), receiver.getString(StringRes.please_complete_profile), Toast.LENGTH_LONG).show()
                            // Navigation runs only while the fragment still has a view, as in
                            // every navigateToUri call in this file.
                            if (receiver.view != null) {
                                Uri.parse(receiver.getString(AppResourceKeys.feature_user_update)).let {
                                    receiver.navigateToUri(true, it)
                                }
                            }
                        }
                        // Each one-shot observer is registered just before the coroutine launched
                        // after it. contactState is paired with the services branch (3),
                        // errorState with notifications (2) and loadingState with blogs (0).
                        receiver.homeViewModel.contactState.observeOnce(receiver, HomeStateHandler(receiver, 3))
                        receiver.homeViewModel.launchCoroutine { HomeMenuLoader2(receiver.homeViewModel).load() }
                        receiver.homeViewModel.errorState.observeOnce(receiver, HomeStateHandler(receiver, 2))
                        receiver.homeViewModel.launchCoroutine { UnreadNotificationsLambda(receiver.homeViewModel).run() }
                        receiver.homeViewModel.loadingState.observeOnce(receiver, HomeStateHandler(receiver, 0))
                        receiver.homeViewModel.launchCoroutine { HomeModulesLoader(receiver.homeViewModel).load() }
                    }
                    is ErrorState -> {
                        // Both failure kinds refresh the views first. They then offer a retry
                        // whose action (3 or 4) calls observeBinding on the fragment.
                        receiver.refreshViews()
                        receiver.showGenericError(null, HomeActionHandler(receiver, 3))
                    }
                    is EmptyState -> {
                        receiver.refreshViews()
                        receiver.showGenericError(null, HomeActionHandler(receiver, 4))
                    }
                    else -> {}
                }
            }
            3 -> {
                when (state) {
                    is IdleState -> receiver.hideSections()
                    is Success -> {
                        // When a category is present, the single-service card is shown and filled.
                        // Its two click callbacks are HomeActionLambda ids 4 and 5.
                        if (receiver.homeViewModel.categoryDao != null) {
                            receiver.binding.cvSingleService.visibility = View.VISIBLE
                            CategoryItemBinder.bindCategory(
                                receiver.homeViewModel.categoryDao!!,
                                HomeActionLambda(receiver, 4),
                                HomeActionLambda(receiver, 5),
                                receiver.binding.llSingleServices.opdText,
                                receiver.binding.llSingleServices.parentLayout,
                                receiver.binding.llSingleServices.titleText,
                                receiver.binding.llSingleServices.descriptionText,
                                receiver.binding.llSingleServices.serviceIcon,
                                receiver.binding.llSingleServices.initialText,
                                receiver.binding.llSingleServices.infoLayout,
                                receiver.binding.llSingleServices.operationalHourText,
                                receiver.binding.llSingleServices.infoIcon,
                                receiver.binding.llSingleServices.estimationText
                            )
                        } else {
                            receiver.binding.cvSingleService.visibility = View.GONE
                        }
                        // Example: 5 menu items, no service or recent items and 2 contacts give 2
                        // columns. A third contact, or any service or recent item, switches to 4.
                        // The same column count is used for all four grids below.
                        if ((receiver.homeViewModel.menuItems.size > 0) &&
                            (receiver.homeViewModel.serviceItems.size == 0) &&
                            (receiver.homeViewModel.recentItems.size == 0) &&
                            (receiver.homeViewModel.contactItems.size < 3)
                        ) {
                            receiver.menuColumns = 2
                        } else {
                            receiver.menuColumns = 4
                        }
                        // Each of the four grids gets its own adapter and a vertical
                        // GridLayoutManager with the shared menuColumns. Its section is then
                        // hidden when the backing list is empty. HomeActionLambda ids 0, 3, 1 and
                        // 2 tell apart clicks from the menu, service, contact and recent grids.
                        MenuListAdapter(
                            receiver.homeViewModel.menuItems,
                            receiver.menuColumns,
                            HomeActionLambda(receiver, 0)
                        ).let { adapter ->
                            val manager = GridLayoutManager(receiver.context, receiver.menuColumns, LinearLayoutManager.VERTICAL, false)
                            receiver.binding.rvGovService.layoutManager = manager
                            receiver.binding.rvGovService.adapter = adapter
                        }
                        receiver.binding.llGovServices.visibility = if (receiver.homeViewModel.menuItems.size == 0) View.GONE else View.VISIBLE
                        MenuListAdapter(
                            receiver.homeViewModel.serviceItems,
                            receiver.menuColumns,
                            HomeActionLambda(receiver, 3)
                        ).let { adapter ->
                            val manager = GridLayoutManager(receiver.context, receiver.menuColumns, LinearLayoutManager.VERTICAL, false)
                            receiver.binding.rvTaxService.layoutManager = manager
                            receiver.binding.rvTaxService.adapter = adapter
                        }
                        receiver.binding.llTaxServices.visibility = if (receiver.homeViewModel.serviceItems.size == 0) View.GONE else View.VISIBLE
                        MenuListAdapter(
                            receiver.homeViewModel.contactItems,
                            receiver.menuColumns,
                            HomeActionLambda(receiver, 1)
                        ).let { adapter ->
                            val manager = GridLayoutManager(receiver.context, receiver.menuColumns, LinearLayoutManager.VERTICAL, false)
                            receiver.binding.rvContact.layoutManager = manager
                            receiver.binding.rvContact.adapter = adapter
                        }
                        receiver.binding.llContact.visibility = if (receiver.homeViewModel.contactItems.size == 0) View.GONE else View.VISIBLE
                        MenuListAdapter(
                            receiver.homeViewModel.recentItems,
                            receiver.menuColumns,
                            HomeActionLambda(receiver, 2)
                        ).let { adapter ->
                            val manager = GridLayoutManager(receiver.context, receiver.menuColumns, LinearLayoutManager.VERTICAL, false)
                            receiver.binding.rvDailyService.layoutManager = manager
                            receiver.binding.rvDailyService.adapter = adapter
                        }
                        receiver.binding.llDailyServices.visibility = if (receiver.homeViewModel.recentItems.size == 0) View.GONE else View.VISIBLE
                        // Views are refreshed only after all sections and their visibilities have
                        // been set.
                        receiver.refreshViews()
                    }
                    is ErrorState -> {
                        receiver.refreshViews()
                        // Only one error gets special handling: a message equal to the localized
                        // choose_local_gov_first text. Any other error, or a null error or
                        // message, only leaves the refreshed views.
                        state.error?.let {
                            val message = it.message
                            if (message != null && message == receiver.getString(AppResourceKeys.choose_local_gov_first)) {
                                // In single mode the user is sent to pick a main location.
                                // Otherwise the fragment reloads with the login URI.
                                if (receiver.isSingleMode()) {
                                    Toast.makeText(receiver.requireContext(), message, Toast.LENGTH_SHORT).show()
                                    if (receiver.view != null) {
                                        Uri.parse(receiver.getString(StringRes.feature_selected_main_location)).let {
                                            receiver.navigateToUri(true, it)
                                        }
                                    }
                                } else {
                                    receiver.reloadWithUri(receiver.getString(AppResourceKeys.feature_user_login))
                                }
                            }
                        }
                    }
                    is EmptyState -> receiver.refreshViews()
                    else -> {}
                }
            }
            0 -> {
                when (state) {
                    is IdleState -> {}
                    is Success -> {
                        BlogHorizontalAdapter(
                            receiver,
                            receiver.homeViewModel.pendingItems,
                            receiver.screenWidth * 2 / 3
                        ).let { adapter ->
                            val ll = LinearLayoutManager(receiver.context, LinearLayoutManager.HORIZONTAL, false)
                            receiver.binding.rvBlog.layoutManager = ll
                            receiver.binding.rvBlog.adapter = adapter
                        }
                        // Called only after the new adapter has been attached to rvBlog.
                        receiver.updateEmptyState()
                    }
                    is ErrorState -> {}
                    is EmptyState -> {}
                    else -> {}
                }
            }
            // Only Success has an effect here: it refreshes the top banner. Errors are ignored.
            2 -> {
                 when (state) {
                     is Success -> receiver.updateTopBanner()
                     is ErrorState -> {}
                     else -> {}
                 }
            }
            4 -> {
                 when (state) {
                     is IdleState -> receiver.showOverlay()
                     is Success -> {
                         // Each non-idle state first hides the overlay that IdleState showed, then
                         // acts on the result.
                         receiver.hideOverlay()
                         // Success carries a Boolean. True with a selected category opens the tax
                         // report, with the category id and true formatted into the URI string.
                         val isValid = state.value as Boolean
                         val category = receiver.createRequestViewModel.value.getSelectedCategory()
                         if (isValid && category != null) {
                             if (receiver.view != null) {
                                Uri.parse(receiver.getString(AppResourceKeys.feature_tax_services_tax_report, category.id, true)).let {
                                     receiver.navigateToUri(true, it)
                                 }
                             }
                         } else {
                             // Otherwise a sheet reports that no tax object is available. Its
                             // action, HomeActionHandler 0, opens tax object management.
                             receiver.showSheet(
                                 CommonDrawableRes.img_action_not_found,
                                 receiver.getString(GarrodorStrings.tax_object_is_not_available),
                                 receiver.getString(GarrodorStrings.add_op_before_report_sptd),
                                 receiver.getString(GarrodorStrings.tax_object_management),
                                 HomeActionHandler(receiver, 0)
                             )
                         }
                     }
                     is ErrorState -> {
                         receiver.hideOverlay()
                         // The error retry uses action 1 and the no-connection retry uses action
                         // 2. Both call observeRequests on the fragment.
                         receiver.showGenericError(null, HomeActionHandler(receiver, 1))
                     }
                     is EmptyState -> {
                         receiver.hideOverlay()
                         receiver.showNoInternetSheet(HomeActionHandler(receiver, 2))
                     }
                     else -> {}
                 }
            }
            else -> {
                 // Any handler id outside 0 to 4 ends up here and expects Success to carry a list
                 // of operating hours.
                 when (state) {
                     is IdleState -> receiver.showOverlay()
                     is Success -> {
                         receiver.hideOverlay()
                        // A missing category falls back to an empty name instead of skipping the
                        // display.
                        val categoryName = receiver.categoryDao?.name ?: ""
                         // Element types are not checked at runtime, so a list of another type
                         // fails only when one of its elements is used.
                         val operationalHours = state.value as List<OperationHourDomainDao>
                         DefaultsHolder.empty.showOperationalHours(receiver, categoryName, operationalHours)
                     }
                     is ErrorState -> {
                         receiver.hideOverlay()
                         // ErrorState is reported as data not found and EmptyState as a connection
                         // error, each in a short toast.
                         Toast.makeText(receiver.requireContext(), receiver.getString(GarrodorStrings.error_message_data_not_found), Toast.LENGTH_SHORT).show()
                     }
                     is EmptyState -> {
                         receiver.hideOverlay()
                         Toast.makeText(receiver.requireContext(), receiver.getString(GarrodorStrings.error_message_connection_error), Toast.LENGTH_SHORT).show()
                     }
                     else -> {}
                 }
            }
        }
    }
}
