/*
 * Provides two shared callbacks, kinds 0 and 1, for callers that need an action but want nothing
 * to happen.
 */
package publicsearch.ui

class EmptyActionLambda(val kind: Int) : () -> Unit {

    override fun invoke() {
        // Every kind is a no-op.
        when (kind) {
            0 -> Unit
            else -> Unit
        }
    }

    companion object {
        @JvmField
        val NOOP_FIRST = EmptyActionLambda(0)

        @JvmField
        val NOOP_SECOND = EmptyActionLambda(1)
    }
}
