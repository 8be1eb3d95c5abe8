package homeinternal

import android.net.Uri
import android.view.View
import app.resources.StringResources
import com.valdevel.component_base_feature.BaseFragment

/** Opens the news (blog) list from the home screen. */
class MoreClickListener(private val view: View, private val fragment: BaseFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (fragment.view != null) {
            fragment.navigateToUri(true, Uri.parse(fragment.getString(StringResources.feature_tax_utils_blog)))
        }
    }
}
