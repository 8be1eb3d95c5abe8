/*
 * Maps an integer mode to a PbbFragment action when invoked. Mode 0 navigates up, modes 1 to 3
 * call fetchTagihan, and every other mode, including 4, calls loadPbbDetail.
 */
package app.ui.observers

import com.valdevel.feature_tax_object.ui.pbb.detail.PbbFragment

internal class PbbFragmentActionLambda(
    private val fragment: PbbFragment,
    private val mode: Int
) : () -> Unit {
    fun runAction() {
        when (mode) {
            0 -> fragment.callSuperNavigateUp()
            1 -> fragment.fetchTagihan()
            2 -> fragment.fetchTagihan()
            3 -> fragment.fetchTagihan()
            4 -> {
                fragment.loadPbbDetail()
            }
            else -> {
                fragment.loadPbbDetail()
            }
        }
    }
    override fun invoke() {
        when (mode) {
            else -> runAction()
        }
    }
}
