/*
 * Provides nine shared one-argument callbacks, ZERO through EIGHT, each built with its own index
 * so one class can stand in for several distinct listeners.
 */
package app.garrodor

internal class IndexedNoOpLambda(private val index: Int) : Function1<Any?, Unit> {

    companion object {
        @JvmField val ZERO: IndexedNoOpLambda = IndexedNoOpLambda(0)
        @JvmField val ONE: IndexedNoOpLambda = IndexedNoOpLambda(1)
        @JvmField val TWO: IndexedNoOpLambda = IndexedNoOpLambda(2)
        @JvmField val THREE: IndexedNoOpLambda = IndexedNoOpLambda(3)
        @JvmField val FOUR: IndexedNoOpLambda = IndexedNoOpLambda(4)
        @JvmField val FIVE: IndexedNoOpLambda = IndexedNoOpLambda(5)
        @JvmField val SIX: IndexedNoOpLambda = IndexedNoOpLambda(6)
        @JvmField val SEVEN: IndexedNoOpLambda = IndexedNoOpLambda(7)
        @JvmField val EIGHT: IndexedNoOpLambda = IndexedNoOpLambda(8)
    }

    /**
     * The argument is ignored, and every branch, including else for index 8 or any other value,
     * does nothing, so calling any instance has no effect.
     */
    override fun invoke(p1: Any?) {
        when (index) {
            0 -> { /* No-op */ }
            1 -> { /* No-op */ }
            2 -> { /* No-op */ }
            3 -> { /* No-op */ }
            4 -> { /* No-op */ }
            5 -> { /* No-op */ }
            6 -> { /* No-op */ }
            7 -> { /* No-op */ }
            else -> { /* No-op */ }
        }
    }
}
