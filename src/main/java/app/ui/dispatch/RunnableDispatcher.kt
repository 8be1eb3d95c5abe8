/*
 * Runs one of several unrelated actions chosen by kind, treating target as a different type in
 * each case. A target that doesn't match its kind fails with ClassCastException when run. Kinds 0
 * to 4 make one call on the target; any other kind drains tasks from a yi.g_2 runner, taking each
 * under the runner's lock and running it outside the lock.
 */
package app.ui.dispatch

import android.util.Log
import android.view.View
import messages.ErrorMessages
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import java.util.logging.Level
import xe.h0_2

class RunnableDispatcher(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // Only Exception is caught and logged; an Error from the wrapped runnable still
                // propagates.
                try {
                    (target as Runnable).run()
                } catch (e: Exception) {
                    ErrorMessages.logError("Executor", "Background execution failure.", e)
                }
            }

            1 -> {
                val tracker = target as wd.c_2
                // The !! throws NullPointerException if tracker.e is null; c is cleared before
                // either branch.
                val bottomSheetBehavior = (tracker.e as BottomSheetBehavior<View?>?)!!
                tracker.c = false
                // tracker.a(tracker.b) runs when a0_3 exists and its h() is true; otherwise
                // N(tracker.b) runs only while Z equals 2, and in any other state neither runs.
                if (bottomSheetBehavior.a0_3 != null && bottomSheetBehavior.a0_3!!.h()) {
                    tracker.a(tracker.b)
                } else if ((tracker.e as BottomSheetBehavior<View?>?)!!.Z == 2) {
                    (tracker.e as BottomSheetBehavior<View>?)!!.N(tracker.b)
                }
            }

            2 -> {
                // Clicks the q.u view in code, then jumps its drawables to their current state.
                val textInputEndIconView = (target as TextInputLayout).q.u
                textInputEndIconView.performClick()
                textInputEndIconView.jumpDrawablesToCurrentState()
            }

            // An Exception from a.b() is logged and swallowed.
            3 -> try {
                (target as we.a_2).a.b()
            } catch (e: Exception) {
                Log.e("SplitCompat", "Failed to cleanup splitcompat storage", e)
            }

            4 -> (target as rf.b_2).c()
            else -> {
                // Runs queued tasks until none is left; a failing task reschedules this runnable
                // before its error is rethrown.
                while (true) {
                    val runner = target as yi.g_2
                    val task = synchronized(runner) {
                        // A null task ends both the loop and the run.
                        return@synchronized runner.c()
                    } ?: return
                    val queue = task.c
                    // The level is checked once per task; when FINE is off, startNanos stays -1
                    // and no timing is logged.
                    val loggable = yi.g_2.j.isLoggable(Level.FINE)
                    var startNanos = -1L
                    if (loggable) {
                        startNanos = System.nanoTime()
                        h0_2.o(task, queue, "starting")
                    }
                    try {
                        try {
                            yi.g_2.a(runner, task)
                        } catch (e: Throwable) {
                            (runner.a as yi.f_2).a.execute(this)
                            throw e
                        }
                    } catch (e: Throwable) {
                        if (loggable) {
                            h0_2.o(task, queue, "failed a run in " + h0_2.G(System.nanoTime() - startNanos))
                        }
                        throw e
                    }
                    if (loggable) {
                        h0_2.o(task, queue, "finished run in " + h0_2.G(System.nanoTime() - startNanos))
                    }
                }
            }
        }
    }
}
