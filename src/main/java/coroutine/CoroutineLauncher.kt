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

    /** The same tip as an input's prompt (the PBB request's kecamatan and NOP inputs). */
    @JvmStatic
    fun attachInputPrompt(view: View, title: String?, description: String, onDismiss: () -> Unit): SearchPopupHandle? =
        showGuide(view, title, description, onDismiss)

    /** Adds a listener to [recyclerView] that runs [loadMore] when its end comes into view. */
    @JvmStatic
    fun initScrollPagination(
        layoutManager: LinearLayoutManager,
        recyclerView: RecyclerView,
        loadMore: () -> Unit,
    ): InfiniteScrollListener =
        InfiniteScrollListener(layoutManager, onLoadMore = loadMore).also { recyclerView.addOnScrollListener(it) }

    /** [initScrollPagination] under the job fair screens' names. */
    @JvmStatic
    fun attachInfiniteScroll(layoutManager: LinearLayoutManager, recyclerView: RecyclerView, loadMore: () -> Unit) =
        initScrollPagination(layoutManager, recyclerView, loadMore)

    @JvmStatic
    fun createScrollListener(layoutManager: LinearLayoutManager, recyclerView: RecyclerView, loadMore: () -> Unit) =
        initScrollPagination(layoutManager, recyclerView, loadMore)

    /** Opens the soft keyboard for [view] (the services search). */
    @JvmStatic
    fun showKeyboard(view: View) {
        (view.context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as? android.view.inputmethod.InputMethodManager)
            ?.showSoftInput(view, 0)
    }

    /** Closes the soft keyboard opened for [view]. */
    @JvmStatic
    fun hideKeyboard(view: View) {
        (view.context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as? android.view.inputmethod.InputMethodManager)
            ?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Forgets the numbers typed into [view] before (its AutoCompleteHistory). */
    @JvmStatic
    fun clearHistory(view: android.widget.AutoCompleteTextView) {
        app.config.PreferenceStore.remove(app.download.AutoCompleteHistory().keyPrefix + view.id)
    }

    /** Runs the suspending [block] to its end on the calling thread (the tax responses' mapping). */
    @JvmStatic
    fun launchBlocking(block: suspend () -> Unit) = kotlinx.coroutines.runBlocking { block() }

    /** [launchBlocking] under the form's name (FormResultViewsBuilder filters a result before drawing it). */
    @JvmStatic
    fun launch(block: suspend () -> Unit) = launchBlocking(block)

    /** The same for a block that runs in a scope (parallel uploads awaited before it returns). */
    @JvmStatic
    fun <T> launchBlocking(block: suspend (kotlinx.coroutines.CoroutineScope) -> T): T = kotlinx.coroutines.runBlocking { block(this) }

    /** Runs the suspending [block] to its end before returning (the ticket lambdas' nested steps). */
    @JvmStatic
    fun execute(block: suspend kotlinx.coroutines.CoroutineScope.() -> Unit) = kotlinx.coroutines.runBlocking(block = block)
}
