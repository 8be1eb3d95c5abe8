package app.fragment.actions

import android.net.Uri
import app.download.FileUtils
import com.valdevel.component_base_feature.BaseAppFragment
import app.resources.StringResources as AppResourceKeys

internal class MediaTypeFilterLambda(
    private val list: ArrayList<Int>,
    private val fragment: BaseAppFragment,
    private val mode: Int
) : () -> Unit {
    fun pickMedia() {
        when (mode) {
            0 -> {
                if (list.size > 0) {
                    val mimeTypes = FileUtils.getMimeTypes(list)
                    fragment.filePickerLauncher.launch(mimeTypes.toTypedArray())
                } else {
                    fragment.filePickerLauncher.launch(arrayOf("*/*"))
                }
            }
            1 -> {
                // For example, a list holding FileUtils.TYPE_PDF opens the camera_expert deep
                // link, while [TYPE_PDF-free] lists open the camera.
                if (list.contains(FileUtils.TYPE_PDF)) {
                    val url = fragment.getString(AppResourceKeys.feature_camera_expert)
                    fragment.navigateToUri(true, Uri.parse(url))
                } else {
                    fragment.launchCameraCapture()
                }
            }
            else -> {
                if (list.size > 0) {
                    val mimeTypes = FileUtils.getMimeTypes(list)
                    fragment.filePickerLauncher.launch(mimeTypes.toTypedArray())
                } else {
                    fragment.filePickerLauncher.launch(arrayOf("*/*"))
                }
            }
        }
    }
    override fun invoke() {
        when (mode) {
            else -> pickMedia()
        }
    }
}
