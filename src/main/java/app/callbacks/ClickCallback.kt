package app.callbacks

/**
 * A guide step's close action: when the tip of step [kind] is tapped away, the [next] step of the
 * guide runs (the report screens chain their tips this way).
 */
class ClickCallback(val kind: Int, private val next: () -> Any?) : () -> Unit {
    override fun invoke() {
        next()
    }
}
