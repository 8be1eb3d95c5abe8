/*
 * Exposes LoginBinding.bind as a (View) -> LoginBinding function object.
 */
package app.login

import android.view.View
import app.binding.LoginBinding

internal object LoginLayoutBinder : (View) -> LoginBinding {
    override fun invoke(view: View) = LoginBinding.bind(view)
}
