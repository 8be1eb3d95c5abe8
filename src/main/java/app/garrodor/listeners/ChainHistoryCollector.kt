/*
 * Bundles a no-argument callback with an index that its when block checks but every branch
 * ignores; the companion holds three reusable instances indexed 0, 1 and 2.
 */
package app.garrodor.listeners

import kotlin.jvm.internal.Lambda

// Shared no-argument callback; every instance does nothing and returns Unit.
class ChainHistoryCollector(val index: Int) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        when (index) {
            0 -> Unit
            1 -> Unit
            else -> Unit
        }
    }

    companion object {
        /**
         * JvmField lets Java callers read these instances as static fields instead of going
         * through the companion object.
         */
        @JvmField
        val ZERO_ARITY = ChainHistoryCollector(0)

        @JvmField
        val ONE_ARITY = ChainHistoryCollector(1)

        @JvmField
        val TWO_ARITY = ChainHistoryCollector(2)
    }
}
