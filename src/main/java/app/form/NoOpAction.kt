/*
 * Does nothing when invoked; NOOP_ACTION is one shared instance.
 */
package app.form

class NoOpAction : Function0<Unit> {

    companion object {
        val NOOP_ACTION = NoOpAction()
    }

    override fun invoke() {}
}
