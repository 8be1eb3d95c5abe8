/*
 * Maps an integer kind to one fragment action, run when invoked. Several kinds share an action;
 * for example, 4 and 5 both load queue categories. Any kind outside 0 to 12 goes back.
 */
package app.garrodor.listeners

import com.valdevel.feature_garrodor.ui.create.form.CreateMyRequestFragment

internal class FormActionRunnable(
    private val fragment: CreateMyRequestFragment,
    private val kind: Int,
) : () -> Unit {

    override fun invoke() {
        with(fragment) {
            when (kind) {
                0 -> pickFileFromStorage()
                1 -> loadServiceData()
                2 -> submitRequest()
                3 -> closePage()

                4, 5 -> loadQueueCategories()

                6 -> retryCreateTicket(fragment)

                // Kinds 7 and 8 clear the go-back flag before refreshing queue visibility.
                7, 8 -> {
                    shouldGoBack = false
                    updateQueueVisibility()
                }

                9, 10 -> loadAvailableQueues()

                11 -> pickFileFromStorage()
                12 -> loadQueueCategories()

                else -> goBack()
            }
        }
    }
}
