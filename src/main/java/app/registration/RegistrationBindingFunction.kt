package app.registration

import android.view.View
import com.valdevel.feature_user.databinding.FragmentRegistrationBinding

/**
 * Binds [FragmentRegistrationBinding] to a root view.
 *
 * - [view] — The root [View] being bound to a view binding instance.
 */
object RegistrationBindingFunction : (View) -> FragmentRegistrationBinding {
    /**
     * Binds to an already inflated root, which must contain the registration layout's views.
     */
    override fun invoke(view: View): FragmentRegistrationBinding =
        FragmentRegistrationBinding.bind(view)
}
