package f5

import app.config.PreferenceStore

/**
 * Writes cached responses as JSON into the preference store, under the request URL (or a key
 * derived from it) that CacheKeys.getCachedOrFetch reads back and that callers remove to force a
 * reload.
 */
object CacheWriter {
    /** The first argument is the store the decompiled static call passed (one of CacheKeys'). */
    @JvmStatic
    fun write(store: Any?, key: String, json: String?) {
        PreferenceStore.put(key, json)
    }

    @JvmStatic
    fun save(store: Any?, key: String, json: String?) = write(store, key, json)

    @JvmStatic
    fun put(store: Any?, key: String, json: String?) = write(store, key, json)

    /** [write] under the names the list lambdas call, with the two numbers they pass (unused). */
    @JvmStatic
    fun saveCache(kind: Int, role: Int, key: String, json: String?) = write(null, key, json)

    @JvmStatic
    fun saveWithOptions(kind: Int, role: Int, key: String, json: String?) = write(null, key, json)

    /** [write] under the name CachedListRequest stores a fetched list by. */
    @JvmStatic
    fun setCacheData(store: Any?, key: String, json: String?) = write(store, key, json)
}
