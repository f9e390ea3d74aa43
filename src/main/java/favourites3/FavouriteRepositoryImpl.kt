/*
 * Implements favourite storage by forwarding every call straight to FavouriteDao, adding no
 * caching, mapping or threading of its own.
 */
package favourites3

import kotlinx.coroutines.flow.Flow
import com.alrato.database.feature.favourite.model.CachedFavourite
import app.database.trolley.FavouriteDao

class FavouriteRepositoryImpl(private val dao: FavouriteDao) :
    FavouriteRepository {
    /**
     * The DAO's flow is returned as is, so observers see whatever getAll emits.
     */
    override fun observeFavourites(): Flow<List<CachedFavourite>> = dao.getAll()

    override suspend fun saveFavourites(favourites: List<CachedFavourite>) = dao.saveFavourites(favourites)

    override suspend fun clearFavourites() = dao.clear()

    override suspend fun removeFavourite(favourite: CachedFavourite) = dao.updateFavourite(favourite)

    override suspend fun getFavourite(lineNumber: String): CachedFavourite? = dao.getFavourite(lineNumber)

    override suspend fun removeFavouriteByLineNumber(lineNumber: String) = dao.deleteFavourite(lineNumber)
}
