/*
 * Retry callback given to the forgot-password error and no-internet sheets; whatever index holds,
 * invoking it calls fragment.submitForgotPassword() again.
 */
package feature.auth

import com.valdevel.feature_user.ui.forgotPassword.ForgotPasswordFragment

class ForgotPasswordAction(
    val fragment: ForgotPasswordFragment,
    val index: Int,
) : () -> Unit {
    override fun invoke() {
        when (index) {
            0 ->
                when (index) {
                    0 -> fragment.submitForgotPassword()
                    else -> fragment.submitForgotPassword()
                }
            else ->
                when (index) {
                    0 -> fragment.submitForgotPassword()
                    else -> fragment.submitForgotPassword()
                }
        }
    }
}
