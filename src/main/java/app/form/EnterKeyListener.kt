/*
 * Handles the Enter key as a submit. On key-down it cancels whatever Runnable is still pending on
 * the handler, then passes the edit text, text view and recycler view to the host fragment's
 * onEnterPressed.
 */
package app.form

import android.os.Handler
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import kotlin.jvm.internal.Ref

class EnterKeyListener(
        private val pendingRunnable: Ref.ObjectRef<Runnable?>,
        private val handler: Handler,
        private val host: FormBuilderFragment,
        private val editText: EditText,
        private val textView: TextView,
        private val recyclerView: RecyclerView,
) : View.OnKeyListener {
                override fun onKey(view: View?, keyCode: Int, event: KeyEvent): Boolean {
                    // Only ACTION_DOWN is matched, so the key-up of the same press is not handled
                    // a second time; returning true consumes the event, and other keys return
                    // false so the view handles them as usual.
                    if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                        // The shared holder may hold null, and then nothing is removed; otherwise
                        // the queued callback is cancelled before onEnterPressed runs.
                        pendingRunnable.element?.let { handler.removeCallbacks(it) }
                        host.onEnterPressed(editText, textView, recyclerView)
                        return true
                    }
                    return false
                }
}
