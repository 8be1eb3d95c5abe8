/*
 * Callback that does nothing when invoked; its companion shares two instances, with kinds 0 and 1.
 */
package app.garrodor.ui

class NoOpCallback(private val kind: Int) : Function0<Unit> {
    override fun invoke() = Unit
    companion object {
        val noOpFirst: NoOpCallback = NoOpCallback(kind = 0)

        val noOpSecond: NoOpCallback = NoOpCallback(kind = 1)
    }
}
