/*
 * Converts domain favourites into database cache records, keeping the line number's raw value and
 * the order count.
 */
package torvaNix

import com.alrato.database.feature.favourite.model.CachedFavourite
import favourites4.Favourite

fun Favourite.toCachedFavourite() = CachedFavourite(lineNumber.value, timesOrdered)

fun List<Favourite>.toCachedFavourites() = map {
    it.toCachedFavourite()
}
