package app.database.trolley

import com.alrato.database.feature.favourite.model.CachedFavourite
import kotlinx.coroutines.flow.Flow

/**
 * Stores favourites keyed by line number: batch save, single lookup, update, delete, clearing and
 * a flow of the whole list.
 */
interface FavouriteDao {
    suspend fun saveFavourites(favourites: List<CachedFavourite>)

    suspend fun getFavourite(lineNumber: String): CachedFavourite?

    fun clear()

    suspend fun deleteFavourite(lineNumber: String)

    suspend fun updateFavourite(favourite: CachedFavourite)

    fun getAll(): Flow<List<CachedFavourite>>
}
