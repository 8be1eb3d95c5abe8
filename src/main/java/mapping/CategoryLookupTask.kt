package mapping

import co.id.valdevel.data_garrodor.data.CategoryByKabKotaDao
import co.id.valdevel.data_garrodor.networking.response.CategoriesResponse
import co.id.valdevel.domain_garrodor.data.CategoryDomainDao
import kotlinx.coroutines.CoroutineScope

/**
 * Maps the categories of one [group] into [target] as CategoriesResponse maps a category list
 * (CategoryByKabKotaResponse runs it as a blocking coroutine).
 */
class CategoryLookupTask(
    private val group: CategoryByKabKotaDao,
    private val target: MutableList<CategoryDomainDao>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        target.addAll(CategoriesResponse().apply { data = group.categories }.mapToDomainModel())
    }
}

/** Orders the groups of categories by the name of their agency (OPD). */
class CategoryByKabKotaComparator : Comparator<CategoryByKabKotaDao> {
    override fun compare(o1: CategoryByKabKotaDao, o2: CategoryByKabKotaDao): Int =
        (o1.opdName ?: "").compareTo(o2.opdName ?: "")
}
