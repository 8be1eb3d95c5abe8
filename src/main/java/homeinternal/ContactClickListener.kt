package homeinternal

import android.net.Uri
import android.view.View
import app.resources.StringResources
import com.valdevel.component_base_feature.BaseFragment

/** Opens the area choice, to change the area from the home screen (home then shows the area chosen there). */
class ContactClickListener(private val view: View, private val fragment: BaseFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (fragment.view != null) {
            fragment.navigateToUri(true, Uri.parse(fragment.getString(StringResources.feature_selected_main_location)))
        }
    }
}
