/*
 * Fetches one favourite by line number from the repository and returns any thrown exception as a
 * failure Result.
 */
package favourites.usecase

import app.favourites3.FavouritesRepository
import favourites4.Favourite

class GetFavouriteByLineNumber internal constructor(
  private val repository: FavouritesRepository
) {
  suspend fun fetch(lineNumber: String): Result<Favourite> =
    runCatching {
      repository.fetchFavourite(lineNumber)
    }
}
