/*
 * Answers questions about the selected area and the build: the app version, whether the selected
 * area is one of a fixed set of regions, the upload size limit, the selected OPD id and which
 * application modules the area offers. Both the area and the OPD are read again from
 * PreferenceStore on every call, and the area is a JSON string parsed into a LocalGovtDomainDao.
 * The region checks compare that area's kabupatenKotaId with a fixed number for each environment.
 * Those checks, and getMaxFileSizeMb, throw NullPointerException when no area is stored or its
 * JSON fails to parse, so an area must be selected before they run.
 */
package app.area

import android.content.pm.PackageManager
import android.text.TextUtils
import android.util.Log

import app.config.PreferenceStore
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao

object AreaUtils {
    /** [getVersionName] under the name the request lambdas stamp LAST_APP_VERSION with. */
    fun getAppVersion(): String? = getVersionName()

    /**
     * Looks up this app's own package info with no flags. If the package manager cannot find the
     * package, the error is logged under the VersionUtil tag and null is returned instead of
     * throwing.
     */
    fun getVersionName(): String? {
        var versionName: String? = null
        try {
            versionName = ValdevelApp.context.packageManager
                .getPackageInfo(ValdevelApp.context.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            Log.e("VersionUtil", "Error getting version name", e)
        }
        return versionName
    }
    
    // Area ids differ per build environment ("dev", "demo", "prod"); this build is "prod".
    fun isRegionAlpha(): Boolean {
        val kabupatenKotaId = getSelectedArea()!!.kabupatenKotaId
        // The two string literals are compared directly, so the first two branches never match and
        // only the final branch decides. For example, a selected area with kabupatenKotaId 135
        // gives true and one with 177 gives false. Every isRegion check below has this same shape.
        return if ("prod" == "dev") {
            kabupatenKotaId == 177
        } else if ("prod" == "demo") {
            kabupatenKotaId == 228
        } else {
            kabupatenKotaId == 135
        }
    }
    
    fun isRegionBeta(): Boolean {
        val kabupatenKotaId = getSelectedArea()!!.kabupatenKotaId
        return if ("prod" == "dev") {
            kabupatenKotaId == 1 || kabupatenKotaId == 4
        } else if ("prod" == "demo") {
            kabupatenKotaId == 1
        } else {
            kabupatenKotaId == 1
        }
    }
    
    fun isRegionGamma(): Boolean {
        val kabupatenKotaId = getSelectedArea()!!.kabupatenKotaId
        return if ("prod" == "dev") {
            kabupatenKotaId == 24
        } else if ("prod" == "demo") {
            kabupatenKotaId == 24
        } else {
            kabupatenKotaId == 24
        }
    }
    
    fun isRegionDelta(): Boolean {
        val kabupatenKotaId = getSelectedArea()!!.kabupatenKotaId
        return if ("prod" == "dev") {
            kabupatenKotaId == 420
        } else if ("prod" == "demo") {
            kabupatenKotaId == 455
        } else {
            kabupatenKotaId == 401
        }
    }
    
    fun isRegionEpsilon(): Boolean {
        val kabupatenKotaId = getSelectedArea()!!.kabupatenKotaId
        return if ("prod" == "dev") {
            kabupatenKotaId == 31
        } else if ("prod" == "demo") {
            kabupatenKotaId == 29
        } else {
            kabupatenKotaId == 155
        }
    }
    
    fun isRegionZeta(): Boolean {
        val kabupatenKotaId = getSelectedArea()!!.kabupatenKotaId
        return if ("prod" == "dev") {
            kabupatenKotaId == 3
        } else if ("prod" == "demo") {
            kabupatenKotaId == 3
        } else {
            kabupatenKotaId == 3
        }
    }
    
    fun isRegionEta(): Boolean {
        val kabupatenKotaId = getSelectedArea()!!.kabupatenKotaId
        return if ("prod" == "dev") {
            kabupatenKotaId == 211
        } else if ("prod" == "demo") {
            kabupatenKotaId == 211
        } else {
            kabupatenKotaId == 103
        }
    }
    
    fun isRegionTheta(): Boolean {
        val kabupatenKotaId = getSelectedArea()!!.kabupatenKotaId
        return if ("prod" == "dev") {
            kabupatenKotaId == 390
        } else if ("prod" == "demo") {
            kabupatenKotaId == 390
        } else {
            kabupatenKotaId == 356
        }
    }
    
    fun isRegionIota(): Boolean {
        val kabupatenKotaId = getSelectedArea()!!.kabupatenKotaId
        return if ("prod" == "dev") {
            kabupatenKotaId == 2
        } else if ("prod" == "demo") {
            kabupatenKotaId == 2
        } else {
            kabupatenKotaId == 2
        }
    }
    
    /**
     * This matches 228 in this build, which is also the demo-branch id of isRegionAlpha, so an id
     * only means something within one environment.
     */
    fun isRegionKappa(): Boolean {
        val kabupatenKotaId = getSelectedArea()!!.kabupatenKotaId
        return if ("prod" == "dev") {
            kabupatenKotaId == 80
        } else if ("prod" == "demo") {
            kabupatenKotaId == 302
        } else {
            kabupatenKotaId == 228
        }
    }
    
    fun isRegionLambda(): Boolean {
        val kabupatenKotaId = getSelectedArea()!!.kabupatenKotaId
        return if ("prod" == "dev") {
            kabupatenKotaId == 422
        } else if ("prod" == "demo") {
            kabupatenKotaId == 422
        } else {
            kabupatenKotaId == 403
        }
    }
    
    fun isRegionMu(): Boolean {
        val kabupatenKotaId = getSelectedArea()!!.kabupatenKotaId
        return if ("prod" == "dev") {
            kabupatenKotaId == 175
        } else if ("prod" == "demo") {
            kabupatenKotaId == 226
        } else {
            kabupatenKotaId == 133
        }
    }
    
    fun isRegionNu(): Boolean {
        val kabupatenKotaId = getSelectedArea()!!.kabupatenKotaId
        return if ("prod" == "dev") {
            kabupatenKotaId == 26
        } else if ("prod" == "demo") {
            kabupatenKotaId == 26
        } else {
            kabupatenKotaId == 100
        }
    }
    
    /**
     * This check also sets the smaller upload limit in getMaxFileSizeMb; in this build it matches
     * id 39.
     */
    fun isRegionXi(): Boolean {
        val kabupatenKotaId = getSelectedArea()!!.kabupatenKotaId
        return if ("prod" == "dev") {
            kabupatenKotaId == 62
        } else if ("prod" == "demo") {
            kabupatenKotaId == 61
        } else {
            kabupatenKotaId == 39
        }
    }
    
    fun isRegionOmicron(): Boolean {
        val kabupatenKotaId = getSelectedArea()!!.kabupatenKotaId
        return if ("prod" == "dev") {
            kabupatenKotaId == 263
        } else if ("prod" == "demo") {
            kabupatenKotaId == 263
        } else {
            kabupatenKotaId == 159
        }
    }
    
    fun isRegionPi(): Boolean {
        val kabupatenKotaId = getSelectedArea()!!.kabupatenKotaId
        return if ("prod" == "dev") {
            kabupatenKotaId == 22
        } else if ("prod" == "demo") {
            kabupatenKotaId == 7
        } else {
            kabupatenKotaId == 107
        }
    }
    
    /**
     * Unlike the isRegion checks, this takes the id as a parameter, so it works for any area, not
     * just the stored one; in this build only 20 returns true.
     */
    fun isKabupatenIdMatch(kabupatenId: Int): Boolean {
        return if ("prod" == "dev") {
            kabupatenId == 17
        } else if ("prod" == "demo") {
            kabupatenId == 42
        } else {
            kabupatenId == 20
        }
    }
    
    /**
     * Runs the same check against the stored area and throws if no area is selected.
     */
    fun isSelectedAreaMatch(): Boolean {
        return isKabupatenIdMatch(getSelectedArea()!!.kabupatenKotaId)
    }
    
    /**
     * Areas matching isRegionXi are capped at 2 whatever the settings say. Otherwise the stored
     * MAX_FILE_SIZE_IN_MB string is parsed, and 5 is used when the key is absent. A stored "10"
     * gives 10, while a non-numeric value makes toInt throw NumberFormatException, which is not
     * caught here.
     */
    fun getMaxFileSizeMb() : Int {
        return when {
            isRegionXi() -> {
                2
            }
            else -> {
                PreferenceStore.getOptionalString("MAX_FILE_SIZE_IN_MB")?.toInt() ?: 5
            }
        }
    }
    
    /**
     * A null or empty preference gives null. A value that does not parse as an Int has its
     * exception printed and also gives null, so "12" gives 12 and "abc" gives null.
     */
    fun getSelectedOpd() : Int? {
        val selectedOpd = PreferenceStore.getString("SELECTED_OPD")
        return if (!TextUtils.isEmpty(selectedOpd)) {
            try {
                selectedOpd!!.toInt()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } else {
            null
        }
    }
    
    /**
     * Parses the stored JSON on every call. An empty value or any parse exception gives null,
     * which is why the callers using !! fail when no area has been chosen.
     */
    fun getSelectedArea() : LocalGovtDomainDao? {
        val selectedArea = PreferenceStore.getString("SELECTED_AREA")
        return if (!TextUtils.isEmpty(selectedArea)) {
            try {
                ValdevelApp.jsonConverter.fromJson(LocalGovtDomainDao::class.java, selectedArea)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } else {
            null
        }
    }
    
    /**
     * Looks through the selected area's modules for a code equal to appCode; the match is
     * case-sensitive because ignoreCase is false. The first match returns true, while no area, no
     * modules or only empty codes give false.
     */
    fun hasApplicationModule(appCode: String) : Boolean {
        val kabupatenKota = getSelectedArea()
        if(kabupatenKota != null){
            for (v in kabupatenKota.applicationModules) {
                if (!TextUtils.isEmpty(v.code) && v.code.equals(appCode, false))
                    return true
            }
        }
        return false
    }
}
