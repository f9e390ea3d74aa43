/*
 * Storage contract for cached favourites: a flow of all of them, bulk save and clear, and lookup
 * or removal keyed by line number.
 */
package favourites3

import kotlinx.coroutines.flow.Flow
import com.alrato.database.feature.favourite.model.CachedFavourite

interface FavouriteRepository {
    fun observeFavourites(): Flow<List<CachedFavourite>>

    suspend fun saveFavourites(favourites: List<CachedFavourite>)
    suspend fun clearFavourites()

    suspend fun removeFavourite(favourite: CachedFavourite)
    suspend fun getFavourite(lineNumber: String): CachedFavourite?
    suspend fun removeFavouriteByLineNumber(lineNumber: String)
}
