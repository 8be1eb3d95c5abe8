package popup

import android.widget.PopupWindow

/** A guide or search popup shown over a screen's field; a back press closes it first. */
class SearchPopupHandle(private val window: PopupWindow) {

    val isVisible: Boolean
        get() = window.isShowing

    /** Closes the popup when it is showing; returns whether it was. */
    fun dismiss(): Boolean {
        if (!window.isShowing) return false
        window.dismiss()
        return true
    }
}
