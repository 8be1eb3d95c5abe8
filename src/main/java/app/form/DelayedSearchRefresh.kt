/*
 * Runnable that SearchTextWatcher posts after a typing pause. When it runs, it removes the
 * recorded pending runnable from the handler and has the builder refresh results for the given
 * input, label and list.
 */
package app.form

import android.os.Handler
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref

class DelayedSearchRefresh(
    private val pendingRunnable: Ref.ObjectRef<Runnable?>,
    private val handler: Handler,
    private val formBuilder: FormBuilderFragment,
    private val searchInput: EditText,
    private val searchLabel: TextView,
    private val recyclerView: RecyclerView
) : Runnable {

    override fun run() {
        pendingRunnable.element?.let { handler.removeCallbacks(it) }
        formBuilder.refreshSearchResults(searchInput, searchLabel, recyclerView)
    }
}
