/*
 * A shared no-argument callback whose invoke does nothing.
 */
package app.solmedor.listeners

internal object EmptyUnitLambda : () -> Unit {
    override fun invoke() {}
}
