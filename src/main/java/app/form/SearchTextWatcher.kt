/*
 * TextWatcher that debounces a search field. Each text change cancels the refresh scheduled by the
 * previous change and schedules a new DelayedSearchRefresh, which shares the pending-runnable
 * reference. Only onTextChanged does anything; the other two callbacks are empty.
 */
package app.form

import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref

class SearchTextWatcher(
    private val pendingRunnable: Ref.ObjectRef<Runnable?>,
    private val handler: Handler,
    private val formBuilder: FormBuilderFragment,
    private val searchInput: EditText,
    private val searchLabel: TextView,
    private val recyclerView: RecyclerView
) : TextWatcher {

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit

    // Debounces input: any pending refresh is cancelled and a new one is scheduled.
    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        pendingRunnable.element?.let { handler.removeCallbacks(it) }
        val runnable = DelayedSearchRefresh(
            pendingRunnable, handler, formBuilder,
            searchInput, searchLabel, recyclerView
        )
        // The runnable is recorded before posting, so the next keystroke can find and cancel it.
        pendingRunnable.element = runnable
        // Example: keys typed 500 ms apart keep cancelling each other, so the refresh runs once,
        // 1500 ms after the last key.
        handler.postDelayed(runnable, 1500)
    }

    override fun afterTextChanged(p0: Editable?) = Unit
}
