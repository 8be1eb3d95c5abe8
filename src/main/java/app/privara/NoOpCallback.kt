package app.privara

/**
 * Callback that does nothing; each instance carries its own index.
 */
class NoOpCallback(val idx: Int) : () -> Unit {
    companion object {
        val instance0 = NoOpCallback(0)
        val instance1 = NoOpCallback(1)
        val instance2 = NoOpCallback(2)
        val instance3 = NoOpCallback(3)
        val instance4 = NoOpCallback(4)
        val instance5 = NoOpCallback(5)
        val instance6 = NoOpCallback(6)
    }
    /**
     * idx is never read, so every instance does the same nothing.
     */
    override fun invoke() {}
}
