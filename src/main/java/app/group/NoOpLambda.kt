/*
 * A zero-argument callback whose invoke does nothing. The companion holds ten separate instances,
 * NOOP_0 to NOOP_9, for parameters that need a Function0, such as the showMediaViewer callbacks.
 */
package app.group

class NoOpLambda : Function0<Unit> {
    override fun invoke() {
        // No operation
    }

    companion object {
        val NOOP_0: NoOpLambda = NoOpLambda()
        val NOOP_1: NoOpLambda = NoOpLambda()
        val NOOP_2: NoOpLambda = NoOpLambda()
        val NOOP_3: NoOpLambda = NoOpLambda()
        val NOOP_4: NoOpLambda = NoOpLambda()
        val NOOP_5: NoOpLambda = NoOpLambda()
        val NOOP_6: NoOpLambda = NoOpLambda()
        val NOOP_7: NoOpLambda = NoOpLambda()
        val NOOP_8: NoOpLambda = NoOpLambda()
        val NOOP_9: NoOpLambda = NoOpLambda()
    }
}
