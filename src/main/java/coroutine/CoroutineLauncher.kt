package coroutine

import popup.SearchPopupHandle

object CoroutineLauncher {

    /** Gives a back press to [popup] first: true when it was showing and is now closed. */
    @JvmStatic
    fun handleBack(popup: SearchPopupHandle?): Boolean = popup?.dismiss() ?: false
}
