package insets

import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.OnApplyWindowInsetsListener

/**
 * Window insets listener of the activities that draw behind the status bar. The toolbar already
 * takes the status bar height as its top padding, so the layout keeps its own padding and the
 * insets pass on unchanged.
 */
class WindowInsetsListener(val type: Int) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat = insets
}
