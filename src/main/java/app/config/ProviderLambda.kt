/*
 * A no-argument function returning b1_2.a for kind 0, b1_2.b for kind 1 and v_2.a for any other
 * kind.
 */
package app.config

import ji.b1_2
import oi.v_2

class ProviderLambda(private val kind: Int) : () -> Any {

    override fun invoke(): Any = when (kind) {
        0 -> b1_2.a
        1 -> b1_2.b
        else -> v_2.a
    }

    companion object {
        val INSTANCE_ONE = ProviderLambda(0)
        val INSTANCE_TWO = ProviderLambda(1)
        val INSTANCE_THREE = ProviderLambda(2)
    }
}
