/*
 * A no-argument callback that reloads ListInformationFragment by calling loadData; both index
 * branches do the same thing.
 */
package app.garrodor

import com.valdevel.feature_garrodor.ui.detail.ListInformationFragment

internal class ListInformationRefreshLambda(
    private val fragment: ListInformationFragment,
    private val index: Int,
) : Function0<Unit> {
    override fun invoke() {
        fragment.apply {
            when (index) {
                0 -> loadData()
                else -> loadData()
            }
        }
    }
}
