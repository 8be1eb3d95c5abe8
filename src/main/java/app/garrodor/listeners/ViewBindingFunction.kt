/*
 * Stateless function object that binds an existing view to the create-request fragment's generated
 * view binding.
 */
package app.garrodor.listeners

import android.view.View
import com.valdevel.feature_smartgov_lite.databinding.FragmentCreateMyrequestBinding

internal object ViewBindingFunction : (View) -> FragmentCreateMyrequestBinding {
    override fun invoke(p1: View): FragmentCreateMyrequestBinding = FragmentCreateMyrequestBinding.bind(p1)
}
