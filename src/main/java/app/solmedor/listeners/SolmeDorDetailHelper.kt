/*
 * Builds the PreferenceStore key for a cached non PBB tax object and opens that object's detail
 * screen through a deep link. openSolmeDorObjectDetail first stores the given object as JSON under
 * that key and then navigates, so the entry is written before navigation begins.
 */
package app.solmedor.listeners

import android.net.Uri
import android.text.TextUtils
import androidx.fragment.app.Fragment
import app.config.PreferenceStore
import com.valdevel.component_base_feature.BaseFragment
import com.valdevel.component_base_feature.R
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_tax_smartgov.data.WelreTixDomainDao

/** The prefix of the keys below (SolmeDorFragment.TAG_NON_PBB_DETAIL). */
const val NON_PBB_DETAIL_KEY = "NON_PBB_DETAIL"

/**
 * Key under which a non PBB tax object is cached
 */
fun buildStorageKey(solmeDorXCategory: String?): String {
    // For example, "1234" gives "NON_PBB_DETAIL_1234", and a null argument gives
    // "NON_PBB_DETAIL_null".
    return NON_PBB_DETAIL_KEY + "_" + solmeDorXCategory
}

fun openSolmeDorObjectDetail(
    context: Fragment?,
    solmeDorXCategory: String?,
    solmeDorObjectCache: WelreTixDomainDao?,
) {
    // Nothing is cached and no navigation happens when the category is null or empty, or when
    // there is no fragment.
    if (!TextUtils.isEmpty(solmeDorXCategory) && context != null) {
        // Only a BaseFragment navigates, to the feature_tax_object_detail_welretix_non_pbb string
        // formatted with the category; other fragments are skipped without error.
        context.apply {
            // Without an object, nothing is written and navigation still goes ahead, so any entry
            // already under the key is left in place.
            if (solmeDorObjectCache != null) {
                solmeDorObjectCache.apply {
                    PreferenceStore.put(
                        buildStorageKey(solmeDorXCategory),
                        ValdevelApp.jsonParser.toJson(this)
                    )
                }
            }
            (context as? BaseFragment)?.navigateToUri(
                false,
                Uri.parse(
                    ValdevelApp.appContext.getString(
                        R.string.feature_tax_object_detail_welretix_non_pbb,
                        solmeDorXCategory
                    )
                )
            )
        }
    }
}
