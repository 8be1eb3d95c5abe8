package app

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.valdevel.component_base_feature.BaseAppActivity

/**
 * Follows the state of BaseAppActivity's bottom sheet: once the sheet is collapsed or hidden, the
 * dimmed view behind it goes away with it.
 */
class BottomSheetStateCallback(val activity: BaseAppActivity, val type: Int) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_HIDDEN) {
            activity.binding.llBottomSheetVoid.visibility = View.GONE
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
}
