/*
 * Acts on an element of the detail screen, with the action fixed by idx. Index 0 opens the media
 * viewer on the element's default value. Index 1 works on its attachment, either opening the
 * viewer with a header built from the stored USER_TOKEN or launching the attachment picker. Any
 * other index hands the element to PrivaRaNavigator.openList.
 */
package app.privara

import android.text.TextUtils
import app.config.PreferenceStore
import app.filecache.BlogFragmentNavigationLambda
import app.scan.ScanTask
import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.feature_garrodor.ui.privaRa.PrivaRaDetailFragment

/**
 * Handles an element of the detail screen: mode 0 shows its default value,
 * mode 1 opens its attachment, other modes open the PrivaRa list.
 */
class PrivaRaDetailHandler(val receiver: PrivaRaDetailFragment,
                              val idx: Int) : (ElementDomainDao?) -> Unit {

    override fun invoke(p1: ElementDomainDao?) {
        when (idx) {
            // A null element or a null default value skips the call entirely.
            0 -> p1?.defaultValue?.let {
                receiver.showMediaViewer(it, null, 0,
                        NoOpCallback.instance2,
                        NoOpCallback.instance3,
                        null)
            }
            // Here p1 must be non-null, or !! throws. A null attachment does nothing.
            1 -> p1!!.attachmentDomainDao?.also { attach -> val path = attach.filePath
                // Status 1 views the file with no-op callbacks. Otherwise, an empty path or a path
                // not starting with "/" launches the picker. An absolute path opens the viewer in
                // mode 1 with navigation and scan callbacks.
                if (attach.sendStatus == 1) {
                    val u = NoOpCallback.instance5
                    val v = NoOpCallback.instance6
                    val raw = PreferenceStore.getString("USER_TOKEN")
                    // An empty or missing token yields an empty header rather than the prefix
                    // alone.
                    receiver.showMediaViewer(path, path, 0, u, v,
                            if (!TextUtils.isEmpty(raw)) "CTL-BEARER $raw" else "")
                } else if (TextUtils.isEmpty(path)) {
                    receiver.launchAttachmentPicker()
                } else if (!path!!.startsWith("/", false)) {
                    receiver.launchAttachmentPicker()
                } else {
                    val onOpen = BlogFragmentNavigationLambda(receiver, 13)
                    val onAction = ScanTask(8, p1, receiver)
                    val raw = PreferenceStore.getString("USER_TOKEN")
                    receiver.showMediaViewer(path, path, 1, onOpen, onAction,
                            if (!TextUtils.isEmpty(raw)) "CTL-BEARER $raw" else "")
                } }
            else -> PrivaRaNavigator.openList(receiver, p1)
        }
    }
}
