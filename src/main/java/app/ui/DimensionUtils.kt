package app.ui

import android.content.res.Resources

object DimensionUtils {
    /** Density-independent pixels to pixels at the screen's density, rounded down. */
    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()
}
