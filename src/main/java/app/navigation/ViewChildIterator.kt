/*
 * Iterates over a ViewGroup's children by index and reads the child count on every hasNext. remove
 * deletes the last returned child and steps the index back, so no child is skipped.
 */
package app.navigation

import android.view.View
import android.view.ViewGroup

class ViewChildIterator(private val parent: ViewGroup) : MutableIterator<View> {

    private var index = 0

    override fun hasNext(): Boolean {
        return index < parent.getChildCount()
    }

    override fun next(): View {
        return parent.getChildAt(index++) ?: throw IndexOutOfBoundsException()
    }

    override fun remove() {
        parent.removeViewAt(--index)
    }
}
