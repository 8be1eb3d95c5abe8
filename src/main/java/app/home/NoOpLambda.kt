/*
 * A shared function object whose invoke does nothing.
 */
package app.home

class NoOpLambda : () -> Unit {
    override fun invoke() {}

    companion object {
        val INSTANCE = NoOpLambda()
    }
}
