/*
 * Turns an inflated detail screen view into its FragmentDetailMyrequestBinding, packaged as a
 * function object that can be passed wherever a (View) -> binding is expected.
 */
package app.garrodor

import android.view.View
import com.valdevel.feature_smartgov_lite.databinding.FragmentDetailMyrequestBinding

/**
 * Binder untuk View Binding ticket detail fragment
 */
internal object FragmentDetailBinder : (View) -> FragmentDetailMyrequestBinding {
    override fun invoke(view: View): FragmentDetailMyrequestBinding {
        return FragmentDetailMyrequestBinding.bind(view)
    }
}
