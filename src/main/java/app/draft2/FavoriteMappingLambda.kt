/*
 * Maps each FavoriteEntity to a FavoriteDomainDao in order and returns the whole list wrapped in
 * ApiResult.Success.
 */
package app.draft2

import com.valdevel.data_common.database.model.FavoriteEntity
import result.ApiResult
import com.valdevel.domain_common.data.FavoriteDomainDao

internal class FavoriteMappingLambda(private val favorites: List<FavoriteEntity>) {
    suspend operator fun invoke(): ApiResult.Success<ArrayList<FavoriteDomainDao>> {
        // A new list is built per call, so calls share no results; an empty input still yields
        // Success with an empty list.
        val mapped = ArrayList<FavoriteDomainDao>()
        val iterator = favorites.iterator()
        while (iterator.hasNext()) {
            val favorite = iterator.next()
            val domain = FavoriteDomainDao(favorite.id, favorite.url, favorite.kabkotName, favorite.kabkotId, favorite.serviceName, favorite.serviceId, favorite.count)
            mapped.apply { add(domain) }
        }
        return ApiResult.Success(mapped)
    }
}
