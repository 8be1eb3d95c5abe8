package app.group

/** Callbacks that ignore the form builder or element they receive. */
class DaoNoOpLambda(private val id: Int) : (Any?) -> Unit {
    /**
     * Does nothing with its argument.
     */
    override fun invoke(p1: Any?) {}
    /**
     * Shared instances, so callers need not create a new callback for each use.
     */
    companion object {
        @JvmField val FORM_BUILDER_SKIP = DaoNoOpLambda(0)
        @JvmField val ELEMENT_SKIP = DaoNoOpLambda(1)
        @JvmField val FORM_BUILDER_SKIP_ALT = DaoNoOpLambda(2)
    }
}
