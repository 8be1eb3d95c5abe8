/*
 * Sequence-builder body that yields the view itself first, then every descendant from the androidx
 * descendants sequence when the view is a ViewGroup.
 */
package app.navigation

import android.view.View
import android.view.ViewGroup
import androidx.core.view.descendants
import kotlin.sequences.SequenceScope

class ViewDescendantsBuilder(private val view: View) {
        suspend fun SequenceScope<View>.build() {
            yield(view)

            if (view is ViewGroup) {
                yieldAll(view.descendants)
            }
        }
    }
