/*
 * A reusable no-op callback: invoke does nothing for every kind, so ZERO and ONE behave
 * identically.
 */
package app.welnevan

/** Callback that does nothing. */
class UnitLambda(val kind: Int) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> Unit
            else -> Unit
        }
    }

    companion object {
        @JvmField
        val ZERO = UnitLambda(0)

        @JvmField
        val ONE = UnitLambda(1)
    }
}
