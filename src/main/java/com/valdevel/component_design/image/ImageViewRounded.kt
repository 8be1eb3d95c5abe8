package com.valdevel.component_design.image

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.imageview.ShapeableImageView

/** An image view with rounded corners (8dp), for the thumbnails of list rows. */
class ImageViewRounded @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ShapeableImageView(context, attrs, defStyle) {
    init {
        shapeAppearanceModel = shapeAppearanceModel.toBuilder()
            .setAllCornerSizes(8f * resources.displayMetrics.density)
            .build()
    }
}
