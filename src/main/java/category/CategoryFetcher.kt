package category

import app.api.ApiHolder
import app.api.ApiWrapper
import co.id.valdevel.domain_garrodor.data.CategoryDomainDao
import result.ApiResult

/**
 * Loads the service categories of an area for the citizen through the use case's repository.
 */
object CategoryFetcher {

    @Suppress("UNCHECKED_CAST")
    suspend fun fetchCategories(
        useCase: ApiHolder,
        cityId: Int,
        opdId: Int? = null,
        parentId: Int? = null,
        excludeLegacy: Boolean = false,
        allowPayment: Boolean = false
    ): ApiResult<List<CategoryDomainDao>> =
        (useCase as ApiWrapper).repository.fetchTicketList(
            cityId, opdId, true, parentId, excludeLegacy, null, allowPayment
        ) as ApiResult<List<CategoryDomainDao>>
}
