/*
 * Reloads favourites from the repository with the current in-store toggle value and returns the
 * list, or the caught exception, as a Result.
 */
package favourites.usecase

import app.favourites3.FavouritesRepository
import app.featuretoggle.FeatureToggleHelper
import favourites4.Favourite

class RefreshFavourites internal constructor(
  private val repository: FavouritesRepository,
  private val featureToggleHelper: FeatureToggleHelper
) {
  suspend fun refresh(): Result<List<Favourite>> =
    runCatching {
      repository.fetchFavourites(featureToggleHelper.isInStoreFavouritesEnabled)
    }
}
