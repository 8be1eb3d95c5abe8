package ui

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * What every click listener does before its own action.
 */
object LoadingIndicator {
    /** Closes the soft keyboard that [view]'s window shows, so it does not cover what follows. */
    @JvmStatic
    fun handleClick(clicked: View, context: Context, view: View) {
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
