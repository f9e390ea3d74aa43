/*
 * Passes the repository's shared stream of favourite change events to callers as is, with nothing
 * filtered or added.
 */
package favourites.usecase

import kotlinx.coroutines.flow.SharedFlow
import app.favourites3.FavouritesRepository
import favourites4.FavouriteChange

class ObserveFavouriteCategories internal constructor(
  private val repository: FavouritesRepository
) {
  fun observe(): SharedFlow<FavouriteChange> =
    repository.eventFlow
}
