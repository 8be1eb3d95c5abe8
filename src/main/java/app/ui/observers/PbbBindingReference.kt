/*
 * Binds an existing view to FragmentWelreTixBinding, for use wherever a View-to-binding function
 * is expected.
 */
package app.ui.observers

import android.view.View
import com.valdevel.feature_tax_object.databinding.FragmentWelreTixBinding

internal object PbbBindingReference : Function1<View, FragmentWelreTixBinding> {
    override fun invoke(view: View): FragmentWelreTixBinding {
        return FragmentWelreTixBinding.bind(view)
    }
}
