/*
 * Adapts FragmentWelreTixBinding.bind to a function type, so an inflated View becomes its
 * FragmentWelreTixBinding.
 */
package app.solmedor.listeners

import android.view.View
import com.valdevel.feature_tax_object.databinding.FragmentWelreTixBinding

internal object FragmentWelreTixBinder : (View) -> FragmentWelreTixBinding {
    override fun invoke(view: View): FragmentWelreTixBinding = FragmentWelreTixBinding.bind(view)
}
