package app.util

import android.widget.LinearLayout

/** Sizes the containers the form draws nested results into (FormResultViewsBuilder). */
object CurrencyFormatter {
    /** Gives [layout] a [width] x [height] size in its LinearLayout parent and lays its children out by [orientation]. */
    @JvmStatic
    fun setLayoutSize(width: Int, height: Int, layout: LinearLayout, orientation: Int) {
        layout.layoutParams = LinearLayout.LayoutParams(width, height)
        layout.orientation = orientation
    }
}
