/*
 * Wraps a BaseLoginFragment as a no-argument callback that runs validateInput; both branches make
 * the same call, so mode does not change the outcome.
 */
package app.login

import com.valdevel.feature_user.ui.login.BaseLoginFragment

internal class BaseLoginResetLambda(private val receiver: BaseLoginFragment, val mode: Int) : () -> Unit {
    override fun invoke() {
        if (mode != 0) {
            receiver.validateInput()
        } else {
            receiver.validateInput()
        }
    }
}
