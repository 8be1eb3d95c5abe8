package sorting

/** List helpers the report steps use. */
object CollectionUtils {
    /** A new list with the items of [list] in the order of [comparator] (stable). */
    @JvmStatic
    fun <T> sortedWith(comparator: Comparator<in T>, list: Iterable<T>): List<T> = list.sortedWith(comparator)
}
