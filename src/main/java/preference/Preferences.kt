package preference

import android.text.TextUtils
import app.area.AreaUtils
import app.config.PreferenceStore

fun readPreference(key: String): String? = PreferenceStore.getString(key)

fun removePreference(key: String) = PreferenceStore.markCached(key)

/**
 * Cached answers last as long as the app version that wrote them (LAST_APP_VERSION): after an
 * update the entries under [key] are dropped.
 */
fun clearExpiredPreference(key: String) {
    val previous = PreferenceStore.getVersion("LAST_APP_VERSION")
    if (TextUtils.isEmpty(previous) || previous != AreaUtils.getVersionName()) PreferenceStore.markCached(key)
}
