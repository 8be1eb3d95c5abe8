/*
 * A shared function object that does nothing when invoked.
 */
package app.feature.filter

object EmptyUnitLambda : () -> Unit {
    override fun invoke() {}
}
