/*
 * Once, when the class is loaded, finds the public Throwable method named addSuppressed that takes
 * a single Throwable. It exposes that method as addSuppressedMethod, or null if the running
 * platform has none.
 */
package app.suppression

import java.lang.reflect.Method

abstract class SuppressionMethods {
    companion object {
        val addSuppressedMethod: Method?

        init {
            // Find the "addSuppressed" method, if it exists.
            val throwables: Array<Method> = Throwable::class.java.methods
            val resetCount = throwables.size
            var ifc: Method? = null
            for (m in throwables) {
                if (m.getName() == "addSuppressed") {
                    val parameterTypes = m.getParameterTypes()
                    val parameterType = if (parameterTypes.size == 1) parameterTypes[0] else null
                    // Checking the single parameter type as well as the name means only the
                    // one-argument Throwable overload is accepted.
                    if (parameterType == Throwable::class.java) {
                        ifc = m
                        break
                    }
                }
            }
            addSuppressedMethod = ifc

            // Look up "getSuppressed"; the result is not kept.
            for (i in 0 until resetCount) {
                if (throwables[i].getName() == "getSuppressed") {
                    break
                }
            }
        }
    }
}
