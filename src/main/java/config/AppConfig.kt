package config

/** Settings of this build that screens read. */
object AppConfig {
    /** Printed recaps carry the app's logo. */
    @JvmStatic
    fun isLogoEnabled(): Boolean = true
}
