/*
 * Maps each state emitted to the merchant screen onto the fragment's loading flag and indicator. A
 * loading state sets isLoading and may show the indicator, while success, error and empty states
 * each hide it, clear the flag and call onLoadingFinished. A null state, or any other
 * FragmentConstants, changes nothing.
 */
package app.merchant

import app.fragment.actions.EmptyState
import app.fragment.actions.ErrorState
import app.fragment.actions.FragmentConstants
import app.fragment.actions.IdleState as LoadingState
import app.fragment.actions.Success
import com.valdevel.feature_efd.ui.merchant.MerchantFragment

/**
 * Tracks the loading flag of [MerchantFragment]; the loading indicator is shown
 * only while the merchant list is still empty.
 */
class MerchantStateHandler(
    private val fragment: MerchantFragment
) : Function1<FragmentConstants?, Unit> {
    override fun invoke(p1: FragmentConstants?) {
        // LoadingState is the import alias of IdleState, so an IdleState emission is what starts
        // loading here.
        if (p1 is LoadingState) {
            fragment.isLoading = true
            if (fragment.merchantAdapter().merchants.size == 0) {
                fragment.showLoading()
            }
        } else if (p1 is Success) {
            // The three finishing branches run identical steps in the same order: the indicator is
            // hidden before isLoading is cleared and the finish callback runs.
            fragment.hideLoading()
            fragment.isLoading = false
            fragment.onLoadingFinished()
        } else if (p1 is ErrorState) {
            fragment.hideLoading()
            fragment.isLoading = false
            fragment.onLoadingFinished()
        } else if (p1 is EmptyState) {
            fragment.hideLoading()
            fragment.isLoading = false
            fragment.onLoadingFinished()
        }
    }
}
