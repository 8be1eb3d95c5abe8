/*
 * Handles a string result for a fragment when invoked as a one-argument function.
 */
package app.fragment.actions

import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.core.ValdevelApp

internal class StringResultHandler(
    private val fragment: BaseAppFragment,
    private val mode: Int
) : Function1<String, Unit> {
    fun handleResult(value: String) {
        when (mode) {
            0 -> fragment.processSelectedFile(value)
            else -> {
                // Every mode other than 0 queues FragmentRunnable with mode 2 on the current
                // activity's UI thread. It also passes the value to postToUi.
                ValdevelApp.currentActivity.runOnUiThread(FragmentRunnable(fragment, 2))
                fragment.postToUi(value)
            }
        }
    }
    override fun invoke(value: String) {
        when (mode) {
            else -> handleResult(value)
        }
    }
}
