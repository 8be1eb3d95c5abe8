/*
 * Renders loading, success, error and no-connection states for the service-request screens. The
 * kind fixed at construction decides which fragment class receiver is cast to, and which screen
 * logic runs for each state. Kinds 0 and 1 expect a BogorCreateRequestServicesFragment, kind 2 a
 * ChainServicesFragment, and every other kind a CreateRequestServicesFragment. A receiver of the
 * wrong class fails with a ClassCastException. Outside kinds 5 and 6, IdleState shows the loading
 * overlay and every other state hides it. Because the class implements Function1, an instance can
 * be passed anywhere a (ViewState) -> Unit is expected.
 */
package app.garrodor.ui

import android.net.Uri
import android.widget.ArrayAdapter
import android.widget.Toast
import co.id.valdevel.domain_garrodor.data.TicketDomainDao
import app.resources.StringResources as AppResourceKeys
import app.fragment.actions.EmptyState
import app.fragment.actions.ErrorState
import app.fragment.actions.IdleState
import app.fragment.actions.Success
import app.fragment.actions.FragmentConstants as ViewState
import com.valdevel.core.ValdevelApp
import com.valdevel.feature_garrodor.ui.create.services.BogorCreateRequestServicesFragment
import com.valdevel.feature_garrodor.ui.create.services.ChainServicesFragment
import com.valdevel.feature_garrodor.ui.create.services.CreateRequestServicesFragment
import app.defaults.DefaultsHolder
import app.resource.ids.CommonDrawableRes
import app.resources.StringResources as GarrodorStrings
import java.util.Locale

/**
 * Handles [ViewState] updates for the garrodor service screens.
 *
 * [receiver] is the fragment being updated; [kind] picks the branch implemented in
 * [ViewStateHandler.handleState].
 */
class ViewStateHandler(
    private val receiver: Any,
    private val kind: Int,
) : Function1<ViewState, Unit> {
    /**
     * The branch is chosen again on every call, but kind never changes, so one instance always
     * drives a single screen. Any kind above 6 falls into the operational-hours branch at the end.
     */
    fun handleState(state: ViewState) {
        when (kind) {
        0 -> {
            val f = receiver as BogorCreateRequestServicesFragment
            when (state) {
            is IdleState -> f.showOverlay()
            is Success -> {
                f.hideOverlay()
                // The same step value goes first to resetSpinners and then picks a spinner to
                // fill. Step 1 fills the first spinner from domainList, step 2 fills the second
                // spinner from levelOneList, and any other step only resets.
                val loadType = f.filterViewModel.currentStep
                f.resetSpinners(loadType)

                when (loadType) {
                    1 -> f.setupSpinner(loadType, f.binding.firstSpinner, f.filterViewModel.domainList)
                    2 -> f.setupSpinner(loadType, f.binding.secondSpinner, f.filterViewModel.levelOneList)
                }
            }

            is ErrorState -> {
                f.hideOverlay()
                val apiError = state.error
                // A missing error always shows the toast; otherwise the result of checking its
                // message against the GarrodorStrings.empty text decides.
                val shouldShowToast = apiError == null ||
                        !apiError.message.equals(f.getString(GarrodorStrings.empty), false)
                // A null message never equals the resource text, so it still shows the toast; the
                // comparison is case-sensitive.
                if (shouldShowToast)
                    f.showErrorToast(apiError)
            }

            is EmptyState -> {
                f.hideOverlay()
                // The sheet gets the shared do-nothing callback, so this screen offers no retry
                // when there is no connection.
                f.showNoInternetSheet(NoOpCallback.noOpFirst)
            }
        }
        }
        // Rebuilds the third spinner from the view model's filtered categories.
        1 -> {
            val f = receiver as BogorCreateRequestServicesFragment
            when (state) {
            is IdleState -> f.showOverlay()
            is Success -> {

                // Clear previous adapter
                f.binding.thirdSpinner.adapter = null

                // Ambil data kategori dari ViewModel
                val levels = f.viewModel.filteredCategories
                // With an empty list the spinner is left with no adapter, and its listener is not
                // replaced.
                if (levels.isNotEmpty()) {

                    // Buat array item dengan placeholder di index 0
                    val items = Array(levels.size + 1) { "" }

                    // The placeholder takes position 0, so category i appears at spinner position
                    // i + 1. For example, three categories give four items, with the first
                    // category at position 1.
                    items[0] = ValdevelApp.appContext.getString(
                        GarrodorStrings.default_spinner,
                        ValdevelApp.appContext.getString(GarrodorStrings.service).lowercase(Locale.getDefault())
                    )

                    levels.forEachIndexed { index, level ->
                        items[index + 1] =
                            ui.LoadingIndicator.orEmpty(
                                level.name
                            )
                    }

                    // Buat adapter baru
                    val adapter = ArrayAdapter(
                        f.requireContext(),
                        android.R.layout.simple_spinner_item,
                        items
                    )

                    adapter.setDropDownViewResource(
                        android.R.layout.simple_spinner_dropdown_item
                    )

                    // Assign ke spinner
                    f.binding.thirdSpinner.adapter = adapter

                    // Pasang listener pemilihan
                    f.binding.thirdSpinner.onItemSelectedListener =
                        SpinnerFilterListener(f, 3, f.viewModel.filteredCategories)
                }

                // The overlay is hidden only after the spinner work, and this happens whether or
                // not the list was empty.
                f.hideOverlay()
            }

            is ErrorState -> {
                f.hideOverlay()
                // The state's own error is replaced by a generic message. The retry action calls
                // submitRequest again, and the no-connection sheet below does the same.
                f.showErrorWithRetry(
                    Throwable(f.getString(GarrodorStrings.error_message_something_went_wrong)),
                    FragmentRetryCallback(f, 0)
                )
            }

            is EmptyState -> {
                f.hideOverlay()
                f.showNoInternetSheet(FragmentRetryCallback(f, 1))
            }
        }
        }
        2 -> {
            val f = receiver as ChainServicesFragment
            when (state) {
            is IdleState -> {
                // Stops the pull-to-refresh spinner so that only the overlay signals loading.
                f.binding.refreshLayout.isRefreshing = false
                f.showOverlay()
            }

            is Success -> {
                f.hideOverlay()
                // Editing is turned off on success and back on after an error or a lost
                // connection.
                f.isEditable = false

                // Unchecked cast: a success value of any other type throws here.
                f.ticketDao = state.value as TicketDomainDao

                f.filterServiceList.clear() // Remove All Old Data If Exist

                // The selected filter becomes the chain's ticketCategoryId values, in chain order.
                // Because the list was cleared first, nothing from an earlier load remains.
                val ticketChain = f.ticketDao!!.categoryChain
                val selectedList = ticketChain.map { it.ticketCategoryId }

                f.filterServiceList.addAll(selectedList)

                // Runs only after the selection list is filled, so the service fetch sees the
                // current chain.
                f.fetchOpdServices(false)
            }

            is ErrorState -> {
                f.hideOverlay()
                f.isEditable = true
                // Both the error retry and the no-connection sheet lead to loadDetail.
                f.showErrorWithRetry(state.error, ChainServicesRefreshCallback(f, type = 0))
            }

            is EmptyState -> {
                f.hideOverlay()
                f.isEditable = true
                f.showNoInternetSheet(ChainServicesRefreshCallback(f, type = 1))
            }
        }
        }
        // The success value is read as a Boolean; true together with a selected category opens the
        // groundwater report deep link.
        3 -> {
            val f = receiver as CreateRequestServicesFragment
            when (state) {
            is IdleState -> f.showOverlay()
            is Success -> {
                f.hideOverlay()

                val isChecked = state.value as Boolean
                val navigationTitle = f.viewModel.getSelectedCategory()

                // If the flag is false or no category is selected, the not-available sheet is
                // shown instead of navigating.
                if (isChecked && navigationTitle != null) {
                    // When the fragment has no view, nothing at all happens: there is no
                    // navigation and no sheet.
                    f.view?.let {
                        // The URI comes from a string template formatted with the category id and
                        // true.
                        f.navigateToUri(
                            true,
                            Uri.parse(
                                f.getString(
                                    AppResourceKeys.feature_tax_services_air_tanah_report,
                                    navigationTitle.id,
                                    true
                                )
                            )
                        )
                    }
                } else {

                    f.showSheet(
                        CommonDrawableRes.img_action_not_found,
                        f.getString(GarrodorStrings.tax_object_is_not_available),
                        f.getString(GarrodorStrings.add_op_before_report_sptd),
                        f.getString(GarrodorStrings.tax_object_management),
                        ServicesActionLambda(f, 0)
                    )
                }
            }

            is ErrorState -> {
                f.hideOverlay()
                f.showGenericError(null, ServicesActionLambda(f, 2))
            }

            is EmptyState -> {
                f.hideOverlay()
                f.showNoInternetSheet(ServicesActionLambda(f, 3))
            }
        }
        }
        // Same flow as kind 3, but it opens the tax report link and uses actions 1, 4 and 5.
        4 -> {
            val f = receiver as CreateRequestServicesFragment
            when (state) {
            is IdleState -> f.showOverlay()
            is Success -> {
                f.hideOverlay()

                val isChecked = state.value as Boolean
                val navigationTitle = f.viewModel.getSelectedCategory()

                if (isChecked && navigationTitle != null) {
                    f.view?.let {
                        f.navigateToUri(
                            true,
                            Uri.parse(
                                f.getString(
                                    AppResourceKeys.feature_tax_services_tax_report,
                                    navigationTitle.id,
                                    true
                                )
                            )
                        )
                    }
                } else {

                    f.showSheet(
                        CommonDrawableRes.img_action_not_found,
                        f.getString(GarrodorStrings.tax_object_is_not_available),
                        f.getString(GarrodorStrings.add_op_before_report_sptd),
                        f.getString(GarrodorStrings.tax_object_management),
                        ServicesActionLambda(f, 1)
                    )
                }
            }

            is ErrorState -> {
                f.hideOverlay()
                f.showGenericError(null, ServicesActionLambda(f, 4))
            }

            is EmptyState -> {
                f.hideOverlay()
                f.showNoInternetSheet(ServicesActionLambda(f, 5))
            }
        }
        }
        // Kinds 5 and 6 both delegate to the same companion handler, so they behave the same here.
        5 -> {
            CreateRequestServicesFragment.handleUiState(
                receiver as CreateRequestServicesFragment,
                state
            )
        }
        6 -> {
            CreateRequestServicesFragment.handleUiState(
                receiver as CreateRequestServicesFragment,
                state
            )
        }
        else -> {
            // Fallback branch: on success, shows the operational hours for the current category.
            val f = receiver as CreateRequestServicesFragment
            when (state) {
            is IdleState -> f.showOverlay()
            is Success -> {
                f.hideOverlay()
                // A missing category gives an empty name rather than failing.
                val categoryName = f.categoryDao?.name.orEmpty()
                // Unchecked cast of the success value to a list of operation hours.
                DefaultsHolder.empty.showOperationalHours(
                    f,
                    categoryName,
                    state.value as List<com.valdevel.domain_utils.data.OperationHourDomainDao>
                )
            }

            is ErrorState -> {
                f.hideOverlay()
                // Errors and lost connections appear only as short toasts, with no retry action.
                Toast.makeText(
                    f.requireContext(),
                    f.getString(GarrodorStrings.error_message_data_not_found),
                    Toast.LENGTH_SHORT
                ).show()
            }

            is EmptyState -> {
                f.hideOverlay()
                Toast.makeText(
                    f.requireContext(),
                    f.getString(GarrodorStrings.error_message_connection_error),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        }
    }
    }

    /**
     * Forwards to handleState, so calling the instance as a function and calling handleState
     * behave the same.
     */
    override fun invoke(state: ViewState): Unit = handleState(state)
}
