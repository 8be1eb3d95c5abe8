/*
 * Flattens categories grouped per regency or city into one domain list. The groups are first
 * ordered with CategoryByKabKotaComparator. Each group is then expanded into domain categories by
 * CategoryLookupTask, run synchronously with runBlocking, so the calling thread waits for each
 * group in turn. Each group's results are sorted by name before they are appended, so the output
 * keeps the group order and is alphabetical within each group.
 */
package co.id.valdevel.data_garrodor.networking.response

import androidx.annotation.Keep
import co.id.valdevel.data_garrodor.data.CategoryByKabKotaDao
import co.id.valdevel.domain_garrodor.data.CategoryDomainDao
import com.valdevel.component_base_network.baseDao.BaseApiDao
import f5.DomainMapper
import java.util.Collections
import kotlinx.coroutines.runBlocking
import mapping.CategoryByKabKotaComparator
import mapping.CategoryLookupTask
import org.koin.core.component.KoinComponent

@Keep
class CategoryByKabKotaResponse :
    BaseApiDao<List<CategoryByKabKotaDao>>(),
    DomainMapper,
    KoinComponent {

    override fun mapToDomainModel(): List<CategoryDomainDao> {
        val dinas = mutableListOf<CategoryDomainDao>()
        if (data != null) {
            // sortedWith returns a sorted copy, so the order of data itself is left unchanged.
            for (categories in data!!.sortedWith(CategoryByKabKotaComparator())) {
                val mutableList = mutableListOf<CategoryDomainDao>()
                // Blocks until mutableList is filled
                runBlocking(block = CategoryLookupTask(categories, mutableList))
                // Compares names with String.compareTo, which is case-sensitive: "Zebra" sorts
                // before "apel".
                val compared = Comparator { o1: CategoryDomainDao, o2: CategoryDomainDao ->
                    o1.name.compareTo(o2.name)
                }
                // Lists of zero or one element are already in order and skip the sort.
                if (mutableList.size > 1) {
                    Collections.sort(mutableList, compared)
                }
                dinas.addAll(mutableList)
            }
        }
        return dinas
    }
}
