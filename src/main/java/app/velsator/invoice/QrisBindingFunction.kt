package app.velsator.invoice

import android.view.View
import com.valdevel.feature_tax_object.databinding.FragmentQrisBinding

/**
 * Binds FragmentQrisBinding to an already inflated view, wherever a View-to-binding function is
 * expected.
 */
object QrisBindingFunction : (View) -> FragmentQrisBinding{
    override fun invoke(view: View): FragmentQrisBinding=FragmentQrisBinding.bind(view)
}
