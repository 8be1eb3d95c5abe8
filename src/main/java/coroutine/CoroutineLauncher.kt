package coroutine

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.scroll.InfiniteScrollListener
import popup.SearchPopupHandle

object CoroutineLauncher {

    /** Gives a back press to [popup] first: true when it was showing and is now closed. */
    @JvmStatic
    fun handleBack(popup: SearchPopupHandle?): Boolean = popup?.dismiss() ?: false

    /** Adds a listener to [recyclerView] that runs [loadMore] when its end comes into view. */
    @JvmStatic
    fun initScrollPagination(
        layoutManager: LinearLayoutManager,
        recyclerView: RecyclerView,
        loadMore: () -> Unit,
    ): InfiniteScrollListener =
        InfiniteScrollListener(layoutManager, onLoadMore = loadMore).also { recyclerView.addOnScrollListener(it) }
}
