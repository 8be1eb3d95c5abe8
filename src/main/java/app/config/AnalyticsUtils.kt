/*
 * Sends Firebase Analytics screen_view and select_item events and keeps a count in
 * PreferenceStore. logScreenView records the current screen name on ValdevelApp, and logSelectItem
 * later attaches it as screen_class. Select events are therefore dropped until a screen view with
 * a non-empty name has been logged. setNotificationCount and getStoredVersion write and read the
 * same countKey as a decimal string.
 */
package app.config

import android.os.Bundle
import android.text.TextUtils
import com.valdevel.core.ValdevelApp
import com.google.firebase.analytics.FirebaseAnalytics
import app.resources4.StringResources as AppConstants

object AnalyticsUtils {
    fun getAppCode(): String? {
        val application = ValdevelApp.application!!
        val string = application.getString(AppConstants.codeAppWL)
        // A resource value of "0" marks an absent app code and is returned as null.
        return if (string != "0") string else null
    }

    fun getStoredVersion(): Int {
        val value = PreferenceStore.getString(ValdevelApp.countKey)
        if (!TextUtils.isEmpty(value)) {
            try {
                // Any stored text that does not parse, as well as a missing entry, ends in the
                // fallback of 0.
                return Integer.parseInt(value!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return 0
    }

    @JvmStatic
    fun logSelectItem(obj: Any?) {
        val instance = FirebaseAnalytics.getInstance(ValdevelApp.application!!)
        if (ValdevelApp.application != null) {
            // Both the current screen and a non-null item are required; without a prior
            // logScreenView nothing is logged.
            if (!TextUtils.isEmpty(ValdevelApp.screenName) && obj != null) {
                var str: String? = null
                try {
                    str = obj.toString()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (!TextUtils.isEmpty(str)) {
                    val bundle = Bundle()
                    bundle.putString("item_name", str)
                    bundle.putString("item_list_name", str)
                    bundle.putString("screen_class", ValdevelApp.screenName)
                    instance.logEvent("select_item", bundle)
                }
            }
        }
    }

    fun setNotificationCount(count: Int) {
        if (count > 0) {
            // The count is stored as text, so setNotificationCount(3) stores "3" and
            // getStoredVersion reads back 3. Zero or a negative count deletes the key instead, and
            // the reader then returns 0.
            PreferenceStore.put(ValdevelApp.countKey, "" + count)
        } else {
            PreferenceStore.remove(ValdevelApp.countKey)
        }
    }

    fun logScreenView(screenName: String?) {
        // The screen name is cleared first, so a call with an empty name also stops later
        // select_item events.
        ValdevelApp.screenName = null
        if (ValdevelApp.application != null && !TextUtils.isEmpty(screenName)) {
            val instance = FirebaseAnalytics.getInstance(ValdevelApp.application!!)
            ValdevelApp.screenName = screenName
            val bundle = Bundle()
            bundle.putString("screen_name", screenName)
            bundle.putString("screen_class", screenName)
            instance.logEvent("screen_view", bundle)
        }
    }
}
