/*
 * Turns a map from local government records to their application modules into LocalGovtDomainDao
 * entries and appends them to the caller's output list. Entries are filtered by integer id arrays
 * read from resources. Module records are copied into ApplicationModuleDomainDao, and client names
 * are re-cased word by word through CapitalizeFirstLetter. output is never cleared, so repeated
 * calls add to it, and its order follows HashMap iteration.
 */
package app.blog.repository

import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.ApplicationModuleDomainDao
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.data_utils.data.ApplicationModuleDao
import com.valdevel.data_utils.data.LocalGovtDao
import java.util.ArrayList
import java.util.HashMap
import ui.LoadingIndicator
import text.StringUtils
import common.R

class BuildLocalGovtDomains(
    private val groupedModules: HashMap<LocalGovtDao, ArrayList<ApplicationModuleDao>>,
    private val output: ArrayList<LocalGovtDomainDao>
) {
    
    suspend operator fun invoke() {
        val context = ValdevelApp.context
        // Build flavor compared with the dev flavor
        val filterProvinceId = if ("prod" == "dev") {
            context!!.getResources().getIntArray(R.array.filterProvinceId_dev)
        } else {
            context!!.getResources().getIntArray(R.array.filterProvinceId)
        }
        val filterKotaKabId = if ("prod" == "dev") {
            context!!.getResources().getIntArray(R.array.filterKabKotId_dev)
        } else {
            context!!.getResources().getIntArray(R.array.filterKabKotId)
        }
        for (entry in groupedModules.entries) {
            val localGovt: LocalGovtDao = entry.key
            val moduleList: List<ApplicationModuleDao?> = entry.value as ArrayList<ApplicationModuleDao>
            var containsLocalGovtId = true
            val kabKotId = localGovt.kabupatenKotaId
            // When both arrays are empty, every entry is kept; otherwise an empty kab/kota array
            // keeps all entries and a non-empty one keeps only the ids it lists. Example:
            // filterKabKotId [3171] keeps kabKotId 3171 and skips 3172.
            if (filterProvinceId.size != 0 || filterKotaKabId.size != 0) containsLocalGovtId = if (filterKotaKabId.size == 0) true else filterKotaKabId.contains(
                kabKotId
            )
            if (!containsLocalGovtId) continue
            val subModuleList: ArrayList<ApplicationModuleDomainDao> =
                ArrayList<ApplicationModuleDomainDao>()
            // A null module in the list makes module!! throw out of invoke.
            for (module in moduleList) {
                subModuleList.add(
                    (ApplicationModuleDomainDao(
                        module!!.id,
                        module.code,
                        module.name,
                        module.description
                    ))
                )
            }
            
            // Example: clientName "KOTA BANDUNG" is lowercased to "kota bandung", split on spaces
            // and joined again as "Kota Bandung".
            var name = StringUtils.split(
                    LoadingIndicator.orEmpty(localGovt.clientName)
                        .lowercase(), arrayOf(" ")
                ).joinToString(
                separator = " ",
                transform = CapitalizeFirstLetter()
            )
            
            val localGovtDomainDao = LocalGovtDomainDao(
                localGovt.clientId,
                LoadingIndicator.orEmpty(localGovt.clientId),
                name,
                null,
                localGovt.kabupatenKotaId, subModuleList
            )
            output.add(localGovtDomainDao)
        }
    }
    
}
