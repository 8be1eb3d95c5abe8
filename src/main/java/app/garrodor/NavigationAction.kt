/*
 * Shared no-argument callbacks identified by an integer kind: invoke calls run, and kind 2 is the
 * only kind with an effect, saving a fixed value to PreferenceStore.
 */
package app.garrodor

import app.config.PreferenceStore

class NavigationAction(val kind: Int) : () -> Unit {
    fun run() {
        when (kind) {
            2 -> {
                PreferenceStore.save("tickets/search")
            }
        }
    }

    override fun invoke() {
        run()
    }

    companion object {
        /**
         * One preallocated instance per kind from 0 to 10; thirdAction, kind 2, is the one
         * StateHandlerRef passes to showGenericError.
         */
        val firstAction = NavigationAction(0)
        val secondAction = NavigationAction(1)
        val thirdAction = NavigationAction(2)
        val fourthAction = NavigationAction(3)
        val fifthAction = NavigationAction(4)
        val sixthAction = NavigationAction(5)
        val seventhAction = NavigationAction(6)
        // The request detail's media viewer actions (preview and uploaded file): none does anything.
        val previewPrimaryAction = NavigationAction(7)
        val previewSecondaryAction = NavigationAction(8)
        val uploadedPrimaryAction = NavigationAction(9)
        val uploadedSecondaryAction = NavigationAction(10)
    }
}
