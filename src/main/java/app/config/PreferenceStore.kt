package app.config

import android.content.Context
import android.content.SharedPreferences
import app.ticket.TicketApiConstants
import com.valdevel.core.ValdevelApp

/**
 * The app's settings and session values (USER_TOKEN, USER_DATA, SELECTED_AREA, contact details,
 * URL_TARGET_FENDADOR_API, ...), kept as strings in one SharedPreferences file.
 */
object PreferenceStore {
    private const val NAME = "app_preferences"

    /** The name the request form, the tax report and the jobs give the request list's cached pages. */
    private const val TICKET_SEARCH = "tickets/search"

    private val preferences: SharedPreferences
        get() = ValdevelApp.context.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    @JvmStatic
    fun getString(key: String): String? = preferences.getString(key, null)

    /** The value, or null when it is missing or empty. */
    @JvmStatic
    fun getOptionalString(key: String): String? = getString(key)?.takeIf { it.isNotEmpty() }

    @JvmStatic
    fun put(key: String, value: String?) {
        preferences.edit().putString(key, value).apply()
    }

    @JvmStatic
    fun putString(key: String, value: String?) = put(key, value)

    @JvmStatic
    fun get(key: String): String? = getString(key)

    /** putString/getString under the names the request detail and its comment list use. */
    @JvmStatic
    fun putValue(key: String, value: String?) = put(key, value)

    @JvmStatic
    fun getValue(key: String): String? = getString(key)

    @JvmStatic
    fun save(key: String, value: String?) = put(key, value)

    /** Drops the cached answer of [key] (a request URL) so the next load fetches it again. */
    @JvmStatic
    fun save(key: String) = markCached(key)

    /** [save] of a request URL: drops the answers kept under it (the EFD area loader's refresh). */
    fun saveUrl(url: String) = markCached(url)

    /** Keeps the Firebase messaging token under ValdevelApp.fcmKey. */
    @JvmStatic
    fun saveToken(context: Context, token: String) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(ValdevelApp.fcmKey, token).apply()
    }

    @JvmStatic
    fun remove(key: String) {
        if (key == TICKET_SEARCH) return markCached(key)
        preferences.edit().remove(key).apply()
    }

    /** The app version stamped under [key] (LAST_APP_VERSION) when the cached lists were written. */
    @JvmStatic
    fun getVersion(key: String): String? = getString(key)

    /** Drops every cached response whose key starts with [key] (a request URL), so it is fetched again. */
    @JvmStatic
    fun markCached(key: String) {
        val prefix = if (key == TICKET_SEARCH) TicketApiConstants.SEARCH_TICKET_PREFIX else key
        val editor = preferences.edit()
        preferences.all.keys.filter { it.startsWith(prefix) }.forEach { editor.remove(it) }
        editor.apply()
    }

    /** [markCached] under the names the request form's listeners and jobs call ("tickets/search", a schedule URL). */
    @JvmStatic
    fun invalidate(key: String) = markCached(key)
    @JvmStatic
    fun clearCache(key: String) = markCached(key)
    @JvmStatic
    fun record(key: String) = markCached(key)

    /** Drops the stored session token (USER_TOKEN). */
    @JvmStatic
    fun clearToken() = remove("USER_TOKEN")

    /** Drops the stored user profile (USER_DATA). */
    @JvmStatic
    fun clearUserData() = remove("USER_DATA")

    /** Drops the session: token and user profile. */
    @JvmStatic
    fun clearSession() {
        clearToken()
        clearUserData()
    }

    /** [clearSession] under the name some request lambdas call on a 401. */
    @JvmStatic
    fun clearAll() = clearSession()

    /** [clearUserData] under the name some request lambdas call on a 401. */
    @JvmStatic
    fun clearUser() = clearUserData()

    /** Drops the entry kept under the number [key] (the role keys of TicketApiConstants). */
    @JvmStatic
    fun remove(key: Int) = remove("$key")
}
