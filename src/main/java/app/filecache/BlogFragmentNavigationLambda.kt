package app.filecache

import com.valdevel.feature_garrodor.ui.group.GroupDetailFragment
import com.valdevel.feature_garrodor.ui.group.GroupFormFragment

/**
 * The app's merged screen actions under one name; [kind] picks the action on [target]. Kinds 8
 * (group detail) and 9 (group form): the media viewer's change action - pick another file for the
 * selected attachment element.
 */
class BlogFragmentNavigationLambda(private val target: Any, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            8 -> (target as GroupDetailFragment).launchAttachmentPicker()
            9 -> (target as GroupFormFragment).loadAttachmentAfterPermission()
            13 -> (target as com.valdevel.feature_garrodor.ui.privaRa.PrivaRaDetailFragment).launchAttachmentPicker()
        }
    }
}
