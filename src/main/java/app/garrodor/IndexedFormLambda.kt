package app.garrodor

/**
 * A form callback that does nothing with its element and form (the information screens' unused
 * form slots). Instances differ only by index.
 */
internal class IndexedFormLambda(private val index: Int) : Function2<Any?, Any?, Unit> {

    companion object {
        @JvmField val ONE: IndexedFormLambda = IndexedFormLambda(1)
        @JvmField val TWO: IndexedFormLambda = IndexedFormLambda(2)
        @JvmField val THREE: IndexedFormLambda = IndexedFormLambda(3)
        @JvmField val FOUR: IndexedFormLambda = IndexedFormLambda(4)
        @JvmField val FIVE: IndexedFormLambda = IndexedFormLambda(5)
        @JvmField val SIX: IndexedFormLambda = IndexedFormLambda(6)
        @JvmField val SEVEN: IndexedFormLambda = IndexedFormLambda(7)
        @JvmField val EIGHT: IndexedFormLambda = IndexedFormLambda(8)
    }

    override fun invoke(p1: Any?, p2: Any?) {}
}
