/*
 * Builds a LocalGovtDomainDao from the JSON stored under the SELECTED_AREA preference.
 */
package app.tornetra.report

import android.text.TextUtils
import app.config.PreferenceStore
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao

object SelectedAreaDaoProvider {

    /**
     * The preference is read again on each call, so the result follows the latest stored value.
     */
    val instance: () -> LocalGovtDomainDao = {
        val id = PreferenceStore.getString("SELECTED_AREA")
        val dao = if (!TextUtils.isEmpty(id)) {
            try {
                ValdevelApp.jsonConverter.fromJson(LocalGovtDomainDao::class.java, id)
            } catch (ex: Exception) {
                // A parse failure becomes null, which requireNotNull below turns into an
                // IllegalArgumentException, as it does for an empty string.
                ex.printStackTrace()
                null
            }
        } else {
            null
        }
        requireNotNull(dao)
    }
}
