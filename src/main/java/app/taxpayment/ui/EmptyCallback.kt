/*
 * A Function0 whose invoke does nothing. Its three shared instances differ only in their variant
 * number.
 */
package app.taxpayment.ui


class EmptyCallback(val variant: Int) : Function0<Unit> {

    override fun invoke() { }

    companion object {
        val noOpFirst = EmptyCallback(0)
        val noOpSecond = EmptyCallback(1)
        val noOpThird = EmptyCallback(2)
    }
}
