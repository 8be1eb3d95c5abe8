package databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.ismaeldivita.chipnavigation.ChipNavigationBar

/**
 * The views of activity_main, bound by BaseAppActivity.createContentView in the order of its
 * constructor: the toolbar row (appBar), the fragment area (contentContainer), the bottom
 * navigation, the bottom sheet and the pick-media panel.
 */
class ActivityMainBinding(
    private val rootView: RelativeLayout,
    val chipNavigationBar: ChipNavigationBar,
    val floatingButton: FloatingActionButton,
    val ivBottomSheet: ImageView,
    val ivBottomSheetCancel: ImageView,
    val ivPickMediaCamera: ImageView,
    val llBottomSheet: LinearLayout,
    val llBottomSheetAdditional: LinearLayout,
    val llBottomSheetVoid: View,
    val appBar: LinearLayout,
    val llPickMedia: LinearLayout,
    val llPickMediaCamera: LinearLayout,
    val llPickMediaFile: LinearLayout,
    val llWizardUnderToolbar: LinearLayout,
    val rlBottomNavigation: RelativeLayout,
    val rlLoading: RelativeLayout,
    val contentContainer: RelativeLayout,
    val rlParentActivity: RelativeLayout,
    val tvBottomSheetDetail: TextView,
    val tvBottomSheetTextActionNegative: TextView,
    val tvBottomSheetTextActionPositive: TextView,
    val tvBottomSheetTitle: TextView,
    val tvPickMediaCamera: TextView,
    val tvPickMediaClose: TextView,
) : ViewBinding {
    override fun getRoot(): RelativeLayout = rootView
}
