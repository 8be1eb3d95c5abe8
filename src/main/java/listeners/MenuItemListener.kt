package listeners

/** Told when a menu action finishes or is cancelled. */
interface MenuItemListener {
    fun onCancelled()
    fun onCompleted()
}
