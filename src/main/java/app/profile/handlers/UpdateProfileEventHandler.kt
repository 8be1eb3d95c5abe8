/*
 * Turns each update state posted for the profile form into UI on the fragment: a spinner while
 * idle, a success sheet and a return on success, and retry sheets on an error or no connection.
 */
package app.profile.handlers

import com.valdevel.feature_user.ui.profile.UpdateProfileFragment
import app.fragment.actions.EmptyState
import app.fragment.actions.ErrorState
import app.fragment.actions.FragmentConstants
import app.fragment.actions.IdleState
import app.fragment.actions.Success
import app.resources.StringResources as LocalizedStrings
/** Reacts to the update state of the profile form. */
internal class UpdateProfileEventHandler(
    val `this$0`: UpdateProfileFragment
) : (FragmentConstants) -> Unit {
    override fun invoke(arg0: FragmentConstants) {
        val receiver = `this$0`
        when (arg0) {
            is IdleState -> receiver.showLoading()
            is Success -> {
                receiver.hideLoading()
                // The message is the update_profile and success strings joined by one space.
                receiver.showSuccessSheet(
                    receiver.getString(LocalizedStrings.congrats),
                    receiver.getString(LocalizedStrings.update_profile) + " " + receiver.getString(LocalizedStrings.success)
                )
                receiver.navigateUp()
            }
            is ErrorState -> {
                receiver.hideLoading()
                // Code 0 here and code 1 below both map to validateAndUpdate in
                // UpdateProfileAction, so either sheet retries the whole form submission.
                receiver.showErrorWithRetry(arg0.error, UpdateProfileAction(receiver, 0))
            }
            is EmptyState -> {
                receiver.hideLoading()
                receiver.showNoInternetSheet(UpdateProfileAction(receiver, 1))
            }
        }
    }
}
