/*
 * Streams the repository's favourites list to callers.
 */
package favourites.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import app.favourites3.FavouritesRepository
import favourites4.Favourite

class ObserveFavourites internal constructor(
  private val repository: FavouritesRepository
) {
  /**
   * distinctUntilChanged compares lists with equals, so a list equal to the previous emission is
   * not passed on.
   */
  fun observe(): Flow<List<Favourite>> =
    repository.favouritesStream().distinctUntilChanged()
}
