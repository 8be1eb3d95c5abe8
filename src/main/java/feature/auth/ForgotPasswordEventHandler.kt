/*
 * Maps each FragmentConstants state of the forgot-password flow onto the fragment's UI. IdleState
 * shows the loading overlay, and every other handled state hides it first. A Success value must be
 * a Boolean: true sets showSettings and shows the success sheet, and false shows a generic error
 * with a retry action. ErrorState shows a toast, and EmptyState shows the no-internet sheet with
 * its own retry.
 */
package feature.auth

import app.fragment.actions.EmptyState
import app.fragment.actions.ErrorState
import app.fragment.actions.FragmentConstants
import app.fragment.actions.IdleState
import app.fragment.actions.Success
import app.resources.StringResources as LocalizedStrings
import com.valdevel.feature_user.ui.forgotPassword.ForgotPasswordFragment

class ForgotPasswordEventHandler(
    private val receiver: ForgotPasswordFragment,
) : (FragmentConstants) -> Unit {
    override fun invoke(it: FragmentConstants) {
        when (it) {
            is IdleState -> {
                receiver.showOverlay()
            }
            is Success -> {
                receiver.hideOverlay()

                // A value that is not a Boolean throws ClassCastException here.
                val status = it.value as Boolean
                if (status) {
                    receiver.`showSettings` = true
                    receiver.showSuccessSheet(
                        receiver.getString(LocalizedStrings.forgot_password_success),
                        receiver.getString(LocalizedStrings.forgot_password_success_desc),
                    )
                } else {
                    receiver.showGenericError(
                        null,
                        action = ForgotPasswordAction(receiver, 0),
                    )
                }
            }
            is ErrorState -> {
                receiver.hideOverlay()
                receiver.showErrorToast(it.error)
            }
            is EmptyState -> {
                receiver.hideOverlay()
                receiver.showNoInternetSheet(
                    ForgotPasswordAction(receiver, 1),
                )
            }
        }
    }
}
