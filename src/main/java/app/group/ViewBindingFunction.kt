/*
 * Wraps FragmentCreateMyrequestBinding.bind as one function object, so it can be passed wherever a
 * View-to-binding function is expected.
 */
package app.group

import android.view.View
import com.valdevel.feature_smartgov_lite.databinding.FragmentCreateMyrequestBinding

/** Function reference to FragmentCreateMyrequestBinding.bind. */
object ViewBindingFunction : (View) -> FragmentCreateMyrequestBinding {
    override fun invoke(p1: View): FragmentCreateMyrequestBinding = FragmentCreateMyrequestBinding.bind(p1)
}
