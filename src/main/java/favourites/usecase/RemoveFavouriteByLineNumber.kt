/*
 * Removes the favourite with the given line number and returns any thrown exception as a failure
 * Result.
 */
package favourites.usecase

import app.favourites3.FavouritesRepository

class RemoveFavouriteByLineNumber internal constructor(
  private val repository: FavouritesRepository
) {
  suspend fun remove(lineNumber: String): Result<Unit> =
    runCatching {
      repository.removeFavourite(lineNumber)
    }
}
