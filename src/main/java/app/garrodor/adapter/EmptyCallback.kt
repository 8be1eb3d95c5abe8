/*
 * A shared no-argument function object whose call does nothing.
 */
package app.garrodor.adapter

class EmptyCallback : () -> Unit {
    companion object { @JvmField val instance = EmptyCallback() }
    override fun invoke() {}
}
