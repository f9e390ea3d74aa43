package favourites

import app.favourites3.FavouritesRepository

/**
 * Removes the product with this line number from the customer's favourites. A product that is not
 * a favourite is left alone; a failure comes back as a failed Result.
 */
class RemoveFavourite(private val favouritesRepository: FavouritesRepository) {
    suspend operator fun invoke(lineNumber: String): Result<Unit> =
        runCatching { favouritesRepository.removeFavourite(lineNumber) }
}
