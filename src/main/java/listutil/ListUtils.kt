package listutil

/** List helpers the form-result formatter calls by name. */
object ListUtils {
    /** The last item of [items], or null when it is empty. */
    @JvmStatic
    fun <T> lastOrNull(items: List<T>): T? = items.lastOrNull()
}
