package app.fragment.actions

import com.valdevel.component_base_feature.BaseAppFragment

internal class ImagePickerAction(
    private val allowImages: Boolean,
    private val fragment: BaseAppFragment,
    private val mode: Int
) : () -> Unit {
    fun launchPicker() {
        // With allowImages false the picker accepts any MIME type, not only images.
        val mimeType = if (allowImages) "image/*" else "*/*"
        fragment.filePickerLauncher.launch(arrayOf(mimeType))
    }
    override fun invoke() {
        when (mode) {
            else -> launchPicker()
        }
    }
}
