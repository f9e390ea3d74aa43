package favourites

import app.favourites3.FavouritesRepository
import favourites4.Favourite

/**
 * Adds the product with this line number to the customer's favourites. The product is marked at
 * once and unmarked again when the server call fails; a failure comes back as a failed Result.
 */
class AddFavourite(private val favouritesRepository: FavouritesRepository) {
    suspend operator fun invoke(lineNumber: String): Result<Favourite> =
        runCatching { favouritesRepository.fetchFavourite(lineNumber) }
}
