/*
 * Routes a ViewState to one of three fragment types chosen by the integer type. Types 0 and 1 go
 * to CompaniesFragment and types 2 and 3 to CompanyDetailFragment, each through its
 * handleCategoryState. Any other value treats the receiver as a JobFairFragment and handles the
 * state inline. The receiver is cast without a check, so a type value that does not match the
 * receiver's class throws ClassCastException.
 */
package app.lambdas

import app.fragment.actions.EmptyState
import app.fragment.actions.ErrorState
import app.fragment.actions.IdleState
import app.fragment.actions.Success
import app.fragment.actions.ViewState
import com.valdevel.feature_garrodor.ui.jobfair.CompaniesFragment
import com.valdevel.feature_garrodor.ui.jobfair.CompanyDetailFragment
import com.valdevel.feature_garrodor.ui.jobfair.JobFairFragment

class CategoryStateHandler(
    private val receiver: Any,
    private val type: Int
) : (ViewState) -> Unit {
    override fun invoke(state: ViewState) {
        when (type) {
            0 -> {
                CompaniesFragment.handleCategoryState(receiver as CompaniesFragment, state)
            }
            1 -> {
                CompaniesFragment.handleCategoryState(receiver as CompaniesFragment, state)
            }
            2 -> {
                CompanyDetailFragment.handleCategoryState(receiver as CompanyDetailFragment, state)
            }
            3 -> {
                CompanyDetailFragment.handleCategoryState(receiver as CompanyDetailFragment, state)
            }
            else -> { // JobFairFragment.handleCategoryState
                // IdleState shows the overlay, and the other three states hide it. Success clears
                // the empty view, while ErrorState and EmptyState set it. Any other ViewState is
                // ignored.
                if (state is IdleState) {
                    (receiver as JobFairFragment).showOverlay()
                } else if (state is Success) {
                    (receiver as JobFairFragment).updateEmptyState(false)
                    (receiver as JobFairFragment).hideOverlay()
                } else if (state is ErrorState) {
                    (receiver as JobFairFragment).updateEmptyState(true)
                    (receiver as JobFairFragment).hideOverlay()
                } else if (state is EmptyState) {
                    (receiver as JobFairFragment).updateEmptyState(true)
                    (receiver as JobFairFragment).hideOverlay()
                }
            }
        }
    }
}
