package app.draft2

import app.local.FavoriteEntity
import result.ApiResult
import com.valdevel.domain_common.data.FavoriteDomainDao

internal class FavoriteMappingLambda(private val favorites: List<FavoriteEntity>) {
    /**
     * Maps every favorite, in order, into a new list. Empty input gives a success with an empty
     * list, never a failure.
     */
    suspend operator fun invoke(): ApiResult.Success<ArrayList<FavoriteDomainDao>> {
        val mapped = ArrayList<FavoriteDomainDao>()
        val iterator = favorites.iterator()
        while (iterator.hasNext()) {
            val favorite = iterator.next()
            // Unlike drafts, favorites carry no status.
            val domain = FavoriteDomainDao(favorite.id, favorite.type, favorite.title, favorite.description, favorite.content, favorite.createdAt, favorite.updatedAt)
            mapped.apply { add(domain) }
        }
        return ApiResult.Success(mapped)
    }
}
