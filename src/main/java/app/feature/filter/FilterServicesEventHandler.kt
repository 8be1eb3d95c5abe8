/*
 * Turns each FragmentConstants state posted for the filter screen into calls on
 * FilterServicesFragment. IdleState shows the overlay. Each other handled state first hides it,
 * then shows an error toast, a no-internet sheet, or refills one spinner. On Success, the spinner
 * is chosen by the view model's currentStep, which LoadServicesContinuation sets before posting.
 * Success therefore always refills the level that was just loaded.
 */
package app.feature.filter

import app.fragment.actions.EmptyState
import app.fragment.actions.ErrorState
import app.fragment.actions.FragmentConstants
import app.fragment.actions.IdleState
import app.fragment.actions.Success
import app.resources.StringResources as GarrodorStrings
import com.valdevel.feature_garrodor.ui.create.filter.FilterServicesFragment
import kotlin.text.equals

class FilterServicesEventHandler(private val fragment: FilterServicesFragment) : (FragmentConstants) -> Unit {
    override fun invoke(it: FragmentConstants) {
        when (it) {
            is IdleState -> {
                fragment.showOverlay()
            }
            is ErrorState -> {
                fragment.hideOverlay()
                val error = it.error
                // A null error always reaches showErrorToast. Otherwise the toast is skipped when
                // equals holds for the message and the GarrodorStrings.empty text, the message
                // LoadServicesContinuation uses for an empty result.
                if (error == null || !error.message.equals(fragment.getString(GarrodorStrings.empty), false)) {
                    fragment.showErrorToast(error)
                }
            }
            is EmptyState -> {
                fragment.hideOverlay()
                // EmptyUnitLambda makes the sheet's callback a no-op.
                fragment.showNoInternetSheet(EmptyUnitLambda)
            }
            is Success -> {
                fragment.hideOverlay()
                val step = fragment.viewModel.currentStep
                // Filters for the step are reset before the spinner for that step is refilled.
                fragment.resetFilters(step)
                // Step 1 fills the domain spinner with no layout; steps 2 and 3 fill level one and
                // level two with their layouts. Any other step, including 4, fills level three.
                // For example, step 3 binds levelTwoList to levelTwoSpinner inside levelTwoLayout.
                when (step) {
                    1 -> {
                        val spinnerLevel = fragment.viewModel.domainList
                        fragment.populateSpinner(step, fragment.binding.domainSpinner, spinnerLevel, null)
                    }
                    2 -> {
                        val spinnerLevel = fragment.viewModel.levelOneList
                        fragment.populateSpinner(step, fragment.binding.levelOneSpinner, spinnerLevel, fragment.binding.levelOneLayout)
                    }
                    3 -> {
                        val spinnerLevel = fragment.viewModel.levelTwoList
                        fragment.populateSpinner(step, fragment.binding.levelTwoSpinner, spinnerLevel, fragment.binding.levelTwoLayout)
                    }
                    else -> {
                        val spinnerLevel = fragment.viewModel.levelThreeList
                        fragment.populateSpinner(step, fragment.binding.levelThreeSpinner, spinnerLevel, fragment.binding.levelThreeLayout)
                    }
                }
            }
        }
    }
}
