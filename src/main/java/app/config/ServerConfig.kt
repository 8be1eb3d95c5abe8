package app.config

import android.text.TextUtils

/**
 * The back end's base URL: the URL_TARGET_FENDADOR_API setting when one is stored, otherwise the
 * production host. It ends with a slash, since the paths are appended to it directly.
 */
object ServerConfig {
    @JvmStatic
    fun getBaseUrl(): String {
        val target = PreferenceStore.getString("URL_TARGET_FENDADOR_API")
        return if (TextUtils.isEmpty(target)) "https://api.govportal.example/" else target!!
    }

    /** The base of the service-request schedule and holiday paths: the same back end. */
    @JvmStatic
    fun serviceBaseUrl(): String = getBaseUrl()

    /** The server base that stored attachment paths start with (they are getBaseUrl() + path). */
    @JvmStatic
    fun getBasePath(): String = getBaseUrl()
}
