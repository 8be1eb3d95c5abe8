/*
 * A Unit-returning function whose invoke does nothing, whatever its kind.
 */
package app.registration

// Lambda implementation of Function0<Unit>.
class UnitLambda(private val kind: Int) : () -> Unit {
    companion object {
        val NOOP = UnitLambda(0)
        val NOOP_ALT = UnitLambda(1)
    }

    override fun invoke() {
    }
}
