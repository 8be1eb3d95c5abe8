/*
 * Walks a tree depth-first in pre-order, returning each item before its children. Example: roots
 * [A, B] where A has child C yields A, C, B. The stack keeps parent iterators to resume once a
 * branch ends. Climbing happens right after each item, so hasNext only needs to ask the current
 * iterator.
 */
package app.navigation

class TreeWalkIterator<T>(
    private var current: Iterator<T>,
    private val childrenOf: (T) -> Iterator<T>?,
) : Iterator<T> {

    private val stack = ArrayList<Iterator<T>>()

    override fun hasNext(): Boolean {
        return current.hasNext()
    }

    override fun next(): T {
        val item = current.next()
        val children = childrenOf(item)
        // An item with an empty children iterator is treated as a leaf, so the walk never descends
        // into it.
        if (children != null && children.hasNext()) {
            stack.add(current)
            current = children
        } else {
            // Climb back up until a parent iterator still has items
            while (!current.hasNext() && stack.isNotEmpty()) {
                current = stack.last()
                stack.removeAt(stack.lastIndex)
            }
        }
        return item
    }
}
