package app.ui

import android.content.res.Resources

object DimensionUtils {
    /** Density-independent pixels to pixels at the screen's density, rounded down. */
    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()

    /** Pixels to density-independent pixels at the screen's density, rounded down. */
    @JvmStatic
    fun pxToDp(px: Int): Int = (px / Resources.getSystem().displayMetrics.density).toInt()
}
