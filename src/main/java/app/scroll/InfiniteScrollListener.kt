package app.scroll

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Asks for the next page ([onLoadMore]) when the list is scrolled down to within [threshold] rows
 * of its end, once per page: the next request waits until the list has grown.
 */
class InfiniteScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val threshold: Int = 5,
    private val onLoadMore: () -> Unit,
) : RecyclerView.OnScrollListener() {

    private var previousTotal = 0
    private var loading = true

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy <= 0) return
        val total = layoutManager.itemCount
        if (loading && total > previousTotal) {
            loading = false
            previousTotal = total
        }
        if (!loading && layoutManager.findLastVisibleItemPosition() + threshold >= total) {
            loading = true
            onLoadMore()
        }
    }

    /** [reset] under the job fair list's name. */
    fun resetState() = reset()

    /** Starts over for a new list. */
    fun reset() {
        previousTotal = 0
        loading = true
    }
}
