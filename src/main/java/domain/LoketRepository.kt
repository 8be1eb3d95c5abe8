package domain

import result.ApiResult

/**
 * The service-request (loket) repository that [app.api.ApiWrapper] holds; GarrodorRemoteRepository
 * implements it over TicketApi.
 */
interface LoketRepository {

    /** The ticket categories (services) of the area [cityId], narrowed by the given filters. */
    suspend fun fetchTicketList(
        cityId: Int,
        opdId: Int?,
        isCitizen: Boolean,
        serviceType: Int?,
        allOpd: Boolean,
        keyword: String?,
        includeSubcategory: Boolean
    ): ApiResult<*>

    /** The citizen's (or officer's) notifications. */
    suspend fun fetchCachedItems(cityId: Int, opdId: Int, isCitizen: Boolean): ApiResult<*>
}
