package coroutine

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.scroll.InfiniteScrollListener
import android.view.View
import guide.showGuide
import popup.SearchPopupHandle

object CoroutineLauncher {

    /** Gives a back press to [popup] first: true when it was showing and is now closed. */
    @JvmStatic
    fun handleBack(popup: SearchPopupHandle?): Boolean = popup?.dismiss() ?: false

    /** Shows [description] (under [title]) pointing at [view]; a tap closes it and runs [onDismiss]. */
    @JvmStatic
    fun showGuide(view: View, title: String?, description: String, onDismiss: () -> Unit): SearchPopupHandle? =
        view.showGuide(title ?: "", description, onDismiss)?.let { SearchPopupHandle(it) }

    /** Adds a listener to [recyclerView] that runs [loadMore] when its end comes into view. */
    @JvmStatic
    fun initScrollPagination(
        layoutManager: LinearLayoutManager,
        recyclerView: RecyclerView,
        loadMore: () -> Unit,
    ): InfiniteScrollListener =
        InfiniteScrollListener(layoutManager, onLoadMore = loadMore).also { recyclerView.addOnScrollListener(it) }
}
