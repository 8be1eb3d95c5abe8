package app.registration

import android.view.View
import com.valdevel.feature_user.databinding.FragmentRegistrationBinding

/**
 * Binds [FragmentRegistrationBinding] to a root view.
 */
object RegistrationBindingFunctionAlt : (View) -> FragmentRegistrationBinding {
    /**
     * Creates the binding for the given root [view].
     *
     * @param view The inflated root view of the fragment.
     * @return A [FragmentRegistrationBinding] bound to [view].
     */
    override fun invoke(view: View): FragmentRegistrationBinding =
        FragmentRegistrationBinding.bind(view)
}
