/*
 * Private constructor; holds an OptionsConfig and an enabled flag that is always true.
 */
package app.util

class Options private constructor() {
    val config = OptionsConfig()
    val enabled: Boolean = true

    companion object
}
