/*
 * Child lookup for TreeWalkIterator: a ViewGroup gets an iterator over its children, and any other
 * view gets null, which ends that branch.
 */
package app.navigation

import android.view.View
import android.view.ViewGroup

object ViewToChildren : Function1<View, ViewChildIterator?> {
            override fun invoke(view: View): ViewChildIterator? {
                return if (view is ViewGroup) ViewChildIterator(view) else null
            }
        }
