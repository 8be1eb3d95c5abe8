/*
 * Binds an image to a holder layout through the builder's bindAttachment. The index is read from
 * the shared IntRef at invoke time, so later updates to it are seen.
 */
package app.form

import android.widget.ImageView
import android.widget.LinearLayout
import kotlin.jvm.internal.Ref

class ImageAttachmentBinder(
    private val formBuilder: FormBuilderFragment,
    private val imageView: ImageView,
    private val fileName: String,
    private val attachmentIndex: Ref.IntRef
) : Function1<LinearLayout, Unit> {

    override fun invoke(holder: LinearLayout) {
        val currentIndex = attachmentIndex.element
        formBuilder.bindAttachment(imageView, holder, fileName, currentIndex)
    }
}
