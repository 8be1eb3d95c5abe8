/*
 * Groups application modules by regency into the caller-supplied groupedByRegency map, which
 * group() fills in place. A module is skipped when its code is taxCodeSpecialA. Unless filterCode
 * is allFilterCode, a module is also skipped when it fails the filter: taxCodeBasic accepts the
 * eight basic codes, and any other filter needs an exact code match. Each kept module is copied
 * with only id, code, name and description and appended under every regency with status 1.
 */
package app.blog.repository

import app.constants2.ApiEndpoints
import com.valdevel.data_utils.data.ApplicationModuleDao
import com.valdevel.data_utils.data.LocalGovtDao
import ui.LoadingIndicator

class ModuleRegionGrouper(
    private val modules: List<ApplicationModuleDao>,
    private val filterCode: String?,
    private val groupedByRegency: HashMap<LocalGovtDao, ArrayList<ApplicationModuleDao>>
) {
    fun group() {
        modules.forEach { module ->
            val code = LoadingIndicator.orEmpty(module.code)
            // Skip modules that the filter code does not select
            if (code == ApiEndpoints.taxCodeSpecialA || 
                (filterCode != ApiEndpoints.allFilterCode &&
                        (if(filterCode == ApiEndpoints.taxCodeBasic)
                            (code != ApiEndpoints.taxCodeBasicOne && code != ApiEndpoints.taxCodeBasicThree &&
                                    code != ApiEndpoints.taxCodeBasicTwo && code != ApiEndpoints.taxCodeBasicFour &&
                                    code != ApiEndpoints.taxCodeBasicFive && code != ApiEndpoints.taxCodeBasicSeven &&
                                    code != ApiEndpoints.taxCodeBasicSix && code != ApiEndpoints.taxCodeBasicEight)
                        else filterCode != code)
                        )
                ) return@forEach

            module.kabupatenKota?.forEach { regency ->
                if (regency.status != 1) return@forEach

                // The existing list is copied, extended and stored back, so each regency ends with
                // a fresh ArrayList. Calling group() twice adds the modules again.
                val moduleList = ArrayList<ApplicationModuleDao>()
                if (groupedByRegency.containsKey(regency)) {
                    groupedByRegency[regency]?.let { moduleList.addAll(it) }
                }
                val appModule = ApplicationModuleDao(
                    id = module.id,
                    code = module.code,
                    name = module.name,
                    description = module.description
                )
                moduleList.add(appModule)
                groupedByRegency[regency] = moduleList
            }
        }
    }
}
